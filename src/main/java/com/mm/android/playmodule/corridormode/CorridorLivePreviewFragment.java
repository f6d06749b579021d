/*
 * Shows live video for a list of channels in a multi-window video view, with a title bar and a
 * bottom tool bar that both follow whichever window is selected. initData reads the channel ids
 * from the arguments. onActivityCreated turns them into LCChannel sources through the device
 * manager API and adds them to the video view. Every play request (start, replay, resume, password
 * prompt) goes through handleWindowAction, where the presenter checks the network before the
 * requested action runs. Player and talk callbacks then update the tool bar, but only for the
 * selected window. The selected window's channel and device are cached in currentChannel and
 * currentDevice, while per-window flags such as CAN_PLAY, RTSP_AUTH_FAILED, VIDEO_KEY_ERROR and
 * STOP_BY_USER live in the video view's window data.
 */
package com.mm.android.playmodule.corridormode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.lorreno.videoview.command.SnapPicCommand;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.dialog.MediaPlayGuideTapDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.liveplaybackmix.LiveShareDialog;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.ui.BottomToolBar;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayDataStatisticsUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The same instance is handed to the video view, the talk manager, the password dialog, the
 * thumbnail view and the tool bar, so every callback below runs on this fragment and shares its
 * fields.
 */
public class CorridorLivePreviewFragment extends MediaPlayBaseFragment implements VideoViewProvider, TalkManager.TalkCallback, VideoEncryptInputDialog.PasswordInputListener, ThumbImageView.ThumbImageViewListener, BottomToolBar.OnToolClickListener {
    /**
     * Holds the selected window's channel and device. refreshWindowUi fills them only when both
     * window data entries exist, and onBehaviour or a window with no source sets them back to
     * null. openRecordManager and openDeviceSetting check them for null, while toggleTalk and
     * onVolumeChange read them directly.
     */
    private DHChannel currentChannel;
    private DHDevice currentDevice;

    private BottomToolBar bottomToolBar;
    /**
     * Filled once by initData. Its order decides the order of the channels, and so of the windows,
     * that loadChannels builds.
     */
    private List<String> channelUuids;

    /**
     * Codes for handleWindowAction. The listener inside that method compares against the literals
     * 257 to 261 rather than these fields, so a changed value here must also change there: 257
     * resumes one window, 258 plays the whole page, 259 plays one window, 260 opens the password
     * dialog and 261 opens it in auth-failed mode.
     */
    private final int networkPlayCode = 257;
    private final int resumeCode = 258;
    private final int playCode = 259;
    private final int encryptCode = 260;
    private final int authCode = 261;
    /**
     * True while the title and tool bar are visible. refreshWindowUi reads it to flip the bars,
     * and hideControls and showControls keep it in step.
     */
    private boolean controlsShown = true;

    private ThumbImageView thumbImage;

    /**
     * Created on first use by showMorePopup and reused after that, so its dismiss listener is set
     * again on each show.
     */
    private LiveShareDialog morePopup;

    @Override
    protected void setupViews(View view) {
        // The thumbnail starts hidden. It only appears after a snapshot or a finished recording
        // calls showThumbnail.
        bottomToolBar = view.findViewById(R.id.bottom_tool_bar);
        thumbImage = view.findViewById(R.id.iv_thumb_img);
        thumbImage.hideThumb();
        thumbImage.setThumbImageOnClickListener(this);
        bottomToolBar.setListener(this);
    }

    /**
     * Only the true case does anything: it schedules play messages on the fragment handler,
     * passing show along. A false isVisible returns without touching the handler.
     */
    private void setBarVisible(boolean isVisible, boolean show) {
        if (isVisible) {
            PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), show);
        }
    }

    @Override
    protected void setupVideoView(LCVideoView videoView2) {
        ((PlaybackView) getMediaModel()).onStreamChanged(videoView2, this, true, true);
    }

    @Override
    protected void initData() {
        channelUuids = new ArrayList();
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("CHANNEL_UUID")) {
                channelUuids.add(arguments.getString("CHANNEL_UUID"));
            } else if (arguments.containsKey("CHANNEL_UUID_ARRAY")) {
                channelUuids.addAll(arguments.getStringArrayList("CHANNEL_UUID_ARRAY"));
            }
        }
    }

    /**
     * Makes one LCChannel for each id that resolves to both a channel and its device, keeping the
     * id order. Ids that do not resolve are skipped, and a NumberFormatException from parsing one
     * id skips only that id. If the device manager API is missing, the method shows a toast and
     * returns before adding any channel, including those already built.
     */
    private void loadChannels() {
        List<LCChannel> list = new ArrayList<>();
        LCDevice lastLcDevice = null;
        String lastDeviceId = "";
        for (String channelUuid : channelUuids) {
            try {
                DeviceManagerApi deviceManagerApi = ProviderRouter.getDeviceManagerApi();
                if (deviceManagerApi == null) {
                    showToast("ARoute Error!!!");
                    return;
                }
                // The uuid is split into the device serial and the channel index, and the lookup
                // uses both parts.
                String deviceId = DeviceCodeUtils.getSnCode(channelUuid);
                DHChannel channelInfo = deviceManagerApi.getChannel(deviceId, DeviceCodeUtils.getChannelIndex(channelUuid));
                DHDevice deviceInfo = channelInfo != null ? deviceManagerApi.getDevice(channelInfo.getDeviceId()) : null;
                if (channelInfo != null && deviceInfo != null) {
                    // channels of the same multi-channel device share one LCDevice
                    LCDevice lcDevice = lastLcDevice;
                    // A new LCDevice is made unless this device is multi-channel and has the same
                    // id as the channel just before it. For example, ids A-0, A-1, B-0 with
                    // multi-channel A give A-0 and A-1 one shared LCDevice and B-0 a new one. The
                    // order A-0, B-0, A-1 gives A-1 its own LCDevice, because lastDeviceId is then
                    // B.
                    if (!deviceInfo.isMultiDevice() || !deviceInfo.getDeviceId().equals(lastDeviceId)) {
                        String salt = deviceInfo.getSalt();
                        // Only a non-empty salt is decoded, using the server's IV and the device
                        // serial. A null or empty salt goes to LCDevice unchanged.
                        if (!TextUtils.isEmpty(salt)) {
                            salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), deviceInfo.getSalt(), deviceId);
                        }
                        lcDevice = new LCDevice(deviceInfo.getDeviceId(), channelInfo.isStreamEncrypt(), channelInfo.getDeviceId(), salt);
                    }
                    list.add(RecordCameraFactory.createLCChannel(lcDevice, channelInfo, deviceInfo));
                    lastDeviceId = deviceInfo.getDeviceId();
                    lastLcDevice = lcDevice;
                } else {
                    // An id that cannot be resolved breaks the run, so a channel after the gap
                    // never reuses the LCDevice from before it.
                    lastLcDevice = null;
                    lastDeviceId = "";
                }
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        // All channels are added in one call after the loop, which keeps their windows in list
        // order.
        videoView.addChannels(list);
    }

    private void resumeWindow(int winID, boolean authFailed) {
        // The request code is always 0 here. authFailed chooses between the lock button and the
        // lock cover, and the matching dialog mode.
        setWindowPlayState(winID, 0, authFailed);
    }

    /**
     * Does nothing for a window that is not selected. Otherwise it first flips the title and tool
     * bar visibility, so each call toggles the bars; onPosition and onWindowSelected both reach
     * this. It then rebuilds the title and tool states from the window's stored channel and device
     * data.
     */
    private void refreshWindowUi(int winID, boolean changePage) {
        DHDevice device;
        if (winID == videoView.getSelectedWinID()) {
            if (controlsShown) {
                hideControls();
            } else {
                showControls();
            }
            // An empty window hands over to onBehaviour, which clears the cache and disables the
            // tools.
            if (!videoView.isCameraExist(winID)) {
                onBehaviour(winID);
                return;
            }
            PlaySource camera = videoView.getPlayerSource2(winID);
            if (camera == null) {
                currentChannel = null;
                currentDevice = null;
                return;
            }
            DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
            DHDevice dev = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
            currentChannel = channel;
            currentDevice = dev;
            // Both entries must be present. A window with a source but missing data keeps the
            // cache fields set (possibly to null) and leaves the bars as they were.
            if (!(channel == null || (device = currentDevice) == null)) {
                setTitle(channel.getChannelName());
                getCommonTitle().setIconEnable(true, 2);
                boolean playAllowed = true;
                // On shared devices icon 3 (share) is disabled and the right-hand text is dimmed
                // to 0.3 alpha. Owned devices get full alpha.
                getCommonTitle().setIconEnable(!device.isShare(), 3);
                getCommonTitle().getTextViewRight2().setAlpha(device.isShare() ? 0.3f : 1.0f);
                // The alarm_list tool, which opens the record manager, is enabled only when
                // canRecordVideo allows it for this channel and device.
                boolean supportAlarm = MediaPlayFuncSupportUtils.canRecordVideo(channel, device);
                this.bottomToolBar.setToolEnabled(supportAlarm, "alarm_list");
                if (((LCChannel) camera).getResolutionsElement() != null) {
                    this.bottomToolBar.setDefinitionTv(((LCChannel) camera).getResolutionsElement().getName());
                }
                PlayState state = videoView.getPlayState(winID);
                boolean talkEnabled = MediaPlayFuncSupportUtils.isTalkAvailable(currentChannel, currentDevice);
                boolean talkVisible = MediaPlayFuncSupportUtils.hasTalkAbility(currentChannel, currentDevice);
                // Talk visibility and talk enabled state are separate checks. hasTalkAbility shows
                // or hides the tool (0 is View.VISIBLE, 8 is View.GONE), and isTalkAvailable feeds
                // the enabled flag below.
                this.bottomToolBar.setToolVisibility(talkVisible ? 0 : 8, "talk");
                // While playing, live_play is enabled and selected, sound follows
                // updateSoundState, and talk and record are shown as selected if they are already
                // open on this window.
                if (state == PlayState.PLAYING) {
                    setLivePlayState(true, true);
                    this.bottomToolBar.setToolEnabled(true, "definition");
                    updateSoundState(winID, channel, device);
                    boolean talkOpened = videoView.isWindowOpened(winID);
                    this.bottomToolBar.setToolSelected(talkOpened, "talk");
                    this.bottomToolBar.setToolSelected(videoView.isRecording(winID), "record");
                    setBottomToolStates(true, talkEnabled, true);
                } else {
                    // Not playing, so capture, talk and record are disabled. While LOADING,
                    // live_play is left unchanged. In any other state it is enabled unless the
                    // device or channel is offline, and it is never selected.
                    setBottomToolStates(false, false, false);
                    this.bottomToolBar.onStreamChanged(259);
                    if (state != PlayState.LOADING) {
                        if (DeviceChecks.isOfflineDeviceOrChannel(device, channel)) {
                            playAllowed = false;
                        }
                        setLivePlayState(playAllowed, false);
                    }
                }
                BottomToolBar bottomToolBar2 = this.bottomToolBar;
                // This check runs after both branches and overrides the definition state. For
                // example, a playing window on an offline device first gets definition enabled,
                // then ends up with it disabled here.
                if (DeviceChecks.isOfflineDeviceOrChannel(device, channel)) {
                    playAllowed = false;
                }
                bottomToolBar2.setToolEnabled(playAllowed, "definition");
            }
        }
    }

    /**
     * Always returns true, so a back press counts as handled even when no activity is attached.
     */
    private boolean finishHost() {
        if (getActivity() == null) {
            return true;
        }
        getActivity().finish();
        return true;
    }

    /**
     * Needs a slow click, a cached channel and device, and an attached activity; if any is missing
     * it does nothing. It builds the record manager arguments from the cached channel and device
     * and opens it for a result.
     */
    private void openRecordManager() {
        if (!ViewUtils2.isFastClick() && currentChannel != null && currentDevice != null && getActivity() != null) {
            DHChannel channel = currentChannel;
            DHDevice device = currentDevice;
            boolean showCloud = true;
            // True only when the device has the CloudStorage ability and the channel's storage
            // strategy status is notExist or expired. Any other status, or no ability, gives
            // false.
            boolean cloudNotOpen = device.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()));
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_SNCODE", channel.getDeviceId());
            bundle.putString("CHANNEL_INDEX", channel.getChannelId());
            bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord));
            // For devices that PlayModuleUtils.isIhgDevice matches, both the video record and
            // cloud record management rights are sent as false, whatever the channel's function
            // flags say.
            if (PlayModuleUtils.isIhgDevice(device)) {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
            } else {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord));
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage));
            }
            bundle.putSerializable("calendar", (Calendar) Calendar.getInstance().clone());
            bundle.putString("CHANNEL_UUID", channel.getUuid());
            bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", device.hasAbility("HeaderDetect"));
            bundle.putBoolean("issharefrom", channel.isShared());
            bundle.putBoolean("cloud_storage_not_open", cloudNotOpen);
            LCVideoView lCVideoView = videoView;
            // showCloud stays true only when the selected window's RecordType entry is
            // PublicCloud. onWindowSelected stores that value for each resolved LCChannel window,
            // so a window that never passed through there has no entry and gets false.
            if (((RecordInfo.RecordType) lCVideoView.getWindowData(lCVideoView.getSelectedWinID(), RecordInfo.RecordType.class.getSimpleName())) != RecordInfo.RecordType.PublicCloud) {
                showCloud = false;
            }
            bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", showCloud);
            // Request code 514 comes back to onActivityResult, which then refreshes and replays
            // the current page.
            bundle.putInt("request_code", 514);
            ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(getActivity(), bundle.getInt("request_code"));
        }
    }

    private void openDeviceSetting() {
        boolean isCloudRecord;
        int winID = videoView.getSelectedWinID();
        // Returns silently when the selected window has no source, and also does nothing when no
        // channel is cached.
        if (!videoView.isCameraExist(winID)) {
            return;
        }
        if (currentChannel != null) {
            boolean isPlaying = videoView.getPlayState(videoView.getSelectedWinID()) == PlayState.PLAYING;
            PlaySource camera = videoView.getPlayerSource2(videoView.getSelectedWinID());
            if (camera instanceof CloudRecordCamera) {
                isCloudRecord = true;
            } else {
                isCloudRecord = false;
            }
            // Opens device settings with request code 513, which onActivityResult handles like
            // 514. The last flag is true only when the selected window is not playing and its
            // source is not a CloudRecordCamera.
            ProviderRouter.getDevicePlaybackApi().openPlayback(getActivity(), PlayModuleUtils.buildDeviceSettingBundle(Constants.ChildType.CHANNEL, currentChannel.getDeviceId(), currentChannel.getChannelId(), Constants.DeviceSettingType.DEV_SETTING, 513, !isPlaying && !isCloudRecord));
        }
    }

    private void hideControls() {
        // Visibility 8 is View.GONE. The display mode offset of 0 lets the selected window use the
        // space the title took, while showControls passes the title height instead.
        controlsShown = false;
        getCommonTitle().setVisibility(8);
        bottomToolBar.setVisibility(8);
        ((PlayWindowAdapter) playerController).setDisplayMode(videoView.getSelectedWinID(), 0);
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // Every getMediaModel() cast to PlaybackView in this class relies on this presenter
        // implementing that interface.
        return new PlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView2) {
        // Players are not kept alive and show a loading indicator. The casts to P2pWindowAdapter
        // elsewhere rely on this adapter type.
        return new P2pWindowAdapter(videoView2, this, this, new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(true).setActivity(getActivity()).build());
    }

    @Override
    protected CommonTitle createCommonTitle(View parent) {
        return parent.findViewById(R.id.common_title);
    }

    @Override
    protected LCVideoView createVideoView(View parent) {
        return parent.findViewById(R.id.video_view);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout parameters are not applied by
        // this call.
        return inflater.inflate(R.layout.play_module_fragment_corridor_live_preview_layout, null);
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);
        // Icon 2 is the settings button and icon 3 the share button; onTitleClick maps them to
        // openDeviceSetting and showMorePopup. refreshWindowUi and resetTitleBar switch them on
        // and off.
        title.initView(R.drawable.common_nav_back_w, R.drawable.common_nav_icon_setting_w, R.string.play_module_media_play_live_preview_title);
        title.setIconRight2(R.drawable.play_module_nav_icon_share_nor_white);
        title.setTextColorCenter(R.color.c43);
        title.setBackgroundResource(R.drawable.play_module_background_mask_title);
        title.setVisibleBottom(8);
    }

    @Override
    public void onBehaviour(int winID) {
        if (winID == videoView.getSelectedWinID()) {
            currentChannel = null;
            currentDevice = null;
            resetTitleBar();
            setLivePlayState(false, false);
            bottomToolBar.onStreamChanged(257);
            setBottomToolStates(false, false, false);
            bottomToolBar.setToolEnabled(true, "more_action");
        }
    }

    @Override
    public void onWindowSelected(int winID) {
        // Empty windows are ignored. Otherwise the channel is found again by device serial and
        // channel index, so the source must be a ChannelInfo.
        PlaySource camera = videoView.getPlayerSource2(winID);
        if (camera != null) {
            try {
                DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(((ChannelInfo) camera).getDeviceSn(), "" + ((ChannelInfo) camera).getChannelIndex());
                if (channelInfo != null) {
                    DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channelInfo.getDeviceId());
                    if (deviceInfo != null && (camera instanceof LCChannel)) {
                        // Tags the window as PublicCloud, which openRecordManager later reads to
                        // set IS_DEFAULT_SHOW_CLOUD.
                        videoView.putWindowData(winID, RecordInfo.RecordType.class.getSimpleName(), RecordInfo.RecordType.PublicCloud);
                        ((PlaybackView) getMediaModel()).onChannelSwitched(channelInfo, deviceInfo, videoView);
                        if (winID == videoView.getSelectedWinID()) {
                            refreshWindowUi(winID, false);
                        }
                    }
                }
            } catch (Exception e1) {
                ((PlayWindowAdapter) playerController).setWindowStatus(winID, R.drawable.play_module_common_defaultcover_full);
                if (winID == videoView.getSelectedWinID()) {
                    setTitle("");
                }
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onEnhance(int winID) {
        dismissProgressDialog();
        if (videoView.isRecording(winID)) {
            videoView.stopRecord(winID);
        }
        if (videoView.isWindowOpened(winID)) {
            videoView.closeTalk(winID);
            stopP2pTalk(winID);
            videoView.resumeSound();
        }
        if (winID == videoView.getSelectedWinID()) {
            setLivePlayState(true, false);
            setBottomToolStates(false, false, false);
            bottomToolBar.onStreamChanged(259);
        }
    }

    @Override
    protected void onNetworkAvailable(String ssid, String networkInfo) {
        ((PlaybackView) getMediaModel()).onAudioChanged(videoView, false);
    }

    @Override
    protected void onNetworkLost(String ssid) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, ssid);
    }

    private void saveRecordFile() {
        // File names come from the selected window's device serial, the fixed parts "LCORRIDOR"
        // and "L", and the current time. The base class's toggleRecord then starts or stops
        // recording; the result arrives in onOutput.
        if (!ViewUtils2.isFastClick()) {
            LCVideoView lCVideoView = videoView;
            toggleRecord(RecordFileNames.buildTimedFilePaths(((ChannelInfo) lCVideoView.getPlayerSource2(lCVideoView.getSelectedWinID())).getDeviceSn(), "LCORRIDOR", "L", System.currentTimeMillis()));
        }
    }

    private void snapSelectedWindow() {
        if (!ViewUtils2.isFastClick()) {
            LCVideoView lCVideoView = videoView;
            // The snapshot is named after the selected window's device serial. Its result arrives
            // in onMute on success or onGotoTime on failure.
            captureSnapshot(((ChannelInfo) lCVideoView.getPlayerSource2(lCVideoView.getSelectedWinID())).getDeviceSn());
        }
    }

    private void toggleSound() {
        int selectedWinID = videoView.getSelectedWinID();
        // Flips sound for the selected window only. onXAxis later syncs the sound tool's selected
        // state.
        if (videoView.isSoundOpened(selectedWinID)) {
            videoView.closeSound(selectedWinID);
        } else {
            videoView.openSound(selectedWinID);
        }
    }

    /**
     * The first value sets live_play enabled and the second sets it selected. Passing only one
     * value leaves selection unchanged, as onVideoAvailable does with setLivePlayState(false).
     */
    private void setLivePlayState(boolean... isShow) {
        if (isShow.length > 0) {
            bottomToolBar.setToolEnabled(isShow[0], "live_play");
        }
        if (isShow.length > 1) {
            bottomToolBar.setToolSelected(isShow[1], "live_play");
        }
    }

    /**
     * Despite the parameter names, these set the enabled state, not visibility. Talk visibility is
     * set separately in refreshWindowUi.
     */
    private void setBottomToolStates(boolean captureVisible, boolean talkVisible, boolean recordVisible) {
        bottomToolBar.setToolEnabled(captureVisible, "capture");
        bottomToolBar.setToolEnabled(talkVisible, "talk");
        bottomToolBar.setToolEnabled(recordVisible, "record");
    }

    private void updateSoundState(int winID, DHChannel channel, DHDevice device) {
        // Example: audio supported, talk open on the page, sound on. The tool is then selected
        // (sound on) but disabled until the talk closes.
        boolean supportSound = MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device);
        boolean enable = supportSound && !videoView.isCurPageTalkOpened();
        boolean isOpen = supportSound && videoView.isSoundOpened(winID);
        bottomToolBar.setToolSelected(isOpen, "sound");
        bottomToolBar.setToolEnabled(enable, "sound");
    }

    private void updateRecordState(int winID, boolean visible, boolean isRecording) {
        // Only the selected window's recording changes the tool bar; recordings in other windows
        // leave it alone.
        if (winID == videoView.getSelectedWinID()) {
            bottomToolBar.setToolEnabled(visible, "record");
            bottomToolBar.setToolSelected(isRecording, "record");
        }
    }

    /**
     * Ignores fast clicks. If talk is open on the selected window it closes at once; otherwise it
     * mutes all windows, shows a progress dialog and starts the talk. The outcome comes back
     * through onTalkResultReceived, which closes that dialog.
     */
    private void toggleTalk() {
        if (!ViewUtils2.isFastClick()) {
            boolean isMultiDevice = false;
            int windowId = videoView.getSelectedWinID();
            // The closing path restores sound and records talk statistics through stopP2pTalk. It
            // turns the sound tool back on only when the channel supports audio.
            if (videoView.isWindowOpened(windowId)) {
                videoView.closeTalk(windowId);
                videoView.resumeSound();
                stopP2pTalk(windowId);
                if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(currentChannel, currentDevice)) {
                    bottomToolBar.setToolEnabled(true, "sound");
                }
                ((P2pWindowAdapter) playerController).hideRecordView(windowId);
                bottomToolBar.setToolSelected(false, "talk");
                bottomToolBar.setToolEnabled(true, "talk");
                showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_close_talk), R.drawable.play_module_toast_talk_off);
                return;
            }
            showProgressDialog(R.layout.play_module_loading_dialog_layout);
            // All sound is muted before talking starts; closing talk later calls resumeSound to
            // bring it back.
            videoView.closeAllSound();
            // Attaching this fragment with the window id routes the talk result to
            // onTalkResultReceived. onDestroy detaches it.
            TalkManager.getInstance().attach(getActivity(), this, windowId);
            LCVideoView lCVideoView = videoView;
            DHDevice dHDevice = currentDevice;
            // A missing cached device counts as not multi-channel.
            if (dHDevice != null && dHDevice.isMultiDevice()) {
                isMultiDevice = true;
            }
            lCVideoView.startTalk(windowId, isMultiDevice, MediaPlayFuncSupportUtils.hasTalkV1Ability(currentChannel, currentDevice), false);
        }
    }

    private void setTitle(String title) {
        getCommonTitle().setTitleTextCenter(title);
    }

    private void resetTitleBar() {
        // Disables the settings and share icons and dims the share text, matching the disabled
        // state refreshWindowUi applies to shared devices.
        getCommonTitle().setIconEnable(false, 2);
        getCommonTitle().setIconEnable(false, 3);
        getCommonTitle().getTextViewRight2().setAlpha(0.3f);
        setTitle("");
    }

    /**
     * The share icon is hidden (4 is View.INVISIBLE) while the popup is open and shown again by
     * the dismiss listener. The popup is placed up by the title's height, over the title bar.
     */
    private void showMorePopup() {
        if (morePopup == null) {
            LiveShareDialog popup = morePopup;
            if (popup != null) {
                popup.dismiss();
                morePopup = null;
            }
            morePopup = new LiveShareDialog(getActivity());
        }
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (CorridorLivePreviewFragment.this.getCommonTitle() != null) {
                    CorridorLivePreviewFragment.this.getCommonTitle().setVisibleRight2(0);
                }
            }
        });
        morePopup.showAsDropDown(getCommonTitle().getTextViewRight2(), 0, -getCommonTitle().getHeight());
        getCommonTitle().setVisibleRight2(4);
    }

    private void showThumbnail(String path, int winID) {
        if (thumbImage != null) {
            // While the video view is maximized, position 5 is passed instead of the window's grid
            // position.
            thumbImage.loadThumb(path, videoView, videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(winID));
        }
        // After loading the thumbnail, a timeout message is scheduled on the fragment handler.
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    private void showControls() {
        // The bars go back to View.VISIBLE (0), play messages are scheduled, and the selected
        // window is laid out below the title height.
        controlsShown = true;
        bottomToolBar.setVisibility(0);
        getCommonTitle().setVisibility(0);
        setBarVisible(true, true);
        ((PlayWindowAdapter) playerController).setDisplayMode(videoView.getSelectedWinID(), getCommonTitle().getHeight());
    }

    /**
     * Picks the play action from the window flags. A window with RTSP_AUTH_FAILED data gets 261
     * (auth-failed password dialog). Otherwise an encrypted stream with no password gets 260
     * (password dialog). Everything else is marked CAN_PLAY and gets 259. Only the last case lets
     * the player run.
     */
    private void startPlayback(int windowId, PlaySource source) {
        int playCode2;
        EncryptedSource encryptedSource = (EncryptedSource) source;
        String curPassword = encryptedSource.getPassword();
        if (videoView.hasWindowData(windowId, "lc.player.property.RTSP_AUTH_FAILED")) {
            videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
            playCode2 = this.authCode;
        } else if (TextUtils.isEmpty(curPassword) && encryptedSource.isEncrypt()) {
            videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
            playCode2 = encryptCode;
        } else {
            videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
            playCode2 = this.playCode;
        }
        handleWindowAction(playCode2, windowId);
    }

    private void setWindowPlayState(int winID, int requestCode, boolean authFailed) {
        // The password dialog only opens while live playing. The window gets a lock button after
        // an auth failure and a lock cover for a missing or wrong key.
        if (isLivePlaying()) {
            if (authFailed) {
                ((PlayWindowAdapter) playerController).showLockButton(winID);
            } else {
                ((PlayWindowAdapter) playerController).showLockCover(winID);
            }
            DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
            // With no device data, an empty device id is passed to the TCM ability check.
            PlayModuleUtils.showEncryptInputDialogWithMode(getActivity(), this, winID, authFailed, PlayModuleUtils.hasTcmAbility(device != null ? device.getDeviceId() : ""), requestCode);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Old players are destroyed and the presenter is stopped before loadChannels adds the
        // channels again, so players from before the recreate do not stay alive.
        onPlayerDestroy();
        showControls();
        ((PlaybackView) getMediaModel()).onPlaybackStopped();
        loadChannels();
        // The guide dialog is shown while the DataStore flag is false. The same key is passed to
        // the dialog builder.
        if (!DataStore.getInstance(AppContextHolder.getContext()).getBoolean("media_play_corridor_mode_more_action")) {
            BaseDialogFragment dialog = new MediaPlayGuideTapDialog.Builder().setGravity(85).setScaleType(ImageView.ScaleType.CENTER_CROP).setHeight(-2).setWidth(-2).setImageRes(R.mipmap.play_module_guide_more).setKey("media_play_corridor_mode_more_action").build();
            dialog.show(getFragmentManager(), dialog.getClass().getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives within the fast-click window is dropped completely, and super is
        // not called either.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        // 513 comes back from device settings and 514 from the record manager. Both reload and
        // replay the current page, because either screen may have changed the channel.
        if (requestCode == 513 || requestCode == 514) {
            videoView.refreshCurPagePlayersAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Only device list changes are received here; onBroadcastReceive filters them further by
        // message type.
        filter.addAction("DEVICE_LIST_CHANGED");
        return filter;
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        // Only offline and offlineNotify messages are acted on, with a case-insensitive match on
        // msg_type. Other device list changes are ignored.
        if ("DEVICE_LIST_CHANGED".equals(intent.getAction()) && intent.getExtras() != null && (UniAlarmMessageType.offline.name().equalsIgnoreCase(intent.getExtras().getString("msg_type")) || UniAlarmMessageType.offlineNotify.name().equalsIgnoreCase(intent.getExtras().getString("msg_type")))) {
            String snCode = intent.getStringExtra("sncode");
            // Every cell on the current page is checked, not only the selected one. Each LCChannel
            // source on the offline serial is stopped, marked as channel offline and given the
            // settings cover. A null sncode matches no window.
            for (int winId = 0; winId < videoView.getCurPageCellCount(); winId++) {
                PlaySource mSelectPlayer = videoView.getPlayerSource2(winId);
                if (mSelectPlayer != null && (mSelectPlayer instanceof LCChannel) && ((ChannelInfo) mSelectPlayer).getDeviceSn().equals(snCode)) {
                    videoView.stopPlaybackWithCallback(winId);
                    playerController.onUserData(winId, null, 0);
                    videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_CHANNEL_ONLINE", false);
                    ((P2pWindowAdapter) playerController).showSettingsCover(winId);
                    if (winId == videoView.getSelectedWinID()) {
                        bottomToolBar.setToolEnabled(false, "definition");
                    }
                }
            }
        }
    }

    @Override
    public void onGlobalState(int winID, boolean authFailed) {
        if (videoView.getPlayerSource2(winID) instanceof LCChannel) {
            if (!authFailed) {
                ((EncryptedSource) videoView.getPlayerSource2(winID)).setPassword("");
            }
            DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
            ((PlayWindowAdapter) playerController).setCoverImage(winID, channel == null ? null : channel.getPicUrl());
        }
        videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", false);
        // The two flags are set as opposites. For example, authFailed false stores
        // RTSP_AUTH_FAILED false and VIDEO_KEY_ERROR true, and onVolumeChange clears
        // VIDEO_KEY_ERROR once playback succeeds.
        videoView.putWindowBoolean(winID, "lc.player.property.RTSP_AUTH_FAILED", authFailed);
        videoView.putWindowBoolean(winID, "lc.player.property.VIDEO_KEY_ERROR", !authFailed);
        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
        // The error is shown inside the password dialog only when that dialog is visible and was
        // opened for this same window.
        if (dialog != null && dialog.isVisible() && winID == dialog.getChannelId()) {
            DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
            PlayModuleUtils.showEncryptPasswordError(getActivity(), winID, authFailed, PlayModuleUtils.hasTcmAbility(device != null ? device.getDeviceId() : ""));
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open password dialog takes the first back press; the next back press closes the host
        // activity.
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        return finishHost();
    }

    @Override
    public void onDestroy() {
        // The dialog and the talk manager are released before super.onDestroy, while the activity
        // is still reachable.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        TalkManager.getInstance().detach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_begin_time");
        // Players on the current page are stopped and reset between the two statistic timestamps,
        // so the pause time measured covers that work.
        videoView.stopCurPage();
        onPlayerReset();
        super.onPause();
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_end_time");
    }

    @Override
    public void onResume() {
        DHDevice dHDevice = currentDevice;
        // For devices with the Dormant ability, collection points are fetched again on each
        // resume, without a callback.
        if (dHDevice != null && dHDevice.hasAbility("Dormant")) {
            ProviderRouter.getDeviceGroupApi().fetchCollectionPoints(currentDevice.getDeviceId(), null);
        }
        int winID = videoView.getSelectedWinID();
        // Uses code 258, which plays the whole current page after the network check, not only the
        // selected window.
        if (videoView.isCurPageNeedToPlay()) {
            handleWindowAction(258, winID);
        }
        super.onResume();
    }

    @Override
    public void onStartPlay(int winID) {
        // Empty windows are ignored. Otherwise a single-window play (259) starts after the network
        // check.
        if (videoView.isCameraExist(winID)) {
            handleWindowAction(259, winID);
        }
    }

    @Override
    public void onReplay(int winID) {
        PlaySource source = videoView.getPlayerSource2(winID);
        // Clearing STOP_BY_USER makes the replay count as user-requested. Sources that are neither
        // null nor LCChannel are left alone.
        if (source == null || (source instanceof LCChannel)) {
            videoView.putWindowBoolean(winID, "lc.player.property.STOP_BY_USER", false);
            handleWindowAction(259, winID);
        }
    }

    @Override
    public void onDecode(int winID) {
        // 260 leads, through the network check, to resumeWindow with authFailed false, which opens
        // the password dialog for a missing or wrong key.
        handleWindowAction(encryptCode, winID);
    }

    /**
     * The password typed for a window is handed to the presenter, which plays the window's
     * channel with it; a window without channel or device data ignores it.
     */
    @Override
    public void onPasswordConfirmed(int winID, String pwd) {
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        if (channel != null && device != null) {
            ((PlaybackView) getMediaModel()).onPlayStarted(videoView, winID, device, channel, pwd);
        }
    }

    @Override
    public void cancel() {
        // The dialog is dismissed with no other change, so the window stays blocked until a
        // password is confirmed.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    @Override
    public void onAuthFailedDecode(int winId) {
        // 261 opens the password dialog in auth-failed mode with the lock button.
        handleWindowAction(authCode, winId);
    }

    @Override
    public void onTitleClick(int which) {
        // 0 is back and goes to the base class. 2 is settings and 3 is share. Any other index is
        // ignored.
        if (which == 0) {
            super.onTitleClick(which);
        } else if (which == 2) {
            openDeviceSetting();
        } else if (which == 3) {
            showMorePopup();
        }
    }

    @Override
    public void onMute(int winID) {
        String thumbPath;
        // The brief mask is shown for every window. The thumbnail, shutter sound and media scan
        // happen only for the selected window when a snapshot path is stored.
        showBriefMask();
        if (winID != videoView.getSelectedWinID() || (thumbPath = videoView.getStringProperty(winID, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH")) == null || thumbPath.length() <= 0) {
            return;
        }
        showThumbnail(thumbPath, winID);
        getCaptureHelper().playSound(0, 0);
        // Scanning the file lets other apps find the new picture. No MIME type or completion
        // listener is given.
        MediaScannerConnection.scanFile(getActivity(), new String[]{thumbPath}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
    }

    @Override
    public void onOutput(int winID) {
        if (videoView.isRecording(winID)) {
            updateRecordState(winID, true, true);
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record), R.drawable.play_module_menu_record_hor_normal);
            // The start time is stored on the window, and the stop path below uses it to name the
            // files.
            videoView.putWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", Long.valueOf(System.currentTimeMillis()));
            ((PlayWindowAdapter) playerController).setDisplayMode(videoView.getSelectedWinID(), getCommonTitle().isShown() ? getCommonTitle().getHeight() : 0);
            return;
        }
        updateRecordState(winID, true, false);
        Long recordTime = (Long) videoView.getWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
        showBriefMask();
        // If no start time was stored, the current time is used. Element 1 of the returned names
        // is the thumbnail path, and nothing is shown when it is empty.
        String[] thumbPathNames = renameRecordFiles(recordTime == null ? System.currentTimeMillis() : recordTime.longValue(), videoView.getStringProperty(winID, "lc.player.property.PLAYER_RECORD_PATH"));
        if (!TextUtils.isEmpty(thumbPathNames[1])) {
            showThumbnail(thumbPathNames[1], winID);
        }
    }

    @Override
    public void onGotoTime(int winID) {
        // Failure toasts appear only for the selected window; failures in other windows stay
        // silent.
        if (winID == videoView.getSelectedWinID()) {
            showToast(R.string.play_module_media_play_capture_failed);
        }
    }

    @Override
    public void onOpen(int winID) {
        if (winID == videoView.getSelectedWinID()) {
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // 8192 hides the bars and 8193 hides a visible thumbnail. Other message codes are ignored.
        int what = msg.what;
        if (what != 8192) {
            if (what == 8193 && thumbImage != null && thumbImage.isThumbVisible()) {
                thumbImage.hideThumb();
            }
        } else {
            hideControls();
        }
    }

    @Override
    public void onMedia(int winID) {
    }

    @Override
    public void onThumbClick(int code) {
        // Code 101 is passed to the local files screen as true, and every other code as false.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), 101 == code);
    }

    @Override
    public void onUserData(int winID, String msg, int errCode) {
        // Any user data event for a window closes the password dialog that belongs to that window.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winID);
    }

    @Override
    public void onVideoAvailable(int winID) {
        // For the selected window the stream state becomes 258. live_play is disabled with its
        // selection kept, and the tools are disabled.
        if (winID == videoView.getSelectedWinID()) {
            bottomToolBar.onStreamChanged(258);
            setLivePlayState(false);
            setBottomToolStates(false, false, false);
        }
    }

    /**
     * Messages the presenter raises for this page (network tips, failures) are shown as toasts.
     */
    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    @Override
    public void onXAxis(int winID) {
        if (winID == videoView.getSelectedWinID()) {
            // Keeps the sound tool's selection in line with the player, for example after
            // toggleSound or resumeSound.
            bottomToolBar.setToolSelected(videoView.isSoundOpened(winID), "sound");
        }
    }

    @Override
    public void onDataLengthChanged(int winID, int length) {
        // Talk data length is added to the flow counter under the "p2pTalk" key;
        // onTalkResultReceived marks the start of that key.
        PlayModuleUtils.accumulateFlowIfStarted("p2pTalk", winID, videoView, length);
    }

    @Override
    public void onPosition(int winID, float nRatioX, float nRatioY) {
        // Passes changePage as true. Because refreshWindowUi flips the bars, each of these events
        // for the selected window shows or hides the title and tool bar.
        refreshWindowUi(winID, true);
    }

    @Override
    public void onVolumeChange(int winID) {
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winID);
        PlaySource playSource = videoView.getPlayerSource2(winID);
        if (playSource != null) {
            EncryptedSource encryptedData = (EncryptedSource) playSource;
            String curPassword = encryptedData.getPassword();
            String deviceSn = ((ChannelInfo) playSource).getDeviceSn();
            if (videoView.hasWindowData(winID, "lc.player.property.VIDEO_KEY_ERROR")) {
                videoView.putWindowBoolean(winID, "lc.player.property.VIDEO_KEY_ERROR", false);
            }
            if (playSource instanceof LCChannel) {
                // Takes a snapshot to the channel's cover picture location. On success an event
                // carrying the device and channel id is posted so other screens refresh the cover;
                // a failed snapshot is ignored.
                videoView.snapPic(winID, new ValueCommand(ProviderRouter.getAppProvider().getChannelPicUrl(deviceSn, ((ChannelInfo) playSource).getChannelIndex()), false, new SnapPicCommand.SnapCallback() {
                    @Override
                    public void onSnapFailed(int ret) {
                    }

                    @Override
                    public void onSnapped(int ret, String path) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_id", deviceSn);
                        bundle.putString("channel_id", "" + ((ChannelInfo) playSource).getChannelIndex());
                        ActionEvent actionEvent = new ActionEvent(ActionEvent.channelCoverUpdateAction);
                        actionEvent.setExtras(bundle);
                        EventBus.getDefault().post(actionEvent);
                    }
                }));
                // Saves the password that opened the stream for the device serial, so the next
                // play uses it.
                ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, curPassword);
                // The tool bar moves to the playing state only for the selected window with cached
                // data. Talk and record start unselected because a fresh stream has neither open.
                if (winID == videoView.getSelectedWinID() && currentChannel != null && currentDevice != null) {
                    if (((LCChannel) playSource).getResolutionsElement() != null) {
                        bottomToolBar.setDefinitionTv(((LCChannel) playSource).getResolutionsElement().getName());
                    }
                    updateSoundState(winID, currentChannel, currentDevice);
                    boolean talkEnabled = MediaPlayFuncSupportUtils.isTalkAvailable(currentChannel, currentDevice);
                    bottomToolBar.setToolEnabled(true, "definition");
                    setBottomToolStates(true, talkEnabled, true);
                    bottomToolBar.setToolSelected(false, "talk");
                    bottomToolBar.setToolSelected(false, "record");
                    setLivePlayState(true, true);
                }
            }
        }
    }

    @Override
    public void onTalkResultReceived(int handler, String http_status, int func) {
        if (isLivePlaying()) {
            dismissProgressDialog();
            DHChannel channel = (DHChannel) videoView.getWindowData(handler, "channelInfo");
            DHDevice dHDevice = (DHDevice) videoView.getWindowData(handler, "deviceInfo");
            boolean talkMode = false;
            // Success is only http_status "4" with func 0, or "0" with func 3. For example, "0"
            // with func 0 counts as a failure: talk is closed, sound is resumed and the talk tool
            // is re-enabled.
            if (!(TextUtils.equals(http_status, "4") && func == 0) && (!TextUtils.equals(http_status, "0") || func != 3)) {
                showToast(R.string.play_module_video_preview_talk_failed);
                videoView.closeTalk(handler);
                stopP2pTalk(handler);
                videoView.resumeSound();
                ((P2pWindowAdapter) playerController).hideRecordView(handler);
                if (handler == videoView.getSelectedWinID()) {
                    if (videoView.getPlayState(handler) == PlayState.PLAYING && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, dHDevice)) {
                        bottomToolBar.setToolEnabled(true, "sound");
                    }
                    bottomToolBar.setToolEnabled(true, "talk");
                    bottomToolBar.setToolSelected(false, "talk");
                    return;
                }
                return;
            }
            // A talk that succeeded after the window stopped playing is closed again. Unlike the
            // failure path above, resumeSound is not called here.
            if (videoView.getPlayState(handler) != PlayState.PLAYING) {
                showToast(R.string.play_module_video_preview_talk_failed);
                videoView.closeTalk(handler);
                stopP2pTalk(handler);
                ((P2pWindowAdapter) playerController).hideRecordView(handler);
                if (handler == videoView.getSelectedWinID()) {
                    bottomToolBar.setToolSelected(false, "talk");
                    bottomToolBar.setToolEnabled(true, "talk");
                }
            } else {
                ((P2pWindowAdapter) playerController).setTalkEnabled(handler, LCSDK_Talk.getCurStreamMode() == 0);
                // Starting the flow mark here is what onDataLengthChanged and stopP2pTalk measure
                // from.
                PlayModuleUtils.markFlowStart(videoView, handler, "p2pTalk");
                showToastWithIcon(videoView.getResources().getString(R.string.device_mid_open_talk_success), R.drawable.play_module_toast_talk_on);
                if (handler == videoView.getSelectedWinID()) {
                    if (!(videoView.getPlayerSource2(handler) instanceof LCChannel)) {
                        return;
                    }
                    // Talk mode is true only for channels with V1 talk ability. The sound tool is
                    // disabled while talk is open, and audio capture and playback start.
                    if (MediaPlayFuncSupportUtils.hasTalkV1Ability(channel, dHDevice)) {
                        talkMode = true;
                    }
                    videoView.setTalkState(handler, talkMode, true);
                    bottomToolBar.setToolEnabled(false, "sound");
                    bottomToolBar.setToolSelected(true, "talk");
                    bottomToolBar.setToolEnabled(true, "talk");
                    LCSDK_Talk.playSound();
                    LCSDK_Talk.startSampleAudio();
                }
            }
        }
    }

    @Override
    public void onPlayerAction(int winID, String type) {
        DHDevice device;
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
        DHDevice device2 = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        // Both window data entries must be present before the action is passed to the presenter
        // with the fragment handler.
        if (channel != null && (device = device2) != null) {
            ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, winID, getHandler(), channel, type);
        }
    }

    /**
     * Records the talk statistics for the window under "p2pTalk" and "rtsp". It does not close the
     * talk, so callers call closeTalk first.
     */
    public void stopP2pTalk(int winID) {
        PlayModuleUtils.reportPlayStatistics(videoView, winID, "p2pTalk", "rtsp");
    }

    // checks the network first, then runs the requested play action
    private void handleWindowAction(final int action, final int windowId) {
        ((PlaybackView) getMediaModel()).onPlayBackDateChanged(new NoOpStateListener() {
            // The presenter calls exactly one of these depending on network state. On cellular
            // that is always allowed, 257 to 259 play with a mobile-network tip toast, and 260 or
            // 261 open the password dialog without a toast.
            @Override
            public void onCellularAlwaysAllowed() {
                int i = action;
                if (i == 257) {
                    videoView.resume(windowId);
                    CorridorLivePreviewFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                } else if (i == 258) {
                    videoView.playCurPage();
                    CorridorLivePreviewFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                } else if (i == 259) {
                    videoView.play(windowId);
                    CorridorLivePreviewFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                } else if (i == 260) {
                    CorridorLivePreviewFragment.this.resumeWindow(windowId, false);
                } else if (i == 261) {
                    CorridorLivePreviewFragment.this.resumeWindow(windowId, true);
                }
            }

            @Override
            public void afterCellularDialog() {
                // The player view is built again after the cellular dialog, since
                // beforeCellularDialog destroyed it.
                CorridorLivePreviewFragment.this.initPlayerView();
            }

            @Override
            public void onWifiConnected() {
                // On Wi-Fi the same mapping runs without the tip toast.
                int i = action;
                if (i == 257) {
                    videoView.resume(windowId);
                } else if (i == 258) {
                    videoView.playCurPage();
                } else if (i == 259) {
                    videoView.play(windowId);
                } else if (i == 260) {
                    CorridorLivePreviewFragment.this.resumeWindow(windowId, false);
                } else if (i == 261) {
                    CorridorLivePreviewFragment.this.resumeWindow(windowId, true);
                }
            }

            @Override
            public void onCellularPlayAllowed() {
                // Cellular play allowed only for now: 260 and 261 do nothing here, and the flag is
                // cleared after any action.
                int i = action;
                if (i == 257) {
                    videoView.resume(windowId);
                } else if (i == 258) {
                    videoView.playCurPage();
                } else if (i == 259) {
                    videoView.play(windowId);
                }
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void onDialogDismiss() {
                // The presenter hears about the dismissed dialog for every action except 260.
                if (action != encryptCode) {
                    ((PlaybackView) getMediaModel()).onVideoViewReady(videoView);
                }
            }

            @Override
            public void onNetworkUnavailable() {
                // Without a network only a resume (257) still goes ahead, with the tip toast.
                // Every other action shows the network error toast instead.
                if (action == 257) {
                    videoView.resume(windowId);
                    CorridorLivePreviewFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                    return;
                }
                CorridorLivePreviewFragment.this.showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                // Players are destroyed before the cellular prompt appears, so nothing streams
                // while the user decides.
                CorridorLivePreviewFragment.this.onPlayerDestroy();
            }
        });
    }

    @Override
    public void onToolClick(View view, String action) {
        setBarVisible(false, true);
        if (TextUtils.equals("live_play", action)) {
            int winID = videoView.getSelectedWinID();
            if (videoView.getPlayState(winID) == PlayState.PLAYING) {
                videoView.stopPlayback(winID);
            } else {
                videoView.putWindowBoolean(winID, "lc.player.property.STOP_BY_USER", false);
                startPlayback(winID, videoView.getPlayerSource2(winID));
            }
        } else if (TextUtils.equals("definition", action)) {
        } else {
            if (TextUtils.equals("sound", action)) {
                toggleSound();
            } else if (TextUtils.equals("capture", action)) {
                // The capture waits for storage permission and then runs snapSelectedWindow from
                // the grant callback.
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            CorridorLivePreviewFragment.this.snapSelectedWindow();
                        }
                    });
                } else {
                    snapSelectedWindow();
                }
            } else if (TextUtils.equals("talk", action)) {
                // Talk always asks for the microphone permission and starts or stops the talk only
                // from the grant callback.
                commonHelper.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        CorridorLivePreviewFragment.this.toggleTalk();
                    }
                });
            } else if (TextUtils.equals("record", action)) {
                // Recording needs both write and read storage permission before saveRecordFile
                // runs.
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            CorridorLivePreviewFragment.this.saveRecordFile();
                        }
                    });
                } else {
                    saveRecordFile();
                }
            } else if (TextUtils.equals("more_action", action)) {
                // more_action only toggles the tool bar's right-hand layout; it is the one tool
                // onBehaviour keeps enabled for an empty window.
                bottomToolBar.toggleRightLayout();
            } else if (TextUtils.equals("alarm_list", action)) {
                openRecordManager();
            }
        }
    }
}
