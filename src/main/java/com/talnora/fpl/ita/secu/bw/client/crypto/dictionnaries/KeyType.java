package com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries;

/**
 * Type of a Key
 */
public enum KeyType
{
    /**
     * Symmetric key
     */
    SECRET((byte) 1),

    /**
     * asymmetric public key
     */
    PUBLIC((byte) 2),

    /**
     * asymmetric private key
     */
    PRIVATE((byte) 4);

    /**
     * byte to identify the type
     */
    private byte id;

    /**
     * Constructor
     *
     * @param id ID identifying the type
     */
    KeyType(byte id)
    {
        this.id = id;
    }

    /**
     * Get the name of the key type
     *
     * @return name of the key
     */
    public final String getName()
    {
        return this.toString();
    }

    /**
     * Get the id of the key type
     *
     * @return the id of the key type
     */
    public final byte getId()
    {
        return id;
    }

    /**
     * Retrieve the KeyType associated to an ID
     *
     * @param id key ID
     * @return the key type matching the ID, null is returned is no key type is found
     */
    public static KeyType getTypeFromID(byte id)
    {
        for (KeyType keyType : values())
        {
            if (keyType.getId() == id)
            {
                return keyType;
            }
        }
        return null;
    }
}
