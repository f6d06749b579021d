/*
 * A native track type with an optional video ratio, layered on NLETrack. Construction passes an
 * upcast pointer to NLETrack and keeps its own pointer, and delete releases this level's handle
 * before chaining upward. The video ratio follows a has/get/set pattern.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLETrackAlgorithm extends NLETrack {
    /**
     * Native address at this type, kept apart from the upcast address held by NLETrack; delete
     * sets it to 0.
     */
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    /**
     * NLETrack always receives the upcast pointer with ownership true, while cMemoryOwn governs
     * only this level.
     */
    protected NLETrackAlgorithm(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLETrackAlgorithm_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static NLETrackAlgorithm dynamicCast(NLENode pObj) {
        long j = NLEEditorJniJNI.NLETrackAlgorithm_dynamicCast(NLENode.getCPtr(pObj), pObj);
        return j == 0 ? null : new NLETrackAlgorithm(j, true);
    }

    protected static long getCPtr(NLETrackAlgorithm obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Releases the NLETrackAlgorithm handle first, then NLETrack.delete releases the track level
     * and passes on up the chain.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLETrackAlgorithm(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    protected void finalize() {
        delete();
    }

    @Override
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    public NLETrackAlgorithm() {
        this(NLEEditorJniJNI.new_NLETrackAlgorithm(), true);
    }

    public float getVideoRatio() {
        return NLEEditorJniJNI.NLETrackAlgorithm_getVideoRatio(swigCPtr, this);
    }

    /**
     * Check this before relying on getVideoRatio to tell a set ratio from an unset one.
     */
    public boolean hasVideoRatio() {
        return NLEEditorJniJNI.NLETrackAlgorithm_hasVideoRatio(swigCPtr, this);
    }

    public void setVideoRatio(float val) {
        NLEEditorJniJNI.NLETrackAlgorithm_setVideoRatio(swigCPtr, this, val);
    }

    /**
     * Like NLETrack.clone, returns a bare NLENode; use NLETrackAlgorithm.dynamicCast to get this
     * type back.
     */
    public NLENode clone() {
        long j = NLEEditorJniJNI.NLETrackAlgorithm_clone(swigCPtr, this);
        return j == 0 ? null : new NLENode(j, true);
    }

}
