package com.mm.android.mobilecommon.widget;

/**
 * One vertex of a region ring: its index and the indexes of the vertices before and after it.
 */
public class RegionNode {

    private int index;
    private int prev;
    private int next;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
