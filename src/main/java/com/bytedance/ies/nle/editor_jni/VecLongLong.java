/*
 * Exposes a vector of longs kept behind a long handle as a random-access java.util.List. The List
 * methods forward to private do-helpers that call NLEEditorJniJNI, with the add methods unboxing
 * through longValue. Both add methods, remove and removeRange bump modCount before changing the
 * vector, so AbstractList's iterators can notice. delete, run directly or from finalize, frees the
 * handle only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecLongLong extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecLongLong(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecLongLong obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free and the handle is zeroed in every case, so repeated
   * delete or finalize calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecLongLong(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(long x) {
    NLEEditorJniJNI.VecLongLong_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private long doGet(int index) {
    return NLEEditorJniJNI.VecLongLong_doGet(swigCPtr, this, index);
  }

  private long doSet(int index, long val) {
    return NLEEditorJniJNI.VecLongLong_doSet(swigCPtr, this, index, val);
  }

  private long doRemove(int index) {
    return NLEEditorJniJNI.VecLongLong_doRemove(swigCPtr, this, index);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecLongLong_doSize(swigCPtr, this);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecLongLong_clear(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecLongLong_isEmpty(swigCPtr, this);
  }

  /**
   * Returns a long count, while the List side of the class indexes with int.
   */
  public long capacity() {
    return NLEEditorJniJNI.VecLongLong_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecLongLong_reserve(swigCPtr, this, n);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecLongLong_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doAdd(int index, long x) {
    NLEEditorJniJNI.VecLongLong_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  public VecLongLong() {
    this(NLEEditorJniJNI.new_VecLongLong__SWIG_0(), true);
  }

  public VecLongLong(int n, long value) {
    this(NLEEditorJniJNI.new_VecLongLong__SWIG_2(n, value), true);
  }

  public VecLongLong(VecLongLong other) {
    this(NLEEditorJniJNI.new_VecLongLong__SWIG_1(VecLongLong.getCPtr(other), other), true);
  }

  public VecLongLong(Iterable<Long> iterable) {
    // Begins empty and owned and appends each element in order; a null Long throws at longValue
    // inside add.
    this();
    for (Long o : iterable) {
      add(o);
    }
  }

  public VecLongLong(long[] nativeArray) {
    this();
    // Reserves space for the whole array, then boxes each long for add, which unboxes it again.
    reserve(nativeArray.length);
    for (long o : nativeArray) {
      add(Long.valueOf(o));
    }
  }

  @Override
  public Long get(int index) {
    return doGet(index);
  }

  @Override
  public Long remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Long set(int index, Long element) {
    // The size is unchanged, so modCount stays the same; a null element throws on unboxing.
    return doSet(index, element);
  }

  @Override
  public void add(int index, Long element) {
    modCount++;
    doAdd(index, element.longValue());
  }

  @Override
  public boolean add(Long element) {
    modCount++;
    doAdd(element.longValue());
    return true;
  }

}
