/*
 * Lets Java code use a native string vector as a random-access List of String. Each List call
 * forwards through a private do* helper to an NLEEditorJniJNI method that takes the swigCPtr
 * handle. Strings cross as Java String values, so there are no element wrappers or ownership
 * flags, only the vector's own flag. delete() frees an owned vector once, and finalize() calls it
 * as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecString extends AbstractList<String> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VecString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(String x) {
    // The String is passed directly; unlike the entity vectors, no element handle is extracted.
    NLEEditorJniJNI.VecString_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private String doGet(int index) {
    // Returns the String handed back by the native call; no wrapper object is built.
    return NLEEditorJniJNI.VecString_doGet(swigCPtr, this, index);
  }

  private String doRemove(int index) {
    return NLEEditorJniJNI.VecString_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecString_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private String doSet(int index, String e) {
    return NLEEditorJniJNI.VecString_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return NLEEditorJniJNI.VecString_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VecString obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public long capacity() {
    return NLEEditorJniJNI.VecString_capacity(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecString_clear(swigCPtr, this);
  }

  /**
   * Zeroes the handle whether or not it was owned, so later delete() calls skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecString_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // A single modCount bump covers the whole half-open range removal.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecString_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

  private void doAdd(int index, String e) {
    NLEEditorJniJNI.VecString_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  public String get(int index) {
    return doGet(index);
  }

  public String remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Size stays the same, so set does not touch modCount.
   */
  public String set(int index, String e) {
    return doSet(index, e);
  }

  public boolean add(String e) {
    modCount++;
    doAdd(e);
    // Always true, per the List.add contract for a successful append.
    return true;
  }

  public void add(int index, String e) {
    modCount++;
    doAdd(index, e);
  }

  public VecString(String[] initialElements) {
    this();
    // Capacity is reserved once for all array elements before the loop; an empty array just
    // reserves 0.
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  public VecString(Iterable<String> initialElements) {
    this();
    for (String element : initialElements) {
      add(element);
    }
  }

  public VecString() {
    this(NLEEditorJniJNI.new_VecString__SWIG_0(), true);
  }

  public VecString(VecString other) {
    // A null other is passed as handle 0 through getCPtr.
    this(NLEEditorJniJNI.new_VecString__SWIG_1(VecString.getCPtr(other), other), true);
  }

  public VecString(int count, String value) {
    this(NLEEditorJniJNI.new_VecString__SWIG_2(count, value), true);
  }

}
