package com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries;

/**
 * Key format
 */
public enum KeyFormat
{
    /**
     * Former TLV format
     */
    @Deprecated TLV_CRYPTOKEY((byte) 5),
    
    /**
     * PROTOBUF format
     */
    PROTOBUF_CRYPTOKEY((byte) 8),
    
    /**
     * PEM format for public key
     */
    PEM_PUBLIC_KEY((byte) 9);
    
    /**
     * Key format
     */
    private byte id;
    
    /**
     * Constructor
     * 
     * @param id byte identifying the format
     */
    private KeyFormat(byte id)
    {
        this.id = id;
    }
    
    /**
     * Gets the key format identifier
     * 
     * @return the identifier
     */
    public final byte getId()
    {
        return id;
    }
    
    /**
     * get the name of the format (the enum 'String' name)
     * 
     * @return the name of the format
     */
    public final String getName()
    {
        return this.toString();
    }
}
