/*
 * Presents a native vector of NLEPoint handles as a java.util.List, sending every read and write
 * through NLEEditorJniJNI with the address held in swigCPtr. AbstractList builds iteration,
 * contains and indexOf on top of get and size, so each of those makes one native call per element.
 * The native vector is released by delete, called directly or from finalize, and only when
 * swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEPointSPtr extends AbstractList<NLEPoint> implements RandomAccess {
  /**
   * Address of the native vector; 0 means none is attached or it has already been deleted.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected VecNLEPointSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VecNLEPointSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing the owning flag before the native free means a second call, from finalize for
   * example, cannot free the same vector twice; a non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEPointSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  private void doAdd(NLEPoint x) {
    // Passing the Java objects along with their addresses keeps them reachable for the whole
    // native call.
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_0(swigCPtr, this, NLEPoint.getCPtr(x), x);
  }
  
  private NLEPoint doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doGet(swigCPtr, this, index);
    // Each lookup wraps the returned address in a new owning NLEPoint, so two get calls on one
    // index give two distinct Java objects.
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private NLEPoint doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEPointSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEPoint doSet(int index, NLEPoint val) {
    long cPtr = NLEEditorJniJNI.VecNLEPointSPtr_doSet(swigCPtr, this, index, NLEPoint.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEPoint(cPtr, true);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecNLEPointSPtr_doSize(swigCPtr, this);
  }
  
  public VecNLEPointSPtr() {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_0(), true);
  }
  
  public VecNLEPointSPtr(VecNLEPointSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_1(VecNLEPointSPtr.getCPtr(other), other), true);
  }
  
  public VecNLEPointSPtr(Iterable<NLEPoint> list) {
    this();
    Iterator<NLEPoint> it = list.iterator();
    while (it.hasNext()) {
      add(it.next());
    }
  }
  
  public VecNLEPointSPtr(NLEPoint[] array) {
    this();
    // Reserving array.length first lets the adds below fill the vector without regrowing it; a
    // null array throws NullPointerException here.
    reserve(array.length);
    int len = array.length;
    for (int i = 0; i < len; i++) {
      add(array[i]);
    }
  }
  
  public VecNLEPointSPtr(int count, NLEPoint value) {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_2(count, NLEPoint.getCPtr(value), value), true);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEPointSPtr_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEPointSPtr_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEPointSPtr_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEPointSPtr_clear(swigCPtr, this);
  }
  
  public boolean add(NLEPoint value) {
    // Bumping modCount lets AbstractList iterators throw ConcurrentModificationException after
    // this structural change; set leaves it alone because it replaces an element in place.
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
  
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size() {
    return doSize();
  }
  private void doAdd(int index, NLEPoint value) {
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEPoint.getCPtr(value), value);
  }
  
  public void add(int index, NLEPoint value) {
    modCount++;
    doAdd(index, value);
  }
}
