/*
 * Presents a native vector of NLETrackType values as a java.util.List. Elements cross the native
 * boundary as ints: a write sends swigValue() of the enum, and a read turns the returned int back
 * with NLETrackType.swigToEnum. The vector itself is kept by pointer and freed at most once, by
 * delete() or finalize(), only while this wrapper owns it. Adds and removes bump AbstractList's
 * modCount; set leaves it alone.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLETrackType extends AbstractList<NLETrackType> implements RandomAccess {
    /**
     * Address of the native vector; it is 0 after delete() or when the wrapper was built from a
     * null handle.
     */
    private transient long swigCPtr;
    /**
     * Decides whether delete() frees the native vector or only forgets the pointer.
     */
    protected transient boolean swigCMemOwn;

    protected VecNLETrackType(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null list, so callers can pass null without a NullPointerException here.
     */
    protected static long getCPtr(VecNLETrackType obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * The call is synchronized, so an explicit delete() and the finalizer cannot both reach the
     * native free; a repeat call finds the pointer at 0 and returns.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // Ownership is dropped before the native free, so even if that call throws, no
                // later delete() frees the vector again.
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecNLETrackType(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    private void doAdd(NLETrackType x) {
        // Only the enum's int value is stored, so a null element throws NullPointerException
        // before anything reaches native code.
        NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_0(this.swigCPtr, this, x.swigValue());
    }

    private NLETrackType doGet(int index) {
        // The native int is mapped back to an enum constant, so get returns constants rather than
        // new wrapper objects.
        return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doGet(this.swigCPtr, this, index));
    }

    private NLETrackType doRemove(int index) {
        return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doRemove(this.swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLETrackType_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private NLETrackType doSet(int index, NLETrackType e) {
        // Returns the previous element, converted from its int the same way as get.
        return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doSet(this.swigCPtr, this, index, e.swigValue()));
    }

    private int doSize() {
        return NLEEditorJniJNI.VecNLETrackType_doSize(this.swigCPtr, this);
    }

    public VecNLETrackType() {
        this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_0(), true);
    }

    public VecNLETrackType(VecNLETrackType other) {
        this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_1(getCPtr(other), other), true);
    }

    public VecNLETrackType(int count, NLETrackType value) {
        // A null value throws NullPointerException at swigValue() before the native vector is
        // made.
        this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_2(count, value.swigValue()), true);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecNLETrackType_capacity(this.swigCPtr, this);
    }

    public void clear() {
        NLEEditorJniJNI.VecNLETrackType_clear(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLETrackType_isEmpty(this.swigCPtr, this);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        // Counts as a structural change, so open iterators over this list can detect it.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecNLETrackType_reserve(this.swigCPtr, this, n);
    }

    public int size() {
        return this.doSize();
    }

    private void doAdd(int index, NLETrackType x) {
        NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_1(this.swigCPtr, this, index, x.swigValue());
    }

    /**
     * The index is not checked here; bounds handling is left to native code.
     */
    public NLETrackType get(int index) {
        return this.doGet(index);
    }

    public NLETrackType remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public NLETrackType set(int index, NLETrackType e) {
        // Replacing an element leaves the size as it was, so modCount is not bumped.
        return this.doSet(index, e);
    }

    public boolean add(NLETrackType e) {
        ++this.modCount;
        this.doAdd(e);
        return true;
    }

    public VecNLETrackType(final NLETrackType[] collection) {
        this();
        // Capacity for all array elements is requested first; a null array fails at
        // collection.length with NullPointerException.
        this.reserve((long)collection.length);
        NLETrackType[] items = collection;
        int length = collection.length;

        for(int i = 0; i < length; ++i) {
            NLETrackType e = items[i];
            this.add(e);
        }

    }

    public void add(int index, NLETrackType e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public VecNLETrackType(final Iterable<NLETrackType> collection) {
        this();

        NLETrackType e;
        // The add sits in the loop's update clause, so each value is appended right after next()
        // reads it; with no known size, nothing is reserved.
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); this.add(e)) {
            e = (NLETrackType)iterator.next();
        }

    }
}
