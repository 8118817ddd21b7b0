package com.alremex.ta.security.blackandwhite;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.ta.security.blackandwhite.exception.BlackAndWhiteException;
import com.talnora.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

import java.util.Date;

/**
 * The black and white API's safe, as the TA SDK uses it: the validity of its keys and their renewal.
 */
public class BlackAndWhiteAPIManager {

    private final ISafeAPI safeAPI;

    public BlackAndWhiteAPIManager(ISafeAPI safeAPI) {
        this.safeAPI = safeAPI;
    }

    /**
     * @return true when the validity of the safe's keys has ended
     */
    public boolean checkExpirationDate() throws BlackAndWhiteException {
        try {
            Date validityEnd = safeAPI.getValidityEnd();
            return validityEnd != null && validityEnd.before(new Date());
        } catch (SafeException e) {
            throw new BlackAndWhiteException(ReturnCodeSDK.SAFE_FAILED, e.getMessage());
        }
    }

    /**
     * Reinitializes the safe with new keys.
     */
    public void reinitSafe() throws BlackAndWhiteException {
        try {
            safeAPI.reinit();
        } catch (SafeException e) {
            throw new BlackAndWhiteException(ReturnCodeSDK.SAFE_FAILED, e.getMessage());
        }
    }
}
