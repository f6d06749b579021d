/*
 * Presents a native vector of NLEClipAlgorithmParam as a java.util List. AbstractList supplies
 * iteration, indexOf, equals and the rest on top of get and size. get, set, add, remove,
 * removeRange and size forward to private do* helpers, which call NLEMediaJniJNI with the native
 * address held in swigCPtr. Structural changes bump modCount so AbstractList iterators detect
 * them. Native memory is released through delete, explicitly or from finalize, and only while
 * swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEClipAlgorithmParam extends AbstractList<NLEClipAlgorithmParam> implements RandomAccess {
   /**
    * True when this wrapper is responsible for freeing the native vector; the public constructors
    * set it, and delete clears it before freeing so the free happens at most once.
    */
   protected transient boolean swigCMemOwn;
   /**
    * Native address of the vector, passed as the first argument to every native call; it is zero
    * after delete, and zero is also what getCPtr reports for a null wrapper.
    */
   private transient long swigCPtr;

   protected VecNLEClipAlgorithmParam(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void doAdd(NLEClipAlgorithmParam x) {
      // Both the element's address and the element itself are passed; holding the Java reference
      // keeps the element reachable during the call, so its finalizer cannot release the native
      // object underneath.
      NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_0(this.swigCPtr, this, NLEClipAlgorithmParam.getCPtr(x), x);
   }

   private NLEClipAlgorithmParam doGet(int index) {
      long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doGet(this.swigCPtr, this, index);
      // A zero address becomes null; otherwise a fresh wrapper marked as owning is built on every
      // call, so two get(0) calls return distinct Java objects rather than the same instance.
      return cPtr == 0L ? null : new NLEClipAlgorithmParam(cPtr, true);
   }

   private NLEClipAlgorithmParam doRemove(int index) {
      long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemove(this.swigCPtr, this, index);
      return cPtr == 0L ? null : new NLEClipAlgorithmParam(cPtr, true);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }

   private NLEClipAlgorithmParam doSet(int index, NLEClipAlgorithmParam e) {
      long cPtr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSet(this.swigCPtr, this, index, NLEClipAlgorithmParam.getCPtr(e), e);
      return cPtr == 0L ? null : new NLEClipAlgorithmParam(cPtr, true);
   }

   private int doSize() {
      return NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSize(this.swigCPtr, this);
   }

   protected static long getCPtr(VecNLEClipAlgorithmParam obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public long capacity() {
      return NLEMediaJniJNI.VecNLEClipAlgorithmParam_capacity(this.swigCPtr, this);
   }

   public void clear() {
      NLEMediaJniJNI.VecNLEClipAlgorithmParam_clear(this.swigCPtr, this);
   }

   /**
    * Synchronized so concurrent calls, or a call racing finalize, free the native vector once. The
    * owner flag is cleared before the native delete, and the address is zeroed even for non-owning
    * wrappers so later calls see 0.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEMediaJniJNI.delete_VecNLEClipAlgorithmParam(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   protected void finalize() {
      this.delete();
   }

   public boolean isEmpty() {
      return NLEMediaJniJNI.VecNLEClipAlgorithmParam_isEmpty(this.swigCPtr, this);
   }

   /**
    * Overrides AbstractList's element-by-element removal with one native range call; modCount is
    * bumped first so open iterators fail fast.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      ++this.modCount;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public void reserve(long n) {
      NLEMediaJniJNI.VecNLEClipAlgorithmParam_reserve(this.swigCPtr, this, n);
   }

   public int size() {
      return this.doSize();
   }

   private void doAdd(int index, NLEClipAlgorithmParam e) {
      NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_1(this.swigCPtr, this, index, NLEClipAlgorithmParam.getCPtr(e), e);
   }

   public NLEClipAlgorithmParam get(int index) {
      return this.doGet(index);
   }

   public NLEClipAlgorithmParam remove(int index) {
      ++this.modCount;
      return this.doRemove(index);
   }

   /**
    * Replacing an element is not a structural change, so modCount is left alone, matching
    * AbstractList's contract for set.
    */
   public NLEClipAlgorithmParam set(int index, NLEClipAlgorithmParam e) {
      return this.doSet(index, e);
   }

   public boolean add(NLEClipAlgorithmParam e) {
      ++this.modCount;
      this.doAdd(e);
      return true;
   }

   /**
    * Reserves room for every element up front, then appends them in array order; an empty array
    * just reserves zero, and a null array throws at the length read before anything is reserved or
    * added.
    */
   public VecNLEClipAlgorithmParam(NLEClipAlgorithmParam[] initialElements) {
      this();
      this.reserve((long)initialElements.length);
      NLEClipAlgorithmParam[] elements = initialElements;
      int length = initialElements.length;

      for(int i = 0; i < length; ++i) {
         NLEClipAlgorithmParam element = elements[i];
         this.add(element);
      }

   }

   public void add(int index, NLEClipAlgorithmParam e) {
      ++this.modCount;
      this.doAdd(index, e);
   }

   public VecNLEClipAlgorithmParam(Iterable<NLEClipAlgorithmParam> initialElements) {
      this();

      NLEClipAlgorithmParam element;
      // The add runs in the loop's update clause, after the body has fetched the element, so each
      // element is appended in iteration order.
      for(Iterator iterator = initialElements.iterator(); iterator.hasNext(); this.add(element)) {
         element = (NLEClipAlgorithmParam)iterator.next();
      }

   }

   public VecNLEClipAlgorithmParam() {
      this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_0(), true);
   }

   /**
    * Builds a new owning vector from the other vector's native address; a null argument is handed
    * over as address 0.
    */
   public VecNLEClipAlgorithmParam(VecNLEClipAlgorithmParam other) {
      this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_1(getCPtr(other), other), true);
   }

   public VecNLEClipAlgorithmParam(int count, NLEClipAlgorithmParam value) {
      this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_2(count, NLEClipAlgorithmParam.getCPtr(value), value), true);
   }
}
