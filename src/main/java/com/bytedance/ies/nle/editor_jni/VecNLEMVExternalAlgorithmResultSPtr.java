/*
 * Wraps a native vector of NLEMVExternalAlgorithmResult elements in a random-access
 * java.util.List. The public List methods delegate to private do* helpers, which pass swigCPtr and
 * this wrapper to static native functions on NLEEditorJniJNI. Elements read back are wrapped in
 * new owning objects, and a returned pointer of 0 turns into null. delete() frees the native
 * vector only while swigCMemOwn is set, and finalize() calls it as a fallback once the wrapper
 * becomes unreachable.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVExternalAlgorithmResultSPtr extends AbstractList<NLEMVExternalAlgorithmResult> implements RandomAccess {
  /**
   * Address of the native vector. It is 0 once delete() has run, and calls made after that pass 0
   * to native code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecNLEMVExternalAlgorithmResultSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper. Constructors and calls below use this to hand an absent vector
   * to native code without a null check of their own.
   */
  protected static long getCPtr(VecNLEMVExternalAlgorithmResultSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // Frees native memory when the garbage collector reclaims an owning wrapper that was never
    // deleted explicitly. Because delete() zeroes the pointer, an earlier explicit delete() makes
    // this a no-op.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VecNLEMVExternalAlgorithmResultSPtr(NLEMVExternalAlgorithmResult[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEMVExternalAlgorithmResult element : initialElements) {
      add(element);
    }
  }

  public VecNLEMVExternalAlgorithmResultSPtr(Iterable<NLEMVExternalAlgorithmResult> initialElements) {
    // No reserve() here, because an Iterable gives no count in advance. With three elements, the
    // loop makes three native appends and modCount ends at 3.
    this();
    for (NLEMVExternalAlgorithmResult element : initialElements) {
      add(element);
    }
  }

  private void doAdd(NLEMVExternalAlgorithmResult x) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_0(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(x), x);
  }

  private void doAdd(int index, NLEMVExternalAlgorithmResult x) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(x), x);
  }

  private NLEMVExternalAlgorithmResult doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemove(swigCPtr, this, index);
    // The removed element comes back as a new wrapper that claims ownership of the returned
    // pointer. A pointer of 0 yields null rather than an object over address 0.
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private NLEMVExternalAlgorithmResult doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private NLEMVExternalAlgorithmResult doSet(int index, NLEMVExternalAlgorithmResult val) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSet(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSize(swigCPtr, this);
  }

  public VecNLEMVExternalAlgorithmResultSPtr() {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_0(), true);
  }

  public VecNLEMVExternalAlgorithmResultSPtr(VecNLEMVExternalAlgorithmResultSPtr other) {
    // A null other passes pointer 0 to the native constructor. The new vector is always owned by
    // this wrapper.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_1(getCPtr(other), other), true);
  }

  public VecNLEMVExternalAlgorithmResultSPtr(int size, NLEMVExternalAlgorithmResult value) {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_2(size, NLEMVExternalAlgorithmResult.getCPtr(value), value), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_clear(swigCPtr, this);
  }

  public int size() {
   return doSize();
  }

  public NLEMVExternalAlgorithmResult get(int index) {
   return doGet(index);
  }

  public NLEMVExternalAlgorithmResult set(int index, NLEMVExternalAlgorithmResult e) {
   return doSet(index, e);
  }

  public boolean add(NLEMVExternalAlgorithmResult e) {
   // Always reports true, as the List contract requires of a collection that accepted the element.
   modCount++; doAdd(e); return true;
  }

  public void add(int index, NLEMVExternalAlgorithmResult e) {
   modCount++; doAdd(index, e);
  }

  public NLEMVExternalAlgorithmResult remove(int index) {
   modCount++; return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
   // Counted as one structural change however many elements the range covers.
   modCount++; doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
