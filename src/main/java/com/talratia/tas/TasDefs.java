package com.talratia.tas;

/** Common type of the public entry classes tas and tasWired. */
public interface TasDefs {
}
