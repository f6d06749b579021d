package com.iot.message_play.ui.loopview;

/**
 * Told when a {@link LoopView}, turned by the user, comes to rest on another item.
 */
public interface ItemSelectedListener {
    void onItemSelected(int index);
}
