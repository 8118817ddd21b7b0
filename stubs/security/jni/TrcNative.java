package security.jni;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the TRC part of the native security library behind NativeSecurity (absent from the
 * project): its public entries used by TRCAPI, done in Java. The checks look for an su binary, a
 * build signed with test keys, an attached debugger and an emulator build; each check that fails
 * gives a compromise id, and a check run that finds some gets a violation report id. Error reports
 * are encrypted with AES-256-GCM under this library's report key. The sensor readings are kept.
 * The trailing arguments that the calls pass without meaning are taken and not used.
 */
public class TrcNative extends NativeSecurity {

    public static final int COMPROMISE_SU_BINARY = 1;
    public static final int COMPROMISE_TEST_KEYS = 2;
    public static final int COMPROMISE_DEBUGGER = 3;
    public static final int COMPROMISE_EMULATOR = 4;
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
    private static final SecureRandom random = new SecureRandom();
    private static final byte[] reportKey = new byte[32];
    private static String lastViolationReportId;
    private static float[] lastProximity;
    private static float[] lastPosition;

    static {
        random.nextBytes(reportKey);
    }

    /** Runs the checks and returns the compromises found. */
    public static int[] bcz(long value, byte[] data1, int number1, int number2, byte[] data2, byte[] data3,
            boolean flag1, boolean flag2, byte[] data4) {
        List<Integer> found = new ArrayList<>();
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                found.add(COMPROMISE_SU_BINARY);
                break;
            }
        }
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            found.add(COMPROMISE_TEST_KEYS);
        }
        if (Debug.isDebuggerConnected()) {
            found.add(COMPROMISE_DEBUGGER);
        }
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("robolectric")
                || String.valueOf(Build.HARDWARE).contains("goldfish") || String.valueOf(Build.HARDWARE).contains("ranchu")) {
            found.add(COMPROMISE_EMULATOR);
        }
        if (!found.isEmpty()) {
            lastViolationReportId = UUID.randomUUID().toString();
        }
        int[] compromises = new int[found.size()];
        for (int i = 0; i < compromises.length; i++) {
            compromises[i] = found.get(i);
        }
        return compromises;
    }

    /** The id of the last violation report, null when there is none. */
    public static String pde(long value, byte[] data, int number, boolean flag) {
        return lastViolationReportId;
    }

    /** Status of the checks and of the sensor readings received. */
    public static String xsw(boolean flag, int number, byte[] data) {
        int[] compromises = bcz(0L, null, 0, 0, null, null, false, false, null);
        return (compromises.length == 0 ? "OK" : "COMPROMISED " + Arrays.toString(compromises))
                + "; proximity " + (lastProximity == null ? "none" : Arrays.toString(lastProximity))
                + "; position " + (lastPosition == null ? "none" : Arrays.toString(lastPosition));
    }

    /** The report encrypted with the report key: Base64 of nonce and AES-GCM cipher text. */
    public static String xxj(byte[] data, boolean flag) {
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(reportKey, "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(data == null ? new byte[0] : data);
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(12 + sealed.length).put(nonce).put(sealed).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A proximity reading. */
    public static void sbd(SensorEvent event, long value) {
        if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            lastProximity = event.values.clone();
        }
    }

    /** An accelerometer or magnetic field reading. */
    public static void kyo(SensorEvent event, long value, byte[] data1, int number1, int number2, byte[] data2) {
        lastPosition = event.values.clone();
    }

}
