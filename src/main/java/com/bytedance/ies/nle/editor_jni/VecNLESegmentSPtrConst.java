/*
 * Exposes a native vector of NLESegment handles as a java.util.List, with the elements held only
 * on the native side. Each list operation forwards the stored native address, together with this
 * wrapper, to a static method on NLEEditorJniJNI. Each read builds a fresh Java wrapper around the
 * handle that comes back. The swigCPtr and swigCMemOwn fields decide what delete frees, and
 * structural changes bump modCount so AbstractList iterators can detect them.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List backed by a native vector.
 */
public class VecNLESegmentSPtrConst extends AbstractList<NLESegment> implements RandomAccess {
  /**
   * Address of the native vector; set to zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector; the public constructors set it, and the
   * protected one takes it from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLESegmentSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0, so a missing list reaches native code as a zero handle.
   */
  protected static long getCPtr(VecNLESegmentSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing and zeroes the address afterwards. A second call, or
   * finalize after an explicit delete, then finds swigCPtr at 0 and does nothing, while a
   * non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLESegmentSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_reserve(swigCPtr, this, n);
  }

  public VecNLESegmentSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_0(), true);
  }

  public VecNLESegmentSPtrConst(VecNLESegmentSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_1(VecNLESegmentSPtrConst.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_clear(swigCPtr, this);
  }

  /**
   * Reserves the array's length up front, e.g. three segments give reserve(3) followed by three
   * add calls; a null array throws at the length read.
   */
  public VecNLESegmentSPtrConst(NLESegment[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLESegment element : initialElements) {
      add(element);
    }
  }

  public VecNLESegmentSPtrConst(Iterable<NLESegment> initialElements) {
    this();
    for (NLESegment element : initialElements) {
      add(element);
    }
  }

  /**
   * Each call builds a new NLESegment wrapper, so two gets of the same index return distinct Java
   * objects; a zero handle comes back as null.
   */
  public NLESegment get(int index) {
    return doGet(index);
  }

  public NLESegment set(int index, NLESegment e) {
    return doSet(index, e);
  }

  /**
   * modCount changes before the native append, so an iterator already open over this list fails
   * fast on its next step.
   */
  public boolean add(NLESegment e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLESegment e) {
    modCount++;
    doAdd(index, e);
  }

  public NLESegment remove(int index) {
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

  public VecNLESegmentSPtrConst(int size, NLESegment initialElement) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_2(size, NLESegment.getCPtr(initialElement), initialElement), true);
  }
  private int doSize() {
    return NLEEditorJniJNI.VecNLESegmentSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLESegment e) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLESegment.getCPtr(e), e);
  }

  private void doAdd(int index, NLESegment e) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLESegment.getCPtr(e), e);
  }

  private NLESegment doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private NLESegment doSet(int index, NLESegment e) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doSet(swigCPtr, this, index, NLESegment.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
