/*
 * Version strings kept as compile-time constants, which Java inlines into any code that reads
 * them.
 */
package com.talratia.tas;

public class TasInfo {
    public static final String OPENSSL_VERSION_NUMBER = "3.0.12a";
    public static final String TAS_VERSION_NUMBER = "5.9.0.17";
}
