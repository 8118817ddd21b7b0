package com.alremex.bfi.sea.core.session;

/**
 * Holder of an SDK session, handed to the configuration reader (ConfReader) with the context.
 */
public interface SessionHolder {
}
