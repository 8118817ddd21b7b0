/*
 * Contract for the key pair behind a safe, known by its alias: the pair can be checked for,
 * generated, loaded, compared and removed. Of these methods, containsKey, generateKeyPair and load
 * declare BlockedSafeException and InternalInitSafeException.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.key;

import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.BlockedSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalInitSafeException;

import java.util.Date;

/**
 * Holds the key pair that protects a safe.
 */
public interface IKeySafeManager {

    String getAlias();

    byte[] getPublicKey();

    boolean containsKey() throws BlockedSafeException, InternalInitSafeException;

    void generateKeyPair() throws BlockedSafeException, InternalInitSafeException;

    void removeKeyPair();

    Date getKeypairValidity();

    void load() throws BlockedSafeException, InternalInitSafeException;

    void unload();

    boolean checkKey(byte[] publicKey);
}
