/*
 * Keeps a list of items whose getter and bulk add both lock on the store, and passes each new item
 * to the subclass's accept before it is appended.
 */
package com.lc.btl.base.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证了 列表同步的
 */
public abstract class ListStore<F, T> {
    public List<T> items = new ArrayList<>();


    public synchronized List<T> getItems() {
        return items;
    }

    public synchronized void addItems(List<T> newItems) {
        // Iterates over a copy so the caller's list can change during the loop without disturbing
        // it.
        List<T> items = new ArrayList<>(newItems);
        T item;
        for (int i = 0, len = items.size(); i < len; i++) {
            item = items.get(i);
            accept(item);
            this.items.add(item);
        }
    }

    public abstract boolean accept(T item);
}
