/*
 * Lets SwipeItemManager find each row's SwipeLayout id and redraw rows.
 */
package com.iot.message_play.ui.swipe.api;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
    void refreshItems();
}
