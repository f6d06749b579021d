/*
 * Wraps a native vector of NLEStringFloatPair handles so Java code can use it as a mutable List.
 * Public methods delegate to private do* helpers or call NLEEditorJniJNI directly. Accessors and
 * mutators pass swigCPtr and this, and an element argument goes over as its own native address
 * plus the Java object. Memory is released through delete, called either explicitly or from
 * finalize, and only when the wrapper owns the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List backed by a native vector.
 */
public class VecNLEStringFloatPairSPtr extends AbstractList<NLEStringFloatPair> implements RandomAccess {
  /**
   * Native vector address used by every instance call; zero after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps a vector that already exists natively; passing cMemoryOwn as false leaves the freeing to
   * whoever created it.
   */
  protected VecNLEStringFloatPairSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLEStringFloatPairSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims this wrapper, at no fixed time, so owned
   * native memory is still released if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEStringFloatPairSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_reserve(swigCPtr, this, n);
  }

  public VecNLEStringFloatPairSPtr() {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_0(), true);
  }

  /**
   * Passes other's handle, and other itself, to the native constructor; the new wrapper owns
   * whatever vector comes back.
   */
  public VecNLEStringFloatPairSPtr(VecNLEStringFloatPairSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_1(VecNLEStringFloatPairSPtr.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_clear(swigCPtr, this);
  }

  public VecNLEStringFloatPairSPtr(NLEStringFloatPair[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEStringFloatPair element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable gives no size in advance, so unlike the array form this one skips reserve and
   * grows by repeated add calls.
   */
  public VecNLEStringFloatPairSPtr(Iterable<NLEStringFloatPair> initialElements) {
    this();
    for (NLEStringFloatPair element : initialElements) {
      add(element);
    }
  }

  public NLEStringFloatPair get(int index) {
    return doGet(index);
  }

  /**
   * Leaves modCount alone because replacing an element keeps the size unchanged, which
   * AbstractList's iterators accept.
   */
  public NLEStringFloatPair set(int index, NLEStringFloatPair e) {
    return doSet(index, e);
  }

  public boolean add(NLEStringFloatPair e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLEStringFloatPair e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Returns a wrapper over the removed element's handle, or null when the native side returns 0.
   */
  public NLEStringFloatPair remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * Builds an owned vector from a count and one element, which is passed as its native handle
   * together with the object.
   */
  public VecNLEStringFloatPairSPtr(int size, NLEStringFloatPair initialElement) {
    this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_2(size, NLEStringFloatPair.getCPtr(initialElement), initialElement), true);
  }
  private int doSize() {
    return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSize(swigCPtr, this);
  }

  /**
   * e is passed both as an address and as an object, which keeps it reachable while the native
   * call reads it.
   */
  private void doAdd(NLEStringFloatPair e) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_0(swigCPtr, this, NLEStringFloatPair.getCPtr(e), e);
  }

  private void doAdd(int index, NLEStringFloatPair e) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEStringFloatPair.getCPtr(e), e);
  }

  private NLEStringFloatPair doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private NLEStringFloatPair doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private NLEStringFloatPair doSet(int index, NLEStringFloatPair e) {
    long cPtr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSet(swigCPtr, this, index, NLEStringFloatPair.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEStringFloatPair(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
