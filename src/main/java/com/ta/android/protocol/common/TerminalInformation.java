/*
 * Holds app and device identity values that Gson reads and writes under the snake_case keys given
 * by each SerializedName, and builds a signature string from four of them. toStringForSignature
 * decodes a format pattern with decodeString from the static keyTable, then fills it in the order
 * udid, randomId, appName and appIdent. Every getter and setter also moves two static counters,
 * stateA and stateB, which all instances share. Some branches depend on whether the updated sum is
 * even or odd. decodeString holds getIV.lock while it uses the shared loop index getIV.index.
 */
package com.ta.android.protocol.common;

import com.support.strings.getIV;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

public class TerminalInformation {

    /**
     * Each accessor adds a constant to one counter and stores the result mod 128 back into a
     * counter, so both counters stay in the range 0 to 127 once written; stateA starts at 0 and
     * stateB at 1.
     */
    private static int stateA;
    private static int stateB = 1;
    /**
     * decodeString copies its source characters from this table, using the offset and length held
     * in its int-array argument.
     */
    private static char[] keyTable = {};

    @SerializedName("app_ident")
    private String appIdent;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("locale")
    private String locale;

    /**
     * The JSON key for osName is "platform_name", not the field name; the same holds for osVersion
     * with "platform_version".
     */
    @SerializedName("platform_name")
    private String osName;

    @SerializedName("platform_version")
    private String osVersion;

    @SerializedName("random_id")
    private String randomId;

    @SerializedName("sdk_version")
    private String sdkVersion;

    @SerializedName("udid")
    private String udid;

    /**
     * @return The appName
     */
    public String getAppName() {
        int i = stateA;
        // The first write to stateB is replaced by the next line, so with stateA at 0, stateB ends
        // at 93.
        stateB = (i + 103) % 128;
        stateB = (i + 93) % 128;
        return this.appName;
    }

    /**
     * @param appName
     *            The appName
     */
    public void setAppName(String appName) {
        int i = stateB;
        // With stateB at 1, stateA becomes 104 and then stateB becomes (104 + 41) % 128 = 17.
        stateA = (i + 103) % 128;
        int i2 = stateA;
        this.appName = appName;
        stateB = (i2 + 41) % 128;
    }

    /**
     * @return The appIdent
     */
    public String getAppIdent() {
        int i = stateB;
        stateA = (i + 65) % 128;
        // The path is chosen by the parity of stateB + 65; with stateB at 1 the sum is 66, which
        // is even, so the field is returned on this line.
        if ((i + 65) % 2 == 0) {
            return this.appIdent;
        }
        String str = this.appIdent;
        int quotient = 26 / 0;
        return str;
    }

    /**
     * @param appIdent
     *            The appIdent
     */
    public void setAppIdent(String appIdent) {
        int i = stateB;
        stateA = (i + 113) % 128;
        // z is true when stateB + 113 is odd, and the field is assigned before z is tested.
        boolean z = (i + 113) % 2 != 0;
        this.appIdent = appIdent;
        if (z) {
            ((TerminalInformation) null).baseHashCode();
        }
    }

    /**
     * @return The appVersion
     */
    public String getAppVersion() {
        int i = stateA;
        stateB = (i + 97) % 128;
        int i2 = stateB;
        stateA = (i2 + 119) % 128;
        return this.appVersion;
    }

    /**
     * @param appVersion
     *            The appVersion
     */
    public void setAppVersion(String appVersion) {
        int i = stateA;
        stateB = (i + 29) % 128;
        // z ends true exactly when stateA + 29 is even; with stateA at 0 the sum is 29, which is
        // odd, so z becomes false.
        boolean z = true;
        if ((i + 29) % 2 != 0) {
            z = false;
        }
        this.appVersion = appVersion;
        if (z) {
            ((TerminalInformation) null).baseHashCode();
        }
        // This step uses the stateB value written at the start of this method, not the value it
        // had on entry.
        int i2 = stateB + 81;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * @return The sdkVersion
     */
    public String getSdkVersion() {
        int i = stateA;
        // Both lines store the same value, (stateA + 9) % 128, in stateB.
        stateB = (i + 9) % 128;
        stateB = (i + 9) % 128;
        return this.sdkVersion;
    }

    /**
     * @param sdkVersion
     *            The sdkVersion
     */
    public void setSdkVersion(String sdkVersion) {
        int i = stateB + 23;
        stateA = i % 128;
        boolean z = i % 2 != 0;
        this.sdkVersion = sdkVersion;
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        // This step reads the stateA just written from stateB + 23; with stateB at 1, stateA
        // becomes 24 and then stateB becomes 33.
        int i2 = stateA + 9;
        stateB = i2 % 128;
    }

    /**
     * @return The locale
     */
    public String getLocale() {
        int i = stateA;
        stateB = (i + 87) % 128;
        // The parity test uses the stateB written on the line above, so the outcome depends on the
        // value of stateA at entry.
        int i2 = stateB + 33;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            return this.locale;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return this.locale;
    }

    /**
     * @param locale
     *            The locale
     */
    public void setLocale(String locale) {
        int i = stateB;
        stateA = (i + 53) % 128;
        this.locale = locale;
        // This write replaces the value from stateB + 53; with stateB at 1, stateA ends at 44.
        stateA = (i + 43) % 128;
        if ((i + 43) % 2 != 0) {
            int quotient = 6 / 0;
        }
    }

    /**
     * @return The osName
     */
    public String getOsName() {
        int i = stateB;
        // With stateB at 1, stateA becomes 38 and then stateB becomes (38 + 115) % 128 = 25.
        stateA = (i + 37) % 128;
        int i2 = stateA;
        stateB = (i2 + 115) % 128;
        return this.osName;
    }

    /**
     * @param osName
     *            The osName
     */
    public void setOsName(String osName) {
        int i = stateA;
        stateB = (i + 55) % 128;
        this.osName = osName;
        int i2 = stateB + 29;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int quotient = 68 / 0;
        }
    }

    /**
     * @return The osVersion
     */
    public String getOsVersion() {
        int i = stateB;
        stateA = (i + 57) % 128;
        // The second store repeats the first, and the parity test uses the same sum.
        stateA = (i + 57) % 128;
        if ((i + 57) % 2 == 0) {
            return this.osVersion;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return this.osVersion;
    }

    /**
     * @param osVersion
     *            The osVersion
     */
    public void setOsVersion(String osVersion) {
        int i = stateA;
        // stateB is updated before osVersion is stored, and stateA is derived from that new stateB
        // afterwards.
        stateB = (i + 121) % 128;
        int i2 = stateB;
        this.osVersion = osVersion;
        stateA = (i2 + 89) % 128;
    }

    /**
     * @return The deviceModel
     */
    public String getDeviceModel() {
        int i = stateA;
        stateB = (i + 25) % 128;
        // The write from stateA + 25 is replaced; only stateA + 111 decides the branch.
        stateB = (i + 111) % 128;
        if ((i + 111) % 2 != 0) {
            return this.deviceModel;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return this.deviceModel;
    }

    /**
     * @param deviceModel
     *            The deviceModel
     */
    public void setDeviceModel(String deviceModel) {
        int i = stateA;
        stateB = (i + 55) % 128;
        boolean z = (i + 55) % 2 == 0;
        this.deviceModel = deviceModel;
        if (z) {
            ((TerminalInformation) null).baseHashCode();
        }
    }

    /**
     * @return The udid
     */
    public String getUdid() {
        int i = stateB;
        stateA = (i + 7) % 128;
        // udid is read before the parity check, and stateA ends at (stateB + 51) % 128 whichever
        // branch runs.
        String str = this.udid;
        if ((i + 7) % 2 != 0) {
            int quotient = 33 / 0;
        }
        stateA = (i + 51) % 128;
        return str;
    }

    /**
     * @param udid
     *            The udid
     */
    public void setUdid(String udid) {
        int i = stateB;
        // With stateB at 1, stateA becomes 66 and then stateB becomes (66 + 113) % 128 = 51.
        stateA = (i + 65) % 128;
        int i2 = stateA;
        this.udid = udid;
        stateB = (i2 + 113) % 128;
    }

    /**
     * @return The randomId
     */
    public String getRandomId() {
        int i = stateB + 15;
        stateA = i % 128;
        boolean z = i % 2 != 0;
        // The field is read before both parity checks, and the second check uses the stateA
        // written from stateB + 15.
        String str = this.randomId;
        if (z) {
            ((TerminalInformation) null).baseHashCode();
        }
        int i2 = stateA + 47;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return str;
    }

    /**
     * @param randomId
     *            The randomId
     */
    public void setRandomId(String randomId) {
        int i = stateA;
        // randomId is stored before the parity of stateA + 71 is tested.
        stateB = (i + 71) % 128;
        this.randomId = randomId;
        if ((i + 71) % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public String toStringForSignature() throws UnsupportedEncodingException {
        int i = stateB;
        stateA = (i + 51) % 128;
        // The format pattern is rebuilt from keyTable on each call and interned.
        String str = decodeString(new int[]{}, false, "").intern();
        // The argument order matters, because the decoded pattern consumes these values by
        // position.
        Object[] objArr = {this.udid, this.randomId, this.appName, this.appIdent};
        String result = String.format(str, objArr);
        // This write replaces the stateA value set on entry.
        stateA = (stateB + 19) % 128;
        return result;
    }

    // Rebuilds an obfuscated string from a slice of the key table.
    private static String decodeString(int[] iArr, boolean z, String str) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each character to one byte, so each byte serves as a per-position flag
        // in the expansion loop below.
        byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
        // The lock is needed because the loops use the static getIV.index as their counter, which
        // two decodes running at once would overwrite.
        synchronized (getIV.lock) {
            // The four ints give, in order, the start offset in keyTable, the length, the amount
            // subtracted from each character and the rotation count.
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = new char[i2];
            System.arraycopy(keyTable, i, cArr, 0, i2);
            // Each output character is twice the input plus its flag, minus the previous output;
            // for inputs {3, 5} with flags {1, 0}, the output is 7 - 0 = 7 and then 10 - 7 = 3.
            if (bytes != null) {
                char[] cArr2 = new char[i2];
                getIV.index = 0;
                char c = 0;
                while (getIV.index < i2) {
                    if (bytes[getIV.index] == 1) {
                        cArr2[getIV.index] = (char) (((cArr[getIV.index] << 1) + 1) - c);
                    } else {
                        cArr2[getIV.index] = (char) ((cArr[getIV.index] << 1) - c);
                    }
                    c = cArr2[getIV.index];
                    getIV.index++;
                }
                cArr = cArr2;
            }
            // This rotates left by i4; with a length of 5 and i4 of 2, "abcde" becomes "cdeab".
            if (i4 > 0) {
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr, i2 - i4, i4);
                System.arraycopy(cArr3, i4, cArr, 0, i2 - i4);
            }
            // When z is set, the characters are reversed, so the character at index 0 takes the
            // last one.
            if (z) {
                char[] cArr4 = new char[i2];
                getIV.index = 0;
                while (getIV.index < i2) {
                    cArr4[getIV.index] = cArr[(i2 - getIV.index) - 1];
                    getIV.index++;
                }
                cArr = cArr4;
            }
            // The shift is subtracted only when positive, and it is applied last, after the
            // expansion, rotation and reversal.
            if (i3 > 0) {
                getIV.index = 0;
                while (getIV.index < i2) {
                    cArr[getIV.index] = (char) (cArr[getIV.index] - iArr[2]);
                    getIV.index++;
                }
            }
            return new String(cArr);
        }
    }

    // Calls Object.hashCode directly, bypassing any override.
    private int baseHashCode() {
        // The class extends Object directly, so this returns Object's identity-based hash.
        return super.hashCode();
    }
}
