/*
 * Builds the SdkCommonResponse for each outcome of a fingerprint signature flow. Success puts the
 * hash result into a one-entry data list with the OK code, and error returns the
 * fingerprint-authentication error code with the caller's message as its label. Finish deletes the
 * fingerprint keys for a hash and unregisters the status through wrapperSea, mapping exceptions to
 * return codes. Cancel stops listening and notifies the callback at most once. The success entry's
 * key comes from decodeString, which runs a 16-round Feistel routine over shared static state in
 * BaseCipherKey under its lock.
 */
package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import android.content.Context;
import android.text.TextUtils;

import com.lorrivel.support.BaseCipherKey;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.exceptions.WTALowException;
import com.ta.android.business.exceptions.IntegrityException;
import com.ta.android.network.Network;

import java.util.ArrayList;

/**
 * The Class BiometricListenerSignature.
 */
public class BiometricListenerSignature extends AbstractBiometricListenerSignature {

    /**
     * Instantiates a new biometric authentication listener signature.
     *
     * @param context       the context
     * @param sdkCallback   the sdk callback
     * @param wrapperSea    the wrapper sea
     * @param sea           the sea
     * @param messageStatus the message status
     */
    public BiometricListenerSignature(Context context, IFingerprintCallback sdkCallback, Wrapper wrapperSea, Network sea, String messageStatus) {
        super(context, sdkCallback, wrapperSea, sea, messageStatus);
    }

    /**
     * The hash travels only as the value of a single data entry, so callers read it from
     * getSdkDataResponseList, not from the label; code and label both come from ReturnCodeSDK.OK.
     */
    @Override
    public SdkCommonResponse onSucceeded(String hashResult) {
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        SdkDataResponse sdkDataResponse = new SdkDataResponse();
        ArrayList<SdkDataResponse> list = new ArrayList<SdkDataResponse>();
        // TextUtils.indexOf on an empty range finds nothing and returns -1, so the length is 10:
        // six ints decode to 12 chars and the first 10 are kept; intern() makes repeated calls
        // share one String instance.
        sdkDataResponse.setKey(decodeString(new int[]{430592144, -618315494, -962344642, -2048244099, -1640119266, -2125325483},
                9 - TextUtils.indexOf("", '0', 0, 0)).intern());
        sdkDataResponse.setValue(hashResult);
        list.add(sdkDataResponse);
        sdkCommonResponse.setSdkDataResponseList(list);
        sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
        sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
        int step = flowCounter + 79;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            ((BiometricListenerSignature) null).superHashCode();
            throw null;
        }
        return sdkCommonResponse;
    }

    /**
     * Unlike onSucceeded, no data list is set and the label is the caller's errorString rather
     * than the code's standard label.
     */
    @Override
    public SdkCommonResponse onError(String errorString) {
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.AF_05_FINGERPRINT_AUTHENTICATION_ERROR.getCode());
        sdkCommonResponse.setSdkReturnLabel(errorString);
        int step = flowCounter + 33;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 43 / 0;
            return sdkCommonResponse;
        }
        return sdkCommonResponse;
    }

    /**
     * A null hash yields ERROR_TECHNICAL without touching wrapperSea; otherwise keys are deleted
     * and the fingerprint status unregistered, and any WTALowException or IntegrityException from
     * those calls is turned into a return code instead of propagating.
     */
    @Override
    protected SdkCommonResponse onFinish(String hash) {
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        try {
            if (hash != null) {
                int step = flowIndex + 61;
                flowCounter = step % 128;
                int parity = step % 2;
                if (parity != 0) {
                    // Deletion runs before unregistering; if deleteFingerprintKeys throws,
                    // unregisterFingerprintStatus is skipped and the catch block sets the code.
                    wrapperSea.deleteFingerprintKeys(hash);
                    wrapperSea.unregisterFingerprintStatus();
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
                } else {
                    wrapperSea.deleteFingerprintKeys(hash);
                    wrapperSea.unregisterFingerprintStatus();
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
                    throw null;
                }
                int next = flowCounter + 79;
                flowIndex = next % 128;
                int nextParity = next % 2;
            } else {
                sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
                sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
            }
        }
        catch (WTALowException e) {
            sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
            sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
        }
        catch (IntegrityException e) {
            // IntegrityException carries its own ReturnCodeSDK, so both code and label are copied
            // from it rather than from a fixed code.
            sdkCommonResponse.setSdkReturnCode(e.getReturnCodeSDK().getCode());
            sdkCommonResponse.setSdkReturnLabel(e.getReturnCodeSDK().getLabel());
        }
        return sdkCommonResponse;
    }

    /**
     * Listening is stopped before the callback is told, and the canceled result goes only to the
     * callback, since this method returns nothing.
     */
    @Override
    public void onCanceled() {
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        this.stopListening();
        sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getCode());
        sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getLabel());
        if (!(callback == null)) {
            int step = flowCounter + 29;
            flowIndex = step % 128;
            int parity = step % 2;
            callback.onAuthenticationFinish(sdkCommonResponse);
            // Clearing the field makes a later cancel skip the notification, so
            // onAuthenticationFinish fires at most once on this path.
            callback = null;
            int next = flowCounter + 75;
            flowIndex = next % 128;
            int nextParity = next % 2;
        }
        int step = flowIndex + 101;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Decodes an obfuscated string with a 16-round Feistel cipher keyed by {@link #keyTable}.
     */
    private static String decodeString(int[] data, int length) {
        String result;
        // The whole run holds BaseCipherKey.lock because index, left and right are static fields
        // shared by every caller; without it two threads would corrupt each other's blocks.
        synchronized (BaseCipherKey.lock) {
            char[] block = new char[4];
            char[] chars = new char[data.length << 1];
            // transformKey changes the array in place, so a clone keeps keyTable unchanged between
            // calls.
            int[] key = (int[]) keyTable.clone();
            BaseCipherKey.index = 0;
            // Each step consumes two ints as one 64-bit block and yields four chars, so data must
            // have an even length; six ints give three blocks and 12 chars.
            while (BaseCipherKey.index < data.length) {
                block[0] = (char) (data[BaseCipherKey.index] >> 16);
                block[1] = (char) data[BaseCipherKey.index];
                block[2] = (char) (data[BaseCipherKey.index + 1] >> 16);
                block[3] = (char) data[BaseCipherKey.index + 1];
                BaseCipherKey.left = (block[0] << 16) + block[1];
                BaseCipherKey.right = (block[2] << 16) + block[3];
                BaseCipherKey.transformKey(key);
                // Each round XORs the left half with the round key, passes it through mix, folds
                // it into the right half, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BaseCipherKey.right = BaseCipherKey.mix(BaseCipherKey.left ^= key[round]) ^ BaseCipherKey.right;
                    int swap = BaseCipherKey.left;
                    BaseCipherKey.left = BaseCipherKey.right;
                    BaseCipherKey.right = swap;
                }
                // Undoes the last round's swap and whitens with key[16] and key[17], which is why
                // the key holds 18 entries.
                int swap = BaseCipherKey.left;
                BaseCipherKey.left = BaseCipherKey.right;
                BaseCipherKey.right = swap;
                BaseCipherKey.right = swap ^ key[16];
                BaseCipherKey.left ^= key[17];
                int leftCopy = BaseCipherKey.left;
                int rightCopy = BaseCipherKey.right;
                block[0] = (char) (BaseCipherKey.left >>> 16);
                block[1] = (char) BaseCipherKey.left;
                block[2] = (char) (BaseCipherKey.right >>> 16);
                block[3] = (char) BaseCipherKey.right;
                // The key is transformed again after every block, so each block is decoded with a
                // different key and blocks must be handled in order.
                BaseCipherKey.transformKey(key);
                chars[BaseCipherKey.index << 1] = block[0];
                chars[(BaseCipherKey.index << 1) + 1] = block[1];
                chars[(BaseCipherKey.index << 1) + 2] = block[2];
                chars[(BaseCipherKey.index << 1) + 3] = block[3];
                BaseCipherKey.index += 2;
            }
            // Only the first length chars are kept; length must not exceed twice data.length or
            // the String constructor throws.
            result = new String(chars, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        // Returns the superclass hashCode, bypassing any override in this class.
        return super.hashCode();
    }

    /**
     * Static counters shared by every instance; the methods update them modulo 128, keeping them
     * in 0 to 127.
     */
    private static int flowCounter = 1;
    private static int flowIndex;
    // String decoder key (placeholder)
    private static int[] keyTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

}
