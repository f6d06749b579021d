/*
 * Presents a native vector of NLEVideoEffect elements as a Java random-access List. No elements
 * are stored on the Java side: every read and write goes through a static NLEEditorJniJNI call
 * that carries the long handle in swigCPtr. The public List methods delegate to private do*
 * helpers, and those that change the length bump AbstractList's modCount. The public constructors
 * take a fresh native handle and own it, while the protected one takes an explicit ownership flag;
 * delete() releases an owned handle once, and finalize() falls back to it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtr extends AbstractList<NLEVideoEffect> implements RandomAccess{
  /**
   * True only while this wrapper must free the native vector; delete() clears it before freeing,
   * so the free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecNLEVideoEffectSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(NLEVideoEffect x) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_0(swigCPtr, this, NLEVideoEffect.getCPtr(x), x);
  }

  private NLEVideoEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doGet(swigCPtr, this, index);
    // A zero handle maps to null. Any other handle gets a new element wrapper with ownership flag
    // true, which is independent of this vector's own flag.
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private NLEVideoEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NLEVideoEffect doSet(int index, NLEVideoEffect e) {
    long cPtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSet(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VecNLEVideoEffectSPtr obj) {
    // A null vector maps to handle 0, so callers can pass null straight through to native calls.
    return obj == null ? 0 : obj.swigCPtr;
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_capacity(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_clear(swigCPtr, this);
  }

  /**
   * Idempotent and synchronized. The handle is zeroed even when it is not owned, so a second call,
   * such as the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // One modCount bump covers the whole half-open range [fromIndex, toIndex);
    // subList(...).clear() reaches the native removal through this method.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

  private void doAdd(int index, NLEVideoEffect e) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLEVideoEffect.getCPtr(e), e);
  }

  public NLEVideoEffect get(int index) {
    return doGet(index);
  }

  public NLEVideoEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Replacing a slot keeps the length unchanged, so modCount is left alone, as AbstractList
   * expects of set.
   */
  public NLEVideoEffect set(int index, NLEVideoEffect e) {
    return doSet(index, e);
  }

  public boolean add(NLEVideoEffect e) {
    modCount++;
    doAdd(e);
    // Returns true unconditionally, as List.add requires when the list has changed.
    return true;
  }

  public void add(int index, NLEVideoEffect e) {
    modCount++;
    doAdd(index, e);
  }

  public VecNLEVideoEffectSPtr(NLEVideoEffect[] initialElements) {
    this();
    // Capacity is set once to the array length before the appends. An empty array reserves 0 and
    // adds nothing; a null array throws NullPointerException here.
    reserve(initialElements.length);

    for (NLEVideoEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLEVideoEffectSPtr(Iterable<NLEVideoEffect> initialElements) {
    // An Iterable gives no size up front, so elements are appended one at a time with no reserve.
    this();
    for (NLEVideoEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLEVideoEffectSPtr() {
    // The handle from the native constructor is taken with ownership true, so delete() will free
    // it.
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_0(), true);
  }

  public VecNLEVideoEffectSPtr(VecNLEVideoEffectSPtr other) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_1(VecNLEVideoEffectSPtr.getCPtr(other), other), true);
  }

  public VecNLEVideoEffectSPtr(int count, NLEVideoEffect value) {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_2(count, NLEVideoEffect.getCPtr(value), value), true);
  }

}
