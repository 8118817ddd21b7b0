/*
 * Runs four separate checks under Robolectric. BlackWhiteAPI must refuse its services while it is
 * not loaded. TRCAPI must report what it sees on the test host and produce encrypted reports. The
 * binder of IsolatedService must report magisk from a mounts file named in the bind intent. A boot
 * broadcast must leave the loader job pending in JobScheduler.
 */
package com.talnora.fpl.ita.secu.bw.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.talnora.fpl.ita.secu.bw.client.exceptions.NotLoadedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.receivers.BlackWhiteBroadcastReceiver;
import com.talnora.fpl.ita.secu.bw.client.services.BlackWhiteLoaderJobService;
import com.talnora.fpl.ita.secu.bw.client.services.IsolatedService;
import com.talnora.fpl.ita.secu.bw.client.trc.TRCUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/**
 * BlackWhiteAPI before loading, the TRC checks, the magisk detection of the isolated service and
 * the loader job scheduled at boot.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackWhiteAPITest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the mounts file
     * written by the magisk test lives only for that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void notLoadedApiRefusesItsServices() {
        // While isLoaded() is false, each service below must fail with
        // NotLoadedBlackWhiteAPIException, and init is also expected to throw it.
        assertFalse(BlackWhiteAPI.isLoaded());
        assertThrows(NotLoadedBlackWhiteAPIException.class, BlackWhiteAPI::getVersion);
        assertThrows(NotLoadedBlackWhiteAPIException.class, BlackWhiteAPI::getCompromises);
        assertThrows(NotLoadedBlackWhiteAPIException.class, () -> BlackWhiteAPI.init(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void trcReportsTheHostAsEmulatorAndEncryptsReports() throws Exception {
        // On the Robolectric host, TRC must report exactly one compromise, the emulator flag, with
        // a violation report id and a status text starting with COMPROMISED.
        int[] compromises = TRCAPI.instance.getCompromises();
        assertArrayEquals(new int[] {security.jni.TrcNative.COMPROMISE_EMULATOR}, compromises);
        assertNotNull(TRCAPI.instance.getLastViolationReportId());
        assertTrue(TRCAPI.instance.getTRCStatus().startsWith("COMPROMISED"));
        // "error 42" is 8 UTF-8 bytes, so the Base64-decoded report must be 12 + 8 + 16 = 36
        // bytes. The encryption keeps the plaintext length and adds 28 fixed bytes around it.
        byte[] report = "error 42".getBytes(StandardCharsets.UTF_8);
        assertEquals(12 + report.length + 16, Base64.getDecoder().decode(TRCAPI.instance.getEncryptedReport(report)).length);
    }

    @Test
    public void isolatedServiceDetectsMagiskMounts() throws Exception {
        // The file name ends with this process's id, which matches the mounts-%d template passed
        // as the first isolatedServiceStrings entry below.
        File mounts = folder.newFile("mounts-" + android.os.Process.myPid());
        // Each of the two lines holds one of the two search words passed in the extras, so both
        // markers are present in the file.
        Files.write(mounts.toPath(), "tmpfs /sbin magisk\n/dev/core/mirror rw\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IsolatedService.class)
                .putExtra("isolatedServiceStrings", new String[] {folder.getRoot() + "/mounts-%d", "magisk", "core/mirror"});
        // Robolectric creates the service directly, so no real bind or isolated process is
        // involved.
        IsolatedService service = Robolectric.buildService(IsolatedService.class, intent).create().get();

        // Binding with an Intent that has no isolatedServiceStrings extra yields ERROR. Binding
        // with the intent that carries them yields DETECTED, so the result depends on the intent
        // given to onBind.
        assertEquals(TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__ERROR,
                IIsolatedService.Stub.asInterface(service.onBind(new Intent())).isMagiskPresent());
        assertEquals(TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__DETECTED,
                IIsolatedService.Stub.asInterface(service.onBind(intent)).isMagiskPresent());
    }

    @Test
    public void bootBroadcastSchedulesTheLoaderJob() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is called directly with a boot-completed intent, and nothing passes through
        // the system broadcast path.
        new BlackWhiteBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // Only the first pending job is checked, so the test needs at least one pending job, with
        // the loader job first.
        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(BlackWhiteLoaderJobService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
