package com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries;

/**
 * Describe what a key can do
 */
public enum KeyUsage
{
    /**
     * Key can encrypt/decrypt
     */
    ENCRYPTION((byte) 1),

    /**
     * key can sign/verify sig
     */
    SIGNATURE((byte) 2),

    /**
     * Key can derivate into another key
     */
    KEY_DERIVATION((byte) 4),

    /**
     * Key can encrypt another key
     */
    KEY_ENCRYPTION((byte) 64);

    /**
     * byte to identify behavior
     */
    private byte id;

    /**
     * Constructor
     *
     * @param id the id on 8 bits of the key usage
     */
    KeyUsage(byte id)
    {
        this.id = id;
    }

    /**
     * Get the name of the key usage
     *
     * @return name of the key usage
     */
    public final String getName()
    {
        return this.toString();
    }

    /**
     * Get the id of the key usage
     *
     * @return the id of the key usage
     */
    public final byte getId()
    {
        return id;
    }

    /**
     * get the mask of a key usage
     *
     * @param keyUsage the key usage
     * @return the flag bit associated to the key usage
     */
    public static long getMask(KeyUsage keyUsage)
    {
        long mask = 0,
                value = keyUsage.getId();
        mask = mask | value;
        return mask;
    }

    /**
     * Retrieve the first key usage contained in a 64 bits mask
     *
     * @param mask encoded bitmask of the key usage
     * @return KeyUsage contained in the mask
     */
    public static KeyUsage fromMask(long mask)
    {
        if ((ENCRYPTION.getId() & mask) != 0)
        {
            return ENCRYPTION;
        }
        else if ((SIGNATURE.getId() & mask) != 0)
        {
            return SIGNATURE;
        }
        else if ((KEY_DERIVATION.getId() & mask) != 0)
        {
            return KEY_DERIVATION;
        }
        else if ((mask & KEY_ENCRYPTION.getId()) != 0)
        {
            return KEY_ENCRYPTION;
        }
        else
        {
            return null;
        }
    }
}
