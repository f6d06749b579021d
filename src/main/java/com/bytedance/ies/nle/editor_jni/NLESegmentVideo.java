/*
 * Wraps a native video segment that extends the audio segment with alpha, a blend resource, canvas
 * style, crop and a switch for the clip's own audio. Getters of node fields return new owning
 * wrappers, or null on a zero handle. Setters pass both the raw handle and the wrapper to
 * NLEEditorJniJNI. delete frees this handle when owned, then calls NLESegmentAudio's delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideo extends NLESegmentAudio {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentVideo(long cPtr, boolean cMemoryOwn) {
    // The handle upcast to the audio segment goes to NLESegmentAudio, which always owns it.
    super(NLEEditorJniJNI.NLESegmentVideo_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLESegmentVideo dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentVideo_dynamicCast(NLENode.getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentVideo(cPtr, true);
  }

  protected static long getCPtr(NLESegmentVideo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and swigCPtr zeroed after, so a later delete or
   * finalize skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentVideo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public float getAlpha() {
    return NLEEditorJniJNI.NLESegmentVideo_getAlpha(swigCPtr, this);
  }

  public NLEResourceNode getBlendFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideo_getBlendFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public NLEStyCanvas getCanvasStyle() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideo_getCanvasStyle(swigCPtr, this);
    // A zero handle means no canvas style is returned and the caller gets null.
    return (cPtr == 0) ? null : new NLEStyCanvas(cPtr, true);
  }

  public NLEStyCrop getCrop() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideo_getCrop(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEStyCrop(cPtr, true);
  }

  /**
  * 是否开启视频音轨音频
  */
  public boolean getEnableAudio() {
    return NLEEditorJniJNI.NLESegmentVideo_getEnableAudio(swigCPtr, this);
  }

  /**
   * Tells whether alpha has been set at all, separately from its value.
   */
  public boolean hasAlpha() {
    return NLEEditorJniJNI.NLESegmentVideo_hasAlpha(swigCPtr, this);
  }

  /**
   * Presence of the audio flag, separate from the value getEnableAudio returns.
   */
  public boolean hasEnableAudio() {
    return NLEEditorJniJNI.NLESegmentVideo_hasEnableAudio(swigCPtr, this);
  }

  public void setAlpha(float alpha) {
    NLEEditorJniJNI.NLESegmentVideo_setAlpha(swigCPtr, this, alpha);
  }

  public void setBlendFile(NLEResourceNode blend) {
    NLEEditorJniJNI.NLESegmentVideo_setBlendFile(swigCPtr, this, NLEResourceNode.getCPtr(blend), blend);
  }

  public void setCanvasStyle(NLEStyCanvas canvas) {
    NLEEditorJniJNI.NLESegmentVideo_setCanvasStyle(swigCPtr, this, NLEStyCanvas.getCPtr(canvas), canvas);
  }

  public void setCrop(NLEStyCrop clip) {
    NLEEditorJniJNI.NLESegmentVideo_setCrop(swigCPtr, this, NLEStyCrop.getCPtr(clip), clip);
  }

  public void setEnableAudio(boolean enable) {
    NLEEditorJniJNI.NLESegmentVideo_setEnableAudio(swigCPtr, this, enable);
  }

  /**
   * Keeps this level's flag and the audio segment's flag in step.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * Returned as a plain NLENode; dynamicCast restores the video and audio methods.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideo_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentVideo() {
    this(NLEEditorJniJNI.new_NLESegmentVideo(), true);
  }

}
