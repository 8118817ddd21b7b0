/*
 * Java wrapper over a native record reached through a long pointer; each getter and setter
 * forwards that pointer plus this object to a TasNative2 call. The public constructor allocates
 * the record and marks it owned only when atasImpl reports the native library loaded, and
 * otherwise leaves the pointer at 0. delete frees an owned record once and then zeroes the
 * pointer, and finalize calls delete when the collector finalizes the wrapper.
 */
package com.talratia.tas;

import java.util.Date;

public class TAS_DRA_ITEM_INFO {
    /**
     * owned decides whether delete frees the native record; the protected constructor lets a
     * caller wrap a pointer it doesn't own by passing false.
     */
    protected transient boolean owned;
    private transient long nativePointer;

    protected TAS_DRA_ITEM_INFO(long j, boolean z) {
        this.owned = z;
        this.nativePointer = j;
    }

    /**
     * Gives 0 for a null wrapper, so a caller can pass the result to native code without its own
     * null test.
     */
    protected static long pointerOf(TAS_DRA_ITEM_INFO tas_dra_item_info) {
        if (tas_dra_item_info == null) {
            return 0;
        }
        return tas_dra_item_info.nativePointer;
    }

    // Frees the native struct only when this wrapper owns it.
    public synchronized void delete() {
        long j = this.nativePointer;
        if (j != 0) {
            if (this.owned) {
                // owned is cleared before destroyHandle, so a second delete, including the one
                // finalize makes, never frees the same record again.
                this.owned = false;
                TasNative2.destroyHandle(j);
            }
            this.nativePointer = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public String getAdditionalData() {
        return TasNative2.getRiskItemName(this.nativePointer, this);
    }

    public int getItemError() {
        return TasNative2.getRiskItemStatus(this.nativePointer, this);
    }

    public String getItemName() {
        return TasNative2.getRiskItemValue(this.nativePointer, this);
    }

    public TAS_OBJECT getItemObject() {
        return new TAS_OBJECT(TasNative2.getRiskItemHandle(this.nativePointer, this));
    }

    public int getItemValue() {
        return TasNative2.closeRiskItem(this.nativePointer, this);
    }

    public int getItemValueTag() {
        return TasNative2.releaseRiskItem(this.nativePointer, this);
    }

    // The native side stores the time in seconds.
    public Date getLastCalculated() {
        return new Date(((long) TasNative2.checkRiskItem(this.nativePointer, this)) * 1000);
    }

    public void setAdditionalData(String str) {
        TasNative2.setRiskItemString(this.nativePointer, this, str);
    }

    public void setItemError(int i) {
        TasNative2.setRiskItemInt(this.nativePointer, this, i);
    }

    public void setItemName(String str) {
        TasNative2.setRiskItemText(this.nativePointer, this, str);
    }

    public void setItemObject(TAS_OBJECT tas_object) {
        long j = this.nativePointer;
        long j2 = 0;
        if (tas_object != null) {
            j2 = tas_object.getHandle();
        }
        TasNative2.setRiskItemLong(j, this, j2);
    }

    public void setItemValue(int i) {
        TasNative2.setRiskItemValueInt(this.nativePointer, this, i);
    }

    public void setItemValueTag(int i) {
        TasNative2.setRiskItemStatus(this.nativePointer, this, i);
    }

    public void setLastCalculated(Date date) {
        // Keeps whole seconds only, e.g. 5999 ms stores 5; the int cast wraps values past
        // 2147483647 seconds, and a null date throws NullPointerException.
        TasNative2.setRiskItemFlag(this.nativePointer, this, (int) (date.getTime() / 1000));
    }

    public TAS_DRA_ITEM_INFO() {
        if (atasImpl.isNativeLibraryLoaded()) {
            this.owned = true;
            this.nativePointer = TasNative2.createStatusHandle(0);
        }
    }

    private TAS_DRA_ITEM_INFO(int i) {
        this(TasNative2.createStatusHandle(i), true);
    }
}
