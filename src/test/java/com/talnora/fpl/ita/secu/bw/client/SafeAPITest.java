/*
 * Drives SafeAPI with SEED_KEYSTORE_BASED_SAFE safes, each test using distinct safe names. Wrapped
 * data is tied to the keyset that was active when it was wrapped. A differently named safe, a
 * reset followed by reinit, or a panic followed by reinit all make unWrap throw
 * WrongKeysetSafeException. wrappedDataStatus then tells whether migration is possible, and the
 * safe state also reflects a past expiry date and a locked device.
 */
package com.talnora.fpl.ita.secu.bw.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoAPI;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.safe.SafeState;
import com.talnora.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.BlockedSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.FailedIntegritySafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.WrongKeysetSafeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The safe as BlackWhiteAPI.getSafeInstance creates it: its keystore key pair, the keyset of the
 * native stand-in, wrapping, migration, panic, expiry and the blocked keystore.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeAPITest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These five bytes are wrapped in every test, and unWrap must return them unchanged.
     */
    private final byte[] secret = {1, 2, 3, 4, 5};

    @Test
    public void storesAndReadsSecretsAndKeys() throws Exception {
        // With a null expiry date the new safe is READY straight away, while a date in the past
        // gives EXPIRED, as the panic test shows.
        SafeAPI safe = new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, null, "store");
        assertEquals(SafeState.READY, safe.getState());
        byte[] wrapped = safe.wrap(secret);
        assertArrayEquals(secret, safe.unWrap(wrapped));

        ICryptoAPI crypto = new CryptoAPI();
        ICryptoKey key = crypto.generateKey(AlgorithmIdentifier.AES_256, true, KeyUsage.ENCRYPTION);
        // The extractable AES key goes through the safe and back. The restored key must decrypt
        // what the original key encrypted.
        ICryptoKey restored = safe.unWrapKey(safe.wrapKey(key));
        assertArrayEquals(secret, crypto.decrypt(AlgorithmIdentifier.AES_256, restored,
                crypto.encrypt(AlgorithmIdentifier.AES_256, key, secret)));

        // Flipping one bit of the last byte changes the array in place, after it was already
        // unwrapped once. That alone must fail the integrity check.
        wrapped[wrapped.length - 1] ^= 1;
        assertThrows(FailedIntegritySafeException.class, () -> safe.unWrap(wrapped));
    }

    @Test
    public void dataOfAnotherKeysetIsRefusedUntilMigrated() throws Exception {
        SafeAPI safe = new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, null, "migrate");
        byte[] wrapped = safe.wrap(secret);
        // A safe built under another name has its own keyset, so it rejects the data and reports
        // DIFFERENT_KEYSET.
        SafeAPI other = new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, null, "other");
        assertThrows(WrongKeysetSafeException.class, () -> other.unWrap(wrapped));
        assertEquals(SafeAPI.DataMigrationState.DIFFERENT_KEYSET, other.wrappedDataStatus(wrapped));

        // After reset and reinit the safe is READY again but cannot unwrap the older data
        // directly. Its status is DATA_USABLE rather than DIFFERENT_KEYSET, so the earlier keys
        // can still be reached.
        safe.reset();
        safe.reinit();
        assertEquals(SafeState.READY, safe.getState());
        assertThrows(WrongKeysetSafeException.class, () -> safe.unWrap(wrapped));
        assertEquals(SafeAPI.DataMigrationState.DATA_USABLE, safe.wrappedDataStatus(wrapped));
        // The first key returned for false is taken as the one that wrapped the data. migrateData
        // turns the data into a form the current keyset can unwrap.
        ICryptoKey oldKey = safe.retrieveOldSafeKeys(false)[0];
        assertArrayEquals(secret, safe.unWrap(safe.migrateData(oldKey, wrapped)));
    }

    @Test
    public void panicWipesTheSafeAndExpiredKeyPairIsSeen() throws Exception {
        SafeAPI safe = new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, null, "panic");
        byte[] wrapped = safe.wrap(secret);
        // panic leaves the safe NOT_READY with index -1. After reinit the old data reads as
        // DIFFERENT_KEYSET, unlike the DATA_USABLE seen after a reset.
        safe.panic();
        assertEquals(SafeState.NOT_READY, safe.getState());
        assertEquals(-1, safe.getIndex());
        safe.reinit();
        assertThrows(WrongKeysetSafeException.class, () -> safe.unWrap(wrapped));
        assertEquals(SafeAPI.DataMigrationState.DIFFERENT_KEYSET, safe.wrappedDataStatus(wrapped));

        // An expiry date one day in the past makes a freshly built safe EXPIRED.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(SafeState.EXPIRED, new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, yesterday, "old").getState());
    }

    @Test
    public void safeIsBlockedWhileTheKeystoreIsLocked() throws Exception {
        // The shadowed KeyguardManager reports a locked device before the safe is built.
        // Construction does not throw; it leaves the safe BLOCKED and keeps a BlockedSafeException
        // for getPendingException.
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        SafeAPI safe = new SafeAPI(context, SafeType.SEED_KEYSTORE_BASED_SAFE, null, "locked");

        assertEquals(SafeState.BLOCKED, safe.getState());
        assertTrue(safe.getPendingException() instanceof BlockedSafeException);
    }
}
