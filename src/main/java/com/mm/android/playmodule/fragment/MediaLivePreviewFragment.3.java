package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.adapter.ChannelSelectAdapter;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.ui.FunctionGridLayout;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.ProtectInfoLoader;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import java.util.List;

/**
 * Live preview screen. Per-window state such as the controller mode, panorama page and stop flags
 * is stored as properties on the video view, keyed by window id, rather than in fields here. That
 * way each window of a multi-window layout keeps its own values.
 */
@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment
        implements ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener,
        PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener,
        VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {
    private MessageHandler playHandler;
    private DHChannel currentChannel;
    private DHDevice currentDevice;
    private PlayBackManager playbackController;
    private LinearLayout ptzPanel;
    private ImageView arButton;
    private LinearLayout bottomLayout;
    private DateSeekBar dateSeekBar;
    private ImageView deviceRecordIcon;
    private ImageViewWithTextLabelLayout alarmItem;
    private final PlaybackService authorityManager = new PlaybackService();
    private ImageView playButtonView;
    private ScrollView continueRecordScrollView;
    private final RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(-1, -1);
    private ImageView cloudIcon;
    private LinearLayout bottomControlLayout;
    private ImageViewWithTextLabelLayout ptzButton;
    private final LinearLayout.LayoutParams landscapeLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    private HorizontalToolBar horizontalToolBar;
    private VerticalToolBar verticalToolBar;
    private ImageView fourScreenButton;
    private RelativeLayout overlayLayout;
    private TextView statusText;
    private SirenLightController playbackController2;
    private ImageViewWithTextLabelLayout talkButton;
    private ImageViewWithTextLabelLayout btnSnapshotLabel;
    private FrameLayout panoramaContainer;
    private boolean hasDeviceLoaded = false;
    private long startTimeMillis = System.currentTimeMillis();
    private FunctionGridLayout landscapeFunctionGrid;
    private FunctionGridLayout bottomButtonLayout;
    private RelativeLayout bottomBarLayout;
    private ImageViewWithTextLabelLayout btnTalk;
    private ProtectInfoLoader capabilityChecker;
    P2pWindowAdapter previewPresenter;
    private boolean firmwareDialogPending = false;
    private boolean isFullScreen = false;

    /**
     * Opens the channel picker as a bottom sheet that fills the space left under the title bar,
     * video and toolbar. It does nothing once the fragment has lost its activity or window
     * manager.
     */
    private void showBottomPopup() {
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }

        ChannelListPopupWindow popup = getChannelSelectPopup2();
        popup.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.START, 0, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Example: a root height of 1800 px with a 150 px title, 600 px video and 120 px toolbar
        // gives a 930 px popup. The value is taken after showAtLocation, so the views must already
        // be laid out.
        int popupHeight = getRootView().getHeight()
                - getTitleBar().getHeight()
                - videoView.getHeight()
                - verticalToolBar.getHeight();

        popup.updateLayout(metrics.widthPixels, popupHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Moves snapshot and both talk buttons out of the portrait bottom row and into the landscape
     * grid at positions 0, 1 and 2. Each view is removed from any current parent first, because
     * adding a view that already has a parent throws IllegalStateException.
     */
    private void reorderFunctionViews() {
        if (bottomButtonLayout.indexOfChild(talkButton) >= 0) {
            bottomButtonLayout.removeView(talkButton);
        }
        if (bottomButtonLayout.indexOfChild(btnTalk) >= 0) {
            bottomButtonLayout.removeView(btnTalk);
        }
        if (bottomButtonLayout.indexOfChild(btnSnapshotLabel) >= 0) {
            bottomButtonLayout.removeView(btnSnapshotLabel);
        }
        if (landscapeFunctionGrid.indexOfChild(btnSnapshotLabel) >= 0) {
            landscapeFunctionGrid.removeView(btnSnapshotLabel);
        }

        landscapeFunctionGrid.addView(btnSnapshotLabel, 0);
        if (landscapeFunctionGrid.indexOfChild(talkButton) >= 0) {
            landscapeFunctionGrid.removeView(talkButton);
        }
        landscapeFunctionGrid.addView(talkButton, 1);
        if (landscapeFunctionGrid.indexOfChild(btnTalk) >= 0) {
            landscapeFunctionGrid.removeView(btnTalk);
        }
        landscapeFunctionGrid.addView(btnTalk, 2);
    }

    /**
     * Forwards a player change to the model. The cast assumes the media model is a PlaybackView.
     */
    private void bindPlayerToWindow(int windowId, PlaySource playerSource) {
        PlaybackView mediaModel = (PlaybackView) getMediaModel();
        mediaModel.onPlayerInfoChanged(windowId, playerSource);
    }

    /**
     * Applies a new definition to the selected window and restarts its stream. It is ignored on a
     * fast repeat tap, when the window has no channel data, and when the window is not playing an
     * LCChannel.
     */
    private void switchResolution(DHResolutionsElement resolution) {
        if (ViewUtils2.isFastDoubleClick()) {
            return;
        }

        int selectedWinID = videoView.getSelectedWinID();

        DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
        if (channel == null) {
            return;
        }

        PlaySource playerSource = videoView.getPlayerSource2(selectedWinID);
        if (playerSource == null || !(playerSource instanceof LCChannel)) {
            return;
        }

        LCChannel lcChannel = (LCChannel) playerSource;
        lcChannel.setResolutionsElement(resolution);
        // Stored per device and channel id, so the choice is remembered separately for each
        // channel.
        PlayModuleUtils.saveSessionKey("MEDIA_PLAY_DEFINATION", lcChannel.getDeviceId(), lcChannel.getChannelId() + "", resolution.toString());
        updateDefinition(lcChannel);

        PlayState playState = videoView.getPlayState(selectedWinID);

        // On devices with UHD ability, the main stream itself is also reconfigured. The HD option
        // maps to "HD" and the 4K option maps to "FHD". Other names leave the device stream
        // untouched.
        if (channel.hasAbilityInDevice("UHD")) {
            if (resolution.getName().equals("HD")) {
                ProviderRouter.getDeviceGroupApi().modifyStreamResolution(channel.getDeviceId(), channel.getChannelId(), "main", "HD", null);
            } else if (resolution.getName().equals("4K")) {
                ProviderRouter.getDeviceGroupApi().modifyStreamResolution(channel.getDeviceId(), channel.getChannelId(), "main", "FHD", null);
            }
        }

        // A window stopped or paused by the user keeps a stop-by-user flag. Clearing it lets the
        // restart below actually play instead of staying stopped.
        if (playState == PlayState.STOPPED || playState == PlayState.PAUSE) {
            videoView.putWindowBoolean(selectedWinID, "lc.player.property.STOP_BY_USER", false);
        }
        // The stop must come before play so the player reopens with the new resolution.
        videoView.stopPlaybackWithCallback(selectedWinID);
        videoView.play(selectedWinID);

        showToast(getResources().getString(R.string.play_switch_resolution_suc, resolution.getName()));

        PlayEventReporter.reportStreamData("", channel, "scReal", "clickHDSD", "videoLog", ProviderRouter.getUserProvider().getUsername(), resolution.getName(), videoView.getContext());
    }

    /**
     * The first time the controls are shown outside full screen, the speed control is triggered
     * once. The isFullScreen flag then prevents a repeat.
     */
    private void updateControllerVisibility(boolean isShow, boolean showPlayButton) {
        if (isShow) {
            if (!isFullScreen && !fullScreen) {
                playChannelAt(R.id.iv_play_speed);
                isFullScreen = true;
            }
        }
        verticalToolBar.setPlaySpeedVisible(isShow);

        if (showPlayButton) {
            playButtonView.setVisibility(fullScreen && isShow ? View.VISIBLE : View.GONE);
            playButtonView.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Switches a window between the controller modes used in this class: 0 is normal live view, 1
     * is playback with the record list, and 2 is PTZ with the panorama pager. The new state is
     * stored on the window before the UI is rebuilt. It is a no-op when the fragment is not
     * attached.
     */
    private void switchMediaControllerState(final int state, int winId) {
        if (!isAdded()) {
            return;
        }

        LogUtils.debug("PlayBackManager_tag", "switchToMediaControllerState:  " + state);
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        DHDevice device = (DHDevice) videoView
                .getWindowData(winId, "deviceInfo");
        boolean switchResult = false;
        int preState = videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
        if (state == preState) {
            LogUtils.debug("PlayBackManager_tag", " the same  switchToMediaControllerState:  " + state);
        }
        // switchResult is true only when the mode actually changed. The refresh calls below depend
        // on it.
        if (preState != state) {
            switchResult = true;
        }

        videoView.putIntProperty(winId, "MEDIA_CONTROLLER_STATE", state);
        switch (state) {
            case 1:
                horizontalToolBar.setPtzMode(false);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                fourScreenButton.setVisibility(View.GONE);
                cloudIcon.setVisibility(FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isCloudServiceOpen()
                        ? View.VISIBLE : View.GONE);
                landscapeFunctionGrid.setVisibility(View.GONE);
                // The bottom bar is 40 dp tall. The same height is subtracted from the record list
                // height below.
                int h = ViewUtils2.dip2px(landscapeFunctionGrid.getContext(), 40.0f);
                RelativeLayout.LayoutParams btmParams = new RelativeLayout.LayoutParams(-1, h);
                btmParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((ViewGroup) bottomButtonLayout.getParent()).setLayoutParams(btmParams);
                ((ViewGroup) bottomButtonLayout.getParent()).setBackgroundColor(getResources().getColor(R.color.c43));
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.VISIBLE);
                rebuildBottomButtons();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_mini_screenshot_selector,
                        R.drawable.play_module_livepreview_mini_speak_selector,
                        R.drawable.play_module_livepreview_mini_video_selector
                );
                // The record list takes whatever height remains. Example: root 1800, bar 120,
                // toolbar 120, video 600, title 150 gives 810 px.
                fullScreenParams.height = getRootView().getHeight() - h - verticalToolBar.getHeight()
                        - videoView.getHeight() - getTitleBar().getHeight();
                continueRecordScrollView.setLayoutParams(fullScreenParams);
                continueRecordScrollView.setVisibility(View.VISIBLE);
                // The seek bar lives in the toolbar in full screen and in the PTZ panel otherwise.
                // The move is posted, so it happens after this layout pass.
                moveSeekBarToContainer(fullScreen ? ptzPanel : horizontalToolBar.getDataSeekBar(),
                        !fullScreen ? ptzPanel : horizontalToolBar.getDataSeekBar());
                getRudder().setVisibility(View.GONE);
                if (preState == 1 && null != playbackController
                        && playbackController.getRecordType() == RecordInfo.RecordType.PublicCloud && switchResult) {
                    playbackController.refreshCloudRecords(channel.getDeviceId());
                }
                break;
            case 2:
                horizontalToolBar.setPtzMode(true);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                horizontalToolBar.setPTZVisibility(MediaPlayFuncSupportUtils.hasPtzAbility(channel, device) ? View.VISIBLE : View.GONE);
                boolean isPTZSupport = MediaPlayFuncSupportUtils.isPtzAvailable(channel, device);
                horizontalToolBar.setPTZEnable(isPTZSupport);
                fourScreenButton.setVisibility(View.VISIBLE);
                cloudIcon.setVisibility(View.GONE);
                bottomControlLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams btmControllerLayoutParams = new RelativeLayout.LayoutParams(-1, ViewUtils2.dip2px(landscapeFunctionGrid.getContext(), 40.0f));
                btmControllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((ViewGroup) bottomButtonLayout.getParent()).setLayoutParams(btmControllerLayoutParams);
                ((ViewGroup) bottomButtonLayout.getParent()).setBackgroundColor(getResources().getColor(R.color.c54));
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.VISIBLE);
                rebuildBottomButtons();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_mini_screenshot_selector,
                        R.drawable.play_module_livepreview_mini_speak_selector,
                        R.drawable.play_module_livepreview_mini_video_selector
                );
                landscapeFunctionGrid.setVisibility(View.GONE);
                continueRecordScrollView.setVisibility(View.GONE);
                panoramaContainer.setVisibility(View.VISIBLE);
                updatePtzState(winId, true);
                horizontalToolBar.setPTZVisibility(View.VISIBLE);
                horizontalToolBar.setPTZEnable(true);
                LCVideoView player = videoView;
                int winID = player.getSelectedWinID();
                int panoramaState = player.getIntProperty(winID, "PANORAMA_VIEW_STATE");
                PanoramaViewFragment panoramaViewFragment = null;
                // The fragment manager may be null while detached. In that case a new pager is
                // created but never added.
                if (null != getFragmentManager()) {
                    panoramaViewFragment = (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
                }
                boolean panoramaSupport = MediaPlayFuncSupportUtils.isPanoramaSupported(channel, device);
                boolean collectionPointSupport = MediaPlayFuncSupportUtils.isCollectionPointSupported(channel, device);
                boolean talkSupport = MediaPlayFuncSupportUtils.isPanoramaTalkSupported(channel, device);
                if (panoramaViewFragment == null) {
                    panoramaViewFragment = PanoramaViewFragment.newInstance(panoramaSupport, collectionPointSupport, talkSupport, panoramaState, winId);
                    if (null != getFragmentManager()) {
                        // commitAllowingStateLoss lets the pager be added even after state has
                        // been saved.
                        getFragmentManager().beginTransaction().add(R.id.view_page_container, panoramaViewFragment).commitAllowingStateLoss();
                    }
                } else {
                    panoramaViewFragment.updateParams(panoramaSupport, collectionPointSupport, talkSupport, panoramaState, winId);
                    if (null != getFragmentManager()) {
                        getFragmentManager().beginTransaction().show(panoramaViewFragment);
                    }
                }

                panoramaViewFragment.setListeners(this);
                panoramaViewFragment.setPlayerController(this);
                if (null != playbackController) {
                    playbackController.resetSeekTime();
                }
                break;

            case 0:
                boolean hasPTZAbility = MediaPlayFuncSupportUtils.hasPtzAbility(channel, device);
                boolean isPTZEnable2 = MediaPlayFuncSupportUtils.isPtzAvailable(channel, device);
                // Used only as the log tag for the lines that follow.
                String strPTZ = "225650";
                LogUtils.info(strPTZ, "MEDIA_CONTROL_STATE_NORMAL isPTZEnable" + isPTZEnable2);
                horizontalToolBar.applyLayoutMode(true, hasPTZAbility);
                cloudIcon.setVisibility(View.GONE);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                fourScreenButton.setVisibility(View.VISIBLE);
                boolean isWhiteLightSupported = MediaPlayFuncSupportUtils.isWhiteLightSupported(channel, device);
                boolean isSirenSupported = MediaPlayFuncSupportUtils.isSirenSupported(channel, device);
                // The light and siren panel is refreshed only when the device supports one of
                // them. Otherwise the alarm item and its overlay are hidden.
                if (isWhiteLightSupported || isSirenSupported) {
                    if (null != playbackController2) {
                        playbackController2.refreshPanelState();
                        boolean isSearchLightSupported = MediaPlayFuncSupportUtils.isSearchLightSupported(channel, device);
                        alarmItem.setText(isSearchLightSupported ? R.string.play_module_btn_floodlight_tip : R.string.play_module_btn_spotlight_tip);
                    }
                } else {
                    alarmItem.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                }
                landscapeFunctionGrid.setVisibility(View.VISIBLE);
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.GONE);
                reorderFunctionViews();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_icon_screenshot_selector,
                        R.drawable.play_module_livepreview_icon_speak_selector,
                        R.drawable.play_module_livepreview_icon_video_selector
                );
                continueRecordScrollView.setVisibility(View.GONE);
                bottomControlLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the slot, so the neighbouring buttons do not
                // shift.
                ptzButton.setVisibility(hasPTZAbility ? View.VISIBLE : View.INVISIBLE);
                // The rudder is shown only in full screen with PTZ toggled on. It is always hidden
                // in normal portrait view.
                if (fullScreen) {
                    getRudder().setVisibility(horizontalToolBar.getPTZ() ? View.VISIBLE : View.GONE);
                } else {
                    getRudder().setVisibility(View.GONE);
                }
                horizontalToolBar.setPTZVisibility(hasPTZAbility ? View.VISIBLE : View.GONE);
                horizontalToolBar.setPTZEnable(isPTZEnable2);
                if (preState == 0 && null != playbackController2 && switchResult) {
                    playbackController2.refreshAll(false);
                }
                panoramaContainer.setVisibility(View.GONE);
                if (null != playbackController) {
                    playbackController.resetSeekTime();
                }
                break;
            default:
                break;
        }
    }

    private void stopPlaying() {
        videoView.maximizeOrResume();
    }

    /**
     * Attaches talk to the selected window. A reusable source that is currently stopped is only
     * marked WAIT_PREVIEW, so talk can begin once playback resumes. Any other source starts talk
     * immediately.
     */
    private void startPreview() {
        int winID = videoView.getSelectedWinID();
        TalkManager.getInstance().attach(getActivity(), this, winID);
        PlaySource playerSource = videoView.getPlayerSource2(winID);
        if (playerSource != null && playerSource.isReuseSupport() == 1
                && PlayState.STOPPED == videoView.getPlayState(winID)) {
            videoView.putWindowBoolean(winID, "WAIT_PREVIEW", true);
        } else {
            videoView.putWindowBoolean(winID, "WAIT_PREVIEW", false);
            videoView.startTalk(winID, currentDevice != null && currentDevice.isMultiDevice(),
                    MediaPlayFuncSupportUtils.hasTalkV1Ability(currentChannel, currentDevice), false);
        }
    }

    /**
     * Leaves a locked orientation and full screen, then asks the presenter to reload the selected
     * window.
     */
    private void refreshPlayerState() {
        if (isOrientationLocked()) {
            toggleMute();
        }
        exitFullScreen();
        if (videoView != null) {
            previewPresenter.refreshWindow(videoView.getSelectedWinID());
        }
    }

    private void updateChannelInfo(boolean added, DHChannel channelInfo) {
        if (getActivity() == null) {
            return;
        }
        ChannelSelectAdapter adapter = getChannelSelectPopup2().getAdapter();
        if (adapter != null && channelInfo != null) {
            adapter.setAdded(channelInfo, added);
        }
    }

    /**
     * Runs 50 ms later so that container sizes reflect the new layout. Both containers are emptied
     * before the seek bar is added to the target, because a view can only have one parent. The
     * isAdded check skips the move if the fragment has since been detached.
     */
    private void moveSeekBarToContainer(final ViewGroup fromContainer, final ViewGroup toContainer) {
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (null != dateSeekBar) {
                    fromContainer.removeAllViews();
                    toContainer.removeAllViews();

                    dateSeekBar.setLayoutParams(landscapeLayoutParams);
                    toContainer.addView(dateSeekBar);
                }
            }
        }, 50);
    }

    private void resetPreview(){
        onRecordStateChanged(false, true);
        stopPlaying();
    }

    private void updateBottomBarVisibility() {
        // The bottom bar shows only in portrait, outside multi-window mode, and when the icon is
        // enabled.
        boolean display = !isLandscape() && !isMultiWindowMode() && capabilityChecker.getIconShown();
        if (display) {
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBarLayout.setVisibility(View.GONE);
        }
    }

    private void sendChannelList(List<String> list) {
        PlaybackView mediaModel = (PlaybackView) getMediaModel();
        mediaModel.onSnapshotsReady(list, getArguments());
    }

    private void showControlLayout() {
        arButton.setSelected(false);
        resetLandscapeLayout();
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void updateLayoutForOrientation(Configuration newConfig) {
        if (!isAdded()) {
            return;
        }

        // 1 is Configuration.ORIENTATION_PORTRAIT: the seek bar fills its container. In landscape
        // it takes 3/5 of the screen width, for example 1920 px gives 1152 px.
        if (newConfig.orientation == 1) {
            landscapeLayoutParams.width = -1;
            landscapeLayoutParams.height = -1;
            moveSeekBarToContainer(horizontalToolBar.getDataSeekBar(), ptzPanel);
        } else {
            landscapeLayoutParams.width = (getResources().getDisplayMetrics().widthPixels * 3) / 5;
            landscapeLayoutParams.height = -1;
            moveSeekBarToContainer(ptzPanel, horizontalToolBar.getDataSeekBar());
        }
    }

    /**
     * Cloud records play through a cloud camera whose cover thumbnail is stored on the window.
     * Every other type goes to device record playback. Both paths expect channel data on the
     * window.
     */
    private void playRecord(RecordInfo recordInfo, long startTime, int windowID) {
        DHChannel channel = (DHChannel) videoView.getWindowData(windowID, "channelInfo");
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            CloudRecordCamera cloudRecordCamera = RecordCameraFactory.createCloudRecordCamera(
                    recordInfo, startTime, channel.getShareStatus());
            videoView.putStringProperty(windowID, "CLOUD_RECORD_COVER_VIEW_URL", recordInfo.getBackgroudThumbUrl());
            startPlay(windowID, cloudRecordCamera, recordInfo);
        } else {
            startRecordPlayback(recordInfo, startTime, channel.getShareStatus());
        }
    }

    /**
     * Flips the orientation lock. The icon's selected state is set to the new lock value before
     * the lock itself changes.
     */
    private void toggleMute() {
        onRecordStateChanged(false, true);
        deviceRecordIcon.setSelected(!isOrientationLocked());
        setOrientationLocked(!isOrientationLocked());
    }

    /**
     * If the window already holds an LCChannel, only the controller is reset to normal mode.
     * Otherwise a device and channel are built from the window data and playback starts. This is
     * skipped on a fast repeat tap or when there is no channel.
     */
    private void startLivePreview() {
        if (ViewUtils2.isFastDoubleClick()) {
            return;
        }

        updateBottomBarVisibility();
        int selectedWinID = videoView.getSelectedWinID();
        videoView.setFreezeMode(false);
        if (videoView.getPlayerSource2(selectedWinID) instanceof LCChannel) {
            switchMediaControllerState(0, selectedWinID);
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            if (channel == null) {
                return;
            }
            hasDeviceLoaded = true;
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            LCDevice lcDevice;

            String salt = deviceInfo.getSalt();
            // Only a non-empty salt is decrypted. An empty one is passed through as it is.
            if (!TextUtils.isEmpty(salt)) {
                salt = StringUtils.decryptSalt(ServerConfigManager.getInstance().getEncryptIv(), deviceInfo.getSalt(), deviceInfo.getDeviceId());
            }

            // Multi-channel devices reuse the LCDevice already registered on the view, so channels
            // share one device object. A new one is created only if none exists.
            if (deviceInfo.isMultiDevice()) {
                lcDevice = videoView.getDevice(deviceInfo.getDeviceId());
                if (null == lcDevice) {
                    lcDevice = new LCDevice(deviceInfo.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
                }
            } else {
                lcDevice = new LCDevice(deviceInfo.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
            }
            final LCChannel lcChannel = RecordCameraFactory.createLCChannel(lcDevice, channel, deviceInfo);
            // The state is set to normal before playback starts, so callbacks during start see
            // mode 0.
            videoView.putIntProperty(selectedWinID, "MEDIA_CONTROLLER_STATE", 0);
            startPlay(selectedWinID, lcChannel, null);
        }
    }

    /**
     * Toggles PTZ for the selected window. If already in PTZ, and either not in full screen or the
     * panorama page is the PTZ icon page, it turns PTZ off. Otherwise it enters PTZ, checking
     * device login first for P2P or Easy4Ip devices.
     */
    private void openPtzMode() {
        startTimeMillis = System.currentTimeMillis();
        final int winId = videoView.getSelectedWinID();
        int m = videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
        int p = videoView.getIntProperty(winId, "PANORAMA_VIEW_STATE");
        if (m == 2 && (!fullScreen || p == R.layout.play_module_ptz_icon_layout)) {
            if (m == 2) {
                onPtzButtonClick(winId);
                updatePtzState(winId, false);
            }
        } else {
            boolean isP2P = currentDevice != null && MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(currentDevice);
            if (isP2P) {
                showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                setProgressCancelable(true);
                // Any earlier login check is cancelled so that only the latest reply is handled.
                if (null != playHandler) {
                    playHandler.cancel();
                    playHandler = null;
                }

                playHandler = new MessageHandler() {

                    @Override
                    public void onMessage(Message message) {
                        dismissProgressDialog();
                        // The reply is dropped if live play has ended or the user has switched
                        // windows since the check began.
                        if (!isLivePlaying()) {
                            return;
                        }

                        if (videoView.getSelectedWinID() != winId) {
                            return;
                        }

                        // what 1 carries a Boolean result, and any other type of obj counts as
                        // false. Other messages take their error text from arg1.
                        if (message.what == 1) {
                            boolean result = message.obj != null
                                    && message.obj instanceof Boolean ? (boolean) message.obj
                                    : false;

                            if (result) {
                                // In full screen the panorama pager is pointed at the PTZ icon
                                // page before the mode switch reads it.
                                if (fullScreen) {
                                    videoView.putIntProperty(winId, "PANORAMA_VIEW_STATE", R.layout.play_module_ptz_icon_layout);
                                }
                                switchMediaControllerState(2, winId);
                                updatePtzState(winId, true);
                                if (!fullScreen) {
                                    playChannelAt(R.id.iv_ptz_btn);
                                }
                            } else {
                                showToastRes(R.string.common_no_authority);
                            }
                        } else {
                            showToastRes(ProviderRouter.getAppProvider().getErrorMessageRes(message.arg1));
                        }
                    }
                };
                authorityManager.checkDeviceLogin(currentDevice.getDeviceId(), playHandler);
            } else {
                if (fullScreen) {
                    videoView.putIntProperty(winId, "PANORAMA_VIEW_STATE", R.layout.play_module_ptz_icon_layout);
                }
                switchMediaControllerState(2, winId);
                updatePtzState(winId, true);
                if (!fullScreen) {
                    playChannelAt(R.id.iv_ptz_btn);
                }
            }
        }
    }
}
