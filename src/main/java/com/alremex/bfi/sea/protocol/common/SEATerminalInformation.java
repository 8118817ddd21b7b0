/*
 * Holds terminal and application details (identifiers, app, OS, SDK and component versions,
 * language, connection, IP address, enrollment result and a report list) as fields that Gson maps
 * to JSON keys, and formats four of them into one string. Most accessors also advance the static
 * counters seed and step by fixed amounts modulo 128 and test the parity of the result. On one
 * parity the value is returned or the call completes, and on the other the method throws
 * NullPointerException or ArithmeticException. Because the counters are shared by all instances,
 * whether a call succeeds depends on the sequence of earlier accessor calls. toStringForSignature
 * gets its format pattern from decodeText, which maps characters through the static key table
 * while holding cipherKey.lock.
 */
package com.alremex.bfi.sea.protocol.common;

import android.view.ViewConfiguration;

import com.shared.cipher.cipherKey;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so every instance field starts null until a setter or Gson fills it.
 */
public class SEATerminalInformation {

    /**
     * Together with use, selects which argument decodeText reads: use1 picks the byte string
     * first, then use picks the char string, and otherwise the int array is read.
     */
    private static boolean use1 = true;
    // State counters driving the opaque branch checks in the accessors.
    private static int seed;
    /**
     * Every update takes a non-negative sum modulo 128, so seed and step stay within 0..127; they
     * start at 0 and 1.
     */
    private static int step = 1;
    /**
     * Lookup table for decodeText; each output char is an entry of this array minus id.
     */
    private static char[] key = {};
    private static boolean use = true;
    private static int id = 230;
    @SerializedName("appIdent") private String appIdent;
    @SerializedName("appName") private String appName;
    @SerializedName("appVersion") private String appVersion;
    @SerializedName("connection") private String connection;
    @SerializedName("ipAdress") private String ipAdress;
    @SerializedName("lang") private String lang;
    @SerializedName("osName") private String osName;
    @SerializedName("osVersion") private String osVersion;
    @SerializedName("randomId") private String randomId;
    /**
     * The setter stores and the getter returns this same list reference, so later changes to that
     * list through either reference are visible in both places.
     */
    @SerializedName("reportTRCLevel1") private List<String> reportTRCLevel1;
    @SerializedName("resultOfEnrollScript") private String resultOfEnrollScript;
    @SerializedName("sdkVersion") private String sdkVersion;
    @SerializedName("udid") private String udid;

    @SerializedName("versionCryptoEngine") private String versionCryptoEngine;
    @SerializedName("versionWhiteBox") private String versionWhiteBox;


    /**
     * Moves step to (seed+39)%128 and seed to (step+23)%128, and returns only when that last sum
     * is even, which happens when seed was even on entry. For example, seed 0 gives step 39 and
     * seed 62, and the value is returned; seed 1 reaches the null call and throws
     * NullPointerException.
     */
    public String getSdkVersion() {
        int next = seed + 39;
        int reduced = step = next % 128;
        int parity = next % 2;
        String sdkVersion = this.sdkVersion;
        int after = reduced + 23;
        seed = after % 128;
        if ((after % 2 != 0 ? 1 : 25) == 25) {
            return sdkVersion;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The field is written before the parity test, so it is updated even when the call then
     * throws. Seed ends as (step+13)%128, and the call returns only for odd step: step 39 gives
     * seed 52 and returns.
     */
    public void setSdkVersion(String sdkVersion) {
        int current = step;
        int next = current + 27;
        seed = next % 128;
        int parity = next % 2;
        this.sdkVersion = sdkVersion;
        int after = current + 13;
        seed = after % 128;
        if ((after % 2 != 0 ? 33 : 43) != 33) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Leaves seed unchanged and sets step to (seed+35)%128. An even sum divides by zero and throws
     * ArithmeticException, so only an even seed returns; seed 62 gives step 97.
     */
    public String getResultOfEnrollScript() {
        int next = seed + 35;
        step = next % 128;
        String resultOfEnrollScript;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            resultOfEnrollScript = this.resultOfEnrollScript;
            try {
                int trap = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            resultOfEnrollScript = this.resultOfEnrollScript;
        }
        return resultOfEnrollScript;
    }

    /**
     * Stores first, then returns when seed+47 is odd, which needs an even seed. With an odd seed
     * the value is kept, but NullPointerException follows.
     */
    public void setResultOfEnrollScript(String resultOfEnrollScript) {
        int next = seed + 47;
        step = next % 128;
        int flag = next % 2 == 0 ? 0 : 1;
        this.resultOfEnrollScript = resultOfEnrollScript;
        if (flag == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets seed from step+115 and returns only when that sum is even, which needs odd step; step
     * then moves by 111. Step 1 gives seed 116 and step 99.
     */
    public String getUdid() {
        int next = step + 115;
        int reduced = next % 128;
        seed = reduced;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            String udid = this.udid;
            reduced += 111;
            step = reduced % 128;
            int parity = reduced % 2;
            return udid;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores, then completes only for odd step: step 99 gives seed 8 (136%128) and then step 39.
     * Even step throws after the write.
     */
    public void setUdid(String udid) {
        int next = step + 37;
        int reduced = next % 128;
        seed = reduced;
        int flag = next % 2 != 0 ? 54 : 55;
        this.udid = udid;
        if (flag != 54) {
            reduced += 31;
            step = reduced % 128;
            int parity = reduced % 2;
            return;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns when seed+101 is odd, which needs even seed: seed 8 gives step 109, then seed 66
     * (194%128).
     */
    public String getConnection() {
        int next = seed + 101;
        int reduced = next % 128;
        step = reduced;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            String connection = this.connection;
            reduced += 85;
            seed = reduced % 128;
            int parity = reduced % 2;
            return connection;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets seed to (step+83)%128 and returns when that sum is even, which needs odd step; the
     * field is already written either way.
     */
    public void setConnection(String connection) {
        int next = step + 83;
        seed = next % 128;
        int flag = next % 2 != 0 ? 1 : 0;
        this.connection = connection;
        if (flag == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The first seed write is replaced by (step+75)%128, and only that value's parity decides the
     * outcome; odd step makes it even, and the value is returned.
     */
    public String getOsName() {
        int current = step;
        int next = current + 71;
        seed = next % 128;
        int parity = next % 2;
        String osName = this.osName;
        int after = current + 75;
        seed = after % 128;
        if ((after % 2 != 0 ? 56 : 17) != 56) {
            return osName;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns when seed+121 is odd, which needs even seed; seed itself is untouched, and only step
     * moves.
     */
    public void setOsName(String osName) {
        int next = seed + 121;
        step = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        this.osName = osName;
        if (flag != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Seed becomes (step+1)%128 and step becomes (seed+61)%128. An even final sum reaches the
     * division by zero, so the value is returned only when step was odd on entry; step 1 gives
     * seed 2 and step 63.
     */
    public String getOsVersion() {
        int next = step + 1;
        int reduced = seed = next % 128;
        int parity = next % 2;
        String osVersion = this.osVersion;
        int after = reduced + 61;
        step = after % 128;
        if ((after % 2 != 0 ? 73 : 2) != 73) {
            try {
                int trap = 54 / 0;
                return osVersion;
            } catch (Throwable e) {
                throw e;
            }
        }
        return osVersion;
    }

    /**
     * Step is written twice and ends as (seed+7)%128. An odd result, which needs even seed,
     * returns; seed 2 gives step 9.
     */
    public void setOsVersion(String osVersion) {
        int current = seed;
        int next = current + 5;
        step = next % 128;
        int parity = next % 2;
        this.osVersion = osVersion;
        int after = current + 7;
        step = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns for even seed: seed 2 gives step 3, then seed 22, which is even. An odd seed leads
     * to an odd final sum and an ArithmeticException.
     */
    public String getAppVersion() {
        int next = seed + 1;
        int reduced = step = next % 128;
        int parity = next % 2;
        String appVersion = this.appVersion;
        int after = reduced + 19;
        seed = after % 128;
        if ((after % 2 != 0 ? 76 : 80) != 80) {
            try {
                int trap = 38 / 0;
                return appVersion;
            } catch (Throwable e) {
                throw e;
            }
        }
        return appVersion;
    }

    /**
     * Has no throwing path: it always stores, then moves step to (seed+75)%128 and seed to
     * (step+107)%128.
     */
    public void setAppVersion(String appVersion) {
        int next = seed + 75;
        int reduced = step = next % 128;
        int parity = next % 2;
        this.appVersion = appVersion;
        int after = reduced + 107;
        seed = after % 128;
        int tail = after % 2;
    }

    /**
     * Returns for even seed and leaves seed unchanged; an odd seed reaches throw null.
     */
    public String getLang() {
        int next = seed + 101;
        step = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return lang;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Never throws. The second write makes seed (step+121)%128, so the earlier (step+35)%128 is
     * discarded.
     */
    public void setLang(String lang) {
        int current = step;
        int next = current + 35;
        seed = next % 128;
        int parity = next % 2;
        this.lang = lang;
        int after = current + 121;
        seed = after % 128;
        int tail = after % 2;
    }

    /**
     * Returns when step+27 is even, which needs odd step, and then moves step by 45 from the new
     * seed. Even step throws NullPointerException.
     */
    public String getRandomId() {
        int next = step + 27;
        int reduced = next % 128;
        seed = reduced;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            String randomId = this.randomId;
            reduced += 45;
            step = reduced % 128;
            int parity = reduced % 2;
            return randomId;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The field is stored first. With odd step, both step+105 and step+113 are even, so the call
     * returns with seed (step+113)%128; with even step it throws NullPointerException.
     */
    public void setRandomId(String randomId) {
        int current = step;
        int next = current + 105;
        seed = next % 128;
        int parity = next % 2;
        int zero = 0;
        int flag = parity != 0 ? 1 : 0;
        this.randomId = randomId;
        if (flag == 0) {
            current += 113;
            seed = current % 128;
            if ((current % 2 == 0 ? 1 : zero) == 1) {
                return;
            }
            try {
                ((SEATerminalInformation) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns when step+73 is even, which needs odd step. Otherwise the field is read, but the
     * division by zero throws before the return.
     */
    public String getVersionCryptoEngine() {
        String versionCryptoEngine;
        int next = step + 73;
        seed = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            versionCryptoEngine = this.versionCryptoEngine;
        } else {
            versionCryptoEngine = this.versionCryptoEngine;
            try {
                int trap = 3 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return versionCryptoEngine;
    }

    /**
     * Stores, then divides by zero when seed+103 is even, which happens for odd seed. An even seed
     * completes with step (seed+103)%128.
     */
    public void setVersionCryptoEngine(String versionCryptoEngine) {
        int next = seed + 103;
        step = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        this.versionCryptoEngine = versionCryptoEngine;
        if (flag == 1) {
            try {
                int trap = 7 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Seed ends as (step+27)%128. The field is returned directly for odd step, while even step
     * reaches the division and throws ArithmeticException.
     */
    public String getVersionWhiteBox() {
        int current = step;
        int next = current + 59;
        seed = next % 128;
        int parity = next % 2;
        String versionWhiteBox = this.versionWhiteBox;
        int after = current + 27;
        seed = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return versionWhiteBox;
        }
        try {
            int trap = 40 / 0;
            return versionWhiteBox;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Odd step makes step+19 even, so the call finishes with seed (step+21)%128; even step throws
     * after storing.
     */
    public void setVersionWhiteBox(String versionWhiteBox) {
        int current = step;
        int next = current + 19;
        seed = next % 128;
        int flag = next % 2 != 0 ? 85 : 65;
        this.versionWhiteBox = versionWhiteBox;
        if (flag != 85) {
            current += 21;
            seed = current % 128;
            int parity = current % 2;
            return;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the list when seed+7 is odd, which needs even seed; seed is unchanged.
     */
    public List<String> getReportTRCLevel1() {
        int next = seed + 7;
        step = next % 128;
        if ((next % 2 != 0 ? 3 : 7) == 3) {
            return reportTRCLevel1;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Never throws; seed becomes (step+67)%128 and step becomes (seed+49)%128.
     */
    public void setReportTRCLevel1(List<String> reportTRCLevel1) {
        int next = step + 67;
        int reduced = seed = next % 128;
        int parity = next % 2;
        this.reportTRCLevel1 = reportTRCLevel1;
        int after = reduced + 49;
        step = after % 128;
        int tail = after % 2;
    }

    /**
     * Returns when the final step sum is odd, which follows from odd step on entry. Step 1 gives
     * seed 30, then 145, and step becomes 17 (145%128).
     */
    public String getIpAdress() {
        int next = step + 29;
        int reduced = seed = next % 128;
        int parity = next % 2;
        String ipAdress = this.ipAdress;
        int after = reduced + 115;
        step = after % 128;
        if ((after % 2 == 0 ? 15 : 71) != 15) {
            return ipAdress;
        }
        try {
            int trap = 2 / 0;
            return ipAdress;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores, then completes when (seed+121)%128+23 is even, which needs even seed; an odd seed
     * divides by zero.
     */
    public void setIpAdress(String ipAdress) {
        int next = seed + 121;
        int reduced = step = next % 128;
        int parity = next % 2;
        this.ipAdress = ipAdress;
        int after = reduced + 23;
        seed = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 75 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns for even seed: seed 0 gives step 101, then seed 86 (214%128). An odd seed throws
     * NullPointerException.
     */
    public String getAppIdent() {
        int next = seed + 101;
        int reduced = step = next % 128;
        int parity = next % 2;
        String appIdent = this.appIdent;
        int after = reduced + 113;
        seed = after % 128;
        if ((after % 2 != 0 ? 1 : 0) == 0) {
            return appIdent;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd seed makes seed+1 even, and the first division throws after the field is set. An even
     * seed gives odd step, then step+79 is even, so the second check also passes and the method
     * ends normally.
     */
    public void setAppIdent(String appIdent) {
        int next = seed + 1;
        int reduced = next % 128;
        step = reduced;
        int two = 2;
        int flag = next % 2 == 0 ? 2 : 26;
        this.appIdent = appIdent;
        if (flag != 26) {
            try {
                int trap = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        reduced += 79;
        seed = reduced % 128;
        if ((reduced % 2 == 0 ? 3 : two) != 3) {
            try {
                int trap = 63 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Has no parity check: the field is always returned, while step becomes (seed+61)%128 and seed
     * becomes (step+89)%128.
     */
    public String getAppName() {
        int next = seed + 61;
        int reduced = step = next % 128;
        int parity = next % 2;
        String appName = this.appName;
        int after = reduced + 89;
        seed = after % 128;
        int tail = after % 2;
        return appName;
    }

    /**
     * Returns when step+1 is even, which needs odd step; seed ends as that sum modulo 128.
     */
    public void setAppName(String appName) {
        int current = step;
        int next = current + 7;
        seed = next % 128;
        int parity = next % 2;
        this.appName = appName;
        int after = current + 1;
        seed = after % 128;
        if ((after % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills a decoded format pattern with udid, randomId, appName and appIdent, in that order. The
     * result is returned when step was odd on entry; otherwise NullPointerException is thrown.
     */
    public String toStringForSignature() {
        int next = step + 117;
        seed = next % 128;
        int parity = next % 2;
        // The pattern is decoded on every call, before the parity check. The offset is the
        // long-press timeout shifted right by 16 bits plus 127, so any timeout below 65536 ms
        // gives 127.
        String format = String.format(decodeText(null, null,
                "",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 127).intern(), udid, randomId, appName, appIdent);
        // Uses the seed just written: with step 1, seed is 118 and the sum is 123, which is odd,
        // so step becomes 123 and the string is returned.
        int after = seed + 5;
        step = after % 128;
        if ((after % 2 == 0 ? 31 : 95) == 95) {
            return format;
        }
        try {
            ((SEATerminalInformation) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an encoded string by reverse-order lookup in the key table.
    private static String decodeText(String charSource, int[] codes, String byteSource, int offset) {
        // Any failure inside, including the checked UnsupportedEncodingException that getBytes
        // declares, reaches the catch below.
        try {
            // ISO-8859-1 maps each char 0..255 to one byte, but Java bytes are signed, so values
            // above 127 become negative before offset is added.
            byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String result;
            // cipherKey.length and cipherKey.index serve as the loop bound and counter; holding
            // cipherKey.lock keeps other code that locks on it from changing them mid-loop.
            synchronized (cipherKey.lock) {
                char[] table = key;
                int shift = id;
                // Only the first enabled path runs, and the byte path needs a non-null byteSource.
                if (use1) {
                    char[] decoded = new char[cipherKey.length = bytes.length];
                    cipherKey.index = 0;
                    while (cipherKey.index < cipherKey.length) {
                        // Output position i reads input position length-1-i, so the text is
                        // reversed as it is mapped; the byte path adds offset, while the other two
                        // paths subtract it.
                        decoded[cipherKey.index] = (char) (table[bytes[cipherKey.length - 1 - cipherKey.index] + offset] - shift);
                        cipherKey.index++;
                    }
                    return new String(decoded);
                }
                if (use) {
                    char[] decoded = new char[cipherKey.length = chars.length];
                    cipherKey.index = 0;
                    while (cipherKey.index < cipherKey.length) {
                        decoded[cipherKey.index] = (char) (table[chars[cipherKey.length - 1 - cipherKey.index] - offset] - shift);
                        cipherKey.index++;
                    }
                    return new String(decoded);
                }
                // Reached only when both flags are false, and then codes must be non-null.
                char[] decoded = new char[cipherKey.length = codes.length];
                cipherKey.index = 0;
                while (cipherKey.index < cipherKey.length) {
                    decoded[cipherKey.index] = (char) (table[codes[cipherKey.length - 1 - cipherKey.index] - offset] - shift);
                    cipherKey.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked, and any throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int superHashCode() {
        // For a non-null receiver this returns the identity hash from Object; callers cast null to
        // this type, so the invocation fails before the body runs.
        return super.hashCode();
    }

}
