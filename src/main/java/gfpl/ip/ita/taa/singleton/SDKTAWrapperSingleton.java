/*
 * Builds one shared Wrapper on first request and reuses it.
 */
package gfpl.ip.ita.taa.singleton;

import com.alremex.bfi.wta.high.Wrapper;

public class SDKTAWrapperSingleton {
    private static Wrapper instance;

    public static Wrapper getInstance() {
        // Captures the Context stored at this first call; later changes are ignored.
        if (instance == null)
            instance = new Wrapper(SDKTAContextSingleton.getInstance());

        return instance;
    }
}
