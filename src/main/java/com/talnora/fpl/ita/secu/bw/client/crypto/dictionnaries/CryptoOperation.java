package com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries;

/**
 * Operations of the crypto API, named in the argument errors.
 */
public enum CryptoOperation {
    ENCRYPT, DECRYPT, SIGN, VERIFY, DIGEST, GENERATE_KEY, GENERATE_KEYPAIR, DERIVE_KEY, IMPORT, EXPORT
}
