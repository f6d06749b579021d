package com.mm.android.mobilecommon.widget.swipe.interfaces;

/**
 * An adapter whose rows hold a SwipeLayout.
 */
public interface SwipeAdapterInterface {
    /** Id of the SwipeLayout inside the row view at the position. */
    int getSwipeLayoutResourceId(int position);
}
