package com.talnora.fpl.ita.secu.bw.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.getkeepsafe.relinker.ReLinker;
import com.talnora.fpl.ita.secu.bw.client.channel.IMasterSecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParameters;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoAPI;
import com.talnora.fpl.ita.secu.bw.client.exceptions.AlreadyLoadedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.NoCompromisesException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.NotInitializedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.NotLoadedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.PanickedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.talnora.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.talnora.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;
import com.talnora.fpl.ita.secu.bw.client.services.IsolatedService;
import com.talnora.fpl.ita.secu.bw.client.trc.TRCUtils;

import java.io.UnsupportedEncodingException;

import hra.nzs;

/**
 * Allows the interaction with the BlackWhite library
 *
 *
 */
public final class BlackWhiteAPI extends nzs {
    
    private static int callCounter;
    /**
     * Logger of this class
     */
    private final static BWLogger logger = BWLogger.getLogger(BlackWhiteAPI.class);

    /**
     * The internal BW state
     */
    private static BWState internalState = BWState.NOT_LOADED;

    /**
     * internal synchronization lock
     */
    static final Object lock = new Object();

    /**
     * Lock held by every native crypto, safe and secure channel call
     */
    static final Object cryptoLock = new Object();

    private static Context appContext;

    private static boolean isPanicked = false;
	private static int errorCode;

    private static boolean serviceBound = false;

    private static ServiceConnection magiskConnection;


    static {
		errorCode = 1;
        initKeyChars();
		int i1 = callCounter + 79;
		errorCode = i1 % 128;
		if (i1 % 2 != 0) {
		}
    }

    private static char[] keyChars;

    /**
     * Is this library initialized
     *
     * @return
     */
    public static boolean isInitialized() {
		int m = callCounter + 37;
		errorCode = m % 128;
		boolean equals = (m % 2 == 0 ? 0 : 1) != 0 ? BWState.INITIALIZED.equals(internalState) : BWState.INITIALIZED.equals(internalState);
		if (m % 2 == 0) {
			Object[] arrayOfObject = null;
			int j = arrayOfObject.length;
		}
		int n = callCounter + 103;
		errorCode = n % 128;
		if ((n % 2 != 0 ? 53 : 98) == 53) {
			return equals;
		}
	    try {
		    Object[] arrayOfObject = null;
	        int j = arrayOfObject.length;
	    } finally {
	    }
	    return equals;
    }

    /**
     * Is this library in panic mode
     *
     * @return
     */
    public static boolean isPanicked() {
		int i1 = errorCode + 93;
		callCounter = i1 % 128;
		boolean equals = (i1 % 2 != 0 ? 59 : 13) != 59 ? BWState.PANICKED.equals(internalState) : BWState.PANICKED.equals(internalState);
		if (i1 % 2 != 0) {
			try {
				Object[] arrayOfObject = null;
				int j = arrayOfObject.length;
			} finally {
			}
		}
		return equals;
    }

    /**
     * Is this library loaded
     *
     * @return
     */
    public static boolean isLoaded() {
		boolean result = !BWState.NOT_LOADED.equals(internalState);
		if (!result)
	    {
			return false;
	    }
		int i1 = errorCode + 125;
		callCounter = i1 % 128;
		if (i1 % 2 != 0) {
		}
		int i2 = errorCode + 91;
		callCounter = i2 % 128;
		if ((i2 % 2 != 0 ? 1 : 0) != 1) {
			return result;
		}
	    try {
			Object localObject = null;
			localObject.hashCode();
	    } finally {
	    }
		return result;
    }

    private static ICryptoAPI cryptoInstance = null;

    /**
     * Get the cryptographic services
     *
     * @return ICryptoAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     */
    public static ICryptoAPI getCryptoInstance() throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException {
        checkInitialized();
        if (cryptoInstance == null) {
			CryptoAPI i = new CryptoAPI();
	        cryptoInstance = i;
			int i1 = callCounter + 119;
			errorCode = i1 % 128;
			if (i1 % 2 != 0) {
			}
	        return cryptoInstance;
	    }
		int i1 = errorCode + 61;
		callCounter = i1 % 128;
		if ((i1 % 2 != 0 ? 12 : 4) == 4) {
			return cryptoInstance;
		}
	    try {
			Object[] arrayOfObject = null;
			int j = arrayOfObject.length;
	    } finally {
	    }
	    return cryptoInstance;
    }

    /**
     * Get a safe instance without attaching it to persistent storage
     *
     * @param safeType
     * @return ISafeAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SafeStateException
     */
    public static ISafeAPI getSafeInstance(SafeType safeType) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SafeStateException
    {
		int i1 = callCounter + 21;
		errorCode = i1 % 128;
        ISafeAPI r = getSafeInstance(safeType,null);
		int i2 = errorCode + 119;
		callCounter = i2 % 128;
		if (i2 % 2 != 0) {
			Object[] arrayOfObject = null;
			int j = arrayOfObject.length;
		}
        return r;
    }

    /**
     * Get a safe instance
     *
     * @param safeType
     * @param safeName null if not persistent, or the name of the local file
     * @return ISafeAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SafeStateException
     */
    public static ISafeAPI getSafeInstance(SafeType safeType, String safeName) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SafeStateException
    {
        checkInitialized();
        ISafeAPI r = new SafeAPI(appContext,safeType,null,safeName);
		int i1 = errorCode + 7;
		callCounter = i1 % 128;
		if (i1 % 2 != 0) {
		}
        return r;
    }

    /**
     * Get a slave secure channel instance
     *
     * @param secureChannelParameters
     * @return
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SecureChannelErrorException
     */
    public static ISecureChannel getSlaveSecureChannelInstance(SecureChannelParameters secureChannelParameters) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SecureChannelErrorException {
		ISecureChannel localISecureChannel1;

	    int i1 = callCounter + 55;
	    errorCode = i1 % 128;
	    if (i1 % 2 == 0) {
		    checkInitialized();
		    localISecureChannel1 = SecureChannel.getNewSlaveSecureChannel(secureChannelParameters);
		    int i2 = 97 / 0;
	    } else {
		    checkInitialized();
		    localISecureChannel1 = SecureChannel.getNewSlaveSecureChannel(secureChannelParameters);
	    }
		int i2 = callCounter + 85;
		errorCode = i2 % 128;
		if (i2 % 2 != 0) {
		}
		return localISecureChannel1;
    }

    /**
     * Get a master secure channel instance
     *
     * @return
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SecureChannelErrorException
     */
    public static IMasterSecureChannel getMasterSecureChannelInstance(SecureChannelParameters secureChannelParameters) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SecureChannelErrorException	{
		int i1 = callCounter + 95;
		errorCode = i1 % 128;
		if (i1 % 2 != 0) {
		}
        checkInitialized();
		IMasterSecureChannel local1 = SecureChannel.getNewMasterSecureChannel(secureChannelParameters);
		int i2 = callCounter + 3;
		errorCode = i2 % 128;
		if (i2 % 2 != 0) {
		}
	    return local1;
	}

    /**
     * Get the TRC Instance
     *
     * @return TRCAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     */
    public static TRCAPI getTrcInstance() throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException {
		int i1 = errorCode + 115;
		callCounter = i1 % 128;
		if (i1 % 2 != 0) {
		}
		checkInitialized();
		TRCAPI localTRCAPI = TRCAPI.instance;
		int i2 = errorCode + 57;
		callCounter = i2 % 128;
		if ((i2 % 2 != 0 ? 94 : 7) != 94) {
			return localTRCAPI;
		}
	    try {
			Object localObject = null;
			localObject.hashCode();
	    } finally {
	    }
	    return localTRCAPI;
    }

    /**
     * Get the compromises detected by the TRC
     *
     * @throws NoCompromisesException no compromise available
     * @throws NotLoadedBlackWhiteAPIException BW api not loaded
     * @throws NotInitializedBlackWhiteAPIException BW not initialized
     */
    public static int[] getCompromises() throws NoCompromisesException, NotLoadedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException
    {
		int i1 = errorCode + 13;
		callCounter = i1 % 128;
		if (i1 % 2 != 0) {
		}
		if (!isLoaded()) {
			throw new NotLoadedBlackWhiteAPIException(logger);
		}
		if ((isPanicked ? 9 : 10) == 9) {
			int i2 = callCounter + 103;
			errorCode = i2 % 128;
			int[] localObject1;
			if ((i2 % 2 == 0 ? 1 : 0) != 0) {
				localObject1 = TRCAPI.instance.getCompromises();
				Object[] localObject2 = null;
				int j = localObject2.length;
			} else {
				localObject1 = TRCAPI.instance.getCompromises();
			}
			int i3 = callCounter + 41;
			errorCode = i3 % 128;
			if (i3 % 2 != 0) {
			}
			return localObject1;
		}
		throw new NotInitializedBlackWhiteAPIException(logger);
    }

    /**
     * Wraps and encrypts an error report
     *
     * @param clearErrorReport error report in clear
     * @return a transportable encrypted string
     * @throws NotLoadedBlackWhiteAPIException BW api not loaded
     * @throws NotInitializedBlackWhiteAPIException BW not initialized
     */
    public static String getEncryptedReport(byte[] clearErrorReport) throws NotLoadedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, PanickedBlackWhiteAPIException
    {
		int i1 = callCounter + 33;
		errorCode = i1 % 128;
        if ((i1 % 2 == 0 ? 84 : 49) == 84) {
			boolean bool = isLoaded();
	        Object[] localObject = null;
			int j = localObject.length;
			if (!bool) {
				throw new NotLoadedBlackWhiteAPIException(logger);
			}
	    } else if (!isLoaded()) {
			throw new NotLoadedBlackWhiteAPIException(logger);
	    }
		if ((isPanicked ? 62 : 15) != 62) {
			throw new NotInitializedBlackWhiteAPIException(logger);
		}
		int i2 = errorCode + 53;
		callCounter = i2 % 128;
		if (i2 % 2 != 0) {
		}
		String localObject1 = TRCAPI.instance.getEncryptedReport(clearErrorReport);
		int i3 = errorCode + 63;
		callCounter = i3 % 128;
		if ((i3 % 2 != 0 ? 1 : 0) == 1) {
			Object[] str = null;
			int j = str.length;
		}
	    return localObject1;
    }

    /**
     * Init the BW library
     * @param context App Context
     * @return false in case of errors
     * @throws PanickedBlackWhiteAPIException the API is panicked
     * @throws NotLoadedBlackWhiteAPIException the API is not loaded yet
     */
    public static boolean init(Context context) throws PanickedBlackWhiteAPIException, NotLoadedBlackWhiteAPIException {
		synchronized (BlackWhiteAPI.class) {
			checkLoaded();
			if (isInitialized())
			{
				return getBootValue();
			}

			loadMagiskServiceDetector(context);

			boolean result = nzs.vmh(context,1L,null,1);
			//regardless the result, passing by here it means init is called
			isPanicked = true;
			

			if (result)
			{
				//all encryption data init
				CryptoAPI.initCryptoExceptions();
				SafeAPI.initSafeExceptions();
				NatifSecureChannel.initSecureChannelExceptions();
				ConfidentialData.initConfidentialDataExceptions();

				internalState = BWState.INITIALIZED;
			}
			appContext=context;
			return result;
		}
    }

    /**
     * Return the value of the boot bit
     *
     * @return false if the API is not initialized
     */
    public static boolean getBootValue()
    {
		int i1 = callCounter + 43;
		errorCode = i1 % 128;
		if (i1 % 2 != 0) {
		}
		if (!isInitialized()) {
			int i2 = callCounter + 15;
			errorCode = i2 % 128;
			if (i2 % 2 != 0) {
			}
			return false;
		}
		return nzs.mch(null,null,1);
    }

    /**
     * Load the native library from App context
     *
     * @param context App Context
     * @return TRUE if the API is loaded (and the CPU is supported).
     * @throws AlreadyLoadedBlackWhiteAPIException the API is already loaded
     */
    public static boolean loadAsynch(Context context, ReLinker.LoadListener loadListener) throws AlreadyLoadedBlackWhiteAPIException {
		int i1 = errorCode + 17;
		callCounter = i1 % 128;
		if (i1 % 2 != 0) {
		}
		if (!isAbiAllowed()) {
			int i2 = errorCode + 119;
			callCounter = i2 % 128;
			if ((i2 % 2 != 0 ? 1 : 0) != 0) {
			}
			logger.info(decryptString(new int[0],"",true).intern());
		} else {
			if (isLoaded()) {
				throw new AlreadyLoadedBlackWhiteAPIException(logger);
		    }
			int i3 = callCounter + 93;
			errorCode = i3 % 128;
			ReLinker.loadLibrary(context, "", loadListener);
			internalState = BWState.LOADED;
		}
	    return isLoaded();
    }

    public static void loadMagiskServiceDetector(Context c) {
        final IIsolatedService[] iIsolatedService = new IIsolatedService[1];
        magiskConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName className,
                IBinder service) {
                iIsolatedService[0] = IIsolatedService.Stub.asInterface(service);
                int MagiskPresent = TRCUtils.BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__ERROR;
                try {
                    MagiskPresent = iIsolatedService[0].isMagiskPresent();
                } catch (Exception e) {
                    // keep the error status
                }
                TRCUtils.setMres(MagiskPresent);
            }

            @Override
            public final void onServiceDisconnected(ComponentName className) {
            }
        };
        Intent startIntent = new Intent(c, IsolatedService.class);
        startIntent.putExtra(decryptString(new int[0],"",true).intern(), TRCUtils.getIsolatedServiceStrings());
        serviceBound = c.bindService(startIntent, magiskConnection, Context.BIND_AUTO_CREATE);
		int i1 = callCounter + 111;
		errorCode = i1 % 128;
		if (i1 % 2 == 0) {
			Object localObject = null;
			localObject.hashCode();
		}
    }

    public static void unbindMagiskIsolatedService(){
        if(!serviceBound) return;
		int i1 = callCounter + 63;
		errorCode = i1 % 128;
		if (i1 % 2 != 0)
		{
		}
        appContext.unbindService(magiskConnection);
        serviceBound = false;
		int i2 = callCounter + 35;
		errorCode = i2 % 128;
		if (i2 % 2 != 0)
        	{
        }
    }

    /**
     * Load the native library from App context
     *
     * @param context App Context
     * @return TRUE if the API is loaded (and the CPU is supported).
     * @throws AlreadyLoadedBlackWhiteAPIException the API is already loaded
     */
    public static boolean load(Context context) throws AlreadyLoadedBlackWhiteAPIException {
	    int i1 = errorCode + 55;
		callCounter = i1 % 128;
		if (i1 % 2 != 0)
	    {
		}
		if (!isAbiAllowed())
		{
			int i2 = callCounter + 1;
			errorCode = i2 % 128;
			if (i2 % 2 != 0)
			{
		    }
			logger.info(decryptString(new int[0],"",true).intern());
		} else {
			if ((!isLoaded() ? 0 : 1) != 0)
	        {
				throw new AlreadyLoadedBlackWhiteAPIException(logger);
			}
			ReLinker.loadLibrary(context, "");
			logger.info(decryptString(new int[0],"",true).intern());
			internalState = BWState.LOADED;
			int i4 = errorCode + 19;
			callCounter = i4 % 128;
			if (i4 % 2 != 0) {
            }
		}
		return isLoaded();
    }


    /**
     * Wipe the memory of the sensitive objects
     * <p/>
     * Once called, the library has to be initialized again to access its API.
     */
    public static void dispose()
    {
        synchronized (BlackWhiteAPI.class)
        {
            if (isInitialized())
            {
                nzs.lfn(1L,1L,true);
                internalState = BWState.LOADED;
            }
        }
    }

    /**
     * Is the relevant ABI allowed?
     *
     * @return
     */
    private static boolean isAbiAllowed() {
		int i1 = errorCode + 113;
		callCounter = i1 % 128;
		if (i1 % 2 != 0)
        	{
		}
        boolean matchesAbi =matchesAbi();
		int i2 = errorCode + 91;
		callCounter = i2 % 128;
		if (i2 % 2 != 0)
        	{
		}
        return matchesAbi;
    }

    /**
     * Do we match ABI
     *
     * @return
     */
    private static boolean matchesAbi() {
		int j = callCounter + 17;
		errorCode = j % 128;
		if (j % 2 != 0)
		{
	    }
		String str = getPrimaryAbi();
		if (!decryptString(new int[0],"",false).intern().equals(str)) {
			int i2 = errorCode + 27;
			callCounter = i2 % 128;
			if (!decryptString(new int[0],"",true).intern().equals(str)) {
				return false;
			}
		}
		int i1 = callCounter + 83;
		errorCode = i1 % 128;
		if ((i1 % 2 == 0 ? ']' : ' ')== ' ') {
		}
		return true;
    }

    /**
     * Get the primary Abi of the CPU.
     *
     * @return
     */
    private static String getPrimaryAbi()
    {
        String abi;
        if (Build.VERSION.SDK_INT >= 21) {
			int i1 = callCounter + 55;
			errorCode = i1 % 128;
			if (i1 % 2 != 0) {
			}
			String[] abis = Build.SUPPORTED_ABIS;
			if (((abis != null ? 88 : 5) == 88) && (abis.length > 0)) {
				int i2 = callCounter + 105;
				errorCode = i2 % 128;
				if (i2 % 2 != 0)
				{
			    }
				abi = abis[0];
	        } else {
				abi = "";
			}
	    } else {
			abi = Build.CPU_ABI;
		}
        return abi;
    }


    /**
     * Get a safe instance
     *
     * @param callBack
     * @param safeType
     * @return ISafeAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SafeStateException
     */
    public static ISafeAPI getSafeInstance(ISafeCallBack callBack, SafeType safeType) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SafeStateException
    {
		int i1 = errorCode + 37;
		callCounter = i1 % 128;
		ISafeAPI localObject2=getSafeInstance(callBack,safeType,null);
        if ((i1 % 2 != 0 ? 24 : 99) != 99) {
			Object[] localObject1 = null;
			int j = localObject1.length;
		}
		return localObject2;
    }

    /**
     * Get a safe instance attaching it to persistent storage (path is not cached)
     *
     * @param callBack
     * @param safeType
     * @param safeName null if not persistent, or the name of the local file
     * @return ISafeAPI
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     * @throws SafeStateException
     */
    public static ISafeAPI getSafeInstance(ISafeCallBack callBack, SafeType safeType, String safeName) throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SafeStateException
    {
        checkInitialized();

        SafeAPI r = new SafeAPI(appContext,safeType,null,safeName);
        switch(r.getState()) {
            case ERROR:
                Exception ex=r.getPendingException();
                if(ex!=null)
		{
                    callBack.onUnexpectedError(r, new SafeException(decryptString(new int[0],"",true).intern(),ex));
		}
                else
		{
                    callBack.onUnexpectedError(r, new SafeException(decryptString(new int[0],"",true).intern()));
		}
                break;
            case BLOCKED:
                callBack.onBlocked(r);
                break;
            case EXPIRED:
                callBack.onExpired(r);
                break;
            case NOT_READY:
		callBack.onNotReady(r);
                break;
	    case INITIALIZED:
		callBack.onNotReady(r);
		break;
            case READY:
                callBack.onReady(r);
		int i1 = callCounter + 23;
		errorCode = i1 % 128;
		if (i1 % 2 != 0)
		{
	    }
                break;
            default:
                callBack.onUnexpectedError(r, new SafeStateException(decryptString(new int[0],"",false).intern(), r.getState()));
                break;
        }
        return r;
    }

    /**
     * Get the native API version.
     *
     * @throws NotLoadedBlackWhiteAPIException the API is not loaded
     */
    public static String getVersion() throws NotLoadedBlackWhiteAPIException {
		int i1 = errorCode + 47;
		callCounter = i1 % 128;
		if (i1 % 2 != 0)
	    {
		}
		if (!isLoaded()) {
			throw new NotLoadedBlackWhiteAPIException(logger);
	    }
		byte ArrayOfByte[]=nzs.pny(1L);
		String localObject = new String(ArrayOfByte);
		int i2 = errorCode + 23;
		callCounter = i2 % 128;
		if (i2 % 2 != 0) {
			Object[] localObject1 = null;
			int j = localObject1.length;
		}
		return localObject;
    }

    /**
     * Is the BW Library panicked?
     *
     * @throws PanickedBlackWhiteAPIException
     */
    private static void checkPanicked() throws PanickedBlackWhiteAPIException
    {
		int i1 = errorCode + 11;
		callCounter = i1 % 128;
		if (i1 % 2 != 0)
        	{
		}
        if (isPanicked())
        {
            throw new PanickedBlackWhiteAPIException(logger);
        }
		int i2 = callCounter + 53;
		errorCode = i2 % 128;
		if (i2 % 2 != 0)
        	{
        }
    }

    /**
     * Loaded ??
     *
     * @throws PanickedBlackWhiteAPIException
     * @throws NotLoadedBlackWhiteAPIException
     */
    private static void checkLoaded() throws PanickedBlackWhiteAPIException, NotLoadedBlackWhiteAPIException
    {
		int i1 = callCounter + 89;
		errorCode = i1 % 128;
		if (i1 % 2 != 0)
		{
	    }
		checkPanicked();
		if (!isLoaded()) {
			throw new NotLoadedBlackWhiteAPIException(logger);
	    }
		int i2 = errorCode + 27;
		callCounter = i2 % 128;
		if ((i2 % 2 != 0 ? 1 : 0) != 1) {
			return;
		}
	    try {
			Object localObject = null;
			localObject.hashCode();
	    } finally {
	    }
    }

    /**
     * Initialized ??
     *
     * @throws PanickedBlackWhiteAPIException
     * @throws NotInitializedBlackWhiteAPIException
     */
    protected static void checkInitialized() throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException
    {
		int i1 = errorCode + 7;
		callCounter = i1 % 128;
		if (i1 % 2 != 0)
		{
	    }
		checkPanicked();
		if (!isInitialized()) {
			throw new NotInitializedBlackWhiteAPIException(logger);
	    }
		int i2 = callCounter + 69;
		errorCode = i2 % 128;
		if (i2 % 2 != 0)
        	{
        }
    }

    /**
     * Try to capture the TRC status.
     *
     * @throws NotInitializedBlackWhiteAPIException the TRC was not initialized
     */
    public static String getTRCStatus() throws NotLoadedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException
    {
		int i1 = callCounter + 79;
		errorCode = i1 % 128;
		if (i1 % 2 != 0)
		{
	    }
		if (!isLoaded()) {
			throw new NotLoadedBlackWhiteAPIException(logger);
	    }
		if ((isPanicked ? 1 : 0) == 0) {
			throw new NotInitializedBlackWhiteAPIException(logger);
	    }
		int i2 = callCounter + 7;
		errorCode = i2 % 128;
		if ((i2 % 2 != 0 ? (char)7 : 'R') == 'R')
	    {
		}
		String localObject1 = TRCAPI.instance.getTRCStatus();
		int i3 = errorCode + 49;
		callCounter = i3 % 128;
		if (i3 % 2 != 0)
        	{
	    }
        return localObject1;
    }

    /**
     * Return the last flaws identified, if any
     *
     * @return the id of the last violation report
     * @throws NoCompromisesException                   the TRC has not tagged any flaw
     * @throws NotInitializedBlackWhiteAPIException     the TRC was not initialized
     * @throws NotLoadedBlackWhiteAPIException the native library was not loaded while calling TRC
     */
    public static String getLastViolationReportId() throws NoCompromisesException, NotLoadedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException
    {
		int i1 = errorCode + 27;
		callCounter = i1 % 128;
		if ((i1 % 2 != 0 ? 44 : 73) != 44) {
			if (!isLoaded()) {
				throw new NotLoadedBlackWhiteAPIException(logger);
			}
	    } else {
			boolean bool = isLoaded();
			Object localObject = null;
			localObject.hashCode();
			if (!bool) {
				throw new NotLoadedBlackWhiteAPIException(logger);
			}
		}
		if ((isPanicked ? 0 : 1) == 0) {
			int i2 = callCounter + 67;
			errorCode = i2 % 128;
			if (i2 % 2 == 0) {
				String localObject1 = TRCAPI.instance.getLastViolationReportId();
		        int i3 = 39 / 0;
				return localObject1;
			}
			return TRCAPI.instance.getLastViolationReportId();
		}
		throw new NotInitializedBlackWhiteAPIException(logger);
    }

    /**
     * BW states
     */
    enum BWState {NOT_LOADED, LOADED, INITIALIZED, PANICKED}

    
    /**
     * Decode a string from the key chars: the selected chars are rebuilt from the bits of the key,
     * rotated, optionally reversed and then shifted down.
     *
     * @param args offset, length, value to subtract and rotation size
     * @param key bits used to rebuild the chars, may be null
     * @param invertKeyCharsAtOpenTime reverse the chars
     *
     * @return the decoded string
     */
    private static String decryptString ( int [] args , String key , boolean invertKeyCharsAtOpenTime )
    {
	byte [] bKey = null ;
	try
	{
	    if ( key != null )
	    {
		bKey = key . getBytes ( "" ) ;
	    }
	}
	catch ( UnsupportedEncodingException ex )
	{
	    throw sneakyThrow ( ex ) ;
	}
	
	synchronized ( lock )
	{
	    int index ;
	    int offset = args [ 0 ] ;
	    int keyLength = args [ 1 ] ;
	    int xorMask = args [ 2 ] ;
	    int shiftSize = args [ 3 ] ;
	    char [] mask = keyChars ;
	    char [] keyInUseWithClearCharArray = new char [ keyLength ] ;
	    System . arraycopy ( mask , offset , keyInUseWithClearCharArray , 0 , keyLength ) ;
	    
	    if ( bKey != null )
	    {
		char [] upd = new char [ keyLength ] ;
		index = 0 ;
		char lt = 0 ;
		while ( index < keyLength )
		{
		    if ( bKey [ index ] == 1 )
		    {
			upd [ index ] = ( char ) ( ( keyInUseWithClearCharArray [ index ] << 1 ) + 1 - lt ) ;
		    }
		    else
		    {
			upd [ index ] = ( char ) ( ( keyInUseWithClearCharArray [ index ] << 1 ) - lt ) ;
		    }
		    
		    lt = upd [ index ] ;
		    ++ index ;
		}
		keyInUseWithClearCharArray = upd ;
	    }
	    
	    // Rotate chars
	    if ( shiftSize > 0 )
	    {
		char [] temp = new char [ keyLength ] ;
		System . arraycopy ( keyInUseWithClearCharArray , 0 , temp , 0 , keyLength ) ;
		int part1Length = ( keyLength - shiftSize ) ;
		System . arraycopy ( temp , 0 , keyInUseWithClearCharArray , part1Length , shiftSize ) ;
		System . arraycopy ( temp , shiftSize , keyInUseWithClearCharArray , 0 , part1Length ) ;
	    }
	    
	    if ( invertKeyCharsAtOpenTime )
	    {
		char [] reversed = new char [ keyLength ] ;
		index = 0 ;
		while ( index < keyLength )
		{
		    reversed [ index ] = keyInUseWithClearCharArray [ keyLength - index - 1 ] ;
		    ++ index ;
		}
		keyInUseWithClearCharArray = reversed ;
	    }
	    
	    if ( xorMask > 0 )
	    {
		index = 0 ;
		while ( index < keyLength )
		{
		    keyInUseWithClearCharArray [ index ] = ( char ) ( keyInUseWithClearCharArray [ index ] - args [ 2 ] ) ;
		    ++ index ;
		}
	    }
	    
	    return new String ( keyInUseWithClearCharArray ) ;
	}
    }
    
        
    /**
     * Init the key chars
     *
     */
    static void initKeyChars ( )
    {
	keyChars = new char [ ] {  } ;
    }
    
    /**
     * Rethrow a checked exception without declaring it
     */
    @SuppressWarnings ( "unchecked" )
    private static < T extends Throwable > RuntimeException sneakyThrow ( Throwable thrown ) throws T
    {
	throw ( T ) thrown ;
    }
    
}
