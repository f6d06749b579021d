/*
 * Thirteen click handlers, each given only an int position; none has a default body, so an
 * implementer must define all of them.
 */
package com.mm.android.iot_play_module.utils;

/**
 * Clicks on a play window's cover, each with the window position.
 */
public interface PlayerCallback {
    void onCheckPreviewClick(int position);
    void onPlayClick(int position);
    void onReplayClick(int position);
    void onLockedReplayClick(int position);
    void onAuthFailedClick(int position);
    void onIdleReplayClick(int position);
    void onKnowMoreClick(int position);

    void onDeviceRecordClick(int position);
    void onPreviousClick(int position);
    void onNextClick(int position);
    void onRootClick(int position);
    void onImageCheckClick(int position);
    void onCommentPopClick(int position);
}
