/*
 * Wraps a native sticker animation node with in and out animation resources, int durations and a
 * loop flag, all forwarded through NLEEditorJniJNI using the derived pointer. Construction splits
 * the pointer: NLENode gets the upcast form, this class keeps the derived one and its ownership
 * flag. delete frees the derived object once when owned, then chains to NLENode.delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEStyStickerAnim extends NLENode {
    /**
     * Derived native pointer used by every accessor and set to 0 by delete.
     */
    private transient long swigCPtr;
    /**
     * Cleared before the native free so later delete calls skip it.
     */
    private transient boolean swigCMemOwnDerived;

    protected NLEStyStickerAnim(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLEStyStickerAnim_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null when node is not a sticker animation (native cast gives 0); otherwise an owning
     * wrapper.
     */
    public static NLEStyStickerAnim dynamicCast(NLENode node) {
        long cPtr = NLEEditorJniJNI.NLEStyStickerAnim_dynamicCast(NLENode.getCPtr(node), node);
        return cPtr == 0 ? null : new NLEStyStickerAnim(cPtr, true);
    }

    protected static long getCPtr(NLEStyStickerAnim anim) {
        return anim == null ? 0 : anim.swigCPtr;
    }

    /**
     * Synchronized release: free if owned, zero the pointer, then run NLENode.delete.
     */
    @Override
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLEStyStickerAnim(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * 0 means no in-animation and returns null; otherwise a fresh owning NLEResourceNode each
     * call.
     */
    public NLEResourceNode getInAnim() {
        long cPtr = NLEEditorJniJNI.NLEStyStickerAnim_getInAnim(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLEResourceNode(cPtr, true);
    }

    /**
     * Durations are plain ints, with no unit conversion or range check here.
     */
    public int getInDuration() {
        return NLEEditorJniJNI.NLEStyStickerAnim_getInDuration(this.swigCPtr, this);
    }

    public boolean getLoop() {
        return NLEEditorJniJNI.NLEStyStickerAnim_getLoop(this.swigCPtr, this);
    }

    public NLEResourceNode getOutAnim() {
        long cPtr = NLEEditorJniJNI.NLEStyStickerAnim_getOutAnim(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLEResourceNode(cPtr, true);
    }

    public int getOutDuration() {
        return NLEEditorJniJNI.NLEStyStickerAnim_getOutDuration(this.swigCPtr, this);
    }

    /**
     * The in and out animation resources have no has query; a null getter result serves that role.
     */
    public boolean hasInDuration() {
        return NLEEditorJniJNI.NLEStyStickerAnim_hasInDuration(this.swigCPtr, this);
    }

    public boolean hasLoop() {
        return NLEEditorJniJNI.NLEStyStickerAnim_hasLoop(this.swigCPtr, this);
    }

    public boolean hasOutDuration() {
        return NLEEditorJniJNI.NLEStyStickerAnim_hasOutDuration(this.swigCPtr, this);
    }

    /**
     * Passes both the resource's native pointer and the Java object to the native setter.
     */
    public void setInAnim(NLEResourceNode inAnim) {
        NLEEditorJniJNI.NLEStyStickerAnim_setInAnim(this.swigCPtr, this, NLEResourceNode.getCPtr(inAnim), inAnim);
    }

    public void setInDuration(int inDuration) {
        NLEEditorJniJNI.NLEStyStickerAnim_setInDuration(this.swigCPtr, this, inDuration);
    }

    public void setLoop(boolean loop) {
        NLEEditorJniJNI.NLEStyStickerAnim_setLoop(this.swigCPtr, this, loop);
    }

    public void setOutAnim(NLEResourceNode outAnim) {
        NLEEditorJniJNI.NLEStyStickerAnim_setOutAnim(this.swigCPtr, this, NLEResourceNode.getCPtr(outAnim), outAnim);
    }

    public void setOutDuration(int outDuration) {
        NLEEditorJniJNI.NLEStyStickerAnim_setOutDuration(this.swigCPtr, this, outDuration);
    }

    /**
     * Mirrors ownership changes into the derived flag before NLENode sees them.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwnDerived = cMemoryOwn;
        super.swigSetCMemOwn(cMemoryOwn);
    }

    public NLEStyStickerAnim() {
        this(NLEEditorJniJNI.new_NLEStyStickerAnim(), true);
    }

    /**
     * The copy is a plain NLENode; dynamicCast recovers the animation accessors, and a 0 pointer
     * gives null.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLEStyStickerAnim_clone(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLENode(cPtr, true);
    }
}
