/*
 * Wraps a native play segment that carries a resource node, returned by getAVFile, plus cover
 * settings, and each accessor forwards this object's pointer to NLEEditorJniJNI. It keeps its own
 * pointer and ownership flag, which delete releases before the NLESegment level is released.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentPlay extends NLESegment {
  private transient long swigCPtr;

  /**
   * The superclass always owns the upcast pointer it receives; cMemoryOwn governs only whether
   * delete frees this level's pointer.
   */
  protected NLESegmentPlay(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentPlay_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentPlay dynamicCast(NLENode p) {
    long cPtr = NLEEditorJniJNI.NLESegmentPlay_dynamicCast(NLENode.getCPtr(p), p);
    return (cPtr == 0) ? null : new NLESegmentPlay(cPtr, true);
  }

  protected static long getCPtr(NLESegmentPlay obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag ahead of the native free and then zeroing swigCPtr make repeated calls skip
   * the native free at this level before the release chains to NLESegment.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentPlay(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Returns null for a zero native pointer; otherwise it returns a new owning wrapper on each
   * call.
   */
  public NLEResourceNode getAVFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentPlay_getAVFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public String getCover() {
    return NLEEditorJniJNI.NLESegmentPlay_getCover(swigCPtr, this);
  }

  public float getCoverScale() {
    return NLEEditorJniJNI.NLESegmentPlay_getCoverScale(swigCPtr, this);
  }

  public boolean hasCover() {
    return NLEEditorJniJNI.NLESegmentPlay_hasCover(swigCPtr, this);
  }

  public boolean hasCoverScale() {
    return NLEEditorJniJNI.NLESegmentPlay_hasCoverScale(swigCPtr, this);
  }

  public void setAVFile(NLEResourceNode av_file) {
    NLEEditorJniJNI.NLESegmentPlay_setAVFile(swigCPtr, this, NLEResourceNode.getCPtr(av_file), av_file);
  }

  public void setCover(String cover) {
    NLEEditorJniJNI.NLESegmentPlay_setCover(swigCPtr, this, cover);
  }

  public void setCoverScale(float cover_scale) {
    NLEEditorJniJNI.NLESegmentPlay_setCoverScale(swigCPtr, this, cover_scale);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * Returns the copy as a plain NLENode wrapper; use dynamicCast to regain the play segment type.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentPlay_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentPlay() {
    this(NLEEditorJniJNI.new_NLESegmentPlay(), true);
  }

  private transient boolean swigCMemOwnDerived;

}
