/*
 * Wraps a native chroma-channel segment so Java code can read and set its color, intensity, shadow
 * and two resource nodes, and each accessor forwards the stored native handle plus this object to
 * a JNI call. Each instance keeps its own handle and ownership flag beside the ones held by
 * NLESegment, which receives an upcast handle. For that reason delete and swigSetCMemOwn update
 * this level first and then pass on to the superclass. Instances come from the public constructor,
 * from dynamicCast on an existing NLENode, or from the protected constructor.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentChromaChannel extends NLESegment {
  private transient long cPtr;
  private transient boolean cMemOwn;

  /**
   * The superclass always gets the upcast handle with ownership true, whatever cMemoryOwn says;
   * only this level's cMemOwn follows the argument.
   */
  protected NLESegmentChromaChannel(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentChromaChannel_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentChromaChannel dynamicCast(final NLENode c) {
    final long result = NLEEditorJniJNI.NLESegmentChromaChannel_dynamicCast(NLENode.getCPtr(c), c);
    // A native result of 0 yields null instead of a wrapper, so callers must check before use; a
    // non-zero result is wrapped as owned.
    return (result == 0) ? null : new NLESegmentChromaChannel(result, true);
  }

  protected static long getCPtr(NLESegmentChromaChannel obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    // Zeroing cPtr after the first pass means a second call, for example from finalize after an
    // explicit delete, skips the native release and only reaches super.delete().
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentChromaChannel(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public long getColor() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_getColor(cPtr, this);
  }

  public NLEResourceNode getEffectSDKChroma() {
    final long result = NLEEditorJniJNI.NLESegmentChromaChannel_getEffectSDKChroma(cPtr, this);
    // Each call builds a new owning wrapper around the returned handle; a 0 handle gives null
    // rather than an empty node.
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public float getIntensity() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_getIntensity(cPtr, this);
  }

  @Override
  public NLEResourceNode getResource() {
    final long result = NLEEditorJniJNI.NLESegmentChromaChannel_getResource(cPtr, this);
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public float getShadow() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_getShadow(cPtr, this);
  }

  public boolean hasColor() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_hasColor(cPtr, this);
  }

  public boolean hasIntensity() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_hasIntensity(cPtr, this);
  }

  public boolean hasShadow() {
    return NLEEditorJniJNI.NLESegmentChromaChannel_hasShadow(cPtr, this);
  }

  public void setColor(long color) {
    NLEEditorJniJNI.NLESegmentChromaChannel_setColor(cPtr, this, color);
  }

  public void setEffectSDKChroma(NLEResourceNode chroma) {
    NLEEditorJniJNI.NLESegmentChromaChannel_setEffectSDKChroma(
        cPtr, this, NLEResourceNode.getCPtr(chroma), chroma);
  }

  public void setIntensity(float intensity) {
    NLEEditorJniJNI.NLESegmentChromaChannel_setIntensity(cPtr, this, intensity);
  }

  public void setShadow(float shadow) {
    NLEEditorJniJNI.NLESegmentChromaChannel_setShadow(cPtr, this, shadow);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentChromaChannel_clone(cPtr, this);
    // The copy comes back typed as a plain NLENode, so dynamicCast is needed to reach the chroma
    // accessors on it.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public NLESegmentChromaChannel() {
    this(NLEEditorJniJNI.new_NLESegmentChromaChannel(), true);
  }
}
