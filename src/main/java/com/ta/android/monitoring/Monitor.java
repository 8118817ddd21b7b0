package com.ta.android.monitoring;

import android.content.Context;

import com.ta.android.sdk.BuildConfig;

/**
 * Entry point of the monitoring: creates the {@link MonitorEvent}s that the SDK's classes open at
 * the start of an action and finish as succeeded or failed. An event that traces informs Diagtool
 * (a stack is started, then closed with the event's messages); every event is logged through
 * {@link Log}. The category and source set by {@link #initVersion(Context)} go with each event.
 */
public final class Monitor {

    /** Category of the events: the host application. */
    static String category = "";

    /** Source of the events: the SDK and its version. */
    static String source = "";

    /** Log tags: the part of the SDK that created the event. */
    public enum Tags {
        TA, SDK, TACEC, TAMAN, TATRC;

        public String getTag() {
            return name();
        }
    }

    /** The actions that an event can follow. */
    public enum Method {
        ACTIVATE_THREAD, CHECK_KEYS_EXPIRATION, CHECK_SDK, CIPHER, CONVERT, DECIPHER, DO_IN_BACKGROUND,
        GET_CHALLENGE_KEY_ACTION, GET_PROPERTIES, GET_RESULT, GET_TERM_INFO, HASH, HASH_B64,
        HASH_OF_JSC_DETECTOR, IMEI_DETECTOR, INTERCEPT, ON_PANIC, OPERATOR_DETECTOR, SEND_REPORT,
        TRSID_DETECTOR, TRUSTED_ENROLMENT_DATA, TRUST_AUTHENT_DATA, TRUST_PIN_DATA, TRUST_SESSION_KEY,
        TRUST_TRANSACTION_DATA, UNTRUST_DATA, UNTRUST_PIN_DATA, UNTRUST_USER_KEYS;

        /** Name of the method in camel case, e.g. DO_IN_BACKGROUND gives doInBackground. */
        public String getName() {
            StringBuilder name = new StringBuilder();
            for (String word : name().toLowerCase().split("_")) {
                name.append(name.length() == 0 ? word
                        : Character.toUpperCase(word.charAt(0)) + word.substring(1));
            }
            return name.toString();
        }

        /** Name of the method in upper case, as the constant is written, e.g. DO_IN_BACKGROUND. */
        public String getUpperCaseName() {
            return name().toUpperCase();
        }
    }

    private Monitor() {
    }

    /**
     * Loads the versions that go with every event: the host application (its package and version)
     * and the SDK's version.
     */
    public static void initVersion(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.trace(Tags.SDK.getTag(), String.valueOf(e.getMessage()));
        }
        category = context.getPackageName() + (appVersion != null && !appVersion.isEmpty() ? " " + appVersion : "");
        source = Tags.SDK.getTag() + " " + BuildConfig.VERSION_NAME;
    }

    /** Creates an event that Diagtool follows. */
    public static MonitorEvent createEvent(String logTag, Method method) {
        return createEvent(logTag, method, true);
    }

    /**
     * Creates an event.
     *
     * @param tracing if Diagtool is informed of the start and end of the action
     */
    public static MonitorEvent createEvent(String logTag, Method method, boolean tracing) {
        return new MonitorEvent(logTag, method, tracing);
    }
}
