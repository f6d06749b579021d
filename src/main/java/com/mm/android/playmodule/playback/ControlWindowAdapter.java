/*
 * Maps player callbacks and outside requests onto the cover overlay of one window, found by window
 * id in the inherited windowViews map. Each method fetches that window's CoverView and returns
 * with no effect when no cover is registered for the id. It then switches the cover into one
 * display state, such as the preview check, refresh, replay-only, no-record tip or waiting
 * spinner. Stop handling resets the speed timer and hides the speed tips before it reports the
 * stop.
 */
package com.mm.android.playmodule.playback;

import com.lorreno.videoview.LCVideoView;

public class ControlWindowAdapter extends MultiPlayerController {

    public ControlWindowAdapter(LCVideoView videoView, CoverView.CoverActionListener listener, CoverView.CheckImageListener checkImageListener, PlayViewConfig config) {
        super(videoView, listener, checkImageListener, config);
    }

    @Override
    public void stopVideo(int win_id) {
        // Stopping a window's video here only changes its cover to the preview check; nothing is
        // sent to the player.
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.showPreviewCheck();
    }

    @Override
    public void onEnhance(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.resetSpeedTimer();
        coverView.hideSpeedTips();
        coverView.reportPlayStop();
    }

    @Override
    public void applyStreamType(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        // The refresh control is laid out differently for a maximized video view, so the current
        // maximize state is read at call time and passed along.
        boolean maximize = videoView.isMaximized();
        coverView.showRefresh(maximize);
    }

    public void showWindowCover(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.showReplayOnly();
    }

    public void setWindowMuted(int winID, boolean muted) {
        CoverView coverView = this.windowViews.get(winID);
        if (coverView == null) {
            return;
        }
        // The mute flag goes straight to the check-image icon, and no other part of the cover
        // changes.
        coverView.setCheckImageIcon(muted);
    }

    /** The window shows that there is no record to play. */
    public void showNoRecordView(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.showNoRecordTip();
    }

    /** The no-record tip gives way to the cover's plain reset state. */
    public void hideNoRecordView(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.resetView();
    }

    /** Shows or hides the window's waiting spinner. */
    public void setLoadingVisible(int win_id, boolean visible) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        if (visible) {
            coverView.showWaiting();
        } else {
            coverView.hideWaiting();
        }
    }

    /**
     * Selecting a window leaves these covers untouched.
     */
    @Override
    public void onWindowSelected(int win_id) {/*空实现*/}



}
