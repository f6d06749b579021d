/*
 * Adapts a native vector of NLEMVResourceBean elements to java.util.List, routing every call
 * through NLEMediaJniJNI rather than the editor bindings. The raw vector address lives in
 * swigCPtr. The public List methods delegate to private do* helpers that pass that address with
 * each call, and elements are wrapped on the way out as new owning objects. swigCMemOwn controls
 * whether delete(), or finalize() on collection, frees the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVResourceBean extends AbstractList<NLEMVResourceBean> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Stores the pointer and ownership as given. A wrapper built with cMemoryOwn false leaves the
   * native vector alive after delete().
   */
  protected VecNLEMVResourceBean(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLEMVResourceBean obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Zeroes swigCPtr even for a non-owning wrapper, so any later call on this list passes pointer 0
   * to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEMVResourceBean(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VecNLEMVResourceBean(NLEMVResourceBean[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEMVResourceBean element : initialElements) {
      add(element);
    }
  }

  public VecNLEMVResourceBean(Iterable<NLEMVResourceBean> initialElements) {
    // Appends one at a time with no reserve, since the count is unknown until iteration ends.
    this();
    for (NLEMVResourceBean element : initialElements) {
      add(element);
    }
  }

  private void doAdd(NLEMVResourceBean x) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_0(swigCPtr, this, NLEMVResourceBean.getCPtr(x), x);
  }

  private void doAdd(int index, NLEMVResourceBean x) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_1(swigCPtr, this, index, NLEMVResourceBean.getCPtr(x), x);
  }

  private NLEMVResourceBean doRemove(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private NLEMVResourceBean doGet(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doGet(swigCPtr, this, index);
    // Returns null for a native pointer of 0. Otherwise each call allocates a new
    // NLEMVResourceBean wrapper.
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private NLEMVResourceBean doSet(int index, NLEMVResourceBean val) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doSet(swigCPtr, this, index, NLEMVResourceBean.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEMVResourceBean(cPtr, true);
  }

  private int doSize() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_doSize(swigCPtr, this);
  }

  public VecNLEMVResourceBean() {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_0(), true);
  }

  public VecNLEMVResourceBean(VecNLEMVResourceBean other) {
    // Copies from another wrapper's native vector. A null other supplies pointer 0.
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_1(getCPtr(other), other), true);
  }

  public VecNLEMVResourceBean(int size, NLEMVResourceBean value) {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_2(size, NLEMVResourceBean.getCPtr(value), value), true);
  }

  public long capacity() {
    // Reports native storage capacity as a long, which can exceed size(). reserve() raises it
    // without changing size.
    return NLEMediaJniJNI.VecNLEMVResourceBean_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEMediaJniJNI.VecNLEMVResourceBean_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEMVResourceBean_clear(swigCPtr, this);
  }

  public int size() {
   // Read from the native vector on every call, so the value is never cached in Java.
   return doSize();
  }

  public NLEMVResourceBean get(int index) {
   return doGet(index);
  }

  public NLEMVResourceBean set(int index, NLEMVResourceBean e) {
   return doSet(index, e);
  }

  public boolean add(NLEMVResourceBean e) {
   modCount++; doAdd(e); return true;
  }

  public void add(int index, NLEMVResourceBean e) {
   modCount++; doAdd(index, e);
  }

  public NLEMVResourceBean remove(int index) {
   // A pointer of 0 from the native removal maps to null. Otherwise the removed element returns as
   // a new owning wrapper.
   modCount++; return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
   modCount++; doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
