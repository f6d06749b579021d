/*
 * Wraps a native transition segment holding an effect resource, a media transition type, an
 * overlap flag and a transition duration, each read and written through NLEEditorJniJNI. The
 * optional fields have has methods to test presence before reading. Resource getters return fresh
 * NLEResourceNode wrappers, or null when the native handle is zero. delete frees this type's
 * handle before the NLESegment part.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTransition extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentTransition(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle; this class's flag follows cMemoryOwn.
    super(NLEEditorJniJNI.NLESegmentTransition_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLESegmentTransition dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentTransition_dynamicCast(NLENode.getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentTransition(cPtr, true);
  }

  protected static long getCPtr(NLESegmentTransition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The own flag is cleared before the free and the pointer zeroed after, so only the first call
   * frees this handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentTransition(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Read by its own native call, separate from getTransitionDuration, and it has no setter in this
   * class.
   */
  public long getDuration() {
    return NLEEditorJniJNI.NLESegmentTransition_getDuration(swigCPtr, this);
  }

  public NLEResourceNode getEffectSDKTransition() {
    long cPtr = NLEEditorJniJNI.NLESegmentTransition_getEffectSDKTransition(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public SWIGTYPE_p_NLEMediaTransType getMediaTransType() {
    // Unlike the resource getters, the result is wrapped with no zero check, so the caller always
    // gets an object.
    return new SWIGTYPE_p_NLEMediaTransType(NLEEditorJniJNI.NLESegmentTransition_getMediaTransType(swigCPtr, this), true);
  }

  public boolean getOverlap() {
    return NLEEditorJniJNI.NLESegmentTransition_getOverlap(swigCPtr, this);
  }

  /**
   * Fetched by its own native call, separate from getEffectSDKTransition.
   */
  public NLEResourceNode getResource() {
    long cPtr = NLEEditorJniJNI.NLESegmentTransition_getResource(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public long getTransitionDuration() {
    return NLEEditorJniJNI.NLESegmentTransition_getTransitionDuration(swigCPtr, this);
  }

  public boolean hasMediaTransType() {
    return NLEEditorJniJNI.NLESegmentTransition_hasMediaTransType(swigCPtr, this);
  }

  public boolean hasOverlap() {
    return NLEEditorJniJNI.NLESegmentTransition_hasOverlap(swigCPtr, this);
  }

  public boolean hasTransitionDuration() {
    return NLEEditorJniJNI.NLESegmentTransition_hasTransitionDuration(swigCPtr, this);
  }

  public void setEffectSDKTransition(NLEResourceNode res) {
    NLEEditorJniJNI.NLESegmentTransition_setEffectSDKTransition(swigCPtr, this, NLEResourceNode.getCPtr(res), res);
  }

  public void setMediaTransType(SWIGTYPE_p_NLEMediaTransType type) {
    // Only the raw handle of type is passed, not the wrapper, unlike the resource setters.
    NLEEditorJniJNI.NLESegmentTransition_setMediaTransType(swigCPtr, this, SWIGTYPE_p_NLEMediaTransType.getCPtr(type));
  }

  public void setOverlap(boolean overlap) {
    NLEEditorJniJNI.NLESegmentTransition_setOverlap(swigCPtr, this, overlap);
  }

  public void setTransitionDuration(long time) {
    NLEEditorJniJNI.NLESegmentTransition_setTransitionDuration(swigCPtr, this, time);
  }

  /**
   * Sets both the derived and the base ownership flags in one call, so the two handles change
   * hands together.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The copy is typed as NLENode; pass it through dynamicCast to use the transition methods.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentTransition_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentTransition() {
    this(NLEEditorJniJNI.new_NLESegmentTransition(), true);
  }

}
