/*
 * Wraps a native vector of NLECommit behind vector-style methods rather than the List interface.
 * Indexed access goes through getitem, setitem and delitem, slices through getslice, setslice and
 * delslice, and both ends through front, back, push and pop. Each method forwards the native
 * address in swigCPtr to NLEEditorJniJNI, and sizes come back as long. Native memory is freed by
 * delete, called directly or from finalize, only while swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtr {
   /**
    * Ownership flag: set by the public constructors and by getslice, and cleared in delete before
    * the native free.
    */
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected VecNLECommitSPtr(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VecNLECommitSPtr obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void assign(long n, NLECommit val) {
      NLEEditorJniJNI.VecNLECommitSPtr_assign(this.swigCPtr, this, n, NLECommit.getCPtr(val), val);
   }

   public NLECommit back() {
      // front, back and getitem all turn a zero address into null and otherwise build a new owning
      // NLECommit wrapper on each call.
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_back(this.swigCPtr, this);
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public void clear() {
      NLEEditorJniJNI.VecNLECommitSPtr_clear(this.swigCPtr, this);
   }

   /**
    * The owner flag is dropped before the native free, so a repeated or concurrent call, including
    * one from finalize, cannot free twice; the address is zeroed in every case.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VecNLECommitSPtr(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void delitem(int index) {
      NLEEditorJniJNI.VecNLECommitSPtr_delitem(this.swigCPtr, this, index);
   }

   public void delslice(int start, int stop) {
      NLEEditorJniJNI.VecNLECommitSPtr_delslice(this.swigCPtr, this, start, stop);
   }

   public boolean empty() {
      return NLEEditorJniJNI.VecNLECommitSPtr_empty(this.swigCPtr, this);
   }

   protected void finalize() {
      this.delete();
   }

   public NLECommit front() {
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_front(this.swigCPtr, this);
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public NLECommit getitem(int index) {
      long cPtr = NLEEditorJniJNI.VecNLECommitSPtr_getitem(this.swigCPtr, this, index);
      return cPtr == 0L ? null : new NLECommit(cPtr, true);
   }

   public VecNLECommitSPtr getslice(int start, int stop) {
      // The returned wrapper is marked as owning the native address it receives, so deleting or
      // collecting it frees that address whether or not this vector is still alive.
      return new VecNLECommitSPtr(NLEEditorJniJNI.VecNLECommitSPtr_getslice(this.swigCPtr, this, start, stop), true);
   }

   public long max_size() {
      return NLEEditorJniJNI.VecNLECommitSPtr_max_size(this.swigCPtr, this);
   }

   public void pop_back() {
      NLEEditorJniJNI.VecNLECommitSPtr_pop_back(this.swigCPtr, this);
   }

   public void pop_front() {
      NLEEditorJniJNI.VecNLECommitSPtr_pop_front(this.swigCPtr, this);
   }

   public void push_back(NLECommit x) {
      NLEEditorJniJNI.VecNLECommitSPtr_push_back(this.swigCPtr, this, NLECommit.getCPtr(x), x);
   }

   public void push_front(NLECommit x) {
      NLEEditorJniJNI.VecNLECommitSPtr_push_front(this.swigCPtr, this, NLECommit.getCPtr(x), x);
   }

   /**
    * The two resize overloads reach different native entry points: this one passes a fill value's
    * address (0 for null), and the single-argument form passes none.
    */
   public void resize(long newsize, NLECommit c) {
      NLEEditorJniJNI.VecNLECommitSPtr_resize__SWIG_0(this.swigCPtr, this, newsize, NLECommit.getCPtr(c), c);
   }

   public void setitem(int index, NLECommit arg1) {
      NLEEditorJniJNI.VecNLECommitSPtr_setitem(this.swigCPtr, this, index, NLECommit.getCPtr(arg1), arg1);
   }

   public void setslice(int arg0, int arg1, VecNLECommitSPtr arg2) {
      // The third argument is passed as address plus wrapper, so it stays reachable during the
      // call; a null wrapper becomes address 0.
      NLEEditorJniJNI.VecNLECommitSPtr_setslice(this.swigCPtr, this, arg0, arg1, getCPtr(arg2), arg2);
   }

   public long size() {
      return NLEEditorJniJNI.VecNLECommitSPtr_size(this.swigCPtr, this);
   }

   public void swap(VecNLECommitSPtr v) {
      NLEEditorJniJNI.VecNLECommitSPtr_swap(this.swigCPtr, this, getCPtr(v), v);
   }

   public void resize(long newsize) {
      NLEEditorJniJNI.VecNLECommitSPtr_resize__SWIG_1(this.swigCPtr, this, newsize);
   }

   public VecNLECommitSPtr() {
      this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_0(), true);
   }

   /**
    * count is a long here, unlike the int count taken by the List-based vector wrappers.
    */
   public VecNLECommitSPtr(long count, NLECommit value) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_1(count, NLECommit.getCPtr(value), value), true);
   }

   /**
    * The single long is handed to the native constructor unchanged, and the resulting vector is
    * owned by this wrapper.
    */
   public VecNLECommitSPtr(long arg0) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_2(arg0), true);
   }

   public VecNLECommitSPtr(VecNLECommitSPtr arg0) {
      this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_3(getCPtr(arg0), arg0), true);
   }
}
