/*
 * Wraps a native loudness balance filter, a segment filter that stores average, peak and target
 * loudness natively as doubles, each with a getter, a setter and a has query. The wrapper keeps
 * its own native pointer and ownership flag next to the base filter's converted handle. delete
 * frees this handle first and then the base one, and finalize calls delete for wrappers that were
 * never deleted explicitly. dynamicCast returns null when the node is not this filter type.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentAudioLoudnessBalanceFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentAudioLoudnessBalanceFilter(long cPtr, boolean cMemoryOwn) {
    // The base filter always owns its converted handle; cMemoryOwn only decides whether this level
    // frees the native object.
    super(NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentAudioLoudnessBalanceFilter dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_dynamicCast(getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentAudioLoudnessBalanceFilter(cPtr, true);
  }

  protected static long getCPtr(NLESegmentAudioLoudnessBalanceFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentAudioLoudnessBalanceFilter(swigCPtr);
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
    long cPtr = NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_clone(swigCPtr, this);
    // The copy is returned as an owning NLENode, so dynamicCast is needed to use the loudness
    // accessors on it.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public void setAvgLoudness(double path) {
    // The parameter named path is the loudness value itself, passed on unchanged as a double.
    NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_setAvgLoudness(swigCPtr, this, path);
  }

  public double getAvgLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_getAvgLoudness(swigCPtr, this);
  }

  public boolean hasAvgLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_hasAvgLoudness(swigCPtr, this);
  }

  public void setPeakLoudness(double path) {
    NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_setPeakLoudness(swigCPtr, this, path);
  }

  public double getPeakLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_getPeakLoudness(swigCPtr, this);
  }

  public boolean hasPeakLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_hasPeakLoudness(swigCPtr, this);
  }

  public void setTargetLoudness(double path) {
    NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_setTargetLoudness(swigCPtr, this, path);
  }

  public double getTargetLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_getTargetLoudness(swigCPtr, this);
  }

  public boolean hasTargetLoudness() {
    return NLEEditorJniJNI.NLESegmentAudioLoudnessBalanceFilter_hasTargetLoudness(swigCPtr, this);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLESegmentAudioLoudnessBalanceFilter() {
    this(NLEEditorJniJNI.new_NLESegmentAudioLoudnessBalanceFilter(), true);
  }

}
