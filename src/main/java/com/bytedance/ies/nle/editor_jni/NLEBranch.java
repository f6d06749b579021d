/*
 * Wraps a native commit history reached through NLEEditorJniJNI, with methods to read the head and
 * its neighbours, reset or jump to other commits, and trim or clear the history. Each method that
 * returns one commit turns a zero native pointer into null and otherwise wraps it in a new owning
 * NLECommit. getCommits returns a vector this wrapper does not own. delete, also run from
 * finalize, frees the native branch only while swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEBranch {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected NLEBranch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLEBranch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes repeated calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLEBranch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the listener's native pointer, or 0 for null, to native code.
   */
  public void setListener(NLEBranchListener listener) {
    NLEEditorJniJNI.NLEBranch_setListener(swigCPtr, this, NLEBranchListener.getCPtr(listener), listener);
  }

  public void trim(long size, long minCommitSize) {
    NLEEditorJniJNI.NLEBranch_trim(swigCPtr, this, size, minCommitSize);
  }

  public boolean trimRange(String redo, String undo) {
    return NLEEditorJniJNI.NLEBranch_trimRange(swigCPtr, this, redo, undo);
  }

  public NLECommit getHead() {
    long cPtr = NLEEditorJniJNI.NLEBranch_getHead(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit getHeadPrev() {
    long cPtr = NLEEditorJniJNI.NLEBranch_getHeadPrev(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit getHeadNext() {
    long cPtr = NLEEditorJniJNI.NLEBranch_getHeadNext(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  /**
   * The vector wrapper is built with ownership false, so deleting it never frees native memory.
   */
  public VecNLECommitSPtr getCommits() {
    return new VecNLECommitSPtr(NLEEditorJniJNI.NLEBranch_getCommits(swigCPtr, this), false);
  }

  /**
   * The overloads with and without N call separate native entry points, and a zero result comes
   * back as null.
   */
  public NLECommit resetToPrev(int N) {
    long cPtr = NLEEditorJniJNI.NLEBranch_resetToPrev__SWIG_0(swigCPtr, this, N);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit resetToPrev() {
    long cPtr = NLEEditorJniJNI.NLEBranch_resetToPrev__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit resetToNext(int N) {
    long cPtr = NLEEditorJniJNI.NLEBranch_resetToNext__SWIG_0(swigCPtr, this, N);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit resetToNext() {
    long cPtr = NLEEditorJniJNI.NLEBranch_resetToNext__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  public NLECommit goTo(String name) {
    long cPtr = NLEEditorJniJNI.NLEBranch_goTo(swigCPtr, this, name);
    return (cPtr == 0) ? null : new NLECommit(cPtr, true);
  }

  /**
   * Passes the caller's vector by its native pointer, so native code works on that same vector.
   */
  public void collectResources(VecNLEResourceNodeSPtr vecNLEResoureNodeSPtr) {
    NLEEditorJniJNI.NLEBranch_collectResources(swigCPtr, this, VecNLEResourceNodeSPtr.getCPtr(vecNLEResoureNodeSPtr), vecNLEResoureNodeSPtr);
  }

  public void clear() {
    NLEEditorJniJNI.NLEBranch_clear(swigCPtr, this);
  }

  public void addCommit(NLECommit commit) {
    NLEEditorJniJNI.NLEBranch_addCommit(swigCPtr, this, NLECommit.getCPtr(commit), commit);
  }

  public NLEBranch() {
    this(NLEEditorJniJNI.new_NLEBranch(), true);
  }

  public final static long MAX_COMMIT_COUNT = 50;
}
