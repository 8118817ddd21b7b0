/*
 * Links a JobService2 to the platform job scheduler and handles scheduling. The constructor wraps
 * the service in a JobServiceEngine whose start and stop callbacks forward to the service.
 * getBinder exposes that engine to the hosting Service, and jobFinished reports completion through
 * it. schedule2 and cancel2 both use the fixed jobId.
 */
package com.talratia.taz.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.talratia.taz.strings.StringPool;

public class JobServiceHelper {
    private static final String tag = StringPool.stringConstant001.getValue();
    private JobService2 service;
    private JobServiceEngine engine;
    /**
     * Shared by schedule2 and cancel2, so cancel2 removes the job registered by schedule2;
     * scheduling again under the same id replaces the earlier job.
     */
    static int jobId = 9841230;

    public JobServiceHelper(JobService2 service) {
        this.service = service;
        // With a null service no engine is created, so getBinder and jobFinished need a non-null
        // service.
        if (this.service == null)
            return;
        this.engine = new JobServiceEngine(this.service) {

            @Override
            public boolean onStartJob(JobParameters params) {
                return JobServiceHelper.this.service.onStartJob(params);
            }

            @Override
            public boolean onStopJob(JobParameters params) {
                return JobServiceHelper.this.service.onStopJob(params);
            }

        };
    }


    public static void schedule2(Context context, Class _service2Class, long delay) {
        // delay is used as the repeat period in milliseconds, and the platform may raise it to its
        // minimum period.
        JobInfo info = new JobInfo.Builder(jobId, new ComponentName(context, _service2Class))
                .setPeriodic(delay)
                .build();

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(info);
    }


    public static void cancel2(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(jobId);
    }

    public final IBinder getBinder() {
        // The binder the system uses to deliver job start and stop calls; the hosting Service
        // returns it when bound.
        return this.engine.getBinder();
    }

    public void jobFinished(JobParameters params, boolean needsReschedule) {
        // Tells the scheduler the job is done; needsReschedule set to true asks for it to run
        // again later.
        this.engine.jobFinished(params, needsReschedule);
    }
}
