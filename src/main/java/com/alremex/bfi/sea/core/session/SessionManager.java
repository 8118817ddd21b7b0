/*
 * Bundles, for one SDK session, the Android context and business context with a SEA Wrapper and a
 * TermInfosWrapper built in the constructor. Every service given this holder therefore shares the
 * same wrapper and its in-memory session key.
 */
package com.alremex.bfi.sea.core.session;

import android.content.Context;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.ta.android.business.BusinessContext;

/**
 * Session of the SDK: its context, business context and SEA wrapper, shared by the services.
 */
public class SessionManager implements SessionHolder {

    private final Context context;
    private final BusinessContext businessContext;
    private final Wrapper wrapperSea;
    private final TermInfosWrapper termInfosWrapper;

    public SessionManager(Context context, BusinessContext businessContext) {
        this.context = context;
        this.businessContext = businessContext;
        // The app's package name serves as the wrapper's app name.
        this.wrapperSea = new Wrapper(context, context.getPackageName());
        // Built after wrapperSea because it wraps that same instance.
        this.termInfosWrapper = new TermInfosWrapper(wrapperSea);
    }

    public Context getContext() {
        return context;
    }

    public BusinessContext getBusinessContext() {
        return businessContext;
    }

    public Wrapper getWrapperSea() {
        return wrapperSea;
    }

    public TermInfosWrapper getTermInfosWrapper() {
        return termInfosWrapper;
    }
}
