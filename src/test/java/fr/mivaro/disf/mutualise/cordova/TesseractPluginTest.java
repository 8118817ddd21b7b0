/*
 * Checks how the TesseractPlugin's recognizeText action answers, depending on the installed Play
 * services package and on the image argument. Each check reads the numeric code from the first
 * JSON result the plugin sends.
 */
package fr.mivaro.disf.mutualise.cordova;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.apache.cordova.CordovaTestAccess;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TesseractPluginTest {

    private BanquePostale activity;
    /**
     * A blank 120 by 40 PNG, in Base64 without line breaks, built again before each test.
     */
    private String photo;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        photo = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Installs an enabled com.google.android.gms package with the given version code in
     * Robolectric's package manager.
     */
    private void installPlayServices(long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The first answer sent to JavaScript: {code, message}. */
    private int recognize(Object... args) throws Exception {
        CordovaTestAccess.RecordingCallback callback = CordovaTestAccess.exec(activity, "TesseractPlugin", "recognizeText",
                new JSONArray(java.util.Arrays.asList(args)));
        // Reads the code field of the first result's JSON message.
        return new JSONObject(callback.results.get(0).getMessage()).getInt("code");
    }

    @Test
    public void recognizeTextChecksPlayServicesThenRunsTheRecognizer() throws Exception {
        // With no Play services package installed, the answer is code 11.
        assertEquals(11, recognize("fr", photo));

        installPlayServices(9000000);
        // At version code 9000000 the answer is 10; at 23000000, below, the recognizer actually
        // runs.
        assertEquals(10, recognize("fr", photo));

        // Play services here has no text recognition model: no text is found in the photo.
        installPlayServices(23000000);
        assertEquals(20, recognize("fr", photo));

        // Text that is not Base64 and a missing image argument both give 30.
        assertEquals(30, recognize("fr", "%%% not base64 %%%"));
        assertEquals(30, recognize("fr"));
    }
}
