/*
 * Exposes a native crop node whose float edge and corner coordinates are read and written through
 * NLEEditorJniJNI, keyed by the derived pointer in swigCPtr. The constructor hands an upcast
 * pointer to NLENode and keeps the derived one and its ownership flag here. delete frees the
 * derived object only while that flag is set, then chains to NLENode.delete; finalize calls
 * delete. New crops come from the no-argument constructor, dynamicCast or clone.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEStyCrop extends NLENode {
    /**
     * Derived native pointer passed to every accessor; it is 0 after delete.
     */
    private transient long swigCPtr;
    /**
     * Ownership of the derived object, separate from NLENode's. It is cleared before the native
     * free so a second delete does nothing.
     */
    private transient boolean swigCMemOwnDerived;

    /**
     * NLENode always receives ownership true for the upcast pointer, whatever cMemoryOwn says for
     * the derived pointer.
     */
    protected NLEStyCrop(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLEStyCrop_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns null when the native cast gives 0, meaning node is not a crop. A non-null result
     * owns its pointer and frees it on delete.
     */
    public static NLEStyCrop dynamicCast(NLENode node) {
        long cPtr = NLEEditorJniJNI.NLEStyCrop_dynamicCast(NLENode.getCPtr(node), node);
        return cPtr == 0 ? null : new NLEStyCrop(cPtr, true);
    }

    /**
     * A null crop maps to pointer 0 rather than an exception.
     */
    protected static long getCPtr(NLEStyCrop crop) {
        return crop == null ? 0 : crop.swigCPtr;
    }

    /**
     * The method lock keeps the check-and-clear of the owned flag atomic. The pointer is zeroed
     * even when not owned, and super.delete always follows.
     */
    @Override
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLEStyCrop(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * Collection triggers the same release as an explicit delete.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Values pass straight through as floats; nothing here clamps them or checks order between the
     * left and right or upper and lower edges.
     */
    public float getXLeft() {
        return NLEEditorJniJNI.NLEStyCrop_getXLeft(this.swigCPtr, this);
    }

    public float getXLeftLower() {
        return NLEEditorJniJNI.NLEStyCrop_getXLeftLower(this.swigCPtr, this);
    }

    public float getXLeftUpper() {
        return NLEEditorJniJNI.NLEStyCrop_getXLeftUpper(this.swigCPtr, this);
    }

    public float getXRight() {
        return NLEEditorJniJNI.NLEStyCrop_getXRight(this.swigCPtr, this);
    }

    public float getXRightLower() {
        return NLEEditorJniJNI.NLEStyCrop_getXRightLower(this.swigCPtr, this);
    }

    public float getXRightUpper() {
        return NLEEditorJniJNI.NLEStyCrop_getXRightUpper(this.swigCPtr, this);
    }

    public float getYLeftLower() {
        return NLEEditorJniJNI.NLEStyCrop_getYLeftLower(this.swigCPtr, this);
    }

    public float getYLeftUpper() {
        return NLEEditorJniJNI.NLEStyCrop_getYLeftUpper(this.swigCPtr, this);
    }

    public float getYLower() {
        return NLEEditorJniJNI.NLEStyCrop_getYLower(this.swigCPtr, this);
    }

    public float getYRightLower() {
        return NLEEditorJniJNI.NLEStyCrop_getYRightLower(this.swigCPtr, this);
    }

    public float getYRightUpper() {
        return NLEEditorJniJNI.NLEStyCrop_getYRightUpper(this.swigCPtr, this);
    }

    public float getYUpper() {
        return NLEEditorJniJNI.NLEStyCrop_getYUpper(this.swigCPtr, this);
    }

    /**
     * Only eight of the twelve coordinates have a has query; XLeftUpper, XRightLower, YLeftUpper
     * and YRightLower have getters and setters but none.
     */
    public boolean hasXLeft() {
        return NLEEditorJniJNI.NLEStyCrop_hasXLeft(this.swigCPtr, this);
    }

    public boolean hasXLeftLower() {
        return NLEEditorJniJNI.NLEStyCrop_hasXLeftLower(this.swigCPtr, this);
    }

    public boolean hasXRight() {
        return NLEEditorJniJNI.NLEStyCrop_hasXRight(this.swigCPtr, this);
    }

    public boolean hasXRightUpper() {
        return NLEEditorJniJNI.NLEStyCrop_hasXRightUpper(this.swigCPtr, this);
    }

    public boolean hasYLeftLower() {
        return NLEEditorJniJNI.NLEStyCrop_hasYLeftLower(this.swigCPtr, this);
    }

    public boolean hasYLower() {
        return NLEEditorJniJNI.NLEStyCrop_hasYLower(this.swigCPtr, this);
    }

    public boolean hasYRightUpper() {
        return NLEEditorJniJNI.NLEStyCrop_hasYRightUpper(this.swigCPtr, this);
    }

    public boolean hasYUpper() {
        return NLEEditorJniJNI.NLEStyCrop_hasYUpper(this.swigCPtr, this);
    }

    /**
     * Each setter writes one coordinate and does not adjust any other.
     */
    public void setXLeft(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXLeft(this.swigCPtr, this, value);
    }

    public void setXLeftLower(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXLeftLower(this.swigCPtr, this, value);
    }

    public void setXLeftUpper(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXLeftUpper(this.swigCPtr, this, value);
    }

    public void setXRight(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXRight(this.swigCPtr, this, value);
    }

    public void setXRightLower(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXRightLower(this.swigCPtr, this, value);
    }

    public void setXRightUpper(float value) {
        NLEEditorJniJNI.NLEStyCrop_setXRightUpper(this.swigCPtr, this, value);
    }

    public void setYLeftLower(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYLeftLower(this.swigCPtr, this, value);
    }

    public void setYLeftUpper(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYLeftUpper(this.swigCPtr, this, value);
    }

    public void setYLower(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYLower(this.swigCPtr, this, value);
    }

    public void setYRightLower(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYRightLower(this.swigCPtr, this, value);
    }

    public void setYRightUpper(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYRightUpper(this.swigCPtr, this, value);
    }

    public void setYUpper(float value) {
        NLEEditorJniJNI.NLEStyCrop_setYUpper(this.swigCPtr, this, value);
    }

    /**
     * Keeps the derived ownership flag matched to the base class when ownership is handed over, so
     * delete does not free a crop it no longer owns.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwnDerived = cMemoryOwn;
        super.swigSetCMemOwn(cMemoryOwn);
    }

    /**
     * Creates a new native crop owned by this wrapper.
     */
    public NLEStyCrop() {
        this(NLEEditorJniJNI.new_NLEStyCrop(), true);
    }

    /**
     * Returns the copy as a base NLENode wrapper, not an NLEStyCrop, so apply dynamicCast before
     * calling crop accessors. A 0 pointer yields null.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLEStyCrop_clone(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLENode(cPtr, true);
    }
}
