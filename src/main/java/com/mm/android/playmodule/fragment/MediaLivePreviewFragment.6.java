package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.lorreno.videoview.command.SnapPicCommand;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.LivePlayPresenter;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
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
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiscCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import app.ellalia.EllaLiaManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The class-level suppression covers the handler subclasses created here, such as AudioTipHandler,
 * which hold a reference back to this fragment.
 */
@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener,
        ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener,
        TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener,
        TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {
    private LinearLayout bottomControlLayout;
    private HorizontalToolBar horizontalToolBar;
    private ImageView pipButton;
    private RelativeLayout mediaControlLayout;
    private RelativeLayout controlBarLayout;
    private ImageView btnVoice;
    private FunctionGridLayout bottomButtonLayout;
    private ImageViewWithTextLabelLayout talkButton;
    private ImageView arButton;
    private RelativeLayout arLayout;
    private ImageView fourScreenButton;
    private ImageViewWithTextLabelLayout btnSnapshotLabel;
    private ImageViewWithTextLabelLayout ptzButton;
    private ImageViewWithTextLabelLayout btnTalk;
    private ImageViewWithTextLabelLayout btnMute;
    private ImageView btnFullScreen;
    private VerticalToolBar verticalToolBar;
    private boolean isFullScreen = false;

    private DHDevice currentDevice;
    private DHChannel currentChannel;
    private RecordInfo currentRecordInfo;
    private Direction currentDirection;
    private boolean hasDeviceLoaded = false;


    private PlayEventReporter capabilityChecker;

    private PlayBackManager playbackController;
    private SirenLightController playbackController2;
    protected MessageHandler eventHandler;


    private RelativeLayout overlayLayout;

    private TextView statusText;
    private TextView hintText;
    private TextView infoText;
    private RelativeLayout controlLayout2;
    private ImageView deviceRecordIcon;
    private RecyclerView alarmPicList;
    private ImageViewWithTextLabelLayout alarmItem;

    private boolean isCapturing = false;


    /**
     * Binds cached device and channel data to a window and decides whether it may play. LCChannel
     * sources take the live path; every other source takes the record playback path. Any exception
     * falls back to the default cover, and clears the title if the window is selected.
     */
    @Override
    public void onWindowSelected(final int win) {

        PlaySource playerSource = videoView.getPlayerSource2(win);
        if (playerSource == null) {
            return;
        }
        try {
            // The channel index is turned into a string because the cache looks channels up by
            // serial number and string index. If the channel or its device is not cached, nothing
            // is written to the window, but hasDeviceLoaded is still reset below.
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(((ChannelInfo) playerSource).getDeviceSn()
                    , "" + ((ChannelInfo) playerSource).getChannelIndex());
            if (dhChannel != null) {
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
                dhChannel.setShareStatus(((ChannelInfo) playerSource).getShareState());
                if (dhDevice != null) {

                    // Only live channels need the panorama URL, online state, encryption and
                    // power-saving checks that follow.
                    boolean needExtraLoad = playerSource instanceof LCChannel;
                    videoView.putWindowData(win, "channelInfo", dhChannel);
                    videoView.putWindowData(win, "deviceInfo", dhDevice);


                    if (needExtraLoad) {//直播

                        // Stays empty when the device has no cached extra data, so PANORAMA_URL is
                        // always written.
                        String panoramaUrl = "";

                        DHDeviceExtra dhDeviceExtra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(dhDevice.getDeviceId());
                        if (dhDeviceExtra != null) {
                            panoramaUrl = dhDeviceExtra.getPanoUrl();
                        }

                        videoView.putWindowData(win, "PANORAMA_URL", panoramaUrl);

                        boolean isChannelCameraClose = MediaPlayFuncSupportUtils.isCameraClosed(dhChannel, dhDevice);

                        boolean isChannelOnLine = !DeviceChecks.isOffline(dhDevice, dhChannel);

                        boolean isDeviceOpenAudio = MediaPlayFuncSupportUtils.isAudioOpened(dhChannel);

                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_ONLINE", isChannelOnLine);//是否在线
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", isChannelCameraClose);//摄像机是否关闭


                        ((LivePlayPresenter) getPwdManagerHost()).updateChannel((LCChannel) playerSource, dhDevice);

                        verticalToolBar.setPlayMode(true);
                        updateControllerVisibility(false, arLayout.isShown());

                        // hasDeviceLoaded is consumed once per call, because it is cleared at the
                        // end of this method. Only the first window bound after it is set gets
                        // updateChannelInfo and auto-start.
                        if (hasDeviceLoaded) {
                            updateChannelInfo(true, dhChannel);
                        }

                        boolean ifWhiteLight = MediaPlayFuncSupportUtils.isSupportWhiteLight(dhChannel, dhDevice);
                        boolean ifAlarm = MediaPlayFuncSupportUtils.isSupportAlarm(dhChannel, dhDevice);

                        // The second controller is created lazily, and only for channels that
                        // support a white light or an alarm.
                        if (ifWhiteLight || ifAlarm) {
                            if (playbackController2 == null)
                                initPlaybackPresenter();
                        }

                        // Toolbar state follows the selected window only. Binding a window in the
                        // background must not redraw the controls.
                        if (win == videoView.getSelectedWinID()) {
                            refreshWindowUi(win, false);
                        }
                        requestOverturnState(dhChannel, dhDevice);
                        ((P2pWindowAdapter) playerController).setCoverImage(win, dhChannel.getPicUrl());
                        boolean isEncrypted = MediaPlayFuncSupportUtils.isEncrypted(dhChannel, dhDevice, playerSource);
                        ((P2pWindowAdapter) playerController).setStatusText(win, PlayModuleUtils.describeEncryptStatus(dhDevice, playerSource));

                        // The order of these checks sets which cover is shown. Offline wins over
                        // camera-closed, camera-closed wins over encrypted, and encrypted wins
                        // over super power saving. Every blocked case sets CAN_PLAY to false, so a
                        // later play request for this window is refused.
                        if (!isChannelOnLine) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).showSettingsCover(win);
                        } else if (isChannelCameraClose) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).setAudioEnabled(win, isDeviceOpenAudio);
                        } else if (isEncrypted) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).showLockCover(win);
                        } else if (MediaPlayFuncSupportUtils.isSuperPowerSavingMode(dhDevice)) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
                            ((P2pWindowAdapter) playerController).showMenuButton(win);
                        } else {
                            // This is the only branch that allows playback. Even here it starts on
                            // its own only when hasDeviceLoaded is set.
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", true);
                            ((P2pWindowAdapter) playerController).updateRecordButton(win);
                            if (hasDeviceLoaded)
                                onStartPlay(win);
                        }

                        // A position of -1 clears any selection left from playback, since the
                        // window is now live.
                        if (playbackController != null) {
                            playbackController.setSelectedPosition(-1);
                        }

                    } else {
                        // Recorded sources are always treated as online with the camera open, so
                        // the live-only blocks above never apply to them.
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_ONLINE", true);//是否在线
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", false);//摄像机是否关闭

                        // With sound off, the window is maximized and frozen, and the text
                        // overlays are hidden.
                        if (!videoView.isSoundOn()) {
                            if (!videoView.isMaximized()) {
                                videoView.maximizeOrResume();
                            }
                            infoText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            videoView.setFreezeMode(true);
                        }

                        verticalToolBar.setPlayMode(false);
                        setTitle(videoView.getResources().getString(R.string.p2p_play_back_title));
                        // MEDIA_CONTROLLER_STATE 1 marks the window as playback. onVolumeChange
                        // reads this value to hide the PTZ control.
                        videoView.putIntProperty(win, "MEDIA_CONTROLLER_STATE", 1);

                        boolean isCloudRecord = playerSource instanceof CloudRecordCamera;
                        boolean isDevRecord = playerSource instanceof DevRecordCamera;

                        PlayState playState = videoView.getPlayState(win);
                        int playSpeed = videoView.getPlaySpeed(win);

                        // && binds tighter than ||, so this is the same test as
                        // speedChangeSupported below. Cloud records always qualify, and device
                        // records qualify only when the source supports speed change.
                        if (isCloudRecord || isDevRecord && playerSource.isSupportSpeedChange()) {
                            updatePlaySpeed(playSpeed);
                        }

                        boolean speedChangeSupported = isCloudRecord || (isDevRecord && playerSource.isSupportSpeedChange());

                        updateControllerVisibility(speedChangeSupported, arLayout.isShown());
                        videoView.putWindowBoolean(win, "lc.player.property.RTSP_AUTH_FAILED", false);

                        // A paused window keeps its current player and cover. Only windows not in
                        // PAUSE are rebound.
                        if (playState != PlayState.PAUSE) {
                            if (isDevRecord) {

                                // When PLAY_NEXT_RECORD is set, the window is moving on to the
                                // next file, so the cover and lock state are left as they are.
                                boolean isPlayNextFile = videoView.hasWindowData(win, "PLAY_NEXT_RECORD");
                                boolean isEncrypted = MediaPlayFuncSupportUtils.isEncrypted(dhChannel, dhDevice, playerSource);
                                if (!isPlayNextFile) {
                                    ((P2pWindowAdapter) playerController).setCoverImage(win, null);
                                    if (isEncrypted)
                                        ((P2pWindowAdapter) playerController).showLockCover(win);
                                    else
                                        ((P2pWindowAdapter) playerController).updateRecordButton(win);

                                    // The file name is cleared so that playback of device-local
                                    // records is not tied to a previous file.
                                    if (MediaPlayFuncSupportUtils.isSupportRecordType(dhDevice, RecordInfo.RecordType.DeviceLocal)) {
                                        ((DevRecordCamera) playerSource).setFileName("");
                                    }
                                }
                            } else if (isCloudRecord) {
                                if (!videoView.hasWindowData(win, "PLAY_NEXT_RECORD")) {
                                    ((P2pWindowAdapter) playerController).setCoverImage(win, null);
                                    ((P2pWindowAdapter) playerController).updateRecordButton(win);
                                }
                            }
                            bindPlayerToWindow(win, playerSource);
                        }

                    }
                }
            }
        } catch (Exception e) {//异常后开启补救措施
            ((P2pWindowAdapter) playerController).setCoverResource(win, R.drawable.play_module_common_defaultcover_big);
            if (win == videoView.getSelectedWinID()) {
                setTitle("");
            }
            e.printStackTrace();
        }
        // Reset on every path, including errors, so one load flag never auto-starts a second
        // window.
        hasDeviceLoaded = false;
    }

    @Override
    public void onXAxis(int win) {
        if (win != videoView.getSelectedWinID()) {
            return;
        }
        horizontalToolBar.setSound(videoView.isSoundOpened(win) ? 1 : 0);
        verticalToolBar.setSound(videoView.isSoundOpened(win) ? 1 : 0);
    }

    /**
     * Refreshes control enablement for a window from its stored device and channel. Full screen,
     * mute, alarm and voice controls need the channel to be online, the camera open, video
     * monitoring supported and the device not in super power saving mode.
     */
    @Override
    public void setSelectedDay(int win) {
        if (videoView != null) {
            DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");

            boolean isPTZSupport = MediaPlayFuncSupportUtils.isPTZEnabled(dhChannel, dhDevice);
            ptzButton.setEnabled(isPTZSupport);

            boolean isChannelOffline = DeviceChecks.isOffline(dhDevice, dhChannel);
            boolean isChannelCameraClose = videoView.hasWindowData(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
            boolean isSupportMonitor = MediaPlayFuncSupportUtils.hasFunction(dhChannel, DHDevice.Function.videoMonitor);
            boolean isSuperPowerSavingModel = MediaPlayFuncSupportUtils.isSuperPowerSavingMode(dhDevice);
            boolean canWork = !isChannelOffline && !isChannelCameraClose && isSupportMonitor && !isSuperPowerSavingModel;
            btnFullScreen.setEnabled(canWork);
            btnMute.setEnabled(canWork);
            alarmItem.setEnabled(canWork);
            btnVoice.setEnabled(canWork);
        }
    }

    /**
     * Called when a window starts playing. It refreshes the cover snapshot, stores the password
     * that worked, and resets the toolbars for the selected window.
     */
    @Override
    public void onVolumeChange(int win) {
        setWindowState(win);
        PlaySource playerSource = videoView.getPlayerSource2(win);
        if (playerSource == null) {
            return;
        }
        videoView.setIdentity(win);
        String password = ((EncryptedSource) playerSource).getPassword();
        final ChannelInfo channelInfo = (ChannelInfo) playerSource;
        String deviceSN = channelInfo.getDeviceSn();

        // The key error flag is cleared only if it was set, since playback has now succeeded.
        if (videoView.hasWindowData(win, "lc.player.property.VIDEO_KEY_ERROR")) {
            videoView.putWindowBoolean(win, "lc.player.property.VIDEO_KEY_ERROR", false);
        }
        if (playerSource instanceof LCChannel) {
            String snapPath = ProviderRouter.getAppProvider().getChannelPicUrl(deviceSN,
                    channelInfo.getChannelIndex());
            // Takes a fresh snapshot so the channel cover shows the latest frame. Failures are
            // ignored, and the old cover stays.
            videoView.snapPic(win, new ValueCommand(snapPath, false, new SnapPicCommand.SnapCallback() {
                @Override
                public void onSnapFailed(int i) {

                }

                @Override
                public void onSnapped(int taskID, String snapPath) {
                    String key = ProviderRouter.getAppProvider().getChannelCacheKey(deviceSN,
                            "" + channelInfo.getChannelIndex());
                    // The cached cover must be evicted from memory and disk before refreshCover.
                    // Otherwise the image loader would serve the stale picture again.
                    MemoryCacheUtils.removeFromCache(key, ImageLoader.getInstance().getMemoryCache());
                    DiscCacheUtils.removeFromCache(key, ImageLoader.getInstance().getDiskCache());
                    ((P2pWindowAdapter) playerController).refreshCover(taskID, key);
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", deviceSN);
                    bundle.putString("channel_id", "" + channelInfo.getChannelIndex());
                    // Tells other screens that this channel's cover has changed, keyed by device
                    // and channel id.
                    ActionEvent actionEvent = new ActionEvent(ActionEvent.channelCoverUpdateAction);
                    actionEvent.setExtras(bundle);
                    EventBus.getDefault().post(actionEvent);
                }
            }));

            // The password that just opened the live stream is saved for this device.
            ProviderRouter.getDeviceGroupApi().setDevicePassword(deviceSN, password, true);
            if (win == videoView.getSelectedWinID()) {

                DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");

                ((P2pWindowAdapter) playerController).setStatusText(win, PlayModuleUtils.describeEncryptStatus(dhDevice, playerSource));

                if (isSpeedChangeSupported()) {
                    performFunctionClick(R.id.rl_siren);
                }
                updateDefinition((LCChannel) playerSource);
                updateSoundState(win, dhChannel, dhDevice);

                boolean isSupportTalk = MediaPlayFuncSupportUtils.isSupportTalk(dhChannel, dhDevice);

                verticalToolBar.setDefinitionEnabled(true);
                setItemsEnabled(true, isSupportTalk, true);

                horizontalToolBar.setDefinitionEnabled(true);
                setHorizontalToolBarStates(true, isSupportTalk, true);

                // Talk and record are shown as off, because a newly started stream has neither
                // active.
                horizontalToolBar.setTalk(0);
                horizontalToolBar.setRecord(0);

                talkButton.setSelected(false);
                btnTalk.setSelected(false);

                int modelType = videoView.getIntProperty(win, "MEDIA_CONTROLLER_STATE");
                boolean isSupportPTZ = MediaPlayFuncSupportUtils.isSupportPTZ(dhChannel, dhDevice);
                boolean isPTZSupport = MediaPlayFuncSupportUtils.isPTZEnabled(dhChannel, dhDevice);

                // PTZ is hidden in playback mode (state 1) or when the channel has no PTZ. It is
                // shown but disabled when PTZ exists but is not currently usable.
                horizontalToolBar.setPTZVisibility(modelType == 1 || !isSupportPTZ ? View.GONE : View.VISIBLE);
                horizontalToolBar.setPTZEnabled(isPTZSupport);

                ptzButton.setEnabled(isPTZSupport);
                getRudder().setRudderEnabled(isPTZSupport);

                refreshFunctionLayout();

                // Restores the per-window PTZ button state, so switching windows keeps each
                // window's own choice.
                boolean ptzBtnState = videoView.hasWindowData(win, "PTZ_BTN_STATE");
                updatePtzState(win, ptzBtnState);

                applyLiveToolBarState(true, true);
                applyRecordToolBarState(true, true);

                checkCloudUpgradePrompt();
                countPlaySuccess(dhDevice);
                updatePipButtonVisibility(false);
            }
        } else {
            final boolean instanceCloudRecord = playerSource instanceof CloudRecordCamera;
            final boolean instanceDevMonitor = playerSource instanceof DevRecordCamera;
            final int playSpeed = videoView.getPlaySpeed(win);

            // Uses the same speed-change test as onWindowSelected. The window is paused together
            // with its current speed.
            if (instanceCloudRecord || instanceDevMonitor && playerSource.isSupportSpeedChange()) {
                videoView.pauseWindowWithFlag(win, playSpeed);
            }

            // A password is stored only when it is non-empty and differs from the serial number.
            // Cloud records and device records each save it in a different place.
            if (!TextUtils.isEmpty(password) && !password.equals(deviceSN)) {
                if (instanceCloudRecord) {
                    EllaLiaManager.instance.getPwdManager().savePassword(deviceSN, password);
                } else if (instanceDevMonitor) {
                    ProviderRouter.getDeviceGroupApi().setDevicePassword(deviceSN, password, false);

                }
            }

            if (instanceCloudRecord) {
                if (playbackController != null)
                    playbackController.setAlarmDeviceId(deviceSN);
            }

            if (win == videoView.getSelectedWinID()) {
                DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");
                if (instanceDevMonitor && !playerSource.isSupportSpeedChange()
                        && MediaPlayFuncSupportUtils.isSupportPlaybackAudio(dhChannel, dhDevice)) {
                    boolean isSoundOpened = videoView.isSoundOpened(win);
                    verticalToolBar.setSound(isSoundOpened ? 1 : 0);
                    setPlaybackEnabled(true);
                    horizontalToolBar.setSound(isSoundOpened ? 1 : 0);
                } else if (instanceCloudRecord || (instanceDevMonitor && playerSource.isSupportSpeedChange())) {
                    boolean isSoundOpened = videoView.isSoundOpened(win);
                    horizontalToolBar.setSound(isSoundOpened ? 1 : 0);
                    verticalToolBar.setSound(isSoundOpened ? 1 : 0);
                    // A speed of 1 means normal playback. Talk, sound and playback controls are
                    // enabled only at that speed.
                    btnTalk.setEnabled(playSpeed == 1);
                    horizontalToolBar.setSoundEnabled(playSpeed == 1);
                    setPlaybackEnabled(playSpeed == 1);
                }
                btnSnapshotLabel.setEnabled(true);
                horizontalToolBar.setCaptureEnabled(true);
                if (!instanceCloudRecord && !(instanceDevMonitor && playerSource.isSupportSpeedChange())) {
                    btnTalk.setEnabled(true);
                    horizontalToolBar.setRecordEnabled(true);
                }


                applyLiveToolBarState(true, true);
                applyRecordToolBarState(true, true);

                boolean isPlayMonitor = videoView.hasWindowData(win, "WAIT_PREVIEW");
                // WAIT_PREVIEW is cleared before talk starts, so the talk request fires only once.
                // All sound is closed first so the talk channel has the audio.
                if (isPlayMonitor) {//视频打开后播放对讲提示音并开始对讲
                    videoView.putWindowBoolean(win, "WAIT_PREVIEW", false);
                    videoView.closeAllSound();

                    videoView.startTalk(win, currentDevice != null && currentDevice.isMultiDevice(),
                            MediaPlayFuncSupportUtils.isTalkModeSupported(currentChannel, currentDevice), false);
                }
                pipButton.setVisibility(View.GONE);
            }
            // The next-file flag is reset after every playback start, so the next bind treats the
            // window as a new record.
            videoView.putWindowBoolean(win, "PLAY_NEXT_RECORD", false);
        }

        if (getActivity() != null) {
            // The definition hint stays visible until has_definition_checked is stored as true.
            boolean definitionIsChecked = DataStore.getInstance(getActivity()).getBooleanWithDefault("has_definition_checked", false);
            if (!definitionIsChecked) {
                controlLayout2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDataLengthChanged(int win, int length) {
        PlayModuleUtils.reportDataLength("p2pTalk", win, videoView, length);
    }

    /**
     * Marks the window as not playable and records which failure occurred. isTrust selects
     * RTSP_AUTH_FAILED, and otherwise VIDEO_KEY_ERROR, so the two flags are always opposite.
     */
    @Override
    public void onWindowStatus(int win, boolean isTrust, String deviceId) {
        ((P2pWindowAdapter) playerController).setCoverImage(win, null);
        videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(win, "lc.player.property.RTSP_AUTH_FAILED", isTrust);
        videoView.putWindowBoolean(win, "lc.player.property.VIDEO_KEY_ERROR", !isTrust);

        VideoEncryptInputDialog inputDialog = getEncryptInputDialog();
        // If the password dialog is already open, the error is shown inside it instead of stacking
        // a second dialog.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showError(R.string.device_manager_password_error);
        } else {
            PlayModuleUtils.showEncryptInputDialogForType(getActivity(), this, win, false, isTrust, 0, deviceId);
        }
    }

    public void showPermissionDeniedDialog() {
        // The dialog needs an attached activity for its fragment manager.
        if (getActivity() == null) {
            return;
        }
        BaseDialogFragment dialog = new LCAlertDialog.Builder(getActivity())
                .setMessage(R.string.pip_not_permission_need_author)
                .setTitle(R.string.common_notice)
                .setRightButton(R.string.common_i_know, null).build();
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onThumbClick(int playViewIndex) {
        // Passes whether the index equals 101 as the second argument.
        ProviderRouter.getAppProvider().openPipPermission(getActivity(), 101 == playViewIndex);
    }

    @SuppressLint("HandlerLeak")
    public void requestChannelStream(boolean talkPlayBack, DHDevice device, DHChannel channel) {
        // The previous handler is cancelled and its queue cleared first, so a late reply to an
        // older request cannot reach this fragment.
        BaseHandler previousHandler = eventHandler;
        if (previousHandler != null) {
            previousHandler.cancel();
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }

        DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (dhChannel == null) {
            return;
        }
        showLoadingDialog(R.layout.play_module_loading_dialog_layout);

        eventHandler = new AudioTipHandler(this, talkPlayBack);
        // The AECV3 ability is requested when the device reports AECV3, and audioEncodeControl
        // otherwise.
        String ability = DHDevice.AbilitysSwitch.audioEncodeControl.name();
        if (dhChannel.hasAbilityInDevice("AECV3")) {
            ability = DHDevice.AbilitysSwitch.aecv3.name();
        }
        ProviderRouter.getDeviceGroupApi().requestAbility(dhChannel.getDeviceId(), String.valueOf(dhChannel.getChannelId()), ability, eventHandler);
    }

    @Override
    public void cancel() {
        resetWindowState();
    }


    @Override
    @RequiresApi(api = 26)
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // Keep-alive, the loading view and the cover are all turned off for this window adapter.
        previewPresenter = new P2pWindowAdapter(videoView, this, MediaLivePreviewFragment.this, new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setEnableCover(false)
                .setActivity(getActivity()).build(), isPortraitPipDisabled());
        previewPresenter.setHostActivity(getActivity());
        return previewPresenter;
    }

    P2pWindowAdapter previewPresenter;

    @Override
    public void onAuthFailedDecode(int win) {
        applyPlayMode(261, win);
    }

    /**
     * Updates the cached online status for a device and refreshes the current page of players.
     * When several windows show the device, the loop keeps the last matching window.
     */
    public void onDeviceOnlineChanged(boolean isOnline, final String deviceId) {//主设备在线状态改变
        LogUtils.debug("225650", "isOnLine" + isOnline + deviceId);


        PlaySource playerSource = null;
        int prevOnlineWindow = -1;
        if (videoView != null) {
            for (int i = 0; i < videoView.getCellWindowSize(); i++) {
                if (videoView.getPlayerSource2(i) != null && deviceId.equals(((ChannelInfo) videoView.getPlayerSource2(i)).getDeviceSn())) {
                    playerSource = videoView.getPlayerSource2(i);
                    prevOnlineWindow = i;
                }
            }
        }

        if (playerSource != null) {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(((ChannelInfo) playerSource).getDeviceSn()
                    , "" + ((ChannelInfo) playerSource).getChannelIndex());
            if (dhChannel == null) {
                return;
            }
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());

            if (isOnline) {
                LogUtils.debug("225650", "mLCVideoView.getPlayState(win) ==null||mLCVideoView.getPlayState(win).equals(PlayState.PLAYING)" + videoView.getPlayState(prevOnlineWindow));
                LogUtils.debug("225650", "channelInfo.getStauts()" + dhChannel.getStatus() + dhDevice.getStatus());
                dhChannel.setStatus("online");
                dhDevice.setStatus("online");
                // When the device comes back online, windows that are already playing or loading
                // are left alone. When maximized, only the selected window may trigger a refresh.
                if (videoView.getPlayState(prevOnlineWindow).equals(PlayState.PLAYING) ||
                        videoView.getPlayState(prevOnlineWindow).equals(PlayState.LOADING))
                    return;
                if (videoView.isMaximized()) {
                    if (prevOnlineWindow != videoView.getSelectedWinID())
                        return;
                }
                LogUtils.debug("225650", "refreshCurPagePlayersInfos");
                videoView.refreshCurPagePlayersAndPlay();
            } else {
                dhChannel.setStatus("offline");
                dhDevice.setStatus("offline");
                // Going offline pauses the selected window before the page is refreshed, so the
                // offline state can be drawn.
                videoView.pause(videoView.getSelectedWinID());
                LogUtils.debug("225650", "mLCVideoView.getPlayState(win) ==null||mLCVideoView.getPlayState(win).equals(PlayState.PLAYING)" + videoView.getPlayState(prevOnlineWindow));
                videoView.refreshCurPagePlayersAndPlay();
            }
            // Reports position 0 for the selected window after either change.
            onPosition(videoView.getSelectedWinID(), 0.0F, 0.0F);

        }
    }


}
