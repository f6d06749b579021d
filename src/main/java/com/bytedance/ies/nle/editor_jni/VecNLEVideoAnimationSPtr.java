/*
 * Presents a native vector of NLEVideoAnimation handles as a java.util.List, keeping the elements
 * in native memory. The list calls forward this vector's pointer, and the element's pointer where
 * needed, to static NLEEditorJniJNI methods. get, remove and set return new NLEVideoAnimation
 * wrappers marked as owning their handle, or null for a 0 handle. The vector is freed only when
 * this wrapper owns it, at most once, through delete() or finalize(). add, remove and removeRange
 * bump AbstractList's modCount so iterators can detect changes.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtr extends AbstractList<NLEVideoAnimation> implements RandomAccess {
    /**
     * Native vector address, reset to 0 by delete().
     */
    private transient long swigCPtr;
    /**
     * True for every vector made by a public constructor; only then does delete() free native
     * memory.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native vector; with cMemoryOwn false, delete() only clears the pointer and
     * leaves the memory to its owner.
     */
    protected VecNLEVideoAnimationSPtr(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Maps a null list to 0 so callers need no null check of their own.
     */
    protected static long getCPtr(VecNLEVideoAnimationSPtr obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * A wrapper that is never deleted explicitly still releases an owned vector when the garbage
     * collector finalizes it.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * It is synchronized, and ownership is cleared before the free, so the vector is released at
     * most once even if delete() and finalize() race.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // Clearing the flag first means that if the free throws, a retry only zeroes the
                // pointer.
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtr(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    private void doAdd(NLEVideoAnimation x) {
        // The element wrapper is passed along with its pointer, so it stays reachable for the
        // duration of the native call.
        NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_0(this.swigCPtr, this, NLEVideoAnimation.getCPtr(x), x);
    }

    private NLEVideoAnimation doGet(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doGet(this.swigCPtr, this, index);
        // Each call builds a new wrapper, so list.get(0) == list.get(0) is false even for the same
        // slot.
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private NLEVideoAnimation doRemove(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemove(this.swigCPtr, this, index);
        // The removed element comes back as an owning wrapper, or null if the native side returned
        // a 0 handle.
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private NLEVideoAnimation doSet(int index, NLEVideoAnimation e) {
        long cPtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSet(this.swigCPtr, this, index, NLEVideoAnimation.getCPtr(e), e);
        return cPtr == 0L ? null : new NLEVideoAnimation(cPtr, true);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSize(this.swigCPtr, this);
    }

    public VecNLEVideoAnimationSPtr() {
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_0(), true);
    }

    public VecNLEVideoAnimationSPtr(VecNLEVideoAnimationSPtr other) {
        // A null other passes pointer 0 through getCPtr rather than failing on the Java side.
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_1(getCPtr(other), other), true);
    }

    public VecNLEVideoAnimationSPtr(int count, NLEVideoAnimation value) {
        this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_2(count, NLEVideoAnimation.getCPtr(value), value), true);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_capacity(this.swigCPtr, this);
    }

    public void clear() {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtr_clear(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_isEmpty(this.swigCPtr, this);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        // Bumping modCount marks a structural change for AbstractList's iterators.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtr_reserve(this.swigCPtr, this, n);
    }

    public int size() {
        return this.doSize();
    }

    private void doAdd(int index, NLEVideoAnimation x) {
        NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_1(this.swigCPtr, this, index, NLEVideoAnimation.getCPtr(x), x);
    }

    /**
     * No index validation happens here; out-of-range handling is left to native code.
     */
    public NLEVideoAnimation get(int index) {
        return this.doGet(index);
    }

    public NLEVideoAnimation remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public NLEVideoAnimation set(int index, NLEVideoAnimation e) {
        // A replacement is not structural, so modCount stays as it was.
        return this.doSet(index, e);
    }

    public boolean add(NLEVideoAnimation e) {
        ++this.modCount;
        this.doAdd(e);
        // Returns true every time, matching the Collection contract for an added element.
        return true;
    }

    public VecNLEVideoAnimationSPtr(final NLEVideoAnimation[] collection) {
        this();
        // Reserves for the full array length before adding; a null array throws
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
        this.doAdd(index, e);
    }

    public VecNLEVideoAnimationSPtr(final Iterable<NLEVideoAnimation> collection) {
        this();

        NLEVideoAnimation e;
        // The add runs as the loop's update step, after next() has filled e, so elements keep
        // iteration order; no reserve is made because the size is unknown.
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); this.add(e)) {
            e = (NLEVideoAnimation)iterator.next();
        }

    }
}
