/*
 * Adapts a native vector of NLESegment handles to java.util.List. Every list call forwards to
 * NLEEditorJniJNI using the address in swigCPtr, and segments read out are wrapped as new owning
 * NLESegment objects. Iteration, search and equality come from AbstractList and rely on get and
 * size, each of which crosses into native code. Ownership is fixed at construction and released
 * once by delete or finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLESegmentSPtr extends AbstractList<NLESegment> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Whether delete should free the native vector; cleared inside delete before freeing.
   */
  protected transient boolean swigCMemOwn;
  
  protected VecNLESegmentSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers in this package pass this vector to native code; null maps to 0.
   */
  protected static long getCPtr(VecNLESegmentSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Safe to call more than once: after the first call swigCPtr is 0 and the body is skipped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLESegmentSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  private void doAdd(NLESegment x) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_0(swigCPtr, this, NLESegment.getCPtr(x), x);
  }
  
  private NLESegment doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doGet(swigCPtr, this, index);
    // A 0 address from native code becomes null; otherwise a new owning NLESegment wraps it.
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }
  
  private NLESegment doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  private NLESegment doSet(int index, NLESegment val) {
    long cPtr = NLEEditorJniJNI.VecNLESegmentSPtr_doSet(swigCPtr, this, index, NLESegment.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_doSize(swigCPtr, this);
  }
  
  public VecNLESegmentSPtr() {
    // Allocates an empty native vector that this wrapper owns and must free.
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_0(), true);
  }
  
  public VecNLESegmentSPtr(VecNLESegmentSPtr other) {
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_1(VecNLESegmentSPtr.getCPtr(other), other), true);
  }
  
  public VecNLESegmentSPtr(Iterable<NLESegment> list) {
    this();
    Iterator<NLESegment> it = list.iterator();
    while (it.hasNext()) {
      add(it.next());
    }
  }
  
  public VecNLESegmentSPtr(NLESegment[] array) {
    this();
    // For a 5-element array, capacity is set to at least 5 before the five adds run.
    reserve(array.length);
    int len = array.length;
    for (int i = 0; i < len; i++) {
      add(array[i]);
    }
  }
  
  public VecNLESegmentSPtr(int count, NLESegment value) {
    // Native code creates count copies of value's handle; a null value goes through as address 0.
    this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_2(count, NLESegment.getCPtr(value), value), true);
  }
  
  public long capacity() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NLEEditorJniJNI.VecNLESegmentSPtr_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLESegmentSPtr_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NLEEditorJniJNI.VecNLESegmentSPtr_clear(swigCPtr, this);
  }
  
  public boolean add(NLESegment value) {
    // Structural change, so modCount goes up and iterators already open will fail fast.
    modCount++;
    doAdd(value);
    return true;
  }
  
  public NLESegment get(int index) {
    return doGet(index);
  }

  public NLESegment set(int index, NLESegment value) {
    return doSet(index, value);
  }
  
  public NLESegment remove(int index) {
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
  private void doAdd(int index, NLESegment value) {
    NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLESegment.getCPtr(value), value);
  }
  
  public void add(int index, NLESegment value) {
    // Length grows by one, so modCount is raised before the native insert.
    modCount++;
    doAdd(index, value);
  }
}
