/*
 * Presents a native vector of NLEChromaChannel handles through the java.util.List interface, with
 * every read and write routed to NLEEditorJniJNI using the held native address. Mutating methods
 * record a structural change in modCount and then call private do* helpers that perform the native
 * call. Native memory is released by delete, either directly or from finalize, and only if this
 * object owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtr extends AbstractList<NLEChromaChannel> implements RandomAccess {
  /**
   * Set when this wrapper is responsible for freeing the native vector; cleared by delete just
   * before the free.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecNLEChromaChannelSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument maps to address 0, which lets copy-style native calls run without a null
   * check.
   */
  protected static long getCPtr(VecNLEChromaChannelSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Safe to call more than once: after the first call the address is zero and the method does
   * nothing; the lock keeps it from racing with the finalizer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_isEmpty(swigCPtr, this);
  }

  /**
   * Used by AbstractList when a sublist is cleared; the whole range is removed in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_reserve(swigCPtr, this, n);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_clear(swigCPtr, this);
  }

  /**
   * One reserve with the array length precedes the appends, so a 5-element array causes one
   * reservation and 5 native adds.
   */
  public VecNLEChromaChannelSPtr(NLEChromaChannel[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  public VecNLEChromaChannelSPtr(Iterable<NLEChromaChannel> initialElements) {
    this();
    for (NLEChromaChannel element : initialElements) {
      add(element);
    }
  }

  public NLEChromaChannel get(int index) {
    return doGet(index);
  }

  /**
   * A non-structural change, so modCount is not touched and running iterators continue.
   */
  public NLEChromaChannel set(int index, NLEChromaChannel e) {
    return doSet(index, e);
  }

  public boolean add(NLEChromaChannel e) {
    modCount++;
    doAdd(e);
    return true;
  }

  /**
   * Inserts at index and shifts later elements, so it counts as a structural change.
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
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLEChromaChannelSPtr() {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_0(), true);
  }

  /**
   * The copy gets its own native vector, owned by the new wrapper.
   */
  public VecNLEChromaChannelSPtr(VecNLEChromaChannelSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_1(VecNLEChromaChannelSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_capacity(swigCPtr, this);
  }

  /**
   * Fills a new vector with count copies of value.
   */
  public VecNLEChromaChannelSPtr(int count, NLEChromaChannel value) {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_2(count, NLEChromaChannel.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_0(swigCPtr, this, NLEChromaChannel.getCPtr(x), x);
  }

  private void doAdd(int index, NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEChromaChannel.getCPtr(x), x);
  }

  /**
   * Wraps the removed element's address in a new NLEChromaChannel, or returns null when the
   * address is zero.
   */
  private NLEChromaChannel doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

  private NLEChromaChannel doSet(int index, NLEChromaChannel val) {
    long cPtr = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSet(swigCPtr, this, index, NLEChromaChannel.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEChromaChannel(cPtr, true);
  }

}
