package com.talnora.fpl.ita.secu.bw.client.channel;

/**
 * Secure channel suites (key agreement and protection of the data), by native id.
 */
public enum SecureChannelSuite {
    ECDH_P256_AES_256_GCM(1);

    private final int id;

    SecureChannelSuite(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
