/*
 * Wraps a native sticker segment that exposes alpha, effect info, an animation object and a list
 * of info strings, each accessor passing this wrapper's pointer to NLEEditorJniJNI. Subtitle and
 * text sticker wrappers extend this class. Its constructor, delete and swigSetCMemOwn therefore
 * also run as the middle step of their chains down to NLESegment.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSticker extends NLESegment {
  private transient long swigCPtr;

  /**
   * The NLESegment level is always told it owns the upcast pointer, while this level's ownership
   * comes from cMemoryOwn.
   */
  protected NLESegmentSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentSticker_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentSticker dynamicCast(NLENode p) {
    long cPtr = NLEEditorJniJNI.NLESegmentSticker_dynamicCast(NLENode.getCPtr(p), p);
    return (cPtr == 0) ? null : new NLESegmentSticker(cPtr, true);
  }

  protected static long getCPtr(NLESegmentSticker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Subclass delete methods call this after freeing their own level, and this method in turn calls
   * NLESegment.delete, so releases run from the most derived level upward.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public float getAlpha() {
    return NLEEditorJniJNI.NLESegmentSticker_getAlpha(swigCPtr, this);
  }

  public NLEStyStickerAnim getAnimation() {
    long cPtr = NLEEditorJniJNI.NLESegmentSticker_getAnimation(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEStyStickerAnim(cPtr, true);
  }

  public String getEffectInfo() {
    return NLEEditorJniJNI.NLESegmentSticker_getEffectInfo(swigCPtr, this);
  }

  /**
   * Unlike the other object getters, this has no zero check: the result is always wrapped in a new
   * VecString that owns it.
   */
  public VecString getInfoStringList() {
    return new VecString(NLEEditorJniJNI.NLESegmentSticker_getInfoStringList(swigCPtr, this), true);
  }

  public boolean hasAlpha() {
    return NLEEditorJniJNI.NLESegmentSticker_hasAlpha(swigCPtr, this);
  }

  public boolean hasEffectInfo() {
    return NLEEditorJniJNI.NLESegmentSticker_hasEffectInfo(swigCPtr, this);
  }

  public void setAlpha(float alpha) {
    NLEEditorJniJNI.NLESegmentSticker_setAlpha(swigCPtr, this, alpha);
  }

  public void setAnimation(NLEStyStickerAnim animation) {
    // A null animation is sent to native code as pointer 0 through NLEStyStickerAnim.getCPtr.
    NLEEditorJniJNI.NLESegmentSticker_setAnimation(swigCPtr, this, NLEStyStickerAnim.getCPtr(animation), animation);
  }

  public void setEffectInfo(String effect_info) {
    NLEEditorJniJNI.NLESegmentSticker_setEffectInfo(swigCPtr, this, effect_info);
  }

  public void setInfoStringList(VecString info_string_list) {
    NLEEditorJniJNI.NLESegmentSticker_setInfoStringList(swigCPtr, this, VecString.getCPtr(info_string_list), info_string_list);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentSticker_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentSticker() {
    this(NLEEditorJniJNI.new_NLESegmentSticker(), true);
  }

  private transient boolean swigCMemOwnDerived;

}
