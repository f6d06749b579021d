/*
 * Reuses instances of one class. obtain() pops the most recently released object, or creates a new
 * one reflectively when the pool is empty. release() keeps at most capacity objects.
 */
package com.mm.android.mobilecommon.eventbus.event;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T> implements ObjectSource<T> {

    private int capacity = 1000;

    private final List<T> pool = new ArrayList<T>();

    private Class<T> type;

    public ObjectPool(Class<T> type, int capacity) {
        this.capacity = capacity;
        this.type = type;
    }

    @Override
    public T obtain() {
        synchronized (pool) {
            final int count = pool.size();
            if (count > 0) {
                return pool.remove(count - 1);
            }
        }

        // pool is empty: create a fresh instance, or null if that fails
        try {
            // Requires an accessible no-argument constructor. Any failure here is swallowed and
            // obtain() returns null.
            return type.newInstance();
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void release(T obj) {
        synchronized (pool) {
            // Objects released once the pool is full are simply not kept, e.g. with capacity 2 a
            // third release is dropped.
            if (pool.size() < capacity) {
                pool.add(obj);
            }
        }
    }
}
