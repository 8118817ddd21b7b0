/*
 * Started service that loads BlackWhiteAPI once per instance in onCreate, which the system runs
 * before the first onStartCommand. Both callbacks re-run the same two checks:
 * RECEIVE_BOOT_COMPLETED must be granted and this service must not be exported. onStartCommand
 * only picks the restart policy from those checks. The service cannot be bound because onBind
 * returns null.
 */
package com.talnora.fpl.ita.secu.bw.client.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.BlackWhiteAPI;
import com.talnora.fpl.ita.secu.bw.client.exceptions.AlreadyLoadedBlackWhiteAPIException;

public class BlackWhiteLoaderService extends Service {

    private static final BWLogger info = BWLogger.getLogger(BlackWhiteLoaderService.class);

    @Override
    public IBinder onBind(Intent intent) {
        info.debug("BW_API, BlackWhiteLoaderService: onBind begins");
        // Null tells the system that no client can bind, so the service is reachable only by being
        // started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int mode;
        info.debug("BW_API, BlackWhiteLoaderService: onStartCommand begins");
        //conditions verification before trying to start BlackWhiteAPI
        if (permission_BOOT_COMPLETED_given() && !service_exported_attribute_value()) {
            // START_STICKY asks the system to recreate the service after it is killed, which runs
            // onCreate and the load again. If the API is still loaded, the
            // AlreadyLoadedBlackWhiteAPIException handler below absorbs it.
            mode = Service.START_STICKY;
        } else {
            info.debug("BW_API, BlackWhiteLoaderService: Black&White service not allowed to run");
            // Stopping, together with START_NOT_STICKY, keeps the system from recreating a service
            // whose conditions failed.
            stopSelf();
            mode = Service.START_NOT_STICKY;
        }
        return mode;
    }

    @Override
    public void onCreate() {
        info.debug("BW_API, BlackWhiteLoaderService: onCreate begins");

        //conditions verification before trying to load BlackWhiteAPI
        if (permission_BOOT_COMPLETED_given() && !service_exported_attribute_value()) {
            try {
                // The application context is passed rather than the service, so the API does not
                // hold the short-lived service object.
                boolean loaded = BlackWhiteAPI.load(this.getApplicationContext());
                info.debug("BW_API, BlackWhiteLoaderService: blackwhiteAPI loaded ? " + loaded);
                if (loaded) {
                    info.debug("BW_API, BlackWhiteLoaderService: blackwhiteAPI has loaded");
                } else {
                    info.debug("BW_API, BlackWhiteLoaderService: blackwhiteAPI did not load properly");
                    // A false result stops the service. onStartCommand has already chosen its mode
                    // from the conditions alone and may still return START_STICKY.
                    stopSelf();
                }
            } catch (AlreadyLoadedBlackWhiteAPIException e) {
                info.debug("BW_API, BlackWhiteLoaderService: The blackwhiteAPI is already loaded");
                // Besides the log line, the stack trace goes to standard error. The service keeps
                // running, because the API counts as available.
                e.printStackTrace();
            }
        } else {
            info.debug("BW_API, BlackWhiteLoaderService: Black&White service not allowed to run");
            stopSelf();
        }
    }

    public boolean permission_BOOT_COMPLETED_given() {
        // Only PERMISSION_DENIED is treated as missing; any other result counts as granted.
        if (this.getApplicationContext().checkSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED") == PackageManager.PERMISSION_DENIED) {
            info.debug("BW_API, BlackWhiteLoaderService: permission RECEIVE_BOOT_COMPLETED is not granted, the service will be unable to start at boot");
            return false;
        }
        return true;
    }

    public boolean service_exported_attribute_value() {
        try {
            // The component is this same class, so the check reads the exported flag declared for
            // this service. A lookup failure is logged and returns false, which lets the service
            // run.
            ComponentName comp = new ComponentName(this.getApplicationContext(), BlackWhiteLoaderService.class);
            ServiceInfo serviceInfo = this.getPackageManager().getServiceInfo(comp, 0);
            if (serviceInfo.exported) {
                info.debug("BW_API, BlackWhiteLoaderService: The exported attribute value of BlackWhiteLoaderService is true, making the service accessible to other apps, which is not wanted");
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            info.debug("BW_API, BlackWhiteLoaderService: service attribute error " + e);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        info.debug("BW_API, BlackWhiteLoaderService: onDestroy begins");
        super.onDestroy();
    }

}
