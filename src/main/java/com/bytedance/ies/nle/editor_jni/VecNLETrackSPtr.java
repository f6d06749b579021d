/*
 * Wraps a sequence of NLETrack objects behind a long handle and exposes it as a java.util.List,
 * passing each operation to an NLEEditorJniJNI call keyed by that handle. Index-based List methods
 * call private do* helpers, and the helpers that return elements wrap each non-zero handle in a
 * new NLETrack while mapping zero to null. Because the class implements RandomAccess, generic
 * algorithms use get(index) rather than stepping an iterator. Ownership is tracked in swigCMemOwn,
 * and delete releases an owned handle only once.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtr extends AbstractList<NLETrack> implements RandomAccess {
  /**
   * Holds zero after delete, so any call made after that receives handle 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VecNLETrackSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLETrackSPtr obj) {
    // A null argument gives 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Synchronized so that an explicit delete and the finalizer cannot both reach the release
    // call; clearing swigCMemOwn first guarantees at most one release.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSPtr_clear(swigCPtr, this);
  }

  public VecNLETrackSPtr(VecNLETrackSPtr other) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_1(VecNLETrackSPtr.getCPtr(other), other), true);
  }

  public VecNLETrackSPtr() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_0(), true);
  }

  public VecNLETrackSPtr(NLETrack[] a) {
    this();
    // The capacity is requested once up front; for example, an array of 4 tracks makes a single
    // reserve(4) call followed by four appends.
    reserve(a.length);
    for (NLETrack item : a) {
      add(item);
    }
  }

  public VecNLETrackSPtr(Iterable<NLETrack> a) {
    this();
    for (NLETrack item : a) {
      add(item);
    }
  }

  public VecNLETrackSPtr(int initialCapacity, NLETrack elementValue) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_2(initialCapacity, NLETrack.getCPtr(elementValue), elementValue), true);
  }

  public int size() { 
    return doSize();
  }

  public NLETrack get(int index) {
    return doGet(index);
  }

  @Override
  public NLETrack set(int index, NLETrack element) {
    return doSet(index, element);
  }

  @Override
  public void add(int index, NLETrack element) {
    // Each structural change bumps modCount before forwarding, which keeps the fail-fast iterators
    // inherited from AbstractList consistent.
    modCount++;
    doAdd(index, element);
  }

  @Override
  public NLETrack remove(int index) { 
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // subList(from, to).clear() on AbstractList ends up here; toIndex is exclusive, so (1, 3)
    // covers elements 1 and 2.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public boolean add(NLETrack o) {
    modCount++;
    doAdd(o);
    return true;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLETrack x) {
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_0(swigCPtr, this, NLETrack.getCPtr(x), x);
  }

  private void doAdd(int index, NLETrack x) {
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETrack.getCPtr(x), x);
  }

  private NLETrack doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doRemove(swigCPtr, this, index);
    // A zero handle becomes null; otherwise the new NLETrack is given ownership of the returned
    // handle.
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doSet(int index, NLETrack val) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doSet(swigCPtr, this, index, NLETrack.getCPtr(val), val);
    // The returned handle is wrapped exactly like the one from doGet.
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
