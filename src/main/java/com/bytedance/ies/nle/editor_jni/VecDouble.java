/*
 * Exposes a vector of doubles kept behind a long handle as a random-access java.util.List. Each
 * List method forwards to a private do-helper that calls NLEEditorJniJNI, with Double boxing and
 * unboxing at the boundary. The add, remove and removeRange methods bump modCount before the
 * native call, so AbstractList's iterators can detect the change. The handle is freed by delete or
 * finalize, and only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecDouble extends AbstractList<Double> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecDouble obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the free and zeroes the handle either way, so repeated calls do
   * nothing; synchronized against a concurrent finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(double x) {
    NLEEditorJniJNI.VecDouble_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private double doGet(int index) {
    return NLEEditorJniJNI.VecDouble_doGet(swigCPtr, this, index);
  }

  private double doSet(int index, double val) {
    return NLEEditorJniJNI.VecDouble_doSet(swigCPtr, this, index, val);
  }

  private double doRemove(int index) {
    return NLEEditorJniJNI.VecDouble_doRemove(swigCPtr, this, index);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecDouble_doSize(swigCPtr, this);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecDouble_clear(swigCPtr, this);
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
    return NLEEditorJniJNI.VecDouble_isEmpty(swigCPtr, this);
  }

  /**
   * Capacity and reserve take long sizes, while the List methods use int indexes.
   */
  public long capacity() {
    return NLEEditorJniJNI.VecDouble_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecDouble_reserve(swigCPtr, this, n);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecDouble_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doAdd(int index, double x) {
    NLEEditorJniJNI.VecDouble_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  public VecDouble() {
    this(NLEEditorJniJNI.new_VecDouble__SWIG_0(), true);
  }

  public VecDouble(int n, double value) {
    this(NLEEditorJniJNI.new_VecDouble__SWIG_2(n, value), true);
  }

  public VecDouble(VecDouble other) {
    this(NLEEditorJniJNI.new_VecDouble__SWIG_1(VecDouble.getCPtr(other), other), true);
  }

  public VecDouble(Iterable<Double> iterable) {
    // Starts from an empty owned vector and appends in iteration order; a null element throws when
    // add unboxes it.
    this();
    for (Double o : iterable) {
      add(o);
    }
  }

  public VecDouble(double[] nativeArray) {
    this();
    // Reserves the array length before appending each element in order.
    reserve(nativeArray.length);
    for (double o : nativeArray) {
      add(o);
    }
  }

  @Override
  public Double get(int index) {
    return doGet(index);
  }

  @Override
  public Double remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Double set(int index, Double element) {
    // Leaves modCount alone because the length stays the same; a null element throws when unboxed.
    return doSet(index, element);
  }

  @Override
  public void add(int index, Double element) {
    modCount++;
    doAdd(index, element);
  }

  @Override
  public boolean add(Double element) {
    modCount++;
    doAdd(element);
    return true;
  }

}
