/*
 * Manages one safe as a state machine over SafeState, built from a key-pair store and an address
 * obtained from hxu. Construction checks the store for a key, generates one if none exists
 * (optionally a test pair with a chosen end date), then loads it. Loading passes the alias, a
 * panic callback and the safe type to hxu.rxd and keeps the returned address, moving to READY, or
 * to EXPIRED once the pair's validity has passed. Every data operation requires READY, passes
 * address to an hxu call while holding BlackWhiteAPI.cryptoLock, and returns that call's result.
 * dispose, reset and reinit move between states through setState, so registered listeners see the
 * old and new names.
 */
package com.talnora.fpl.ita.secu.bw.client;

import android.content.Context;
import android.util.Log;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.talnora.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.talnora.fpl.ita.secu.bw.client.safe.SafeState;
import com.talnora.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.BlockedSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.FailedIntegritySafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalCryptoSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalEncodingSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalErrorSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalInitSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InvalidArgumentSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.WrongKeysetSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.key.IKeySafeManager;
import com.talnora.fpl.ita.secu.bw.client.safe.key.MediumKeySafeManager;
import com.talnora.fpl.ita.secu.bw.client.safe.panic.IPanicManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xts.hxu;

public final class SafeAPI extends hxu implements ISafeAPI {
	
	/**
	 * Order matters: wrappedDataStatus turns the int from hxu.gzx into a constant by ordinal, so 0
	 * is BEFORE_3_5, 1 is DATA_USABLE and 2 is DIFFERENT_KEYSET; reordering or inserting constants
	 * changes that mapping.
	 */
	static public enum DataMigrationState {
		BEFORE_3_5, // the keyset stored in this data is before 3.5
		DATA_USABLE, //the keyset is a previous keyset, it is possible to use it on current api
		DIFFERENT_KEYSET; //the keyset can not be used at all
	}

	@Deprecated
	SafeAPI(Context PArg, SafeType PType, Calendar endValidity) throws SafeStateException {
		this(PArg, PType,endValidity,null);
	}
	/**
	 * A null or empty safeName selects the manager's default constructor. Transitions here go
	 * through setState, but the listener list is still empty, so no listener sees them; callers
	 * read getState() afterwards, normally READY, EXPIRED, ERROR or BLOCKED.
	 */
	SafeAPI(Context PArg, SafeType PType, Calendar endValidity,String safeName) throws SafeStateException {
		safeType = PType;
		END_VALIDITY = null;
		if (safeName != null && !safeName.isEmpty())
			keySafeManager=new MediumKeySafeManager(PArg,safeName);
		else
			keySafeManager=new MediumKeySafeManager(PArg);
		final SafeState initialState=getInitialState();
		state=initialState;
		// A test end date is accepted only when no key pair exists yet, because only initialize
		// uses it, when it generates a fresh pair; an existing key makes this throw before the
		// panic callback is built.
		if (endValidity!=null) {
			if (state!=SafeState.NOT_READY)
				throw new SafeStateException("GENERATE_TEST_KEYPAIR", state);
			else
				END_VALIDITY=endValidity;
		}
		// The callback reads the state when it runs, not when it is created. In NOT_READY or
		// INITIALIZED it returns without touching the store. In READY, ERROR or EXPIRED it unloads
		// and sets address to -1. In any other state, such as BLOCKED, it only logs. Apart from
		// the early returns, it then deletes the key pair and moves to NOT_READY.
		panicManager=new IPanicManager() {
			
			@Override
			public void internalPanic() {
				switch (state) {
				case NOT_READY:
					return ;
				case INITIALIZED:
					return ;
				case READY:
				case ERROR:
				case EXPIRED:
					keySafeManager.unload();
					address=-1;
					break;
				default :
					Log.w("SAFE_API", "SafeAPI.internal panic (in) state = " + getState());
				}
				keySafeManager.removeKeyPair();
				setState(SafeState.NOT_READY);
			}
		};
		
		// The callback has to be assigned before this point, because load passes it to hxu.rxd.
		if (initialState == SafeState.NOT_READY)
			initialize();
		
		// Only INITIALIZED still needs a load; neither getInitialState nor initialize can produce
		// READY, and ERROR or BLOCKED leave pendingException set for getPendingException.
		switch (state) {
		case INITIALIZED:
			load();
			break;
		case READY:
			break;
		case ERROR:
		case BLOCKED:
			break;
		default:
			Log.w("SAFE_API", "SafeAPI constructor invalid state " + getState());
		}
	}
	
	private SafeType safeType;
	/**
	 * Set from hxu.rxd in load and passed to every hxu call; it is 0 until the first successful
	 * load and -1 after dispose or after a panic that unloads.
	 */
	private long address;
	private SafeState state=SafeState.NOT_READY;
	private Calendar END_VALIDITY=null;
	private List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();
	private IKeySafeManager keySafeManager;
	private IPanicManager panicManager;
	/**
	 * Written only when a transition catches BlockedSafeException or InternalInitSafeException and
	 * never set back to null here, so after a later successful transition it still holds the
	 * earlier exception.
	 */
	private Exception pendingException = null;
	
	public void addChangeListener(final PropertyChangeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Listeners run in registration order on the caller's thread, each with a new event whose
	 * source is this safe; a listener that throws stops the rest and propagates out of setState.
	 */
	private void notifyListeners(final Object object, final String property, final String oldValue, final String newValue) {
		for (final PropertyChangeListener name : listeners) {
			name.propertyChange(new PropertyChangeEvent(this, property,
					oldValue, newValue));
		}
	}

	/**
	 * @return the address
	 */
	@Override
	public long getIndex() {
		return address;
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#getPublicKey()
	 */
	@Override
	public byte[] getPublicKey() throws SafeStateException {
		// INITIALIZED is enough because the pair exists once it is generated, even before load
		// obtains an address.
		if ((state == SafeState.READY)||(state == SafeState.INITIALIZED))
			return keySafeManager.getPublicKey();
		else
			throw new SafeStateException("GET_PUBLIC_KEY",getState());
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#getValidityEnd()
	 */
	@Override
	public Date getValidityEnd() throws SafeStateException {
		// EXPIRED is accepted too, so the end date that load compared against stays readable.
		if ((state == SafeState.READY)||(state == SafeState.INITIALIZED)||(state == SafeState.EXPIRED))
			return keySafeManager.getKeypairValidity();
		else
			throw new SafeStateException("GET_PUBLIC_KEY",getState());
	}
	
	/**
	 * Reads only the store: an existing key gives INITIALIZED and none gives NOT_READY, while a
	 * failure gives BLOCKED or ERROR with the exception kept.
	 */
	private SafeState getInitialState() {
		try {
			boolean b= keySafeManager.containsKey();
			if (b)
				return SafeState.INITIALIZED;
			else
				return SafeState.NOT_READY;
		} catch (BlockedSafeException e) {
			pendingException = e;
			return SafeState.BLOCKED;
		} catch (InternalInitSafeException e) {
			pendingException = e;
			return SafeState.ERROR;
		}
	}
	
	private void initialize() {
		if (state != SafeState.NOT_READY)
			Log.w("SAFE_API", "SafeAPI.initialize() : SafeState should be " + SafeState.NOT_READY + " instead of " + getState());
		try {
			// Without a test date a normal pair is generated; otherwise the manager is cast to
			// MediumKeySafeManager, which the constructor creates in both branches, so that
			// generateTestKeyPair can be called.
			if(END_VALIDITY==null)
				keySafeManager.generateKeyPair();
			else
				((MediumKeySafeManager)keySafeManager).generateTestKeyPair(END_VALIDITY);
			setState(SafeState.INITIALIZED);
		} catch (BlockedSafeException e) {
			pendingException = e;
			setState(SafeState.BLOCKED);
		} catch (InternalInitSafeException e) {
			pendingException = e;
			setState(SafeState.ERROR);
		}
	}
	
	private void load() {
		if (state != SafeState.INITIALIZED)
			Log.w("SAFE_API", "SafeAPI.initialize() : SafeState should be " + SafeState.INITIALIZED + " instead of " + getState());		
		
		// The time is taken before loading and the comparison is strict: a pair whose validity end
		// equals this instant still loads as READY.
		final Date currentHour=Calendar.getInstance().getTime();
		try {
			keySafeManager.load();
			if (currentHour.after(keySafeManager.getKeypairValidity())) {
				setState(SafeState.EXPIRED);
			} else {
				// Reflection supplies the first public method reported for IPanicManager, which is
				// passed to hxu.rxd along with the callback object itself.
				final Method aMethod = IPanicManager.class
					.getMethods()[0];
				// rxd and llk run inside one hold of the shared lock, so no other hxu call on any
				// safe can run between obtaining the address and the llk call.
				synchronized (BlackWhiteAPI.cryptoLock) {
					address=hxu.rxd(keySafeManager.getAlias(), panicManager,
							safeType.getId(), aMethod, 1, 1, 1, null, 1, 1);
					hxu.llk(address, true, 1, true, 1, null, 1, true, 1);
				}
				setState(SafeState.READY);
			}
		} catch (BlockedSafeException e) {
			pendingException = e;
			setState(SafeState.BLOCKED);
		} catch (InternalInitSafeException e) {
			pendingException = e;
			setState(SafeState.ERROR);
		}
	}

	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#dispose()
	 */
	@Override
	public void dispose() throws SafeStateException {
		// Only READY releases the address with hxu.wgh and drops back to INITIALIZED, where
		// getPublicKey still works but every data operation throws. ERROR, EXPIRED and BLOCKED
		// unload the key and clear the address but keep their state.
		switch (state) {
		case READY:
			synchronized (BlackWhiteAPI.cryptoLock) {
				hxu.wgh(address, 1, null, null, null, 1);
			}
			keySafeManager.unload();
			address=-1;
			setState(SafeState.INITIALIZED);
			break;
		case ERROR:
		case EXPIRED:
		case BLOCKED:
			keySafeManager.unload();
			address=-1;
			break;
		case NOT_READY :
		case INITIALIZED :
			break;
		default:
			throw new SafeStateException("DISPOSE",getState());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#reset()
	 */
	@Override
	public void reset() throws SafeStateException  {
		// From READY, dispose first fires INITIALIZED and this then fires NOT_READY, so listeners
		// get two events; ERROR and EXPIRED give one. BLOCKED unloads but stays BLOCKED and keeps
		// its key pair.
		switch (state) {
		case READY:
		case ERROR:
		case EXPIRED:
			dispose();
			keySafeManager.removeKeyPair();
			setState(SafeState.NOT_READY);
			break;
		// No address exists here, so the pair is removed and unloaded directly rather than through
		// dispose.
		case INITIALIZED:
			keySafeManager.removeKeyPair();
			keySafeManager.unload();
			setState(SafeState.NOT_READY);
			break;
		case BLOCKED:
			keySafeManager.unload();
			break;
		case NOT_READY :
			break;
		default:
			throw new SafeStateException("RESET",getState());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#reinit()
	 */
	@Override
	public void reinit() throws SafeStateException  {
		// Only NOT_READY is accepted, so a caller in any other state must reset first; load runs
		// only when generation reached INITIALIZED, and BLOCKED or ERROR are left as they are.
		switch (state) {
		case NOT_READY :
			initialize();
			if (state == SafeState.INITIALIZED)
				load();
			return;
		default:
			throw new SafeStateException("REINIT",getState());
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#checkKey(byte[])
	 */
	@Override
	public boolean checkKey(byte[] publicKey) {
		return keySafeManager.checkKey(publicKey);
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#wrap(byte[])
	 */
	@Override
	public byte[] wrap(byte[] clearData) throws InvalidArgumentSafeException,
			InternalEncodingSafeException, SafeStateException, SafeException {
		// The READY check means address came from a successful load; the returned bytes are
		// whatever hxu.ays produces for that address and the input.
		if (state != SafeState.READY) throw new SafeStateException("WRAP",getState());
		synchronized (BlackWhiteAPI.cryptoLock) {
			return hxu.ays(
					address, //safe
					clearData, //indat
					true, //iiv
					1, //ialgo
					1, //isizein
					true, //iproc
					1, //ikey
					true, //isizekey
					null, //inonce
					true, //isizenonce
					null); //iehead 
		}
	}
	
/* (non-Javadoc)
 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#unWrap(byte[])
 */
	@Override
	public byte[] unWrap(byte[] encryptedData)
			throws InvalidArgumentSafeException, InternalEncodingSafeException,
			SafeStateException, FailedIntegritySafeException, SafeException {
		if (state != SafeState.READY) throw new SafeStateException("UNWRAP",getState());
		synchronized (BlackWhiteAPI.cryptoLock) {
			return hxu.pny
				(	address,//isafe 
					encryptedData,//indat
					true,//iiv
					true,//ialgo
					1,//isizeout
					1,//icipher
					null,//inonce
					1,//isizenonce
					true,//isizecipher
					1);//istart
		}
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#wrapKey(com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey)
	 */
	@Override
	public byte[] wrapKey(final ICryptoKey reference) throws InvalidArgumentSafeException,
			InternalEncodingSafeException, SafeStateException, SafeException {
		// Both checks run before the shared lock is taken, so a wrong state or a null key fails
		// without waiting on other safes.
		if (state != SafeState.READY) throw new SafeStateException("WRAP_KEY",getState());
		if (reference == null)
			throw new InvalidArgumentSafeException("The CryptoKey to wrap is null.");
		synchronized (BlackWhiteAPI.cryptoLock) {
			return hxu.uhb
				(	address,//isafe 
					reference.getHandle(),//ikeyref
					true,//irefv
					true,//ialgo
					1,//isizeout
					null,//icipher
					1,//isizecipher
					null,//inonce
					1,//isizenonce
					null,//ihead
					1,//isizehead
					1);//istart
		}
	}
	
/* (non-Javadoc)
 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#unWrapKey(byte[])
 */
	@Override
	public ICryptoKey unWrapKey(byte[] encryptedKey)
			throws InvalidArgumentSafeException, InternalEncodingSafeException,
			SafeStateException, FailedIntegritySafeException, SafeException {
		if (state != SafeState.READY) throw new SafeStateException("UNWRAP_KEY",getState());
		long handle;
		synchronized (BlackWhiteAPI.cryptoLock) {
			handle = hxu.ybl
				(	address,//isafe 
					encryptedKey,//indat
					1,//isizein
					1);//istart
		}
		// The long from hxu.ybl becomes the handle of a new CryptoKey, the same kind of handle
		// that wrapKey reads back with getHandle.
		return new CryptoKey(handle);
	}
	
/* (non-Javadoc)
 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#panic()
 */
	@Override
	public void panic() throws SafeException {
		// Outside READY the callback runs directly: from NOT_READY or INITIALIZED this does
		// nothing, and from ERROR, EXPIRED or BLOCKED it deletes the key pair and ends in
		// NOT_READY. In READY only hxu.dml is called, and the state is not changed here.
		if (state != SafeState.READY) {
			panicManager.internalPanic();
		} else {
			synchronized (BlackWhiteAPI.cryptoLock) {
				hxu.dml
					(address, //instance
					 null, //otoken
					 1, //isizetokenmax
					 true, //iproc
					 1, //isleep
					 1, //iloop
					 1);//istart
			}
		}
	}
		
	static private void cleanKs() {
		MediumKeySafeManager.removeAllKeyPairs();
	}

	/**
	 * The previous state is captured before the assignment so each SAFE_STATE event carries the
	 * old and new names; listeners are notified even when the state does not change.
	 */
	private void setState(final SafeState PState) {
		SafeState PrevState = this.state;
		state=PState;
		notifyListeners(this, "SAFE_STATE", PrevState.toString(), state.toString());
	}
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#getState()
	 */
	@Override
	public SafeState getState() {
		return state;
	}
	
	/**
	 * Static and uses no instance state: it hands the safe exception classes to hxu.srg under the
	 * shared lock.
	 */
	public static void initSafeExceptions() {
		synchronized (BlackWhiteAPI.cryptoLock) {
			hxu.srg(FailedIntegritySafeException.class,
					InternalCryptoSafeException.class,
					InternalEncodingSafeException.class,
					InternalErrorSafeException.class,
					InternalInitSafeException.class,
					InvalidArgumentSafeException.class, SafeException.class,
					WrongKeysetSafeException.class, 1, 1, 1, null, true,
					null, 1);
		}
	}

	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#reset(com.talnora.fpl.ita.secu.bw.client.safe.ISafeCallBack)
	 */
	@Override
	public void reset(ISafeCallBack back) throws SafeException {
		// Makes the same transitions as reset(), plus onNotReady after each move to NOT_READY.
		// NOT_READY and BLOCKED return without a callback, and back is dereferenced only in the
		// other branches.
		switch (state) {
		case READY:
			dispose();
			keySafeManager.removeKeyPair();
			setState(SafeState.NOT_READY);
			back.onNotReady(this);
			break;
		case ERROR:
			dispose();
			keySafeManager.removeKeyPair();
			setState(SafeState.NOT_READY);
			back.onNotReady(this);
			break;
		case EXPIRED:
			dispose();
			keySafeManager.removeKeyPair();
			setState(SafeState.NOT_READY);
			back.onNotReady(this);
			break;
		case INITIALIZED:
			keySafeManager.removeKeyPair();
			keySafeManager.unload();
			setState(SafeState.NOT_READY);
			back.onNotReady(this);
			break;
		case NOT_READY :
			break;
		case BLOCKED :
			keySafeManager.unload();
			break;
		default:
			throw new SafeStateException("RESET",getState());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI#reinit(com.talnora.fpl.ita.secu.bw.client.safe.ISafeCallBack)
	 */
	@Override
	public void reinit(ISafeCallBack back) throws SafeException  {
		switch (state) {
		case NOT_READY :
			initialize();
			if (state == SafeState.INITIALIZED)
				load();
			// Each outcome maps to one callback. INITIALIZED is reported through onNotReady, like
			// NOT_READY, and ERROR wraps pendingException as the cause when one exists.
			switch (state) {
			case NOT_READY :
				back.onNotReady(this);
				break;
			case INITIALIZED :
				back.onNotReady(this);
				break;
			case EXPIRED :
				back.onExpired(this);
				break;
			case ERROR :
				if (pendingException != null)
					back.onUnexpectedError(this, new SafeException("Unexpected error.",pendingException));
				else
					back.onUnexpectedError(this, new SafeException("Unexpected error."));
				break;
			case READY :
				back.onReady(this);
				break;
			case BLOCKED :
				back.onBlocked(this);
				break;
			default:
				throw new SafeStateException("RESET",getState());
			}
			return;
		default:
			throw new SafeStateException("REINIT",getState());
		}		
	}
	
	/**
	 * Returns the Exception that may have been thrown during the transition state.
	 * 
	 * @return an Exception or null if no pending Exception was thrown
	 */
	public Exception getPendingException() {
		return pendingException;
	}

	@Override
	public byte[] backupKeystoreResponse() 
			throws SafeStateException, InternalErrorSafeException,
			SafeException {
		if (state != SafeState.READY) throw new SafeStateException("BACKUP_KS_RESPONSE",getState());
		synchronized (BlackWhiteAPI.cryptoLock) {
			byte[] aRes = hxu.erm
				(address,//isafe 
					 1,//istart
					 1,//isleep
					 true,//iproc
					 1);//iloop
			return aRes;
		}
	}
	
	@Override
	public byte[] migrateData(final ICryptoKey importKey,final byte[] PIndat)
			throws SafeStateException, InvalidArgumentSafeException,
			WrongKeysetSafeException, InternalErrorSafeException,
			InternalCryptoSafeException, SafeException {
		if (state != SafeState.READY) throw new SafeStateException("MIGRATE_DATA",getState());
		// Only importKey is null-checked; PIndat goes to hxu.ifr as given.
		if (importKey == null)
			throw new InvalidArgumentSafeException("The safe key is null.");
		synchronized (BlackWhiteAPI.cryptoLock) {
			byte[] aRes = hxu.ifr
				(	address,//isafe 
					importKey.getHandle(),//ihandle
					PIndat,//indat
					1,//idecrypt
					true,//idecryptv
					1,//ikey
					null,//ikeyv
					null,//ihead
					null,//iheadv
				    1,//ieraseini
				    1);//iinidat
			return aRes;
		}
	}
	
	@Override
	public byte[] migrateKey(final ICryptoKey importKey,final ICryptoKey decryptKey,final byte[] PIndat)
			throws SafeStateException, InvalidArgumentSafeException,
			WrongKeysetSafeException, InternalErrorSafeException,
			InternalCryptoSafeException, SafeException {
		if (state != SafeState.READY) throw new SafeStateException("MIGRATE_KEY",getState());
		if (importKey == null)
			throw new InvalidArgumentSafeException("The safe key is null.");
		// Both keys are checked before the lock, importKey first, so when both are null the
		// message names the import key.
		if (decryptKey == null)
			throw new InvalidArgumentSafeException("The safe key encrypt key is null.");
		
		synchronized (BlackWhiteAPI.cryptoLock) {
			byte[] aRes = hxu.gla
				(	address,//isafe 
					importKey.getHandle(),//ihandle
					decryptKey.getHandle(),//iencryptkey
					PIndat,//indat
					true,//idecrypt
					1,//idecryptv
					1,//ikey
					true,//ikeyv
					1,//ieraseini
					null,//iinidat
					1);//istart
			return aRes;
		}
	}
	
	@Override
	public DataMigrationState wrappedDataStatus(final byte[] PIndat) throws SafeStateException, InvalidArgumentSafeException,
			InternalEncodingSafeException, InternalErrorSafeException {
		if (state != SafeState.READY) throw new SafeStateException("WRAPPED_DATA_STATUS",getState());
		int aRes;
		synchronized (BlackWhiteAPI.cryptoLock) {
			aRes = hxu.gzx
				(	address,//isafe 
					PIndat,//indat
					1,//istart
					null,//imaxoid
					null,//ishared
					1,//ikey
					1,//ivkey
					1,//ihead
					null);//iheadv
		}
		// The int is used directly as an ordinal: for example, 1 yields DATA_USABLE, while a
		// negative value or 3 and above throws ArrayIndexOutOfBoundsException rather than a safe
		// exception.
		return DataMigrationState.values()[aRes];
	}
}
