/*
 * Presents a native vector of NLEStringFloatPair handles through the List interface. RandomAccess
 * marks index access as direct, though each get still crosses into native code. Construction
 * obtains a native vector, and the List methods forward to NLEEditorJniJNI with the stored
 * address. delete or finalize frees the vector when swigCMemOwn is set. Reads, sets and removals
 * wrap the returned handles in new NLEStringFloatPair objects created with ownership true.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List backed by a native vector.
 */
public class VecNLEStringFloatPairSPtrConst extends AbstractList<NLEStringFloatPair> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecNLEStringFloatPairSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Reads the raw address out of another wrapper; null maps to 0.
   */
  protected static long getCPtr(VecNLEStringFloatPairSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that a finalizer thread and a caller cannot both see the owning flag set and
   * free the vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEStringFloatPairSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_capacity(swigCPtr, this);
  }

  /**
   * n is a long element count; the array constructor passes the array length here.
   */
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_reserve(swigCPtr, this, n);
  }

  public VecNLEStringFloatPairSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtrConst__SWIG_0(), true);
  }

  public VecNLEStringFloatPairSPtrConst(VecNLEStringFloatPairSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtrConst__SWIG_1(VecNLEStringFloatPairSPtrConst.getCPtr(other), other), true);
  }

  /**
   * Answered natively rather than by comparing size() with zero.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_clear(swigCPtr, this);
  }

  /**
   * With an array of four pairs this reserves 4 and then appends each pair in array order, so the
   * list's indices match the array's.
   */
  public VecNLEStringFloatPairSPtrConst(NLEStringFloatPair[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEStringFloatPair element : initialElements) {
      add(element);
    }
  }

  public VecNLEStringFloatPairSPtrConst(Iterable<NLEStringFloatPair> initialElements) {
    this();
    for (NLEStringFloatPair element : initialElements) {
      add(element);
    }
  }

  public NLEStringFloatPair get(int index) {
    return doGet(index);
  }

  public NLEStringFloatPair set(int index, NLEStringFloatPair e) {
    return doSet(index, e);
  }

  /**
   * Returns true unconditionally, as Collection.add requires for a list that always accepts the
   * element.
   */
  public boolean add(NLEStringFloatPair e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEStringFloatPair e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEStringFloatPair remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Reached through AbstractList's sub-list views: subList(1, 4).clear() ends here with 1 and 4
   * and removes three elements.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEStringFloatPairSPtrConst(int size, NLEStringFloatPair initialElement) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtrConst__SWIG_2(size, NLEStringFloatPair.getCPtr(initialElement), initialElement), true);
  }
  /**
   * The native count comes back as an int, the type that List.size requires.
   */
  private int doSize() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLEStringFloatPair e) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEStringFloatPair.getCPtr(e), e);
  }

  private void doAdd(int index, NLEStringFloatPair e) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEStringFloatPair.getCPtr(e), e);
  }

  private NLEStringFloatPair doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  /**
   * A 0 handle yields null instead of a wrapper; any other handle gets a new object created with
   * ownership true.
   */
  private NLEStringFloatPair doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private NLEStringFloatPair doSet(int index, NLEStringFloatPair e) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doSet(swigCPtr, this, index, NLEStringFloatPair.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
