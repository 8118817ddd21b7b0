/*
 * Stand-in for Google Play services vision (play-services-vision, not served here): the image
 * handed to a detector.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call setBitmap to specify the image");
            }
            return frame;
        }
    }
}
