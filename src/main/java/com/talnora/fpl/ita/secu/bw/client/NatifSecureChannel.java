/*
 * Holds a channel handle, a long index obtained at construction, and forwards handshake steps,
 * byte wrapping and unwrapping, and confidential-data and key wrapping to inherited calls from
 * qol, passing that index each time. Each such call runs inside a synchronized block on
 * BlackWhiteAPI.cryptoLock, so these calls are serialized for every channel sharing that lock. The
 * index is the channel's life state: dispose releases it and sets it to NOT_INDEX. After that,
 * every other instance method throws NotFoundSecureChannelException, except
 * onReceiveHandshakeMessage, which reports it to its callback. A handshake is driven by passing
 * each received message to onReceiveHandshakeMessage, which then hands the callback the next
 * outgoing message, the ready signal or an error.
 */
package com.talnora.fpl.ita.secu.bw.client;

import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannelCallBack;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelType;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.AlreadyEstablishedSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InternalSecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidOperationSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NoAcceptedSecureChannelSuiteException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotFoundSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotReadySecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedSecureChannelSuiteException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedVersionException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelFailedAuthenticationException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelPoolException;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParameters;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.exceptions.ConfidentialDataPoolException;

import sxt.qol;

/**
 * Native implementation of ISecureChannel.
 *
 */
public class NatifSecureChannel extends qol implements ISecureChannel {

	/**
	 * Sentinel meaning "no handle held"; each guard compares index against it, and dispose stores
	 * it.
	 */
	private static final long NOT_INDEX = -1;

	/**
	 * Handle returned by olr in the constructor and passed to every later call; it is not final
	 * because dispose overwrites it with NOT_INDEX.
	 */
	long index;

	/**
	 * @param scsParameters
	 *            Parameters of the secure channel suite.
	 * @param scs
	 *            Type of the secure channel.
	 * @throws EncodingSecureChannelException If an encoding exception occurs.
	 * @throws InvalidArgumentSecureChannelException If an invalid argument exception occurs.
	 * @throws SecureChannelPoolException If a pool exception occurs.
	 * @throws InternalSecureChannelErrorException If an internal secure channel exception occurs.
	 */
	public NatifSecureChannel(final SecureChannelParameters scsParameters,
			final SecureChannelType scs) throws EncodingSecureChannelException,
			InvalidArgumentSecureChannelException,
			SecureChannelPoolException,
			InternalSecureChannelErrorException {
		// The handle is obtained under the shared lock; if olr throws one of the declared
		// exceptions, construction fails and no channel object exists to dispose.
		synchronized (BlackWhiteAPI.cryptoLock) {
			this.index = olr( scsParameters.getSCSuiteParametersForJni(),
					scsParameters.getContext(), scs.getId(), null, true, 1, 1L,
					1L, null, null, 1);
		}
	}

	/**
	 * Returns the boolean from pcf for this channel; onReceiveHandshakeMessage treats true as the
	 * ready state and only asks after isWaiting has returned false.
	 */
	protected boolean isReady() throws NotFoundSecureChannelException, SecureChannelPoolException {
		// The disposed check happens before the lock is taken, so a disposed channel fails fast
		// without calling pcf.
		if (this.index == NOT_INDEX){
			throw new NotFoundSecureChannelException("this secure channel has been disposed ");
		}
	synchronized ( BlackWhiteAPI.cryptoLock )  {
		return pcf(this.index, null, 1, null, null,
						true, true, null, true, null);
	}
	}

	@Override
	public void onReceiveHandshakeMessage(final byte[] message, final ISecureChannelCallBack callBack) {

		// The order matters: the message is consumed first, then the waiting state is tested
		// before the ready state. If waiting, exactly one message is popped and sent through
		// onContinueHandshake. If ready, a pending message is popped only when
		// hasHandshakeMessages says one exists, choosing between the two onReady overloads.
		try {
			doHandshake(message);
			if (isWaiting()) {
				callBack.onContinueHandshake(popHandshakeMessage());
			} else if (isReady()) {
				if(hasHandshakeMessages()) {
					callBack.onReady(popHandshakeMessage());
				} else {
					callBack.onReady();
				}
			} else {
				// A state that is neither waiting nor ready is reported as an internal error
				// through the callback rather than thrown.
				callBack.onError(new InternalSecureChannelErrorException("the secure channel state is neither READY nor IS_WAITING"));
			}
		} catch (SecureChannelPoolException e) {
			callBack.onError(e);
		} catch (NotFoundSecureChannelException e) {
			callBack.onError(e);
		} catch (SecureChannelFailedAuthenticationException e) {
			callBack.onError(e);
		} catch (NotSupportedSecureChannelSuiteException e) {
			callBack.onError(e);
		} catch (InternalSecureChannelErrorException e) {
			callBack.onError(e);
		} catch (NoAcceptedSecureChannelSuiteException e) {
			callBack.onError(e);
		} catch (NotSupportedVersionException e) {
			callBack.onError(e);
		} catch (InvalidArgumentSecureChannelException e) {
			callBack.onError(e);
		} catch (EncodingSecureChannelException e) {
			callBack.onError(e);
		} catch (AlreadyEstablishedSecureChannelException e) {
			callBack.onError(e);
		}
	}

	 

	/**
	 * Feeds one received message to ria for this channel. It returns nothing, so the outcome is
	 * read afterwards through isWaiting, isReady, hasHandshakeMessages and popHandshakeMessage.
	 */
	protected void doHandshake(final byte[] message) throws NotFoundSecureChannelException, SecureChannelPoolException, NoAcceptedSecureChannelSuiteException, SecureChannelFailedAuthenticationException, AlreadyEstablishedSecureChannelException, InternalSecureChannelErrorException, EncodingSecureChannelException, InvalidArgumentSecureChannelException, NotSupportedVersionException, NotSupportedSecureChannelSuiteException {
		if (this.index == NOT_INDEX){
			throw new NotFoundSecureChannelException("this secure channel has been disposed ");
		}
	synchronized ( BlackWhiteAPI.cryptoLock )  {

		ria(this.index, message, null, null, 1L, 1L, 1L);

	}
	}

	 

	/**
	 * Returns pwg's boolean for this channel; onReceiveHandshakeMessage uses true to mean another
	 * handshake message must be sent.
	 */
	protected boolean isWaiting() throws NotFoundSecureChannelException, SecureChannelPoolException {
		if (this.index == NOT_INDEX){
			throw new NotFoundSecureChannelException("this secure channel has been disposed ");
		}
	synchronized ( BlackWhiteAPI.cryptoLock )  {
			return pwg(this.index, 1, true, null, null, null, true, true, true);

	}
	}

	 

	/**
	 * Returns awx's boolean; it decides whether onReady receives a final message or none.
	 */
	protected boolean hasHandshakeMessages() throws NotFoundSecureChannelException, SecureChannelPoolException {

		if (this.index == NOT_INDEX){
			throw new NotFoundSecureChannelException("this secure channel has been disposed ");
		}
	synchronized ( BlackWhiteAPI.cryptoLock )  {
			return awx(this.index, true, 1,  null, 1L);

	}
	}

	 

	/**
	 * Returns the array from zxq for this channel. Within onReceiveHandshakeMessage it is only
	 * called after isWaiting or hasHandshakeMessages returned true.
	 */
	protected byte[] popHandshakeMessage() throws NotFoundSecureChannelException, SecureChannelPoolException, EncodingSecureChannelException {
		if (this.index == NOT_INDEX){
			throw new NotFoundSecureChannelException("this secure channel has been disposed ");
		}
	synchronized ( BlackWhiteAPI.cryptoLock )  {
			return zxq(this.index, 1L, null );

	}
	}

	 

	/**
	 * Returns uec's result for the given bytes; the disposed check comes first, so a disposed
	 * channel throws NotFoundSecureChannelException whatever data holds.
	 */
	@Override
	public byte[] wrap(final byte[] data) throws NotFoundSecureChannelException,

	SecureChannelPoolException, NotReadySecureChannelException,

	InvalidArgumentSecureChannelException,

	InternalSecureChannelErrorException,

	EncodingSecureChannelException {

		if (this.index == NOT_INDEX){

			throw new NotFoundSecureChannelException(

					"this secure channel has been disposed ");

		}

		synchronized ( BlackWhiteAPI.cryptoLock )  {

			return uec(this.index, data, 1L, null, null, 1L, 1, null, 1L);

		}
	}

	 

	/**
	 * Returns cqr's result for the given bytes; failed authentication and unsupported versions
	 * surface as the declared exceptions.
	 */
	@Override
	public byte[] unwrap(final byte[] data) throws NotFoundSecureChannelException,

	SecureChannelPoolException, NotReadySecureChannelException,

	InvalidArgumentSecureChannelException,

	SecureChannelFailedAuthenticationException,

	InternalSecureChannelErrorException,

	EncodingSecureChannelException, NotSupportedVersionException {

		if (this.index == NOT_INDEX){

			throw new NotFoundSecureChannelException(

					"this secure channel has been disposed ");

		}

		synchronized ( BlackWhiteAPI.cryptoLock )  {

			return cqr(this.index, data, null, 1, 1L, 1L, true, true, null, 1);

		}

	}

	 

	/**
	 * Passes the handle of the given ConfidentialData, not its contents, to qso.
	 */
	@Override
	public byte[] wrapConfidentialData(final ConfidentialData data) throws NotFoundSecureChannelException,

	SecureChannelPoolException, NotReadySecureChannelException,

	InvalidArgumentSecureChannelException,

	InvalidOperationSecureChannelException,

	InternalSecureChannelErrorException,

	EncodingSecureChannelException,
	ConfidentialDataPoolException {

		if (this.index == NOT_INDEX){

			throw new NotFoundSecureChannelException("this secure channel has been disposed ");

		}

		// This check follows the disposed check, so a null argument on a disposed channel yields
		// NotFoundSecureChannelException, not InvalidArgumentSecureChannelException.
		if (data == null){

			throw new InvalidArgumentSecureChannelException("The confidential data  is null.");

		}

		synchronized ( BlackWhiteAPI.cryptoLock )  {

			return qso(this.index, data.getHandle(), true, null, true, null);

		}
	}

	 

	/**
	 * The ConfidentialData is built inside the lock from the long handle fmp returns; the caller
	 * receives only that wrapper object.
	 */
	@Override
	public ConfidentialData unwrapConfidentialData(final byte[] data) throws NotFoundSecureChannelException,

	SecureChannelPoolException, NotReadySecureChannelException,

	InvalidArgumentSecureChannelException,

	NotSupportedVersionException,

	EncodingSecureChannelException,

	InvalidOperationSecureChannelException,

	SecureChannelFailedAuthenticationException,

	InternalSecureChannelErrorException,

	ConfidentialDataPoolException {

		if (this.index == NOT_INDEX){

			throw new NotFoundSecureChannelException("this secure channel has been disposed ");

		}

		synchronized ( BlackWhiteAPI.cryptoLock )  {

			final long confidentialDataHandle = fmp(this.index, data, 1);

			return new ConfidentialData(confidentialDataHandle);

		}
	}






	
	/**
	 * Mirrors wrapConfidentialData: disposed check, then null check, then the key's handle is
	 * passed to jot under the lock.
	 */
	@Override
	public byte[] wrapKey(final ICryptoKey key) throws NotFoundSecureChannelException,
    SecureChannelPoolException, NotReadySecureChannelException,
    InvalidArgumentSecureChannelException,
    InvalidOperationSecureChannelException,
    InternalSecureChannelErrorException,
    EncodingSecureChannelException {
      if (this.index == NOT_INDEX){
	  throw new NotFoundSecureChannelException("this secure channel has been disposed ");
      }
      if (key == null){
	  throw new InvalidArgumentSecureChannelException("The CryptoKey to wrap is null.");
      }
     synchronized ( BlackWhiteAPI.cryptoLock ) {
                    return jot(this.index, key.getHandle(), 1, 1L, true, 1L, null, 1);
	 }
     }

	 
    
    /**
     * The key handle returned by bnu is wrapped in a new CryptoKey, which is returned through the
     * ICryptoKey interface.
     */
    @Override
    public ICryptoKey unwrapKey(final byte[] data) throws NotFoundSecureChannelException,
                    SecureChannelPoolException, NotReadySecureChannelException,
                    InvalidArgumentSecureChannelException,
                    NotSupportedVersionException,
                    EncodingSecureChannelException,
                    InvalidOperationSecureChannelException,
                    InternalSecureChannelErrorException,
                    SecureChannelFailedAuthenticationException {
    	if (this.index == NOT_INDEX){
    		throw new NotFoundSecureChannelException("this secure channel has been disposed ");
    	}
    	synchronized ( BlackWhiteAPI.cryptoLock )  {
    	    final long cryptoKeyHandle = bnu(index, data, null, 1L,1, null, null, null);
    	    return new CryptoKey(cryptoKeyHandle);
    	}
        }
	



	/**
	 * Can be called repeatedly: the test and the reset happen together under the lock, so veo runs
	 * at most once per handle, and later calls do nothing and throw nothing.
	 */
	@Override
	public void dispose() {
		synchronized ( BlackWhiteAPI.cryptoLock )  {
			if (this.index != NOT_INDEX){
				veo(this.index, 1L);
				this.index = NOT_INDEX;
			}
		}
	}
	
	/**
	 * Static and independent of any channel instance. It passes the suite parameters and
	 * messageCheck to llc, and the declared exceptions are its only way of reporting a problem,
	 * since it returns nothing. Unlike the instance methods, it runs without taking cryptoLock.
	 */
	public static void checkSCParameters(final SecureChannelParameters parameters, final byte[] messageCheck) throws EncodingSecureChannelException,
					InvalidArgumentSecureChannelException, NotSupportedSecureChannelSuiteException{
		llc(parameters.getSCSuiteParametersForJni(),  messageCheck,
	               1L,
	               true,  true, true,1L,1,null,1L, null);	
	}

	/**
	 * Passes these twelve exception classes, in this order, to the inherited pwo.
	 * NotFoundSecureChannelException is not among them; this class creates that exception itself
	 * in its guards.
	 */
	public static void initSecureChannelExceptions() {

		pwo(
						
													NoAcceptedSecureChannelSuiteException.class,
													SecureChannelFailedAuthenticationException.class,

													AlreadyEstablishedSecureChannelException.class,
													InternalSecureChannelErrorException.class,
													InvalidArgumentSecureChannelException.class,
													NotSupportedVersionException.class,
													NotSupportedSecureChannelSuiteException.class,
													EncodingSecureChannelException.class,
													InvalidOperationSecureChannelException.class,
													NotReadySecureChannelException.class,
													SecureChannelPoolException.class,
													ConfidentialDataPoolException.class

		
		);
	}

}
