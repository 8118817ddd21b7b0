/*
 * Schedules a periodic job for a minimal JobService2 subclass through JobServiceHelper and
 * inspects JobScheduler. Scheduling twice leaves a single job under id 9841230, holding the later
 * interval. cancel2 then leaves nothing pending. PeriodicService does no work: its callbacks
 * return false, and onBind hands out the binder of a JobServiceHelper built around it.
 */
package com.talratia.taz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobServiceHelperTest {

    /**
     * Public and static, so Robolectric's buildService can instantiate it by class and JobInfo can
     * name it as the job's service.
     */
    public static class PeriodicService extends JobService2 {
        @Override
        public boolean onStartJob(JobParameters params) {
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Each bind wraps this service in a new helper. The test only checks that the returned
            // binder is non-null.
            return new JobServiceHelper(this).getBinder();
        }
    }

    @Test
    public void schedule2PlansOnePeriodicJobAndCancel2RemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The intervals are 1 hour then 2 hours in milliseconds (3,600,000 then 7,200,000). The
        // second call replaces the first, so the pending job ends up with 7,200,000.
        JobServiceHelper.schedule2(context, PeriodicService.class, 60 * 60 * 1000L);
        JobServiceHelper.schedule2(context, PeriodicService.class, 2 * 60 * 60 * 1000L);

        // The second schedule2 replaced the first job instead of adding another, so exactly one
        // job is pending.
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(9841230, job.getId());
        assertTrue(job.isPeriodic());
        assertEquals(2 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertEquals(PeriodicService.class.getName(), job.getService().getClassName());
        assertTrue(Robolectric.buildService(PeriodicService.class).create().get().onBind(null) != null);

        // Cancelling needs only the context, and afterwards no job of any kind is pending.
        JobServiceHelper.cancel2(context);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
