package com.ta.android.monitoring;

import android.content.Context;

/**
 * Warning that Utils.buildTypeWarning posts on the main thread when the SDK runs in another build
 * type than the expected one: it is traced under the SDK tag with the application's package.
 */
class Utils$1 implements Runnable {

    private final Context context;

    Utils$1(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Log.trace(Monitor.Tags.SDK.getTag(), context.getPackageName());
    }
}
