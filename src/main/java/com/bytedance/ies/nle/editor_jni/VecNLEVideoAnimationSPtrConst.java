/*
 * Presents a native vector of NLEVideoAnimation handles as a java.util.List, the same way as
 * VecNLEVideoAnimationSPtr but over its own set of NLEEditorJniJNI entry points. Each call
 * forwards the vector's pointer and the element's pointer to native code. Reads give new owning
 * element wrappers, or null when the native side returns a 0 handle. The vector is freed once at
 * most, by delete() or finalize(), and only while this wrapper owns it. Structural changes bump
 * AbstractList's modCount for iterator checks.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtrConst extends AbstractList<NLEVideoAnimation> implements RandomAccess {
    /**
     * Pointer to the native vector; it is 0 once deleted.
     */
    private transient long swigCPtr;
    /**
     * Ownership flag read by delete(); every public constructor sets it to true.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts a native vector; cMemoryOwn decides whether delete() frees it.
     */
    protected VecNLEVideoAnimationSPtrConst(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null list instead of throwing.
     */
    protected static long getCPtr(VecNLEVideoAnimationSPtrConst obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Releases an owned vector when the garbage collector finalizes a wrapper that was never
     * deleted explicitly.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that the finalizer and an explicit call cannot both free the vector; after
     * the first call the pointer is 0 and repeats do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the native free, so a throwing free is never
                // attempted a second time.
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtrConst(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    private void doAdd(NLEVideoAnimation x) {
        // Passes the element wrapper with its pointer so it stays reachable while native code
        // runs.
        NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_0(this.swigCPtr, this, NLEVideoAnimation.getCPtr(x), x);
    }

    private NLEVideoAnimation doGet(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doGet(this.swigCPtr, this, index);
        // Each read makes a separate wrapper marked as owning its handle, so two reads of the same
        // index give two distinct objects.
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private NLEVideoAnimation doRemove(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemove(this.swigCPtr, this, index);
        // The removed element comes back wrapped as in get, or null for a 0 handle.
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private NLEVideoAnimation doSet(int index, NLEVideoAnimation e) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSet(this.swigCPtr, this, index, NLEVideoAnimation.getCPtr(e), e);
        // Returns the element that was replaced, wrapped the same way as get.
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSize(this.swigCPtr, this);
    }

    public VecNLEVideoAnimationSPtrConst() {
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_0(), true);
    }

    public VecNLEVideoAnimationSPtrConst(VecNLEVideoAnimationSPtrConst other) {
        // A null other reaches native code as pointer 0.
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_1(getCPtr(other), other), true);
    }

    public VecNLEVideoAnimationSPtrConst(int count, NLEVideoAnimation value) {
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_2(count, NLEVideoAnimation.getCPtr(value), value), true);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_capacity(this.swigCPtr, this);
    }

    public void clear() {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_clear(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_isEmpty(this.swigCPtr, this);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        // A structural change, so modCount goes up for AbstractList's iterators.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_reserve(this.swigCPtr, this, n);
    }

    public int size() {
        return this.doSize();
    }

    private void doAdd(int index, NLEVideoAnimation x) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_1(this.swigCPtr, this, index, NLEVideoAnimation.getCPtr(x), x);
    }

    /**
     * The index is passed on unchecked; bounds are left to native code.
     */
    public NLEVideoAnimation get(int index) {
        return this.doGet(index);
    }

    public NLEVideoAnimation remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public NLEVideoAnimation set(int index, NLEVideoAnimation e) {
        // The size does not change, so modCount is left alone.
        return this.doSet(index, e);
    }

    public boolean add(NLEVideoAnimation e) {
        ++this.modCount;
        this.doAdd(e);
        // Always true, as the Collection contract requires after an add.
        return true;
    }

    public VecNLEVideoAnimationSPtrConst(final NLEVideoAnimation[] collection) {
        this();
        // Capacity for every array element is reserved before the adds; a null array throws
        // NullPointerException at collection.length.
        this.reserve((long)collection.length);
        NLEVideoAnimation[] items = collection;
        int length = collection.length;

        for(int i = 0; i < length; ++i) {
            NLEVideoAnimation e = items[i];
            this.add(e);
        }

    }

    public void add(int index, NLEVideoAnimation e) {
        ++this.modCount;
        // Inserting at an index is structural, so it bumps modCount just as the append does.
        this.doAdd(index, e);
    }

    public VecNLEVideoAnimationSPtrConst(final Iterable<NLEVideoAnimation> collection) {
        this();

        NLEVideoAnimation e;
        // The loop's update clause appends e after next() reads it, keeping iteration order;
        // nothing is reserved because an Iterable gives no length.
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); this.add(e)) {
            e = (NLEVideoAnimation)iterator.next();
        }

    }
}
