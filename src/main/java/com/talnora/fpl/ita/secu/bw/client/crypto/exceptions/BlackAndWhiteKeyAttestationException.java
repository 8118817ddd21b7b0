package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Exception launched when some key attestation error occurs
 */
public class BlackAndWhiteKeyAttestationException extends CryptoException
{
    /**
     * Default logger
     */
    private static final BWLogger defaultLogger = BWLogger.getLogger("NativeCrypto");

    /**
     * Exception launched when BlackAndWhiteKeyAttestationException occurs
     *
     * @param LOG logger contains info
     * @param errorMessage error to report
     * @param e exception
     */
    public BlackAndWhiteKeyAttestationException(BWLogger LOG, String errorMessage, Exception e)
    {
        super(LOG, errorMessage, e);
    }

    /**
     * Exception launched when BlackAndWhiteKeyAttestationException occurs
     *
     * @param LOG logger contains info
     * @param errorMessage error to report
     */
    public BlackAndWhiteKeyAttestationException(BWLogger LOG, String errorMessage)
    {
        super(LOG, errorMessage);
    }

    /**
     * Exception launched when BlackAndWhiteKeyAttestationException occurs
     *
     * @param errorMessage error to report
     * @param e exception
     */
    public BlackAndWhiteKeyAttestationException(String errorMessage, Exception e)
    {
        super(defaultLogger, errorMessage, e);
    }

    /**
     * Exception launched when BlackAndWhiteKeyAttestationException occurs
     *
     * @param errorMessage error to report
     */
    public BlackAndWhiteKeyAttestationException(String errorMessage)
    {
        super(defaultLogger, errorMessage);
    }
}
