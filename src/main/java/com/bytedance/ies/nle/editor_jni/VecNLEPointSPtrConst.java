/*
 * Wraps a second native vector of NLEPoint handles as a java.util.List, with the same methods and
 * lifecycle as VecNLEPointSPtr but its own set of NLEEditorJniJNI entry points, including the same
 * mutating operations. Reads and writes go straight to native code through swigCPtr, and the
 * iteration AbstractList supplies calls get and size at each step. delete, called directly or via
 * finalize, frees the native vector only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEPointSPtrConst extends AbstractList<NLEPoint> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; when false, the native side keeps ownership and
   * delete only drops the address.
   */
  protected transient boolean swigCMemOwn;
  
  protected VecNLEPointSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null so a null wrapper reaches native code as an empty address rather than
   * failing here.
   */
  protected static long getCPtr(VecNLEPointSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEPointSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  private void doAdd(NLEPoint x) {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEPoint.getCPtr(x), x);
  }
  
  private NLEPoint doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private NLEPoint doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtrConst_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEPoint doSet(int index, NLEPoint val) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtrConst_doSet(swigCPtr, this, index, NLEPoint.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecNLEPointSPtrConst_doSize(swigCPtr, this);
  }
  
  public VecNLEPointSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEPointSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEPointSPtrConst(VecNLEPointSPtrConst other) {
    // Copies the vector behind other on the native side; getCPtr turns a null other into 0.
    this(NLEEditorJniJNI.new_VecNLEPointSPtrConst__SWIG_1(VecNLEPointSPtrConst.getCPtr(other), other), true);
  }
  
  /**
   * Adds one element at a time without reserving, since an Iterable gives no size up front.
   */
  public VecNLEPointSPtrConst(Iterable<NLEPoint> list) {
    this();
    Iterator<NLEPoint> it = list.iterator();
    while (it.hasNext()) {
      add(it.next());
    }
  }
  
  public VecNLEPointSPtrConst(NLEPoint[] array) {
    this();
    reserve(array.length);
    int len = array.length;
    for (int i = 0; i < len; i++) {
      add(array[i]);
    }
  }
  
  public VecNLEPointSPtrConst(int count, NLEPoint value) {
    // The native side builds count entries, each set to value.
    this(NLEEditorJniJNI.new_VecNLEPointSPtrConst__SWIG_2(count, NLEPoint.getCPtr(value), value), true);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEPointSPtrConst_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEPointSPtrConst_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEPointSPtrConst_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEPointSPtrConst_clear(swigCPtr, this);
  }
  
  public boolean add(NLEPoint value) {
    modCount++;
    doAdd(value);
    return true;
  }
  
  public NLEPoint get(int index) {
    return doGet(index);
  }

  public NLEPoint set(int index, NLEPoint value) {
    return doSet(index, value);
  }
  
  public NLEPoint remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * AbstractList.subList(...).clear() ends up here, dropping fromIndex up to but not including
   * toIndex in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size() {
    return doSize();
  }
  private void doAdd(int index, NLEPoint value) {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEPoint.getCPtr(value), value);
  }
  
  public void add(int index, NLEPoint value) {
    modCount++;
    doAdd(index, value);
  }
}
