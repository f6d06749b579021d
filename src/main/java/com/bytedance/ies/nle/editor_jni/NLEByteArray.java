/*
 * Wraps a native byte buffer through NLEMediaJniJNI: setData hands a Java byte array to native
 * code, getData returns a String, and getLen returns the length as a long.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEByteArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NLEByteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLEByteArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native buffer only while this wrapper owns it, then zeroes swigCPtr, so a second
   * call or finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_NLEByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(byte[] data) {
    NLEMediaJniJNI.NLEByteArray_setData(swigCPtr, this, data);
  }

  public String getData() {
    return NLEMediaJniJNI.NLEByteArray_getData(swigCPtr, this);
  }

  public long getLen() {
    return NLEMediaJniJNI.NLEByteArray_getLen(swigCPtr, this);
  }

  public NLEByteArray() {
    this(NLEMediaJniJNI.new_NLEByteArray__SWIG_0(), true);
  }

  /**
   * Builds a separate native buffer from other's buffer, owned by the new wrapper.
   */
  public NLEByteArray(NLEByteArray other) {
    this(NLEMediaJniJNI.new_NLEByteArray__SWIG_1(NLEByteArray.getCPtr(other), other), true);
  }

}
