/*
 * Wraps a native record holding two ints and forwards each access to StatusNative with the pointer
 * and this object. The public constructor allocates an owned record through
 * createStatusHandleNative only if atasImpl reports the native library loaded. delete releases the
 * record once through releaseStatusHandle before zeroing the pointer, and finalize calls delete.
 */
package com.talratia.tas;

public class TAS_STATUS_INFO {
    protected transient boolean owned;
    private transient long nativePointer;

    protected TAS_STATUS_INFO(long j, boolean z) {
        this.owned = z;
        this.nativePointer = j;
    }

    protected static long pointerOf(TAS_STATUS_INFO tas_status_info) {
        if (tas_status_info == null) {
            return 0;
        }
        return tas_status_info.nativePointer;
    }

    // Frees the native struct only when this wrapper owns it.
    public synchronized void delete() {
        long j = this.nativePointer;
        if (j != 0) {
            if (this.owned) {
                this.owned = false;
                StatusNative.releaseStatusHandle(j);
            }
            this.nativePointer = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getLastPinpointResponse() {
        return StatusNative.getStatusNative(this.nativePointer, this);
    }

    /**
     * getState reads through getStatusCodeNative while setState writes through setStatusValue;
     * getLastPinpointResponse and its setter pair getStatusNative with setStatusInt in the same
     * way.
     */
    public int getState() {
        return StatusNative.getStatusCodeNative(this.nativePointer, this);
    }

    public void setLastPinpointResponse(int i) {
        StatusNative.setStatusInt(this.nativePointer, this, i);
    }

    public void setState(int i) {
        StatusNative.setStatusValue(this.nativePointer, this, i);
    }

    public TAS_STATUS_INFO() {
        if (atasImpl.isNativeLibraryLoaded()) {
            this.owned = true;
            this.nativePointer = StatusNative.createStatusHandleNative(0);
        }
    }

    private TAS_STATUS_INFO(int i) {
        this(StatusNative.createStatusHandleNative(i), true);
    }
}
