/*
 * Wraps a native volume filter whose single float volume is set, read and checked for presence
 * through native calls. Its lifetime follows the same two-handle scheme as the other wrappers:
 * this level frees its native pointer when it owns it, then the base filter frees its converted
 * handle, and finalize calls delete for wrappers that were never deleted explicitly.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentAudioVolumeFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentAudioVolumeFilter(long cPtr, boolean cMemoryOwn) {
    // Base ownership is always true; cMemoryOwn only controls this level.
    super(NLEEditorJniJNI.NLESegmentAudioVolumeFilter_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentAudioVolumeFilter dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentAudioVolumeFilter_dynamicCast(getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentAudioVolumeFilter(cPtr, true);
  }

  protected static long getCPtr(NLESegmentAudioVolumeFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentAudioVolumeFilter(swigCPtr);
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
    long cPtr = NLEEditorJniJNI.NLESegmentAudioVolumeFilter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public void setVolume(float path) {
    // path carries the volume value, not a file path.
    NLEEditorJniJNI.NLESegmentAudioVolumeFilter_setVolume(swigCPtr, this, path);
  }

  public float getVolume() {
    return NLEEditorJniJNI.NLESegmentAudioVolumeFilter_getVolume(swigCPtr, this);
  }

  public boolean hasVolume() {
    return NLEEditorJniJNI.NLESegmentAudioVolumeFilter_hasVolume(swigCPtr, this);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLESegmentAudioVolumeFilter() {
    this(NLEEditorJniJNI.new_NLESegmentAudioVolumeFilter(), true);
  }

}
