/*
 * Presents a native string-to-NLENode map as a java.util.Map, forwarding each operation through
 * NLEEditorJniJNI with the native address in swigCPtr. Lookups, updates and removals go through
 * native iterators: find positions one at the key, and isNot against a fresh end() tells whether
 * the key exists. entrySet walks from begin() to end() and wraps each position as a live entry.
 * delete frees the native map only when swigCMemOwn is set, and finalize calls it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapStrNLENodeSPtrConst extends AbstractMap<String,NLENode> {
  /**
   * Cleared before the native free in delete, so a second call cannot free the map twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapStrNLENodeSPtrConst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapStrNLENodeSPtrConst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: swigCPtr is zeroed on the first call, so later calls and the
   * finalizer do nothing, and a non-owning wrapper only drops the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_MapStrNLENodeSPtrConst(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    NLEEditorJniJNI.MapStrNLENodeSPtrConst_clear(swigCPtr, this);
  }

  /**
   * begin, end and find each return a new Iterator that owns its native copy.
   */
  private Iterator begin() {
    return new Iterator(NLEEditorJniJNI.MapStrNLENodeSPtrConst_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(NLEEditorJniJNI.MapStrNLENodeSPtrConst_end(swigCPtr, this), true);
  }

  private Iterator find(String key) {
    return new Iterator(NLEEditorJniJNI.MapStrNLENodeSPtrConst_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(String key, NLENode x) {
    NLEEditorJniJNI.MapStrNLENodeSPtrConst_putUnchecked(swigCPtr, this, key, NLENode.getCPtr(x), x);
  }

  private void removeUnchecked(Iterator it) {
    NLEEditorJniJNI.MapStrNLENodeSPtrConst_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private boolean containsImpl(String key) {
    return NLEEditorJniJNI.MapStrNLENodeSPtrConst_containsImpl(swigCPtr, this, key);
  }

  private int sizeImpl() {
    return NLEEditorJniJNI.MapStrNLENodeSPtrConst_sizeImpl(swigCPtr, this);
  }

  /**
   * Builds a new HashSet on each call. Each entry keeps its own iterator, so reads and setValue
   * reach the native map rather than a snapshot. The anonymous entry defines no equals or
   * hashCode, so the set tells entries apart by identity.
   */
  public Set<Map.Entry<String,NLENode>> entrySet() {
    final Set<Map.Entry<String,NLENode>> ret = new HashSet<Map.Entry<String,NLENode>>();
    for (Iterator it = begin(), end = end(); it.isNot(end); it = it.getNextUnchecked()) {
      ret.add(new Map.Entry<String, NLENode>() {
        private Iterator iterator;
        private Map.Entry<String, NLENode> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }
        @Override public String getKey() {
          return iterator.getKey();
        }
        @Override public NLENode getValue() {
          return iterator.getValue();
        }
        // Reads the old value before writing, because Map.setValue must return it.
        @Override public NLENode setValue(NLENode value) {
          NLENode old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(it));
    }
    return ret;
  }

  @Override public boolean isEmpty() {
    return NLEEditorJniJNI.MapStrNLENodeSPtrConst_isEmpty(swigCPtr, this);
  }

  @Override public int size() {
    return sizeImpl();
  }

  /**
   * Non-String keys, including null, answer false without a native call.
   */
  @Override public boolean containsKey(Object key) {
    if (!(key instanceof String))
      return false;
    return containsImpl((String) key);
  }

  /**
   * Example: with only "a" stored, get("b") gets a find iterator equal to end, so it returns null.
   * A stored value whose native pointer is zero also yields null.
   */
  @Override public NLENode get(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String) key);
    if (it.isNot(end()))
      return it.getValue();
    return null;
  }

  /**
   * Example: on an empty map, put("a", n1) misses, inserts through putUnchecked and returns null.
   * A second put("a", n2) overwrites through the iterator and returns a new wrapper for n1's node.
   */
  @Override public NLENode put(String key, NLENode value) {
    Iterator it = find((String) key);
    if (it.isNot(end())) {
      NLENode old = it.getValue();
      it.setValue(value);
      return old;
    } else {
      putUnchecked((String) key, value);
      return null;
    }
  }

  /**
   * The old value is read before removeUnchecked, while the iterator still points at the element.
   */
  @Override public NLENode remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String) key);
    if (it.isNot(end())) {
      NLENode old = it.getValue();
      removeUnchecked(it);
      return old;
    }
    return null;
  }

  public MapStrNLENodeSPtrConst() {
    this(NLEEditorJniJNI.new_MapStrNLENodeSPtrConst__SWIG_0(), true);
  }

  public MapStrNLENodeSPtrConst(MapStrNLENodeSPtrConst other) {
    this(NLEEditorJniJNI.new_MapStrNLENodeSPtrConst__SWIG_1(MapStrNLENodeSPtrConst.getCPtr(other), other), true);
  }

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
          NLEEditorJniJNI.delete_MapStrNLENodeSPtrConst_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    private String getKey() {
      return NLEEditorJniJNI.MapStrNLENodeSPtrConst_Iterator_getKey(swigCPtr, this);
    }
  
    /**
     * Each call wraps the value in a new owning NLENode, so repeated calls give distinct Java
     * objects.
     */
    private NLENode getValue() {
      long cPtr = NLEEditorJniJNI.MapStrNLENodeSPtrConst_Iterator_getValue(swigCPtr, this);
      return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }
  
    private void setValue(NLENode value) {
      NLEEditorJniJNI.MapStrNLENodeSPtrConst_Iterator_setValue(swigCPtr, this, NLENode.getCPtr(value), value);
    }
  
    private Iterator getNextUnchecked() {
      return new Iterator(NLEEditorJniJNI.MapStrNLENodeSPtrConst_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    /**
     * Compares native positions rather than Java identity, which is why a freshly made end() works
     * as the sentinel.
     */
    private boolean isNot(Iterator other) {
      return NLEEditorJniJNI.MapStrNLENodeSPtrConst_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }
  
  }

}
