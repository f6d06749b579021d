/*
 * Presents a string-to-string map kept behind a long handle as a java.util.Map, forwarding every
 * operation to NLEEditorJniJNI. Lookups, updates and removals go through the nested Iterator: find
 * locates a key, isNot against end() tells whether it was found, and getValue, setValue or
 * removeUnchecked then acts on that slot. entrySet walks from begin() to end() and wraps each
 * position in an Entry that reads and writes through its own iterator. The handle is freed by
 * delete, called directly or from finalize, and only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UnorderedMapStrStr extends AbstractMap<String,String> {
  /**
   * Handle passed to every NLEEditorJniJNI call; delete sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the handle; delete clears it before the free call, so a second
   * delete skips the free.
   */
  protected transient boolean swigCMemOwn;

  protected UnorderedMapStrStr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UnorderedMapStrStr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both free the handle; the handle is
   * zeroed whether or not it was owned, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_UnorderedMapStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private boolean containsImpl(String key) {
    return NLEEditorJniJNI.UnorderedMapStrStr_containsImpl(swigCPtr, this, key);
  }

  private Iterator begin() {
    // Each call creates a new owning Iterator, so every returned iterator frees its own handle
    // when deleted or finalized.
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_end(swigCPtr, this), true);
  }

  private void putUnchecked(String key, String value) {
    NLEEditorJniJNI.UnorderedMapStrStr_putUnchecked(swigCPtr, this, key, value);
  }

  /**
   * Expects itr to point at an existing entry; remove calls it only after find has matched the
   * key.
   */
  private void removeUnchecked(Iterator itr) {
    NLEEditorJniJNI.UnorderedMapStrStr_removeUnchecked(swigCPtr, this, Iterator.getCPtr(itr), itr);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.UnorderedMapStrStr_clear(swigCPtr, this);
  }

  @Override
  public boolean containsKey(Object key) {
    // A non-String key cannot be in this map, so the answer is false and no native call is made.
    if (!(key instanceof String)) {
      return false;
    }
    return containsImpl((String) key);
  }

  private int sizeImpl() {
    return NLEEditorJniJNI.UnorderedMapStrStr_sizeImpl(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_find(swigCPtr, this, key), true);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.UnorderedMapStrStr_isEmpty(swigCPtr, this);
  }

  @Override
  public Set<Entry<String, String>> entrySet() {
    // The set is a snapshot of positions taken when entrySet is called, so entries added later are
    // not in it; each Entry still reads the current value through its iterator.
    Set<Entry<String, String>> set = new HashSet<Entry<String, String>>();
    Iterator itr = begin();
    Iterator itrEnd = end();
    while (itr.isNot(itrEnd)) {
      Entry<String, String> entry = new Entry<String, String>() {
        private Iterator itr;

        // Returning this lets the anonymous Entry be created and bound to its iterator in one
        // expression.
        private Entry<String, String> init(Iterator itr) {
          this.itr = itr;
          return this;
        }

        @Override
        public String getKey() {
          String key = itr.getKey();
          return key;
        }

        @Override
        public String getValue() {
          String value = itr.getValue();
          return value;
        }

        @Override
        public String setValue(String value) {
          String oldValue = itr.getValue();
          itr.setValue(value);
          return oldValue;
        }
      }.init(itr);

      set.add(entry);
      // Advances by replacing itr with a new iterator, so the entry just added keeps the old
      // position for itself.
      itr = itr.getNextUnchecked();
    }
    return set;
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  @Override
  public String get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    Iterator itr = find((String) key);
    // An iterator equal to end() means the key is absent, and the result is then null.
    if (itr.isNot(end())) {
      return itr.getValue();
    }
    return null;
  }

  @Override
  public String put(String key, String value) {
    // Example: put("a", "2") when "a" maps to "1" overwrites through the found iterator and
    // returns "1"; if "a" is absent, putUnchecked inserts it and null is returned.
    Iterator itr = find(key);
    if (itr.isNot(end())) {
      String oldValue = itr.getValue();
      itr.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  @Override
  public String remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    Iterator itr = find((String) key);
    if (itr.isNot(end())) {
      // The value is read before removeUnchecked so it can still be returned after the entry is
      // gone.
      String oldValue = itr.getValue();
      removeUnchecked(itr);
      return oldValue;
    }
    return null;
  }

  public UnorderedMapStrStr() {
    // Starts as an empty map that this wrapper owns, so delete frees it.
    this(NLEEditorJniJNI.new_UnorderedMapStrStr__SWIG_0(), true);
  }

  public UnorderedMapStrStr(UnorderedMapStrStr other) {
    // Builds a new owned map from other's handle; getCPtr turns a null other into handle 0.
    this(NLEEditorJniJNI.new_UnorderedMapStrStr__SWIG_1(UnorderedMapStrStr.getCPtr(other), other), true);
  }

    /**
     * A position in the map behind its own long handle, with the same ownership and delete rules
     * as the outer class; all of its accessors are private, so only the enclosing map uses them.
     */
    protected static class Iterator {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Iterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(Iterator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      @SuppressWarnings("deprecation")
      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            NLEEditorJniJNI.delete_UnorderedMapStrStr_Iterator(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      private Iterator getNextUnchecked() {
        // Returns a new owning iterator for the next position and leaves this one unchanged.
        return new Iterator(NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getNextUnchecked(swigCPtr, this), true);
      }

      private String getKey() {
        return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getKey(swigCPtr, this);
      }

      private String getValue() {
        return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_getValue(swigCPtr, this);
      }

      private void setValue(String value) {
        NLEEditorJniJNI.UnorderedMapStrStr_Iterator_setValue(swigCPtr, this, value);
      }

      private boolean isNot(Iterator other) {
        // True when the two positions differ; every found-check and the entrySet loop compare
        // against end() this way.
        return NLEEditorJniJNI.UnorderedMapStrStr_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
      }

    }

}
