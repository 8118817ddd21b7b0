package com.talratia.tas;

/** Native record, passed through to the library by z. */
public class Record {
}
