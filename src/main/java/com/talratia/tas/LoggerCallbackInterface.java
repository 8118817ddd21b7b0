package com.talratia.tas;

/** Logger callback handed to the native library by TasSetLoggerCallback. */
public interface LoggerCallbackInterface {
}
