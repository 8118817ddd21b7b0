package com.talratia.tas;

/** Exception callback handed to the native library under key 1 of the callbacks map. */
public interface ExceptionCallbackInterface {
}
