package com.ta.android.business.trc.detector;

/**
 * A TRC detector: reads one property of the device or the app and gives its value, as put in the
 * TRC response.
 */
public interface IDetector {

    String getValue();
}
