package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down by a power of two, so that its longer side stays near the
 * requested size and a large photo does not exhaust memory.
 */
public class ImageUtil {

    /**
     * Returns the decoded bitmap, or null when the file is missing or not an image. Example: a
     * 4000x3000 photo asked at 1080 is decoded with inSampleSize 2, giving 2000x1500.
     */
    public static Bitmap decodeScaledBitmapFromSdCard(String filePath, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int longerSide = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        while (reqSize > 0 && longerSide / (inSampleSize * 2) >= reqSize) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
