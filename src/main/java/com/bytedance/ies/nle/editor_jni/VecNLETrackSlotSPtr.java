/*
 * Exposes a sequence of NLETrackSlot objects as a random-access java.util.List stored behind a
 * long handle. Each public List method forwards to a private do* helper that calls NLEEditorJniJNI
 * with the handle, this object and, for writes, the element's own handle. Helpers that return an
 * element create a new NLETrackSlot over the returned handle, or return null for zero. Insertions
 * and removals increment modCount first so that AbstractList iterators detect changes, and delete
 * releases the owned handle exactly once before zeroing it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtr extends AbstractList<NLETrackSlot> implements RandomAccess {
  /**
   * Passed to each NLEEditorJniJNI call; delete resets it to zero.
   */
  private transient long swigCPtr;
  /**
   * Only an owning wrapper triggers the release call in delete.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLETrackSlotSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLETrackSlotSPtr obj) {
    // null becomes handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is dropped before release, so a later delete or finalize cannot release the same
      // handle again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETrackSlotSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_clear(swigCPtr, this);
  }

  public VecNLETrackSlotSPtr(VecNLETrackSlotSPtr other) {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_1(VecNLETrackSlotSPtr.getCPtr(other), other), true);
  }

  public VecNLETrackSlotSPtr() {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_0(), true);
  }

  public VecNLETrackSlotSPtr(NLETrackSlot[] a) {
    this();
    // A single reserve sized to the array precedes the adds, each of which also bumps modCount.
    reserve(a.length);
    for (NLETrackSlot item : a) {
      add(item);
    }
  }

  public VecNLETrackSlotSPtr(Iterable<NLETrackSlot> a) {
    this();
    // With no length available, elements are appended one by one without reserving.
    for (NLETrackSlot item : a) {
      add(item);
    }
  }

  public VecNLETrackSlotSPtr(int initialCapacity, NLETrackSlot elementValue) {
    // Builds the list from a count and one element's handle, e.g. (2, slot) for two entries based
    // on slot.
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_2(initialCapacity, NLETrackSlot.getCPtr(elementValue), elementValue), true);
  }

  public int size() { 
    return doSize();
  }

  public NLETrackSlot get(int index) {
    return doGet(index);
  }

  @Override
  public NLETrackSlot set(int index, NLETrackSlot element) {
    return doSet(index, element);
  }

  @Override
  public void add(int index, NLETrackSlot element) {
    // Recording the structural change before forwarding invalidates iterators opened earlier.
    modCount++;
    doAdd(index, element);
  }

  @Override
  public NLETrackSlot remove(int index) { 
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public boolean add(NLETrackSlot o) {
    modCount++;
    doAdd(o);
    // Unconditional true, as Collection.add requires after a change.
    return true;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_0(swigCPtr, this, NLETrackSlot.getCPtr(x), x);
  }

  private void doAdd(int index, NLETrackSlot x) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETrackSlot.getCPtr(x), x);
  }

  private NLETrackSlot doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemove(swigCPtr, this, index);
    // Every non-zero result is wrapped in a new owning NLETrackSlot; zero gives null.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot doSet(int index, NLETrackSlot val) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doSet(swigCPtr, this, index, NLETrackSlot.getCPtr(val), val);
    // The value's handle goes in, and the returned handle is wrapped like a doGet result.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    // The range is half-open, so (0, size()) removes every element.
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
