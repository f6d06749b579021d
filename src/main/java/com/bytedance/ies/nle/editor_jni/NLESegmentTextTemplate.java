/*
 * Wraps a native text-template segment in a Java handle and forwards each call to NLEEditorJniJNI
 * with the stored pointer and the wrapper itself. Fonts and text clips live in native lists.
 * getFonts and getTextClips return them as new vector wrappers, while the add, remove and clear
 * methods change them in place. delete releases this type's handle first and then the upcast
 * handle held by NLESegment.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextTemplate extends NLESegment {
  /**
   * Native address of this object. delete sets it to zero, and later calls then pass a zero
   * handle.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper frees the native object on delete. It is kept apart from the flag the
   * base class holds for its upcast handle.
   */
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentTextTemplate(long cPtr, boolean cMemoryOwn) {
    // The base always takes ownership of the upcast handle, while this class's own flag follows
    // cMemoryOwn.
    super(NLEEditorJniJNI.NLESegmentTextTemplate_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLESegmentTextTemplate dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentTextTemplate_dynamicCast(NLENode.getCPtr(parent), parent);
    // A zero handle from the native cast yields null; otherwise the new wrapper owns its handle.
    return (cPtr == 0) ? null : new NLESegmentTextTemplate(cPtr, true);
  }

  protected static long getCPtr(NLESegmentTextTemplate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void addFont(NLEResourceNode font) {
    NLEEditorJniJNI.NLESegmentTextTemplate_addFont(swigCPtr, this, NLEResourceNode.getCPtr(font), font);
  }

  public void addTextClip(NLETextTemplateClip clip) {
    NLEEditorJniJNI.NLESegmentTextTemplate_addTextClip(swigCPtr, this, NLETextTemplateClip.getCPtr(clip), clip);
  }

  public void clearFont() {
    NLEEditorJniJNI.NLESegmentTextTemplate_clearFont(swigCPtr, this);
  }

  public void clearTextClip() {
    NLEEditorJniJNI.NLESegmentTextTemplate_clearTextClip(swigCPtr, this);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the pointer zeroed after it, so a second call,
   * such as finalize after an explicit delete, skips the free. synchronized keeps two threads from
   * both passing the check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentTextTemplate(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NLEResourceNode getEffectSDKFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentTextTemplate_getEffectSDKFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public VecNLEResourceNodeSPtr getFonts() {
    return new VecNLEResourceNodeSPtr(NLEEditorJniJNI.NLESegmentTextTemplate_getFonts(swigCPtr, this), true);
  }

  public VecNLETextTemplateClipSPtr getTextClips() {
    return new VecNLETextTemplateClipSPtr(NLEEditorJniJNI.NLESegmentTextTemplate_getTextClips(swigCPtr, this), true);
  }

  public NLEResType getType() {
    return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentTextTemplate_getType(swigCPtr, this));
  }

  public boolean removeFont(NLEResourceNode font) {
    return NLEEditorJniJNI.NLESegmentTextTemplate_removeFont(swigCPtr, this, NLEResourceNode.getCPtr(font), font);
  }

  public boolean removeTextClip(NLETextTemplateClip clip) {
    return NLEEditorJniJNI.NLESegmentTextTemplate_removeTextClip(swigCPtr, this, NLETextTemplateClip.getCPtr(clip), clip);
  }

  public void setEffectSDKFile(NLEResourceNode file) {
    NLEEditorJniJNI.NLESegmentTextTemplate_setEffectSDKFile(swigCPtr, this, NLEResourceNode.getCPtr(file), file);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The copy comes back as a plain NLENode, so a caller that needs the font or clip methods must
   * pass it through dynamicCast.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentTextTemplate_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentTextTemplate() {
    this(NLEEditorJniJNI.new_NLESegmentTextTemplate(), true);
  }

}
