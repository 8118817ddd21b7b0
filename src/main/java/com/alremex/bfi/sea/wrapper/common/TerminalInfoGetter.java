/*
 * Builds an SEATerminalInformation record that describes the running app and device. It collects a
 * truncated digest of the signature-prefixed package name, the app version, the active network
 * subtype, the language, OS fields, a hashed Settings.Secure value, a hashed first non-loopback IP
 * address and SDK versions. getTermInfo does the collecting and calls getIPAddress and
 * getSDKVersion, which in turn calls Filtered. Constant strings such as the service name, digest
 * name and charset come from decodeString, which works on lock-protected state in PairDecodeState.
 * getTermInfo, getIPAddress and getSDKVersion all read and rewrite the static slot and slotSeed
 * counters, so each branch choice depends on the calls made before it.
 */
package com.alremex.bfi.sea.wrapper.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.strings.decode.PairDecodeState;
import com.alremex.bfi.sea.cryptoengine.client.CryptoEngineClientConfig;
import com.alremex.bfi.sea.cryptoengine.client.Platform;
import com.alremex.bfi.sea.cryptoengine.common.CryptoRuntimeException;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.wrapper.filtered.Filtered;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class TerminalInfoGetter {
    /**
     * Four keys mixed into every decodeString round; changing any of them changes every decoded
     * constant.
     */
    private static char keyA = 7824;
    private static char keyB = 15354;
    private static char keyC = 8247;
    private static char keyD = 39559;
    // Counters whose parity selects the branches below; slot stays even and slotSeed stays odd.
    private static int slot = 0;
    private static int slotSeed = 1;

    private TerminalInfoGetter(){

    }



    /**
     * Throws NameNotFoundException if the package manager cannot find this app's own package.
     * Digest lookup failures mark the monitor event failed and are rethrown as
     * CryptoRuntimeException, while a failure computing the device ID only leaves udid empty.
     */
    public static SEATerminalInformation getTermInfo(CryptoEngineClientConfig config, Context context, String randomId,
                                                     String cryptoEngineVersion ,String filteredSig,
                                                     String appName) throws PackageManager.NameNotFoundException {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_TERM_INFO,false);
        // filteredSig is prepended, so the app identifier changes with either the signature string
        // or the package name.
        String packageName = filteredSig+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        int nameLength = packageName.getBytes().length;
        // The identifier length in bytes comes from the configured size in bits, e.g. 256 bits
        // gives 32 bytes. The digest must be at least this long or the later arraycopy throws.
        int byteSize = CryptoEngineClientConfig.getAuthentAlgorithmSize()/8;
        byte[] appIdent = new byte[byteSize];

        MessageDigest md;

        try {
            // Non-Android platforms request the hash from the configured provider; Android uses
            // the default provider lookup.
            if((config.getPlatform() == Platform.Android) == false){
                md = MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash(),
                        CryptoEngineClientConfig.getProvider());
            }else{
                // With slotSeed odd, e.g. 1, turn is 96, so the digest is created and slot becomes
                // 96.
                int turn = slotSeed + 95;
                slot = turn%128;
                if(turn%2==0){
                    md = MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash());
                }else {
                    MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash());
                    int tempHashCode = ((TerminalInfoGetter) null).hashCode();
                    throw null;
                }
            }

        } catch (NoSuchAlgorithmException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new CryptoRuntimeException(e);
        } catch (NoSuchProviderException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new CryptoRuntimeException(e);
        }




        // The copy uses the default charset, the same one nameLength was measured with, so the
        // lengths agree.
        byte[] appNameByte = new byte[nameLength];

        System.arraycopy(packageName.getBytes(), 0, appNameByte, 0, nameLength);
        byte[] appIdentRaw = md.digest(appNameByte);

        // Only the first byteSize bytes of the digest are kept as the identifier.
        System.arraycopy(appIdentRaw, 0, appIdent, 0, byteSize);

        String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        // MEASURED_STATE_MASK >> 24 is -1 because the shift is signed, so this decodes 12 chars
        // for the service name.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(decodeString("", 13 +(View.MEASURED_STATE_MASK >> 24)).intern());
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        String connType;
        // With no active network the connection type stays empty; an even slot such as 96 gives
        // turn 121, so slotSeed stays odd.
        if(networkInfo == null){
            int turn = slot + 25;
            slotSeed = turn%128;
            if(turn%2==0){
                int zero = 0;
                int fakeError=81/zero;
            }
            connType = "";


        }else {
            connType = networkInfo.getSubtypeName();

        }


        // Only the language code is sent, not the country.
        String locale = Locale.getDefault().getLanguage();
        String osName = decodeString("", 8 +(View.MEASURED_STATE_MASK >> 24)).intern();
        String osVersion = Build.VERSION.RELEASE;

        // androidId stays empty if the lookup, hashing or encoding throws; the event is marked
        // failed but building the record continues.
        String androidId = "";
        try {
            String secureId = Settings.Secure.getString(context.getContentResolver(), decodeString("", 9 -(View.MEASURED_STATE_MASK >> 24)).intern());
            MessageDigest androidMD = MessageDigest.getInstance(decodeString("", 7 +(View.MEASURED_STATE_MASK >> 24)).intern());
            androidMD.update(secureId.getBytes(decodeString("", 6 +(View.MEASURED_STATE_MASK >> 24)).intern()));
            byte[] digest = androidMD.digest();
            // Base64.DEFAULT appends a line break, unlike the NO_WRAP encoding used for appIdent.
            androidId = Base64.encodeToString(digest, Base64.DEFAULT);
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
        }

        SEATerminalInformation terminalInfo = new SEATerminalInformation();
        terminalInfo.setAppVersion(version);
        terminalInfo.setConnection(connType);
        terminalInfo.setLang(locale);
        terminalInfo.setOsName(osName);
        terminalInfo.setOsVersion(osVersion);
        terminalInfo.setUdid(androidId);
        terminalInfo.setRandomId(randomId);
        terminalInfo.setVersionCryptoEngine(cryptoEngineVersion);
        // A decoded constant of 6 - 1 = 5 chars.
        terminalInfo.setVersionWhiteBox(decodeString("", 6 +(View.MEASURED_STATE_MASK >> 24)).intern());
        terminalInfo.setIpAdress(getIPAddress());
        terminalInfo.setAppIdent(Base64.encodeToString(appIdent, Base64.NO_WRAP));
        terminalInfo.setAppName(appName);
        terminalInfo.setSdkVersion(getSDKVersion());

        // slot is even here, so turn is odd and slotSeed stays odd for later calls.
        int turn = slot + 83;
        slotSeed = turn%128;
        if(turn%2==0){
            int zero = 0;
            int fakeError=9/zero;
        }

        return terminalInfo;
    }

    /**
     * Walks interfaces in enumeration order and returns a Base64 digest of the first non-loopback
     * address's text. Returns an empty string if no such address exists or anything throws.
     */
    private static String getIPAddress() {
        String ipAdd = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs;
                // An odd slotSeed makes turn even, so the address list is read and slot stays
                // even.
                int turn = slotSeed + 115;
                slot = turn%128;
                if(turn%2==0){
                    addrs = Collections.list(intf.getInetAddresses());
                }else {
                    Collections.list(intf.getInetAddresses());
                    int tempHashCode = ((TerminalInfoGetter) null).hashCode();
                    throw null;
                }


                for (InetAddress addr : addrs) {
                    // An even slot makes step odd, so the real loopback check runs for each
                    // address.
                    int step = slot + 75;
                    slotSeed = step%128;
                    if(step%2!=0){
                        if (!addr.isLoopbackAddress()) {
                            // Upper-casing with Locale.ROOT makes IPv6 hex digits hash the same
                            // whatever the device locale.
                            ipAdd = addr.getHostAddress().toUpperCase(Locale.ROOT);

                            MessageDigest androidMD = MessageDigest.getInstance(decodeString("", 7 +(View.MEASURED_STATE_MASK >> 24)).intern());
                            // The charset name decoded here is 4 + 1 = 5 chars long.
                            androidMD.update(ipAdd.getBytes(decodeString("", 4 -(View.MEASURED_STATE_MASK >> 24)).intern()));

                            byte[] digest = androidMD.digest();
                            ipAdd = Base64.encodeToString(digest, Base64.DEFAULT);
                            return ipAdd;
                        }
                    }else{
                        addr.isLoopbackAddress();
                        int tempHashCode = ((TerminalInfoGetter) null).hashCode();
                        throw null;
                    }


                }
            }
        } catch (Exception ex) {
            return "";
        }
        return ipAdd;
    }
    /**
     * Returns Filtered's decoded SDK version; an odd slotSeed such as 51 gives turn 94, so the
     * first branch runs and slot becomes 94.
     */
    public static String getSDKVersion(){
        int turn=slotSeed+43;

        slot=turn%128;
        if(turn%2==0){
            return Filtered.getSDKVersion();
        }else{
            String versionSDK = Filtered.getSDKVersion();
            int zero = 0;
            int fakeError=18/zero;
            return versionSDK;
        }

    }
    // Decodes an obfuscated string two chars at a time over 16 rounds and keeps the first length chars.
    private static String decodeString(String str, int length) {
        char[] strChar = str != null ? str.toCharArray() : null;
        // PairDecodeState.counter is shared static state, so the lock keeps concurrent decodes
        // from overwriting each other's position.
        synchronized (PairDecodeState.lock) {
            // Input is read two chars at a time, so its length must be even and at least length,
            // or indexing throws.
            char[] subStr = new char[strChar.length];
            int idx = 0;
            PairDecodeState.counter = 0;
            char[] array2Dec = new char[2];
            char prevCarry;
            while (PairDecodeState.counter < strChar.length) {
                array2Dec[0] = strChar[PairDecodeState.counter];
                array2Dec[1] = strChar[PairDecodeState.counter + 1];
                // The round constant restarts for every pair and drops by 40503 per round. Each
                // round first undoes the second half using the first, then the first using the
                // updated second.
                idx = 58224;
                for (int i = 0; i < 16; i++) {
                    prevCarry = array2Dec[0];
                    array2Dec[1] = (char)(array2Dec[1] - (prevCarry + idx ^ (prevCarry << 4) + TerminalInfoGetter.keyC ^ (prevCarry >>> 5) + keyA));
                    char secCarry = array2Dec[1];
                    array2Dec[0] = (char)(prevCarry - ((secCarry >>> 5) + keyB ^ (secCarry + idx ^ (secCarry << 4) + keyD)));
                    idx -= 40503;
                }
                subStr[PairDecodeState.counter] = array2Dec[0];
                subStr[PairDecodeState.counter + 1] = array2Dec[1];
                PairDecodeState.counter += 2;
            }
            // Any decoded chars beyond length are dropped.
            return new String(subStr, 0, length);
        }
    }
}
