/*
 * Keeps one process-wide object that holds a key value and an alias in memory, plus a private
 * preferences file with one stored string. sendCompromissionReport posts a report through
 * DIPService and records the response on a Monitor event. It then saves the report id on success
 * or deletes the saved entry otherwise. Preference names and log text come from decodeString,
 * which rebuilds strings from a static char table under a shared lock. Methods also step two
 * static counters kept modulo 128.
 */
package com.alremex.bfi.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.a.d.getIV;
import com.alremex.bfi.wta.protocol.network.dip.DIPService;
import com.alremex.bfi.wta.protocol.request.dip.CompromissionReportData;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;

import retrofit2.Response;

public final class BaseCipherKey {
    private static int instanceCount = 1;
    private static int counter;
    /**
     * This is the source array that decodeString slices by offset and length; it is filled by
     * initCharTable.
     */
    private static char[] charTable;

    static {
        // Static blocks run in textual order, so the table exists before the second block and
        // before any decodeString call.
        initCharTable();
    }

    /**
     * keyValue and valueAlias live only in memory and are never written to preferences; each stays
     * null until its setter runs.
     */
    private String keyValue;
    private String valueAlias;
    /**
     * Opened once in the constructor; it holds the single stored string read, written and removed
     * by the methods below.
     */
    private SharedPreferences preferences;
    private static BaseCipherKey instance;

    static {
        instance = null;
        int step = instanceCount + 121;
        // instanceCount starts at 1, so step is 122 and counter begins at 122.
        counter = step % 128;

        if ((step % 2 != 0 ? 73 : '\"') == 73) {
            ((BaseCipherKey) null).hashCode();
        }
    }

    /**
     * The Context from the first call opens the preferences; later calls return the same object
     * and ignore their argument.
     */
    public static BaseCipherKey getInstance(Context context) {
        int step = counter + 11;
        instanceCount = step % 128;

        if (BaseCipherKey.instance == null) {
            BaseCipherKey.instance = new BaseCipherKey(context);
        }

        BaseCipherKey instance = BaseCipherKey.instance;
        int next = counter + 117;

        instanceCount = next % 128;
        if (next % 2 == 0) {
            return instance;
        }
        return instance;
    }

    private BaseCipherKey(Context context) {
        // The file name comes from decodeString. MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(decodeString(false, "", new int[]{}).intern(), Context.MODE_PRIVATE);
    }

    public final String getKeyValue() {
        int step = instanceCount + 17;
        int state = step % 128;
        counter = state;
        String value;

        if (step % 2 != 0) {
            value = this.keyValue;
            int fault = 93 / 0;
        } else {
            value = this.keyValue;

        }
        state += 27;
        instanceCount = state % 128;
        if (state % 2 != 0) {
            return value;
        }
        int fault = 92 / 0;
        return value;
    }

    public final void setKeyValue(String value) {
        int state = counter;
        instanceCount = (state + 119) % 128;
        this.keyValue = value;
        int next = state + 33;
        instanceCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final String getValueAlias() {
        int step = counter + 79;
        int state = step % 128;
        instanceCount = state;

        if (step % 2 != 0) {
            String alias = this.valueAlias;
            state += 21;
            counter = state % 128;
            if (state % 2 == 0) {
                return alias;
            }
            throw null;
        }
        throw null;
    }

    public final void setValueAlias(String valueAlias) {
        int step = counter + 99;
        int state = step % 128;
        instanceCount = state;
        int parity = step % 2;
        this.valueAlias = valueAlias;
        if (parity == 0) {
            int fault = 84 / 0;
        }
        state += 89;
        counter = state % 128;
    }

    public final String getStoredString() {
        int step = instanceCount + 27;
        counter = step % 128;

        // Returns null when nothing is stored, because null is passed as the default.
        String storedString = this.preferences.getString(decodeString(false, "", new int[]{}).intern(), null);
        int next = instanceCount + 25;
        counter = next % 128;
        if (next % 2 == 0) {
            return storedString;
        }
        throw null;
    }

    /**
     * The key is built with the same decodeString arguments as in getStoredString and
     * removeStoredString, so all three touch one entry.
     */
    private void storeString(String sendId) {
        int step = counter + 35;

        instanceCount = step % 128;

        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        this.preferences.edit().putString(decodeString(false, "", new int[]{}).intern(), sendId).apply();

        int next = counter + 51;
        instanceCount = next % 128;
        if (next % 2 == 0) {
            int fault = 7 / 0;
        }
    }

    public final void removeStoredString() {
        int step = counter + 101;
        instanceCount = step % 128;
        this.preferences.edit().remove(decodeString(false, "", new int[]{}).intern()).apply();
        int next = instanceCount + 77;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * execute() runs the request synchronously on the calling thread. If it throws IOException,
     * nothing is stored or removed and the event is not marked.
     */
    public final void sendCompromissionReport(CompromissionReportData reportData) throws IOException {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.SEND_REPORT, false);
        DIPService dipService = new DIPService();

        Response<Object> execute = dipService.sendReport(reportData).execute();
        // The log line is a decoded prefix followed by the Response's toString.
        createEvent.appendMessage(new StringBuilder().append(decodeString(true, null, new int[]{}).intern()).append(execute).toString());

        // isSuccessful is true for HTTP 2xx; other codes clear the stored id and mark the event
        // failed.
        if (execute.isSuccessful()) {
            int step = counter + 79;
            instanceCount = step % 128;

            if (step % 2 != 0) {
                // Saving the id lets getStoredString return it after a successful send.
                storeString(reportData.getId());
                createEvent.success();
                int next = instanceCount + 83;
                counter = next % 128;
                return;
            }
            storeString(reportData.getId());
            createEvent.success();
            ((BaseCipherKey) null).hashCode();
        } else {
            removeStoredString();
            createEvent.fail();
        }
    }

    // Decodes an obfuscated string out of the shared character table
    private static String decodeString(boolean shouldReverse, String input, int[] params) {
        // Copies params[1] chars from charTable at params[0], folds in the input bytes, rotates
        // left by params[3], optionally reverses, then subtracts params[2] from each char.
        byte[] bytes;
        try {
            if (input != null) {
                try {
                    // Any exception from getBytes, such as UnsupportedEncodingException, is
                    // rethrown unchanged.
                    bytes = input.getBytes("");
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            } else {
                bytes = null;
            }
            // getIV.ivIndex is a shared static loop index, so the lock keeps two threads from
            // advancing each other's loops.
            synchronized (getIV.lock) {
                // params needs at least four entries, and offset + length must fit within
                // charTable, or arraycopy throws.
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] charTable = BaseCipherKey.charTable;
                char[] chars = new char[length];
                System.arraycopy(charTable, offset, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    char previous = 0;
                    getIV.ivIndex = 0;
                    while (getIV.ivIndex < length) {
                        // Each byte acts as a low bit. For example, char 3, byte 1 and previous 2
                        // give (3 << 1) + 1 - 2 = 5.
                        if (bytes[getIV.ivIndex] == 1) {
                            decoded[getIV.ivIndex] = (char) (((chars[getIV.ivIndex] << 1) + 1) - previous);
                        } else {
                            decoded[getIV.ivIndex] = (char) ((chars[getIV.ivIndex] << 1) - previous);
                        }
                        previous = decoded[getIV.ivIndex];
                        getIV.ivIndex++;
                    }
                    chars = decoded;
                }
                // Rotates left: length 5 with rotation 2 turns abcde into cdeab. The rotation must
                // not exceed length, or arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (shouldReverse) {
                    char[] reversed = new char[length];
                    getIV.ivIndex = 0;
                    while (getIV.ivIndex < length) {
                        reversed[getIV.ivIndex] = chars[(length - getIV.ivIndex) - 1];
                        getIV.ivIndex++;
                    }
                    chars = reversed;
                }
                // Subtraction wraps modulo 65536 because of the char cast.
                if (delta > 0) {
                    getIV.ivIndex = 0;
                    while (getIV.ivIndex < length) {
                        chars[getIV.ivIndex] = (char) (chars[getIV.ivIndex] - params[2]);
                        getIV.ivIndex++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is erased, so the cast is unchecked and checked exceptions pass undeclared. The
        // RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns normally.
        throw (T) throwable;
    }
}
