/*
 * Wraps a native canvas-style node in a Java object that holds two native pointers: its own, in
 * swigCPtr, and an upcast one handed to NLENode. Each accessor forwards to NLEEditorJniJNI with
 * that own pointer and the wrapper itself. Most fields have a getter, a setter and a has query;
 * the image has no has query. The swigCMemOwnDerived flag controls release: delete frees the
 * derived object at most once, zeroes the pointer, then lets NLENode release its side, and
 * finalize takes the same path.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEStyCanvas extends NLENode {
    /**
     * Native address of the derived object, returned by getCPtr; delete sets it to 0.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper must free the derived native object. delete clears it before
     * freeing, so a repeated delete (for example from finalize) skips the free.
     */
    private transient boolean swigCMemOwnDerived;

    /**
     * The base class always gets the upcast pointer with ownership true. The caller's cMemoryOwn
     * governs only the derived pointer stored here.
     */
    protected NLEStyCanvas(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLEStyCanvas_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A 0 result from the native cast means node is not a canvas and yields null. Otherwise the
     * new wrapper owns its pointer, so callers must null-check.
     */
    public static NLEStyCanvas dynamicCast(NLENode node) {
        long cPtr = NLEEditorJniJNI.NLEStyCanvas_dynamicCast(NLENode.getCPtr(node), node);
        return cPtr == 0 ? null : new NLEStyCanvas(cPtr, true);
    }

    /**
     * Returns 0 for a null canvas instead of throwing.
     */
    protected static long getCPtr(NLEStyCanvas canvas) {
        return canvas == null ? 0 : canvas.swigCPtr;
    }

    /**
     * Synchronized so two threads cannot both see the owned flag set. The derived pointer is freed
     * only if owned but is zeroed either way, and NLENode.delete always runs last.
     */
    @Override
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLEStyCanvas(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * Lets a wrapper that was never deleted still free its owned native memory when it is
     * collected.
     */
    @Override
    protected void finalize() {
        delete();
    }

    public boolean getAntialiasing() {
        return NLEEditorJniJNI.NLEStyCanvas_getAntialiasing(this.swigCPtr, this);
    }

    public float getBlurRadius() {
        return NLEEditorJniJNI.NLEStyCanvas_getBlurRadius(this.swigCPtr, this);
    }

    /**
     * Colors and border width travel as long values, with no range check on the Java side.
     */
    public long getBorderColor() {
        return NLEEditorJniJNI.NLEStyCanvas_getBorderColor(this.swigCPtr, this);
    }

    public long getBorderWidth() {
        return NLEEditorJniJNI.NLEStyCanvas_getBorderWidth(this.swigCPtr, this);
    }

    public long getColor() {
        return NLEEditorJniJNI.NLEStyCanvas_getColor(this.swigCPtr, this);
    }

    public long getEndColor() {
        return NLEEditorJniJNI.NLEStyCanvas_getEndColor(this.swigCPtr, this);
    }

    /**
     * A 0 pointer means no image and returns null. Otherwise each call builds a new owning
     * NLEResourceNode, so two calls return distinct Java objects.
     */
    public NLEResourceNode getImage() {
        long cPtr = NLEEditorJniJNI.NLEStyCanvas_getImage(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLEResourceNode(cPtr, true);
    }

    public long getStartColor() {
        return NLEEditorJniJNI.NLEStyCanvas_getStartColor(this.swigCPtr, this);
    }

    /**
     * Maps the native integer back to a constant through NLECanvasType.swigToEnum.
     */
    public NLECanvasType getType() {
        return NLECanvasType.swigToEnum(NLEEditorJniJNI.NLEStyCanvas_getType(this.swigCPtr, this));
    }

    public boolean hasAntialiasing() {
        return NLEEditorJniJNI.NLEStyCanvas_hasAntialiasing(this.swigCPtr, this);
    }

    public boolean hasBlurRadius() {
        return NLEEditorJniJNI.NLEStyCanvas_hasBlurRadius(this.swigCPtr, this);
    }

    public boolean hasBorderColor() {
        return NLEEditorJniJNI.NLEStyCanvas_hasBorderColor(this.swigCPtr, this);
    }

    public boolean hasBorderWidth() {
        return NLEEditorJniJNI.NLEStyCanvas_hasBorderWidth(this.swigCPtr, this);
    }

    public boolean hasColor() {
        return NLEEditorJniJNI.NLEStyCanvas_hasColor(this.swigCPtr, this);
    }

    public boolean hasEndColor() {
        return NLEEditorJniJNI.NLEStyCanvas_hasEndColor(this.swigCPtr, this);
    }

    public boolean hasStartColor() {
        return NLEEditorJniJNI.NLEStyCanvas_hasStartColor(this.swigCPtr, this);
    }

    public boolean hasType() {
        return NLEEditorJniJNI.NLEStyCanvas_hasType(this.swigCPtr, this);
    }

    public void setAntialiasing(boolean antialiasing) {
        NLEEditorJniJNI.NLEStyCanvas_setAntialiasing(this.swigCPtr, this, antialiasing);
    }

    public void setBlurRadius(float blurRadius) {
        NLEEditorJniJNI.NLEStyCanvas_setBlurRadius(this.swigCPtr, this, blurRadius);
    }

    public void setBorderColor(long borderColor) {
        NLEEditorJniJNI.NLEStyCanvas_setBorderColor(this.swigCPtr, this, borderColor);
    }

    public void setBorderWidth(long borderWidth) {
        NLEEditorJniJNI.NLEStyCanvas_setBorderWidth(this.swigCPtr, this, borderWidth);
    }

    public void setColor(long color) {
        NLEEditorJniJNI.NLEStyCanvas_setColor(this.swigCPtr, this, color);
    }

    public void setEndColor(long endColor) {
        NLEEditorJniJNI.NLEStyCanvas_setEndColor(this.swigCPtr, this, endColor);
    }

    public void setImage(NLEResourceNode image) {
        NLEEditorJniJNI.NLEStyCanvas_setImage(this.swigCPtr, this, NLEResourceNode.getCPtr(image), image);
    }

    public void setStartColor(long startColor) {
        NLEEditorJniJNI.NLEStyCanvas_setStartColor(this.swigCPtr, this, startColor);
    }

    /**
     * type.swigValue() runs before the native call, so a null type throws NullPointerException.
     */
    public void setType(NLECanvasType type) {
        NLEEditorJniJNI.NLEStyCanvas_setType(this.swigCPtr, this, type.swigValue());
    }

    /**
     * Copies each ownership change into the derived flag before passing it to NLENode, so delete
     * frees only what this wrapper still owns.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwnDerived = cMemoryOwn;
        super.swigSetCMemOwn(cMemoryOwn);
    }

    /**
     * Allocates a new native canvas and owns it.
     */
    public NLEStyCanvas() {
        this(NLEEditorJniJNI.new_NLEStyCanvas(), true);
    }

    /**
     * The copy comes back as a plain NLENode, not an NLEStyCanvas, so dynamicCast is needed to
     * reach the canvas accessors; a 0 pointer gives null.
     */
    @Override // com.bytedance.ies.nle.editor_jni.NLENode
    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLEStyCanvas_clone(this.swigCPtr, this);
        return cPtr == 0 ? null : new NLENode(cPtr, true);
    }
}
