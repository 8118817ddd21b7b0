/*
 * Reports a value derived from the running app's own signing certificate. getValue asks the
 * PackageManager for this package's signatures, takes the first one's character form and passes
 * its bytes to the inherited hash method. When no usable signature exists it returns a fallback
 * string built by decodeString, and when the lookup throws it returns a second decoded string.
 * decodeString maps each input value, taken from last to first, through the static table with an
 * offset and charShift, holding the shared TableDecoderState lock because its loop counters live
 * in that shared state.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.strings.state.TableDecoderState;

public class SignatureDetector extends ADetector implements IDetector {

    /**
     * decodeString uses the first enabled input: bytes, then chars, and otherwise the int codes.
     */
    private static boolean useByteInput = true;
    private static char[] table = {};
    private static boolean useCharInput = true;
    private static int charShift = 74;

    private final Context context;

    public SignatureDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        // Built before the lookup so each early return below hands back the same fallback string.
        final String defaultValue = decodeString(null, "", null, 126 - TextUtils.indexOf("", '0')).intern();
        try {
            PackageManager pm = context.getPackageManager();

            // GET_SIGNATURES asks the package manager to fill pkgInfo.signatures; an unknown
            // package name throws NameNotFoundException, which the catch below handles.
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            android.content.pm.Signature[] signatures = pkgInfo.signatures;

            if (signatures == null || signatures.length <= 0) {
                return defaultValue;
            }

            // Only the first signature is used; any further signing certificates are ignored.
            android.content.pm.Signature signature = signatures[0];

            if (signature == null) {
                return defaultValue;
            }

            String signStr = signature.toCharsString(); // simple signature string from package manager //

            if (signStr == null) {
                return defaultValue;
            }

            if (signStr.isEmpty()) {
                return defaultValue;
            }

            // toCharsString gives a hex text form, so the default-charset bytes fed to hash are
            // plain ASCII characters.
            return hash(signStr.getBytes());

        } catch (Exception e) {
            // Any failure here returns a different decoded string. Its offset is 128 minus the
            // sign of the maximum track volume, for example 127 when that volume is positive.
            float maxVolume = AudioTrack.getMaxVolume();
            return decodeString(null, "", null,
                    128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        }
    }

    // Decodes an obfuscated string constant by looking up each input value, read in reverse, in the table.
    private static String decodeString(String chars, String bytes, int[] codes, int offset) {
        try {
            byte[] data = bytes != null ? bytes.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            String decoded;
            // The index and length counters are static fields of TableDecoderState, so this lock
            // keeps concurrent decodes from overwriting each other's loop state.
            synchronized (TableDecoderState.lock) {
                char[] table = SignatureDetector.table;
                int shift = SignatureDetector.charShift;
                if (useByteInput) {
                    char[] result = new char[TableDecoderState.length = data.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Input is read from the end. For a two-byte input, result[0] uses data[1]
                        // and result[1] uses data[0]. Each value plus the offset indexes the
                        // table, and charShift is subtracted from the entry.
                        result[TableDecoderState.index] = (char) (table[data[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(result);
                } else if (useCharInput) {
                    char[] result = new char[TableDecoderState.length = charArray.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // The char and int paths subtract the offset instead of adding it.
                        result[TableDecoderState.index] = (char) (table[charArray[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(result);
                } else {
                    char[] result = new char[TableDecoderState.length = codes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        result[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(result);
                }
            }
            return decoded;
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from an unsupported charset, propagate unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so callers
        // need not declare the checked type.
        throw (T) thrown;
    }

}
