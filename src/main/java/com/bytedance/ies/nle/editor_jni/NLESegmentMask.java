/*
 * Wraps a native mask segment behind a Java class. The native pointer is held in swigCPtr, and
 * every accessor forwards to a static call on NLEEditorJniJNI with that pointer and this object.
 * The constructor hands an upcast pointer to the NLESegment superclass, so each level of the
 * hierarchy keeps its own pointer and its own ownership flag. Memory is released through delete,
 * which frees this level first and then chains up to the superclass, and finalize calls delete as
 * a fallback. Objects that come back from native calls, such as resource nodes or clones, are
 * wrapped in new Java objects that own their pointers.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentMask extends NLESegment {
  /**
   * Native address of the mask object; it is zero after delete, and zero is also what getCPtr
   * reports for a null reference.
   */
  private transient long swigCPtr;

  /**
   * The superclass is always told it owns its upcast pointer, while this level stores the caller's
   * cMemoryOwn in swigCMemOwnDerived; each level's delete consults only its own flag.
   */
  protected NLESegmentMask(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentMask_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns null when the native cast yields a zero pointer; otherwise the new wrapper owns the
   * result.
   */
  public static NLESegmentMask dynamicCast(NLENode p) {
    long cPtr = NLEEditorJniJNI.NLESegmentMask_dynamicCast(NLENode.getCPtr(p), p);
    return (cPtr == 0) ? null : new NLESegmentMask(cPtr, true);
  }

  protected static long getCPtr(NLESegmentMask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, so a second call or the later finalize finds
   * nothing to free at this level. The pointer is zeroed even when this object never owned it, and
   * then the superclass runs its own release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentMask(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public float getAspectRatio() {
    return NLEEditorJniJNI.NLESegmentMask_getAspectRatio(swigCPtr, this);
  }

  public float getCenterX() {
    return NLEEditorJniJNI.NLESegmentMask_getCenterX(swigCPtr, this);
  }

  public float getCenterY() {
    return NLEEditorJniJNI.NLESegmentMask_getCenterY(swigCPtr, this);
  }

  /**
   * Each call builds a fresh owning NLEResourceNode wrapper, so two calls give two distinct Java
   * objects; a zero native pointer becomes null.
   */
  public NLEResourceNode getEffectSDKMask() {
    long cPtr = NLEEditorJniJNI.NLESegmentMask_getEffectSDKMask(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public float getFeather() {
    return NLEEditorJniJNI.NLESegmentMask_getFeather(swigCPtr, this);
  }

  public float getHeight() {
    return NLEEditorJniJNI.NLESegmentMask_getHeight(swigCPtr, this);
  }

  public boolean getInvert() {
    return NLEEditorJniJNI.NLESegmentMask_getInvert(swigCPtr, this);
  }

  public String getMaskType() {
    return NLEEditorJniJNI.NLESegmentMask_getMaskType(swigCPtr, this);
  }

  public NLEResourceNode getResource() {
    long cPtr = NLEEditorJniJNI.NLESegmentMask_getResource(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public float getRotation() {
    return NLEEditorJniJNI.NLESegmentMask_getRotation(swigCPtr, this);
  }

  public float getRoundCorner() {
    return NLEEditorJniJNI.NLESegmentMask_getRoundCorner(swigCPtr, this);
  }

  public float getWidth() {
    return NLEEditorJniJNI.NLESegmentMask_getWidth(swigCPtr, this);
  }

  public boolean hasAspectRatio() {
    return NLEEditorJniJNI.NLESegmentMask_hasAspectRatio(swigCPtr, this);
  }

  public boolean hasCenterX() {
    return NLEEditorJniJNI.NLESegmentMask_hasCenterX(swigCPtr, this);
  }

  public boolean hasCenterY() {
    return NLEEditorJniJNI.NLESegmentMask_hasCenterY(swigCPtr, this);
  }

  public boolean hasFeather() {
    return NLEEditorJniJNI.NLESegmentMask_hasFeather(swigCPtr, this);
  }

  public boolean hasHeight() {
    return NLEEditorJniJNI.NLESegmentMask_hasHeight(swigCPtr, this);
  }

  public boolean hasInvert() {
    return NLEEditorJniJNI.NLESegmentMask_hasInvert(swigCPtr, this);
  }

  public boolean hasMaskType() {
    return NLEEditorJniJNI.NLESegmentMask_hasMaskType(swigCPtr, this);
  }

  public boolean hasRotation() {
    return NLEEditorJniJNI.NLESegmentMask_hasRotation(swigCPtr, this);
  }

  public boolean hasRoundCorner() {
    return NLEEditorJniJNI.NLESegmentMask_hasRoundCorner(swigCPtr, this);
  }

  public boolean hasWidth() {
    return NLEEditorJniJNI.NLESegmentMask_hasWidth(swigCPtr, this);
  }

  public void setAspectRatio(float aspect_ratio) {
    NLEEditorJniJNI.NLESegmentMask_setAspectRatio(swigCPtr, this, aspect_ratio);
  }

  public void setCenterX(float center_x) {
    NLEEditorJniJNI.NLESegmentMask_setCenterX(swigCPtr, this, center_x);
  }

  public void setCenterY(float center_y) {
    NLEEditorJniJNI.NLESegmentMask_setCenterY(swigCPtr, this, center_y);
  }

  public void setEffectSDKMask(NLEResourceNode effect_sdk_mask) {
    // getCPtr turns a null argument into pointer 0, and the wrapper itself is passed as well,
    // which keeps it reachable for the length of the native call.
    NLEEditorJniJNI.NLESegmentMask_setEffectSDKMask(swigCPtr, this, NLEResourceNode.getCPtr(effect_sdk_mask), effect_sdk_mask);
  }

  public void setFeather(float feather) {
    NLEEditorJniJNI.NLESegmentMask_setFeather(swigCPtr, this, feather);
  }

  public void setHeight(float height) {
    NLEEditorJniJNI.NLESegmentMask_setHeight(swigCPtr, this, height);
  }

  public void setInvert(boolean invert) {
    NLEEditorJniJNI.NLESegmentMask_setInvert(swigCPtr, this, invert);
  }

  public void setMaskType(String mask_type) {
    NLEEditorJniJNI.NLESegmentMask_setMaskType(swigCPtr, this, mask_type);
  }

  public void setRotation(float rotation) {
    NLEEditorJniJNI.NLESegmentMask_setRotation(swigCPtr, this, rotation);
  }

  public void setRoundCorner(float round_corner) {
    NLEEditorJniJNI.NLESegmentMask_setRoundCorner(swigCPtr, this, round_corner);
  }

  public void setWidth(float width) {
    NLEEditorJniJNI.NLESegmentMask_setWidth(swigCPtr, this, width);
  }

  /**
   * Sets this level's flag and forwards the same value up, so every level of the hierarchy agrees
   * on ownership when delete runs.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public String toEffectJson() {
    return NLEEditorJniJNI.NLESegmentMask_toEffectJson(swigCPtr, this);
  }

  /**
   * The copy comes back typed as the base NLENode; pass it to dynamicCast to reach the mask
   * accessors again.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentMask_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentMask() {
    this(NLEEditorJniJNI.new_NLESegmentMask(), true);
  }

  private transient boolean swigCMemOwnDerived;

}
