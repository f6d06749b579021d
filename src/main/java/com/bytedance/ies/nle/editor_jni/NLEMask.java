/*
 * Wraps a native mask node built on NLETimeSpaceNode that holds one NLESegmentMask segment, read
 * and replaced through native calls. The wrapper keeps its own pointer and ownership flag beside
 * the base class's upcast pointer, and delete releases both in that order.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMask extends NLETimeSpaceNode {
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    /**
     * Null when the native cast reports that the node is not a mask.
     */
    public static NLEMask dynamicCast(NLENode node) {
        long cPtr = NLEEditorJniJNI.NLEMask_dynamicCast(NLENode.getCPtr(node), node);
        if (cPtr == 0) {
            return null;
        }
        return new NLEMask(cPtr, true);
    }

    /**
     * Every call returns a new owning wrapper, so two calls give two distinct Java objects.
     */
    public NLESegmentMask getSegment() {
        long cPtr = NLEEditorJniJNI.NLEMask_getSegment(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new NLESegmentMask(cPtr, true);
    }

    public void setSegment(NLESegmentMask segment) {
        // A null segment is sent as pointer 0.
        NLEEditorJniJNI.NLEMask_setSegment(this.swigCPtr, this, NLESegmentMask.getCPtr(segment), segment);
    }

    protected NLEMask(long cPtr, boolean cMemoryOwn) {
        // Base ownership is fixed at true for the upcast pointer; only the derived flag follows
        // cMemoryOwn.
        super(NLEEditorJniJNI.NLEMask_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMask mask) {
        if (mask == null) {
            return 0;
        }
        return mask.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLEMask(cPtr);
            }
            this.swigCPtr = 0;
        }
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
        long cPtr = NLEEditorJniJNI.NLEMask_clone(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new NLENode(cPtr, true);
    }

    public NLEMask() {
        this(NLEEditorJniJNI.new_NLEMask(), true);
    }
}
