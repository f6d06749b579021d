/*
 * Wraps a native text sticker that holds text content and an NLEStyText style, on top of the
 * NLESegmentSticker wrapper it extends. Accessors forward this wrapper's pointer to
 * NLEEditorJniJNI, and toEffectJson asks the native side for an effect JSON string. The two public
 * constructors each create a native object, empty or seeded with content, and the wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextSticker extends NLESegmentSticker {
  private transient long swigCPtr;

  /**
   * This level's flag comes from cMemoryOwn, while the superclass always owns the upcast pointer.
   */
  protected NLESegmentTextSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentTextSticker_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentTextSticker dynamicCast(NLENode p) {
    long cPtr = NLEEditorJniJNI.NLESegmentTextSticker_dynamicCast(NLENode.getCPtr(p), p);
    return (cPtr == 0) ? null : new NLESegmentTextSticker(cPtr, true);
  }

  protected static long getCPtr(NLESegmentTextSticker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentTextSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getContent() {
    return NLEEditorJniJNI.NLESegmentTextSticker_getContent(swigCPtr, this);
  }

  public NLEStyText getStyle() {
    long cPtr = NLEEditorJniJNI.NLESegmentTextSticker_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEStyText(cPtr, true);
  }

  /**
   * The native integer result is mapped to an enum constant by NLEResType.swigToEnum.
   */
  public NLEResType getType() {
    return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentTextSticker_getType(swigCPtr, this));
  }

  public boolean hasContent() {
    return NLEEditorJniJNI.NLESegmentTextSticker_hasContent(swigCPtr, this);
  }

  public void setContent(String content) {
    NLEEditorJniJNI.NLESegmentTextSticker_setContent(swigCPtr, this, content);
  }

  /**
   * The JSON string is passed to native code as it is; nothing is parsed or validated on the Java
   * side.
   */
  public void setEffectSDKJsonString(String effect_sdk_json_string) {
    NLEEditorJniJNI.NLESegmentTextSticker_setEffectSDKJsonString(swigCPtr, this, effect_sdk_json_string);
  }

  public void setStyle(NLEStyText new_style) {
    NLEEditorJniJNI.NLESegmentTextSticker_setStyle(swigCPtr, this, NLEStyText.getCPtr(new_style), new_style);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public String toEffectJson() {
    return NLEEditorJniJNI.NLESegmentTextSticker_toEffectJson(swigCPtr, this);
  }

  /**
   * Returns a base NLENode wrapper; dynamicCast recovers the text sticker type.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentTextSticker_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentTextSticker() {
    this(NLEEditorJniJNI.new_NLESegmentTextSticker__SWIG_0(), true);
  }

  /**
   * Passes content to a separate native constructor from the no-argument form, and the new wrapper
   * owns the resulting object.
   */
  public NLESegmentTextSticker(String content) {
    this(NLEEditorJniJNI.new_NLESegmentTextSticker__SWIG_1(content), true);
  }

  private transient boolean swigCMemOwnDerived;

}
