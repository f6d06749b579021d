/*
 * Scrolls to the top the ScrollView that is favAddButton's grandparent.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    final CollectionPointSaveHandler handler;

    ScrollToTopRunnable(CollectionPointSaveHandler h) {
        handler = h;
    }

    @Override
    public void run() {
        // The cast assumes the layout nesting; a different grandparent type throws
        // ClassCastException.
        ScrollView mScrollView = (ScrollView) handler.clickListener.fragment.favAddButton
                .getParent().getParent();
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
