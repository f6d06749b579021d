/*
 * Holds a native transform record: relative width, relative height, rotation, transformX and
 * transformY as floats, an int transformZ and a long start time. Each accessor reads or writes the
 * native field on every call, and toString also asks the native side for its text. swigSetCMemOwn
 * can flip the ownership flag, and delete frees the record only when that flag is set.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMatrix {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public float getRelativeHeight() {
        return NLEEditorJniJNI.NLEMatrix_relativeHeight_get(this.swigCPtr, this);
    }

    public float getRelativeWidth() {
        return NLEEditorJniJNI.NLEMatrix_relativeWidth_get(this.swigCPtr, this);
    }

    public float getRotation() {
        return NLEEditorJniJNI.NLEMatrix_rotation_get(this.swigCPtr, this);
    }

    public long getStartTime() {
        return NLEEditorJniJNI.NLEMatrix_startTime_get(this.swigCPtr, this);
    }

    public float getTransformX() {
        return NLEEditorJniJNI.NLEMatrix_transformX_get(this.swigCPtr, this);
    }

    public float getTransformY() {
        return NLEEditorJniJNI.NLEMatrix_transformY_get(this.swigCPtr, this);
    }

    /**
     * transformZ is an int while X and Y are floats, so it cannot hold a fractional value.
     */
    public int getTransformZ() {
        return NLEEditorJniJNI.NLEMatrix_transformZ_get(this.swigCPtr, this);
    }

    public void setRelativeHeight(float f) {
        NLEEditorJniJNI.NLEMatrix_relativeHeight_set(this.swigCPtr, this, f);
    }

    public void setRelativeWidth(float f) {
        NLEEditorJniJNI.NLEMatrix_relativeWidth_set(this.swigCPtr, this, f);
    }

    public void setRotation(float f) {
        NLEEditorJniJNI.NLEMatrix_rotation_set(this.swigCPtr, this, f);
    }

    /**
     * Start time is a raw long with no unit or range check in Java.
     */
    public void setStartTime(long startTime) {
        NLEEditorJniJNI.NLEMatrix_startTime_set(this.swigCPtr, this, startTime);
    }

    public void setTransformX(float f) {
        NLEEditorJniJNI.NLEMatrix_transformX_set(this.swigCPtr, this, f);
    }

    public void setTransformY(float f) {
        NLEEditorJniJNI.NLEMatrix_transformY_set(this.swigCPtr, this, f);
    }

    public void setTransformZ(int i) {
        NLEEditorJniJNI.NLEMatrix_transformZ_set(this.swigCPtr, this, i);
    }

    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    @Override
    public String toString() {
        return NLEEditorJniJNI.NLEMatrix_toString(this.swigCPtr, this);
    }

    protected NLEMatrix(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMatrix matrix) {
        if (matrix == null) {
            return 0;
        }
        return matrix.swigCPtr;
    }

    /**
     * Synchronized, so a delete and finalize racing on the same wrapper cannot both free the
     * record.
     */
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_NLEMatrix(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public NLEMatrix() {
        this(NLEEditorJniJNI.new_NLEMatrix(), true);
    }
}
