/*
 * Reacts to any broadcast delivered to this receiver by logging a debug line and handing the
 * context to BlackWhiteJobScheduler, so the list load runs later as a scheduled job rather than
 * inside onReceive.
 */
package com.talnora.fpl.ita.secu.bw.client.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.services.BlackWhiteLoaderService;

/**
 * This class schedules the black/white list loader job when a broadcast is received.
 * 
 */
public class BlackWhiteBroadcastReceiver extends BroadcastReceiver {

    private static final BWLogger logger = BWLogger.getLogger(BlackWhiteLoaderService.class);
	@Override
	public void onReceive(Context context, Intent intent) {
		logger.debug("BW_API, BroadcastReceiver: Use of BlackWhiteJobScheduler");
		BlackWhiteJobScheduler.scheduleJob(context);
	}
}
