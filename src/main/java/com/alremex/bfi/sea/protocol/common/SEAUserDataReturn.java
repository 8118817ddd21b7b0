package com.alremex.bfi.sea.protocol.common;

/**
 * User data returned by the server.
 */
public class SEAUserDataReturn {
}
