package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import com.lc.stl.exception.BusinessException;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.MediaPlayPresenter;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.PreviewNavigator;
import com.mm.android.playmodule.utils.ProtectInfoLoader;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"HandlerLeak"})
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {
    private RelativeLayout controlBarLayout;

    private RelativeLayout arLayout;

    private PlayBackManager playbackController;

    private ImageView cloudIcon;

    private List<String> channelUuids;

    private ImageView btnVoice;

    private DHChannel currentChannel;

    private ImageView btnFullScreen;

    private DHDevice currentDevice;

    private TextView landscapeLabelOne;

    private TextView dateText;

    private TextView infoText;

    private TextView hintText;

    private LinearLayout bottomLayout;

    private VerticalToolBar verticalToolBar;

    P2pWindowAdapter previewPresenter;

    MediaPlayPresenter mediaPlayPresenter;

    private HorizontalToolBar horizontalToolBar;

    boolean isInitialized;

    private RelativeLayout bottomBarLayout;

    private ImageViewWithTextLabelLayout talkButton;

    private TextView cloudStatusTagText;

    private ImageViewWithTextLabelLayout btnTalk;

    private TextView tipText;

    private ProtectInfoLoader capabilityChecker;

    private RelativeLayout controlLayout2;

    private ImageViewWithTextLabelLayout ptzButton;

    private String cloudSessionId;

    private LinearLayout bottomControlLayout;

    private TextView calendarText;

    private SirenLightController playbackController2;

    private ImageViewWithTextLabelLayout btnMute;

    private ImageViewWithTextLabelLayout alarmItem;

    private int currentWindowIndex = 0;

    private Calendar calendar = Calendar.getInstance();

    private final HashMap<String, Boolean> channelTipShown = new HashMap<String, Boolean>();

    private long startTimeMillis = System.currentTimeMillis();

    private ArrayList<DHChannel> channelList = new ArrayList<DHChannel>();

    private boolean isDoubleClick = false;

    private boolean firmwareDialogPending = false;

    public void onWindowSelected(int winId, boolean fromUser) {
        int previousWinId = currentWindowIndex;
        boolean speedChangeAllowed = true;
        // 1 when another window than the current one was selected
        int windowChanged;
        if (winId != previousWinId) {
            windowChanged = 1;
        } else {
            windowChanged = 0;
        }
        resetAutoHide();
        // A user tap on the already selected window toggles the control bar off when it is
        // showing; any other selection, or a programmatic one, always shows it.
        if (fromUser && (isControlBarShowing() || controlBarLayout.isShown())) {
            if (windowChanged == 0) {
                hideControlBar();
            } else {
                showControlBar();
            }
        } else {
            showControlBar();
        }
        currentWindowIndex = winId;
        // An empty window has no channel or device, so the bottom bar is hidden and the current
        // channel and device fields keep their previous values.
        if (!videoView.hasWindowSource(winId)) {
            showEmptyWindow(winId);
            bottomBarLayout.setVisibility(8);
        } else {
            PlayerSource source = videoView.getPlayerSource2(winId);
            // A window that reports a source but returns none clears the current channel and
            // device, so later handlers see no selection.
            if (source == null) {
                currentChannel = null;
                currentDevice = null;
                return;
            }
            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            currentChannel = channel;
            currentDevice = device;
            // Window data can be missing even when a source exists; without both channel and
            // device none of the capability checks below can run.
            if (channel == null || device == null) {
                bottomBarLayout.setVisibility(8);
                return;
            }
            updateDeviceViews(device);
            // Channel tips are shown once per channel key for the lifetime of this fragment; the
            // stored value is only a marker, since only presence is checked.
            if (channelTipShown.get(getChannelKey()) == null) {
                PlayModuleUtils.showChannelTips(getActivity(), currentDevice, currentChannel);
                channelTipShown.put(getChannelKey(), Boolean.FALSE);
            }
            boolean sirenSupported = MediaPlayFuncSupportUtils.isSupportSiren(channel, device);
            boolean whiteLightSupported = MediaPlayFuncSupportUtils.isSupportWhiteLight(channel, device);
            boolean ptzSupported = MediaPlayFuncSupportUtils.isSupportPtz(channel, device);
            boolean online = !DeviceChecks.isOffline(device, channel);
            boolean cameraClosed = videoView.getWindowBoolean(winId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
            boolean monitorSupported = MediaPlayFuncSupportUtils.isSupportFunction(channel, DHDevice.Function.videoMonitor);
            boolean restricted = MediaPlayFuncSupportUtils.isRestricted(device);
            boolean controlsEnabled;
            // Full screen, alarm and mute are usable only when the device is online, the camera is
            // not closed, video monitoring is supported and the device is not restricted.
            if (online && !cameraClosed && monitorSupported && !restricted) {
                controlsEnabled = true;
            } else {
                controlsEnabled = false;
            }
            btnFullScreen.setEnabled(controlsEnabled);
            alarmItem.setEnabled(controlsEnabled);
            this.btnMute.setEnabled(controlsEnabled);
            int controllerState = videoView.getWindowInt(winId, "MEDIA_CONTROLLER_STATE");
            if (controllerState == 1) {
                PlayBackManager manager = playbackController;
                // Cloud info is refreshed only for programmatic selection or a switch to another
                // window; re-tapping the already selected window skips the network refresh.
                if (manager != null && manager.getRecordType() == RecordInfo.RecordType.PublicCloud && (!fromUser || windowChanged != 0)) {
                    playbackController.refreshCloudInfo(channel.getDeviceId());
                }
            }
            if (controllerState == 0) {
                SirenLightController sirenLight = this.playbackController2;
                // Siren and white-light state is re-queried under the same rule as cloud info: not
                // when the user taps the window that is already selected.
                if (sirenLight != null && (sirenSupported || whiteLightSupported) && (!fromUser || windowChanged != 0)) {
                    sirenLight.updateSirenLight(false);
                }
            }
            setTitleText(DeviceChecks.getDisplayName(true, device, false, channel.getChannelName()));
            boolean isLive = source instanceof LCChannel;
            boolean isCloudRecord = source instanceof CloudRecordCamera;
            boolean isDeviceRecord = source instanceof DevRecordCamera;
            // Any source other than a live channel is a recording. Playback windows return early,
            // so the PTZ, talk and capture setup below applies only to live windows.
            if (!isLive) {
                // record playback in this window
                if (sirenSupported || whiteLightSupported) {
                    btnFullScreen.setVisibility(8);
                    btnVoice.setVisibility(8);
                    landscapeLabelOne.setVisibility(8);
                    dateText.setVisibility(8);
                }
                setTitleText(videoView.getResources().getString(R.string.p2p_play_back_title));
                ((P2pWindowAdapter) getPresenter()).onPlaybackWindowSelected(winId);
                // Speed control is offered for cloud recordings always and for device recordings
                // only when the source supports speed change.
                updateSpeedView(!isCloudRecord && (!isDeviceRecord || !source.isSupportSpeedChange()) ? false : speedChangeAllowed, arLayout.isShown());
                if (isCloudRecord || isDeviceRecord && source.isSupportSpeedChange()) {
                    updatePlaySpeed(videoView.getPlaySpeed(winId));
                }
                return;
            }
            updateControllerState(controllerState, winId);
            boolean ptzBtnState = videoView.getWindowBoolean(winId, "PTZ_BTN_STATE");
            updatePtzState(winId, ptzBtnState);
            if (fullScreen) {
                // In full screen the PTZ panel follows the stored PTZ button state, but is hidden
                // while the controller state is 1.
                getPtzView().setVisibility(controllerState != 1 && ptzBtnState ? 0 : 8);
            }
            // Controller state 1 is also the state in which cloud info is refreshed above; here
            // the record list of this window is reloaded for its own calendar.
            if (controllerState == 1) {
                RecordInfo.RecordType recordType = (RecordInfo.RecordType) videoView.getWindowData(winId,
                        RecordInfo.RecordType.class.getSimpleName());
                refreshRecordList(getCalendarAt(winId), 0L, winId, recordType, true);
            }
            getTitleBar().setTitleItemVisible(true, 2);
            boolean playbackSupported = MediaPlayFuncSupportUtils.isSupportPlayback(channel, device);
            ViewUtils2.setEnabled(playbackSupported, calendarText);
            bottomControlLayout.setEnabled(playbackSupported);
            horizontalToolBar.setPlaybackEnabled(playbackSupported);
            updateChannelViews((LCChannel) source);
            PlayState state = videoView.getPlayState(winId);
            // The result of this call is discarded, so it has no effect on the view.
            if (controllerState == 0 && !fullScreen) {
                videoView.getWindowInt(winId, "MEDIA_CONTROLLER_STATE");
            }
            boolean soundSupported = MediaPlayFuncSupportUtils.isSupportSound(currentChannel, currentDevice);
            boolean talkSupported = MediaPlayFuncSupportUtils.isSupportTalk(currentChannel, currentDevice);
            talkButton.setVisibility(talkSupported ? 0 : 8);
            horizontalToolBar.setTalkVisibility(talkSupported);
            // A sleeping device gets capture disabled first; if playback turns out to be PLAYING
            // the next block enables it again regardless.
            if (DeviceChecks.isSleeping(device.getPowerStatus())) {
                setCaptureEnabled(false, false);
            } else {
                setCaptureEnabled(true, true);
            }
            if (state == PlayState.PLAYING) {
                setRecordEnabled(true, true);
                setCaptureEnabled(true, true);
                verticalToolBar.setToolsEnabled(true);
                horizontalToolBar.setToolsEnabled(true);
                horizontalToolBar.setPtzEnabled(ptzSupported);
                getPtzView().setPtzEnabled(ptzSupported);
                refreshStreamInfo();
                updateFunctionViews(winId, channel, device);
                int talking = videoView.isTalking(winId) ? 1 : 0;
                talkButton.setSelected(talking != 0);
                horizontalToolBar.setTalk(talking);
                int recording = videoView.isRecording(winId) ? 1 : 0;
                btnTalk.setSelected(recording != 0);
                horizontalToolBar.setRecord(recording);
                updatePlayingControls(true, soundSupported, true);
                ptzButton.setEnabled(ptzSupported);
                updateLandscapeControls(true, soundSupported, true);
            } else {
                updatePlayingControls(false, false, false);
                ptzButton.setEnabled(false);
                verticalToolBar.setPlayState(259);
                horizontalToolBar.setPlayState(259);
                // While LOADING, the capture and record enabled state is left as set above, so it
                // does not flicker during connection.
                if (state != PlayState.LOADING) {
                    setCaptureEnabled(online && !cameraClosed && !DeviceChecks.isSleeping(device.getPowerStatus()), false);
                    setRecordEnabled(online && !cameraClosed && !DeviceChecks.isSleeping(device.getPowerStatus()), false);
                }
                verticalToolBar.setToolsEnabled(false);
                horizontalToolBar.setToolsEnabled(false);
            }
            // Protect info is loaded once per channel, and only on user selection; channelList
            // remembers which channels were already loaded.
            if (fromUser && !channelList.contains(channel)) {
                capabilityChecker.loadProtectInfo(channel);
                channelList.add(channel);
            }
        }
    }

    @Override
    public Calendar getCalendarAt(int windowId) {
        // Each window may keep its own record calendar. Otherwise a clone of the shared calendar
        // is returned, so callers can change it without affecting the field.
        Calendar windowCalendar = (Calendar) videoView.getWindowData(windowId, "RECORD_CALENDAR");
        return windowCalendar == null ? (Calendar) calendar.clone() : windowCalendar;
    }

    @Override
    public void onRecordSwitch(int windowId) {
        // This is called after recording has already toggled, so isRecording reports the new
        // state.
        if (videoView.isRecording(windowId)) {
            updateRecordState(windowId, true, true, 1);
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record),
                    R.drawable.play_module_menu_record_hor_normal);
            // The start time is stored per window so that stopping can compute the clip length
            // even if another window is selected by then.
            videoView.setWindowData(windowId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", System.currentTimeMillis());
        } else {
            updateRecordState(windowId, true, false, 0);
            Long startTime = (Long) videoView.getWindowData(windowId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            stopRecordTimer();
            // A missing start time falls back to now, which gives a clip length of zero rather
            // than a null unboxing error.
            String[] result = saveRecordResult(startTime == null ? System.currentTimeMillis() : startTime.longValue(),
                    videoView.getWindowString(windowId, "lc.player.property.PLAYER_RECORD_PATH"));
            // Index 1 of the result is the saved path; the tip appears only when a path came back.
            if (!TextUtils.isEmpty(result[1])) {
                showRecordSavedTip(result[1], windowId);
            }
        }
    }

    @RequiresApi(api = 26)
    void enterPipMode() {
        if (PiPControler.isSupported(getActivity())) {
            // The PiP aspect ratio is taken from the current container size, so it must be set
            // before entering PiP changes the layout.
            getPipController().setAspectRatio(mediaPlayPresenter.getVideoContainer().getWidth(), mediaPlayPresenter.getVideoContainer().getHeight());
            videoView.setPipMode(isInPipMode());
            LogUtils.info("onMessageEvent - enterPipMode - result: " + isInPipMode());
            // If the mode did not switch, the permission dialog is shown instead, on the
            // assumption that the user disabled PiP for the app.
            if (isInPipMode()) {
                getTitleBar().setVisibility(8);
                bottomBarLayout.setVisibility(8);
                videoView.onEnterPip();
                LCVideoView player = videoView;
                DHDevice deviceInfo = (DHDevice) player.getWindowData(player.getSelectedWinID(), "deviceInfo");
                if (deviceInfo != null) {
                    PlayEventReporter.reportDeviceEvent("videoFloatWindow", deviceInfo.getDeviceId(), deviceInfo.getDeviceModel(), "videoFloatWindow", "videoLog");
                }
                getPipController().updateAction(R.drawable.ic_pause_24dp, "");
                previewPresenter.setPipMode(true);
                previewPresenter.setControlsVisible(false);
                updatePtzState(videoView.getSelectedWinID(), false);
            } else {
                showPermissionDeniedDialog();
            }
        } else {
            showToast(R.string.pip_not_support);
        }
    }

    public void startP2pTalk(int windowId) {
        PlayModuleUtils.reportPlayStatistics(videoView, windowId, "p2pTalk", "rtsp");
    }

    @Override
    @RequiresApi(api = 26)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded())
            return;
        fullScreen = (getResources().getConfiguration()).orientation == 2;
        applyOrientationLayout(getResources().getConfiguration());
        initPlayerView();
        // With a single channel the page indicator is fixed at 1/1.
        if (channelUuids.size() == 1) {
            infoText.setText("1/1");
            hintText.setText("1/1");
        }
        // When a UUID array came in the arguments, the channel list and resolutions are built on a
        // background thread. playChannelAt(0) below then runs without waiting for it.
        if (getArguments() != null && getArguments().containsKey("CHANNEL_UUID_ARRAY")) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaLivePreviewFragment.this.sendChannelList(channelUuids);
                    MediaLivePreviewFragment.this.updateResolutionsForDevices();
                }
            })).start();
        } else {
            sendChannelList(channelUuids);
            updateResolutionsForDevices();
        }
        playChannelAt(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("Playcorp.MediaLivePreviewFragment", "onActivityResult");
        // Rapid repeat results are dropped entirely, including the super call below.
        if (ViewUtils2.isFastClick())
            return;
        // Only these request codes come from screens that can change channel or record state, so
        // only they refresh the popup and resume the windows.
        if (requestCode == 513 || requestCode == 514 || requestCode == 516 || requestCode == 515 || requestCode == 520) {
            if (getActivity() != null) {
                getChannelSelectPopup2().refresh(app.base.common.context.AppContextHolder.getContext());
            }
            int windowId = videoView.getSelectedWinID();
            // Code 514 with RESULT_OK (-1) returns a date picked on the calendar screen; the
            // extras are assumed present.
            if (requestCode == 514 && resultCode == -1) {
                Bundle extras = data.getExtras();
                calendar = (Calendar) extras.getSerializable("calendar");
                Calendar oldCalendar = getCalendarAt(windowId);
                // 0: same time, -2: earlier than the current one, -1: later
                long timeParam = (oldCalendar.getTime().getTime() >= calendar.getTime().getTime()) ? ((oldCalendar.getTime().getTime() == calendar.getTime().getTime()) ? 0L : -2L) : -1L;
                RecordInfo.RecordType recordType = extras.getBoolean("IS_DEFAULT_SHOW_CLOUD") ? RecordInfo.RecordType.PublicCloud : RecordInfo.RecordType.DeviceLocal;
                applyRecordSelection(calendar, timeParam, videoView.getSelectedWinID(), recordType, false);
            } else {
                // Any other result reloads the record list only for windows that are not live
                // previews.
                if (this.playbackController != null && !(videoView.getPlayerSource2(windowId) instanceof LCChannel)) {
                    applyRecordSelection(getCalendarAt(windowId), 0L, windowId, (RecordInfo.RecordType) videoView.getWindowData(windowId, RecordInfo.RecordType.class.getSimpleName()), true);
                }
                DHChannel channel;
                if (requestCode == 520 && capabilityChecker != null) {
                    if ((channel = currentChannel) != null) {
                        capabilityChecker.loadProtectInfo(channel);
                    }
                }
            }
            // Windows paused before another screen was launched are resumed on return, for every
            // handled request code.
            videoView.resumeWindows();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // The record calendar overlay takes the back press, even when the back stack is empty.
        if (PlayModuleUtils.isFragmentShowing(getActivity(), RecordCalendarFragment.class.getSimpleName())) {
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
            return true;
        }
        if (isPlayAllowed()) {
            resetWindowState();
            return true;
        }
        if (!isAdded())
            return false;
        Configuration configuration = getResources().getConfiguration();
        LogUtils.debug("back_test", "onBackPressed: " + configuration);
        // In landscape, back leaves full screen instead of closing; with the orientation locked,
        // the lock is released first.
        if (configuration.orientation == 2) {
            if (isOrientationLocked()) {
                toggleMute();
            }
            exitFullScreen();
            LCVideoView player = videoView;
            if (player != null) {
                previewPresenter.onExitFullScreen(player.getSelectedWinID());
            }
            return true;
        }
        // Only in portrait with no overlay does back reach the close path.
        return closeVideoAndCheck();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        LogUtils.trace("cacheLog javassist", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onClick ", v.getTag());
        if (v.getId() == R.id.tv_talk) {
            permissionHelper.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, new BaseListener() {
                @Override
                public void onGranted() {
                    MediaLivePreviewFragment.this.onTalkClick();
                }
            });
        } else if (v.getId() == R.id.tv_capture) {
            // Capture and record need both storage permissions. When either is missing the action
            // runs from the grant callback, and the click is tracked before the early return.
            if (!permissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !permissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaLivePreviewFragment.this.onScreenshotClick();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            onScreenshotClick();
        } else if (v.getId() == R.id.tv_record) {
            if (!permissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !permissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaLivePreviewFragment.this.onRecordClick();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            onRecordClick();
        } else if (v.getId() == R.id.iv_landscape_preview_back) {
            refreshPlayerState();
        } else if (v.getId() == R.id.iv_landscape_preview_share) {
            showControlLayout();
        } else if (v.getId() == R.id.iv_landscape_fourscreen) {
            resetPreview();
        } else if (v.getId() == R.id.iv_landscape_lock) {
            toggleMute();
        } else if (v.getId() == R.id.iv_landscape_pip) {
            isInitialized = true;
            exitFullScreen();
        } else if (v.getId() == R.id.iv_ptz_btn) {
            // PTZ mode ignores taps that come too quickly one after another.
            if (ViewUtils2.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            openPtzMode();
        } else if (v.getId() == R.id.tv_go_to_continue_alarm_record) {
            openRecordPlayback();
        } else if (v.getId() == R.id.iv_back_to_live) {
            startLivePreview();
        } else if (v.getId() == R.id.iv_last_day_record_video) {
            playPreviousRecord();
        } else if (v.getId() == R.id.iv_next_day_record_video) {
            playNextRecord();
        } else if (v.getId() == R.id.iv_go_to_alarm_record) {
            trackArClick();
        } else if (v.getId() == R.id.tv_date) {
            syncCalendar();
        } else if (v.getId() == R.id.rl_go_to_cloud_record) {
            // Pause flag 1 is set on the current window before leaving for record playback, and is
            // undone by resumeWindows on return.
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            startManualRecord(true);
        } else if (v.getId() == R.id.rl_go_to_device_record) {
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            startManualRecord(false);
        } else if (v.getId() == R.id.iv_landscape_record_tab) {
            onRecordStateChanged(false, true);
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            // The landscape record tab opens cloud records when the cloud icon is not selected,
            // and device records otherwise.
            startManualRecord(!cloudIcon.isSelected());
        } else if (v.getId() == R.id.iv_siren && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onSirenClick(!btnMute.isSelected());
        } else if (v.getId() == R.id.iv_white_light && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onWhiteLightClick(!alarmItem.isSelected());
        } else if (v.getId() == R.id.iv_landscape_more && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.showMore();
        } else if (v.getId() == R.id.iv_landscape_siren && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onSirenClick(!btnVoice.isSelected());
        } else if (v.getId() == R.id.iv_landscape_white_light && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onWhiteLightClick(!btnFullScreen.isSelected());
        } else if (v.getId() == R.id.iv_landscape_speed_change) {
            onRecordStateChanged(false, true);
            onStopLive();
        } else if (v.getId() == R.id.tv_landscape_preview_device_share || v.getId() == R.id.tv_preview_device_share) {
            if (currentChannel != null) {
                // Request code 513 lets onActivityResult refresh the channels when the share
                // screen returns.
                PreviewNavigator.openDeviceShare(getActivity(), currentChannel.getDeviceId(), currentChannel.getChannelIdInterValue(), 513);
            }
            bottomLayout.setVisibility(8);
        } else if (v.getId() == R.id.tv_landscape_preview_shortcut || v.getId() == R.id.tv_preview_shortcut) {
            openDeviceShortcut();
            bottomLayout.setVisibility(8);
        } else if (v.getId() == R.id.iv_cloud_close) {
            bottomBarLayout.setVisibility(8);
            if (currentChannel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            final DeviceApiClient deviceApiClient = new DeviceApiClient();
            MessageHandler handler = new MessageHandler() {
                @Override
                public void onHandleMessage(Message msg) {
                }
            };
            // Device and channel ids are captured now, because the task may run after the
            // selection has changed. currentDevice is assumed non-null whenever currentChannel is
            // set.
            final String deviceId = currentDevice.getDeviceId();
            final String channelId = currentChannel.getChannelId();
            new BusinessTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    // The property write uses a 15000 timeout and its result is ignored by the
                    // empty handler; the bar has already been hidden.
                    deviceApiClient.setDeviceProperty(deviceId, null, channelId, "vasStatus", MediaLivePreviewFragment.this.cloudSessionId, 15000);
                }
            };
        } else if (v.getId() == R.id.lay_cloud_store) {
            if (currentChannel == null || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PlayEventReporter.reportEvent("valueAddService", "valueAddService", "videoLog");
            // A string tag holds a web URL, to which a timestamp and entry source are appended;
            // otherwise the native cloud service screen opens with request code 520.
            if (v.getTag() != null && (v.getTag() instanceof String)) {
                LogUtils.debug("29217", "onClick(MediaLivePreviewFragment.java:1455)------->>" + (String) v.getTag());
                Bundle urlBundle = new Bundle();
                urlBundle.putString("url", v.getTag() + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.liveView);
                ProviderRouter.getActivityNavigationApi().openWebPage(getActivity(), urlBundle);
            } else {
                ProviderRouter.getActivityNavigationApi().openCloudService(getActivity(), currentChannel.getDeviceId(), currentChannel.getChannelId(), 520, CommonConstants.liveView);
            }
        } else if (v.getId() == R.id.tv_btn_confirm) {
            // Confirming switches to software decoding and records that the choice was made, so
            // the prompt is not shown again.
            DataStore.getInstance(getActivity()).putString("decode_type", "soft_decode");
            DataStore.getInstance(getActivity()).putBoolean("has_definition_checked", true);
            controlLayout2.setVisibility(8);
            LCVideoView player = videoView;
            if (player != null) {
                player.applyDecodeType();
                if (videoView.hasPlayingWindow()) {
                    // Play mode 258 is applied only when a window is actually playing, so the new
                    // decoder takes effect.
                    changePlayMode(258, videoView.getSelectedWinID());
                }
            }
        } else if (v.getId() == R.id.tv_btn_cancel) {
            DataStore.getInstance(getActivity()).putString("decode_type", "hard_decode");
            DataStore.getInstance(getActivity()).putBoolean("has_definition_checked", true);
            controlLayout2.setVisibility(8);
        }
        // Every path that does not return early ends here, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
