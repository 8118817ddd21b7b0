/*
 * Bound service that counts how often configured strings occur in a file whose path is built from
 * the current process id. onBind takes a string array extra: element 0 is a path format, and the
 * rest are the strings to look for. The binder method then scans that file and answers with one of
 * the TRCUtils status codes: ERROR when nothing is configured, DETECTED when more than one match
 * is found, and NOT_DETECTED otherwise, including when the read fails.
 */
package com.talnora.fpl.ita.secu.bw.client.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.talnora.fpl.ita.secu.bw.client.IIsolatedService;
import com.talnora.fpl.ita.secu.bw.client.trc.TRCUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class IsolatedService extends Service {

    //Magisk detection
    private String[] searchedStrings = null;
    private String filePathFormat = null;

    @Override
    public IBinder onBind(Intent intent) {

        String[] strs = intent.getStringArrayExtra("isolatedServiceStrings");
        // At least two elements are needed: the format plus one search string. Otherwise the
        // fields keep their earlier values, which are null on the first bind, so the binder
        // reports ERROR.
        if (strs != null && strs.length > 1){
            this.filePathFormat = strs[0];
            this.searchedStrings = Arrays.copyOfRange(strs, 1, strs.length);
        }
        return binder;
    }

    private final IIsolatedService.Stub binder = new IIsolatedService.Stub() {

        @Override
        public final int isMagiskPresent() {
            int nbMatchs = 0;
            //Initialize the default value of the detection integer
            int magiskHideDetectionValue = TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__NOT_DETECTED;
            if(filePathFormat==null || searchedStrings==null){
                Log.e("IsolatedService", "Strings are not defined");
                return TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__ERROR;
            }
            int pid = android.os.Process.myPid();
            // The format's %d takes the pid. For example, "a/%d/b" with pid 1234 gives "a/1234/b".
            String mountsInfos = String.format(filePathFormat, pid);
            //mountsInfos is the path of the file to scan, built with the current process id

            File fd = new File(mountsInfos);
            try (InputStream ips = new FileInputStream(fd); BufferedReader ipsr = new BufferedReader(new InputStreamReader(ips))) {
                String ligne;
                // Every line is tested against every search string. A line holding two of the
                // strings adds 2, and one string found on five lines adds 5.
                while ((ligne = ipsr.readLine()) != null) {
                    for (String s : searchedStrings) {
                        if (ligne.contains(s)) {
                            nbMatchs++;
                        }
                    }
                }
                // Two matches are enough. For example, a single line holding two strings, or two
                // lines each holding one string, both count as detected.
                if(nbMatchs > 1)
                {
                    magiskHideDetectionValue = TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__DETECTED;
                }
                //If the nbMatchs variable is equal to 0 or 1, that means that no magisk module has been found
            }
            catch (Exception e) {
                // Any failure, even after some lines were counted, leaves the result at
                // NOT_DETECTED, because the result is set only after the loop ends.
                Log.e("IsolatedService", "Error : ",e);
            }
            return magiskHideDetectionValue;
        }                                                                                            };
}
