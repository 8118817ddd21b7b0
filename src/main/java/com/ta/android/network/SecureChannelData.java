package com.ta.android.network;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;

/**
 * Bean containing the encrypted seed and the bw crypto key used for decrypting
 * it.
 *
 *
 */
public class SecureChannelData {

    private ICryptoKey key;
    private byte[] encryptedSeed;

    public SecureChannelData(byte[] encryptedSeed, ICryptoKey key) {
        super();
        this.encryptedSeed = encryptedSeed;
        this.key = key;
    }

    /**
     * @return the key
     */
    public ICryptoKey getKey() {
        return key;
    }

    /**
     * @param key the key to set
     */
    public void setKey(ICryptoKey key) {
        this.key = key;
    }

    /**
     * @return the encryptedSeed
     */
    public byte[] getEncryptedSeed() {
        return encryptedSeed;
    }

    /**
     * @param encryptedSeed the encryptedSeed to set
     */
    public void setEncryptedSeed(byte[] encryptedSeed) {
        this.encryptedSeed = encryptedSeed;
    }


}
