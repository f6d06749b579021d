/*
 * Wraps a second native vector type holding NLECommit, with the same vector-style surface as
 * VecNLECommitSPtr. Its index, slice and front/back methods each forward swigCPtr to their own
 * VecNLECommitSPtrConst_ entry points in NLEEditorJniJNI. Because swap, setslice and the copy
 * constructor accept only this class, its handles cannot be mixed with VecNLECommitSPtr ones.
 * Lifetime works the same way: delete, called directly or from finalize, frees the native vector
 * only while swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtrConst {
   /**
    * Set by the public constructors and by getslice; only an owning wrapper frees the native
    * vector in delete.
    */
   protected transient boolean swigCMemOwn;
   /**
    * Zero once delete has run, which is also how getCPtr reports a null wrapper.
    */
   private transient long swigCPtr;

   protected VecNLECommitSPtrConst(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VecNLECommitSPtrConst obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void assign(long n, NLECommit val) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_assign(this.swigCPtr, this, n, NLECommit.getCPtr(val), val);
   }

   public NLECommit back() {
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_back(this.swigCPtr, this);
      // A zero address maps to null; any other address is wrapped in a new owning NLECommit each
      // time.
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public void clear() {
      NLEEditorJniJNI.VecNLECommitSPtrConst_clear(this.swigCPtr, this);
   }

   /**
    * Clearing the flag before the native free and zeroing the address afterwards make repeated
    * calls no-ops; synchronized keeps finalize and explicit calls from interleaving.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VecNLECommitSPtrConst(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void delitem(int index) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_delitem(this.swigCPtr, this, index);
   }

   public void delslice(int start, int stop) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_delslice(this.swigCPtr, this, start, stop);
   }

   public boolean empty() {
      return NLEEditorJniJNI.VecNLECommitSPtrConst_empty(this.swigCPtr, this);
   }

   protected void finalize() {
      this.delete();
   }

   public NLECommit front() {
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_front(this.swigCPtr, this);
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public NLECommit getitem(int index) {
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtrConst_getitem(this.swigCPtr, this, index);
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public VecNLECommitSPtrConst getslice(int start, int stop) {
      // The new wrapper is marked as owning what the native getslice returns, so freeing it is
      // independent of this vector's delete.
      return new VecNLECommitSPtrConst(NLEEditorJniJNI.VecNLECommitSPtrConst_getslice(this.swigCPtr, this, start, stop), true);
   }

   public long max_size() {
      return NLEEditorJniJNI.VecNLECommitSPtrConst_max_size(this.swigCPtr, this);
   }

   public void pop_back() {
      NLEEditorJniJNI.VecNLECommitSPtrConst_pop_back(this.swigCPtr, this);
   }

   public void pop_front() {
      NLEEditorJniJNI.VecNLECommitSPtrConst_pop_front(this.swigCPtr, this);
   }

   public void push_back(NLECommit x) {
      // The element wrapper travels with its address so it stays reachable, and its finalizer
      // cannot run, until the native call returns.
      NLEEditorJniJNI.VecNLECommitSPtrConst_push_back(this.swigCPtr, this, NLECommit.getCPtr(x), x);
   }

   public void push_front(NLECommit x) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_push_front(this.swigCPtr, this, NLECommit.getCPtr(x), x);
   }

   public void resize(long newsize, NLECommit c) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_resize__SWIG_0(this.swigCPtr, this, newsize, NLECommit.getCPtr(c), c);
   }

   public void setitem(int index, NLECommit arg1) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_setitem(this.swigCPtr, this, index, NLECommit.getCPtr(arg1), arg1);
   }

   public void setslice(int arg0, int arg1, VecNLECommitSPtrConst arg2) {
      // arg0 and arg1 are forwarded as given; a null arg2 is sent as address 0.
      NLEEditorJniJNI.VecNLECommitSPtrConst_setslice(this.swigCPtr, this, arg0, arg1, getCPtr(arg2), arg2);
   }

   public long size() {
      // Returned as long, not int, since this class does not implement List.
      return NLEEditorJniJNI.VecNLECommitSPtrConst_size(this.swigCPtr, this);
   }

   public void swap(VecNLECommitSPtrConst v) {
      NLEEditorJniJNI.VecNLECommitSPtrConst_swap(this.swigCPtr, this, getCPtr(v), v);
   }

   public void resize(long newsize) {
      // Unlike resize(long, NLECommit), no fill value is passed to the native side.
      NLEEditorJniJNI.VecNLECommitSPtrConst_resize__SWIG_1(this.swigCPtr, this, newsize);
   }

   public VecNLECommitSPtrConst() {
      this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_0(), true);
   }

   public VecNLECommitSPtrConst(long count, NLECommit value) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_1(count, NLECommit.getCPtr(value), value), true);
   }

   public VecNLECommitSPtrConst(long arg0) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_2(arg0), true);
   }

   /**
    * The other vector's address, or 0 for null, goes to the native constructor, and the result is
    * owned by this wrapper.
    */
   public VecNLECommitSPtrConst(VecNLECommitSPtrConst arg0) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_3(getCPtr(arg0), arg0), true);
   }
}
