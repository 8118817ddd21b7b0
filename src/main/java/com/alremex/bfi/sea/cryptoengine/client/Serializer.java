package com.alremex.bfi.sea.cryptoengine.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoding.AppNameUtils;
import com.strings.decoding.BaseCipherKey;
import com.strings.decoding.extractIV;
import com.strings.decoding.getCipher;
import com.strings.decoding.getClientAppName;
import com.strings.decoding.getRawKey;
import com.strings.decoding.removeIV;
import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAChallengeData;
import com.alremex.bfi.sea.protocol.common.SEAChallengeKeyData;
import com.alremex.bfi.sea.protocol.common.SEAFingerprintAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPaymentData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAQrCodeContent;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEAUserData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class Serializer {

    public static class AuthContextSerializer implements JsonDeserializer, JsonSerializer {
        private static int shift = 157;
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter = 1;
        private static int guardState;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            int step = guardState + 17;
            guardCounter = step % 128;
            int flag = step % 2 == 0 ? 0 : 1;
            SEAAuthContext SEAAuthContext = parseAuthContext(json, typeOfT, context);
            if (flag == 0) {
                try {
                    int crash = 84 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardState + 51;
            guardCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 22 : 1) != 22) {
                return SEAAuthContext;
            }
            try {
                int length = ((Object[]) null).length;
                return SEAAuthContext;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardState + 29;
            guardCounter = step % 128;
            int flag = step % 2 == 0 ? 0 : 1;
            JsonElement serializeAuthContext = serialize((SEAAuthContext) src, typeOfSrc, context);
            if (flag == 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardCounter + 25;
            guardState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 52 : 13) != 13) {
                try {
                    ((AuthContextSerializer) null).superHashCode();
                    return serializeAuthContext;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return serializeAuthContext;
        }

        public JsonElement serialize(SEAAuthContext src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAAuthContext = new JsonObject();
            jSEAAuthContext.add(decode(ImageFormat.getBitsPerPixel(0) + 14, (ViewConfiguration.getLongPressTimeout() >> 16) + 261,
                    "",
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 4, false).intern(),
                    context.serialize(src.getTransactionId()));
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            jSEAAuthContext.add(decode(14 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 252,
                    "",
                    13 - MotionEvent.axisFromString(""), false).intern(),
                    context.serialize(src.getAcceptanceHTML()));
            int step = guardCounter + 75;
            guardState = step % 128;
            int parity = step % 2;
            return jSEAAuthContext;
        }

        public SEAAuthContext parseAuthContext(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jSEAAuthContext = (JsonObject) json;
            SEAAuthContext SEAAuthContext = new SEAAuthContext();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            SEAAuthContext.setAcceptanceHTML(jSEAAuthContext.get(decode((globalActionKeyTimeout < 0L ? -1
                    : globalActionKeyTimeout == 0L ? 0 : 1) + 13, TextUtils.indexOf("", '0') + 253,
                    "",
                    (ViewConfiguration.getScrollBarSize() >> 8) + 14, false).intern()).getAsString());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            SEAAuthContext.setTransactionId(jSEAAuthContext.get(decode(13
                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    262 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    "", Color.green(0) + 4, false)
                    .intern()).getAsString());
            int step = guardCounter + 35;
            guardState = step % 128;
            if ((step % 2 != 0 ? 46 : 26) != 46) {
                return SEAAuthContext;
            }
            try {
                ((AuthContextSerializer) null).superHashCode();
                return SEAAuthContext;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated key: shifts every char, rotates the array and optionally reverses it.
        private static String decode(int length, int offset, String str, int rotation, boolean reverse) {
            char[] arr;
            if (str != null) {
                arr = str.toCharArray();
            } else {
                arr = null;
            }
            String result;
            synchronized (AppNameUtils.lock) {
                char[] rotatedArr = new char[length];
                AppNameUtils.index = 0;
                while (AppNameUtils.index < length) {
                    AppNameUtils.current = arr[AppNameUtils.index];
                    rotatedArr[AppNameUtils.index] = (char) (AppNameUtils.current + offset);
                    rotatedArr[AppNameUtils.index] -= shift;
                    AppNameUtils.index++;
                }
                if (rotation > 0) {
                    AppNameUtils.rotation = rotation;
                    char[] helperArr = new char[length];
                    System.arraycopy(rotatedArr, 0, helperArr, 0, length);
                    System.arraycopy(helperArr, 0, rotatedArr, length - AppNameUtils.rotation, AppNameUtils.rotation);
                    System.arraycopy(helperArr, AppNameUtils.rotation, rotatedArr, 0, length - AppNameUtils.rotation);
                }
                if (reverse) {
                    char[] flippedArr = new char[length];
                    AppNameUtils.index = 0;
                    while (AppNameUtils.index < length) {
                        flippedArr[AppNameUtils.index] = rotatedArr[length - AppNameUtils.index - 1];
                        AppNameUtils.index++;
                    }
                    rotatedArr = flippedArr;
                }
                result = new String(rotatedArr);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class FingerprintAuthDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardState;
        private static char key0 = '\u0aea';
        private static char key1 = '\u794e';
        private static char key2 = '\u1edb';
        private static char key3 = '\u272f';
        private static int guardCounter = 1;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            int step = guardState + 7;
            guardCounter = step % 128;
            int parity = step % 2;
            SEAFingerprintAuthData SEAFingerprintAuthData = parseFingerprintAuthData(json, typeOfT, context);
            int nextStep = guardState + 9;
            guardCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int crash = 75 / 0;
                    return SEAFingerprintAuthData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAFingerprintAuthData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardState + 67;
            guardCounter = step % 128;
            int flag = step % 2 == 0 ? 1 : 0;
            JsonElement serializeFingerprintAuthData = serialize((SEAFingerprintAuthData) src, typeOfSrc, context);
            if (flag != 0) {
                try {
                    ((FingerprintAuthDataSerializer) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardState + 53;
            guardCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 56 : 38) != 56) {
                return serializeFingerprintAuthData;
            }
            try {
                int crash = 32 / 0;
                return serializeFingerprintAuthData;
            } catch (Throwable e) {
                throw e;
            }
        }

        public JsonElement serialize(SEAFingerprintAuthData src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAFingerprintAuthData = new JsonObject();
            jSEAFingerprintAuthData.add(decode("",
                    14 - View.resolveSize(0, 0)).intern(), context.serialize(src.getContextualData()));
            jSEAFingerprintAuthData.add(decode("",
                    (android.os.Process.myTid() >> 22) + 9).intern(), context.serialize(src.getChallenge()));
            jSEAFingerprintAuthData.add(decode("",
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 14).intern(),
                    getSerializeAuthContext(src.getAuthContext(), context));
            int step = guardCounter + 61;
            guardState = step % 128;
            int parity = step % 2;
            return jSEAFingerprintAuthData;
        }

        public SEAFingerprintAuthData parseFingerprintAuthData(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jSEAFingerprintAuthData = (JsonObject) json;
            SEAFingerprintAuthData SEAFingerprintAuthData = new SEAFingerprintAuthData();
            SEAFingerprintAuthData.setChallenge(jSEAFingerprintAuthData.get(decode("",
                    8 - TextUtils.lastIndexOf("", '0')).intern()).getAsString());
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            SEAFingerprintAuthData.setAuthContext(setSerializeAuthContext(jSEAFingerprintAuthData.get(decode("",
                    14 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)).intern()),
                    context));
            int step = guardCounter + 27;
            guardState = step % 128;
            int parity = step % 2;
            return SEAFingerprintAuthData;
        }

        private JsonElement getSerializeAuthContext(SEAAuthContext authContext, JsonSerializationContext context) {
            JsonObject jSEAAuthContext = new JsonObject();
            jSEAAuthContext.add(decode("",
                    (android.os.Process.myPid() >> 22) + 13).intern(), context.serialize(authContext.getTransactionId()));
            jSEAAuthContext.add(decode("",
                    View.resolveSizeAndState(0, 0, 0) + 14).intern(), context.serialize(authContext.getAcceptanceHTML()));
            int step = guardState + 65;
            guardCounter = step % 128;
            int parity = step % 2;
            return jSEAAuthContext;
        }

        private SEAAuthContext setSerializeAuthContext(JsonElement json, JsonDeserializationContext context) {
            SEAAuthContext SEAAuthContext1 = new SEAAuthContext();
            JsonObject jSEAAuthContext = (JsonObject) json;
            SEAAuthContext1.setAcceptanceHTML(jSEAAuthContext.get(decode("",
                    View.resolveSize(0, 0) + 14).intern()).getAsString());
            SEAAuthContext1.setTransactionId(jSEAAuthContext.get(decode("",
                    AndroidCharacter.getMirror('0') - 35).intern()).getAsString());
            int step = guardCounter + 3;
            guardState = step % 128;
            int parity = step % 2;
            return SEAAuthContext1;
        }

        // Decodes an obfuscated key with 16 TEA-style rounds over pairs of chars.
        private static String decode(String str, int length) {
            char[] arr = str != null ? str.toCharArray() : null;
            String result;
            synchronized (removeIV.lock) {
                char[] decoded = new char[arr.length];
                removeIV.index = 0;
                char[] pair = new char[2];
                while (removeIV.index < arr.length) {
                    pair[0] = arr[removeIV.index];
                    pair[1] = arr[removeIV.index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                        pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                        sum -= 40503;
                    }
                    decoded[removeIV.index] = pair[0];
                    decoded[removeIV.index + 1] = pair[1];
                    removeIV.index += 2;
                }
                result = new String(decoded, 0, length);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class PinDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardState = 1;
        private static int guardCounter;
        private static int shift = 110;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 25;
            guardCounter = step % 128;
            int flag = step % 2 != 0 ? 8 : 49;
            SEAPinData SEAPinData = parsePinData(json, typeOfT, context);
            if (flag == 8) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardCounter + 33;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                return SEAPinData;
            }
            try {
                int crash = 2 / 0;
                return SEAPinData;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardCounter + 57;
            guardState = step % 128;
            int flag = step % 2 == 0 ? 59 : 19;
            JsonElement serializePinData = serialize((SEAPinData) src, typeOfSrc, context);
            if (flag == 59) {
                try {
                    int crash = 70 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardCounter + 99;
            guardState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return serializePinData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return serializePinData;
        }

        public JsonElement serialize(SEAPinData src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAPinData = new JsonObject();
            int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
            float complexToFloat = TypedValue.complexToFloat(0);
            jSEAPinData.add(decode(keyLength, "", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    false, KeyEvent.normalizeMetaState(0) + 219).intern(), context.serialize(src.getPin()));
            int step = guardCounter + 47;
            guardState = step % 128;
            if ((step % 2 == 0 ? 41 : 4) != 4) {
                try {
                    int length = ((Object[]) null).length;
                    return jSEAPinData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return jSEAPinData;
        }

        public SEAPinData parsePinData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jSEAPinData = (JsonObject) json;

            SEAPinData SEAPinData = new SEAPinData();

            SEAPinData.setPin(jSEAPinData.get(decode(TextUtils.getOffsetAfter("", 0) + 3, "", 1 - Color.blue(0),
                    false, 219 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()).getAsString());

            int step = guardState + 3;
            guardCounter = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                try {
                    int crash = 29 / 0;
                    return SEAPinData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAPinData;
        }

        // Decodes an obfuscated key: shifts every char, rotates the array and optionally reverses it.
        private static String decode(int i, String str, int angle, boolean flipX, int point) {
            char[] arr;
            if (str != null) {
                arr = str.toCharArray();
            } else {
                arr = null;
            }
            synchronized (AppNameUtils.lock) {
                char[] rotatedArr = new char[i];
                AppNameUtils.index = 0;
                while (AppNameUtils.index < i) {
                    AppNameUtils.current = arr[AppNameUtils.index];
                    rotatedArr[AppNameUtils.index] = ((char) (AppNameUtils.current + point));
                    rotatedArr[AppNameUtils.index] = ((char) (rotatedArr[AppNameUtils.index] - shift));
                    AppNameUtils.index++;
                }

                if (angle > 0) {
                    AppNameUtils.rotation = angle;
                    char[] helperArr = new char[i];
                    System.arraycopy(rotatedArr, 0, helperArr, 0, i);
                    System.arraycopy(helperArr, 0, rotatedArr, i - AppNameUtils.rotation, AppNameUtils.rotation);
                    System.arraycopy(helperArr, AppNameUtils.rotation, rotatedArr, 0, i - AppNameUtils.rotation);
                }

                if (flipX) {
                    char[] flippedArr = new char[i];

                    AppNameUtils.index = 0;
                    while (AppNameUtils.index < i) {
                        flippedArr[AppNameUtils.index] = rotatedArr[(i - AppNameUtils.index) - 1];
                        AppNameUtils.index++;
                    }

                    rotatedArr = flippedArr;
                }

                String sb = new String(rotatedArr);
                return sb;
            }
        }

    }



    public static class ChallengeDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter = 1;
        private static int guardState;
        private static int[] subkeys = {};

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 3;
            guardCounter = step % 128;
            int parity = step % 2;
            SEAChallengeData SEAChallengeData = parseChallengeData(json, typeOfT, context);
            int nextStep = guardCounter + 65;
            guardState = nextStep % 128;
            int nextParity = nextStep % 2;
            return SEAChallengeData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardState + 29;
            guardCounter = step % 128;
            int parity = step % 2;
            JsonElement serializeChallengeData = serialize((SEAChallengeData) src, typeOfSrc, context);
            int nextStep = guardState + 53;
            guardCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return serializeChallengeData;
        }

        public JsonElement serialize(SEAChallengeData src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAChallengeData = new JsonObject();
            jSEAChallengeData.add(decode(new int[]{},
                    9 - TextUtils.getCapsMode("", 0, 0)).intern(), context.serialize(src.getChallenge()));
            int step = guardCounter + 9;
            guardState = step % 128;
            int parity = step % 2;
            return jSEAChallengeData;
        }

        public SEAChallengeData parseChallengeData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jSEAChallengeData = (JsonObject) json;

            SEAChallengeData SEAChallengeData = new SEAChallengeData();

            int[] encoded = {};
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            SEAChallengeData.setChallenge(jSEAChallengeData.get(decode(encoded,
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 8).intern()).getAsString());
            int step = guardState + 79;
            guardCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                return SEAChallengeData;
            }
            try {
                int crash = 48 / 0;
                return SEAChallengeData;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated key with a 16-round Feistel cipher over 32-bit halves.
        private static String decode(int[] arr, int i) {
            String str;
            synchronized (BaseCipherKey.lock) {
                char[] trr = new char[4];
                char[] cArr = new char[(arr.length << 1)];
                int[] iArr = (int[]) ChallengeDataSerializer.subkeys.clone();
                BaseCipherKey.index = 0;
                while (BaseCipherKey.index < arr.length) {
                    trr[0] = ((char) (arr[BaseCipherKey.index] >> 16));
                    trr[1] = ((char) arr[BaseCipherKey.index]);
                    trr[2] = ((char) (arr[BaseCipherKey.index + 1] >> 16));
                    trr[3] = ((char) arr[BaseCipherKey.index + 1]);
                    BaseCipherKey.left = (trr[0] << 16) + trr[1];
                    BaseCipherKey.right = (trr[2] << 16) + trr[3];
                    BaseCipherKey.reverseKeys(iArr);
                    for (int round = 0; round < 16; round++) {
                        BaseCipherKey.right = BaseCipherKey.roundFunction(BaseCipherKey.left ^= iArr[round]) ^ BaseCipherKey.right;
                        int i4 = BaseCipherKey.left;
                        BaseCipherKey.left = BaseCipherKey.right;
                        BaseCipherKey.right = i4;
                    }
                    int i5 = BaseCipherKey.left;
                    BaseCipherKey.left = BaseCipherKey.right;
                    BaseCipherKey.right = i5;
                    BaseCipherKey.right = i5 ^ iArr[16];
                    BaseCipherKey.left ^= iArr[17];
                    int finalLeft = BaseCipherKey.left;
                    int finalRight = BaseCipherKey.right;
                    trr[0] = ((char) (BaseCipherKey.left >>> 16));
                    trr[1] = ((char) BaseCipherKey.left);
                    trr[2] = ((char) (BaseCipherKey.right >>> 16));
                    trr[3] = ((char) BaseCipherKey.right);
                    BaseCipherKey.reverseKeys(iArr);
                    cArr[BaseCipherKey.index << 1] = trr[0];
                    cArr[(BaseCipherKey.index << 1) + 1] = trr[1];
                    cArr[(BaseCipherKey.index << 1) + 2] = trr[2];
                    cArr[(BaseCipherKey.index << 1) + 3] = trr[3];
                    BaseCipherKey.index += 2;
                }
                str = new String(cArr, 0, i);
            }
            return str;
        }

    }



    public static class PaymentDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter = 1;
        private static int guardState;
        private static char[] table = {};
        private static char gridSize = '\u0004';

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 47;
            guardCounter = step % 128;
            int parity = step % 2;
            SEAPaymentData SEAPaymentData = parsePaymentData(json, typeOfT, context);
            int nextStep = guardCounter + 65;
            guardState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
                return SEAPaymentData;
            }
            try {
                int length = ((Object[]) null).length;
                return SEAPaymentData;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public JsonElement serialize(Object src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            int step = guardCounter + 9;
            guardState = step % 128;
            int parity = step % 2;
            JsonElement serializePaymentData = serialize((SEAPaymentData) src, typeOfSrc, context);
            int nextStep = guardCounter + 115;
            guardState = nextStep % 128;
            int nextParity = nextStep % 2;
            return serializePaymentData;
        }

        public JsonElement serialize(SEAPaymentData src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAPaymentData = new JsonObject();
            jSEAPaymentData.add(decode("",
                    (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 95),
                    6 - ExpandableListView.getPackedPositionGroup(0L)).intern(), context.serialize(src.getAmount()));
            jSEAPaymentData.add(decode("",
                    (byte) (74 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(),
                    context.serialize(src.getFreeText()));
            int step = guardState + 117;
            guardCounter = step % 128;
            int parity = step % 2;
            return jSEAPaymentData;
        }

        public SEAPaymentData parsePaymentData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jSEAPaymentData = (JsonObject) json;

            SEAPaymentData SEAPaymentData = new SEAPaymentData();

            SEAPaymentData.setAmount(jSEAPaymentData.get(decode("",
                    (byte) (95 - View.MeasureSpec.makeMeasureSpec(0, 0)), 6 - View.MeasureSpec.makeMeasureSpec(0, 0))
                    .intern()).getAsString());
            byte freeTextShift = (byte) (74 - TextUtils.getCapsMode("", 0, 0));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            SEAPaymentData.setFreeText(jSEAPaymentData.get(decode("", freeTextShift,
                    8 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern()).getAsString());
            int step = guardState + 25;
            guardCounter = step % 128;
            int parity = step % 2;
            return SEAPaymentData;
        }

        // Decodes an obfuscated key with a Playfair-style grid over char pairs, then a fixed XOR.
        private static String decode(String str, byte shift, int length) {
            char[] arr = str != null ? str.toCharArray() : null;
            String result;
            synchronized (getCipher.lock) {
                char[] cArr = PaymentDataSerializer.table;
                char c3 = PaymentDataSerializer.gridSize;
                char[] cArr2 = new char[length];
                int i7;
                if (length % 2 != 0) {
                    i7 = length - 1;
                    cArr2[i7] = ((char) (arr[i7] - shift));
                } else {
                    i7 = length;
                }
                int i2 = 0;
                if (i7 > 1) {
                    getCipher.index = 0;
                    while (getCipher.index < i7) {
                        getCipher.first = arr[getCipher.index];
                        getCipher.second = arr[getCipher.index + 1];
                        if (getCipher.first == getCipher.second) {
                            cArr2[getCipher.index] = ((char) (getCipher.first - shift));
                            cArr2[getCipher.index + 1] = ((char) (getCipher.second - shift));
                        } else {
                            getCipher.firstRow = getCipher.first / c3;
                            getCipher.firstColumn = getCipher.first % c3;
                            getCipher.secondRow = getCipher.second / c3;
                            getCipher.secondColumn = getCipher.second % c3;
                            if (getCipher.firstColumn == getCipher.secondColumn) {
                                getCipher.firstRow = ((getCipher.firstRow + c3) - 1) % c3;
                                getCipher.secondRow = ((getCipher.secondRow + c3) - 1) % c3;
                                int i9 = (getCipher.firstRow * c3) + getCipher.firstColumn;
                                int i10 = (getCipher.secondRow * c3) + getCipher.secondColumn;
                                cArr2[getCipher.index] = cArr[i9];
                                cArr2[getCipher.index + 1] = cArr[i10];
                            } else if (getCipher.firstRow == getCipher.secondRow) {
                                getCipher.firstColumn = ((getCipher.firstColumn + c3) - 1) % c3;
                                getCipher.secondColumn = ((getCipher.secondColumn + c3) - 1) % c3;
                                int i11 = (getCipher.firstRow * c3) + getCipher.firstColumn;
                                int i12 = (getCipher.secondRow * c3) + getCipher.secondColumn;
                                cArr2[getCipher.index] = cArr[i11];
                                cArr2[getCipher.index + 1] = cArr[i12];
                            } else {
                                int i13 = (getCipher.firstRow * c3) + getCipher.secondColumn;
                                int i14 = (getCipher.secondRow * c3) + getCipher.firstColumn;
                                cArr2[getCipher.index] = cArr[i13];
                                cArr2[getCipher.index + 1] = cArr[i14];
                            }
                        }
                        getCipher.index += 2;
                    }
                }
                for (; i2 < length; i2++) {
                    cArr2[i2] ^= 0x359a;
                }
                result = new String(cArr2);
            }
            return result;
        }

    }


    public static class AuthDataSerializer implements JsonDeserializer, JsonSerializer {
        private static short[] shortTable;
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter;
        private static int guardState = 1;
        private static byte[] byteTable = {};
        private static int lengthBase = 71;
        private static int charBase = 210799853;
        private static int tableOffset = 1486228180;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 69;
            guardCounter = step % 128;
            int flag = step % 2 != 0 ? 11 : 33;
            SEAAuthData SEAAuthData = parseAuthData(json, typeOfT, context);
            if (flag == 11) {
                try {
                    ((AuthDataSerializer) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAAuthData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            int step = guardCounter + 97;
            guardState = step % 128;
            int parity = step % 2;
            JsonElement serializeAuthData = serialize((SEAAuthData) src, typeOfSrc, context);
            int nextStep = guardCounter + 75;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 53 : 29) != 53) {
                return serializeAuthData;
            }
            try {
                int length = ((Object[]) null).length;
                return serializeAuthData;
            } catch (Throwable e) {
                throw e;
            }
        }

        public JsonElement serialize(SEAAuthData src,
                                     Type typeOfSrc, JsonSerializationContext context) {

            JsonObject jSEAAuthData = new JsonObject();

            jSEAAuthData.add(decode((short) (TextUtils.getOffsetBefore("", 0) + 14), -57 - View.combineMeasuredStates(0, 0),
                    -1486228180 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (byte) TextUtils.getTrimmedLength(""), -210799754 - View.resolveSize(0, 0)).intern(),
                    context.serialize(src.getContextualData()));
            short pinAddend = (short) (-24 - Color.argb(0, 0, 0, 0));
            float complexToFloat = TypedValue.complexToFloat(0);
            jSEAAuthData.add(decode(pinAddend, -68 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    View.getDefaultSize(0, 0) - 1486228167, (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    TextUtils.indexOf("", "", 0, 0) - 210799741).intern(), context.serialize(src.getPin()));
            jSEAAuthData.add(decode((short) (TextUtils.indexOf("", "") + 58), -57 - TextUtils.getOffsetBefore("", 0),
                    Color.blue(0) - 1486228165, (byte) (-1 - TextUtils.lastIndexOf("", '0')),
                    -210799738 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
                    getSerializeAuthContext(src.getAuthContext(), context));
            int step = guardCounter + 27;
            guardState = step % 128;
            int parity = step % 2;
            return jSEAAuthData;
        }

        public SEAAuthData parseAuthData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jSEAAuthData = (JsonObject) json;
            SEAAuthData SEAAuthData = new SEAAuthData();

            float minVolume = AudioTrack.getMinVolume();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            short pinAddend = (short) (-24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            int pinLength = -67 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            int pinStart = TextUtils.indexOf("", '0', 0, 0) - 1486228166;
            float maskVolume = AudioTrack.getMinVolume();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            SEAAuthData.setPin(jSEAAuthData.get(decode(pinAddend, pinLength, pinStart,
                    (byte) (maskVolume > 0.0F ? 1 : maskVolume == 0.0F ? 0 : -1),
                    -210799740 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())
                    .getAsString());

            short contextAddend = (short) (ExpandableListView.getPackedPositionType(0L) + 58);
            int contextLength = -57 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int contextStart = (ViewConfiguration.getLongPressTimeout() >> 16) - 1486228165;
            byte contextMask = (byte) TextUtils.getCapsMode("", 0, 0);
            long threadTimeMillis = SystemClock.currentThreadTimeMillis();
            SEAAuthData.setAuthContext(setSerializeAuthContext(jSEAAuthData.get(decode(contextAddend, contextLength,
                    contextStart, contextMask,
                    -210799737 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1))
                    .intern()), context));
            int step = guardState + 3;
            guardCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                return SEAAuthData;
            }
            try {
                int length = ((Object[]) null).length;
                return SEAAuthData;
            } catch (Throwable e) {
                throw e;
            }
        }

        private JsonElement getSerializeAuthContext(SEAAuthContext authContext, JsonSerializationContext context) {
            JsonObject SEAAuthContext = new JsonObject();

            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short idAddend = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 18);
            int idLength = -59 - TextUtils.lastIndexOf("", '0');
            int idStart = -1486228153 - MotionEvent.axisFromString("");
            float minVolume = AudioTrack.getMinVolume();
            SEAAuthContext.add(decode(idAddend, idLength, idStart, (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    -210799737 - Drawable.resolveOpacity(0, 0)).intern(),
                    context.serialize(authContext.getTransactionId()));
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            short htmlAddend = (short) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 78);
            int htmlLength = -57 - (ViewConfiguration.getTapTimeout() >> 16);
            int htmlStart = -1486228140 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float maxVolume = AudioTrack.getMaxVolume();
            SEAAuthContext.add(decode(htmlAddend, htmlLength, htmlStart,
                    (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                    ExpandableListView.getPackedPositionChild(0L) - 210799755).intern(),
                    context.serialize(authContext.getAcceptanceHTML()));

            int step = guardState + 63;
            guardCounter = step % 128;
            if ((step % 2 != 0 ? 34 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return SEAAuthContext;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAAuthContext;
        }

        private SEAAuthContext setSerializeAuthContext(JsonElement SEAAuthContext, JsonDeserializationContext context) {

            SEAAuthContext SEAAuthContext1 = new SEAAuthContext();
            JsonObject jSEAAuthContext = (JsonObject) SEAAuthContext;
            short htmlAddend = (short) (79 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            SEAAuthContext1.setAcceptanceHTML(jSEAAuthContext.get(decode(htmlAddend,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 57,
                    -1486228139 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (byte) ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getPressedStateDuration() >> 16) - 210799756).intern()).getAsString());
            short idAddend = (short) (KeyEvent.getDeadChar(0, 0) + 17);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            SEAAuthContext1.setTransactionId(jSEAAuthContext.get(decode(idAddend,
                    -57 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    -1486228152 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (byte) Drawable.resolveOpacity(0, 0), KeyEvent.normalizeMetaState(0) - 210799737).intern())
                    .getAsString());

            int step = guardCounter + 41;
            guardState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                try {
                    ((AuthDataSerializer) null).superHashCode();
                    return SEAAuthContext1;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAAuthContext1;
        }

        // Decodes an obfuscated key by walking the table backwards and accumulating char deltas.
        private static String decode(short addend, int lengthOffset, int start, byte mask, int firstChar) {
            String result;
            synchronized (getRawKey.lock) {
                StringBuilder builder = new StringBuilder();
                int base = AuthDataSerializer.lengthBase;
                int length = lengthOffset + base;
                boolean fromTable = length == -1;
                if (fromTable) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        length = (byte) (bytes[tableOffset + start] + base);
                    } else {
                        length = (short) (shortTable[tableOffset + start] + base);
                    }
                }
                if (length > 0) {
                    getRawKey.position = start + length - 2 + tableOffset + (fromTable ? 1 : 0);
                    getRawKey.current = (char) (firstChar + charBase);
                    builder.append(getRawKey.current);
                    getRawKey.previous = getRawKey.current;
                    getRawKey.count = 1;
                    while (getRawKey.count < length) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            byte value = bytes[getRawKey.position--];
                            getRawKey.current = (char) (getRawKey.previous + ((byte) (value + addend) ^ mask));
                        } else {
                            short value = shortTable[getRawKey.position--];
                            getRawKey.current = (char) (getRawKey.previous + ((short) (value + addend) ^ mask));
                        }
                        builder.append(getRawKey.current);
                        getRawKey.previous = getRawKey.current;
                        getRawKey.count++;
                    }
                }
                result = builder.toString();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class SessionKeySerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter;
        private static int guardState = 1;
        private static char[] table = {};
        private static long key = -4975961612839372269L;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 121;
            guardCounter = step % 128;
            int parity = step % 2;
            SEASessionKeyData SEASessionKeyData = parseSessionKeyData(json, typeOfT, context);
            int nextStep = guardCounter + 19;
            guardState = nextStep % 128;
            int nextParity = nextStep % 2;
            return SEASessionKeyData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            int step = guardState + 85;
            guardCounter = step % 128;
            int parity = step % 2;
            JsonElement serializeSessionKeyData = serialize((SEASessionKeyData) src, typeOfSrc, context);
            int nextStep = guardCounter + 33;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 36 : 79) != 36) {
                return serializeSessionKeyData;
            }
            try {
                int length = ((Object[]) null).length;
                return serializeSessionKeyData;
            } catch (Throwable e) {
                throw e;
            }
        }

        public JsonElement serialize(SEASessionKeyData src,
                                     Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEASessionKeyData = new JsonObject();

            jSEASessionKeyData.add(decode(9 - TextUtils.getOffsetBefore("", 0), -1 - TextUtils.lastIndexOf("", '0'),
                    (char) (64118 - TextUtils.indexOf("", ""))).intern(), context.serialize(src.getSkeyInB64()));
            jSEASessionKeyData.add(decode(TextUtils.getCapsMode("", 0, 0) + 10, 8 - TextUtils.lastIndexOf("", '0'),
                    (char) (63867 - TextUtils.indexOf("", "", 0, 0))).intern(), context.serialize(src.getParamInB64()));

            int step = guardCounter + 125;
            guardState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                try {
                    ((SessionKeySerializer) null).superHashCode();
                    return jSEASessionKeyData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return jSEASessionKeyData;
        }

        public SEASessionKeyData parseSessionKeyData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jSEASessionKeyData = (JsonObject) json;

            SEASessionKeyData SEASessionKeyData = new SEASessionKeyData();

            int paramLength = 58 - AndroidCharacter.getMirror('0');
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            SEASessionKeyData.setParamInB64(jSEASessionKeyData.get(decode(paramLength,
                    10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    (char) (TextUtils.getOffsetBefore("", 0) + 63867)).intern()).getAsString());

            int skeyLength = 9 - View.MeasureSpec.getSize(0);
            int skeyOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SEASessionKeyData.setSkeyInB64(jSEASessionKeyData.get(decode(skeyLength, skeyOffset,
                    (char) (64119 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern())
                    .getAsString());

            int step = guardCounter + 41;
            guardState = step % 128;
            int parity = step % 2;
            return SEASessionKeyData;
        }

        // Decodes an obfuscated key by XOR-ing table chars with a position-scaled key and a mask.
        private static String decode(int n, int position, char mask) {
            String s;
            synchronized (getClientAppName.lock) {
                char[] crr = new char[n];
                getClientAppName.index = 0;
                while (getClientAppName.index < n) {
                    crr[getClientAppName.index] = (char) (int) (SessionKeySerializer.table[getClientAppName.index + position]
                            ^ getClientAppName.index * key ^ mask);
                    getClientAppName.index++;
                }
                s = new String(crr);
            }
            return s;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class UserDataSerializer implements JsonDeserializer, JsonSerializer {
        private static long key = 6358875086272835461L;
        // Counters driving the opaque branch guards around the real work.
        private static int guardState = 1;
        private static int guardCounter;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 103;
            guardCounter = step % 128;
            int flag = step % 2 != 0 ? 62 : 88;
            SEAUserData SEAUserData = parseUserData(json, typeOfT, context);
            if (flag == 62) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAUserData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardCounter + 85;
            guardState = step % 128;
            int parity = step % 2;
            JsonElement serializeUserData = serialize((SEAUserData) src, typeOfSrc, context);
            int nextStep = guardCounter + 91;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                return serializeUserData;
            }
            try {
                int crash = 15 / 0;
                return serializeUserData;
            } catch (Throwable e) {
                throw e;
            }
        }

        public JsonElement serialize(SEAUserData src, Type typeOfSrc, JsonSerializationContext context) {

            JsonObject jSEAUserData = new JsonObject();

            float minVolume = AudioTrack.getMinVolume();
            jSEAUserData.add(decode("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1).intern(),
                    context.serialize(src.getUserData()));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            jSEAUserData.add(decode("",
                    -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    context.serialize(src.getUserDataName()));
            int step = guardCounter + 121;
            guardState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                return jSEAUserData;
            }
            try {
                ((UserDataSerializer) null).superHashCode();
                return jSEAUserData;
            } catch (Throwable e) {
                throw e;
            }
        }

        public SEAUserData parseUserData(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jSEAUserData = (JsonObject) json;

            SEAUserData SEAUserData = new SEAUserData();

            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            SEAUserData.setUserData(jSEAUserData.get(decode("",
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1).intern())
                    .getAsString());

            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
            SEAUserData.setUserDataName(jSEAUserData.get(decode("",
                    (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 1).intern())
                    .getAsString());

            int step = guardCounter + 79;
            guardState = step % 128;
            int parity = step % 2;
            return SEAUserData;
        }

        // Decodes an obfuscated key: XORs each char with a seed char and a position-scaled key.
        private static String decode(String s, int length) {
            char[] arr = s != null ? s.toCharArray() : null;
            String result;
            synchronized (extractIV.lock) {
                char[] crr = extractIV.prepare(key, arr, length);
                extractIV.index = 4;
                while (extractIV.index < crr.length) {
                    extractIV.offset = extractIV.index - 4;
                    crr[extractIV.index] = (char) (int) (crr[extractIV.index] ^ crr[extractIV.index % 4] ^ extractIV.offset * key);
                    extractIV.index++;
                }
                result = new String(crr, 4, crr.length - 4);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class UserKeysDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardState;
        private static long key = 7532591206054629832L;
        private static int guardCounter = 1;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 7;
            guardCounter = step % 128;
            int parity = step % 2;
            SEAChallengeKeyData SEAChallengeKeyData = parseChallengeKeyData(json, typeOfT, context);
            int nextStep = guardState + 29;
            guardCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return SEAChallengeKeyData;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardState + 15;
            guardCounter = step % 128;
            int parity = step % 2;
            JsonElement serializeChallengeKeyData = serialize((SEAChallengeKeyData) src, typeOfSrc, context);
            int nextStep = guardCounter + 69;
            guardState = nextStep % 128;
            int nextParity = nextStep % 2;
            return serializeChallengeKeyData;
        }

        public JsonElement serialize(SEAChallengeKeyData src,
                                     Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jSEAChallengeKeyData = new JsonObject();

            long uptimeMillis = SystemClock.uptimeMillis();
            jSEAChallengeKeyData.add(decode("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1).intern(),
                    context.serialize(src.getChallengeKeyInb64()));
            jSEAChallengeKeyData.add(decode("",
                    View.resolveSize(0, 0)).intern(), context.serialize(src.getParamInb64()));

            int step = guardState + 79;
            guardCounter = step % 128;
            int parity = step % 2;
            return jSEAChallengeKeyData;
        }

        public SEAChallengeKeyData parseChallengeKeyData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jSEAChallengeKeyData = (JsonObject) json;

            SEAChallengeKeyData SEAChallengeKeyData = new SEAChallengeKeyData();

            SEAChallengeKeyData.setChallengeKeyInb64(jSEAChallengeKeyData.get(decode("",
                    ViewConfiguration.getMaximumFlingVelocity() >> 16).intern()).getAsString());

            int step = guardCounter + 103;
            guardState = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                return SEAChallengeKeyData;
            }
            try {
                int crash = 4 / 0;
                return SEAChallengeKeyData;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated key: XORs each char with a seed char and a position-scaled key.
        private static String decode(String s, int length) {
            char[] arr = s != null ? s.toCharArray() : null;
            String result;
            synchronized (extractIV.lock) {
                char[] crr = extractIV.prepare(key, arr, length);
                extractIV.index = 4;
                while (extractIV.index < crr.length) {
                    extractIV.offset = extractIV.index - 4;
                    crr[extractIV.index] = (char) (int) (crr[extractIV.index] ^ crr[extractIV.index % 4] ^ extractIV.offset * key);
                    extractIV.index++;
                }
                result = new String(crr, 4, crr.length - 4);
            }
            return result;
        }
    }

    public static class QrCodeContentSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardState;
        private static int guardCounter = 1;
        private static char[] table = {};
        private static long key = -205037189711631444L;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 67;
            guardCounter = step % 128;
            int flag = step % 2 == 0 ? 57 : 71;
            SEAQrCodeContent SEAQrCodeContent = parseQrCodeContent(json, typeOfT, context);
            if (flag != 71) {
                try {
                    ((QrCodeContentSerializer) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return SEAQrCodeContent;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardState + 43;
            guardCounter = step % 128;
            int parity = step % 2;
            JsonElement serializeQrCodeContent = serialize((SEAQrCodeContent) src, typeOfSrc, context);
            int nextStep = guardCounter + 117;
            guardState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 11 : 65) != 65) {
                try {
                    int length = ((Object[]) null).length;
                    return serializeQrCodeContent;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return serializeQrCodeContent;
        }

        public JsonElement serialize(SEAQrCodeContent src, Type typeOfSrc, JsonSerializationContext context) {

            JsonObject jSEAQrCodeContent = new JsonObject();

            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            jSEAQrCodeContent.add(decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2,
                    View.MeasureSpec.makeMeasureSpec(0, 0), (char) (Gravity.getAbsoluteGravity(0, 0) + 22835)).intern(),
                    context.serialize(src.getUrl()));

            int step = guardState + 45;
            guardCounter = step % 128;
            int parity = step % 2;
            return jSEAQrCodeContent;
        }

        public SEAQrCodeContent parseQrCodeContent(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jSEAQrCodeContent = (JsonObject) json;

            SEAQrCodeContent SEAQrCodeContent = new SEAQrCodeContent();

            int urlLength = 3 - KeyEvent.getDeadChar(0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            SEAQrCodeContent.setUrl(jSEAQrCodeContent.get(decode(urlLength,
                    pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                    (char) (22835 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).intern()).getAsString());

            int step = guardCounter + 17;
            guardState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                return SEAQrCodeContent;
            }
            try {
                int length = ((Object[]) null).length;
                return SEAQrCodeContent;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated key by XOR-ing table chars with a position-scaled key and a mask.
        private static String decode(int len, int off, char char1) {
            String sResult;
            synchronized (getClientAppName.lock) {
                char[] codeArray = new char[len];
                getClientAppName.index = 0;
                while (getClientAppName.index < len) {
                    codeArray[getClientAppName.index] = (char) (int) (table[getClientAppName.index + off]
                            ^ getClientAppName.index * key ^ char1);
                    getClientAppName.index++;
                }
                sResult = new String(codeArray);
            }
            return sResult;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static class TrustedDataSerializer implements JsonDeserializer, JsonSerializer {
        // Counters driving the opaque branch guards around the real work.
        private static int guardCounter;
        private static int guardState = 1;
        private static int[] subkeys = {};

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int step = guardState + 35;
            guardCounter = step % 128;
            int parity = step % 2;
            SEATrustedData SEATrustedData = parseTrustedData(json, typeOfT, context);
            int nextStep = guardCounter + 59;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 14 : 76) != 14) {
                return SEATrustedData;
            }
            try {
                ((TrustedDataSerializer) null).superHashCode();
                return SEATrustedData;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            int step = guardCounter + 15;
            guardState = step % 128;
            int flag = step % 2 == 0 ? 22 : 33;
            JsonElement serializeTrustedData = serialize((SEATrustedData) src, typeOfSrc, context);
            if (flag != 33) {
                try {
                    int crash = 9 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = guardCounter + 101;
            guardState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                try {
                    ((TrustedDataSerializer) null).superHashCode();
                    return serializeTrustedData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return serializeTrustedData;
        }

        public JsonElement serialize(SEATrustedData src, Type typeOfSrc, JsonSerializationContext context) {

            JsonObject jSEATrustedData = new JsonObject();

            jSEATrustedData.add(decode(new int[]{},
                    (ViewConfiguration.getScrollBarSize() >> 8) + 9).intern(), context.serialize(src.getClassName()));

            jSEATrustedData.add(decode(new int[]{},
                    7 - (android.os.Process.myPid() >> 22)).intern(), context.serialize(src.getData()));

            int step = guardState + 87;
            guardCounter = step % 128;
            if ((step % 2 != 0 ? 20 : 10) != 10) {
                try {
                    int crash = 52 / 0;
                    return jSEATrustedData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return jSEATrustedData;
        }

        public SEATrustedData parseTrustedData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jSEATrustedData = (JsonObject) json;

            SEATrustedData SEATrustedData = new SEATrustedData();

            SEATrustedData.setClassName(
                    jSEATrustedData.get(decode(new int[]{}, KeyEvent.getDeadChar(0, 0) + 9).intern()).getAsString());

            int[] encoded = {};
            float complexToFloat = TypedValue.complexToFloat(0);
            SEATrustedData.setData(
                    jSEATrustedData.get(decode(encoded,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7).intern()).getAsString()
            );

            int step = guardState + 25;
            guardCounter = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                return SEATrustedData;
            }
            try {
                int crash = 79 / 0;
                return SEATrustedData;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated key with a 16-round Feistel cipher over 32-bit halves.
        private static String decode(int[] key, int trunc) {
            String result;
            synchronized (BaseCipherKey.lock) {
                char[] block = new char[4];
                char[] codeArray = new char[key.length << 1];
                int[] keys = (int[]) subkeys.clone();
                BaseCipherKey.index = 0;
                while (BaseCipherKey.index < key.length) {
                    block[0] = (char) (key[BaseCipherKey.index] >> 16);
                    block[1] = (char) key[BaseCipherKey.index];
                    block[2] = (char) (key[BaseCipherKey.index + 1] >> 16);
                    block[3] = (char) key[BaseCipherKey.index + 1];
                    BaseCipherKey.left = (block[0] << 16) + block[1];
                    BaseCipherKey.right = (block[2] << 16) + block[3];
                    BaseCipherKey.reverseKeys(keys);
                    for (int round = 0; round < 16; round++) {
                        BaseCipherKey.right = BaseCipherKey.roundFunction(BaseCipherKey.left ^= keys[round]) ^ BaseCipherKey.right;
                        int swap = BaseCipherKey.left;
                        BaseCipherKey.left = BaseCipherKey.right;
                        BaseCipherKey.right = swap;
                    }
                    int swap = BaseCipherKey.left;
                    BaseCipherKey.left = BaseCipherKey.right;
                    BaseCipherKey.right = swap;
                    BaseCipherKey.right = swap ^ keys[16];
                    BaseCipherKey.left ^= keys[17];
                    int finalLeft = BaseCipherKey.left;
                    int finalRight = BaseCipherKey.right;
                    block[0] = (char) (BaseCipherKey.left >>> 16);
                    block[1] = (char) BaseCipherKey.left;
                    block[2] = (char) (BaseCipherKey.right >>> 16);
                    block[3] = (char) BaseCipherKey.right;
                    BaseCipherKey.reverseKeys(keys);
                    codeArray[BaseCipherKey.index << 1] = block[0];
                    codeArray[(BaseCipherKey.index << 1) + 1] = block[1];
                    codeArray[(BaseCipherKey.index << 1) + 2] = block[2];
                    codeArray[(BaseCipherKey.index << 1) + 3] = block[3];
                    BaseCipherKey.index += 2;
                }
                result = new String(codeArray, 0, trunc);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
