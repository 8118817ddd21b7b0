package com.alremex.bfi.sea.protocol.common;

/**
 * Meta context of a transaction, as the server sends it.
 */
public class SEAMetaContext {
}
