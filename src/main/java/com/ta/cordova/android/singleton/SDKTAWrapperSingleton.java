package com.ta.cordova.android.singleton;

import com.alremex.bfi.wta.high.Wrapper;

/**
 * SDKTAWrapperSingleton class
 */
public class SDKTAWrapperSingleton {
    private static Wrapper instance = null; // Main instance of SDKTAWrapper

    /**
     * Method which returns SDKTAWrapper instance of the context of the JS layer
     * @return The SDKTAWrapper instance
     */
    public static Wrapper getInstance(){
        // Built lazily on the first call with whatever SDKTAContextSingleton returns at that
        // moment. After resetInstance, the next call builds a new Wrapper.
        if (instance == null) {
            instance = new Wrapper(SDKTAContextSingleton.getInstance());
        }
        return instance;
    }

    /**
     * Method which reset SDKTAWrapper instance of the context of the JS layer to null
     */
    public static void resetInstance() {
        instance = null;
    }
}
