/*
 * Wraps a native record of an audio path with trim-in and trim-out values, reading and writing
 * each field through the native layer on every call. A private flag, which swigSetCMemOwn can
 * change, decides whether delete frees the record or only drops the pointer.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMVAudioInfo {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public String getPath() {
        return NLEMediaJniJNI.NLEMVAudioInfo_path_get(this.swigCPtr, this);
    }

    /**
     * Trim values pass through as raw longs; nothing here checks their range or that trim-in comes
     * before trim-out.
     */
    public long getTrimIn() {
        return NLEMediaJniJNI.NLEMVAudioInfo_trimIn_get(this.swigCPtr, this);
    }

    public long getTrimOut() {
        return NLEMediaJniJNI.NLEMVAudioInfo_trimOut_get(this.swigCPtr, this);
    }

    public void setPath(String path) {
        NLEMediaJniJNI.NLEMVAudioInfo_path_set(this.swigCPtr, this, path);
    }

    public void setTrimIn(long trimIn) {
        NLEMediaJniJNI.NLEMVAudioInfo_trimIn_set(this.swigCPtr, this, trimIn);
    }

    public void setTrimOut(long trimOut) {
        NLEMediaJniJNI.NLEMVAudioInfo_trimOut_set(this.swigCPtr, this, trimOut);
    }

    protected NLEMVAudioInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMVAudioInfo info) {
        if (info == null) {
            return 0;
        }
        return info.swigCPtr;
    }

    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEMediaJniJNI.delete_NLEMVAudioInfo(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * With ownership set false, delete and finalize leave the native record alone and only forget
     * the pointer.
     */
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    public NLEMVAudioInfo() {
        this(NLEMediaJniJNI.new_NLEMVAudioInfo(), true);
    }
}
