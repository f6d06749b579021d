/*
 * Exposes a native vector of NLEFilter as a java.util List backed by NLEEditorJniJNI. The List
 * methods delegate to private do* helpers that pass the native address in swigCPtr, and
 * AbstractList builds iteration, search and equality on top of get and size. add, remove and
 * removeRange bump modCount before the native call so AbstractList iterators can detect the
 * change. The vector is freed by delete, explicitly or from finalize, only if swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEFilterSPtr extends AbstractList<NLEFilter> implements RandomAccess {
   /**
    * Marks whether delete should free the native vector; the no-argument, copy and count
    * constructors pass true.
    */
   protected transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected VecNLEFilterSPtr(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void doAdd(NLEFilter x) {
      NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_0(this.swigCPtr, this, NLEFilter.getCPtr(x), x);
   }

   private NLEFilter doGet(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doGet(this.swigCPtr, this, index);
      // Each fetch builds a new owning NLEFilter wrapper, or returns null for a zero address, so
      // fetched elements are not identical objects even at the same index.
      return cPtr == 0L ? null : new NLEFilter(cPtr, true);
   }

   private NLEFilter doRemove(int index) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doRemove(this.swigCPtr, this, index);
      return cPtr == 0L ? null : new NLEFilter(cPtr, true);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VecNLEFilterSPtr_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }

   private NLEFilter doSet(int index, NLEFilter e) {
      long cPtr = NLEEditorJniJNI.VecNLEFilterSPtr_doSet(this.swigCPtr, this, index, NLEFilter.getCPtr(e), e);
      return cPtr == 0L ? null : new NLEFilter(cPtr, true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VecNLEFilterSPtr_doSize(this.swigCPtr, this);
   }

   protected static long getCPtr(VecNLEFilterSPtr obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public long capacity() {
      return NLEEditorJniJNI.VecNLEFilterSPtr_capacity(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VecNLEFilterSPtr_clear(this.swigCPtr, this);
   }

   /**
    * The flag is cleared before the native delete and the address is zeroed after it, so a second
    * call, or finalize after an explicit delete, does nothing.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VecNLEFilterSPtr(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   protected void finalize() {
      this.delete();
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VecNLEFilterSPtr_isEmpty(this.swigCPtr, this);
   }

   /**
    * One native call removes the whole range instead of AbstractList's repeated removes; modCount
    * goes up first.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      ++this.modCount;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public void reserve(long n) {
      NLEEditorJniJNI.VecNLEFilterSPtr_reserve(this.swigCPtr, this, n);
   }

   /**
    * Reports an int from doSize, whereas capacity is reported as a long.
    */
   public int size() {
      return this.doSize();
   }

   private void doAdd(int index, NLEFilter e) {
      NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_1(this.swigCPtr, this, index, NLEFilter.getCPtr(e), e);
   }

   public NLEFilter get(int index) {
      return this.doGet(index);
   }

   /**
    * Returns the removed element as a new owning wrapper, or null if the native side returns
    * address 0.
    */
   public NLEFilter remove(int index) {
      ++this.modCount;
      return this.doRemove(index);
   }

   public NLEFilter set(int index, NLEFilter e) {
      return this.doSet(index, e);
   }

   public boolean add(NLEFilter e) {
      ++this.modCount;
      this.doAdd(e);
      return true;
   }

   /**
    * Reserves the array length before appending the elements one by one in order; an empty array
    * adds nothing, and a null array throws before anything is reserved or added.
    */
   public VecNLEFilterSPtr(NLEFilter[] initialElements) {
      this();
      this.reserve((long)initialElements.length);
      NLEFilter[] elements = initialElements;
      int length = initialElements.length;

      for(int i = 0; i < length; ++i) {
         NLEFilter element = elements[i];
         this.add(element);
      }

   }

   public void add(int index, NLEFilter e) {
      ++this.modCount;
      this.doAdd(index, e);
   }

   public VecNLEFilterSPtr(Iterable<NLEFilter> initialElements) {
      this();

      NLEFilter element;
      // The element is fetched in the loop body and appended in the update clause, preserving
      // iteration order.
      for(Iterator iterator = initialElements.iterator(); iterator.hasNext(); this.add(element)) {
         element = (NLEFilter)iterator.next();
      }

   }

   public VecNLEFilterSPtr() {
      this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_0(), true);
   }

   public VecNLEFilterSPtr(VecNLEFilterSPtr other) {
      this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_1(getCPtr(other), other), true);
   }

   /**
    * Passes count and value's address (0 for null) to the native constructor; the resulting vector
    * is owned by this wrapper.
    */
   public VecNLEFilterSPtr(int count, NLEFilter value) {
      this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_2(count, NLEFilter.getCPtr(value), value), true);
   }
}
