/*
 * Wraps a native filter segment holding a filter name, an intensity value and resource nodes, and
 * it is the superclass of NLESegmentComposerFilter and NLESegmentHDRFilter. Its accessors forward
 * the native handle and this object to JNI. The ownership flag is set per level, and delete
 * releases this level's handle before handing off to NLESegment, so subclasses chain through here.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentFilter extends NLESegment {
  private transient long cPtr;
  private transient boolean cMemOwn;

  /**
   * NLESegment receives the upcast handle as owned, while this level's cMemOwn follows the
   * argument.
   */
  protected NLESegmentFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentFilter_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentFilter dynamicCast(final NLENode c) {
    final long result = NLEEditorJniJNI.NLESegmentFilter_dynamicCast(NLENode.getCPtr(c), c);
    // A 0 handle from the cast gives null; otherwise a new owning wrapper is returned.
    return (result == 0) ? null : new NLESegmentFilter(result, true);
  }

  protected static long getCPtr(NLESegmentFilter obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    // After a first call sets cPtr to 0, later calls skip the native release and only run
    // super.delete().
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentFilter(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public NLEResourceNode getEffectSDKFilter() {
    final long result = NLEEditorJniJNI.NLESegmentFilter_getEffectSDKFilter(cPtr, this);
    // Null stands for a 0 handle from the native getter; each non-zero result gets its own owning
    // wrapper.
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public String getFilterName() {
    return NLEEditorJniJNI.NLESegmentFilter_getFilterName(cPtr, this);
  }

  public float getIntensity() {
    return NLEEditorJniJNI.NLESegmentFilter_getIntensity(cPtr, this);
  }

  @Override
  public NLEResourceNode getResource() {
    final long result = NLEEditorJniJNI.NLESegmentFilter_getResource(cPtr, this);
    return (result == 0) ? null : new NLEResourceNode(result, true);
  }

  public boolean hasFilterName() {
    return NLEEditorJniJNI.NLESegmentFilter_hasFilterName(cPtr, this);
  }

  public boolean hasIntensity() {
    return NLEEditorJniJNI.NLESegmentFilter_hasIntensity(cPtr, this);
  }

  public void setEffectSDKFilter(NLEResourceNode effectSDKFilter) {
    NLEEditorJniJNI.NLESegmentFilter_setEffectSDKFilter(
        cPtr, this, NLEResourceNode.getCPtr(effectSDKFilter), effectSDKFilter);
  }

  public void setFilterName(String filterName) {
    NLEEditorJniJNI.NLESegmentFilter_setFilterName(cPtr, this, filterName);
  }

  public void setIntensity(float intensity) {
    NLEEditorJniJNI.NLESegmentFilter_setIntensity(cPtr, this, intensity);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    // Subclasses override this too and call up to here, so a single call updates the flag at every
    // level.
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentFilter_clone(cPtr, this);
    // Returns the copy as a base NLENode; dynamicCast recovers the filter type.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public NLESegmentFilter() {
    this(NLEEditorJniJNI.new_NLESegmentFilter(), true);
  }
}
