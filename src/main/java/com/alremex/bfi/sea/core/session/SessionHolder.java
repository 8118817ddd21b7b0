package com.alremex.bfi.sea.core.session;

/**
 * Holder of the data of an SDK session, handed to the parts that work within it.
 */
public interface SessionHolder {
}
