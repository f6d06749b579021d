/*
 * Backs a List of NLETrack with a storage handle, forwarding size, lookup, insertion, replacement
 * and removal to NLEEditorJniJNI functions named for this class. Public methods update
 * AbstractList's modCount for length changes and then call private helpers, which hand the handle
 * and each element's own handle to the JNI layer. Element results come back as handles, so each
 * returned NLETrack is a new Java object, or null for handle zero. The handle stays valid until
 * delete zeroes it, whether delete is called explicitly or from the finalizer.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtrConst extends AbstractList<NLETrack> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Set from the constructor argument; the public constructors all pass true, so those lists
   * release their own handle.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLETrackSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLETrackSPtrConst obj) {
    // Maps null to 0 so callers can pass a missing list without a check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero handle means delete already ran, so repeated calls return at once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSPtrConst_clear(swigCPtr, this);
  }

  public VecNLETrackSPtrConst(VecNLETrackSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_1(VecNLETrackSPtrConst.getCPtr(other), other), true);
  }

  public VecNLETrackSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_0(), true);
  }

  public VecNLETrackSPtrConst(NLETrack[] a) {
    this();
    // The storage is sized for the whole array before the first add; for instance, 2 elements give
    // reserve(2).
    reserve(a.length);
    for (NLETrack item : a) {
      add(item);
    }
  }

  public VecNLETrackSPtrConst(Iterable<NLETrack> a) {
    this();
    for (NLETrack item : a) {
      add(item);
    }
  }

  public VecNLETrackSPtrConst(int initialCapacity, NLETrack elementValue) {
    // The element's handle is passed along with the count, e.g. (3, t) asks for three entries
    // built from t.
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_2(initialCapacity, NLETrack.getCPtr(elementValue), elementValue), true);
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
    // modCount rises on insert, remove and removeRange but not on set, matching the
    // structural-change rule that AbstractList iterators check.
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
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public boolean add(NLETrack o) {
    modCount++;
    doAdd(o);
    // List.add contract: report that the list changed.
    return true;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLETrack x) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLETrack.getCPtr(x), x);
  }

  private void doAdd(int index, NLETrack x) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLETrack.getCPtr(x), x);
  }

  private NLETrack doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doRemove(swigCPtr, this, index);
    // A zero handle maps to null, and any other handle becomes a fresh owning NLETrack.
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private NLETrack doSet(int index, NLETrack val) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doSet(swigCPtr, this, index, NLETrack.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLETrack(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    // Removes the half-open span [fromIndex, toIndex) in a single JNI call.
    NLEEditorJniJNI.VecNLETrackSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
