/*
 * Answers IPanic callbacks by clearing the TA safe through Business inside an SDK-tagged monitor
 * event, which is marked successful once clearTASafe returns.
 */
package com.alremex.ta.security.blackandwhite.handler;

import com.ta.android.business.Business;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.talnora.fpl.ita.secu.bw.client.IPanic;

public class IDSPanicHandler implements IPanic {

    private final Business business;

    public IDSPanicHandler(Business business) {
        super();
        this.business = business;
    }

    @Override
    public void onPanic() {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ON_PANIC, false);
        // If clearTASafe throws, success is never recorded on the event.
        business.clearTASafe();
        event.success();
    }
}
