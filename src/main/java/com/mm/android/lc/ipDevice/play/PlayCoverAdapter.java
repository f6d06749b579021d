/*
 * Drives the overlay drawn over each live-preview window of an LCVideoView. getView inflates one
 * PlayCoverView per window id and wires it to the player, action listener and view config. It then
 * stores the cover in coverViews and registers this adapter as a window listener. Each player
 * callback looks up the cover by id and returns early if none exists yet. Callbacks switch the
 * cover between waiting, playing, stopped, error and recording looks, and onPlayerClosed releases
 * every stored cover.
 */
package com.mm.android.lc.ipDevice.play;

import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreno.videoview.EventID;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerListenerAdapter;
import com.mm.android.lc.ipDevice.R;
import app.base.DebugConfig;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.playback.PlayViewConfig;

public class PlayCoverAdapter extends PlayerListenerAdapter {
    protected final String tag = PlayCoverAdapter.class.getSimpleName();
    protected final LCVideoView player;
    /**
     * Keyed by window id. It is filled only when getView inflates a new view, so a recycled view
     * keeps the cover created with it.
     */
    protected final SparseArray<PlayCoverView> coverViews;
    protected PlayCoverView.PlayActionListener listener;
    protected PlayViewConfig viewCallback;

    public PlayCoverAdapter(LCVideoView player, PlayCoverView.PlayActionListener listener, PlayViewConfig config) {
        this.player = player;
        this.coverViews = new SparseArray<>();
        this.listener = listener;
        this.viewCallback = config;
    }

    /**
     * The second argument receives the cover width from onModeChange.
     */
    private void updateCoverMode(int winID, int coverWidth) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // compare against half of the screen's shorter side
        DisplayMetrics displayMetrics = player.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int min = height < width ? height : width;
        // On a 1080x2340 screen, min is 1080 and the threshold is 540 - 50 = 490. A 480-pixel
        // cover therefore gets applySizeMode(false), and a cover 490 pixels or wider gets true.
        if (coverWidth < (min / 2 - 50)) {
            coverView.applySizeMode(false);
        } else {
            coverView.applySizeMode(true);
        }
    }

    private void showP2pView(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        LogUtils.debug(tag, "showP2pView: winID == " + winID);
        coverView.updateLiveInfo();
    }

    @Override
    public void onBehaviour(int winID) {
        LogUtils.debug(tag, "showEmptyCellView: winID == " + winID);

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        if (DebugConfig.isDebug()) {
            coverView.hideLiveInfo();
        } else {
            coverView.hideLiveInfo();
        }
    }

    @Override
    public void onEnhance(int winID) {
        LogUtils.debug(tag, "onPlayStopped: winID == " + winID);

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // Every stop reports the stop, clears speed and progress, and hides live info. Only when
        // the player holds STOP_BY_USER window data does the cover also get the default image and
        // play button; other stops leave those untouched.
        coverView.reportPlayStop();
        coverView.resetSpeed();
        coverView.hideSpeedTips();
        coverView.resetProgress();
        coverView.hideLiveInfo();

        if (player.hasWindowData(winID, "lc.player.property.STOP_BY_USER")) {
            coverView.showCover(R.drawable.play_module_common_defaultcover_big);
            coverView.showPlayButton();
        }
    }

    @Override
    public void onGlobalState(int winID, boolean isFullscreen) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // Makes the cover visible and clears speed state on this callback whatever the fullscreen
        // flag is.
        coverView.showRootView();
        coverView.hideSpeedTips();
        coverView.resetSpeed();
    }

    @Override
    public void onModeChange(int winID, int coverWidth, int coverHeight) {
        updateCoverMode(winID, coverWidth);
    }

    @Override
    public void onVideoAvailable(int winID) {
        LogUtils.debug(tag, "onLoading: winID == " + winID);

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // Shows the cover with its waiting indicator while the video is being prepared.
        coverView.showRootView();
        coverView.showWaiting();
    }

    @Override
    public void onVolumeChange(int volume) {
        LogUtils.debug(tag, "onPlayBegin: winID == " + volume);

        // The int argument is used directly as the coverViews key. The cover then takes the
        // playing look: waiting indicator and cover image hidden, live info refreshed, and speed
        // timer started.
        PlayCoverView coverView = coverViews.get(volume);
        if (coverView == null) {
            return;
        }

        coverView.showRootView();
        coverView.hideWaiting();
        coverView.hideCover();
        coverView.onPlayStopped();
        coverView.updateLiveInfo();
        coverView.startSpeedTimer();
    }

    @Override
    public void onWindowSelected(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        coverView.showRootView();
    }

    @Override
    public void onPlayerClosed() {
        for (int i = 0, len = this.coverViews.size(); i < len; ++i) {
            PlayCoverView view = coverViews.valueAt(i);
            if (view != null) {
                view.release();
            }
        }
        // Covers created by a later getView receive these nulled listener and config values.
        listener = null;
        viewCallback = null;
    }

    public void hideCover(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        coverView.hideCover();
    }

    public void setCoverText(int winID, String text) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        coverView.showCoverImage(text);
    }

    public void setCoverImage(int winID, int resId) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        coverView.showCover(resId);
    }

    public void showMessage(int winID, String msg) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        coverView.showTipText(msg);
    }

    @Override
    public View getView(int winID, View v, ViewGroup parent) {
        if (v == null) {
            // A non-null v is a recycled view and is returned unchanged.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ip_play_cover_view_layout, parent, false);
            PlayCoverView coverView = new PlayCoverView(v, winID);
            v.setTag(coverView);
            coverView.setPlayerManager(player);
            coverView.setListener(listener);
            coverView.setParamInfo(viewCallback);
            coverViews.put(winID, coverView);
            player.addWindowListener(this);
        }
        return v;
    }

    public void refreshCover(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        PlayState playState = player.getPlayState(winID);
        // Any state other than LOADING or PLAYING, such as PAUSE, shows the play button. Windows
        // that are loading or playing are left alone.
        if (playState != PlayState.LOADING && playState != PlayState.PLAYING) {
            coverView.showPlayButton();
        }
    }

    @Override
    public void onPosition(int winID, float progress, float speed) {
        LogUtils.debug(tag, "onWindowSelected: winID == " + winID);
        // Each progress callback only refreshes the live info; the progress and speed values are
        // not used.
        showP2pView(winID);
    }

    @Override
    public void onOutput(int winId) {

        PlayCoverView coverView = coverViews.get(winId);
        if (coverView == null) {
            return;
        }

        // The record timer and label follow player.isRecording on every output callback, so both
        // starting and stopping a recording are handled here.
        boolean isRecording = player.isRecording(winId);
        if (isRecording) {
            coverView.startRecordTimer();
            coverView.showRecordingTime();
        } else {
            coverView.stopRecordTimer();
            coverView.hideRecordingText();
        }
    }

    @Override
    public void onReceiveData(int winID, int bitRate) {

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        coverView.onDataReceived(bitRate);
    }

    @Override
    public void onUserData(int winID, String msg, int errorCode) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        LogUtils.debug(tag, "onPlayError: winID == " + winID);

        coverView.showRootView();
        // showRootView comes first so the error is visible even if the cover was hidden. Speed
        // tips and speed are then reset.
        coverView.showError(msg, errorCode);
        coverView.hideSpeedTips();
        coverView.resetSpeed();
    }

    @Override
    public void onEvent(EventID type, int winId, int has, Object data) {

        //当前通道是否支持云台移动
        if (EventID.PLAYER_ON_PTZ_LIMIT_STATUS != type) {
            // Only PTZ limit status events are handled, and only while the window is PLAYING. data
            // is taken as the String shown in the limit tip.
            return;
        }

        PlayCoverView coverView = coverViews.get(winId);
        if (coverView == null) {
            return;
        }

        PlayState playState = player.getPlayState(winId);
        if (playState != PlayState.PLAYING) {
            return;
        }

        coverView.showPtzLimit((String) data);
    }

    @Override
    public void onWindowStatus(int windId, boolean normal, String msg) {
    }

}
