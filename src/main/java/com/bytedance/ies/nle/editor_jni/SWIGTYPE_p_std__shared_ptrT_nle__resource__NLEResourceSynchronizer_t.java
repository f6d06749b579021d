/*
 * Carries a long handle that it never frees, since the class has no ownership flag and no delete;
 * the no-argument constructor leaves the handle at 0.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null wrapper, so callers can pass an absent object as a zero handle.
   */
  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t() {
    this.swigCPtr = 0;
  }

}
