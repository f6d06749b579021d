/*
 * Base fragment for single-window media playback: it inflates a fixed layout, wires portrait and
 * landscape toolbars, a lock button, a back button and a thumbnail to itself, and reacts to
 * video-view window callbacks by updating controls, toggling sound and loading snapshot
 * thumbnails. Most toolbar, click and seek callbacks end by calling
 * PlayModuleUtils.schedulePlayMessages on the fragment's handler, and handleHandlerMessage acts on
 * codes 8192, 8193 and 11. The isLandscapeFull flag records whether the landscape overlay was last
 * shown, so successive position events on the window alternate between showing and hiding it.
 * Subclasses add their own views through initSubViews, which runs inside setupViews.
 */
package com.mm.android.playmodule.fragment;

import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.playback.CoverView;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.ui.HorizontalPlaybackToolBar;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.ui.RecordProgressBar;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalPlaybackToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public abstract class MediaPlaybackBaseFragment extends MediaPlayBaseFragment implements ItemSelectListener, RecordProgressBar.RecordProgressListener, View.OnClickListener, CoverView.CoverActionListener, ThumbImageView.ThumbImageViewListener {

    VerticalPlaybackToolBar verticalToolBar;

    RelativeLayout landscapeLeftToolBarLayout;
    ImageView landscapePreviewBack;
    protected RelativeLayout landscapeTopToolBarLayout;
    TextView landscapeTitle;
    HorizontalPlaybackToolBar horizontalToolBar;
    private LinearLayout landscapeRightToolBarLayout;
    private ImageView landscapeLockButton;
    /**
     * Set true by showLandscapeControls and false by hideLandscapeControls; onPosition reads it to
     * decide which of the two to call next.
     */
    private boolean isLandscapeFull;
    ThumbImageView thumbImage;
    RelativeLayout mediaPlaybackController;
    int currentWindowId;

    /**
     * Every toolbar field stays null until this runs, so callbacks that touch the toolbars rely on
     * setupViews having been called. The thumbnail starts hidden; play starts enabled on both
     * toolbars, while sound starts disabled on both, and recording and snapshot start disabled on
     * the horizontal one, until onVolumeChange updates them for window 0.
     */
    private void initViews(View rootView) {
        verticalToolBar = (VerticalPlaybackToolBar) rootView.findViewById(R.id.vertical_tool_bar);
        verticalToolBar.setToolBarListener(this);
        verticalToolBar.setRecordProgressBarListener(this);

        landscapeTopToolBarLayout = (RelativeLayout) rootView.findViewById(R.id.play_back_landscape_top_toolbar_layout);
        ((ImageView) rootView.findViewById(R.id.iv_landscape_preview_back)).setOnClickListener(this);
        landscapeTitle = (TextView) rootView.findViewById(R.id.tv_landscape_title);
        landscapeRightToolBarLayout = (LinearLayout)rootView.findViewById(R.id.play_back_landscape_right_toolbar_layout);
        landscapeLeftToolBarLayout = (RelativeLayout) rootView.findViewById(R.id.play_back_landscape_left_toolbar_layout);
        landscapeLockButton = (ImageView)rootView.findViewById(R.id.iv_landscape_lock);
        mediaPlaybackController = (RelativeLayout) rootView.findViewById(R.id.media_playback_controller);
        landscapeLockButton.setOnClickListener(this);
        horizontalToolBar = (HorizontalPlaybackToolBar) rootView.findViewById(R.id.play_back_landscape_bottom_toolbar_layout);
        horizontalToolBar.setToolBarListener(this);
        horizontalToolBar.setRecordProgressBarListener(this);

        thumbImage = (ThumbImageView) rootView.findViewById(R.id.iv_thumb_img);
        thumbImage.hideThumb();
        thumbImage.setThumbImageOnClickListener(this);
        // Runs before the enable states below are applied, so the toolbars end with those states
        // whatever initSubViews set on them.
        initSubViews(rootView);
        verticalToolBar.setPlayEnabled(true);
        verticalToolBar.setSoundEnabled(false);

        horizontalToolBar.setPlayEnabled(true);
        horizontalToolBar.setSoundEnabled(false);

        horizontalToolBar.setRecordEnabled(false);
        horizontalToolBar.setPictureEnabled(false);
    }

    /**
     * The button is set from the lock state read before the flip, so after both lines its selected
     * state equals the new lock value.
     */
    private void toggleLandscapeLock() {
        landscapeLockButton.setSelected(!isOrientationLocked());
        setOrientationLocked(!isOrientationLocked());

    }

    private void toggleSound() {
        // Acts on the window from getWindowId, which is 0 unless a subclass overrides it.
        int winId = getWindowId();
        if (videoView.isSoundOpened(winId)) {
            // 当前状态是打开，点击进行关闭
            videoView.closeSound(winId);
        } else {
            // 当前状态是关闭，点击进行打开
            videoView.openSound(winId);
        }
    }

    /**
     * 隐藏横屏控制栏
     */
    protected void hideLandscapeControls() {
        // Clearing the flag here means the next onPosition event shows the overlay again.
        isLandscapeFull = false;
        landscapeTopToolBarLayout.setVisibility(View.GONE);
        landscapeRightToolBarLayout.setVisibility(View.GONE);
        landscapeLeftToolBarLayout.setVisibility(View.GONE);
        horizontalToolBar.setVisibility(View.GONE);
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // The controller gets this fragment and null as its second and third arguments, with
        // keep-alive, the loading indicator and the cover all turned off.
        return new MultiPlayerController(videoView, this, null, new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setEnableCover(false)
                .setActivity(getActivity())
                .build());
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Position 3 is the sound button and 2 the full-screen button; any other position only
        // reschedules the play messages. For position 2 the current orientation decides: landscape
        // exits full screen, portrait enters it.
        PlayModuleUtils.schedulePlayMessages(getHandler());
        if (position == 3) {
            //视频画面的声音控制
            toggleSound();
        } else if (position == 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        }

    }

    @Override
    protected CommonTitle createCommonTitle(View rootView) {
        return (CommonTitle) rootView.findViewById(R.id.common_title);
    }

    /**
     * Fixed window 0: onPosition, onXAxis and onVolumeChange ignore events for any other window,
     * and toggleSound and onDestroyView act on this one.
     */
    int getWindowId() {
        return 0;
    }

    /**
     * Portrait shows the controller panel and title and restores the system bars; any other
     * orientation hides both and the navigation bar.
     */
    void updateLayoutForOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaPlaybackController.setVisibility(View.VISIBLE);
            getCommonTitle().setVisibility(View.VISIBLE);
            UIUtils.showSystemBars(getActivity());
        } else {
            getCommonTitle().setVisibility(View.GONE);
            mediaPlaybackController.setVisibility(View.GONE);
            UIUtils.hideNavigationBar(getActivity());
        }
    }

    @Override
    protected LCVideoView createVideoView(View view) {
        return (LCVideoView) view.findViewById(R.id.video_view);
    }

    protected abstract void initSubViews(View view);


    /**
     * The flag is set even when fullScreen is false and every bar is hidden, so the next
     * onPosition event goes to hideLandscapeControls.
     */
    protected void showLandscapeControls() {
        isLandscapeFull = true;
        if(fullScreen){
            landscapeTopToolBarLayout.setVisibility(View.VISIBLE);
            landscapeRightToolBarLayout.setVisibility(View.VISIBLE);
            // The source is taken from the selected window rather than from getWindowId.
            PlaySource playerSource2 = videoView.getPlayerSource2(videoView.getSelectedWinID());
            // The left bar is shown only for a cloud record source, or for a device record source
            // that reports speed change support; a null or other source hides it.
            if((playerSource2!=null && playerSource2 instanceof CloudRecordCamera) || (playerSource2 != null
                    && playerSource2 instanceof DevRecordCamera
                    && playerSource2.isSupportSpeedChange())){
                landscapeLeftToolBarLayout.setVisibility(View.VISIBLE);
            }else{
                landscapeLeftToolBarLayout.setVisibility(View.GONE);
            }
            horizontalToolBar.setVisibility(View.VISIBLE);
        }else {
            landscapeTopToolBarLayout.setVisibility(View.GONE);
            landscapeRightToolBarLayout.setVisibility(View.GONE);
            landscapeLeftToolBarLayout.setVisibility(View.GONE);
            horizontalToolBar.setVisibility(View.GONE);
        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    /**
     * 某个滑块滑动结束，置于对应的位置
     *
     * @param playerCallbackMarker 滑块信息
     * @param value                滑块值
     */
    @Override
    public void onSeekStopped(PlayerCallbackMarker playerCallbackMarker, int value) {
        // Mirrors the final value to the other toolbar: a seek that ended on the vertical bar
        // updates the horizontal one, and any other marker updates the vertical one.
        if (verticalToolBar.equals(playerCallbackMarker)) {
            horizontalToolBar.setProgress(value);
        } else {
            verticalToolBar.setProgress(value);
        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }


    @Override
    protected BasePresenter2 createMediaModel() {
        // No presenter is created at this level; subclasses may override.
        return null;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_module_fragment_play_back_layout, null);
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);
        // Hides the title's bottom part, sets the back icon and aligns the title to the start.
        title.setVisibleBottom(View.GONE);
        title.setIconLeft(R.drawable.common_image_nav_back);
        title.setTitleGravity(Gravity.START);
    }

    /**
     * Time and progress callbacks are left empty here, so this class does not mirror them between
     * toolbars.
     */
    @Override
    public void onCurrentTimeChanged(PlayerCallbackMarker playerCallbackMarker, String s) {

    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker playerCallbackMarker, int i) {

    }

    @Override
    public void onEndTimeChanged(PlayerCallbackMarker playerCallbackMarker, String s) {

    }

    @Override
    public void onPosition(int windowId, float nXPager, float nYPager) {
        // Events for any window but window 0 are dropped, and the coordinates are never read; each
        // accepted event toggles the landscape overlay.
        if (windowId != getWindowId()) { // 确保操作的结点是focus的结点
            return;
        }
        if (isLandscapeFull) {
            hideLandscapeControls();
        } else {
            showLandscapeControls();
        }
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        // Maximizes the single window, turns freeze mode on, registers this fragment as window
        // listener and uses the player controller as the cover adapter.
        videoView.maximize();
        videoView.setFreezeMode(true);
        videoView.addWindowListener(this);
        videoView.setCoverViewAdapter(getPlayerController());
    }

    @Override
    public void onSeekStarted(PlayerCallbackMarker marker) {
        // Unlike the other callbacks, a seek start uses the retry variant with false.
        PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), false);
    }

    @Override
    protected void setupViews(View rootView) {
        initViews(rootView);
    }

    @Override
    public boolean onBackPressed() {
        // The encryption dialog is checked before isAdded, so an open dialog is dismissed and
        // consumes the press in any case.
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        // A detached fragment returns false, leaving the press to the host.
        if (!isAdded()) {
            return false;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Releasing the lock first means leaving full screen by back also clears the lock
            // button's selected state; only portrait falls through to super.
            if (isOrientationLocked()) {
                toggleLandscapeLock();
            }
            exitFullScreen();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_landscape_lock) {
            toggleLandscapeLock();

        } else if (id == R.id.iv_landscape_preview_back) {
            // The back button does the same as the back press in landscape: release any lock, then
            // exit full screen.
            if (isOrientationLocked()) {
                toggleLandscapeLock();
            }
            exitFullScreen();

        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker playerCallbackMarker) {
        Handler handler = getHandler();
        if (handler != null) {
            // Removing queued code-11 messages before sending keeps repeated blocked touches from
            // stacking warnings; handleHandlerMessage shows one only while window 0 is recording.
            handler.removeMessages(11);
            handler.sendEmptyMessage(11);
        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // fullScreen follows the new orientation and is read by showLandscapeControls; the overlay
        // and thumbnail are hidden after every configuration change.
        this.fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateLayoutForOrientation(newConfig);
        hideLandscapeControls();
        thumbImage.hideThumb();
    }

    /** The player reports a play-type change as a message to show. */
    @Override
    public void onPlayTypeChanged(int messageResId) {
        showToast(messageResId);
    }

    @Override
    protected void onNetworkAvailable(String first, String second) {

    }

    @Override
    protected void onNetworkLost(String value) {

    }

    @Override
    public void onMute(int winId) {
        // The mask is shown before the window check, so it appears for any window, while the rest
        // runs only for the selected window: the snapshot path read from the player is loaded as a
        // thumbnail, the capture sound is played, the file is passed to the media scanner and the
        // timeout message is scheduled.
        showBriefMask();
        if (winId != videoView.getSelectedWinID()) { //对非当前结点进行操作
            return;
        }
        String snapPath = videoView.getStringProperty(winId, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        int windowPos = 0;
        // When the view is maximized, position 5 is passed to the thumbnail; otherwise the
        // window's own grid position is used.
        if (videoView.isMaximized()) {
            windowPos = 5;
        } else {
            windowPos = videoView.getWindowPosByWinID(winId);
        }
        if (thumbImage != null) {
            thumbImage.loadThumb(snapPath, videoView, windowPos);
        }
        getCaptureHelper().playSound(0, 0);
        MediaScannerConnection.scanFile(getActivity(), new String[]{snapPath}, null, null);
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    @Override
    public void onGotoTime(int i) {
        showToast(R.string.play_module_media_play_capture_failed);
    }

    @Override
    public void onXAxis(int winId) {
        if (winId != getWindowId()) { //对非当前结点进行操作
            return;
        }
        verticalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);
        horizontalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);

    }

    @Override
    public void onVolumeChange(int winId) {
        if (winId != getWindowId()) { //对非当前结点进行操作
            return;
        }
        verticalToolBar.setPlay(true);
        verticalToolBar.setPlayEnabled(true);
        verticalToolBar.setRecordProgressBarTouchable(true);

        horizontalToolBar.setPlay(true);
        horizontalToolBar.setPlayEnabled(true);
        horizontalToolBar.setPictureEnabled(true);
        horizontalToolBar.setRecordProgressBarTouchable(true);
        horizontalToolBar.setRecordEnabled(true);

        // With no source for window 0, the method returns here and the sound buttons keep their
        // previous state.
        if (videoView.getPlayerSource2(getWindowId()) == null) {
            return;
        }
        // The window data under "channelInfo" and "deviceInfo" must be a DHChannel and a DHDevice,
        // or null, for these casts to pass.
        if (!MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(winId, "channelInfo"), (DHDevice) videoView.getWindowData(winId, "deviceInfo"))) {
            verticalToolBar.setSound(0);
            verticalToolBar.setSoundEnabled(false);

            horizontalToolBar.setSound(0);
            horizontalToolBar.setSoundEnabled(false);
        } else {
            verticalToolBar.setSoundEnabled(true);
            verticalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);

            horizontalToolBar.setSoundEnabled(true);
            horizontalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);
        }
    }

    @Override
    public void onOpen(int i) {
        // Shows the record-failed toast with the failure icon; the argument is not read.
        showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        // Code 8193 hides a visible thumbnail, 8192 hides the landscape overlay, 11 warns when
        // window 0 is recording, and any other code is ignored.
        switch (msg.what) {
            case 8193:
                if (thumbImage.isThumbVisible()) {
                    thumbImage.hideThumb();
                }
                break;
            case 8192:
                hideLandscapeControls();
                break;
            case 11:
                if (videoView.isRecording(getWindowId())) {
                    showToast(R.string.play_record_no_drag_while_recordings);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onThumbClick(int windowId) {
        // The status bar is set dark only when the window id is 101, and light for any other id.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), windowId == 101);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPlayerView runs after super has built the view hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initPlayerView();
        return view;
    }

    @Override
    public void onDestroyView() {

        PlayState state = videoView.getPlayState(getWindowId());
        // Only a playing or paused window 0 is stopped, before super tears down the view; any
        // other state is left as is.
        if(PlayState.PLAYING == state || PlayState.PAUSE == state) {
            videoView.stopPlaybackWithCallback(getWindowId());
        }

        super.onDestroyView();
    }
}
