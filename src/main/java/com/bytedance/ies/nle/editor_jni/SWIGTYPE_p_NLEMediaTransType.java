/*
 * Opaque wrapper that holds a long handle with no ownership flag and no delete, so it never
 * releases what the handle refers to.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_NLEMediaTransType {
  private transient long swigCPtr;

  protected SWIGTYPE_p_NLEMediaTransType(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_NLEMediaTransType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected SWIGTYPE_p_NLEMediaTransType() {
    this.swigCPtr = 0;
  }

}
