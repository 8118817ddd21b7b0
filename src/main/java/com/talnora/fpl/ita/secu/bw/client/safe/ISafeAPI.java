package com.talnora.fpl.ita.secu.bw.client.safe;

import com.talnora.fpl.ita.secu.bw.client.SafeAPI;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.FailedIntegritySafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalCryptoSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalEncodingSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalErrorSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalInitSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalSecureChannelSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InvalidArgumentSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.NoInternetSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.UnknownKeysetSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.UnknownPackageSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.WrongKeysetSafeException;

import java.util.Date;

/**
 * Interface for Safe.
 * 
 */
public interface ISafeAPI {

    /**
     * Prepare and return a data (using a secret key) to be securely transfered,
     * so even if this data flow is intercepted, it won't disclose any useful
     * information to a possible attacker. A wrapped data is a sequence of bits,
     * the opposite operation is unWrap.
     * 
     * <p>A new call to wrap on the same unwrapped data, while a previous wrapped data exists, will invalidate this last one
     * and will create a new one.</p>
     * 
     * @param inputData The raw data to wrap.
     * @return <b>java.lang.byte</b> an array of bytes containing the wrapped data.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws SafeException If a Safe exception is raised.
     */
    public byte[] wrap(byte[] inputData) throws InvalidArgumentSafeException, SafeStateException, SafeException;

    /**
     * Extract and return the unWrapped data (using the same secret key as the
     * inputWrapped data) from an inputWrapped data obtained from a secure data flow,
     * so even if this data flow has been intercepted, it won't disclose any
     * useful information to a possible attacker. A wrapped data flow is a sequence of bits,
     * the opposite operation is {@link #wrap(byte[])}.
     * 
     * <p>This method use blackList until the {@link #reinit(ISafeCallBack)} method is called.
     * So it's strongly recommended to use it just after a {@link #reinit(ISafeCallBack)} call, with BW API.</p>
     * 
     * @param wrappedData The wrapped data to unWrap.
     * @return <b>java.lang.byte</b> an array of bytes containing the unWrapped data.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws FailedIntegritySafeException If there is an integrity error.
     * @throws SafeException If a Safe exception is raised.
     */
    public byte[] unWrap(byte[] wrappedData) throws InvalidArgumentSafeException, SafeStateException, FailedIntegritySafeException, SafeException;

    /**
     * Prepare and return a cryptographic key (using a secret key) to be securely transfered,
     * so even if this data flow is intercepted, it won't disclose any useful
     * information (especially, it won't disclose the symmetric secret key) to a possible attacker.
     *  A wrapped data is a sequence of bits, the opposite operation is unWrap.
     *
     * @param dataSymetricKey The cryptographic key to wrap.
     * @return <b>java.lang.byte</b> an array of bytes containing the wrapped data.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws SafeException If a Safe exception is raised.
     */
    public byte[] wrapKey(ICryptoKey dataSymetricKey) throws InvalidArgumentSafeException, SafeStateException, SafeException;

    /**
     * Extract and return the cryptographic key (using the same secret key as the
     * wrappedKey) from a wrappedKey data flow obtained from a secure data flow,
     * so even if this data flow has been intercepted,
     * it won't disclose any useful information (especially, it won't disclose the symmetric secret key)
     * to a possible attacker. A wrapped data is a sequence of bits,
     * the opposite operation is {@link #wrapKey(ICryptoKey)}.
     *
     * <p>This method use blackList until the {@link #reinit(ISafeCallBack)} method is called.
     * So it's strongly recommended to use it just after a {@link #reinit(ISafeCallBack)} call, with BW API.</p>
     *
     * @param wrappedKey The wrapped data to unWrap.
     * @return <b>java.lang.byte</b> an array of bytes containing the unWrapped data.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws FailedIntegritySafeException If there is an integrity error.
     * @throws SafeException If a Safe exception is raised.
     */
    public ICryptoKey unWrapKey(byte[] wrappedKey) throws InvalidArgumentSafeException, SafeStateException, FailedIntegritySafeException, SafeException;

    /**
     * Migrate wrapped data from the oldKey.
     *
     * @param oldKey The old key.
     * @param wrappedData The wrapped data to migrate.
     * @return <b>java.lang.byte</b> an array of bytes containing the wrapped data.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws WrongKeysetSafeException If there is an invalid key set.
     * @throws InternalCryptoSafeException If an internal cryptographic error is raised.
     * @throws InternalErrorSafeException If an internal error is raised.
     * @throws SafeException If a Safe exception is raised.
     */
    public byte[] migrateData(ICryptoKey oldKey, byte[] wrappedData) throws SafeStateException, InvalidArgumentSafeException, WrongKeysetSafeException, InternalErrorSafeException, InternalCryptoSafeException, SafeException;

    /**
     * Migrate a key from the oldKey to the newKey using a wrapping/unWrapping both using the wrappedData key.
     *
     * @param oldKey The old key.
     * @param newKey The new key.
     * @param data The wrapped key to migrate.
     * @return <b>java.lang.byte</b> an array of bytes containing the wrapped data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws WrongKeysetSafeException If there is an invalid key set.
     * @throws InternalCryptoSafeException If an internal cryptographic error is raised.
     * @throws InternalErrorSafeException If an internal error is raised.
     * @throws SafeException If a Safe exception is raised.
     */
    public byte[] migrateKey(ICryptoKey oldKey, ICryptoKey newKey, byte[] data) throws SafeStateException, InvalidArgumentSafeException, WrongKeysetSafeException, InternalErrorSafeException, InternalCryptoSafeException, SafeException;

    /**
     * Get the wrapped data status.
     *
     * @param data The wrapped data.
     * @return <b>SafeAPI.DataMigrationState</b> return the wrapped data status.
     * @throws InvalidArgumentSafeException if there is an error in the data.
     * @throws SafeStateException If the Safe isn't in correct state.
     * @throws InternalEncodingSafeException If an internal encoding error is raised.
     * @throws InternalErrorSafeException If an internal error is raised.
     */
    public SafeAPI.DataMigrationState wrappedDataStatus(byte[] data) throws SafeStateException, InvalidArgumentSafeException, InternalEncodingSafeException, InternalErrorSafeException;

    /**
     * Retrieve all the old keys of the safe for backup aims.
     *
     * @param includeAllRemoteKeys set to true if you want to backup all old keys of the safe (old ivs).
     * @return <b> ICryptoKey[]</b> all the old keys of the safe.
     * @throws SafeStateException If the state of the Safe is invalid.
     * @throws NoInternetSafeException Safe don't have internet or access it because background parameters or background restriction.
     * @throws UnknownPackageSafeException Safe can't find the expected package on the device.
     * @throws UnknownKeysetSafeException Safe can't find the expected key on the device.
     * @throws InvalidArgumentSafeException If an invalid parameter has been passed to the method.
     * @throws InternalCryptoSafeException If an internal cryptographic error is raised.
     * @throws InternalSecureChannelSafeException If the secure channel exception occurred while trying to send a request to the server.
     * @throws InternalInitSafeException If an internal error while update is raised.
     * @throws InternalErrorSafeException If the internal procedure exception occurred while communicating with the server.
     * @throws SafeException If a Safe exception is raised.
     */
    public ICryptoKey[] retrieveOldSafeKeys(boolean includeAllRemoteKeys) throws SafeStateException, NoInternetSafeException, UnknownPackageSafeException, UnknownKeysetSafeException, InvalidArgumentSafeException, InternalCryptoSafeException, InternalSecureChannelSafeException, InternalInitSafeException, InternalErrorSafeException, SafeException;

    /**
     * The keystore's answer for the safe's key pair, to be backed up.
     *
     * @throws SafeStateException If the state of the Safe is invalid.
     */
    public byte[] backupKeystoreResponse() throws SafeStateException, InternalErrorSafeException, SafeException;

    /**
     * Check if the key is valid.
     *
     * @param key The key to check.
     * @return <code>true</code> if the key is valid.
     */
    public boolean checkKey(byte[] key);

    /**
     * Retrieve the current safe state.
     *
     * @return SafeState the current safe state.
     */
    public SafeState getState();

    /**
     * Retrieve the current index.
     *
     * @return long the current index.
     */
    public long getIndex();

    /**
     * Retrieve the current public key.
     *
     * @return byte[] the current public key.
     * @throws SafeStateException If the Safe isn't in correct state.
     */
    public byte[] getPublicKey() throws SafeStateException;

    /**
     * Retrieve the end of the safe validity.
     *
     * @return Date the end of the safe validity.
     * @throws SafeException If a Safe exception is raised.
     */
    public Date getValidityEnd() throws SafeException;

    /**
     * Flag the stored seed as panicked.
     * <p>You will have to re-initialize any instances of Safe after calling this method.</p>
     *
     * @throws SafeException If a Safe exception is raised.
     * @deprecated Use {@link #reset(ISafeCallBack)} instead.
     */
    @Deprecated
    public void panic() throws SafeException;

    /**
     * Reinitialize the safe with the last seed value and provide the last data folder status to an instance of Safe,
     * and reinitialize the black list.
     * <p>If the internal keystore corresponding to this Safe implementation doesn't have a stored seed,
     * this Safe throws a NoSeedSafeException.<br/>
     * You will have to re-initialize any instances of Safe after calling this method.</p>
     *
     * @throws SafeException If a Safe exception is raised.
     */
    @Deprecated
    public void reinit() throws SafeException;

    /**
     * Reinitialize the safe with the last seed value and provide the last data folder status to an instance of Safe,
     * and reinitialize the black list and notify the result by callback.
     * <p>If the internal keystore corresponding to this Safe implementation doesn't have a stored seed,
     * this Safe will retrieved last seed from server synchronously.<br/>
     * You will have to re-initialize any instances of Safe after calling this method.</p>
     *
     * @param safeCallBack The reinit callback.
     * @throws SafeException If a Safe exception is raised.
     */
    public void reinit(ISafeCallBack safeCallBack) throws SafeException;

    /**
     * Reset the safe with the current seed value and provide the last data folder status to an instance of Safe,
     * and reinitialize the black list.
     * <p>You will have to re-initialize any instances of Safe after calling this method.</p>
     *
     * @throws SafeException If a Safe exception is raised.
     * @deprecated Use{@link #reset(ISafeCallBack)} instead.
     */
    @Deprecated
    public void reset() throws SafeException;

    /**
     * Reset the safe with the current seed value and provide the last data folder status to an instance of Safe,
     * and reinitialize the black list and notify the result by callback.
     * <p>You will have to re-initialize any instances of Safe after calling this method.</p>
     *
     * @param safeCallBack The reset callback.
     * @throws SafeException If a Safe exception is raised.
     */
    public void reset(ISafeCallBack safeCallBack) throws SafeException;

    /**
     * Invalidates this instance of Safe by cleaning the internal cryptographic objects and state.
     * <p>After calling this method, you have to re-initialize a new Safe instance throughout your application.</p>
     *
     * @throws SafeException If a Safe exception is raised.
     */
    public void dispose() throws SafeException;

}
