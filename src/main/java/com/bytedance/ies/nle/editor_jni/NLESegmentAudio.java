/*
 * Java wrapper around a native audio segment, with every operation forwarded to a static native
 * method in NLEEditorJniJNI along with the raw pointer and the wrapper itself. Each instance keeps
 * its own native pointer and ownership flag, while the NLESegment base holds a pointer to the same
 * object converted to the base type. delete releases this handle first and then the base handle,
 * and finalize calls delete for wrappers that were never deleted explicitly. Getters that return
 * one object wrap the native result in a new owning wrapper, or return null when the address is
 * zero. Curve-speed points live in two separately managed lists, and native code derives durations
 * and average speed from them.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentAudio extends NLESegment {
  /**
   * Raw address of the native audio segment, kept next to the base class's own converted address;
   * it is zero after delete, and every accessor passes it straight to native code.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag for this level only; the base class tracks its own, which the constructor
   * always sets to true.
   */
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentAudio(long cPtr, boolean cMemoryOwn) {
    // The base receives the pointer converted to its own type and is told it owns it whatever
    // cMemoryOwn says, so the base handle and this one are released independently in delete.
    super(NLEEditorJniJNI.NLESegmentAudio_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentAudio dynamicCast(NLENode parent) {
    // Native code checks whether the node really is an audio segment; a zero result means it is
    // not, so the method returns null instead of a wrapper.
    long cPtr = NLEEditorJniJNI.NLESegmentAudio_dynamicCast(getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentAudio(cPtr, true);
  }

  protected static long getCPtr(NLESegmentAudio obj) {
    // A null wrapper maps to address 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentAudio(swigCPtr);
      }
      // The pointer is zeroed even when it is not owned, so later accessors pass 0 rather than an
      // address that may already be freed.
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  protected void finalize() {
    // Lets garbage collection free the native object when delete was never called; after an
    // explicit delete it does nothing more for this handle.
    delete();
  }

  @Override
  public NLENode clone() {
    // The copy comes back as a plain NLENode wrapper that owns it, so dynamicCast is needed to
    // reach the audio-specific methods.
    long cPtr = NLEEditorJniJNI.NLESegmentAudio_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public void setAVFile(NLEResourceAV resource) {
    NLEEditorJniJNI.NLESegmentAudio_setAVFile(swigCPtr, this, NLEResourceAV.getCPtr(resource), resource);
  }

  public NLEResourceAV getAVFile() {
    // Each call builds a new owning wrapper around the returned address, so two calls give two
    // distinct Java objects; a zero address yields null.
    long cPtr = NLEEditorJniJNI.NLESegmentAudio_getAVFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceAV(cPtr, true);
  }

  public void setReversedAVFile(NLEResourceAV value) {
    NLEEditorJniJNI.NLESegmentAudio_setReversedAVFile(swigCPtr, this, NLEResourceAV.getCPtr(value), value);
  }

  public NLEResourceAV getReversedAVFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentAudio_getReversedAVFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceAV(cPtr, true);
  }

  public void setRewind(boolean value) {
    NLEEditorJniJNI.NLESegmentAudio_setRewind(swigCPtr, this, value);
  }

  public boolean getRewind() {
    return NLEEditorJniJNI.NLESegmentAudio_getRewind(swigCPtr, this);
  }

  public void setSpeed(float value) {
    NLEEditorJniJNI.NLESegmentAudio_setSpeed(swigCPtr, this, value);
  }

  public float getSpeed() {
    return NLEEditorJniJNI.NLESegmentAudio_getSpeed(swigCPtr, this);
  }

  public boolean hasSpeed() {
    return NLEEditorJniJNI.NLESegmentAudio_hasSpeed(swigCPtr, this);
  }

  public void setChanger(NLEAudioChanger value) {
    // swigValue is read in Java, so a null changer throws NullPointerException before any native
    // call.
    NLEEditorJniJNI.NLESegmentAudio_setChanger(swigCPtr, this, value.swigValue());
  }

  public NLEAudioChanger getChanger() {
    return NLEAudioChanger.swigToEnum(NLEEditorJniJNI.NLESegmentAudio_getChanger(swigCPtr, this));
  }

  public boolean hasChanger() {
    return NLEEditorJniJNI.NLESegmentAudio_hasChanger(swigCPtr, this);
  }

  public void setVolume(float value) {
    NLEEditorJniJNI.NLESegmentAudio_setVolume(swigCPtr, this, value);
  }

  public float getVolume() {
    return NLEEditorJniJNI.NLESegmentAudio_getVolume(swigCPtr, this);
  }

  public boolean hasVolume() {
    return NLEEditorJniJNI.NLESegmentAudio_hasVolume(swigCPtr, this);
  }

  public void setTimeClipStart(long value) {
    NLEEditorJniJNI.NLESegmentAudio_setTimeClipStart(swigCPtr, this, value);
  }

  public long getTimeClipStart() {
    return NLEEditorJniJNI.NLESegmentAudio_getTimeClipStart(swigCPtr, this);
  }

  public boolean hasTimeClipStart() {
    return NLEEditorJniJNI.NLESegmentAudio_hasTimeClipStart(swigCPtr, this);
  }

  public void setTimeClipEnd(long value) {
    NLEEditorJniJNI.NLESegmentAudio_setTimeClipEnd(swigCPtr, this, value);
  }

  public long getTimeClipEnd() {
    return NLEEditorJniJNI.NLESegmentAudio_getTimeClipEnd(swigCPtr, this);
  }

  public boolean hasTimeClipEnd() {
    return NLEEditorJniJNI.NLESegmentAudio_hasTimeClipEnd(swigCPtr, this);
  }

  @Override
  public long getDuration() {
    return NLEEditorJniJNI.NLESegmentAudio_getDuration(swigCPtr, this);
  }

  public long getRawDuration() {
    return NLEEditorJniJNI.NLESegmentAudio_getRawDuration(swigCPtr, this);
  }

  public void setFadeInLength(long value) {
    NLEEditorJniJNI.NLESegmentAudio_setFadeInLength(swigCPtr, this, value);
  }

  public long getFadeInLength() {
    return NLEEditorJniJNI.NLESegmentAudio_getFadeInLength(swigCPtr, this);
  }

  public boolean hasFadeInLength() {
    return NLEEditorJniJNI.NLESegmentAudio_hasFadeInLength(swigCPtr, this);
  }

  public void setFadeOutLength(long value) {
    NLEEditorJniJNI.NLESegmentAudio_setFadeOutLength(swigCPtr, this, value);
  }

  public long getFadeOutLength() {
    return NLEEditorJniJNI.NLESegmentAudio_getFadeOutLength(swigCPtr, this);
  }

  public boolean hasFadeOutLength() {
    return NLEEditorJniJNI.NLESegmentAudio_hasFadeOutLength(swigCPtr, this);
  }

  public void setKeepTone(boolean value) {
    NLEEditorJniJNI.NLESegmentAudio_setKeepTone(swigCPtr, this, value);
  }

  public boolean getKeepTone() {
    return NLEEditorJniJNI.NLESegmentAudio_getKeepTone(swigCPtr, this);
  }

  public boolean hasKeepTone() {
    return NLEEditorJniJNI.NLESegmentAudio_hasKeepTone(swigCPtr, this);
  }

  public void setCurveSpeedPoints(VecNLEPointSPtr value) {
    NLEEditorJniJNI.NLESegmentAudio_setCurveSpeedPoints(swigCPtr, this, VecNLEPointSPtr.getCPtr(value), value);
  }

  public VecNLEPointSPtr getCurveSpeedPoints() {
    // Unlike the single-object getters there is no zero check: the result is always wrapped in a
    // new owning vector.
    return new VecNLEPointSPtr(NLEEditorJniJNI.NLESegmentAudio_getCurveSpeedPoints(swigCPtr, this), true);
  }

  public void addCurveSpeedPoint(NLEPoint value) {
    NLEEditorJniJNI.NLESegmentAudio_addCurveSpeedPoint(swigCPtr, this, NLEPoint.getCPtr(value), value);
  }

  public boolean removeCurveSpeedPoint(NLEPoint value) {
    return NLEEditorJniJNI.NLESegmentAudio_removeCurveSpeedPoint(swigCPtr, this, NLEPoint.getCPtr(value), value);
  }

  public void clearCurveSpeedPoint() {
    NLEEditorJniJNI.NLESegmentAudio_clearCurveSpeedPoint(swigCPtr, this);
  }

  public VecNLEPointSPtr getSeqCurveSpeedPoints() {
    // Native code computes this point vector, and it is also wrapped without a zero check.
    return new VecNLEPointSPtr(NLEEditorJniJNI.NLESegmentAudio_getSeqCurveSpeedPoints(swigCPtr, this), true);
  }

  public double getCurveAveSpeed() {
    return NLEEditorJniJNI.NLESegmentAudio_getCurveAveSpeed(swigCPtr, this);
  }

  public void setSegCurveSpeedPoints(VecNLEPointSPtr value) {
    NLEEditorJniJNI.NLESegmentAudio_setSegCurveSpeedPoints(swigCPtr, this, VecNLEPointSPtr.getCPtr(value), value);
  }

  public VecNLEPointSPtr getSegCurveSpeedPoints() {
    return new VecNLEPointSPtr(NLEEditorJniJNI.NLESegmentAudio_getSegCurveSpeedPoints(swigCPtr, this), true);
  }

  public void addSegCurveSpeedPoint(NLEPoint value) {
    NLEEditorJniJNI.NLESegmentAudio_addSegCurveSpeedPoint(swigCPtr, this, NLEPoint.getCPtr(value), value);
  }

  public boolean removeSegCurveSpeedPoint(NLEPoint value) {
    return NLEEditorJniJNI.NLESegmentAudio_removeSegCurveSpeedPoint(swigCPtr, this, NLEPoint.getCPtr(value), value);
  }

  public void clearSegCurveSpeedPoint() {
    NLEEditorJniJNI.NLESegmentAudio_clearSegCurveSpeedPoint(swigCPtr, this);
  }

  public long getDurationWithoutCurveSpeed() {
    return NLEEditorJniJNI.NLESegmentAudio_getDurationWithoutCurveSpeed(swigCPtr, this);
  }

  public void setAbsSpeed(float absSpeed) {
    NLEEditorJniJNI.NLESegmentAudio_setAbsSpeed(swigCPtr, this, absSpeed);
  }

  public float getAbsSpeed() {
    return NLEEditorJniJNI.NLESegmentAudio_getAbsSpeed(swigCPtr, this);
  }

  public void setRepeatCount(int count) {
    NLEEditorJniJNI.NLESegmentAudio_setRepeatCount(swigCPtr, this, count);
  }

  public boolean hasRepeatCount() {
    return NLEEditorJniJNI.NLESegmentAudio_hasRepeatCount(swigCPtr, this);
  }

  public int getRepeatCount() {
    return NLEEditorJniJNI.NLESegmentAudio_getRepeatCount(swigCPtr, this);
  }

  /**
   * Named repeat counts, -1 and 1; setRepeatCount forwards any int to native code unchanged and
   * does not check it against these.
   */
  public final static int REPEAT_INFINITE = -1;
  public final static int REPEAT_NORMAL = 1;
  public String changerToEffectJson() {
    return NLEEditorJniJNI.NLESegmentAudio_changerToEffectJson(swigCPtr, this);
  }

  @Override
  public NLEResourceNode getResource() {
    long cPtr = NLEEditorJniJNI.NLESegmentAudio_getResource(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLESegmentAudio() {
    // Creates a new native audio segment that this wrapper owns.
    this(NLEEditorJniJNI.new_NLESegmentAudio(), true);
  }

}
