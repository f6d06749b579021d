/*
 * Presents a native vector of NLETrackSlot handles as a java.util.List, so callers can index, add
 * and remove elements while the storage stays in native memory. Each list operation passes this
 * vector's pointer, and the element's pointer where there is one, to a static NLEEditorJniJNI
 * method. Elements read back come as new NLETrackSlot wrappers marked as owning their handle, not
 * as cached objects. The native vector is released at most once, either by an explicit delete() or
 * by finalize(), and only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtrConst extends AbstractList<NLETrackSlot> implements RandomAccess {
    /**
     * Address of the native vector; it is 0 for a wrapper built around a null handle and after
     * delete() has run.
     */
    private transient long swigCPtr;
    /**
     * When true, delete() frees the native vector; every public constructor sets it to true.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native vector; cMemoryOwn decides whether this wrapper frees it later.
     */
    protected VecNLETrackSlotSPtrConst(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null-safe lookup: a null list maps to pointer 0 instead of throwing.
     */
    protected static long getCPtr(VecNLETrackSlotSPtrConst obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * The method is synchronized and clears the flag before freeing, so a finalizer and an
     * explicit call cannot both release the vector; once the pointer is 0, later calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // The flag is cleared first, so if the native delete throws, a later delete() sees
                // false and only resets the pointer.
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecNLETrackSlotSPtrConst(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    private void doAdd(NLETrackSlot x) {
        // The wrapper object is passed beside its pointer so it stays reachable for the length of
        // the native call.
        NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_0(this.swigCPtr, this, NLETrackSlot.getCPtr(x), x);
    }

    private NLETrackSlot doGet(int index) {
        long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doGet(this.swigCPtr, this, index);
        // A 0 handle becomes null; otherwise a fresh wrapper is made, so calling get(2) twice
        // gives two distinct objects.
        return cPtr == 0L ? null : new NLETrackSlot(cPtr, true);
    }

    private NLETrackSlot doRemove(int index) {
        long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemove(this.swigCPtr, this, index);
        return cPtr == 0L ? null : new NLETrackSlot(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private NLETrackSlot doSet(int index, NLETrackSlot e) {
        long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSet(this.swigCPtr, this, index, NLETrackSlot.getCPtr(e), e);
        return cPtr == 0L ? null : new NLETrackSlot(cPtr, true);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSize(this.swigCPtr, this);
    }

    public VecNLETrackSlotSPtrConst() {
        this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_0(), true);
    }

    public VecNLETrackSlotSPtrConst(VecNLETrackSlotSPtrConst other) {
        this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_1(getCPtr(other), other), true);
    }

    public VecNLETrackSlotSPtrConst(int count, NLETrackSlot value) {
        this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_2(count, NLETrackSlot.getCPtr(value), value), true);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_capacity(this.swigCPtr, this);
    }

    public void clear() {
        NLEEditorJniJNI.VecNLETrackSlotSPtrConst_clear(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_isEmpty(this.swigCPtr, this);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        // A structural change bumps modCount, so AbstractList iterators can report the list
        // changed under them.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecNLETrackSlotSPtrConst_reserve(this.swigCPtr, this, n);
    }

    public int size() {
        return this.doSize();
    }

    private void doAdd(int index, NLETrackSlot x) {
        NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_1(this.swigCPtr, this, index, NLETrackSlot.getCPtr(x), x);
    }

    /**
     * No bounds check happens on the Java side; the index goes to native code unchanged.
     */
    public NLETrackSlot get(int index) {
        return this.doGet(index);
    }

    public NLETrackSlot remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public NLETrackSlot set(int index, NLETrackSlot e) {
        // set keeps the size unchanged, so modCount is not bumped.
        return this.doSet(index, e);
    }

    public boolean add(NLETrackSlot e) {
        ++this.modCount;
        this.doAdd(e);
        // Always true, as the Collection contract requires when the element was added.
        return true;
    }

    public VecNLETrackSlotSPtrConst(final NLETrackSlot[] collection) {
        this();
        // Room for every array element is reserved before the adds; a null array throws
        // NullPointerException here, at collection.length.
        this.reserve((long)collection.length);
        NLETrackSlot[] items = collection;
        int length = collection.length;

        for(int i = 0; i < length; ++i) {
            NLETrackSlot e = items[i];
            this.add(e);
        }

    }

    public void add(int index, NLETrackSlot e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public VecNLETrackSlotSPtrConst(final Iterable<NLETrackSlot> collection) {
        this();

        NLETrackSlot e;
        // The for-loop's update clause does the add, so each element is appended after the body
        // reads it, in iteration order; nothing is reserved because an Iterable gives no size.
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); this.add(e)) {
            e = (NLETrackSlot)iterator.next();
        }

    }
}
