/*
 * Builds and submits a one-off JobScheduler job that runs BlackWhiteLoaderJobService to load the
 * black/white list, starting no sooner than one second and no later than three seconds after
 * scheduling.
 */
package com.talnora.fpl.ita.secu.bw.client.receivers;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.services.BlackWhiteLoaderJobService;

/**
 * This class allows to schedule JobService.
 * <p>Schedules a job that will execute the loading of the blackWhite List.</p>
 * 
 */
public class BlackWhiteJobScheduler {

    private static final  BWLogger logger = BWLogger.getLogger(BlackWhiteJobScheduler.class);

	public static void scheduleJob(Context context) {
		logger.debug("BW_API, BlackWhiteJobScheduler: scheduleJob begins");
		ComponentName serviceName = new ComponentName(context, BlackWhiteLoaderJobService.class);
		// Job id 0 is fixed, so scheduling again while one is pending replaces it instead of
		// queueing a second job.
		JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
		builder.setMinimumLatency(1000L);
		builder.setOverrideDeadline(3000L);

		JobScheduler jobSchedule = context.getSystemService(JobScheduler.class);
		jobSchedule.schedule(builder.build());

	}

}
