/*
 * Drives the CropSquare and CropCircle Cordova plugins end to end under Robolectric. Each test
 * calls a plugin action from the BanquePostale activity and builds the crop activity from the
 * intent that call started. It then plays the camera or gallery answer into the crop screen,
 * presses its buttons, and hands the crop's result back to BanquePostale as Android would. The
 * callback recorded by CordovaTestAccess then holds what JavaScript would get: either a Base64
 * image whose size is checked, or an error status with a code. The steps must follow the real
 * order, because each stage reads the intent or file the stage before it left.
 */
package fr.mivaro.disf.mutualise.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;

import fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleActivity;
import fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.CropSquareActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.cordova.CordovaTestAccess;
import org.apache.cordova.CordovaTestAccess.RecordingCallback;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CropPluginsTest {

    /**
     * Rebuilt before each test, so the started-activity queues and result state of one test never
     * carry over into the next.
     */
    private BanquePostale activity;

    @Before
    public void start() throws Exception {
        // Runs before the activity is built, so FileProvider resolves its roots again against this
        // test's fresh data directory.
        FileProviderRoots.forget();
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    /**
     * Writes a black 400 by 300 JPEG. The mkdirs call is needed because the target folder, such as
     * gallery under the files directory, does not yet exist in a fresh data directory.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** The crop activity's result, handed back to BanquePostale as Android would. */
    private void returnResult(IntentForResult started, Activity crop) {
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Finds the button by its resource name in the crop activity's package. A name with no such id
     * gives 0, so findViewById returns null and the click throws NullPointerException.
     */
    private void click(Activity crop, String id) {
        crop.findViewById(crop.getResources().getIdentifier(id, "id", crop.getPackageName())).performClick();
    }

    @Test
    public void cropSquareTakesAPictureAndReturnsTheCroppedImage() throws Exception {
        // The second argument, 100, is the side the returned image is checked against below. The
        // plugin has to start the crop screen for result rather than answer at once.
        RecordingCallback callback = CordovaTestAccess.exec(activity, "CropSquare", "ACTION_TAKE_PICTURE",
                new JSONArray("['PNG', 100, 1, 10]"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropSquareActivity.class.getName(), started.intent.getComponent().getClassName());

        CropSquareActivity crop = Robolectric.buildActivity(CropSquareActivity.class, started.intent).setup().get();
        // The crop screen starts the camera for result during its own setup, before any click.
        IntentForResult camera = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.renvimex.android.labanquepostale.accountaccess.cordova.plugin.camera.provider", output.getAuthority());

        // No camera runs, so the test writes the picture itself under the cache name that the crop
        // screen reads once the camera reports success; without this file there is nothing to
        // crop.
        writeImage(new File(crop.getCacheDir(), "cropSquareCameraImage.jpg"));
        // The result intent is null, because with EXTRA_OUTPUT the picture travels through the
        // file, not the intent.
        shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Lets the crop screen finish handling the camera result before the buttons are pressed.
        ShadowLooper.idleMainLooper();
        click(crop, "crop");
        click(crop, "validate");
        assertTrue(crop.isFinishing());
        // Without this step the plugin never sees the crop's result and the callback stays empty.
        returnResult(started, crop);

        // getStatus returns an int, so statuses are compared by ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        byte[] png = android.util.Base64.decode(callback.last().getStrMessage(), android.util.Base64.DEFAULT);
        android.graphics.Bitmap cropped = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        // The 400 by 300 picture comes back 100 by 100, the side given as the second argument.
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }

    @Test
    public void anImageFormatOtherThanPngOrJpegEndsTheCropWithAVoidImageError() throws Exception {
        // The same call as the first test, but with GIF as the format.
        RecordingCallback callback = CordovaTestAccess.exec(activity, "CropSquare", "ACTION_TAKE_PICTURE",
                new JSONArray("['GIF', 100, 1, 10]"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CropSquareActivity crop = Robolectric.buildActivity(CropSquareActivity.class, started.intent).setup().get();
        IntentForResult camera = shadowOf(crop).getNextStartedActivityForResult();
        writeImage(new File(crop.getCacheDir(), "cropSquareCameraImage.jpg"));
        shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Validates at once, with no crop step, and the screen is still expected to finish.
        click(crop, "validate");
        assertTrue(crop.isFinishing());
        returnResult(started, crop);
        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.last().getStatus());
        // The plugin reports this case with the code 3 as its message.
        assertEquals("3", callback.last().getMessage());
    }

    @Test
    public void cropCirclePicksFromTheGalleryAndReturnsTheCroppedImage() throws Exception {
        // The picked picture lives under the files directory; Gallery hands its absolute path to
        // whoever queries the picked URI.
        File picture = new File(activity.getFilesDir(), "gallery/photo.jpg");
        writeImage(picture);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.path = picture.getAbsolutePath();
        // The id 7 plays no part, since Gallery answers every query with the same path.
        Uri selected = Uri.parse("content://media/external/images/media/7");

        RecordingCallback callback = CordovaTestAccess.exec(activity, "CropCircle", "ACTION_CHOOSE_IN_GALLERY",
                new JSONArray("['JPEG', 64, 1]"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CropCircleActivity crop = Robolectric.buildActivity(CropCircleActivity.class, started.intent).setup().get();
        IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A gallery answers ACTION_PICK with the picked URI as the intent's data.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(selected));
        ShadowLooper.idleMainLooper();
        click(crop, "validate");
        returnResult(started, crop);

        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        byte[] jpeg = android.util.Base64.decode(callback.last().getStrMessage(), android.util.Base64.DEFAULT);
        // The JPEG comes back 64 pixels wide, the size passed as the second argument.
        assertEquals(64, android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void cancelledCropsAndMissingArgumentsReachJavaScriptAsErrors() throws Exception {
        // Covers three ways a crop ends without an image, then a call that is missing arguments.
        RecordingCallback callback = CordovaTestAccess.exec(activity, "CropCircle", "ACTION_TAKE_PICTURE",
                new JSONArray("['PNG', 100, 1]"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CropCircleActivity crop = Robolectric.buildActivity(CropCircleActivity.class, started.intent).setup().get();
        IntentForResult camera = shadowOf(crop).getNextStartedActivityForResult();
        // A cancelled camera makes the crop screen finish at once, so its result can be returned
        // without any click.
        shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        returnResult(started, crop);
        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.last().getStatus());
        assertEquals("1", callback.last().getMessage());

        RecordingCallback square = CordovaTestAccess.exec(activity, "CropSquare", "ACTION_TAKE_PICTURE",
                new JSONArray("['PNG', 100, 1, 10]"));
        IntentForResult squareStarted = shadowOf(activity).getNextStartedActivityForResult();
        CropSquareActivity squareCrop = Robolectric.buildActivity(CropSquareActivity.class, squareStarted.intent).setup().get();
        // The delete button ends the square crop before any picture is taken, with the same code 1
        // as a cancelled camera.
        click(squareCrop, "delete");
        returnResult(squareStarted, squareCrop);
        assertEquals("1", square.last().getMessage());
        // A crop screen that ends without any result intent
        RecordingCallback noIntent = CordovaTestAccess.exec(activity, "CropSquare", "ACTION_TAKE_PICTURE",
                new JSONArray("['PNG', 100, 1, 10]"));
        // The crop activity is never built here. The result comes back cancelled with no intent,
        // which the plugin reports as -1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("-1", noIntent.last().getMessage());

        // Drains the started-activity queue, so the null check below sees only what the last call
        // starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // forget the activities started so far
        }
        // With two arguments instead of four, reading the missing ones fails. The result is
        // JSON_EXCEPTION, and no crop screen is started.
        RecordingCallback missing = CordovaTestAccess.exec(activity, "CropSquare", "ACTION_TAKE_PICTURE",
                new JSONArray("['PNG', 100]"));
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), missing.last().getStatus());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The device's media store: the file path of the picked picture. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * the plugin queries.
         */
        static String path;

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query, whatever its URI, selection or order, answers one row holding path under
            // the first requested column, so the projection is expected to name a single column.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[] {path});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider count as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
