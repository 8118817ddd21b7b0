/*
 * Holds the key strings under which callers pass values to the SDK and read values back. The
 * services look parameters up by these exact strings, so changing one changes what callers must
 * send.
 */
package com.alremex.bfi.wta.protocol.dictionaries;

/**
 * Keys of the values the SDK exchanges with its callers (SdkDataRequest / SdkDataResponse).
 */
public class DictionaryKeywords {
    public static final String KEYWORDSPOSITIONCVD = "positionCVD";
    /**
     * Read by checkPin for the current PIN and by accept for an optional PIN.
     */
    public static final String KEYWORDSPIN = "pin";
    /**
     * Read by changePin for the PIN being set.
     */
    public static final String KEYWORDSNEWPIN = "newPin";
    public static final String KEYWORDSTYPE = "type";
    public static final String KEYWORDSTRANSACTIONID = "transactionId";
    /**
     * Required by both accept and refuse.
     */
    public static final String KEYWORDSCONTEXTID = "contextId";
    public static final String KEYWORDSSSENAME = "sseName";
    public static final String KEYWORDSNOTIFICATIONID = "notificationId";
    public static final String KEYWORDSSTATUS = "status";
}
