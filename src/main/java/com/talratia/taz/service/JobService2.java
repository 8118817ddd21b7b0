/*
 * Abstract Service declaring the two job callbacks that JobServiceHelper's engine forwards to.
 */
package com.talratia.taz.service;

import android.app.Service;
import android.app.job.JobParameters;

public abstract class JobService2 extends Service {

    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

}
