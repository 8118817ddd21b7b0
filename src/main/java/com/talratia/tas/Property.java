package com.talratia.tas;

/** Native property key, passed through to the library by z and TasNative. */
public class Property {
}
