/*
 * Holds a native vector of NLEResourceNode handles behind a java.util.List facade, offering the
 * same operations as VecNLEResourceNodeSPtr through its own NLEEditorJniJNI functions. Each public
 * constructor allocates a native vector owned by the new wrapper, and the collection constructors
 * then fill it through add. get, set and remove return new owning NLEResourceNode wrappers, or
 * null for a 0 address. The native memory stays alive until delete runs, either called directly or
 * from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtrConst extends AbstractList<NLEResourceNode> implements RandomAccess {
  /**
   * Native vector address; 0 once deleted or when nothing was attached.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected VecNLEResourceNodeSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VecNLEResourceNodeSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the wrapper is collected, so an owned vector that was never deleted
   * explicitly is still freed, at whatever time garbage collection chooses.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEResourceNodeSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  private void doAdd(NLEResourceNode x) {
    // The Java argument travels with its address so it stays reachable while native code uses it.
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEResourceNode.getCPtr(x), x);
  }
  
  private NLEResourceNode doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private NLEResourceNode doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemove(swigCPtr, this, index);
    // The removed element comes back wrapped as owning, or as null when native code returns 0.
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLEResourceNode doSet(int index, NLEResourceNode val) {
    long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSet(swigCPtr, this, index, NLEResourceNode.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSize(swigCPtr, this);
  }
  
  public VecNLEResourceNodeSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEResourceNodeSPtrConst(VecNLEResourceNodeSPtrConst other) {
    // Builds a native copy of other's vector; a null other is passed as address 0.
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_1(VecNLEResourceNodeSPtrConst.getCPtr(other), other), true);
  }
  
  public VecNLEResourceNodeSPtrConst(Iterable<NLEResourceNode> list) {
    this();
    Iterator<NLEResourceNode> it = list.iterator();
    // No reserve here because an Iterable has no known length; each add also bumps modCount.
    while (it.hasNext()) {
      add(it.next());
    }
  }
  
  public VecNLEResourceNodeSPtrConst(NLEResourceNode[] array) {
    this();
    reserve(array.length);
    int len = array.length;
    for (int i = 0; i < len; i++) {
      add(array[i]);
    }
  }
  
  public VecNLEResourceNodeSPtrConst(int count, NLEResourceNode value) {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_2(count, NLEResourceNode.getCPtr(value), value), true);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    // Changes capacity only; size and contents stay as they were.
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    // Answered by native code directly instead of AbstractList's size() == 0.
    return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_clear(swigCPtr, this);
  }
  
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
    // modCount rises before the native removal so open iterators detect the shorter list.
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
  private void doAdd(int index, NLEResourceNode value) {
    // Inserts before the element now at index, pushing it and later ones back by one.
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_1(swigCPtr, this, index, NLEResourceNode.getCPtr(value), value);
  }
  
  public void add(int index, NLEResourceNode value) {
    modCount++;
    doAdd(index, value);
  }
}
