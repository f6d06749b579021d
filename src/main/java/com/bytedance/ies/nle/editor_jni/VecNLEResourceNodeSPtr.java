/*
 * Exposes a native vector of NLEResourceNode handles through the java.util.List interface. The
 * public constructors all create a vector that this wrapper owns; the protected one accepts an
 * existing address and an ownership flag. List operations forward to NLEEditorJniJNI, and elements
 * handed back are fresh NLEResourceNode wrappers around native addresses. Calling delete frees an
 * owned vector and zeroes swigCPtr, after which the wrapper refers to nothing.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtr extends AbstractList<NLEResourceNode> implements RandomAccess {
  /**
   * Native address of the vector; set to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * The flag decides who frees the vector: every public constructor here passes true.
   */
  protected VecNLEResourceNodeSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VecNLEResourceNodeSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit delete and the finalizer cannot both pass the checks and free
   * the vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEResourceNodeSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  private void doAdd(NLEResourceNode x) {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_0(swigCPtr, this, NLEResourceNode.getCPtr(x), x);
  }
  
  private NLEResourceNode doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doGet(swigCPtr, this, index);
    // A 0 address from native code comes back as null rather than a wrapper around nothing.
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private NLEResourceNode doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEResourceNode doSet(int index, NLEResourceNode val) {
    // Wraps whatever address the native set returns, or gives null when that address is 0.
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSet(swigCPtr, this, index, NLEResourceNode.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSize(swigCPtr, this);
  }
  
  public VecNLEResourceNodeSPtr() {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_0(), true);
  }
  
  public VecNLEResourceNodeSPtr(VecNLEResourceNodeSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_1(VecNLEResourceNodeSPtr.getCPtr(other), other), true);
  }
  
  public VecNLEResourceNodeSPtr(Iterable<NLEResourceNode> list) {
    this();
    Iterator<NLEResourceNode> it = list.iterator();
    while (it.hasNext()) {
      add(it.next());
    }
  }
  
  public VecNLEResourceNodeSPtr(NLEResourceNode[] array) {
    this();
    // One capacity request sized to the array avoids repeated growth during the loop below.
    reserve(array.length);
    int len = array.length;
    for (int i = 0; i < len; i++) {
      add(array[i]);
    }
  }
  
  public VecNLEResourceNodeSPtr(int count, NLEResourceNode value) {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_2(count, NLEResourceNode.getCPtr(value), value), true);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtr_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtr_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_clear(swigCPtr, this);
  }
  
  /**
   * Always returns true, as List.add requires of a list that accepts every element.
   */
  public boolean add(NLEResourceNode value) {
    modCount++;
    doAdd(value);
    return true;
  }
  
  public NLEResourceNode get(int index) {
    return doGet(index);
  }

  public NLEResourceNode set(int index, NLEResourceNode value) {
    return doSet(index, value);
  }
  
  public NLEResourceNode remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  /**
   * The count is asked of native code on every call; nothing is cached on the Java side.
   */
  public int size() {
    return doSize();
  }
  private void doAdd(int index, NLEResourceNode value) {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEResourceNode.getCPtr(value), value);
  }
  
  /**
   * Inserts at index, shifting later elements up by one; modCount is bumped because the length
   * changes.
   */
  public void add(int index, NLEResourceNode value) {
    modCount++;
    doAdd(index, value);
  }
}
