/*
 * Wraps a native node, layered on the NLENode wrapper, that carries an algorithm name, a result-in
 * type, and two resource nodes for a mask and a photo. Each instance keeps two pointers, each with
 * its own ownership flag: its own pointer, used by the accessors here, and an upcast pointer
 * handed to NLENode. delete releases the derived pointer first and then the base one through
 * super.delete. swigSetCMemOwn changes both flags together.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMVExternalAlgorithmResult extends NLENode {
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    /**
     * Returns null when the native cast gives 0, meaning the node is not of this type. On success
     * the new wrapper owns its pointer, separately from the node passed in.
     */
    public static NLEMVExternalAlgorithmResult dynamicCast(NLENode node) {
        long cPtr = NLEEditorJniJNI.NLEMVExternalAlgorithmResult_dynamicCast(NLENode.getCPtr(node), node);
        if (cPtr == 0) {
            return null;
        }
        return new NLEMVExternalAlgorithmResult(cPtr, true);
    }

    public String getAlgorithmName() {
        return NLEEditorJniJNI.NLEMVExternalAlgorithmResult_getAlgorithmName(this.swigCPtr, this);
    }

    /**
     * Returns null when the native side gives a zero pointer; otherwise each call returns a new
     * wrapper that owns its pointer.
     */
    public NLEResourceNode getMask() {
        long cPtr = NLEEditorJniJNI.NLEMVExternalAlgorithmResult_getMask(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new NLEResourceNode(cPtr, true);
    }

    public NLEResourceNode getPhoto() {
        long cPtr = NLEEditorJniJNI.NLEMVExternalAlgorithmResult_getPhoto(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new NLEResourceNode(cPtr, true);
    }

    public int getResultInType() {
        return NLEEditorJniJNI.NLEMVExternalAlgorithmResult_getResultInType(this.swigCPtr, this);
    }

    public boolean hasAlgorithmName() {
        return NLEEditorJniJNI.NLEMVExternalAlgorithmResult_hasAlgorithmName(this.swigCPtr, this);
    }

    public boolean hasResultInType() {
        return NLEEditorJniJNI.NLEMVExternalAlgorithmResult_hasResultInType(this.swigCPtr, this);
    }

    public void setAlgorithmName(String algorithmName) {
        NLEEditorJniJNI.NLEMVExternalAlgorithmResult_setAlgorithmName(this.swigCPtr, this, algorithmName);
    }

    /**
     * A null mask goes down as pointer 0 through NLEResourceNode.getCPtr; setPhoto treats null the
     * same way.
     */
    public void setMask(NLEResourceNode mask) {
        NLEEditorJniJNI.NLEMVExternalAlgorithmResult_setMask(this.swigCPtr, this, NLEResourceNode.getCPtr(mask), mask);
    }

    public void setPhoto(NLEResourceNode photo) {
        NLEEditorJniJNI.NLEMVExternalAlgorithmResult_setPhoto(this.swigCPtr, this, NLEResourceNode.getCPtr(photo), photo);
    }

    public void setResultInType(int i) {
        NLEEditorJniJNI.NLEMVExternalAlgorithmResult_setResultInType(this.swigCPtr, this, i);
    }

    protected NLEMVExternalAlgorithmResult(long cPtr, boolean cMemoryOwn) {
        // The base class always gets ownership true for its upcast pointer, whatever cMemoryOwn
        // is; only the derived flag follows the argument.
        super(NLEEditorJniJNI.NLEMVExternalAlgorithmResult_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMVExternalAlgorithmResult result) {
        if (result == null) {
            return 0;
        }
        return result.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLEMVExternalAlgorithmResult(cPtr);
            }
            this.swigCPtr = 0;
        }
        // Runs even when the derived pointer is already zero, so the base wrapper is released too.
        super.delete();
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwnDerived = cMemoryOwn;
        super.swigSetCMemOwn(cMemoryOwn);
    }

    @Override
    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLEMVExternalAlgorithmResult_clone(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new NLENode(cPtr, true);
    }

    public NLEMVExternalAlgorithmResult() {
        this(NLEEditorJniJNI.new_NLEMVExternalAlgorithmResult(), true);
    }
}
