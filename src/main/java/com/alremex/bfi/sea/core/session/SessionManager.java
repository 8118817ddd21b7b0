package com.alremex.bfi.sea.core.session;

import android.content.Context;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.ta.android.business.BusinessContext;

/**
 * Session of the SDK high-level API: the SEA wrapper (crypto engine of the terminal) the services
 * share, and the terminal information read through it.
 */
public class SessionManager implements SessionHolder {

    private final BusinessContext businessContext;
    private final Wrapper wrapperSea;
    private final TermInfosWrapper termInfosWrapper;

    public SessionManager(Context context, BusinessContext businessContext) {
        this.businessContext = businessContext;
        this.wrapperSea = new Wrapper(context);
        this.termInfosWrapper = new TermInfosWrapper(wrapperSea);
    }

    public Wrapper getWrapperSea() {
        return wrapperSea;
    }

    public TermInfosWrapper getTermInfosWrapper() {
        return termInfosWrapper;
    }

    public BusinessContext getBusinessContext() {
        return businessContext;
    }
}
