/*
 * Exposes a native vector of NLEMVExternalAlgorithmResult elements through java.util.List. The
 * list keeps no Java-side copy of its elements. size(), get(), set(), add() and remove() each
 * cross into NLEEditorJniJNI with the pointer in swigCPtr, so every answer reflects the native
 * vector at that moment. Ownership of that vector is tracked by swigCMemOwn, and delete(), reached
 * directly or from finalize(), frees it at most once.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms to loop by index, which suits get(i) here, since each call
 * is one native lookup.
 */
public class VecNLEMVExternalAlgorithmResultSPtrConst extends AbstractList<NLEMVExternalAlgorithmResult> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector. delete() clears it first so the free
   * happens only once.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLEMVExternalAlgorithmResultSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLEMVExternalAlgorithmResultSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Both the native free and the zeroing sit under the same lock, so an explicit call racing the
   * finalizer cannot free the vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VecNLEMVExternalAlgorithmResultSPtrConst(NLEMVExternalAlgorithmResult[] initialElements) {
    this();
    // For an array of length 4, storage for 4 is reserved once and four add() calls follow, each
    // incrementing modCount. A null element is passed on with pointer 0.
    reserve(initialElements.length);

    for (NLEMVExternalAlgorithmResult element : initialElements) {
      add(element);
    }
  }

  public VecNLEMVExternalAlgorithmResultSPtrConst(Iterable<NLEMVExternalAlgorithmResult> initialElements) {
    this();
    for (NLEMVExternalAlgorithmResult element : initialElements) {
      add(element);
    }
  }

  private void doAdd(NLEMVExternalAlgorithmResult x) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEMVExternalAlgorithmResult.getCPtr(x), x);
  }

  private void doAdd(int index, NLEMVExternalAlgorithmResult x) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(x), x);
  }

  private NLEMVExternalAlgorithmResult doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private NLEMVExternalAlgorithmResult doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doGet(swigCPtr, this, index);
    // A fresh owning wrapper is built per call. Holding it does not pin the element's position in
    // the list, since later edits change what index maps to.
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private NLEMVExternalAlgorithmResult doSet(int index, NLEMVExternalAlgorithmResult val) {
    long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSet(swigCPtr, this, index, NLEMVExternalAlgorithmResult.getCPtr(val), val);
    // Returns the element object that the native call hands back, wrapped as owning, or null when
    // it returns pointer 0.
    return (cPtr == 0) ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSize(swigCPtr, this);
  }

  public VecNLEMVExternalAlgorithmResultSPtrConst() {
    // The public constructors all create a new native vector and mark it as owned, so delete()
    // will free it.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_0(), true);
  }

  public VecNLEMVExternalAlgorithmResultSPtrConst(VecNLEMVExternalAlgorithmResultSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_1(getCPtr(other), other), true);
  }

  public VecNLEMVExternalAlgorithmResultSPtrConst(int size, NLEMVExternalAlgorithmResult value) {
    // Passes the count and one element's pointer to native code. A null value contributes pointer
    // 0.
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_2(size, NLEMVExternalAlgorithmResult.getCPtr(value), value), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    // Asks the native side directly, rather than computing size() == 0, so it costs one native
    // call.
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_clear(swigCPtr, this);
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
   // add, add at index, remove and removeRange bump modCount before the native call, so iterators
   // fail fast even if that call throws.
   modCount++; doAdd(e); return true;
  }

  public void add(int index, NLEMVExternalAlgorithmResult e) {
   modCount++; doAdd(index, e);
  }

  public NLEMVExternalAlgorithmResult remove(int index) {
   modCount++; return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
   // Both bounds go to native code unchanged. No range check happens on the Java side.
   modCount++; doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
