/*
 * Loads BlackWhiteAPI from a scheduled job, at most once per process, and only when
 * RECEIVE_BOOT_COMPLETED is granted and BlackWhiteLoaderService is not exported. The static
 * loadAttempted flag lets later jobs skip the work, and onStopJob unbinds the isolated service
 * through BlackWhiteAPI. Both condition checks are the same as in BlackWhiteLoaderService.
 */
package com.talnora.fpl.ita.secu.bw.client.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.BlackWhiteAPI;
import com.talnora.fpl.ita.secu.bw.client.exceptions.AlreadyLoadedBlackWhiteAPIException;

public class BlackWhiteLoaderJobService extends JobService {

    private static final BWLogger info = BWLogger.getLogger(BlackWhiteLoaderJobService.class);
    /**
     * Static, so it outlives single job instances within the process. It is set only when load
     * returns normally, so it stays false after AlreadyLoadedBlackWhiteAPIException or a failed
     * condition check, and the next job tries again.
     */
    private static boolean loadAttempted = false;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // On the first attempt the method returns true, which tells the scheduler the job's work
        // is still going on. Once the flag is set, later starts return false, meaning no work
        // remains.
        if (!loadAttempted) {
            info.debug("BW_API, BlackWhiteLoaderJobService: BlackWhiteLoaderJobService: onStartJob begins");
            //Try to load BlackWhiteAPI if the two important conditions are not broken
            if (permission_BOOT_COMPLETED_given() && !service_exported_attribute_value()) {
                try {
                    boolean loaded = BlackWhiteAPI.load(this.getApplicationContext());
                    info.debug("BW_API, BlackWhiteLoaderJobService: blackwhiteAPI loaded ? " + loaded);
                    if (loaded) {
                        info.debug("BW_API, BlackWhiteLoaderJobService: blackwhiteAPI has loaded");
                    } else {
                        info.debug("BW_API, BlackWhiteLoaderJobService: blackwhiteAPI did not load properly");
                        // A false result from load stops the service, but the flag is still set
                        // below, so no later job retries the load.
                        stopSelf();
                    }
                    loadAttempted = true;
                } catch (AlreadyLoadedBlackWhiteAPIException e) {
                    info.debug("BW_API, BlackWhiteLoaderJobService: The blackwhiteAPI is already loaded");
                }
            } else {
                info.debug("BW_API, BlackWhiteLoaderJobService: BlackWhiteLoaderJobService: not allowed to run");
                stopSelf();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the scheduler not to reschedule the interrupted job.
        BlackWhiteAPI.unbindMagiskIsolatedService();
        return false;
    }

    public boolean permission_BOOT_COMPLETED_given() {
        // Only PERMISSION_DENIED is treated as missing; any other result counts as granted.
        if (this.getApplicationContext().checkSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED") == PackageManager.PERMISSION_DENIED) {
            info.debug("BW_API, BlackWhiteLoaderJobService: permission RECEIVE_BOOT_COMPLETED is not granted, the service will be unable to start at boot");
            return false;
        }
        return true;
    }

    /**
     * Inspects BlackWhiteLoaderService, not this job service. True means it is exported, which
     * blocks loading. A failed lookup is logged and returns false, so loading is still allowed.
     */
    public boolean service_exported_attribute_value() {
        try {
            ComponentName comp = new ComponentName(this.getApplicationContext(), BlackWhiteLoaderService.class);
            ServiceInfo serviceInfo = this.getPackageManager().getServiceInfo(comp, 0);
            if (serviceInfo.exported) {
                info.debug("BW_API, BlackWhiteLoaderJobService: The exported attribute value of BlackWhiteLoaderService is true, making the service accessible to other apps, which is not wanted");
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            info.debug("BW_API, BlackWhiteLoaderJobService: service attribute error " + e);
        }
        return false;
    }
}
