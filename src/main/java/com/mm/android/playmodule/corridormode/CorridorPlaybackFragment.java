/*
 * Abstract fragment that runs corridor-mode playback in a single video window. It inflates a
 * layout holding a title, an LCVideoView and a bottom tool bar, and registers itself as the
 * listener for the tool bar, the progress bar, the thumbnail and the video view. It drives a
 * MultiPlayerController built in createPlayerController. A tap on the current window flips the
 * title and bottom layout between shown and hidden, and each flip also sends the controller a new
 * display mode. Timed work goes through the base fragment's handler, whose messages 8192, 8193 and
 * 11 are acted on in handleHandlerMessage.
 */
package com.mm.android.playmodule.corridormode;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.playback.CoverView;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.ui.CorridorPlaybackToolBar;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.ui.RecordProgressBar;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class CorridorPlaybackFragment extends MediaPlayBaseFragment implements CorridorPlaybackToolBar.PlaybackToolBarListener, RecordProgressBar.RecordProgressListener, CoverView.CoverActionListener, ThumbImageView.ThumbImageViewListener {
    private LinearLayout bottomLayout;
    /**
     * True while the title and bottom layout are shown; onPosition reads it to decide whether a
     * tap hides or shows them, so every change of visibility must go through hideBottomBar or
     * showBottomBar.
     */
    private boolean bottomBarVisible;
    CorridorPlaybackToolBar toolBar;
    ThumbImageView thumbImage;
    int playPosition;
    ImageView checkImage;
    ImageView captureIcon;

    /**
     * Hides the title and bottom layout and gives the controller a display mode of 0 for the
     * selected window, where showBottomBar gives the title height instead.
     */
    private void hideBottomBar() {
        bottomBarVisible = false;
        getCommonTitle().setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        ((PlayWindowAdapter) playerController).setDisplayMode(videoView.getSelectedWinID(), 0);
    }

    /**
     * Reads the current sound state of window getCurrentWinId() and inverts it, so repeated taps
     * on the sound button alternate between open and closed.
     */
    private void toggleSound() {
        final int winId = getCurrentWinId();
        if (videoView.isSoundOpened(winId)) {
            videoView.closeSound(winId);
        } else {
            videoView.openSound(winId);
        }
    }

    /**
     * Empty hook that the check image's click listener calls after scheduling play messages;
     * subclasses that show that image override it.
     */
    void onCheckImageClick() {
    }

    /**
     * Shows the title and bottom layout, schedules play messages, and passes the title height to
     * the controller as the display mode of the selected window.
     */
    private void showBottomBar() {
        bottomBarVisible = true;
        getCommonTitle().setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        PlayModuleUtils.schedulePlayMessages(getHandler());
        ((PlayWindowAdapter) playerController).setDisplayMode(videoView.getSelectedWinID(), getCommonTitle().getHeight());
    }

    @Override
    protected CommonTitle createCommonTitle(final View contentView) {
        return (CommonTitle) contentView.findViewById(R.id.common_title);
    }

    @Override
    protected LCVideoView createVideoView(final View rootView) {
        return (LCVideoView) rootView.findViewById(R.id.video_view);
    }

    @Override
    protected View inflateContentView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_module_fragment_corridor_play_back_layout, null);
    }

    /**
     * Called from setupViews; bottomLayout and toolBar stay null until it runs, so nothing may
     * toggle the bars or touch the tool bar before then.
     */
    void initViews(View contentView) {
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout_ll);
        toolBar = (CorridorPlaybackToolBar) contentView.findViewById(R.id.play_back_bottom_toolbar_layout);
        toolBar.setPlaybackToolBarListener(this);
        toolBar.setRecordProgressBarListener(this);
        thumbImage = (ThumbImageView) contentView.findViewById(R.id.iv_thumb_img);
        // The thumbnail starts hidden; onMute loads it after a capture and message 8193 hides it
        // again.
        thumbImage.hideThumb();
        thumbImage.setThumbImageOnClickListener(this);

        toolBar.resetPlaybackButtons();

        checkImage = (ImageView) contentView.findViewById(R.id.image_check);
        // The layout may have no image_check view, so the listener is only attached when it
        // exists, and the image starts hidden.
        if(checkImage!=null) {
            checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PlayModuleUtils.schedulePlayMessages(getHandler());
                    onCheckImageClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            checkImage.setVisibility(View.GONE);
        }
    }


    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);
        title.setVisibleBottom(View.GONE);
        title.setIconLeft(R.drawable.common_nav_back_w);
        title.setTextColorCenter(R.color.c43);
    }

    /**
     * Window id that the sound, tap and play-state callbacks react to; it is 0 here, and
     * subclasses with another layout can override it.
     */
    int getCurrentWinId() {
        return 0;
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // The controller shows loading, has no cover and does not keep the stream alive; the
        // fragment is passed in as its listener.
        PlayViewConfig viewConfig = new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setEnableCover(false)
                .setShowLoading(true)
                .setActivity(getActivity())
                .build();

        return new MultiPlayerController(videoView, this, null, viewConfig);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        // The video view is maximized, so onMute takes the maximized branch and reports position 5
        // for the thumbnail.
        videoView.maximize();
        videoView.setFreezeMode(true);
        videoView.addWindowListener(this);
        videoView.setCoverViewAdapter(getPlayerController());
    }

    @Override
    public void onSeekStarted(PlayerCallbackMarker ptzCallback) {
        PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), false);
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker ptzCallback, int progress) {

    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker ptzCallBack) {
        // The handler may be absent, so it is checked first; removing pending 11 messages before
        // sending one leaves at most one queued, and handleHandlerMessage turns it into a warning
        // only while the current window is recording.
        Handler handler = getHandler();

        if (handler != null) {
            handler.removeMessages(11);
            handler.sendEmptyMessage(11);
        }

        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker ptzCallback, int seekTime) {
        // Returns when the fragment is no longer attached to an activity, leaving the progress bar
        // unchanged.
        if(getActivity() == null) {
            return;
        }

        toolBar.setProgress(seekTime);
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }


    @Override
    public void onButtonClick(View v, String id) {
        PlayModuleUtils.schedulePlayMessages(getHandler());

        // Of the button ids, only "sound" has its own action here; every other id only schedules
        // play messages.
        if (TextUtils.equals(id, "sound")) {
            toggleSound();
        }
    }

    @Override
    public void onGotoTime(int seconds) {
        showMessage(R.string.play_module_media_play_capture_failed);
    }


    @Override
    public void onPosition(int mode, float x, float y) {
        int winId = getCurrentWinId();

        // The mode argument is compared with the current window id, so a tap on any other window
        // is ignored; for example, mode 0 with the bars visible hides them, and a second tap shows
        // them again.
        if (mode != winId) {
            return;
        }

        if (bottomBarVisible) {
            hideBottomBar();
        } else {
            showBottomBar();
        }
    }

    @Override
    public void onCurrentTimeChanged(PlayerCallbackMarker ptzCallback, String currentTime) {
    }

    @Override
    public void onEndTimeChanged(PlayerCallbackMarker ptzCallback, String endTime) {
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return null;
    }

    @Override
    protected void setupViews(View contentView) {
        initViews(contentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onStopRequested runs before showBottomBar, so the page opens with the title and bottom
        // bar visible.
        onStopRequested();
        showBottomBar();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void handleHandlerMessage(Message msg) {
        // 8192 hides the bars, 8193 hides the thumbnail only if it is showing, and 11 shows the
        // no-drag warning only while the current window is recording; all other codes are ignored.
        switch (msg.what) {
            case 8192:
                hideBottomBar();
                break;

            case 8193:
                if (thumbImage.isThumbVisible()) {
                    thumbImage.hideThumb();
                }

                break;

            case 11:
                if (videoView.isRecording(getCurrentWinId())) {
                    showMessage(R.string.play_record_no_drag_while_recordings);
                }
                break;

            default:
                break;
        }
    }



    @Override
    public boolean onBackPressed() {
        // While the encryption dialog is open, back only dismisses it and reports the event as
        // handled.
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void onVolumeChange(int winId) {
        // Enables play, capture, record and touches on the progress bar, then returns early when
        // the window has no player source, leaving the sound button untouched. Otherwise the sound
        // button is disabled and deselected when isAudioEncodeEnabled is false for the window's
        // channel and device, and reflects the current sound state when it is true.
        if (winId != getCurrentWinId()) {
            return;
        }
        toolBar.setButtonSelected(true, "play");


        toolBar.setButtonEnabled(true, "play");
        toolBar.setButtonEnabled(true, "capture");
        toolBar.setRecordProgressBarTouchable(true);
        toolBar.setButtonEnabled(true, "record");
        if (videoView.getPlayerSource2(getCurrentWinId())==null) {
            return;
        }

        if (!MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(winId, "channelInfo"), (DHDevice) videoView.getWindowData(winId, "deviceInfo"))) {
            toolBar.setButtonSelected(false, "sound");
            toolBar.setButtonEnabled(false, "sound");
        } else {
            toolBar.setButtonSelected(videoView.isSoundOpened(winId), "sound");
            toolBar.setButtonEnabled(true, "sound");
        }
    }

    @Override
    public void onMedia(int winId) {
        return;
    }

    @Override
    public void onMute(int winId) {
        // The brief mask is shown for every window; the rest runs only for the selected window.
        showBriefMask();

        if (winId != videoView.getSelectedWinID()) {
            return;
        }

        // The snapshot path read from the player feeds both the thumbnail and the media scan,
        // which lets the system media store pick up the new file.
        String path = videoView.getStringProperty(winId, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        int currentPos;
        // a maximized window is always reported at position 5
        if (videoView.isMaximized()) {
            currentPos = 5;
        } else {
            currentPos = videoView.getWindowPosByWinID(winId);
        }

        // The null check covers a call that arrives before initViews has found the thumbnail view.
        if (thumbImage != null) {
            thumbImage.loadThumb(path, videoView, currentPos);
        }

        getCaptureHelper().playSound(0, 0);
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    /**
     * Messages the presenter raises for this page (network tips, failures) are shown as toasts.
     */
    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    @Override
    public void onXAxis(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // Keeps the sound button's selected state in line with whether sound is open on the
        // current window.
        toolBar.setButtonSelected(videoView.isSoundOpened(winId), "sound");
    }

    @Override
    public void onOpen(int winId) {
        showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    protected void onNetworkLost(String ssid) {

    }

    @Override
    protected void onNetworkAvailable(String prevSSID, String currentSSID) {

    }

    @Override
    public void onThumbClick(int videoPos) {
        // Passes true for a dark status bar only when videoPos equals 101, and false for any other
        // value.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), 101 == videoPos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);

        onPlayerDestroy();
        return result;
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped only from the PLAYING or PAUSE states, and before
        // super.onDestroyView, while the video view is still usable.
        final PlayState state = videoView.getPlayState(getCurrentWinId());

        if (state == PlayState.PLAYING || state == PlayState.PAUSE) {
            videoView.stopPlaybackWithCallback(getCurrentWinId());
        }

        super.onDestroyView();
    }


}
