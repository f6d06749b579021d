/*
 * SwipeItemManager's position listener builds on these no-op callbacks, overriding only close,
 * open and start-open, so start-close, hand-release and drag updates stay ignored.
 */
package com.iot.message_play.ui.swipe;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;

/**
 * Empty implementation of {@link SwipeLayout.SwipeListener}; subclasses override only the callbacks they need.
 */
public class SwipeListenerAdapter implements SwipeLayout.SwipeListener {
    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }


}
