/*
 * Wraps a native segment that holds two optional lists, a vector of doubles read through
 * getCherDuration and a vector of strings read through getCherMatrix, each with a setter and a has
 * query. getType is overridden to report the resource type that native code computes, converted
 * from an int through swigToEnum. Construction, dynamicCast, clone and delete follow the same
 * pattern as the other wrappers: two native handles, released this level first and the base
 * second, with finalize calling delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentCherEffect extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentCherEffect(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentCherEffect_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentCherEffect dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentCherEffect_dynamicCast(getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentCherEffect(cPtr, true);
  }

  protected static long getCPtr(NLESegmentCherEffect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentCherEffect(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentCherEffect_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public void setCherDuration(VecDouble path) {
    // The vector is passed by native address together with the Java object, which stays reachable
    // for as long as the native call runs.
    NLEEditorJniJNI.NLESegmentCherEffect_setCherDuration(swigCPtr, this, VecDouble.getCPtr(path), path);
  }

  public VecDouble getCherDuration() {
    // The result is wrapped as owning and without a zero check, so each call returns a new vector
    // object.
    return new VecDouble(NLEEditorJniJNI.NLESegmentCherEffect_getCherDuration(swigCPtr, this), true);
  }

  public boolean hasCherDuration() {
    return NLEEditorJniJNI.NLESegmentCherEffect_hasCherDuration(swigCPtr, this);
  }

  public void setCherMatrix(VecString path) {
    NLEEditorJniJNI.NLESegmentCherEffect_setCherMatrix(swigCPtr, this, VecString.getCPtr(path), path);
  }

  public VecString getCherMatrix() {
    return new VecString(NLEEditorJniJNI.NLESegmentCherEffect_getCherMatrix(swigCPtr, this), true);
  }

  public boolean hasCherMatrix() {
    return NLEEditorJniJNI.NLESegmentCherEffect_hasCherMatrix(swigCPtr, this);
  }

  @Override
  public NLEResType getType() {
    return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentCherEffect_getType(swigCPtr, this));
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLESegmentCherEffect() {
    this(NLEEditorJniJNI.new_NLESegmentCherEffect(), true);
  }

}
