/*
 * Wraps a native record reached through a long pointer and exposes three string fields and two int
 * fields; each is read and written by a TasNative2 call that takes the pointer and this object.
 * The public constructor allocates through createSessionHandle only when atasImpl reports the
 * native library loaded. delete frees an owned record through closeHandle once, then zeroes the
 * pointer, and finalize calls delete.
 */
package com.talratia.tas;

public class TAS_RA_RISK_ASSESSMENT {
    protected transient boolean owned;
    private transient long nativePointer;

    protected TAS_RA_RISK_ASSESSMENT(long j, boolean z) {
        this.owned = z;
        this.nativePointer = j;
    }

    protected static long pointerOf(TAS_RA_RISK_ASSESSMENT tas_ra_risk_assessment) {
        if (tas_ra_risk_assessment == null) {
            return 0;
        }
        return tas_ra_risk_assessment.nativePointer;
    }

    // Frees the native struct only when this wrapper owns it.
    public synchronized void delete() {
        long j = this.nativePointer;
        if (j != 0) {
            if (this.owned) {
                // owned is cleared before closeHandle, so a later delete, including the one from
                // finalize, skips the free.
                this.owned = false;
                TasNative2.closeHandle(j);
            }
            this.nativePointer = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public String getReason() {
        return TasNative2.getRiskAssessmentResult(this.nativePointer, this);
    }

    public int getReason_id() {
        return TasNative2.getRiskAssessmentStatus(this.nativePointer, this);
    }

    public String getRecommendation() {
        return TasNative2.getRiskAssessmentValue(this.nativePointer, this);
    }

    public String getResolution_id() {
        return TasNative2.getRiskAssessmentName(this.nativePointer, this);
    }

    /**
     * Each field's getter and setter use differently named natives, e.g. risk_score reads through
     * releaseRiskAssessment and writes through setRiskAssessmentStatus, so change them as a pair.
     */
    public int getRisk_score() {
        return TasNative2.releaseRiskAssessment(this.nativePointer, this);
    }

    public void setReason(String str) {
        TasNative2.setRiskAssessmentString(this.nativePointer, this, str);
    }

    public void setReason_id(int i) {
        TasNative2.setRiskAssessmentInt(this.nativePointer, this, i);
    }

    public void setRecommendation(String str) {
        TasNative2.setRiskAssessmentText(this.nativePointer, this, str);
    }

    public void setResolution_id(String str) {
        TasNative2.setRiskAssessmentValue(this.nativePointer, this, str);
    }

    public void setRisk_score(int i) {
        TasNative2.setRiskAssessmentStatus(this.nativePointer, this, i);
    }

    public TAS_RA_RISK_ASSESSMENT() {
        if (atasImpl.isNativeLibraryLoaded()) {
            this.owned = true;
            this.nativePointer = TasNative2.createSessionHandle(0);
        }
    }

    private TAS_RA_RISK_ASSESSMENT(int i) {
        this(TasNative2.createSessionHandle(i), true);
    }
}
