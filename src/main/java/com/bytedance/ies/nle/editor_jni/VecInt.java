/*
 * Exposes a vector of ints kept behind a long handle as a random-access java.util.List. Each List
 * method calls a private do-helper that reaches NLEEditorJniJNI, with the add methods unboxing
 * through intValue. Inserting and removing, including removeRange, increase modCount before the
 * native call so AbstractList's iterators can detect the change. The handle is released by delete
 * or finalize, and only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecInt extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the free and zeroes the handle either way, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(int x) {
    NLEEditorJniJNI.VecInt_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private int doGet(int index) {
    return NLEEditorJniJNI.VecInt_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return NLEEditorJniJNI.VecInt_doSet(swigCPtr, this, index, val);
  }

  private int doRemove(int index) {
    return NLEEditorJniJNI.VecInt_doRemove(swigCPtr, this, index);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecInt_doSize(swigCPtr, this);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecInt_clear(swigCPtr, this);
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
    return NLEEditorJniJNI.VecInt_isEmpty(swigCPtr, this);
  }

  /**
   * Capacity and reserve are sized in long, unlike the int indexes of the List methods.
   */
  public long capacity() {
    return NLEEditorJniJNI.VecInt_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecInt_reserve(swigCPtr, this, n);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecInt_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doAdd(int index, int x) {
    NLEEditorJniJNI.VecInt_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  public VecInt() {
    this(NLEEditorJniJNI.new_VecInt__SWIG_0(), true);
  }

  public VecInt(int n, int value) {
    this(NLEEditorJniJNI.new_VecInt__SWIG_2(n, value), true);
  }

  public VecInt(VecInt other) {
    this(NLEEditorJniJNI.new_VecInt__SWIG_1(VecInt.getCPtr(other), other), true);
  }

  public VecInt(Iterable<Integer> iterable) {
    // Starts as an empty owned vector and appends in order; a null Integer throws at intValue
    // inside add.
    this();
    for (Integer o : iterable) {
      add(o);
    }
  }

  public VecInt(int[] nativeArray) {
    this();
    // Reserves the array length first; each int is boxed for add, which unboxes it again before
    // the native call.
    reserve(nativeArray.length);
    for (int o : nativeArray) {
      add(Integer.valueOf(o));
    }
  }

  @Override
  public Integer get(int index) {
    return doGet(index);
  }

  @Override
  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Integer set(int index, Integer element) {
    // Replacing an element keeps the size, so modCount is not bumped; a null element throws when
    // unboxed.
    return doSet(index, element);
  }

  @Override
  public void add(int index, Integer element) {
    modCount++;
    doAdd(index, element.intValue());
  }

  @Override
  public boolean add(Integer element) {
    modCount++;
    doAdd(element.intValue());
    return true;
  }

}
