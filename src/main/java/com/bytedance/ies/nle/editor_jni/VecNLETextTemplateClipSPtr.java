/*
 * Gives Java a List view of a native vector of NLETextTemplateClip handles, with no elements
 * stored in Java. add, set and the constructors hand over each clip's native address, and get, set
 * and remove return new wrappers around the addresses handed back. The pair swigCPtr and
 * swigCMemOwn is the only instance state. delete frees the vector a single time when it is owned
 * and then zeroes the address.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List backed by a native vector.
 */
public class VecNLETextTemplateClipSPtr extends AbstractList<NLETextTemplateClip> implements RandomAccess {
  /**
   * Handle passed as the first argument to each native vector call.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag; delete clears it before freeing so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected VecNLETextTemplateClipSPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VecNLETextTemplateClipSPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this returns, swigCPtr is 0 whether or not the vector was owned, and repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VecNLETextTemplateClipSPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long capacity() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_reserve(swigCPtr, this, n);
  }

  public VecNLETextTemplateClipSPtr() {
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_0(), true);
  }

  public VecNLETextTemplateClipSPtr(VecNLETextTemplateClipSPtr other) {
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_1(VecNLETextTemplateClipSPtr.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_clear(swigCPtr, this);
  }

  /**
   * For an array of two clips, reserve(2) runs first and then two appends follow, so the native
   * storage is sized once.
   */
  public VecNLETextTemplateClipSPtr(NLETextTemplateClip[] initialElements) {
    this();
    reserve(initialElements.length);

    for (NLETextTemplateClip element : initialElements) {
      add(element);
    }
  }

  /**
   * Appends in the Iterable's own order and does not reserve, since the count is unknown until
   * iteration ends.
   */
  public VecNLETextTemplateClipSPtr(Iterable<NLETextTemplateClip> initialElements) {
    this();
    for (NLETextTemplateClip element : initialElements) {
      add(element);
    }
  }

  public NLETextTemplateClip get(int index) {
    return doGet(index);
  }

  public NLETextTemplateClip set(int index, NLETextTemplateClip e) {
    return doSet(index, e);
  }

  /**
   * Counts as a structural change before appending natively, then returns true as the List
   * contract expects.
   */
  public boolean add(NLETextTemplateClip e) {
    modCount++;
    doAdd(e);
    return true;
  }

  /**
   * Bumps modCount like the append form does, then inserts at index on the native side.
   */
  public void add(int index, NLETextTemplateClip e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * The removed clip comes back in a new wrapper, or as null if native code returns a 0 handle.
   */
  public NLETextTemplateClip remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * A sub-list clear such as subList(0, 2).clear() lands here and removes indices 0 and 1 in one
   * native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * Creates an owned vector from a count and one clip, passing the clip as its handle and as an
   * object.
   */
  public VecNLETextTemplateClipSPtr(int size, NLETextTemplateClip initialElement) {
    this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_2(size, NLETextTemplateClip.getCPtr(initialElement), initialElement), true);
  }
  private int doSize() {
    return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSize(swigCPtr, this);
  }

  private void doAdd(NLETextTemplateClip e) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_0(swigCPtr, this, NLETextTemplateClip.getCPtr(e), e);
  }

  private void doAdd(int index, NLETextTemplateClip e) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_1(swigCPtr, this, index, NLETextTemplateClip.getCPtr(e), e);
  }

  /**
   * The returned wrapper is built with ownership true, so it handles its own native release and
   * does not depend on this list.
   */
  private NLETextTemplateClip doRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private NLETextTemplateClip doGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private NLETextTemplateClip doSet(int index, NLETextTemplateClip e) {
    long cPtr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSet(swigCPtr, this, index, NLETextTemplateClip.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLETextTemplateClip(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
