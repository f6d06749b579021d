/*
 * Presents a sequence of NLETimeSpaceNode objects as a java.util.List whose contents live behind a
 * long handle, with every read and write forwarded to a matching NLEEditorJniJNI call. Public List
 * methods route through private do* helpers, which turn each returned handle into a fresh
 * NLETimeSpaceNode wrapper or into null when the handle is zero. The only state is the handle and
 * an ownership flag. delete, reached directly or from finalize, releases an owned handle once and
 * then zeroes it, so later calls pass 0.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeSpaceNodeSPtrConst extends AbstractList<NLETimeSpaceNode> implements RandomAccess {
  /**
   * First argument of every NLEEditorJniJNI call made here and zero once delete has run. Being
   * transient, it is skipped by Java serialization.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the handle; every public constructor passes true.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLETimeSpaceNodeSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLETimeSpaceNodeSPtrConst obj) {
    // A null list yields handle 0, which is what the copy constructor passes on when given null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the release call and the handle zeroed after it, so a second
    // delete, such as the one from finalize, does nothing; a non-owning wrapper just forgets its
    // handle.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETimeSpaceNodeSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_clear(swigCPtr, this);
  }

  public VecNLETimeSpaceNodeSPtrConst(VecNLETimeSpaceNodeSPtrConst other) {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_1(VecNLETimeSpaceNodeSPtrConst.getCPtr(other), other), true);
  }

  public VecNLETimeSpaceNodeSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_0(), true);
  }

  public VecNLETimeSpaceNodeSPtrConst(NLETimeSpaceNode[] a) {
    this();
    // reserve runs once with the array length before the loop, while the Iterable constructor
    // cannot do this because an Iterable gives no count; a null array throws NullPointerException
    // here.
    reserve(a.length);
    for (NLETimeSpaceNode item : a) {
      add(item);
    }
  }

  public VecNLETimeSpaceNodeSPtrConst(Iterable<NLETimeSpaceNode> a) {
    this();
    for (NLETimeSpaceNode item : a) {
      add(item);
    }
  }

  public VecNLETimeSpaceNodeSPtrConst(int initialCapacity, NLETimeSpaceNode elementValue) {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_2(initialCapacity, NLETimeSpaceNode.getCPtr(elementValue), elementValue), true);
  }

  public int size() { 
    return doSize();
  }

  public NLETimeSpaceNode get(int index) {
    return doGet(index);
  }

  @Override
  public NLETimeSpaceNode set(int index, NLETimeSpaceNode element) {
    return doSet(index, element);
  }

  @Override
  public void add(int index, NLETimeSpaceNode element) {
    // Raising modCount makes iterators and sublists taken earlier from AbstractList fail with
    // ConcurrentModificationException; get and set leave it unchanged because they do not alter
    // the length.
    modCount++;
    doAdd(index, element);
  }

  @Override
  public NLETimeSpaceNode remove(int index) { 
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public boolean add(NLETimeSpaceNode o) {
    modCount++;
    doAdd(o);
    // Returns true unconditionally, since an append always changes the list.
    return true;
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSize(swigCPtr, this);
  }

  private void doAdd(NLETimeSpaceNode x) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLETimeSpaceNode.getCPtr(x), x);
  }

  private void doAdd(int index, NLETimeSpaceNode x) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(x), x);
  }

  private NLETimeSpaceNode doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemove(swigCPtr, this, index);
    // Each non-zero handle gets a new owning wrapper, so two calls for the same index return
    // distinct objects.
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode doSet(int index, NLETimeSpaceNode val) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSet(swigCPtr, this, index, NLETimeSpaceNode.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
