/*
 * Wraps a native vector of NLECherEffect handles as a java.util.List, sending each operation to a
 * static NLEEditorJniJNI call along with the stored address. Public mutators bump AbstractList's
 * modCount and then hand off to private do* helpers, so iterators fail fast after a structural
 * change. The native block is released through delete, called explicitly or from finalize, and
 * only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtr extends AbstractList<NLECherEffect> implements RandomAccess {
  /**
   * True only while this wrapper must free the native vector; delete clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector; it becomes zero after delete.
   */
  private transient long swigCPtr;

  protected VecNLECherEffectSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so native calls that take another vector get a zero address
   * instead of a NullPointerException.
   */
  protected static long getCPtr(VecNLECherEffectSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and guarded on a non-zero address, so a second call, or the finalizer after an
   * explicit delete, frees nothing; a non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    // The wrapper is passed with its address so it stays reachable, and cannot be finalized, while
    // the native call runs.
    return NLEEditorJniJNI.VecNLECherEffectSPtr_isEmpty(swigCPtr, this);
  }

  /**
   * Reached through subList(from, to).clear() and counted as one structural change.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_reserve(swigCPtr, this, n);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLECherEffectSPtr_clear(swigCPtr, this);
  }

  /**
   * Reserves room for the whole array first, so a 100-element array makes one reservation and then
   * 100 appends; a null array throws NullPointerException.
   */
  public VecNLECherEffectSPtr(NLECherEffect[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  public VecNLECherEffectSPtr(Iterable<NLECherEffect> initialElements) {
    this();
    for (NLECherEffect element : initialElements) {
      add(element);
    }
  }

  public NLECherEffect get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element leaves the size unchanged, so modCount stays as it is and open iterators
   * remain valid.
   */
  public NLECherEffect set(int index, NLECherEffect e) {
    return doSet(index, e);
  }

  public boolean add(NLECherEffect e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NLECherEffect e) {
    modCount++;
    doAdd(index, e);
  }

  public NLECherEffect remove(int index) {
    modCount++;
    return doRemove(index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VecNLECherEffectSPtr() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_0(), true);
  }

  public VecNLECherEffectSPtr(VecNLECherEffectSPtr other) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_1(VecNLECherEffectSPtr.getCPtr(other), other), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLECherEffectSPtr_capacity(swigCPtr, this);
  }

  public VecNLECherEffectSPtr(int count, NLECherEffect value) {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_2(count, NLECherEffect.getCPtr(value), value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecNLECherEffectSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_0(swigCPtr, this, NLECherEffect.getCPtr(x), x);
  }

  private void doAdd(int index, NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLECherEffect.getCPtr(x), x);
  }

  private NLECherEffect doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  /**
   * Each call builds a new NLECherEffect around the returned address, so calling get(0) twice
   * gives two distinct Java objects; a zero address comes back as null.
   */
  private NLECherEffect doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

  private NLECherEffect doSet(int index, NLECherEffect val) {
    long cPtr = NLEEditorJniJNI.VecNLECherEffectSPtr_doSet(swigCPtr, this, index, NLECherEffect.getCPtr(val), val);
    return (cPtr == 0) ? null : new NLECherEffect(cPtr, true);
  }

}
