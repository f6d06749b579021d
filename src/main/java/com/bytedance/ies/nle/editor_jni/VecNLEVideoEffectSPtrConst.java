/*
 * Wraps a native vector handle as a random-access List of NLEVideoEffect. It offers the same add,
 * set, remove and clear operations as the plain effect list, but routes them to the
 * VecNLEVideoEffectSPtrConst_ entries of NLEEditorJniJNI. Public methods forward to private do*
 * helpers that pass swigCPtr on each call. Mutating methods other than set and clear bump
 * modCount. Ownership of the native vector follows swigCMemOwn: delete() frees the vector only
 * when that flag is set and then zeroes the handle.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtrConst extends AbstractList<NLEVideoEffect> implements RandomAccess{
  /**
   * Set by the constructor; cleared by delete() just before the native free, so the vector cannot
   * be freed twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native vector handle. It is 0 after delete(), and every method passes it unchanged to the
   * native side.
   */
  private transient long swigCPtr;

  protected VecNLEVideoEffectSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(NLEVideoEffect x) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEVideoEffect.getCPtr(x), x);
  }

  private NLEVideoEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doGet(swigCPtr, this, index);
    // Null when the native side returns 0. Otherwise a new NLEVideoEffect is built with ownership
    // flag true, separate from this vector's ownership.
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NLEVideoEffect doSet(int index, NLEVideoEffect e) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSet(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
    // Per List.set, the handle returned here is for the element that held this index before; it is
    // wrapped the same way as a get result.
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VecNLEVideoEffectSPtrConst obj) {
    // Lets other wrappers extract the raw handle; a null argument yields 0.
    return obj == null ? 0 : obj.swigCPtr;
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_capacity(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_clear(swigCPtr, this);
  }

  /**
   * Synchronized so that an explicit call and finalize cannot race. The owner check keeps borrowed
   * vectors from being freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // modCount changes before the native call, so an iterator opened earlier fails fast even if
    // the native removal itself throws.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

  private void doAdd(int index, NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
  }

  public NLEVideoEffect get(int index) {
    return doGet(index);
  }

  public NLEVideoEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public NLEVideoEffect set(int index, NLEVideoEffect e) {
    // No modCount change: set swaps a slot without changing the size.
    return doSet(index, e);
  }

  public boolean add(NLEVideoEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEVideoEffect e) {
    modCount++;
    doAdd(index, e);
  }

  public VecNLEVideoEffectSPtrConst(NLEVideoEffect[] initialElements) {
    this();
    // Reserving the array length first gives the native vector its final capacity before the add
    // loop. A length of 0 leaves it empty.
    reserve(initialElements.length);

    for (NLEVideoEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLEVideoEffectSPtrConst(Iterable<NLEVideoEffect> initialElements) {
    // A plain Iterable exposes no count, so no reserve call is made.
    this();
    for (NLEVideoEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLEVideoEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_0(), true);
  }

  public VecNLEVideoEffectSPtrConst(VecNLEVideoEffectSPtrConst other) {
    // Copies from another wrapper's handle; a null argument reaches the native side as handle 0.
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_1(VecNLEVideoEffectSPtrConst.getCPtr(other), other), true);
  }

  public VecNLEVideoEffectSPtrConst(int count, NLEVideoEffect value) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_2(count, NLEVideoEffect.getCPtr(value), value), true);
  }

}
