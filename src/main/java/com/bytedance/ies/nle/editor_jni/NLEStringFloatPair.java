/*
 * Wraps a native key-value node holding a String key and a float value, each with get, set and has
 * calls through NLEEditorJniJNI. It extends NLENode directly, so delete frees this handle and then
 * the NLENode one.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEStringFloatPair extends NLENode {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected NLEStringFloatPair(long cPtr, boolean cMemoryOwn) {
    // NLENode always owns the upcast handle, while this class's flag follows cMemoryOwn.
    super(NLEEditorJniJNI.NLEStringFloatPair_SWIGSmartPtrUpcast(cPtr), true);
    swigCPtr = cPtr;
    swigCMemOwnDerived = cMemoryOwn;
  }

  public static NLEStringFloatPair dynamicCast(NLENode parent) {
    long cPtr = NLEEditorJniJNI.NLEStringFloatPair_dynamicCast(NLENode.getCPtr(parent), parent);
    // Null when the native cast gives a zero handle; otherwise the wrapper owns the result.
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  protected static long getCPtr(NLEStringFloatPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the free and swigCPtr zeroed after, so only the first call frees
   * it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLEStringFloatPair(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getFirst() {
    return NLEEditorJniJNI.NLEStringFloatPair_getFirst(swigCPtr, this);
  }

  public float getSecond() {
    return NLEEditorJniJNI.NLEStringFloatPair_getSecond(swigCPtr, this);
  }

  /**
   * Key and value presence are each tested by their own native call.
   */
  public boolean hasFirst() {
    return NLEEditorJniJNI.NLEStringFloatPair_hasFirst(swigCPtr, this);
  }

  public boolean hasSecond() {
    return NLEEditorJniJNI.NLEStringFloatPair_hasSecond(swigCPtr, this);
  }

  public void setFirst(String key) {
    NLEEditorJniJNI.NLEStringFloatPair_setFirst(swigCPtr, this, key);
  }

  public void setSecond(float val) {
    NLEEditorJniJNI.NLEStringFloatPair_setSecond(swigCPtr, this, val);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The copy is typed as NLENode; dynamicCast recovers the pair methods.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLEStringFloatPair_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLEStringFloatPair() {
    this(NLEEditorJniJNI.new_NLEStringFloatPair(), true);
  }

}
