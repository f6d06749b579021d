/*
 * Exposes a vector of floats kept behind a long handle as a random-access java.util.List. Every
 * List operation is passed through a private do-helper to NLEEditorJniJNI, which unboxes Float
 * arguments and boxes results. Adding and removing, including removeRange, increment modCount
 * first, so AbstractList's iterators notice structural changes. delete, called directly or by
 * finalize, frees the handle only when the wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecFloat extends AbstractList<Float> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the handle in all cases, so a later delete or
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(float x) {
    NLEEditorJniJNI.VecFloat_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private float doGet(int index) {
    return NLEEditorJniJNI.VecFloat_doGet(swigCPtr, this, index);
  }

  private float doSet(int index, float val) {
    return NLEEditorJniJNI.VecFloat_doSet(swigCPtr, this, index, val);
  }

  private float doRemove(int index) {
    return NLEEditorJniJNI.VecFloat_doRemove(swigCPtr, this, index);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecFloat_doSize(swigCPtr, this);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecFloat_clear(swigCPtr, this);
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
    return NLEEditorJniJNI.VecFloat_isEmpty(swigCPtr, this);
  }

  /**
   * Sizes are long here, while the List methods index with int.
   */
  public long capacity() {
    return NLEEditorJniJNI.VecFloat_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecFloat_reserve(swigCPtr, this, n);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecFloat_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doAdd(int index, float x) {
    NLEEditorJniJNI.VecFloat_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  public VecFloat() {
    this(NLEEditorJniJNI.new_VecFloat__SWIG_0(), true);
  }

  public VecFloat(int n, float value) {
    this(NLEEditorJniJNI.new_VecFloat__SWIG_2(n, value), true);
  }

  public VecFloat(VecFloat other) {
    this(NLEEditorJniJNI.new_VecFloat__SWIG_1(VecFloat.getCPtr(other), other), true);
  }

  public VecFloat(Iterable<Float> iterable) {
    // Begins empty and owned, then appends each element in order; a null Float throws on unboxing.
    this();
    for (Float o : iterable) {
      add(o);
    }
  }

  public VecFloat(float[] nativeArray) {
    this();
    // Reserves space for the whole array before adding each element in order.
    reserve(nativeArray.length);
    for (float o : nativeArray) {
      add(o);
    }
  }

  @Override
  public Float get(int index) {
    return doGet(index);
  }

  @Override
  public Float remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Float set(int index, Float element) {
    // No modCount change, since replacing an element keeps the length; a null element throws when
    // unboxed.
    return doSet(index, element);
  }

  @Override
  public void add(int index, Float element) {
    modCount++;
    doAdd(index, element);
  }

  @Override
  public boolean add(Float element) {
    modCount++;
    doAdd(element);
    return true;
  }

}
