/*
 * Applies the same overlay scheme as the live adapter, but to recorded playback: getView creates
 * covers keyed by window id, and player callbacks update the cover found for that window. It adds
 * pause, network, zoom and finish handling. The PLAY_NEXT_RECORD and NEXT_RECORD window data keep
 * the waiting and replay overlays hidden while playback moves to the next recording. A user stop
 * shows only a play button, without the default cover image.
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
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.PlaySource;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.playback.PlayViewConfig;

public class RecordPlayCoverAdapter extends PlayerListenerAdapter {
    protected final String tag = RecordPlayCoverAdapter.class.getSimpleName();
    protected final LCVideoView player;
    /**
     * Keyed by window id and filled only when getView inflates a new view. Every callback returns
     * early for an id with no entry.
     */
    protected final SparseArray<PlayCoverView> coverViews;
    protected PlayCoverView.PlayActionListener listener;
    protected PlayViewConfig viewCallback;

    public RecordPlayCoverAdapter(LCVideoView player, PlayCoverView.PlayActionListener listener, PlayViewConfig config) {
        this.player = player;
        this.coverViews = new SparseArray<>();
        this.listener = listener;
        this.viewCallback = config;
    }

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
        // On a 720x1280 screen, min is 720 and the threshold is 310. A 320-pixel cover therefore
        // gets applySizeMode(true), and a 300-pixel one gets false.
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
    public void onEnhance(int winID) {
        LogUtils.debug(tag, "onPlayStopped: winID == " + winID);

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        coverView.reportPlayStop();
        coverView.resetSpeed();
        coverView.hideSpeedTips();
        coverView.resetProgress();
        coverView.hideLiveInfo();

        // A stop marked STOP_BY_USER shows the play button over whatever cover is already set; no
        // default image is applied here.
        if (player.hasWindowData(winID, "lc.player.property.STOP_BY_USER")) {
            coverView.showPlayButton();
        }
    }

    @Override
    public void onGlobalState(int winID, boolean isFullscreen) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        coverView.showRootView();
        coverView.hideSpeedTips();
        coverView.resetSpeed();
    }

    @Override
    public void onModeChange(int winID, int coverWidth, int coverHeight) {
        updateCoverMode(winID, coverWidth);
    }

    @Override
    public void onNetwork(int winId) {
        super.onNetwork(winId);

        // Only the selected window reacts. PAUSE shows the play button, PLAYING hides the replay
        // overlay, and any other state changes nothing.
        if (winId != player.getSelectedWinID()) {
            return;
        }

        PlayCoverView coverView = coverViews.get(winId);
        if (coverView == null) {
            return;
        }

        if (PlayState.PAUSE == player.getPlayState(winId)) {
            coverView.showPlayButton();
        } else if (PlayState.PLAYING == player.getPlayState(winId)) {
            coverView.hideReplay();
        }
    }

    @Override
    public void onPause2(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // Shows the cover with its waiting indicator for this callback.
        coverView.showRootView();
        coverView.showWaiting();
    }

    @Override
    public void onVideoAvailable(int winID) {

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // When PLAY_NEXT_RECORD data is set, the waiting indicator is skipped, so moving to the
        // next recording shows no loading state.
        if (player.hasWindowData(winID, "PLAY_NEXT_RECORD")) {
            return;
        }

        coverView.showRootView();
        coverView.showWaiting();
    }

    @Override
    public void onVolumeChange(int volume) {
        LogUtils.debug(tag, "onPlayBegin: winID == " + volume);

        // The int argument is used directly as the coverViews key. The cover then gets the same
        // playing look as in the live adapter.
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
        listener = null;
        viewCallback = null;
    }

    public void setCoverImage(int winID, int resId) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        coverView.showCover(resId);
    }

    public void resetCover(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
        // Switches the window's cover to its no-record display.
        coverView.showNoRecord();
    }

    public void ensureCover(int winID, boolean show) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }
    }

    @Override
    public View getView(int winID, View v, ViewGroup parent) {
        // A non-null v is a recycled view and is returned as is. Only freshly inflated views get a
        // new cover and a listener registration.
        if (v == null) {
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
        // Shows the play button for any state except LOADING and PLAYING.
        if (playState != PlayState.LOADING && playState != PlayState.PLAYING) {
            coverView.showPlayButton();
        }
    }

    @Override
    public void onPosition(int winID, float progress, float speed) {
        LogUtils.debug(tag, "onWindowSelected: winID == " + winID);
        // Progress callbacks only refresh the live info; the progress and speed values go unused.
        showP2pView(winID);
    }

    @Override
    public void onOutput(int winId) {

        PlayCoverView coverView = coverViews.get(winId);
        if (coverView == null) {
            return;
        }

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
    public void onPlayFinished(int winID) {

        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // With PLAY_NEXT_RECORD set, or with a DevRecordCamera source whose NEXT_RECORD data is
        // non-null, playback ends silently. A single file with neither shows the default cover and
        // the replay tip, and resets speed.
        boolean hasNext = player.hasWindowData(winID, "PLAY_NEXT_RECORD");
        PlaySource source = player.getPlayerSource2(winID);
        boolean isMultiFiles = source != null && source instanceof DevRecordCamera;

        if (hasNext || (isMultiFiles && player.getWindowData(winID, "NEXT_RECORD") != null)) {
            // do nothing
        } else {
            coverView.showRootView();
            coverView.showCover(R.drawable.play_module_common_defaultcover_big);
            coverView.showReplayTip();
            coverView.hideSpeedTips();
            coverView.resetSpeed();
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

        // showRootView runs before the error so the message is visible, then speed tips and speed
        // are reset.
        coverView.showRootView();
        coverView.showError(msg, errorCode);
        coverView.hideSpeedTips();
        coverView.resetSpeed();
    }

    @Override
    public void onEvent(EventID type, int winId, int has, Object data) {

        //录像是否支持云台移动
        if (EventID.PLAYER_ON_PTZ_LIMIT_STATUS != type) {
            // Only PTZ limit status events are handled, and only while the window is PLAYING. data
            // is shown as the String limit tip.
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
    public void onZoom(int winID) {
        PlayCoverView coverView = coverViews.get(winID);
        if (coverView == null) {
            return;
        }

        // Shows the replay-refresh control on a visible cover and clears the speed state.
        coverView.showRootView();
        coverView.showReplayRefresh();
        coverView.hideSpeedTips();
        coverView.resetSpeed();
    }

    @Override
    public void onWindowStatus(int windId, boolean normal, String msg) {
    }
}
