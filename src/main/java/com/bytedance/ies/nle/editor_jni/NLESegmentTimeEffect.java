/*
 * Wraps a native time-effect segment whose own field is a numeric effect type, which can be set,
 * read and tested for presence through NLEEditorJniJNI. Lifetime follows the same two-handle
 * scheme as the other segment wrappers: delete frees this type's handle if owned, then calls
 * NLESegment's delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTimeEffect extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLESegmentTimeEffect(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle; only swigCMemOwnDerived follows cMemoryOwn.
    super(NLEEditorJniJNI.NLESegmentTimeEffect_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLESegmentTimeEffect dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLESegmentTimeEffect_dynamicCast(NLENode.getCPtr(parent), parent);
    return (cPtr == 0) ? null : new NLESegmentTimeEffect(cPtr, true);
  }

  protected static long getCPtr(NLESegmentTimeEffect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before freeing and zeroing the pointer after make repeated calls harmless
   * for this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentTimeEffect(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimeEffectType() {
    return NLEEditorJniJNI.NLESegmentTimeEffect_getTimeEffectType(swigCPtr, this);
  }

  public NLEResType getType() {
    return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentTimeEffect_getType(swigCPtr, this));
  }

  /**
   * Presence test for the type field, asked of the native side, to check before relying on
   * getTimeEffectType.
   */
  public boolean hasTimeEffectType() {
    return NLEEditorJniJNI.NLESegmentTimeEffect_hasTimeEffectType(swigCPtr, this);
  }

  /**
   * The int TIME_ codes declared below widen to long when passed here.
   */
  public void setTimeEffectType(long type) {
    NLEEditorJniJNI.NLESegmentTimeEffect_setTimeEffectType(swigCPtr, this, type);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The result is typed as NLENode, so use dynamicCast to regain the time-effect methods.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentTimeEffect_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentTimeEffect() {
    this(NLEEditorJniJNI.new_NLESegmentTimeEffect(), true);
  }

  public static final double TIME_SLOW_SPEED = 0.5;

  public static final int TIME_NORMAL = 0;

  public static final int TIME_REWIND = 1;

  public static final int TIME_REPEAT = 2;

  public static final int TIME_SLOW = 3;

  public static final int TIME_REPEAT_COUNT = 3;

}
