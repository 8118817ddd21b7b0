/*
 * Wraps a native record of version numbers and a configuration timestamp; each getter and setter
 * forwards the pointer and this object to a TasNative2 call. The public constructor opens an owned
 * record through openHandle only when atasImpl reports the native library loaded. delete disposes
 * of the record once and zeroes the pointer, and finalize calls delete. Dates cross to native code
 * as int seconds.
 */
package com.talratia.tas;

import java.util.Date;

public class TAS_VERSION_INFO {
    protected transient boolean owned;
    private transient long nativePointer;

    protected TAS_VERSION_INFO(long j, boolean z) {
        this.owned = z;
        this.nativePointer = j;
    }

    protected static long pointerOf(TAS_VERSION_INFO tas_version_info) {
        if (tas_version_info == null) {
            return 0;
        }
        return tas_version_info.nativePointer;
    }

    // Frees the native struct only when this wrapper owns it.
    public synchronized void delete() {
        long j = this.nativePointer;
        if (j != 0) {
            if (this.owned) {
                this.owned = false;
                TasNative2.disposeHandle(j);
            }
            this.nativePointer = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getApiLevel() {
        return TasNative2.getVersionInfo(this.nativePointer, this);
    }

    public int getBuild() {
        return TasNative2.getVersionCode(this.nativePointer, this);
    }

    // The native side stores the time in seconds.
    public Date getConfLastUpdated() {
        // Widens to long before multiplying, so 2000000000 seconds becomes 2000000000000 ms with
        // no int overflow.
        return new Date(((long) TasNative2.getVersionField(this.nativePointer, this)) * 1000);
    }

    public int getConfVer() {
        return TasNative2.getVersionInfoField(this.nativePointer, this);
    }

    /**
     * getMajor reads through releaseVersionInfo and setMajor writes through setVersionInfoValue,
     * while getMinor and setMinor use closeVersionInfo and closeVersionField, so keep each pair in
     * step.
     */
    public int getMajor() {
        return TasNative2.releaseVersionInfo(this.nativePointer, this);
    }

    public int getMinor() {
        return TasNative2.closeVersionInfo(this.nativePointer, this);
    }

    public void setApiLevel(int i) {
        TasNative2.setVersionFlag(this.nativePointer, this, i);
    }

    public void setBuild(int i) {
        TasNative2.setVersionCode(this.nativePointer, this, i);
    }

    public void setConfLastUpdated(Date date) {
        // Keeps whole seconds only, e.g. 61500 ms stores 61; the int cast wraps values past
        // 2147483647 seconds, and a null date throws NullPointerException.
        TasNative2.setVersionValue(this.nativePointer, this, (int) (date.getTime() / 1000));
    }

    public void setConfVer(int i) {
        TasNative2.setVersionField(this.nativePointer, this, i);
    }

    public void setMajor(int i) {
        TasNative2.setVersionInfoValue(this.nativePointer, this, i);
    }

    public void setMinor(int i) {
        TasNative2.closeVersionField(this.nativePointer, this, i);
    }

    public TAS_VERSION_INFO() {
        if (atasImpl.isNativeLibraryLoaded()) {
            this.owned = true;
            this.nativePointer = TasNative2.openHandle(0);
        }
    }

    private TAS_VERSION_INFO(int i) {
        this(TasNative2.openHandle(i), true);
    }
}
