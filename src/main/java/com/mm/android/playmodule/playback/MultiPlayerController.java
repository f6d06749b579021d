/*
 * Maps player callbacks and caller requests for each playback window onto that window's CoverView.
 * Every method first looks up the CoverView in the inherited windowViews and returns silently when
 * the window has none. The shared videoView supplies play state, the selected window, whether the
 * view is maximized, and per-window data flags. Overrides react to player events such as
 * selection, availability, pause, network, zoom, finish and lock, while the public methods let
 * callers toggle cover elements directly. Window data flags such as PLAY_NEXT_RECORD decide
 * whether a waiting or replay cover appears.
 */
package com.mm.android.playmodule.playback;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MultiPlayerController extends PlayWindowAdapter {

    public MultiPlayerController(LCVideoView videoView, CoverView.CoverActionListener actionListener, CoverView.CheckImageListener checkImageListener, PlayViewConfig config) {
        super(videoView, actionListener, checkImageListener, config);
    }

    /**
     * Shows the check-image icon when the flag is true and hides it otherwise.
     */
    public void setPlayingState(int windowId, boolean showCheckImage) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        if (showCheckImage) {
            coverView.showCheckImageIcon();
        } else {
            coverView.hideCheckImageIcon();
        }

    }

    /**
     * Passes the flag straight to the cover's landscape setting.
     */
    public void setMuted(int windowId, boolean landscape) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        coverView.setLandscape(landscape);
    }

    /**
     * Nothing is shown or cleared when a window goes away.
     */
    @Override
    public void onWindowGone(int windownId) {
    }

    public void setAudioState(int windowId, boolean firstFlag, boolean secondFlag) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // Both flags reach the cover toolbar unchanged and independently.
        coverView.setToolbarFlags(firstFlag, secondFlag);
    }

    public void stopVideo(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        coverView.showPlayButton();
    }

    public void syncPlayingState(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // The pause button state follows the live play state and is true only when the window is
        // PLAYING.
        coverView.showPauseButton(this.videoView.getPlayState(windowId) == PlayState.PLAYING);
    }

    public void reconnect(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        coverView.showNoRecordTip();
    }

    public void applyStreamType(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // The refresh view uses its maximized form when the video view is maximized.
        coverView.showRefresh(this.videoView.isMaximized());
    }

    @Override
    public void onGlobalState(int windowId, boolean isEncrypt) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        coverView.showRootView();

        // Encrypted streams also show the auth-failed view. Speed tips are cleared and their timer
        // is reset in either case.
        if (isEncrypt) {
            coverView.showAuthFailed(this.videoView.isMaximized());
        }

        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }

    @Override
    public void onNetwork(int windowId) {
        // Only the selected window reacts; network events for other windows are ignored.
        if (windowId != this.videoView.getSelectedWinID()) {
            return;
        }
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // A paused window shows the play button and a playing one hides its controls. Any other
        // state leaves the cover unchanged.
        if (PlayState.PAUSE == this.videoView.getPlayState(windowId)) {
            coverView.showPlayButton();
        } else if (PlayState.PLAYING == this.videoView.getPlayState(windowId)) {
            coverView.hideControls();
        }

    }

    @Override
    public void onPause2(int index) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(index)) == null) {
            return;
        }
        // A pause brings the cover back and puts it into its waiting state.
        coverView.showRootView();
        coverView.showWaiting();
    }

    @Override
    public void onVideoAvailable(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }

        // While PLAY_NEXT_RECORD is present in the window data, the cover is left unchanged
        // instead of showing the waiting state.
        if (videoView.hasWindowData(windowId, "PLAY_NEXT_RECORD")) {
            return;
        }

        coverView.showRootView();
        coverView.showWaiting();
    }

    @Override
    public void onWindowSelected(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        coverView.showRootView();
    }

    @Override
    public void onPlayFinished(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }

        // Decision trace: if PLAY_NEXT_RECORD is set, nothing happens. Otherwise a source that is
        // not a device record always gets the replay cover, while a DevRecordCamera source gets it
        // only when its NEXT_RECORD data is null.
        boolean playNextRecord = this.videoView.hasWindowData(windowId, "PLAY_NEXT_RECORD");
        PlaySource source2 = videoView.getPlayerSource2(windowId);
        // A null source counts as not a device record.
        boolean isDevRecord = source2 == null ? false : source2 instanceof DevRecordCamera;

        // Only show the replay cover when no further record is going to be played
        if (!playNextRecord && (!isDevRecord || this.videoView.getWindowData(windowId, "NEXT_RECORD") == null)) {
            coverView.showRootView();
            // The cover is given a null URL before the replay view is drawn for the maximized or
            // normal layout.
            coverView.showCoverUrl((String)null);
            coverView.showReplay(this.videoView.isMaximized());
            coverView.hideSpeedTips();
            coverView.resetSpeedTimer();
        }
    }

    @Override
    public void loadCoverImage(int windowId, String url, SimpleImageLoadingListener listener, DeviceFileImageDecoder decoder) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // Hands loading to the cover, passing the listener and decoder through unchanged.
        coverView.showCoverWithListener(url, listener, decoder);
    }

    @Override
    public void showLockCover(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }

        // An RTSP authentication-failure flag on the window takes priority over the generic locked
        // view.
        if (videoView.hasWindowData(windowId, "lc.player.property.RTSP_AUTH_FAILED")) {
            coverView.showAuthFailed(this.videoView.isMaximized());
        } else {
            coverView.showLockedView();
        }
    }

    /** Enables or disables the window's last/next record buttons. */
    public void setRecordSwitchEnabled(int windowId, boolean enabled) {
        CoverView coverView = this.windowViews.get(windowId);
        if (coverView == null) {
            return;
        }
        // Both toolbar flags take the same value, unlike setAudioState, which sets them
        // separately.
        coverView.setToolbarFlags(enabled, enabled);
    }

    public void clearWindow(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // Hides only the toolbar and leaves the rest of the cover as it is.
        coverView.hideToolbar();
    }

    @Override
    public void onZoom(int windowId) {
        CoverView coverView;
        if ((coverView = this.windowViews.get(windowId)) == null) {
            return;
        }
        // After a zoom, the cover shows the refresh view sized for the current maximized state and
        // clears the speed tips and their timer.
        coverView.showRootView();
        coverView.showRefresh(this.videoView.isMaximized());
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }
}
