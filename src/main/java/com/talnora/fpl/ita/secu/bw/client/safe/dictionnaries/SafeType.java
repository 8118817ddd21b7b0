package com.talnora.fpl.ita.secu.bw.client.safe.dictionnaries;

/**
 * Represents different kind of Safe.
 *
 */
public enum SafeType {

    /**
     * Fingerprints Keystore based Safe: if available on device, use it to store data in, otherwise,
     * use FileBasedSafe implementation.<br/>
     *     Only available in Android 6.0+.
     * @deprecated No longer supported.
     */
    @Deprecated
    FINGERPTINTS_KEYSTORE_BASED_SAFE(0),

    /**
     * <code>KeystoreBasedSafe</code> is based on Android KeyStore and provide a crypto material
     * associated to a fixed random seed (not less than 256-bits case-sensitive plain-text).
     *
     */
    SEED_KEYSTORE_BASED_SAFE(1);

    private int id;

    SafeType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
