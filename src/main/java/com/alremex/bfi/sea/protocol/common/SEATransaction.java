package com.alremex.bfi.sea.protocol.common;

/**
 * A transaction of the server's transaction list.
 */
public class SEATransaction {
}
