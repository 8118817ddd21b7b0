package com.alremex.bfi.sea.protocol.common;

/**
 * Marker of the plain (not yet trusted) data that the crypto engine protects.
 */
public interface PlainData {
}
