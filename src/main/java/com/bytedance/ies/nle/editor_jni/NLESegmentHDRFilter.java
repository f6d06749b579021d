/*
 * Wraps a native HDR filter, a subclass of NLESegmentFilter, adding integer asf mode, HDR mode and
 * frame type fields, a denoise switch and a file path. Each field has a get, a has and a set
 * method that pass the native handle with this object to JNI. The has methods let callers tell an
 * unset field from one holding a default value. Deletion releases this level's handle first and
 * then chains through NLESegmentFilter and NLESegment.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentHDRFilter extends NLESegmentFilter {
  private transient long cPtr;
  private transient boolean cMemOwn;

  protected NLESegmentHDRFilter(long cPtr, boolean cMemoryOwn) {
    // The upcast handle passed up is owned by the superclass chain regardless of cMemoryOwn; this
    // level keeps the raw handle and its own flag.
    super(NLEEditorJniJNI.NLESegmentHDRFilter_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentHDRFilter dynamicCast(final NLENode c) {
    final long result = NLEEditorJniJNI.NLESegmentHDRFilter_dynamicCast(NLENode.getCPtr(c), c);
    // Null is returned when the native cast produces 0.
    return (result == 0) ? null : new NLESegmentHDRFilter(result, true);
  }

  protected static long getCPtr(NLESegmentHDRFilter obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    // The native object is released only if the handle is non-zero and owned; clearing cMemOwn
    // first keeps a repeated call from releasing it again.
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentHDRFilter(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public int getAsfMode() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_getAsfMode(cPtr, this);
  }

  /**
   * The value is returned as given by the native getter; check hasDenoise to see whether it was
   * ever set.
   */
  public boolean getDenoise() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_getDenoise(cPtr, this);
  }

  public String getFilePath() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_getFilePath(cPtr, this);
  }

  public int getFrameType() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_getFrameType(cPtr, this);
  }

  public int getHdrMode() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_getHdrMode(cPtr, this);
  }

  public boolean hasAsfMode() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_hasAsfMode(cPtr, this);
  }

  public boolean hasDenoise() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_hasDenoise(cPtr, this);
  }

  public boolean hasFilePath() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_hasFilePath(cPtr, this);
  }

  public boolean hasFrameType() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_hasFrameType(cPtr, this);
  }

  public boolean hasHdrMode() {
    return NLEEditorJniJNI.NLESegmentHDRFilter_hasHdrMode(cPtr, this);
  }

  public void setAsfMode(int asfMode) {
    NLEEditorJniJNI.NLESegmentHDRFilter_setAsfMode(cPtr, this, asfMode);
  }

  public void setDenoise(boolean denoise) {
    NLEEditorJniJNI.NLESegmentHDRFilter_setDenoise(cPtr, this, denoise);
  }

  public void setFilePath(String filePath) {
    NLEEditorJniJNI.NLESegmentHDRFilter_setFilePath(cPtr, this, filePath);
  }

  public void setFrameType(int frameType) {
    NLEEditorJniJNI.NLESegmentHDRFilter_setFrameType(cPtr, this, frameType);
  }

  public void setHdrMode(int hdrMode) {
    NLEEditorJniJNI.NLESegmentHDRFilter_setHdrMode(cPtr, this, hdrMode);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    // The flag is stored here before the superclass update so every level agrees on ownership.
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentHDRFilter_clone(cPtr, this);
    // Returns a base NLENode, or null for a 0 handle; use dynamicCast to read HDR fields on the
    // copy.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public NLESegmentHDRFilter() {
    // The new native object is created first and then wrapped as owned, so this wrapper releases
    // it on delete.
    this(NLEEditorJniJNI.new_NLESegmentHDRFilter(), true);
  }
}
