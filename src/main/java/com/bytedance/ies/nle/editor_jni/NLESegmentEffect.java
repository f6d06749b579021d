/*
 * Wraps a native effect segment with an effect name, an effect tag, an integer apply-target type,
 * a list of string-float adjust parameters and two resource nodes. Every getter and setter hands
 * the native handle and this object to a matching JNI call, and the has methods report whether a
 * field is set on the native side. The wrapper holds its own handle and ownership flag next to
 * those of NLESegment. Because of that, delete, swigSetCMemOwn and finalize each act on this level
 * first and then call the superclass.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEffect extends NLESegment {
  private transient long cPtr;
  private transient boolean cMemOwn;

  /**
   * The raw handle stays here for this class's calls, while NLESegment receives the upcast form
   * and owns it outright.
   */
  protected NLESegmentEffect(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentEffect_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentEffect dynamicCast(final NLENode c) {
    final long result = NLEEditorJniJNI.NLESegmentEffect_dynamicCast(NLENode.getCPtr(c), c);
    // A 0 result from the native cast becomes null; any other result becomes a new owning wrapper.
    return (result == 0) ? null : new NLESegmentEffect(result, true);
  }

  protected static long getCPtr(NLESegmentEffect obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public void addAdjustParams(NLEStringFloatPair item) {
    NLEEditorJniJNI.NLESegmentEffect_addAdjustParams(
        cPtr, this, NLEStringFloatPair.getCPtr(item), item);
  }

  public void clearAdjustParams() {
    NLEEditorJniJNI.NLESegmentEffect_clearAdjustParams(cPtr, this);
  }

  @Override
  public synchronized void delete() {
    // Only a non-zero, owned handle triggers the native delete; in every case cPtr ends at 0 and
    // super.delete() runs.
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentEffect(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public VecNLEStringFloatPairSPtr getAdjustParamss() {
    // Each call wraps a fresh native vector result as owned, so every returned wrapper is released
    // independently.
    return new VecNLEStringFloatPairSPtr(
        NLEEditorJniJNI.NLESegmentEffect_getAdjustParamss(cPtr, this), true);
  }

  public int getApplyTargetType() {
    return NLEEditorJniJNI.NLESegmentEffect_getApplyTargetType(cPtr, this);
  }

  public String getEffectName() {
    return NLEEditorJniJNI.NLESegmentEffect_getEffectName(cPtr, this);
  }

  public NLEResourceNode getEffectSDKEffect() {
    // A 0 handle from the native getter is mapped to null, so an unset effect resource reads as
    // null here.
    final long result = NLEEditorJniJNI.NLESegmentEffect_getEffectSDKEffect(cPtr, this);
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public String getEffectTag() {
    return NLEEditorJniJNI.NLESegmentEffect_getEffectTag(cPtr, this);
  }

  @Override
  public NLEResourceNode getResource() {
    final long result = NLEEditorJniJNI.NLESegmentEffect_getResource(cPtr, this);
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public boolean hasApplyTargetType() {
    return NLEEditorJniJNI.NLESegmentEffect_hasApplyTargetType(cPtr, this);
  }

  public boolean hasEffectName() {
    return NLEEditorJniJNI.NLESegmentEffect_hasEffectName(cPtr, this);
  }

  public boolean hasEffectTag() {
    return NLEEditorJniJNI.NLESegmentEffect_hasEffectTag(cPtr, this);
  }

  /**
   * The boolean comes straight from the native removal call.
   */
  public boolean removeAdjustParams(NLEStringFloatPair item) {
    return NLEEditorJniJNI.NLESegmentEffect_removeAdjustParams(
        cPtr, this, NLEStringFloatPair.getCPtr(item), item);
  }

  public void setApplyTargetType(int applyTargetType) {
    NLEEditorJniJNI.NLESegmentEffect_setApplyTargetType(cPtr, this, applyTargetType);
  }

  public void setEffectName(String effectName) {
    NLEEditorJniJNI.NLESegmentEffect_setEffectName(cPtr, this, effectName);
  }

  public void setEffectSDKEffect(NLEResourceNode effectSDKEffect) {
    NLEEditorJniJNI.NLESegmentEffect_setEffectSDKEffect(
        cPtr, this, NLEResourceNode.getCPtr(effectSDKEffect), effectSDKEffect);
  }

  public void setEffectTag(String effectTag) {
    NLEEditorJniJNI.NLESegmentEffect_setEffectTag(cPtr, this, effectTag);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    // Setting this level's flag before the superclass keeps both levels in agreement about who
    // releases the native objects.
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentEffect_clone(cPtr, this);
    // The result is wrapped as a base NLENode, so subtype accessors need dynamicCast on the copy.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public NLESegmentEffect() {
    this(NLEEditorJniJNI.new_NLESegmentEffect(), true);
  }
}
