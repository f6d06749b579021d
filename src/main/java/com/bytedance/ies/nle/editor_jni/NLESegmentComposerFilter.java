/*
 * Wraps a native composer filter, a subclass of NLESegmentFilter, exposing a list of string-float
 * effect node pairs plus string vectors of effect tags and node paths. Calls pass the native
 * handle together with this object to JNI, and collections come back inside new VecString or
 * VecNLEStringFloatPairSPtr wrappers. Teardown runs from this class up through NLESegmentFilter
 * and NLESegment, and each level releases only a handle it owns.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentComposerFilter extends NLESegmentFilter {
  private transient long cPtr;
  private transient boolean cMemOwn;

  /**
   * Three Java levels each hold a handle: this one keeps the raw one, while NLESegmentFilter gets
   * the upcast one with ownership true.
   */
  protected NLESegmentComposerFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentComposerFilter_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentComposerFilter dynamicCast(final NLENode c) {
    final long result =
        NLEEditorJniJNI.NLESegmentComposerFilter_dynamicCast(NLENode.getCPtr(c), c);
    // Null is returned when the native cast gives 0; otherwise the handle is wrapped with
    // ownership true.
    return (result == 0) ? null : new NLESegmentComposerFilter(result, true);
  }

  protected static long getCPtr(NLESegmentComposerFilter obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Both the pair's native handle and the pair object go to the call; what the native list keeps
   * of the pair is decided on that side.
   */
  public void addEffectNodeKeyValuePair(NLEStringFloatPair item) {
    NLEEditorJniJNI.NLESegmentComposerFilter_addEffectNodeKeyValuePair(
        cPtr, this, NLEStringFloatPair.getCPtr(item), item);
  }

  public void clearEffectNodeKeyValuePair() {
    NLEEditorJniJNI.NLESegmentComposerFilter_clearEffectNodeKeyValuePair(cPtr, this);
  }

  @Override
  public synchronized void delete() {
    if (cPtr != 0) {
      // cMemOwn is cleared before the native release, so the release for this handle runs at most
      // once even if delete is reached again.
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentComposerFilter(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public VecNLEStringFloatPairSPtr getEffectNodeKeyValuePairs() {
    // Every call creates a separate wrapper that owns the returned native vector and is
    // responsible for releasing it.
    return new VecNLEStringFloatPairSPtr(
        NLEEditorJniJNI.NLESegmentComposerFilter_getEffectNodeKeyValuePairs(cPtr, this), true);
  }

  public VecString getEffectTags() {
    return new VecString(NLEEditorJniJNI.NLESegmentComposerFilter_getEffectTags(cPtr, this), true);
  }

  public VecString getNodePaths() {
    return new VecString(NLEEditorJniJNI.NLESegmentComposerFilter_getNodePaths(cPtr, this), true);
  }

  public boolean hasEffectTags() {
    return NLEEditorJniJNI.NLESegmentComposerFilter_hasEffectTags(cPtr, this);
  }

  public boolean hasNodePaths() {
    return NLEEditorJniJNI.NLESegmentComposerFilter_hasNodePaths(cPtr, this);
  }

  public boolean removeEffectNodeKeyValuePair(NLEStringFloatPair item) {
    return NLEEditorJniJNI.NLESegmentComposerFilter_removeEffectNodeKeyValuePair(
        cPtr, this, NLEStringFloatPair.getCPtr(item), item);
  }

  public void setEffectTags(VecString tags) {
    NLEEditorJniJNI.NLESegmentComposerFilter_setEffectTags(
        cPtr, this, VecString.getCPtr(tags), tags);
  }

  public void setNodePaths(VecString paths) {
    NLEEditorJniJNI.NLESegmentComposerFilter_setNodePaths(
        cPtr, this, VecString.getCPtr(paths), paths);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentComposerFilter_clone(cPtr, this);
    // Returns a base NLENode wrapper, or null for a 0 handle; use dynamicCast to get a composer
    // filter back.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public NLESegmentComposerFilter() {
    this(NLEEditorJniJNI.new_NLESegmentComposerFilter(), true);
  }
}
