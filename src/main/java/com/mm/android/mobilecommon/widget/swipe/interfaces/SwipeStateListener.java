package com.mm.android.mobilecommon.widget.swipe.interfaces;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;

/**
 * Told when the swipe row at a position has opened or closed.
 */
public interface SwipeStateListener {
    void onOpen(int position, SwipeLayout swipeLayoutCurrent);

    void onClose(int position, SwipeLayout swipeLayoutCurrent);
}
