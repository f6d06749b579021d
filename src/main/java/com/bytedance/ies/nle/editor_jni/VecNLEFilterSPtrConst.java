/*
 * Presents a native vector of NLEFilter elements as a java.util.List. Every query and edit passes
 * the raw pointer in swigCPtr to a static native call on NLEEditorJniJNI, and each element read
 * back is wrapped in a fresh Java object. The memory is released by an explicit delete() or,
 * failing that, by finalize(). The swigCMemOwn flag decides whether that release frees the native
 * vector or only forgets the pointer.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEFilterSPtrConst extends AbstractList<NLEFilter> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, this wrapper only borrows the native vector, so delete() later drops
   * the pointer without freeing it.
   */
  protected VecNLEFilterSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLEFilterSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and safe to call more than once. The owner flag is cleared before the native
   * free and the pointer is zeroed after it, so a second call, from code or from finalize(), finds
   * swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEFilterSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VecNLEFilterSPtrConst(NLEFilter[] initialElements) {
    this();
    // Sizing the native storage up front lets the loop append without regrowing. A null array
    // fails here with NullPointerException, before anything is added.
    reserve(initialElements.length);

    for (NLEFilter element : initialElements) {
      add(element);
    }
  }

  public VecNLEFilterSPtrConst(Iterable<NLEFilter> initialElements) {
    this();
    for (NLEFilter element : initialElements) {
      add(element);
    }
  }

  private void doAdd(NLEFilter x) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEFilter.getCPtr(x), x);
  }

  private void doAdd(int index, NLEFilter x) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEFilter.getCPtr(x), x);
  }

  private NLEFilter doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  private NLEFilter doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doGet(swigCPtr, this, index);
    // A pointer of 0 becomes null. Any other pointer gets a new owning wrapper, so two get(0)
    // calls return distinct Java objects and == between them is false.
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  private NLEFilter doSet(int index, NLEFilter val) {
    long cPtr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doSet(swigCPtr, this, index, NLEFilter.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_doSize(swigCPtr, this);
  }

  public VecNLEFilterSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_0(), true);
  }

  public VecNLEFilterSPtrConst(VecNLEFilterSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_1(getCPtr(other), other), true);
  }

  public VecNLEFilterSPtrConst(int size, NLEFilter value) {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_2(size, NLEFilter.getCPtr(value), value), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_clear(swigCPtr, this);
  }

  public int size() {
   return doSize();
  }

  public NLEFilter get(int index) {
   return doGet(index);
  }

  public NLEFilter set(int index, NLEFilter e) {
   return doSet(index, e);
  }

  public boolean add(NLEFilter e) {
   // Bumping modCount lets iterators inherited from AbstractList detect the change. set() leaves
   // modCount alone, since replacing an element is not a structural change.
   modCount++; doAdd(e); return true;
  }

  public void add(int index, NLEFilter e) {
   modCount++; doAdd(index, e);
  }

  public NLEFilter remove(int index) {
   modCount++; return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
   // AbstractList's subList(from, to).clear() reaches here, so the whole range goes in one native
   // call rather than one remove per index.
   modCount++; doRemoveRange(fromIndex, toIndex);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
