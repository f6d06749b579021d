/*
 * Exposes a native vector of NLECherEffect handles as a random-access Java list, sending every
 * call to the VecNLECherEffectSPtrConst entry points of NLEEditorJniJNI. Structural changes
 * increment modCount before the native call, so iterators and sublists detect them. A wrapper
 * built by a public constructor owns its native vector and frees it once, in delete or at
 * finalization.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtrConst extends AbstractList<NLECherEffect> implements RandomAccess {
  /**
   * Ownership flag; public constructors set it to true, and delete resets it so the native free
   * cannot run twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecNLECherEffectSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLECherEffectSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Subsequent calls after the first find swigCPtr at zero and return without touching native
   * memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Safety net for wrappers never deleted by hand; it runs only when the garbage collector
   * reclaims the object.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Asks the native vector directly rather than going through size.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_reserve(swigCPtr, this, n);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_clear(swigCPtr, this);
  }

  public VecNLECherEffectSPtrConst(NLECherEffect[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  /**
   * Because an Iterable gives no length up front, nothing is reserved and elements are appended
   * one by one in iteration order.
   */
  public VecNLECherEffectSPtrConst(Iterable<NLECherEffect> initialElements) {
    this();
    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  public NLECherEffect get(int index) {
    return doGet(index);
  }

  public NLECherEffect set(int index, NLECherEffect e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, as the List contract requires for a list that accepts the element.
   */
  public boolean add(NLECherEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLECherEffect e) {
    modCount++;
    doAdd(index, e);
  }

  public NLECherEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLECherEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_0(), true);
  }

  /**
   * Builds a separate native vector from other's contents; a null other contributes address 0.
   */
  public VecNLECherEffectSPtrConst(VecNLECherEffectSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_1(VecNLECherEffectSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_capacity(swigCPtr, this);
  }

  /**
   * Creates a vector holding count copies of value.
   */
  public VecNLECherEffectSPtrConst(int count, NLECherEffect value) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_2(count, NLECherEffect.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLECherEffect.getCPtr(x), x);
  }

  private void doAdd(int index, NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLECherEffect.getCPtr(x), x);
  }

  /**
   * The removed element's address is wrapped in a fresh object with ownership set, or null if it
   * is zero.
   */
  private NLECherEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doSet(int index, NLECherEffect val) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSet(swigCPtr, this, index, NLECherEffect.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

}
