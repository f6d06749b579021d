/*
 * Wraps a native video-animation segment. Its effect resource and animation duration are set and
 * read through NLEEditorJniJNI, and getDuration and getResource are read-only. Resource getters
 * yield a new owning NLEResourceNode, or null for a zero handle. Ownership uses the two-flag
 * scheme, with delete freeing this handle before NLESegment's.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideoAnimation extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentVideoAnimation(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle; swigCMemOwnDerived alone follows cMemoryOwn.
    super(NLEEditorJniJNI.NLESegmentVideoAnimation_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLESegmentVideoAnimation dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentVideoAnimation_dynamicCast(NLENode.getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentVideoAnimation(cPtr, true);
  }

  protected static long getCPtr(NLESegmentVideoAnimation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before freeing and the pointer zeroed after, so repeated calls free this
   * handle once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentVideoAnimation(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Separate from getDuration below; only the animation duration has a setter and a presence test
   * here.
   */
  public long getAnimationDuration() {
    return NLEEditorJniJNI.NLESegmentVideoAnimation_getAnimationDuration(swigCPtr, this);
  }

  public long getDuration() {
    return NLEEditorJniJNI.NLESegmentVideoAnimation_getDuration(swigCPtr, this);
  }

  public NLEResourceNode getEffectSDKVideoAnimation() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideoAnimation_getEffectSDKVideoAnimation(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * Fetched by its own native call, distinct from getEffectSDKVideoAnimation.
   */
  public NLEResourceNode getResource() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideoAnimation_getResource(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * Check this before trusting getAnimationDuration.
   */
  public boolean hasAnimationDuration() {
    return NLEEditorJniJNI.NLESegmentVideoAnimation_hasAnimationDuration(swigCPtr, this);
  }

  public void setAnimationDuration(long duration) {
    NLEEditorJniJNI.NLESegmentVideoAnimation_setAnimationDuration(swigCPtr, this, duration);
  }

  public void setEffectSDKVideoAnimation(NLEResourceNode res) {
    NLEEditorJniJNI.NLESegmentVideoAnimation_setEffectSDKVideoAnimation(swigCPtr, this, NLEResourceNode.getCPtr(res), res);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The copy is typed as NLENode; use dynamicCast to reach the animation methods.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentVideoAnimation_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentVideoAnimation() {
    this(NLEEditorJniJNI.new_NLESegmentVideoAnimation(), true);
  }

}
