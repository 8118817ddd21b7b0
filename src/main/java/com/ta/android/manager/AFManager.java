package com.ta.android.manager;

import android.content.Context;
import android.os.Build;

import com.ta.android.exception.OSVersionException;
import com.ta.android.network.Network;

/**
 * Classe principale pour tous les managers
 *
 */
public abstract class AFManager extends Manager {

    public AFManager(Context context, Network network) {
        super(context, network);

    }

    /**
     * Vérifie que la version du systeme d'exploitation est égale ou supérieur à
     * minVersion;
     *
     * @param minVersion
     * @throws OSVersionException
     */
    protected void checkOSVersion(int minVersion) throws OSVersionException {
        if (Build.VERSION.SDK_INT < minVersion) {
            throw new OSVersionException(minVersion);
        }
    }
}
