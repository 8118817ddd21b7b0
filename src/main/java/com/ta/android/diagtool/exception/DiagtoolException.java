package com.ta.android.diagtool.exception;

/**
 * Refusal of Diagtool: an argument that does not check out, or Diagtool used before its creation.
 */
public class DiagtoolException extends Exception {
    public DiagtoolException(String message) {
        super(message);
    }
}
