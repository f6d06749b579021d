/*
 * Exposes a native string-to-string map as a java.util.Map, forwarding every call through
 * NLEEditorJniJNI with the native address in swigCPtr. Keys and values cross the boundary as Java
 * strings, so no value wrappers are created. get, put and remove locate keys with find and decide
 * whether a key is present by comparing against a fresh end() iterator with isNot, while entrySet
 * walks from begin() to end(). delete, also run by finalize, frees the native map only when
 * swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapStrStr extends AbstractMap<String,String> {
  /**
   * Ownership flag; delete clears it before the native free, so the map is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapStrStr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapStrStr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes repeated calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_MapStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    NLEEditorJniJNI.MapStrStr_clear(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(NLEEditorJniJNI.MapStrStr_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(NLEEditorJniJNI.MapStrStr_end(swigCPtr, this), true);
  }

  private Iterator find(String key) {
    return new Iterator(NLEEditorJniJNI.MapStrStr_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(String key, String x) {
    NLEEditorJniJNI.MapStrStr_putUnchecked(swigCPtr, this, key, x);
  }

  private void removeUnchecked(Iterator it) {
    NLEEditorJniJNI.MapStrStr_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private boolean containsImpl(String key) {
    return NLEEditorJniJNI.MapStrStr_containsImpl(swigCPtr, this, key);
  }

  private int sizeImpl() {
    return NLEEditorJniJNI.MapStrStr_sizeImpl(swigCPtr, this);
  }

  /**
   * Each entry holds its own iterator, so getValue and setValue act on the native map at call time
   * instead of on a copy taken here. Entries compare by identity, so the HashSet keeps one entry
   * per native element.
   */
  public Set<Map.Entry<String,String>> entrySet() {
    final Set<Map.Entry<String,String>> ret = new HashSet<Map.Entry<String,String>>();
    for (Iterator it = begin(), end = end(); it.isNot(end); it = it.getNextUnchecked()) {
      ret.add(new Map.Entry<String, String>() {
        private Iterator iterator;
        private Map.Entry<String, String> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }
        @Override public String getKey() {
          return iterator.getKey();
        }
        @Override public String getValue() {
          return iterator.getValue();
        }
        @Override public String setValue(String value) {
          String old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(it));
    }
    return ret;
  }

  @Override public boolean isEmpty() {
    return NLEEditorJniJNI.MapStrStr_isEmpty(swigCPtr, this);
  }

  @Override public int size() {
    return sizeImpl();
  }

  /**
   * Non-String keys, null included, return false without touching native code.
   */
  @Override public boolean containsKey(Object key) {
    if (!(key instanceof String))
      return false;
    return containsImpl((String) key);
  }

  /**
   * Null means either a non-String key or a miss; for example, get(42) returns null before any
   * native call.
   */
  @Override public String get(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String) key);
    if (it.isNot(end()))
      return it.getValue();
    return null;
  }

  /**
   * Example: put("k", "v1") on an empty map inserts with putUnchecked and returns null. A later
   * put("k", "v2") overwrites in place and returns "v1".
   */
  @Override public String put(String key, String value) {
    Iterator it = find((String) key);
    if (it.isNot(end())) {
      String old = it.getValue();
      it.setValue((String) value);
      return old;
    } else {
      putUnchecked((String) key, (String) value);
      return null;
    }
  }

  /**
   * Reads the value before removeUnchecked, since the iterator is not used after the element is
   * erased.
   */
  @Override public String remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String) key);
    if (it.isNot(end())) {
      String old = it.getValue();
      removeUnchecked(it);
      return old;
    }
    return null;
  }

  public MapStrStr() {
    this(NLEEditorJniJNI.new_MapStrStr__SWIG_0(), true);
  }

  /**
   * Builds a separate native map from other's native map, and the new wrapper owns it.
   */
  public MapStrStr(MapStrStr other) {
    this(NLEEditorJniJNI.new_MapStrStr__SWIG_1(MapStrStr.getCPtr(other), other), true);
  }

  /**
   * Native map iterator; each instance owns its native copy, which delete or finalize frees.
   */
  protected static class Iterator {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
  
    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    protected void finalize() {
      delete();
    }
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NLEEditorJniJNI.delete_MapStrStr_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    private String getKey() {
      return NLEEditorJniJNI.MapStrStr_Iterator_getKey(swigCPtr, this);
    }
  
    private String getValue() {
      return NLEEditorJniJNI.MapStrStr_Iterator_getValue(swigCPtr, this);
    }
  
    private void setValue(String value) {
      NLEEditorJniJNI.MapStrStr_Iterator_setValue(swigCPtr, this, value);
    }
  
    private Iterator getNextUnchecked() {
      return new Iterator(NLEEditorJniJNI.MapStrStr_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    /**
     * Compares native positions, so a separately created end() iterator still matches the real
     * end.
     */
    private boolean isNot(Iterator other) {
      return NLEEditorJniJNI.MapStrStr_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }
  
  }

}
