package com.talnora.fpl.ita.secu.bw.client.crypto.checker;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.CryptoOperation;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.ErrorMessages.Causes;

/**
 * Checks the content of args, and make sure values are coherent
 */
public class CryptoArgumentChecker
{
    /**
     * Logger
     */
    private static final BWLogger logger = BWLogger.getLogger(CryptoArgumentChecker.class);
    
    /**
     * Check if @param isNotNull value is not null. If it is just throw an exception @exception InvalidArgumentCryptoException
     * 
     * @param operation the operation to be performed
     * @param arg the argument name
     * @param isNotNull the value of the argument to check
     * @throws InvalidArgumentCryptoException if the value is {@code null}
     */
    public static void notNull(CryptoOperation operation, String arg, Object isNotNull)
            throws InvalidArgumentCryptoException
    {
        if (isNotNull == null)
        {
            throw new InvalidArgumentCryptoException(logger, operation,
                                                     arg,
                                                     Causes.NULL_ARGUMENT_MSG);
        }
    }
    
    /**
     * Check if @param isNotNullOrEmpty value is not null or empty. If it is just throw an exception @exception InvalidArgumentCryptoException
     * 
     * @param operation the operation to be performed
     * @param arg the argument name
     * @param isNotNullOrEmpty the value of the argument to check
     * @throws InvalidArgumentCryptoException if the value is null or empty
     */
    public static void stringNotNullOrEmpty(CryptoOperation operation, String arg, String isNotNullOrEmpty)
            throws InvalidArgumentCryptoException
    {
        if (isNotNullOrEmpty == null || isNotNullOrEmpty.isEmpty())
        {
            throw new InvalidArgumentCryptoException(logger, operation,
                                                     arg,
                                                     Causes.EMPTY_OR_NULL_STRING_ARGUMENT_MSG);
        }
    }
}
