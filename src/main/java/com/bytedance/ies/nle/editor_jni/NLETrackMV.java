/*
 * A native track that carries an MV resource, an algorithm resource, the name of an audio slot
 * connected to the algorithm, and a list of mask results, all stored on the native side. It
 * follows the same wrapper pattern as NLETrack: the constructor passes an upcast pointer to the
 * superclass with ownership true and keeps its own pointer. The delete method frees this level's
 * handle and then chains upward. Resource getters return null for a native 0, and each optional
 * scalar comes as a has/get/set triple.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLETrackMV extends NLETrack {
    /**
     * Native address at this type, kept apart from the upcast address held by NLETrack; delete
     * sets it to 0.
     */
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    /**
     * The superclass always owns its upcast handle, and cMemoryOwn only controls whether
     * delete_NLETrackMV runs.
     */
    protected NLETrackMV(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLETrackMV_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns null when the native cast yields 0, for example when pObj's native node is not of
     * this type.
     */
    public static NLETrackMV dynamicCast(NLENode pObj) {
        long j = NLEEditorJniJNI.NLETrackMV_dynamicCast(NLENode.getCPtr(pObj), pObj);
        return j == 0 ? null : new NLETrackMV(j, true);
    }

    protected static long getCPtr(NLETrackMV obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Frees this level first, then NLETrack.delete frees the track handle, so each pointer in the
     * chain is released once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLETrackMV(swigCPtr);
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

    public void setMV(NLEResourceNode mv) {
        NLEEditorJniJNI.NLETrackMV_setMV(swigCPtr, this, NLEResourceNode.getCPtr(mv), mv);
    }

    /**
     * Returns a new owning wrapper on each call, or null when no resource comes back as a nonzero
     * pointer.
     */
    public NLEResourceNode getMV() {
        long j = NLEEditorJniJNI.NLETrackMV_getMV(swigCPtr, this);
        return j == 0 ? null : new NLEResourceNode(j, true);
    }

    public void setAlgorithm(NLEResourceNode algorithm) {
        NLEEditorJniJNI.NLETrackMV_setAlgorithm(swigCPtr, this, NLEResourceNode.getCPtr(algorithm), algorithm);
    }

    /**
     * Same null-on-zero rule as getMV.
     */
    public NLEResourceNode getAlgorithm() {
        long j = NLEEditorJniJNI.NLETrackMV_getAlgorithm(swigCPtr, this);
        return j == 0 ? null : new NLEResourceNode(j, true);
    }

    public void setAlgorithmConnectedAudioSlotName(String name) {
        NLEEditorJniJNI.NLETrackMV_setAlgorithmConnectedAudioSlotName(swigCPtr, this, name);
    }

    public String getAlgorithmConnectedAudioSlotName() {
        return NLEEditorJniJNI.NLETrackMV_getAlgorithmConnectedAudioSlotName(swigCPtr, this);
    }

    /**
     * Check this before getAlgorithmConnectedAudioSlotName to tell an unset name from a set one.
     */
    public boolean hasAlgorithmConnectedAudioSlotName() {
        return NLEEditorJniJNI.NLETrackMV_hasAlgorithmConnectedAudioSlotName(swigCPtr, this);
    }

    public void addMask(NLEMVExternalAlgorithmResult mask) {
        NLEEditorJniJNI.NLETrackMV_addMask(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(mask), mask);
    }

    /**
     * Always returns a vector wrapper, never null, even when no masks were added.
     */
    public VecNLEMVExternalAlgorithmResultSPtr getMasks() {
        return new VecNLEMVExternalAlgorithmResultSPtr(NLEEditorJniJNI.NLETrackMV_getMasks(swigCPtr, this), true);
    }

    public boolean removeMask(NLEMVExternalAlgorithmResult mask) {
        return NLEEditorJniJNI.NLETrackMV_removeMask(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(mask), mask);
    }

    public void clearMask() {
        NLEEditorJniJNI.NLETrackMV_clearMask(swigCPtr, this);
    }

    public int getMVResolution() {
        return NLEEditorJniJNI.NLETrackMV_getMVResolution(swigCPtr, this);
    }

    /**
     * The MV resolution, like singleVideo below, has a has-check so callers can tell an unset
     * value from the getter's result.
     */
    public boolean hasMVResolution() {
        return NLEEditorJniJNI.NLETrackMV_hasMVResolution(swigCPtr, this);
    }

    public void setMVResolution(int val) {
        NLEEditorJniJNI.NLETrackMV_setMVResolution(swigCPtr, this, val);
    }

    public boolean getSingleVideo() {
        return NLEEditorJniJNI.NLETrackMV_getSingleVideo(swigCPtr, this);
    }

    public boolean hasSingleVideo() {
        return NLEEditorJniJNI.NLETrackMV_hasSingleVideo(swigCPtr, this);
    }

    public void setSingleVideo(boolean val) {
        NLEEditorJniJNI.NLETrackMV_setSingleVideo(swigCPtr, this, val);
    }

    /**
     * Creates a new native MV track that this wrapper owns.
     */
    public NLETrackMV() {
        this(NLEEditorJniJNI.new_NLETrackMV(), true);
    }

    /**
     * Returns a bare NLENode; NLETrackMV.dynamicCast restores access to the MV methods.
     */
    public NLENode clone() {
        long j = NLEEditorJniJNI.NLETrackMV_clone(swigCPtr, this);
        return j == 0 ? null : new NLENode(j, true);
    }

}
