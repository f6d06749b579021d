/*
 * Exposes a native vector of NLEWatermarkEntity as a random-access Java List, using NLEMediaJniJNI
 * for every native call. The wrappers it hands out differ by operation. get returns an entity
 * wrapper with ownership false. remove and set return wrappers with ownership true. None of these
 * paths checks for a zero handle, so a wrapper object is always returned. Length-changing methods
 * bump modCount. delete() releases the vector only if this object owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEWatermarkEntity extends AbstractList<NLEWatermarkEntity> implements RandomAccess{
  /**
   * Ownership flag for the native vector; delete() checks it and clears it before the native
   * delete call.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecNLEWatermarkEntity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(NLEWatermarkEntity x) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_0(swigCPtr, this, NLEWatermarkEntity.getCPtr(x), x);
  }

  private NLEWatermarkEntity doGet(int index) {
    // Wrapped with ownership false and without a zero check, unlike doRemove and doSet, which mark
    // their result as owned.
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doGet(swigCPtr, this, index), false);
  }

  private NLEWatermarkEntity doRemove(int index) {
    // The removed entity's handle is wrapped with ownership true, so the returned wrapper, not the
    // vector, is marked as owner.
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NLEWatermarkEntity doSet(int index, NLEWatermarkEntity e) {
    // The handle returned for the replaced slot, which is the previous element per List.set, is
    // wrapped as owned.
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doSet(swigCPtr, this, index, NLEWatermarkEntity.getCPtr(e), e), true);
  }

  private int doSize() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VecNLEWatermarkEntity obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public long capacity() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_capacity(swigCPtr, this);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEWatermarkEntity_clear(swigCPtr, this);
  }

  /**
   * Safe to call repeatedly. After the first call swigCPtr is 0, so the body is skipped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEWatermarkEntity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Counts the range removal as one structural change before the native call removes indices
    // fromIndex up to, but not including, toIndex.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

  private void doAdd(int index, NLEWatermarkEntity e) {
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_1(swigCPtr, this, index, NLEWatermarkEntity.getCPtr(e), e);
  }

  public NLEWatermarkEntity get(int index) {
    return doGet(index);
  }

  public NLEWatermarkEntity remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public NLEWatermarkEntity set(int index, NLEWatermarkEntity e) {
    return doSet(index, e);
  }

  public boolean add(NLEWatermarkEntity e) {
    modCount++;
    // Always reports true, since the append has changed the list.
    doAdd(e);
    return true;
  }

  public void add(int index, NLEWatermarkEntity e) {
    modCount++;
    doAdd(index, e);
  }

  public VecNLEWatermarkEntity(NLEWatermarkEntity[] initialElements) {
    this();
    // Sizes the capacity to the array length before appending. A null array fails here with
    // NullPointerException.
    reserve(initialElements.length);

    for (NLEWatermarkEntity element : initialElements) {
      add(element);
    }
  }

  public VecNLEWatermarkEntity(Iterable<NLEWatermarkEntity> initialElements) {
    // No reserve step here: the number of elements in an Iterable is not known before iteration.
    this();
    for (NLEWatermarkEntity element : initialElements) {
      add(element);
    }
  }

  public VecNLEWatermarkEntity() {
    // The new native vector is owned by this wrapper, so delete() or finalize() will free it.
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_0(), true);
  }

  public VecNLEWatermarkEntity(VecNLEWatermarkEntity other) {
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_1(VecNLEWatermarkEntity.getCPtr(other), other), true);
  }

  public VecNLEWatermarkEntity(int count, NLEWatermarkEntity value) {
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_2(count, NLEWatermarkEntity.getCPtr(value), value), true);
  }

}
