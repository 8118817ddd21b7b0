/*
 * Stand-in for Google Play services vision (play-services-vision, not served here). The text
 * recognition model is part of the Play services host program and is not here: as the library
 * does while its model is not downloaded, the recognizer is not operational and finds no text
 * block in a frame.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {

    private TextRecognizer() {
    }

    /** True once the recognition model of Play services is available; never here. */
    public boolean isOperational() {
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        return new SparseArray<TextBlock>();
    }

    /** Frees the native detector; the stand-in holds none. */
    public void release() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
