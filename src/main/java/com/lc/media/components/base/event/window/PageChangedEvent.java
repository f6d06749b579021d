/*
 * Immutable value holder for a current page index and a page count value. Both take part in
 * equality and in the hash code.
 */
package com.lc.media.components.base.event.window;

public final class PageChangedEvent {

    private final int curPageIndex;

    private final int pageSizes;

    public PageChangedEvent(int curPageIndex, int pageSizes) {
        // The constructor does not check the values, so the index may lie outside the range that
        // pageSizes implies.
        this.curPageIndex = curPageIndex;
        this.pageSizes = pageSizes;
    }

    public final int getCurPageIndex() {
        return this.curPageIndex;
    }

    public final int getPageSizes() {
        return this.pageSizes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageChangedEvent)) {
            return false;
        }
        PageChangedEvent pageChangedEvent = (PageChangedEvent) obj;
        return this.curPageIndex == pageChangedEvent.curPageIndex && this.pageSizes == pageChangedEvent.pageSizes;
    }

    public final int hashCode() {
        // For curPageIndex 2 and pageSizes 4, the hash is 2*31+4 = 66.
        return (Integer.hashCode(this.curPageIndex) * 31) + Integer.hashCode(this.pageSizes);
    }

    public String toString() {
        return "PageChangedEvent(curPageIndex=" + this.curPageIndex + ", pageSizes=" + this.pageSizes + ")";
    }
}
