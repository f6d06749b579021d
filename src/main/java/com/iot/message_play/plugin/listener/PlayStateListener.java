package com.iot.message_play.plugin.listener;

/**
 * Told when the record panel shows or hides its timeline, so the player page can lay out around
 * it.
 */
public interface PlayStateListener {
    void onTimelineShow(boolean animated);

    void onTimelineHide(boolean animated);
}
