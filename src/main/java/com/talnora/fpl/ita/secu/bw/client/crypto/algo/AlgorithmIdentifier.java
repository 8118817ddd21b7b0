package com.talnora.fpl.ita.secu.bw.client.crypto.algo;

/**
 * List of possible values of the algorithm identifier, each one identified by a byte
 */
public enum AlgorithmIdentifier
{
   
    /**
     * No algorithm
     */
    ALGO_NULL((byte) 0),
    /**
     * AES-256
     */
    AES_256((byte) 3),
    /**
     * AES-CBC-256 without padding
     */
    AES_CBC_NOPADDING_256((byte) 6),
    /**
     * AES-CBC-256 with PKCS#5 padding
     */
    AES_CBC_PKCS5PADDING_256((byte) 7),
    
    /**
     * ARQC computed with AES-CMAC
     */
    ARQC_AES_CMAC((byte) 8),
    ARQC_43_128((byte) 13),
    
    ARQC_43((byte) 14),
    ARQC_14_128((byte) 15),
    ARQC_14((byte) 16),
    SHA_256((byte) 17),
    /**
     * Deprecated
     */
    @Deprecated SHA_1((byte) 18),
    
    /**
     * RSA 2048 bits
     */
    RSA_2048((byte) 20),
    
    /**
     * AES-CBC-256 with PKCS#7 padding
     */
    AES_CBC_PKCS7PADDING_256((byte) 21),
    
    /**
     * RSA 4096 bits
     */
    RSA_4096((byte) 22),
    
    /**
     * HMAC SHA-256
     */
    HMAC_SHA_256((byte) 24),
    
    /**
     * KDF2 with SHA-256
     */
    KDF2_SHA_256((byte) 25),
    
    /**
     * RSA 2048 bits with SHA-256 hash and Optimal Asymmetric Encryption Padding (OAEP)
     */
    RSA_OAEP_SHA_256_2048((byte) 27),
    
    /**
     * RSA 4096 bits with SHA-256 hash and Optimal Asymmetric Encryption Padding (OAEP)
     */
    RSA_OAEP_SHA_256_4096((byte) 28),
    
    /**
     * RSA 2048 bits with SHA-256 hash
     */
    RSA_SHA256_2048((byte) 29),
    
    /**
     * ECDSA P-256 from Android Key Store
     */
    KEYSTORE_ECDSA_P256((byte) 32),

    /**
     * ECDSA P-521 from Android Key Store
     */
    KEYSTORE_ECDSA_P521((byte) 33),

    /**
     * ECDSA P-384 from Android Key Store
     */
    KEYSTORE_ECDSA_P384((byte) 34),

    /**
     * RSA-1024 from Android Key Store
     */
    @Deprecated KEYSTORE_RSA_1024((byte) 35),

    /**
     * RSA-2048 from Android Key Store
     */
    KEYSTORE_RSA_2048((byte) 36),

    /**
     * RSA-3072 from Android Key Store
     */
    KEYSTORE_RSA_3072((byte) 37),

    /**
     * RSA-4096 from Android Key Store
     */
    KEYSTORE_RSA_4096((byte) 38);
    
    /**
     * Algorithm byte identifier
     */
    private byte id;
    
    /**
     * Constructor
     * 
     * @param id algorithm identifier
     */
    AlgorithmIdentifier(byte id)
    {
        this.id = id;
    }
    
    /**
     * Get the byte identifying this algorithm
     * 
     * @return the identifier
     */
    public final byte getId()
    {
        return id;
    }
    
    /**
     * Get the ID of the algorithm as a string
     * 
     * @return the full name of the algorithm
     */
    public final String getFullName()
    {
        return getId() + "";
    }
    
    /**
     * Retrieve the algorithm associated to an ID
     * 
     * @param id algorithm ID
     * @return the crypto algorithm matching the ID, null is returned is no algorithm is found
     */
    public static AlgorithmIdentifier getAlgoFromID(byte id)
    {
        for (AlgorithmIdentifier algorithmIdentifier : values())
        {
            if (algorithmIdentifier.getId() == id)
            {
                return algorithmIdentifier;
            }
        }
        return null;
    }
}
