package com.wl.gfpl.ta;

/**
 * Runtime failure the protocol and network classes guard their plain accessors against.
 */
public class aio extends RuntimeException {
}
