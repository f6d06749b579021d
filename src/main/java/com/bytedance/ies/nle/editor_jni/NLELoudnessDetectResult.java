/*
 * Holds an average loudness, a peak loudness and an integer result code in a native structure
 * reached through a pointer field. Each getter and setter reads or writes that native field
 * directly, and no copy is kept in Java. Only the public no-argument constructor allocates and
 * owns the structure. delete frees it at most once, and finalize repeats delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLELoudnessDetectResult {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public double getAvgLoudness() {
        return NLEMediaJniJNI.NLELoudnessDetectResult_avgLoudness_get(this.swigCPtr, this);
    }

    public double getPeakLoudness() {
        return NLEMediaJniJNI.NLELoudnessDetectResult_peakLoudness_get(this.swigCPtr, this);
    }

    public int getResult() {
        return NLEMediaJniJNI.NLELoudnessDetectResult_result_get(this.swigCPtr, this);
    }

    /**
     * Setters keep nothing in Java; the value lives only in the native structure.
     */
    public void setAvgLoudness(double d) {
        NLEMediaJniJNI.NLELoudnessDetectResult_avgLoudness_set(this.swigCPtr, this, d);
    }

    public void setPeakLoudness(double d) {
        NLEMediaJniJNI.NLELoudnessDetectResult_peakLoudness_set(this.swigCPtr, this, d);
    }

    public void setResult(int i) {
        NLEMediaJniJNI.NLELoudnessDetectResult_result_set(this.swigCPtr, this, i);
    }

    /**
     * Used for both owned and borrowed pointers; with cMemoryOwn false, delete only forgets the
     * pointer.
     */
    protected NLELoudnessDetectResult(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLELoudnessDetectResult result) {
        if (result == null) {
            return 0;
        }
        return result.swigCPtr;
    }

    /**
     * Synchronized so that a concurrent delete and finalize cannot both see ownership and free the
     * same pointer.
     */
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEMediaJniJNI.delete_NLELoudnessDetectResult(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public NLELoudnessDetectResult() {
        this(NLEMediaJniJNI.new_NLELoudnessDetectResult(), true);
    }
}
