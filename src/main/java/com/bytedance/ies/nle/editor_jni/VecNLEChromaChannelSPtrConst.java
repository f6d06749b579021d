/*
 * Adapts a native vector of NLEChromaChannel handles to a random-access Java list, routing each
 * call to the VecNLEChromaChannelSPtrConst functions of NLEEditorJniJNI. Mutators bump modCount
 * before calling the native side, so fail-fast iterators notice changes. A wrapper made by a
 * public constructor owns its native vector and frees it exactly once, through delete or finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtrConst extends AbstractList<NLEChromaChannel> implements RandomAccess {
  /**
   * Whether delete must free the native vector; it is false after the first delete.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecNLEChromaChannelSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLEChromaChannelSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The first call frees owned memory and zeroes the address; later calls, including one from the
   * finalizer, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Answered by the native vector instead of AbstractList's size() == 0 check.
   */
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList calls this when a sublist view is cleared, so it bumps modCount and drops the
   * range in one call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_reserve(swigCPtr, this, n);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_clear(swigCPtr, this);
  }

  /**
   * Reserves space for all array elements before adding them in order; passing null throws
   * NullPointerException at the length read.
   */
  public VecNLEChromaChannelSPtrConst(NLEChromaChannel[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  /**
   * With no known length, elements are appended one at a time without reserving first.
   */
  public VecNLEChromaChannelSPtrConst(Iterable<NLEChromaChannel> initialElements) {
    this();
    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  public NLEChromaChannel get(int index) {
    return doGet(index);
  }

  public NLEChromaChannel set(int index, NLEChromaChannel e) {
    return doSet(index, e);
  }

  public boolean add(NLEChromaChannel e) {
    modCount++;
    doAdd(e);
    return true;
  }

  /**
   * Positional insert that shifts later elements; modCount rises so open iterators fail fast.
   */
  public void add(int index, NLEChromaChannel e) {
    modCount++;
    doAdd(index, e);
  }

  public NLEChromaChannel remove(int index) {
    modCount++;
    return doRemove(index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEChromaChannelSPtrConst() {
    // Allocates an empty native vector and takes ownership of it.
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_0(), true);
  }

  public VecNLEChromaChannelSPtrConst(VecNLEChromaChannelSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_1(VecNLEChromaChannelSPtrConst.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_capacity(swigCPtr, this);
  }

  /**
   * Starts with count copies of value in a new, owned native vector.
   */
  public VecNLEChromaChannelSPtrConst(int count, NLEChromaChannel value) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_2(count, NLEChromaChannel.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEChromaChannel.getCPtr(x), x);
  }

  private void doAdd(int index, NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEChromaChannel.getCPtr(x), x);
  }

  private NLEChromaChannel doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  /**
   * Returns the replaced element as a fresh wrapper, or null if the native call gives address
   * zero.
   */
  private NLEChromaChannel doSet(int index, NLEChromaChannel val) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSet(swigCPtr, this, index, NLEChromaChannel.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

}
