package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.HorizontalDefinitionDialog;
import com.mm.android.playmodule.dialog.VerticalDefinitionDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.Rudder;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * DESC：LC平台直播预览Fragment
 */
@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener,
        ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener,
        TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener,
        VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView,
        BottomShareDialog.ShareItemClickListener {


    private List<String> channelUuids;
    private DHChannel currentChannel;
    private DHDevice currentDevice;

    //直播云台控制
    private Rudder ptzRudder;
    private LinearLayout landscapeZoomLayout;


    private final PlaybackService playbackService = new PlaybackService();

    private LinearLayout bottomLayout;
    private HorizontalDefinitionDialog horizontalDefinitionDialog;
    private VerticalDefinitionDialog verticalDefinitionDialog;
    private BottomShareDialog deviceSettingDialog;
    private VerticalToolBar verticalToolBar;
    private HorizontalToolBar horizontalToolBar;

    private TextView calendarText;
    private PlayBackManager playbackController;

    private RelativeLayout controlLayout2;
    private ImageViewWithTextLabelLayout ptzButton;
    private ImageViewWithTextLabelLayout talkButton;

    private ImageViewWithTextLabelLayout btnSnapshotLabel;
    private ImageViewWithTextLabelLayout btnRecordLabel;
    private ImageView btnVoice;
    private LinearLayout bottomControlLayout;
    private ArrayList<DHChannel> channelList = new ArrayList<>();
    private ChannelListPopupWindow channelSelectPopup;

    /**
     * 一次控制的云台消息处理
     */
    private MessageHandler messageHandler;

    /**
     * 升级服务 添加设备监听
     */
    private MessageHandler recordHandler;

    private SirenLightController playbackController2;

    private void updateMiniToolbarStates(int snapshotIcon, int talkIcon, int recordIcon) {
        // A label is shown only when the icon differs from the mini selector icon, i.e. the mini
        // icon hides its text label.
        btnSnapshotLabel.setImageAndLabel(snapshotIcon, R.drawable.play_module_livepreview_mini_screenshot_selector != snapshotIcon);
        talkButton.setImageAndLabel(talkIcon, R.drawable.play_module_livepreview_mini_speak_selector != talkIcon);
        btnRecordLabel.setImageAndLabel(recordIcon, R.drawable.play_module_livepreview_mini_video_selector != recordIcon);
    }

    private void onVoiceStop() {
        ((PlaybackView) getMediaModel()).onRecordListCleared();
    }

    private void onRecordClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        // Toggles recording before the channel lookup, so recording starts or stops even when no
        // channel data is attached; only the report is skipped.
        toggleRecord(((ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID())).getDeviceSn());
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        // Checked after toggleRecord, so "not recording" here means recording was just started:
        // storage is checked and "a01" reported; otherwise "a02" reports a stop.
        if (!videoView.isRecording(videoView.getSelectedWinID())) {
            if (!checkStorageAvailable()) {
                return;
            }
            PlayEventReporter.reportRecordingData(channel, "scReal", "clickRecording", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a01", getContext());
        } else {
            PlayEventReporter.reportRecordingData(channel, "scReal", "clickRecording", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a02", getContext());
        }
    }


    /**
     * 实现ptz控制
     *
     * @param direction 方向
     * @param duration  持续时间
     * @param isStop    是否停止
     */
    private void sendPtzMove(Direction direction, PtzReqParams.Duration duration, boolean isStop) {
        // Cancels the previous request's handler so only the latest PTZ command delivers a result;
        // each call replaces it with a fresh one.
        if (messageHandler != null) {
            messageHandler.cancel();
            messageHandler = null;
        }

        messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // 云台控制结果无需处理
            }
        };
        PtzReqParams ptzParam = new PtzReqParams(PtzReqParams.Operation.Move, PlayModuleUtils.toPtzDirection(direction));
        ptzParam.setDuration(duration);
        // Overrides the Move operation given to the constructor when isStop is set, so the same
        // direction and duration are sent with a Stop.
        ptzParam.setOperation(isStop ? PtzReqParams.Operation.Stop : PtzReqParams.Operation.Move);

        // With no current channel the command is built but not sent.
        if (currentChannel != null) {
            playbackService.controlPtzAsync(currentChannel.getUuid(), ptzParam, messageHandler);
        }
    }

    private void startManualRecord(boolean isCloudRecord) {
        RecordInfo.RecordType recordType = isCloudRecord ? RecordInfo.RecordType.PublicCloud : RecordInfo.RecordType.DeviceLocal;
        if (recordType == RecordInfo.RecordType.PublicCloud) {
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (channel == null) {
                return;
            }

            PlayEventReporter.reportCloudRecordData(channel, "scReal", "clickCR", "videoLog", ProviderRouter.getUserProvider().getUserId(), "", getContext());
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (channel == null) {
                return;
            }

            PlayEventReporter.reportLocalRecordData("", channel, "scReal", "clickLR", "videoLog", ProviderRouter.getUserProvider().getUserId(), getContext());
        }
        // Record time 0 and the current window calendar are passed for both cloud and device
        // records; either branch returns early without switching when the window has no channel.
        updateRecordPlayback(getCalendarAt(videoView.getSelectedWinID()), 0L, videoView.getSelectedWinID(), recordType, false);
    }

    private void dismissDialogs() {
        if (deviceSettingDialog != null) {
            deviceSettingDialog.dismissDialog();
            deviceSettingDialog = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }

        if (verticalDefinitionDialog != null) {
            verticalDefinitionDialog.close();
            verticalDefinitionDialog = null;
        }

        if (horizontalDefinitionDialog != null) {
            horizontalDefinitionDialog.close();
            horizontalDefinitionDialog = null;
        }
    }


    private void onScreenshotClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        captureSnapshot(((ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID())).getDeviceSn());
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportScreenshotData(channel, "scReal", "clickScreenshot", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a02", getContext());
    }

    private void toggleAudio() {
        int winId = videoView.getSelectedWinID();
        if (videoView.isSoundOpened(winId)) {
            videoView.closeSound(winId);
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");

            if (channel != null && device != null) {
                // Cloud record sources open sound directly; live channels with audio encode
                // ability first request their stream with the talk flag false.
                if (!(videoView.getPlayerSource2(videoView.getSelectedWinID()) instanceof CloudRecordCamera)
                        && (channel.hasAbilityInDevice("AudioEncodeControl")
                        || channel.hasAbilityInDevice("AudioEncodeControlV2"))) {
                    requestChannelStream(false, device, channel);
                } else {
                    videoView.openSound(videoView.getSelectedWinID());
                }
            }
        }
    }


    private void resetPanoramaView() {
        if (getFragmentManager() == null) {
            return;
        }

        PanoramaViewFragment panoramaViewFragment = (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
        if (panoramaViewFragment != null) {
            panoramaViewFragment.refreshControls();
        }
    }

    private void onStopLive() {
        ((PlaybackView) getMediaModel()).onRefresh();
    }

    private boolean closeVideoAndCheck() {
        if (videoView != null) {
            videoView.stopCurPage();
        }
        return ((PlaybackView) getMediaModel()).isPlaybackInProgress();
    }

    private void onTalkClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        int winId = videoView.getSelectedWinID();
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        if (channel == null || device == null) {
            return;
        }

        // 点击P2P直播语音对讲点击按钮
        if (videoView.isWindowOpened(winId)) {
            videoView.closeTalk(winId);
            startP2pTalk(winId);
            videoView.resumeSound();
            if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(currentChannel, currentDevice)) {
                setPlaybackEnabled(true);
            }
            ((P2pWindowAdapter) playerController).showLoadingView(winId);
            talkButton.setSelected(false);
            talkButton.setEnabled(true);
            horizontalToolBar.setTalk(0);
            horizontalToolBar.setTalkEnabled(true);
            showToastWithIcon(talkButton.getResources().getString(R.string.play_module_video_close_talk), R.drawable.play_module_toast_talk_off);
            PlayEventReporter.reportTalkData(channel, "scReal", "clickTalk", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a02", videoView.getContext());
        } else if (!device.isNonPaasDevice() &&
                (channel.hasAbilityInDevice("AudioEncodeControl")
                        || DeviceChecks.hasMultipleChannels(device, channel))) {
            requestChannelStream(true, device, channel);
        } else {
            startTalkDirect();
        }
    }


    private DHChannel queryCurrentChannel() {
        // Requires currentChannel to be non-null; callers check it first.
        return ProviderRouter.getDeviceManagerApi().getChannel(currentChannel.getDeviceId(), currentChannel.getChannelId());
    }

    private ChannelListPopupWindow getChannelSelectPopup2() {
        if (channelSelectPopup == null) {
            // Created once and reused; the activity is reassigned on every call, so a recreated
            // activity is picked up.
            channelSelectPopup = new ChannelListPopupWindow(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            channelSelectPopup.setChannelSelectedListener(this);
        }
        channelSelectPopup.setActivity(getActivity());
        return channelSelectPopup;
    }


    /**
     * 切换对应位置 新的预览模式
     *
     * @param winId    窗体id
     * @param viewMode 预览模式
     */
    private void applyPlayMode(int winId, int viewMode) {
        ((PlaybackView) getMediaModel()).onPlaybackStateChanged(winId, viewMode, false);
    }

    private CommonTitle getTitleBar() {
        return getCommonTitle();
    }

    private synchronized void playChannelAt(int index) {
        ((PlaybackView) getMediaModel()).onPlaylistUpdated(channelUuids, index);
    }


    private Handler getPanoramaHandler() {
        // Unlike resetPanoramaView, this does not check for a null fragment manager before using
        // it.
        PanoramaViewFragment panoramaViewFragment =
                (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
        if (panoramaViewFragment != null) {
            return panoramaViewFragment.getProgressHandler();
        }
        return null;
    }


    private void sendDeviceControl(String deviceSn, String channelUuid) {
        sendDeviceControlWithFlag(deviceSn, channelUuid, false);
    }

    private void sendDeviceControlWithFlag(String deviceSn, String channelUuid, boolean encrypted) {
        ((PlaybackView) getMediaModel()).onEncryptStateChanged((P2pWindowAdapter) playerController, deviceSn, channelUuid, encrypted);
    }

    private void playPreviousRecord() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        ((PlaybackView) getMediaModel()).onTimeRangeChanged(videoView.getSelectedWinID(), null, -1L, false);
    }




    /**
     * 对支持UHD的通道,若选中的分辨率不是远程的,则设置主码流为HD或FHD
     */
    private void updateResolutionsForDevices() {
        if (this.channelUuids == null || this.channelUuids.isEmpty()) {
            return;
        }

        for (String deviceCode : this.channelUuids) {
            String deviceSn = DeviceCodeUtils.getSnCode(deviceCode);
            String channelUuid = DeviceCodeUtils.getChannelIndex(deviceCode);
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelUuid);
            if (deviceInfo != null && channelInfo != null) {
                // Only UHD-capable channels are touched; a non-remote selected resolution sets the
                // main stream to HD when its name is "HD" and to FHD otherwise.
                if (channelInfo.hasAbilityInDevice("UHD")) {
                    DHResolutionsElement resolution = PlayModuleUtils.selectResolutionByQuality(channelInfo, deviceInfo.getBrand());
                    if (resolution != null && !resolution.isRemote()) {
                        ProviderRouter.getDeviceGroupApi().setStreamDefinition(channelInfo.getDeviceId(), channelInfo.getChannelId(), "main", resolution.getName().equals("HD") ? "HD" : "FHD", null);
                    }
                }
            }
        }
    }

    private void registerUpgradeListener() {
        if (recordHandler != null) {
            recordHandler.cancel();
            recordHandler = null;
        }

        recordHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Results arriving after the channel was cleared by onBehaviour are ignored.
                if (currentChannel == null) {
                    return;
                }
                if (msg.obj != null && msg.obj instanceof UpgradeInfo) {
                    UpgradeInfo upgradeInfo = (UpgradeInfo) msg.obj;
                    if (upgradeInfo.isCanBeUpgrade()
                            && getActivity() != null
                            && !DataStore.getInstance(getActivity()).getString("FIRMWARE_UPDATE_NEVER_REMIND_" + getCurrentChannelKey()).equals(upgradeInfo.getUpgradeVersion())) {
                        showUpgradeDialog(upgradeInfo);
                    }
                }
            }
        };

        if (currentChannel != null && queryCurrentChannel() != null) {
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(queryCurrentChannel().getDeviceId());
            // Base stations check sub-device upgrade by channel code; other devices check by
            // device id.
            if (DeviceChecks.isBaseStation(deviceInfo)) {//子设备升级
                ProviderRouter.getDeviceGroupApi().checkSubDeviceUpgrade(queryCurrentChannel().getChannelCode(), recordHandler);
            } else {//设备升级
                ProviderRouter.getDeviceGroupApi().checkDeviceUpgrade(currentChannel.getDeviceId(), recordHandler);
            }
        }
    }

    private void playNextRecord() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        ((PlaybackView) getMediaModel()).onTimeRangeChanged(videoView.getSelectedWinID(), null, -2L, false);
    }

    //统计播放次数
    private void countPlaySuccess(DHDevice deviceInfo) {
        //如果不是分享设备则存入本地,播放10次以后则广播
        if (!deviceInfo.isShare() && getActivity() != null) {
            int playSuccessCount = DataStore.getInstance(getActivity()).getInt("OWNER_DEVICE_PLAY_SUCCESS_COUNT");
            // Reads the stored count before incrementing, so the event fires on the tenth
            // successful play of an owned device (stored count 9 becomes 10); later plays keep
            // incrementing past 9 and never fire again from this branch.
            if (playSuccessCount == 9) {
                EventBus.getDefault().post(new StringEvent("RATE_IMOU_FIRST_SHOW_TAG"));
            }
            DataStore.getInstance(getActivity()).putInt("OWNER_DEVICE_PLAY_SUCCESS_COUNT", playSuccessCount + 1);
        }

        //如果为分享设备,则每次播放都广播.
        if (deviceInfo.isShare()) {
            EventBus.getDefault().post(new StringEvent("RATE_IMOU_FIRST_SHOW_TAG"));
        }
    }


    private void startRecordPlayback(final RecordInfo record, final long startTime, final String token) {
        final int winId = videoView.getSelectedWinID();
        ArrayList<RecordInfo> records = playbackController.getLocalRecordsList();
        // Stays 0 when the local record list is empty, so the shared record camera is then built
        // with an end time of 0.
        long leastEndTime = 0;
        if (!records.isEmpty()) {
            // Seeds with the last record's end time, then scans all records for the largest one,
            // so the list need not be sorted by end time.
            leastEndTime = records.get(records.size() - 1).getEndTime();
            for (RecordInfo tempRecord : records) {
                if (leastEndTime < tempRecord.getEndTime()) {
                    leastEndTime = tempRecord.getEndTime();
                }
            }
        }

        // Without a handler the camera is attached at once; otherwise attachment is deferred by 10
        // ms on that handler, so the caller returns before the window switches source.
        if (getHandler() == null) {
            DevRecordCamera sharedDevRecordCamera = RecordCameraFactory.createSharedDevRecordCamera(record, startTime, leastEndTime, token);
            attachRecordCamera(winId, sharedDevRecordCamera, record);
        } else {
            // Copied into a final local because the anonymous Runnable can only capture
            // effectively final values.
            final long finalLeastEndTime = leastEndTime;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DevRecordCamera sharedDevRecordCamera = RecordCameraFactory.createSharedDevRecordCamera(record, startTime, finalLeastEndTime, token);
                    attachRecordCamera(winId, sharedDevRecordCamera, record);

                }
            }, 10L);

        }
    }


    private Rudder getRudder() {
        return ptzRudder;
    }

    @Override
    public void onAbort(int winId) {
        super.onAbort(winId);

        int playSpeed = videoView.getPlaySpeed(winId);
        updatePlaySpeed(playSpeed);
        // An aborted window must not keep recording, so any running record on it is stopped before
        // controls are re-enabled.
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }

        PlayState playState = videoView.getPlayState(winId);
        // Pause counts as playable for enabling playback here, but recording below requires
        // actually PLAYING; both also require normal speed 1.
        boolean isPlaying = (playState == PlayState.PLAYING || playState == PlayState.PAUSE) && playSpeed == 1;
        boolean isPlayingAndSpeedOne = playState == PlayState.PLAYING && playSpeed == 1;
        // Even when playing at speed 1, playback stays disabled unless the window's channel and
        // device allow audio encoding.
        if (isPlaying) {
            isPlaying = MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(winId, "channelInfo"),
                    (DHDevice) videoView.getWindowData(winId, "deviceInfo"));
        }
        setPlaybackEnabled(isPlaying);
        btnRecordLabel.setEnabled(isPlayingAndSpeedOne);
        horizontalToolBar.setRecordEnabled(isPlayingAndSpeedOne);
    }


    @Override
    public void onBehaviour(int index) {
        // Only the selected window resets the shared toolbar, title and current channel; aborting
        // another window leaves them alone.
        if (index == videoView.getSelectedWinID()) {
            // Cleared first so later handlers that check currentChannel for null, such as the
            // upgrade listener and PTZ sending, ignore this window.
            currentChannel = null;
            currentDevice = null;

            clearTitleState();

            applyLiveToolBarState(false, false);
            verticalToolBar.onPlayStateChanged(257);
            horizontalToolBar.applyStreamState(257);
            hideZoomAndRudder();
            setItemsEnabled(false, false, false);
            talkButton.setVisibility(View.GONE);
            horizontalToolBar.setTalkVisibility(false);
            ViewUtils2.setVisible(false, calendarText);
            bottomControlLayout.setEnabled(false);
            horizontalToolBar.setAlarmListEnabled(false);

            // Called before updatePtzState so PTZ mode on this window is toggled off before its
            // state is set to disabled and the button hidden.
            onPtzButtonClick(index);
            updatePtzState(index, false);
            ptzButton.setVisibility(View.INVISIBLE);
            ((P2pWindowAdapter) getPlayerController()).resetWindowView(index);
            if (playbackController2 != null) {
                playbackController2.hideAll();
            }
        }
    }


}
