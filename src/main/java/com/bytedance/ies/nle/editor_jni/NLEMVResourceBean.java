/*
 * Wraps one native resource entry, the element type of VecNLEMVResourceBean. An entry holds type
 * and content strings, a resource id, track and clip indexes, loop and mute flags, and four time
 * values: sequence in and out, and trim in and out. Every getter and setter reads or writes the
 * native field directly, so the Java object stores only the pointer and its ownership flag. Owned
 * instances free their entry on delete or finalize; borrowed ones only drop the pointer.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMVResourceBean {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public int getClipIndex() {
        return NLEMediaJniJNI.NLEMVResourceBean_clipIndex_get(this.swigCPtr, this);
    }

    public String getContent() {
        return NLEMediaJniJNI.NLEMVResourceBean_content_get(this.swigCPtr, this);
    }

    /**
     * isLoop is held as an int while isMute is a boolean; the wrapper passes any int through
     * unchanged.
     */
    public int getIsLoop() {
        return NLEMediaJniJNI.NLEMVResourceBean_isLoop_get(this.swigCPtr, this);
    }

    public boolean getIsMute() {
        return NLEMediaJniJNI.NLEMVResourceBean_isMute_get(this.swigCPtr, this);
    }

    public int getRid() {
        return NLEMediaJniJNI.NLEMVResourceBean_rid_get(this.swigCPtr, this);
    }

    /**
     * Sequence and trim values are plain longs; nothing here checks that an in value comes before
     * its out value.
     */
    public long getSeqIn() {
        return NLEMediaJniJNI.NLEMVResourceBean_seqIn_get(this.swigCPtr, this);
    }

    public long getSeqOut() {
        return NLEMediaJniJNI.NLEMVResourceBean_seqOut_get(this.swigCPtr, this);
    }

    public int getTrackIndex() {
        return NLEMediaJniJNI.NLEMVResourceBean_trackIndex_get(this.swigCPtr, this);
    }

    public long getTrimIn() {
        return NLEMediaJniJNI.NLEMVResourceBean_trimIn_get(this.swigCPtr, this);
    }

    public long getTrimOut() {
        return NLEMediaJniJNI.NLEMVResourceBean_trimOut_get(this.swigCPtr, this);
    }

    public String getType() {
        return NLEMediaJniJNI.NLEMVResourceBean_type_get(this.swigCPtr, this);
    }

    /**
     * Indexes are stored as given, and Java rejects no negative or out-of-range values.
     */
    public void setClipIndex(int i) {
        NLEMediaJniJNI.NLEMVResourceBean_clipIndex_set(this.swigCPtr, this, i);
    }

    public void setContent(String content) {
        NLEMediaJniJNI.NLEMVResourceBean_content_set(this.swigCPtr, this, content);
    }

    public void setIsLoop(int i) {
        NLEMediaJniJNI.NLEMVResourceBean_isLoop_set(this.swigCPtr, this, i);
    }

    public void setIsMute(boolean isMute) {
        NLEMediaJniJNI.NLEMVResourceBean_isMute_set(this.swigCPtr, this, isMute);
    }

    public void setRid(int i) {
        NLEMediaJniJNI.NLEMVResourceBean_rid_set(this.swigCPtr, this, i);
    }

    public void setSeqIn(long seqIn) {
        NLEMediaJniJNI.NLEMVResourceBean_seqIn_set(this.swigCPtr, this, seqIn);
    }

    public void setSeqOut(long seqOut) {
        NLEMediaJniJNI.NLEMVResourceBean_seqOut_set(this.swigCPtr, this, seqOut);
    }

    public void setTrackIndex(int i) {
        NLEMediaJniJNI.NLEMVResourceBean_trackIndex_set(this.swigCPtr, this, i);
    }

    public void setTrimIn(long trimIn) {
        NLEMediaJniJNI.NLEMVResourceBean_trimIn_set(this.swigCPtr, this, trimIn);
    }

    public void setTrimOut(long trimOut) {
        NLEMediaJniJNI.NLEMVResourceBean_trimOut_set(this.swigCPtr, this, trimOut);
    }

    public void setType(String type) {
        NLEMediaJniJNI.NLEMVResourceBean_type_set(this.swigCPtr, this, type);
    }

    /**
     * Turning ownership off stops delete and finalize from freeing the entry; they then only
     * forget the pointer.
     */
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    protected NLEMVResourceBean(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMVResourceBean bean) {
        if (bean == null) {
            return 0;
        }
        return bean.swigCPtr;
    }

    /**
     * After the first call the pointer is 0, so repeated calls, including the one from finalize,
     * do nothing.
     */
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEMediaJniJNI.delete_NLEMVResourceBean(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public NLEMVResourceBean() {
        this(NLEMediaJniJNI.new_NLEMVResourceBean(), true);
    }
}
