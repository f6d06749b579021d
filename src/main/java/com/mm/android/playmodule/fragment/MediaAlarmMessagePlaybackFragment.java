/*
 * Plays back the recorded video tied to one alarm message and shows its cover image, detection
 * report and player controls. initData reads the message, permission flags and an optional record
 * from the arguments, and posts a delayed handler message that later runs refreshThumbnail.
 * onActivityCreated loads the cover and calls queryAlarmRecord, which picks the record nearest the
 * alarm time and passes it to setRecordInfo; that method starts cloud or device playback through
 * CloudRecordPresenter. Video-view callbacks toggle toolbars, store passwords and rewind sources,
 * and entered passwords are routed by the currentWindowId value in onPasswordConfirmed. alarmInfo,
 * recordInfo, recordDurationSec and the three permission flags are the state most methods share.
 */
package com.mm.android.playmodule.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.ellalia.EllaLiaManager;

import com.lc.message.bean.Detect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.stl.http.ApiResult;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayerWindowState;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmimage.ImageAlarmFragment;
import com.mm.android.playmodule.dialog.MediaPlayGuideTapDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.ControlWindowAdapter;
import com.mm.android.playmodule.playback.CoverView;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.popupwindow.CoverPreviewPopupWindow;
import com.mm.android.playmodule.ui.AlarmDetectReportLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.ui.ShareReportLayout;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.android.unifiedapimodule.entity.message.VideoMessageInfo;
import com.mm.download.weight.DownloadProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警事件预览Fragment
 */

public class MediaAlarmMessagePlaybackFragment extends MediaRecordPlaybackBaseFragment implements ThumbImageView.ThumbImageViewListener, ItemSelectListener, CoverPreviewPopupWindow.ItemDismissCallback<UniAlarmMessageInfo>,CoverPreviewPopupWindow.SaveCallback, DownloadProgressBar.ProgressBarListener,
        AlarmDetectReportLayout.AlarmDetectInterface{
    /**
     * The alarm being shown. initData sets it from the arguments or the message cache, and
     * onItemDismissed and the message-id query branch can replace it. Many methods return early
     * when it is null.
     */
    UniAlarmMessageInfo alarmInfo;

    private final String logTag = "MediaAlarmMessagePlaybackFragment";

    /**
     * Dialog opened by showCloudStorageDialog, kept so that a later show or onDestroy can dismiss
     * it first.
     */
    private LCAlertDialog alertDialog;
    /**
     * All three flags are refreshed by initData and by each checkChannelAuth call. If the lookup
     * throws, they keep their previous values.
     */
    private boolean hasLocalRecordAuth;//是否有本地录像权限
    private boolean hasVideoRecordAuth;//是否有平台录像权限
    private boolean hasCloudRecordAuth;//是否有云录像权限
    /**
     * Length of the current record in whole seconds, set by setRecordInfo and
     * setupPlayerForCamera. Seeking treats the last three seconds as out of reach, so a 60-second
     * record can be seeked no further than 57.
     */
    private int recordDurationSec;

    /**
     * Filled by initOptionData with three label options (human, vehicle, pet), each keyed by the
     * name of its LabelType.
     */
    protected ArrayList<CommonData> commonDataList;

    /**
     * Read from the "is_message_switch_support" argument. When true, the cover preview shows a
     * browsable message list and may show a guide dialog; otherwise it shows a single image.
     */
    private boolean isMessageSwitchSupport = false;
    /**
     * Holds the one outstanding record-query callback. queryAlarmRecord cancels the previous one
     * before installing a new one, and onDestroy cancels it.
     */
    private MessageHandler messageHandler;
    private AlarmDetectReportLayout alarmDetectReportLayout;
    private ShareReportLayout shareReportLayout;

    /**
     * Copy of the picture list that refreshThumbnail takes before clearing the list; it is put
     * back if the share-target query fails.
     */
    List<String> picUrlList;

    /**
     * Cloud access starts out allowed while the local and platform flags start false. Until a
     * permission lookup succeeds, the "no authority" checks therefore still pass.
     */
    public MediaAlarmMessagePlaybackFragment() {
        hasCloudRecordAuth = true;
    }

    /**
     * Needs alarmInfo to be non-null here, since the landscape title is read from it. The title's
     * right icon and the download bar stay hidden until a record is known.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        getCommonTitle().setVisibleRight(View.GONE);
        downloadProgressBar.setVisibility(View.GONE);
        landscapeTitle.setText(alarmInfo.getName());
        // Registering this fragment as the report's listener lets either answer (onWrongSelected
        // or onRightSelected) swap in the share report.
        alarmDetectReportLayout = getRootView().findViewById(R.id.alarm_detect_report);
        alarmDetectReportLayout.setAlarmDetectInterface(this);
        shareReportLayout = getRootView().findViewById(R.id.share_report);
    }

    /**
     * Both verdicts lead to the same share report, and neither is passed on.
     */
    @Override
    public void onWrongSelected() {
        showShareReport();
    }

    @Override
    public void onRightSelected() {
        showShareReport();
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // setRecordInfo casts the media model back to CloudRecordPresenter, so this method must
        // keep returning that type.
        return new CloudRecordPresenter(this, getClass().getSimpleName());
    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded and alarmInfo stays null.
        Bundle bundle = getArguments();
        if (bundle == null) { return; }
        if(bundle.containsKey("MESSAGE_INFO")){
            alarmInfo = (UniAlarmMessageInfo) getArguments().getSerializable("MESSAGE_INFO");
            // When the cache holds a message with this child type and id, that copy replaces the
            // argument. The argument's name is copied onto it, so the title stays the one supplied
            // in the arguments.
            UniAlarmMessageInfo requestInfo = MessageCacheManager.getInstance().getAlarmById(MessageManager.parseChildType(alarmInfo.getChildType()), alarmInfo.getId());
            if (requestInfo != null) {
                String atitleName = alarmInfo.getName();
                alarmInfo = requestInfo;
                alarmInfo.setName(atitleName);
            }
            // The channel field set here is later read by canDownloadRecord, onStartDownload,
            // setRecordInfo and showShareReport.
            deviceSn = alarmInfo.getDeviceId();
            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, alarmInfo.getChildId());
        }
        if(bundle.containsKey("is_message_switch_support")){
            isMessageSwitchSupport = getArguments().getBoolean("is_message_switch_support");
        }
        // If there was no MESSAGE_INFO key, alarmInfo is null and this lookup throws. The
        // exception is printed and swallowed, leaving dhDevice and the flags unchanged.
        try {
            dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
            // This local channel shadows the field. The three flags depend only on which functions
            // this channel supports.
            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(alarmInfo.getDeviceId(), alarmInfo.getChildId());
            hasLocalRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord);
            hasVideoRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord);
            hasCloudRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(bundle.containsKey("MediaPlayBackRecordItem")){
            recordInfo = (RecordInfo) getArguments().getSerializable("MediaPlayBackRecordItem");
        }
        // Schedules what value 8199 half a second later. handleHandlerMessage maps that value to
        // refreshThumbnail, so the cover detail query runs after initData has returned.
        if (getHandler() != null) {
            getHandler().sendEmptyMessageDelayed(8199, 500L);
        }

        initOptionData();
    }

    /**
     * Each option carries a display string, an icon, a shared check drawable and the LabelType
     * name as its key.
     */
    protected void initOptionData() {
        commonDataList = new ArrayList<>();

        CommonData humanSignDisplayData = new CommonData(getString(R.string.human), R.drawable.livepreview_icon_person, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.humanAlarm.name());
        commonDataList.add(humanSignDisplayData);

        CommonData VihicleSignDisplayData = new CommonData(getString(R.string.play_module_event_type_vehicle), R.drawable.livepreview_icon_vehicle, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.carAlarm.name());
        commonDataList.add(VihicleSignDisplayData);

        CommonData PetSignDisplayData = new CommonData(getString(R.string.play_moudle_message_pet), R.drawable.livepreview_icon_vehicle_petdetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.petAlarm.name());
        commonDataList.add(PetSignDisplayData);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        super.setupVideoView(videoView);
    }

    @Override
    protected void updateCameraControls() {
        // Reloads the cover for the current alarm, then passes true to setPlayingState only when
        // the page is not in full screen.
        loadCoverPreview(alarmInfo);
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

    @Override
    public void onMedia(int windowId) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // fullScreen is computed from the current orientation before the base call, so the value
        // is already current while that call runs.
        Configuration configuration = getResources().getConfiguration();
        fullScreen = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);

        super.onActivityCreated(savedInstanceState);
        ((PlayWindowAdapter)playerController).updateRecordButton(getWindowId());
        // The cover url decides muting: a url containing ".gif" mutes the window, while any other
        // url, or null, leaves sound as it is.
        String url = getAlarmPicUrl(alarmInfo);
        ((ControlWindowAdapter)playerController).setWindowMuted(getWindowId(), url != null && url.contains(".gif"));
        // setRecordInfo ignores null, so without a "MediaPlayBackRecordItem" argument playback
        // waits for queryAlarmRecord.
        setRecordInfo(recordInfo);
        loadCoverPreview(alarmInfo);
        // With no arguments, the record query and the orientation layout are both skipped.
        if(getArguments() == null){
            return;
        }
        // Passing auto=true makes a found record start at once through playOrDownloadRecord.
        queryAlarmRecord(true);
        updateLayoutForOrientation(configuration);
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding record-query handler and drops the reference, then closes the
        // cloud-storage dialog if it is visible, all before the base teardown.
        if (messageHandler != null) {
            messageHandler.cancel();
            messageHandler = null;
        }
        dismissAlertDialog();
        super.onDestroy();
    }

    @Override
    public void onAbort(int windowId) {
        super.onAbort(windowId);
        // The current speed is shown in the toolbar and on the landscape speed button, and any
        // running clip recording is stopped.
        int playSpeed = videoView.getPlaySpeed(windowId);
        setPlaySpeedLevel(playSpeed);
        if (videoView.isRecording(windowId)) {
            videoView.stopRecord(windowId);
        }
        PlayState state = videoView.getPlayState(windowId);
        // Sound is allowed only at speed 1 while playing or paused, and only when the
        // "channelInfo"/"deviceInfo" window data stored by setupPlayerForCamera support audio.
        // Recording also needs speed 1 but only while playing, so a paused window at speed 1 gets
        // sound but no record button.
        boolean isSoundEnabled = (state == PlayState.PLAYING || state == PlayState.PAUSE) && playSpeed == 1
                && MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(windowId, "channelInfo"), (DHDevice) videoView.getWindowData(windowId, "deviceInfo"));
        boolean isRecordEnabled = state == PlayState.PLAYING && playSpeed == 1;
        verticalToolBar.setSoundEnabled(isSoundEnabled);
        horizontalToolBar.setSoundEnabled(isSoundEnabled);
        secondIconView.setEnabled(isRecordEnabled);
        horizontalToolBar.setRecordEnabled(isRecordEnabled);
        // The stream's sound is opened only when it is allowed and the vertical toolbar's sound
        // state is 1. Every other case closes it.
        if (isSoundEnabled && verticalToolBar.getSoundState() == 1) {
            videoView.openSound(windowId);
        } else {
            videoView.closeSound(windowId);
        }
    }

    @Override
    public void onPlayFinished(int windowId) {
        // Callbacks for windows other than the selected one are ignored.
        if (windowId != getWindowId()) {
            return;
        }
        super.onPlayFinished(windowId);
        // Rewinds the source so the next play starts at the beginning. A cloud source restarts at
        // 0. A device source restarts at the record's start time (0 with no record), with its file
        // offset cleared.
        PlaySource source = videoView.getPlayerSource2(getWindowId());
        if (source != null) {
            if (source instanceof CloudRecordCamera) {
                CloudRecordCamera cloud = (CloudRecordCamera) source;
                cloud.setStartTime(0);
            } else if (source instanceof DevRecordCamera) {
                DevRecordCamera remoteFile = (DevRecordCamera) source;
                if (recordInfo != null) {
                    remoteFile.setStartTime(recordInfo.getStartTime());
                } else {
                    remoteFile.setStartTime(0L);
                }
                remoteFile.setOffsetTime(0);
            }
        }
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), false);
        verticalToolBar.stopProgress();
        horizontalToolBar.resetProgress();
    }

    @Override
    public void onPlayerTime(int windowId, long time) {
        // Both toolbars get the same time so the portrait and landscape progress stay in step.
        verticalToolBar.setCurrentTime(time);
        horizontalToolBar.setCurrentTime(time);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Base click handling runs first. The landscape speed button additionally steps the play
        // speed, and every click is reported to the analytics helper afterwards.
        super.onClick(v);
        if (v.getId() == R.id.iv_landscape_speed_change) {
            toggleSpeedChange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPasswordConfirmed(final int windowId, final String password) {
        // The branch is chosen by the currentWindowId field, which onDecode sets to 101, not by
        // the windowId argument; only the 261 branch uses the argument. With no alarm loaded, the
        // dialog is simply dismissed.
        super.onPasswordConfirmed(windowId, password);
        if (alarmInfo == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return;
        }
        final String deviceId = alarmInfo.getDeviceId();
        switch (this.currentWindowId) {
            case 101: {
                // Case 101 decrypts the cover with the typed password. With no cover url there is
                // nothing to decrypt, so the dialog is closed and the window is reset.
                final String url = getCurrentThumbUrl();
                final int selectedWindowId = getWindowId();
                if(TextUtils.isEmpty(url)){
                    VideoEncryptInputDialog encryptInputDialog = PlayModuleUtils.getEncryptDialog(getActivity());//获取密码输入弹窗
                    if(encryptInputDialog != null && encryptInputDialog.isVisible()){//隐藏弹窗
                        encryptInputDialog.hideKeyboard();
                        encryptInputDialog.showErrorView();
                        encryptInputDialog.dismiss();
                    }
                    ((MultiPlayerController)playerController).clearWindow(selectedWindowId);
                    ((PlayWindowAdapter)playerController).updateRecordButton(selectedWindowId);
                    return;
                }

                ((PlayWindowAdapter)playerController).loadCoverImage(selectedWindowId, url, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), alarmInfo.getDeviceId(), new EncryptedImageDecoder.DecodeCallback(){
                    @Override
                    public void onError(int errCode) {
                        // loadingStates maps each cover url to true after a failed decode and to
                        // false after a successful one.
                        loadingStates.put(url, true);
                    }
                    @Override
                    public void onSuccess(String password) {
                        loadingStates.put(url, false);
                        LogUtils.debug(logTag,"confirm---->onSuccess" + password);
                        String deviceId = alarmInfo.getDeviceId();
                        // A password equal to the device id is the default decode key, so nothing
                        // is stored for it. Any other password marks the window playable, and is
                        // saved to the password manager only for devices where isP2pOrEasy4Ip is
                        // false.
                        if(!password.equals(deviceId)){
                            if (dhDevice != null && !MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(dhDevice)) {
                                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId,password);
                            }
                            videoView.removeWindowData(getWindowId(), password);
                            videoView.putWindowBoolean(getWindowId(), "lc.player.property.CAN_PLAY", true);
                        }
                        if(getActivity() == null) return;
                        // The window and dialog updates are posted with runOnUiThread, and skipped
                        // when the fragment has no activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debug(logTag,"confirm---->onSuccess--->runOnUiThread");
                                ((MultiPlayerController)playerController).clearWindow(selectedWindowId);
                                ((PlayWindowAdapter)playerController).updateRecordButton(selectedWindowId);
                                VideoEncryptInputDialog encryptInputDialog = PlayModuleUtils.getEncryptDialog(getActivity());//获取密码输入弹窗
                                if(encryptInputDialog != null && encryptInputDialog.isVisible()){//隐藏弹窗
                                    encryptInputDialog.hideKeyboard();
                                    encryptInputDialog.showErrorView();
                                    encryptInputDialog.dismiss();
                                }
                            }
                        });
                    }
                }));
            }
                break;
            // These three values all apply the password directly: it is passed to
            // removeWindowData, the window is flagged playable and playback restarts.
            case 102:
            case 259:
            case 260: {
                videoView.removeWindowData(getWindowId(), password);
                videoView.putWindowBoolean(getWindowId(), "lc.player.property.CAN_PLAY", true);
                videoView.play(getWindowId());
            }
            break;
            case 104: {
                // Downloading needs a record; without one the password is dropped.
                if (recordInfo != null) {
                    downloadWithPassword(password);
                }
            }
            break;
            case 261: {
                // Case 261 is also the value onAuthFailedDecode passes to playWindow. It acts only
                // when the window carries RTSP_AUTH_FAILED data; otherwise the password is
                // ignored.
                final PlayerWindowState windowState = videoView;
                boolean isRtspAuthFailure = windowState.hasWindowData(windowId,"lc.player.property.RTSP_AUTH_FAILED");
                final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                final boolean isTCM = device == null ? false : device.hasAbility("TCM");
                if (isRtspAuthFailure) {
                    // The stored form is encrypted with the server IV and the device id, while the
                    // request receives the typed password.
                    final String encryptedPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceId);
                    final String username = device == null ? "" : device.getDeviceUsername();
                    ProviderRouter.getDeviceGroupApi().deleteChannel(deviceId, password,
                            new MessageHandler() {
                                @Override
                                public void onMessage(Message msg) {
                                    // Answers are ignored once isLivePlaying() is false. When what
                                    // is 1 and the Boolean is true, the auth flag and window data
                                    // are cleared and playback restarts. The encrypted password is
                                    // then stored both in the device entry and in the password
                                    // manager.
                                    if(!isLivePlaying()) return;
                                    if (msg.what == 1) {
                                        boolean isPasswordOK = (Boolean) msg.obj;
                                        if (isPasswordOK) {
                                            windowState.putWindowBoolean(windowId,  "lc.player.property.RTSP_AUTH_FAILED", false);
                                            windowState.clearWindowData(windowId, password);
                                            if (isTCM) {
                                                videoView.removeWindowData(windowId, password);
                                            }
                                            videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
                                            videoView.play(windowId);
                                            ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId, encryptedPassword);
                                            EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, encryptedPassword);
                                        } else {
                                            // A false result and error 3036 both go to
                                            // onVolumeChanged. Any other error is mapped to a
                                            // string resource and passed to onSeekChanged, each
                                            // call carrying the TCM flag.
                                            onVolumeChanged(windowId, isTCM,true);
                                        }
                                    } else {
                                        if (msg.arg1 == 3036) {
                                            onVolumeChanged(windowId, isTCM,true);
                                        } else {
                                            int resId = ErrorMessages.getErrorResId(msg.arg1);
                                            onSeekChanged(windowId, resId, isTCM,true);
                                        }
                                    }
                                }
                            }
                    );
                }
            }
            break;
            default: {
                // For any other value, the password goes to removeWindowData, and also to
                // clearWindowData on TCM devices. The window is then flagged playable and playback
                // restarts.
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(this.alarmInfo.getDeviceId());
                boolean isTCM = device != null? device.hasAbility("TCM") : false;
                videoView.removeWindowData(getWindowId(), password);
                if (isTCM) {
                    videoView.clearWindowData(getWindowId(), password);
                }
                videoView.putWindowBoolean(getWindowId(), "lc.player.property.CAN_PLAY", true);
                videoView.play(getWindowId());
            }
            break;
        }
    }

    @Override
    public void onVolumeChange(int windowId) {
        // Nothing happens until a record has been set.
        if (!hasRecord()) {
            return;
        }
        super.onVolumeChange(windowId);
        // The cut button is enabled here and disabled again in onVideoAvailable and onUserData.
        downloadProgressBar.setCutViewEnable(true);
        String desPassword = recordInfo.getDeviceSnCode();
        PlaySource source = videoView.getPlayerSource2(windowId);
        if (source != null) {
            // For cloud sources the thumbnail is marked as not failed, and pauseWindowWithFlag
            // receives the current speed. Record and sound controls are enabled only at speed 1.
            // Sound is forced off and disabled when the stored channel or device lacks audio
            // support.
            boolean isCloudRecord = source instanceof CloudRecordCamera;
            boolean isDevRecord = source instanceof DevRecordCamera;
            if (isCloudRecord) {
                loadingStates.put(recordInfo.getBackgroudThumbUrl(), false);

                int playSpeed = videoView.getPlaySpeed(windowId);
                boolean isPlaySpeedDefault = playSpeed == 1;
                videoView.pauseWindowWithFlag(windowId, playSpeed);
                secondIconView.setEnabled(isPlaySpeedDefault);
                horizontalToolBar.setRecordEnabled(isPlaySpeedDefault);
                if(!MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(windowId, "channelInfo"), (DHDevice) videoView.getWindowData(windowId, "deviceInfo"))){
                    verticalToolBar.setSound(0);
                    verticalToolBar.setSoundEnabled(false);
                    horizontalToolBar.setSound(0);
                    horizontalToolBar.setSoundEnabled(false);
                } else {
                    verticalToolBar.setSoundEnabled(isPlaySpeedDefault);
                    verticalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
                    horizontalToolBar.setSoundEnabled(isPlaySpeedDefault);
                    horizontalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
                }
            }
            // The source is cast to EncryptedSource, so every source reaching this point must
            // implement it. A password that differs from the record's device serial code is saved
            // under that code: in the password manager for cloud records, or in the device entry
            // for device records.
            String itemPassword = ((EncryptedSource) source).getPassword();
            if (!desPassword.equals(itemPassword)) {
                if (isCloudRecord) {
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(desPassword,itemPassword);
                } else if (isDevRecord) {
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(desPassword, itemPassword);
                }
            }
        }

        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), false);

        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    @Override
    public void onPause2(int windowId) {
        // A pause callback is handled exactly like onVideoAvailable, which disables the controls.
        onVideoAvailable(windowId);
    }

    @Override
    public void onVideoAvailable(int windowId) {
        // The cut button is disabled for every window, before the window check. For the selected
        // window, every play, sound, record, picture and progress control is also disabled.
        downloadProgressBar.setCutViewEnable(false);
        if (windowId != getWindowId()) {
            return;
        }
        secondIconView.setEnabled(false);
        firstIconView.setEnabled(false);
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setPlayEnabled(false);
        verticalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setRecordEnabled(false);
        horizontalToolBar.setPlayEnabled(false);
        horizontalToolBar.setSoundEnabled(false);
        horizontalToolBar.setPictureEnabled(false);
        horizontalToolBar.setRecordProgressBarTouchable(false);
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

    @Override
    public void onXAxis(int windowId) {
        if (windowId != getWindowId()) {
            return;
        }
        // Both toolbars mirror whether the stream's sound is open (1) or closed (0).
        verticalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
        horizontalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
    }

    @Override
    public void onEnhance(int windowId) {
        if (windowId != getWindowId()) {
            return;
        }
        // Any clip recording is stopped first. Then the play button shows, dragging the progress
        // bar is allowed and both icon buttons are disabled.
        if (videoView.isRecording(windowId)) {
            videoView.stopRecord(windowId);
        }
        verticalToolBar.setPlay(true);
        verticalToolBar.setRecordProgressBarTouchable(true);
        firstIconView.setEnabled(false);
        secondIconView.setEnabled(false);
        horizontalToolBar.setPlay(true);
        horizontalToolBar.setRecordProgressBarTouchable(true);
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), false);
    }

    @Override
    public void onGlobalState(int windowId, boolean isAuthFailed) {
        // A false isAuthFailed is treated as a wrong video key: the source password is emptied,
        // the record thumbnail is marked failed and the cover reloads. The three window flags then
        // block playback and record which kind of failure occurred. The error appears in an open
        // password dialog, or a new dialog is opened.
        if (!isAuthFailed) {
            ((EncryptedSource) videoView.getPlayerSource2(windowId)).setPassword("");
            if (recordInfo != null) {
                loadingStates.put(recordInfo.getBackgroudThumbUrl(), true);
            }
            ((PlayWindowAdapter)playerController).updateRecordButton(windowId);
            loadCoverPreview(alarmInfo);
        }
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(windowId, "lc.player.property.RTSP_AUTH_FAILED", isAuthFailed);
        videoView.putWindowBoolean(windowId, "lc.player.property.VIDEO_KEY_ERROR", !isAuthFailed);
        VideoEncryptInputDialog encryptInputDialog = getEncryptInputDialog();
        if (encryptInputDialog != null && encryptInputDialog.isVisible()) {
            encryptInputDialog.showError(R.string.device_manager_password_error);
        } else {
            showPublicCloudPasswordDialog(windowId, isAuthFailed);
        }
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

    /**
     * Performs the same steps as onGlobalState for the given window.
     */
    public void onPasswordCheckFailed(int windowId, boolean isAuthFailed, String message) {
        if (!isAuthFailed) {
            ((EncryptedSource) videoView.getPlayerSource2(windowId)).setPassword("");
            if (recordInfo != null) {
                loadingStates.put(recordInfo.getBackgroudThumbUrl(), true);
            }
            ((PlayWindowAdapter)playerController).updateRecordButton(windowId);
            loadCoverPreview(alarmInfo);
        }
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(windowId, "lc.player.property.RTSP_AUTH_FAILED", isAuthFailed);
        videoView.putWindowBoolean(windowId, "lc.player.property.VIDEO_KEY_ERROR", !isAuthFailed);
        VideoEncryptInputDialog encryptInputDialog = getEncryptInputDialog();
        if (encryptInputDialog != null && encryptInputDialog.isVisible()) {
            encryptInputDialog.showError(R.string.device_manager_password_error);
        } else {
            showPublicCloudPasswordDialog(windowId, isAuthFailed);
        }
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

    /**
     * The playing-state flag is true only when not in full screen and the reported window is
     * paused. It is set before the base handler runs.
     */
    @Override
    public void onNetwork(int windowId) {
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen && PlayState.PAUSE == videoView.getPlayState(windowId));
        super.onNetwork(windowId);
    }

    @Override
    public void onWindowSelected(int windowId) {
        // Reconfigures the player for the source of the newly selected window.
        setupPlayerForCamera(videoView.getPlayerSource2(windowId));
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker actionKey, int progress) {
        // Turns a dragged progress value in seconds into a source position. Cloud sources take the
        // seconds as the start. Device sources with a file name take them as an offset. Other
        // device sources get an absolute start in ms: record start 5000 ms with progress 12 gives
        // 17000, or 12000 with no record.
        PlaySource source = videoView.getPlayerSource2(getWindowId());
        if (source == null) {
            return;
        }
        if (source instanceof CloudRecordCamera) {
            CloudRecordCamera cloud = (CloudRecordCamera) source;
            cloud.setStartTime(progress);
        } else if (source instanceof DevRecordCamera) {
            DevRecordCamera remote = (DevRecordCamera) source;
            if (!TextUtils.isEmpty(remote.getFileName())) {
                remote.setOffsetTime(progress);
            } else {
                if (null != recordInfo) {
                    remote.setStartTime(recordInfo.getStartTime() + progress * 1000);
                } else {
                    remote.setStartTime(progress * 1000);
                }
            }
        }
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        // Only what 8199, scheduled by initData, is handled here; every other value goes only to
        // the base class.
        switch (msg.what) {
            case 8199:{
                refreshThumbnail();
                break;
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        showMessage(R.string.common_saved_to_my_file);
    }

    @Override
    public void onSaveFailed() {
        showMessage(R.string.mobile_common_bec_common_timeout);
    }

    @Override
    public void onCutVideo() {
        // Like the other record pages: the downloaded record opens in the video editor.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openDownloadedVideo();
            }
        });
    }

    /**
     * Reloads the record thumbnail on the main thread.
     */
    public void onDownloadRefresh() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadThumbnail(recordInfo);
            }
        });
    }

    @Override
    public void onAuthFailedDecode(int windowId) {
        // Authentication-failure decodes reuse playWindow with value 261, the same value handled
        // by the RTSP-auth branch of onPasswordConfirmed.
        playWindow(windowId, 261);
    }

    @Override
    public void onStartDownload() {
        // Requires an activity and a channel, and reads recordInfo without a check. Public cloud
        // records download directly. Other records need the localRecordDownload right to be
        // currently supported; otherwise a VIP download dialog with the protection grade opens.
        // With no such right, nothing happens.
        if (getActivity() != null && channel != null) {
            if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
                super.onStartDownload();
            } else {
                VasRight.VasSupportRight vasRight = channel.getVasRight(VasRight.VasSupportRight.RightName.localRecordDownload);
                if (vasRight != null) {
                    if (vasRight.isCurrentSupport()) {
                        super.onStartDownload();
                    } else {
                        PlayModuleUtils.showVipDownloadDialog(getActivity(), vasRight.getImouProtectGrade(), channel.getDeviceId(), channel.getChannelId());
                    }
                }
            }
        }
    }

    @Override
    public void onDecode(int windowId) {
        if (recordInfo == null) {
            return;
        }
        // Setting 101 routes the password from the dialog to the cover-decode branch of
        // onPasswordConfirmed. The dialog type follows the record type.
        currentWindowId = 101;
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            showPublicCloudPasswordDialog(windowId, false);
        } else {
            showPasswordDialog(windowId, false);
        }
    }

    @Override
    public void onUserData(int windowId, String code, int type) {
        // Any user-data callback disables the cut button. For the selected window, the password
        // dialog is also closed.
        downloadProgressBar.setCutViewEnable(false);
        if (windowId != getWindowId()) {
            return;
        }
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
    }

    @Override
    protected void initSubViews(View view) {
        super.initSubViews(view);
        // landscapePreviewBack is bound to the landscape speed button, so setPlaySpeedLevel and
        // setSpeedVisible act on that button. The third icon is hidden on this page.
        landscapePreviewBack = (ImageView) view.findViewById(R.id.iv_landscape_speed_change);
        landscapePreviewBack.setOnClickListener(this);
        thirdIconView.setVisibility(View.GONE);
    }

    @Override
    public void onCheckPreview(int cameraPosition) {
        LogUtils.debug(logTag,"onCheckPreview");
        if(alarmInfo == null){
            return;
        }
        // Opens the live-play page for the alarm's channel, by uuid, through the router. A missing
        // channel, or a lookup that throws before the channel is assigned, leaves it null and
        // shows the error string.
        DHChannel channel = null;
        try {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(alarmInfo.getDeviceId(), alarmInfo.getChildId());
            if(channel != null){
                ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").withString("CHANNEL_UUID", channel.getUuid()).withBoolean("IS_VIDEO_ONLINE", true).navigation(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(channel == null){
            showMessage(R.string.device_manager_password_error);
        }
    }

    @Override
    public void onItemDismissed(UniAlarmMessageInfo messageInfo, boolean isChanged, String password) {
        LogUtils.debug(logTag, "onMessageInfoSelected");
        if (messageInfo == null) {
            return;
        }
        // The player is cleared and the new cover loaded unless it is the same message and the
        // window is paused or stopped. For example, the same message while it is still playing is
        // cleared and reloaded.
        int windowId = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(windowId);
        boolean isSameMessage = messageInfo.equals(this.alarmInfo);
        if (!isSameMessage || state != PlayState.PAUSE && state != PlayState.STOPPED) {
            ((ControlWindowAdapter)playerController).clearWindow(0);
            loadCoverPreview(messageInfo);
        }
        // For the same message, a password entered in the popup may make the cloud stream
        // playable. If a record is already loaded, the current playback is kept and nothing else
        // changes.
        if (messageInfo.equals(this.alarmInfo)) {
            checkPasswordUpdate(password);
            if (recordInfo != null) {
                return;
            }
        }
        // A different message, or the same one with no record, becomes current. Mute state,
        // detection report and both titles follow, and a fresh auto-playing record query starts.
        this.alarmInfo = messageInfo;
        String url = getAlarmPicUrl(messageInfo);
        ((ControlWindowAdapter)playerController).setWindowMuted(getWindowId(), url != null && url.contains(".gif"));
        // Face-type messages show the report with a tip text. The flag is true only with a url and
        // smart detections but no detects; for other types the url must also contain ".gif".
        if (isFaceDetectType(this.alarmInfo)) {
            alarmDetectReportLayout.showAlarmWithTips(this.alarmInfo, getResources().getString(R.string.alarm_face_detect_correct),
                    url != null && isSmartDetectNoDetects(this.alarmInfo));
        } else {
            alarmDetectReportLayout.showAlarm(this.alarmInfo, url != null && url.contains(".gif") && isSmartDetectNoDetects(this.alarmInfo));
        }
        landscapeTitle.setText(this.alarmInfo.getName());
        getCommonTitle().setTitleTextCenter(this.alarmInfo.getName());
        queryAlarmRecord(true);
    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        // The centre title is set from the alarm name only when an alarm is loaded. The share icon
        // is always placed on the right, and setRecordInfo and resetPlaybackState show or hide it.
        super.bindTitle(commonTitle);
        if (alarmInfo != null) {
            commonTitle.setTitleTextCenter(alarmInfo.getName());
        }
        commonTitle.setTitleRight(R.drawable.play_module_common_title_share_selector);
    }

    @Override
    public void onThumbClick(int viewId) {
        // Thumb ids 101 and 100 map to setMessageSwitch(true) and setMessageSwitch(false); any
        // other id does nothing.
        if (101 == viewId) {
            setMessageSwitch(true);
        } else if (100 == viewId) {
            setMessageSwitch(false);
        }
    }

    @Override
    public void onItemSelected(View parent, int position) {
        // Position 9 plays the record, or first queries for one when none is set. Position 13
        // steps the speed. Every position also reaches the base handler.
        switch (position) {
            case 9:
                if (recordInfo == null) {
                    queryAlarmRecord(true);
                } else {
                    playOrDownloadRecord();
                }
                break;
            case 13:
                toggleSpeedChange();
            default:
                break;
        }
        super.onItemSelected(parent, position);
    }

    @Override
    public void onPosition(int windowId, float curTime, float totalTime) {
        // The speed level is refreshed for cloud sources, and for device sources that support
        // speed changes.
        super.onPosition(windowId, curTime, totalTime);
        PlaySource source = videoView.getPlayerSource2(windowId);
        if (source != null && source instanceof CloudRecordCamera || source instanceof DevRecordCamera && source.isSupportSpeedChange()) {
            setPlaySpeedLevel(videoView.getPlaySpeed(windowId));
        }
    }

    @Override
    protected void updateLayoutForOrientation(Configuration newConfig) {
        super.updateLayoutForOrientation(newConfig);
            // The playing-state flag is reset only when the selected window has no state yet or is
            // paused. It becomes true in portrait and false in landscape.
            PlayState state = videoView.getPlayState(videoView.getSelectedWinID());
            if (state == null || state == PlayState.PAUSE) {
                ((MultiPlayerController)playerController).setPlayingState(getWindowId(), newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
            }
    }

    @Override
    public boolean onBackPressed() {
        // With no activity the back press counts as handled. A visible alarm image fragment gets
        // the press before the base class.
        if(getActivity() == null) return true;
        Fragment topFragment = getActivity().getSupportFragmentManager().findFragmentByTag(ImageAlarmFragment.class.getSimpleName());
        if (topFragment != null && topFragment.isVisible()) {
            return ((ImageAlarmFragment) topFragment).onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onStartPlay(int windowId) {
        // Without a record, the press starts a record query that plays automatically once a record
        // is found.
        if (recordInfo == null) {
            queryAlarmRecord(true);
        } else {
            super.onStartPlay(windowId);
        }
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker actionKey, int progress) {
        // Order matters: checkChannelAuth refreshes the three permission flags that the next check
        // reads.
        if(!checkChannelAuth(this.alarmInfo)) return;
        if (!this.hasVideoRecordAuth && !this.hasLocalRecordAuth && this.hasCloudRecordAuth == false) {
            showMessage(R.string.common_no_authority);
            return;
        }
        // Without a camera or a source in the selected window, the drag is ignored.
        if(!videoView.isCameraExist(getWindowId())) return;
        int windowId = getWindowId();
        PlayState state = videoView.getPlayState(windowId);
        PlaySource source = videoView.getPlayerSource2(windowId);
        if(source == null) return;
        String fileName = null;
        int offsetTimeForNvr = 0;
        DevRecordCamera devCamera = null;
        CloudRecordCamera cloud = null;
        // File name and NVR offset come only from device sources. A non-empty file name marks a
        // local file, whose seek positions are shifted by that offset.
        if(source instanceof DevRecordCamera) {
            devCamera = (DevRecordCamera) source;
            fileName = devCamera.getFileName();
            offsetTimeForNvr = devCamera.getOffsetTimeForNvrRecord();
        }else {
            if (source instanceof CloudRecordCamera) {
                cloud = (CloudRecordCamera) source;
            }
        }
        final boolean isLocalRecord = !TextUtils.isEmpty(fileName);

        // While playing or paused, the drag becomes a seek. A value of 0 is sent as 1, and other
        // values are clamped to three seconds before the end. With offset 10 and progress 58 in a
        // 60-second record, the seek goes to 67.
        if(state != null && state != PlayState.STOPPED && state != PlayState.FINISHED) {
            if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
                videoView.seek(getWindowId(), (isLocalRecord ? offsetTimeForNvr : 0) + (progress == 0 ? 1 : clampSeekPosition(progress)));
            }
        } else {
            // From stopped, finished or unknown states, playback restarts instead. A drop within
            // the last three seconds first moves the start back: by 3 for cloud start times, 3000
            // ms for device start times and 3 for file offsets.
            if (null != cloud) {
                if (progress >= recordDurationSec - 3) {
                    cloud.setStartTime(cloud.getStartTime() - 3);
                }
            } else if (null != devCamera) {
                if (progress >= recordDurationSec - 3) {
                    if (!isLocalRecord) {
                        devCamera.setStartTime(devCamera.getStartTime() - 3000L);
                    } else {
                        devCamera.setOffsetTime(devCamera.getOffsetTime() - 3);
                    }
                }
            }
            startPlayer(windowId);
        }


    }
    /**
     * 将拖动位置限制在录像结束前3秒以内
     */
    private int clampSeekPosition(int progress) {
        // With recordDurationSec 60, any value of 57 or more becomes 57 and lower values pass
        // through. A record shorter than three seconds gives a negative bound.
        if(progress >= recordDurationSec - 3){
            progress = recordDurationSec - 3;
        }
        return progress;
    }

    /*--------------------------------------*
     * 重写父类函数
     *---------------------------------------*/

    @Override
    public PlayWindowAdapter createPlayerController(LCVideoView videoView){
        // Tapping the cover's check image opens the preview popup, with fast repeated taps
        // dropped. The window is built without keep-alive, loading indicator or built-in cover.
        PlayWindowAdapter controller = new ControlWindowAdapter(videoView, this, new CoverView.CheckImageListener(){
            @Override
            public void onCheckImage(int windowId) {
                if(ViewUtils2.isFastClick()) return;  //处理快速多次点击问题
                showCoverPreview();
            }
        }, new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setEnableCover(false)
                .setActivity(getActivity())
                .build());
        return controller;
    }

    /*-------------------------------------*
     * 私有方法
     *-------------------------------------*/
    private void openChannelSettings() {
        // Opens the device playback page for the alarm's channel, passing the device id, the
        // channel number as a string and request code 10086. A missing channel or any thrown error
        // shows the error string.
        if(alarmInfo == null) {
            return;
        }
        String deviceId = alarmInfo.getDeviceId();
        String channelId = alarmInfo.getChildId();
        try {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            if (dhChannel == null) {
                showMessage(R.string.device_manager_password_error);
                return;
            }
            Bundle settingParams = new Bundle();
            settingParams.putString("device_id", dhChannel.getDeviceId());
            settingParams.putString("channel_id", "" + dhChannel.getChannelIdInterValue());
            settingParams.putInt("request_code", 10086);
            ProviderRouter.getDevicePlaybackApi().openPlayback(getActivity(), settingParams);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(R.string.device_manager_password_error);
        }
    }

    private void refreshThumbnail() {
        if(alarmInfo == null) {
            return;
        }
        resolveThumbUrl(alarmInfo,true);
        // With the thumb flag off, the report is built from local data. Its boolean is true only
        // when detects are empty, the smart detect list is non-empty and the device is not shared.
        // Without a smart list or device it is false.
        if(!alarmInfo.isHasThumbUrl()){ //从本地数据取
            List<Detect> detects = alarmInfo.getDetects();
            List<String> smartDetectList = alarmInfo.getSmartDetectList();
            boolean shouldShowCorrect = !(detects == null || detects.isEmpty());
            if(isFaceDetectType(alarmInfo)){
                if(smartDetectList != null && dhDevice != null) {
                    alarmDetectReportLayout.showAlarmWithTips(alarmInfo,getResources().getString(R.string.alarm_face_detect_correct), !shouldShowCorrect && !smartDetectList.isEmpty() && !dhDevice.isShare());
                }else {
                    alarmDetectReportLayout.showAlarmWithTips(alarmInfo,getResources().getString(R.string.alarm_face_detect_correct), false);
                }
            }else {
                if(smartDetectList != null && dhDevice != null) {
                    alarmDetectReportLayout.showAlarm(alarmInfo, !shouldShowCorrect && !smartDetectList.isEmpty() && !dhDevice.isShare());
                }else {
                    alarmDetectReportLayout.showAlarm(alarmInfo, false);
                }
            }
        }else{  //求详情url
            // With the flag set, the picture list is saved and, if non-empty, cleared. Share
            // targets are then queried for fresh picture urls. On failure the saved list is
            // restored and the cover reloads.
            if(alarmInfo.getPicurlArray() == null || alarmInfo.getPicurlArray() != null && alarmInfo.getPicurlArray().size() == 0 || alarmInfo.getPicurlArray() != null && alarmInfo.getPicurlArray().size() != 0 && alarmInfo.isHasThumbUrl()){
                picUrlList = alarmInfo.getPicurlArray();
                if(alarmInfo.getPicurlArray() != null && alarmInfo.getPicurlArray().size() != 0 && alarmInfo.isHasThumbUrl()){
                    alarmInfo.setPicurlArray(null);
                }

                ProviderRouter.getMessageService().queryShareTargets(alarmInfo, new ToastErrorInterceptor<List<String>>() {
                    @Override
                    public boolean onFailure(ApiResult apiResult) {
                        if(isLivePlaying()) {
                            alarmInfo.setPicurlArray(picUrlList);
                            loadCoverPreview(alarmInfo);
                        }
                        return super.onFailure(apiResult);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<String>> result) {
                        // Results are dropped once isLivePlaying() is false. The returned list
                        // becomes the picture list and the cover reloads. A non-empty list also
                        // clears the thumb flag, and its first url decides the report flag and
                        // muting.
                        super.onSuccess(result);
                        if(!isLivePlaying()) return;
                        List<String> picUrls = result.getData();
                        alarmInfo.setPicurlArray(picUrls);

                        //更新封面
                        loadCoverPreview(alarmInfo);
                        if(picUrls != null && !picUrls.isEmpty()){
                            String picUrl = picUrls.get(0);
                            alarmInfo.setHasThumbUrl(false);
                            if(isFaceDetectType(alarmInfo)){
                                alarmDetectReportLayout.showAlarmWithTips(alarmInfo, getResources().getString(R.string.alarm_face_detect_correct), isSmartDetectNoDetects(alarmInfo));
                            }else {
                                alarmDetectReportLayout.showAlarm(alarmInfo, picUrl != null && picUrl.contains(".gif") && isSmartDetectNoDetects(alarmInfo));
                            }
                            ControlWindowAdapter sdk = (ControlWindowAdapter) playerController;
                            sdk.setWindowMuted(getWindowId(), picUrl != null && picUrl.contains(".gif"));
                        }
                    };
                });
            }
        }
    }

    /**
     * True only for the six smart motion, PIR, pet, vehicle, mix and video-motion types that carry
     * smart detections but no detects. For example, smartPIR with a one-item smart list and null
     * detects gives true, and a human type gives false.
     */
    private boolean isSmartDetectNoDetects(UniAlarmMessageInfo alarmMessageInfo){
        String messagetypename = "1";
        if(alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartMobileDetect.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartPIR.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartVideoMotion.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartPetAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartVehicleAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartMixDetect.name())){
            messagetypename = "2";
        }
        List<Detect> detectList = alarmMessageInfo.getDetects();
        return messagetypename.equals("2") && alarmMessageInfo.getSmartDetectList() != null && alarmMessageInfo.getSmartDetectList().size() > 0 && (detectList == null || detectList.size() <= 0);
    }

    /**
     * A null message is not a face type. Pet, vehicle and mix types count both here and in
     * isSmartDetectNoDetects.
     */
    private boolean isFaceDetectType(UniAlarmMessageInfo alarmMessageInfo){
        if(alarmMessageInfo == null) return false;
        return alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartHumanAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartStrangerAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartFriendAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartPetAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartVehicleAppear.name()) ||
                alarmMessageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartMixDetect.name());

    }

    /**
     * Only a visible dialog is dismissed and its reference dropped; an invisible one is left as it
     * is. Dismissing with state loss allowed avoids a failure after the activity state is saved.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isVisible()) {
            alertDialog.dismissAllowingStateLoss();
            alertDialog = null;
        }
    }

    private void showCloudStorageDialog() {
        if (null == getActivity()) {
            return;
        }
        dismissAlertDialog();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.common_hint);
        // VIP users see a different message and a learn-more button. Either right button opens the
        // channel settings page, while cancel just closes the dialog.
        builder.setMessage(ProviderRouter.getUserProvider().isVipUser() ? R.string.device_setting_image_meassage_vip_popup : R.string.play_record_is_open_cloud_while_not_store_record);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(ProviderRouter.getUserProvider().isVipUser() ? R.string.common_learn_more_button : R.string.play_module_storage_strategy_open_service, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int type, boolean checked) {
                openChannelSettings();
            }
        });
        alertDialog = builder.build();
        alertDialog.show(getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    private String getAlarmPicUrl(UniAlarmMessageInfo alarmMessageInfo){
        // Cover url with every fallback allowed: the first picture, then the thumb url, then the
        // launch image, then the record thumbnail.
        return resolveThumbUrl(alarmMessageInfo, false);
    }

    /**
     * Unlike resolveThumbUrl, this uses the thumb url when the list is null as well as when it is
     * empty, and never uses the launch image; the record thumbnail is the last fallback. A null
     * list plus an empty thumb url plus a loaded record gives the record's thumbnail.
     */
    private String getCurrentThumbUrl(){
        String url = "";
        if(alarmInfo != null) {
            List<String> picUrls = alarmInfo.getPicurlArray();
            if (picUrls == null || picUrls.isEmpty()) {
                url = alarmInfo.getThumbUrl();
            } else {
                url = picUrls.get(0);
            }
        }
        if (TextUtils.isEmpty(url) && recordInfo != null) {
            url = recordInfo.getBackgroudThumbUrl();
        }
        return url;
    }

    /**
     * A non-empty picture list always wins with its first entry. With the flag false, an empty
     * list falls back to the thumb url, then the launch image, and any empty result to the record
     * thumbnail; a null list goes straight to the record step. With the flag true, only the first
     * picture can be returned.
     */
    private String resolveThumbUrl(UniAlarmMessageInfo alarmMessageInfo, boolean ignoreRecordFallback) {
        String url = "";
        if(alarmMessageInfo != null){
            List<String> picUrls = alarmMessageInfo.getPicurlArray();
            if(picUrls != null){
                if(picUrls.isEmpty()){
                    if(!ignoreRecordFallback){
                        url = alarmMessageInfo.getThumbUrl();
                        if(TextUtils.isEmpty(url) && !TextUtils.isEmpty(alarmMessageInfo.getAlertLaunchImage())) {
                            url = alarmMessageInfo.getAlertLaunchImage();
                        }
                    }
                }else{
                    url = picUrls.get(0);
                }
            }
        }
        if (!ignoreRecordFallback && TextUtils.isEmpty(url) && recordInfo != null) {
            url = recordInfo.getBackgroudThumbUrl();
        }
        return url;
    }

    /**
     * Clears playback first. With a "message_id" argument, only the message is shown. Otherwise
     * the window cover returns, and a missing channel or device or no permissions each show their
     * own message before the cloud-storage offer is considered.
     */
    private void showRecordError(@StringRes int messageResId) {
        resetPlaybackState();
        if(getArguments() != null && getArguments().containsKey("message_id")){
            showMessage(messageResId);
        } else {
            ((ControlWindowAdapter)playerController).showWindowCover(0);
            try {
                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(alarmInfo.getDeviceId(), alarmInfo.getChildId());
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
                if (channel == null || device == null) {
                    showMessage(R.string.device_manager_password_error);
                    return;
                }
                if (!hasLocalRecordAuth && !hasVideoRecordAuth && !hasCloudRecordAuth) {
                    showMessage(R.string.common_no_authority);
                    return;
                }
                // The cloud-storage dialog replaces the message only when all of these hold: the
                // channel is not shared; the device has an empty SD card and cloud-storage
                // ability; the storage strategy is missing or expired; cloud storage is enabled in
                // config; and the user is authorized.
                if (!getArguments().containsKey("message_id") && !channel.isShared()
                        && DHDevice.SdcardStatus.empty.name().equals(device.getSdcardStatus())
                        && device.hasAbility("CloudStorage")
                        && (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus())
                        || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()))
                        && FunctionConfigProvider.getInstance().isCloudStorageEnable()
                        && ProviderRouter.getUserProvider().isAuthorized()) {
                    showCloudStorageDialog();
                } else {
                    showMessage(messageResId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(R.string.device_manager_password_error);
            }
        }
    }

    /**
     * Permission checks come first, and checkChannelAuth refreshes the flags the second check
     * reads. Playback itself is toggled by togglePlayPause.
     */
    void playOrDownloadRecord() {
        if (!checkChannelAuth(alarmInfo)) return;
        if (!this.hasVideoRecordAuth && !this.hasLocalRecordAuth && !this.hasCloudRecordAuth) {
            showMessage(R.string.common_no_authority);
            return;
        }
        togglePlayPause();
    }

    /**
     * Picks the record for the alarm time: the first record containing it (start inclusive, end
     * exclusive), else the one nearest to either end, with ties going to the later record. At time
     * 1000, [0,500] and [1500,2000] are both 500 away, so the second wins. A null or empty list
     * gives null.
     */
    private RecordInfo findBestRecord(List<RecordInfo> list) {
        List<RecordInfo> matchesList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return null;
        }
        RecordInfo nearestRecord = list.get(0);
        long targetTime = alarmInfo.getTime();
        double minDistance = Math.min(Math.abs(nearestRecord.getStartTime() - targetTime), Math.abs(targetTime - nearestRecord.getEndTime()));

        for (int i = 0; i < list.size(); i++) {
            RecordInfo tempRecord = list.get(i);
            long start = tempRecord.getStartTime();
            long end = tempRecord.getEndTime();
            if (targetTime >= start && targetTime < end) {
                matchesList.add(tempRecord);
                continue;
            }
            double tempDistance = Math.min(Math.abs(start - targetTime), Math.abs(targetTime - end));
            if (tempDistance <= minDistance) {
                minDistance = tempDistance;
                nearestRecord = tempRecord;
            }
        }

        if(matchesList.isEmpty()){
            return nearestRecord;
        }
        return matchesList.get(0);
    }

    private void setMessageSwitch(boolean isNext) {
        // Passes isNext to setStatusBarDark for this activity.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), isNext);
    }

    private void updateDownloadButton() {
        // The download bar is shown and wired to this fragment only when cloud storage is enabled
        // in config, the user is authorized and canDownloadRecord allows it.
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized() && canDownloadRecord()) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setDownloadProgressBarListener(this);
        } else {
            downloadProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Once channel and record exist, public cloud records are always downloadable. Other records
     * need an unshared channel with the localRecordDownload right.
     */
    private boolean canDownloadRecord() {
        if (channel == null) {
            return false;
        }
        if (recordInfo == null) {
            return false;
        }
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            return true;
        } else {
            return !channel.isShared() && channel.hasVasRight(VasRight.VasSupportRight.RightType.localRecordDownload);
        }
    }


    /**
     * Has two paths, both reporting through messageHandler and both requiring checkChannelAuth to
     * pass. Without "message_id", it searches records around the alarm time. With it, and only
     * while no record is set, it asks for the cloud video message by record id; with a record
     * already set it does nothing.
     */
    private void queryAlarmRecord(final boolean auto) {
        if (!checkChannelAuth(alarmInfo)) return;
        if(getArguments() == null || !getArguments().containsKey("message_id")){
            if (alarmInfo == null) {
                return;
            }
            // Only one query runs at a time: the previous handler is cancelled before the new one
            // is installed.
            if (messageHandler != null) {
                messageHandler.cancel();
                messageHandler = null;
            }
            showProgressDialog(R.layout.play_module_common_progressdialog_layout);
            setProgressDialogCancelable(true);
            messageHandler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // Answers are dropped once isLivePlaying() is false; otherwise the loading
                    // indicator closes before any result is handled.
                    if (!isLivePlaying()) return;
                    hideLoading();
                    // Values 1 and 3 carry results: a Boolean shows the dormant message, and a
                    // non-empty list yields the best record. Value 4 is ignored. Every other value
                    // goes to handleQueryError.
                    switch (msg.what) {
                        case 1:
                        case 3: {
                            LogUtils.debug(logTag,"HMC_BATCH_MIDDLE_RESULT ");
                            if (msg.obj instanceof Boolean) {
                                showRecordError(R.string.device_is_dormant);
                                break;
                            }
                            List<RecordInfo> list = (List<RecordInfo>) msg.obj;
                            if (list != null && !list.isEmpty()) {
                                RecordInfo record = findBestRecord(list);
                                if (record != null) {
                                    record.setChannelIndex(alarmInfo.getChildId());
                                    // When the alarm has no cover url, the record's thumbnail
                                    // becomes its one-item picture list, the thumb flag is set and
                                    // the cover reloads.
                                    String url = getAlarmPicUrl(alarmInfo);
                                    if(TextUtils.isEmpty(url)) {
                                        List<String> picUrls = new ArrayList<>();
                                        picUrls.add(record.getBackgroudThumbUrl());
                                        alarmInfo.setPicurlArray(picUrls);
                                        alarmInfo.setHasThumbUrl(true);
                                        loadCoverPreview(alarmInfo);
                                    }
                                    setRecordInfo(record);
                                    if (auto) {
                                        playOrDownloadRecord();
                                    }
                                } else {
                                    showRecordError(R.string.play_record_no_record);
                                }
                            } else {
                                showRecordError(R.string.play_record_no_record);
                            }
                            break;
                        }
                        case 4:
                            break;
                        default:
                            handleQueryError(msg);
                            break;
                    }
                }
            };

            // Human alarms search head-detect cloud events; every other type searches all events.
            RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.All;
            if (TextUtils.equals(alarmInfo.getAlarmMessageType(), UniAlarmMessageType.human.name())) {
                eventType = RecordInfo.RecordEventType.CloudHeaderDetect;
            }
            try {
                // The search window runs from 30 s before to 60 s after the alarm time, in ms. An
                // alarm at 100000 queries 70000 to 160000, asking for at most 10 records.
                long startTime = alarmInfo.getTime() - 30 * 1000;
                long endTime = alarmInfo.getTime() + 1 * 60 * 1000;
                RecordQueryParam param = new RecordQueryParam();
                param.setEventKey(alarmInfo.getDeviceId());
                // A non-numeric child id makes Integer.valueOf throw NumberFormatException, which
                // the first catch reports as a query failure.
                param.setChannelId(Integer.valueOf(alarmInfo.getChildId()));
                param.setEventType(eventType);
                param.setSerialNo(alarmInfo.getToken());
                param.setStartTime(startTime);
                param.setLastRecordTime(startTime);
                param.setEndTime(endTime);
                param.setRecordCount(10);
                param.setPageSize(10);
                DHDevice deviceIte = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
                // Devices without the LocalStorage ability get setEnable(false) on the query.
                if (deviceIte != null && !deviceIte.hasAbility("LocalStorage")) {
                    param.setEnable(false);
                }
                PlaybackService playbackService = new PlaybackService();
                playbackService.getRecordList(param, eventType, messageHandler);

            } catch (NumberFormatException e) {
                hideLoading();
                showMessage(R.string.play_module_message_query_video_failed);
                e.printStackTrace();
            } catch (Exception e) {
                hideLoading();
                showMessage(R.string.device_manager_password_error);
                e.printStackTrace();
            }
        } else if(recordInfo == null){
            // Kept so the video-message path can rebuild the alarm with the same id.
            final long recordId = getArguments().getLong("message_id");
            if(messageHandler != null) {
                messageHandler.cancel();
                messageHandler = null;
            }
            messageHandler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if(!isLivePlaying()) return;
                    dismissProgressDialog();
                    switch (msg.what) {
                        case 1:
                            // getRecordList answers with the alarm's record list, not a video message.
                            if (msg.obj instanceof List) {
                                // findBestRecord returns null only for an empty list. In that case
                                // control falls through to the VideoMessageInfo check, which
                                // fails, and "no record" is shown.
                                RecordInfo record = findBestRecord((List<RecordInfo>) msg.obj);
                                if (record != null) {
                                    record.setChannelIndex(alarmInfo.getChildId());
                                    setRecordInfo(record);
                                    if (auto) {
                                        playOrDownloadRecord();
                                    }
                                    break;
                                }
                            }
                            VideoMessageInfo info = msg.obj instanceof VideoMessageInfo ? (VideoMessageInfo) msg.obj : null;
                            if(info != null){
                                // A new alarm built from the video message replaces the current
                                // one. Its pictures are the current alarm's list when non-empty,
                                // else the message picture. Its name ends up as the current
                                // alarm's name, overwriting the channel name set just before.
                                UniAlarmMessageInfo newItem = new UniAlarmMessageInfo();
                                newItem.setDeviceId(info.getDeviceSnCode());
                                newItem.setChildId(info.getChanneIndex() + "");
                                newItem.setTime(info.getTime());
                                newItem.setRegion(alarmInfo.getRegion());
                                newItem.setId(recordId);
                                newItem.setName(info.mChannelName);
                                List<String> picUrls = new ArrayList<>();
                                if(alarmInfo.getPicurlArray() != null && alarmInfo.getPicurlArray().size() > 0){
                                    picUrls.addAll(alarmInfo.getPicurlArray());
                                }else {
                                    picUrls.add(info.mPicUrl);
                                }
                                newItem.setPicurlArray(picUrls);
                                newItem.setName(alarmInfo.getName());
                                alarmInfo = newItem;
                                loadCoverPreview(alarmInfo);
                                // A record id of 0 shows "no record". Otherwise the message's
                                // record is marked as a public-cloud record carrying the message
                                // picture, channel and serial code, so setRecordInfo plays it
                                // through the cloud path.
                                if(info.mRecordInfo.getId() != 0L){
                                    RecordInfo recordInfo = info.mRecordInfo;
                                    recordInfo.setBackgroudThumbUrl(info.mPicUrl);
                                    recordInfo.setChannelIndex(info.getChanneIndex() + "");
                                    recordInfo.setDeviceSnCode(info.getDeviceSnCode());
                                    recordInfo.setVideoType(2);
                                    recordInfo.setCloud(true);
                                    recordInfo.setType(RecordInfo.RecordType.PublicCloud);
                                    setRecordInfo(recordInfo);
                                    if (auto) {
                                        playOrDownloadRecord();
                                    }
                                }else {
                                    showRecordError(R.string.play_record_no_record);
                                }
                            } else {
                                //无消息无录像
                                showRecordError(R.string.play_record_no_record);
                            }
                            break;
                        default:
                            handleQueryError(msg);
                            break;
                    }
            }};
            showProgressDialog(R.layout.play_module_common_progressdialog_layout);
            setProgressDialogCancelable(true);
            // The message query keys on device, channel, region, and the alarm's record id as the
            // serial number.
            RecordQueryParam param = new RecordQueryParam();
            param.setEventKey(alarmInfo.getDeviceId());
            param.setChannelId(Integer.valueOf(alarmInfo.getChildId()));
            param.setEventType(RecordInfo.RecordEventType.CloudVideoMsg);
            param.setExtra(alarmInfo.getRegion());
            param.setSerialNo(String.valueOf(alarmInfo.getRecordId()));
            PlaybackService playbackService = new PlaybackService();
            playbackService.getRecordList(param, RecordInfo.RecordEventType.CloudVideoMsg, messageHandler);
        }
    }

    /**
     * Clears playback, then requires both channel and device. The window cover returns only when
     * arguments exist without "message_id".
     */
    private void handleQueryError(Message msg) {
        resetPlaybackState();

        LogUtils.debug(logTag,"HMC_EXCEPTION errorCode " + msg.arg1);
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(alarmInfo.getDeviceId(), alarmInfo.getChildId());
        if (channel == null) {
            showMessage(R.string.device_manager_password_error);
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
        if (device == null) {
            showMessage(R.string.device_manager_password_error);
            return;
        }
        if(getArguments() != null && !getArguments().containsKey("message_id")){
            ((ControlWindowAdapter)playerController).showWindowCover(0);
        }
        // Same cloud-storage offer test as in showRecordError.
        if (!getArguments().containsKey("message_id") && !channel.isShared()
                && DHDevice.SdcardStatus.empty.name().equals(device.getSdcardStatus())
                && device.hasAbility("CloudStorage")
                && (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus())
                || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()))
                && FunctionConfigProvider.getInstance().isCloudStorageEnable()
                && ProviderRouter.getUserProvider().isAuthorized()) {
            showCloudStorageDialog();
        } else {
            // Otherwise msg.arg1 picks the message: 23029, 4 and 14700 give "no record", the
            // remaining listed codes each map to their own string, and unknown codes give a query
            // failure.
            if (msg.arg1 == 23029 || msg.arg1 == 4 || msg.arg1 == 14700) {
                showMessage(R.string.play_record_no_record);
            } else if (msg.arg1 == 12) {//12-网络异常
                showMessage(R.string.mobile_common_bec_common_network_unusual);
            } else if (msg.arg1 == 11) {//11-超时
                showMessage(R.string.mobile_common_bec_common_timeout);
            } else if (msg.arg1 == 5) {
                showMessage(R.string.play_module_message_query_video_failed);
            } else if (3009 == msg.arg1) {
                showMessage(R.string.mobile_common_bec_device_offline);
            } else if (4 == msg.arg1) {
                showMessage(R.string.common_no_authority);
            } else if (msg.arg1 == 3016) {
                showMessage(R.string.device_manager_password_error);
            } else {
                showMessage(R.string.play_module_message_query_video_failed);
            }
        }
    }

    /**
     * Steps the selected window to the speed that nextSplitMode returns, which also takes whether
     * the source is a cloud record. Windows without a camera are left alone.
     */
    private void toggleSpeedChange() {
        int windowId = videoView.getSelectedWinID();
        if (!videoView.isCameraExist(windowId)) {
            return;
        }
        int playSpeed = videoView.getPlaySpeed(windowId);
        boolean isCloudRecord = videoView.getPlayerSource2(windowId) instanceof CloudRecordCamera;
        videoView.pauseWindowWithFlag(windowId, PlayModuleUtils.nextSplitMode(playSpeed, isCloudRecord));
    }

    /**
     * The level is used both as the toolbar speed and as the drawable level of the landscape speed
     * button.
     */
    private void setPlaySpeedLevel(int level) {
        verticalToolBar.setPlaySpeed(level);
        landscapePreviewBack.setImageLevel(level);
    }

    private void showCoverPreview() {
        if (null == alarmInfo) {
            return;
        }
        LogUtils.debug("coverpreview","start show ");
        // Playback is torn down before the popup opens; the popup callback brings it back
        // afterwards.
        onPlayerDestroy();
        if(getActivity() == null) return;
        CoverPreviewPopupWindow coverPreviewPopupWindow = new CoverPreviewPopupWindow(getActivity(), -1, -1, new CoverPreviewPopupWindow.PopupCallback() {
            // On close the popup flag is cleared. When resuming, a paused window resumes and any
            // other known state except finished starts again. The player view is then
            // reinitialised in every case.
            @Override
            public void onResult(boolean shouldResume) {
                videoView.putWindowBoolean(getWindowId(), "POPUP_WINDOW_SHOWN", false);
                if (shouldResume) {
                    int windowId = videoView.getSelectedWinID();
                    PlayState state = videoView.getPlayState(windowId);
                    if (state == PlayState.PAUSE) {
                        resumePlay(windowId);
                    } else if (state != null && state != PlayState.FINISHED) {
                        startPlayer(windowId);
                    }
                }
                initPlayerView();
            }

            @Override
            public void onShown() {
                // While the popup is shown, a playing window is paused, and any other state that
                // is not paused is stopped.
                videoView.putWindowBoolean(getWindowId(), "POPUP_WINDOW_SHOWN", true);
                PlayState state = videoView.getPlayState(getWindowId());
                if (state != PlayState.PAUSE) {
                    if (state == PlayState.PLAYING) {
                        videoView.pause(getWindowId());
                    } else {
                        videoView.stopPlaybackWithCallback(getWindowId());
                    }
                }
            }
        });
        coverPreviewPopupWindow.attachActivity(getActivity().getSupportFragmentManager(), getActivity());
        String deviceId = alarmInfo.getDeviceId();
        // Encrypted pictures are decrypted with the stored password, or with the device id when
        // none is stored; loadCoverPreview uses the same rule.
        String pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(deviceId);
        coverPreviewPopupWindow.setDecryptKey(TextUtils.isEmpty(pwd)?deviceId:pwd);
        // With message switching, the popup shows the list from "ALARM_MESSAGE_LIST" (or just this
        // alarm) and reports back through onItemDismissed. Without it, a single image is shown,
        // flagged by RecordUtils.isAlarmNotFiltered.
        if(isMessageSwitchSupport){
            if (getArguments() != null && getArguments().containsKey("ALARM_MESSAGE_LIST")) {
                coverPreviewPopupWindow.showMessages((ArrayList<UniAlarmMessageInfo>) getArguments().getSerializable("ALARM_MESSAGE_LIST"), alarmInfo);
            } else {
                coverPreviewPopupWindow.showMessage(alarmInfo);
            }
        }else {
            coverPreviewPopupWindow.showImage(getAlarmPicUrl(alarmInfo), deviceId, !RecordUtils.isAlarmNotFiltered(alarmInfo));
        }
        coverPreviewPopupWindow.setDismissListener(this);
        coverPreviewPopupWindow.setSaveCallback(this);
        coverPreviewPopupWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // The swipe guide is shown only while its DataStore key is unset, message switching is on
        // and guides are enabled. The dialog is built with that same key.
        if (!DataStore.getInstance(getActivity()).getBoolean("media_play_is_cover_preview_guide_shown") && isMessageSwitchSupport
                && FunctionConfigProvider.getInstance().isFunctionGuideEnable()) {
            BaseDialogFragment guideTapDialog = new MediaPlayGuideTapDialog.Builder()
                    .setGravity(Gravity.CENTER)
                    .setMarginTop(0)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setImageRes(R.mipmap.play_module_guide_videotape_slide)
                    .setKey("media_play_is_cover_preview_guide_shown")
                    .build();
            guideTapDialog.show(getActivity().getSupportFragmentManager(), guideTapDialog.getClass().getName());
        }
        LogUtils.debug("coverpreview","end show ");
    }

    /**
     * Sets the window cover for the given alarm. An empty url or unknown device gives the default
     * cover. A device for which isP2pOrEasy4Ip holds, with an encryptMode-1 record and no stored
     * password, gets the lock cover. Otherwise the image is decrypted with the stored password or
     * the device id.
     */
    private void loadCoverPreview(final UniAlarmMessageInfo alarmMessageInfo) {
        LogUtils.debug(logTag,"showCoverPreviewByPassword");
        if(alarmMessageInfo == null) return;
        int currentWndId = getWindowId();
        final String url = getAlarmPicUrl(alarmMessageInfo);
        if(TextUtils.isEmpty(url)) {
            ((PlayWindowAdapter)playerController).setWindowStatus(currentWndId, R.drawable.play_module_common_defaultcover_big);
            ((PlayWindowAdapter)playerController).updateRecordButton(currentWndId);
        } else {
            String deviceId = alarmMessageInfo.getDeviceId();
            String pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(deviceId);
            if(dhDevice == null){
                ((PlayWindowAdapter)playerController).setWindowStatus(currentWndId, R.drawable.play_module_common_defaultcover_big);
                ((PlayWindowAdapter)playerController).updateRecordButton(currentWndId);
                return;
            }
            if(MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(dhDevice)){
                if(recordInfo != null && recordInfo.getEncryptMode() == 1 && TextUtils.isEmpty(pwd)){
                    ((PlayWindowAdapter)playerController).setWindowStatus(currentWndId, R.drawable.play_module_common_defaultcover_big);
                    ((PlayWindowAdapter)playerController).showLockCover(currentWndId);
                    return;
                }
            }
            String decodeTag = TextUtils.isEmpty(pwd) ? deviceId : pwd;

            ((PlayWindowAdapter)playerController).loadCoverImage(currentWndId, url, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(decodeTag), deviceId, new EncryptedImageDecoder.DecodeCallback() {
                @Override
                public void onError(int errCode) {
                    loadingStates.put(url, true);
                }

                @Override
                public void onSuccess(String password) {
                    loadingStates.put(url, false);
                }
            }));
        }
    }
    /**
     * Needs dhDevice and channel to be set; a missing record sends id 0. The detect report is
     * hidden and the share report takes its place.
     */
    private void showShareReport() {

        String deviceId = dhDevice.getDeviceId();
        String channelId = channel.getChannelId();
        long recordId = recordInfo == null ? 0L : recordInfo.getId();

        shareReportLayout.showReport(deviceId, channelId, recordId);
        alarmDetectReportLayout.setVisibility(View.GONE);
        shareReportLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Shows or hides the toolbar speed control and the landscape speed button together.
     */
    private void setSpeedVisible(boolean set) {
        verticalToolBar.setPlaySpeedVisible(set);
        landscapePreviewBack.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * Besides checking, refreshes the three permission flags from the channel on each call.
     * Returns false and shows an error when the channel or device is missing, including when the
     * lookup throws.
     */
    private boolean checkChannelAuth(UniAlarmMessageInfo alarmMessageInfo) {
        if(alarmMessageInfo == null){
            return false;
        }
        DHDevice deviceInfo = null;
        DHChannel channel = null;
        try {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(alarmMessageInfo.getDeviceId(), alarmMessageInfo.getChildId());
            deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessageInfo.getDeviceId());
            this.hasLocalRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord);
            this.hasVideoRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord);
            this.hasCloudRecordAuth = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(channel == null || deviceInfo == null) {
            showMessage(R.string.device_manager_password_error);
            return false;
        }
        return true;
    }

    /**
     * A popup password is applied only when a record is loaded, a camera exists, the source is a
     * cloud record and the password equals the stored one for the record's serial code. The window
     * is then flagged playable.
     */
    private void checkPasswordUpdate(String password) {
        PlaySource source = videoView.getPlayerSource2(getWindowId());
        if(hasRecord() && !TextUtils.isEmpty(password) &&
                videoView.isCameraExist(getWindowId()) &&
                source != null &&
                source instanceof CloudRecordCamera && password.equals(EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode()))){
            videoView.removeWindowData(getWindowId(), password);
            videoView.putWindowBoolean(getWindowId(), "lc.player.property.CAN_PLAY", true);
        }
    }

    /**
     * Prepares the window for the given source using recordInfo. Channel and device are stored as
     * "channelInfo"/"deviceInfo" window data, which the sound checks in onAbort and onVolumeChange
     * read. Device sources drop their file name for playable record types and for manual or normal
     * events.
     */
    private void setupPlayerForCamera(PlaySource source) {
        String playPassword = "";
        if (recordInfo == null || source == null) {
            return;
        }
        DHChannel channel = null;
        DHDevice deviceInfo = null;
        try {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
            if(channel != null) {
                videoView.putWindowData(getWindowId(), "channelInfo", channel);
                deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
                if(deviceInfo != null){
                    videoView.putWindowData(getWindowId(), "deviceInfo", deviceInfo);
                    if (source instanceof DevRecordCamera) {
                        if(MediaPlayFuncSupportUtils.isRecordTypePlayable(deviceInfo, recordInfo.getType())){
                            ((DevRecordCamera) source).setFileName("");
                        }
                        if (source.isSupportSpeedChange()) {
                            int playSpeed = videoView.getPlaySpeed(getWindowId());
                            verticalToolBar.setPlaySpeed(playSpeed);
                            landscapePreviewBack.setImageLevel(playSpeed);
                            landscapeLeftToolBarLayout.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
                        }
                        if (RecordInfo.RecordEventType.DeviceManual == recordInfo.getEventType() || RecordInfo.RecordEventType.DeviceNormal == recordInfo.getEventType()) {
                            ((DevRecordCamera) source).setFileName("");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channel != null && deviceInfo != null) {
            boolean isChannelEncrypt = channel.isStreamEncrypt();
            boolean isDeviceRecord = source instanceof DevRecordCamera;
            boolean isCloudRecord = source instanceof CloudRecordCamera;
            deviceInfo.hasAbility("TCM");
            int encryptMode = 0;
            String encryptKey = null;
            if(isDeviceRecord) {
                DevRecordCamera dhCamera = (DevRecordCamera) source;
                videoView.putWindowBoolean(getWindowId(), "lc.player.property.RTSP_AUTH_FAILED", false);
                // The source end time and both toolbar ranges come from RecordUtils around the
                // alarm time. recordDurationSec is their span in seconds, so 10000 to 70000 ms
                // gives 60.
                long recordStartTime = RecordUtils.clampPlaybackTime(alarmInfo.getTime(),dhCamera);
                long recordStopTime = RecordUtils.computeRecordEnd(alarmInfo.getTime(), alarmInfo.getLrecordStopTime(), recordInfo);
                dhCamera.setEndTime(recordStopTime);
                verticalToolBar.setAbsoluteStartTime(recordStartTime);
                horizontalToolBar.setAbsoluteStartTime(recordStartTime);
                verticalToolBar.setAbsoluteEndTime(recordStopTime);
                horizontalToolBar.setAbsoluteEndTime(recordStopTime);
                recordDurationSec = (int) ((recordStopTime - recordStartTime) / 1000L);

                if(isDeviceRecord && source.isSupportSpeedChange()){
                    int playSpeed = videoView.getPlaySpeed(getWindowId());
                    verticalToolBar.setPlaySpeed(playSpeed);
                    landscapePreviewBack.setImageLevel(playSpeed);
                    landscapeLeftToolBarLayout.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
                }
                ((EncryptedSource) source).setEncrypt(isChannelEncrypt);
                // Device records take the encryption mode from the device, cloud records from the
                // record. Mode 1 looks up the stored key for the device.
                encryptMode = deviceInfo.getEncryptModeIntValue();
                if (encryptMode == 1) {
                    encryptKey = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channel.getDeviceId());
                }
                if (canDownloadRecord()) {
                    loadThumbnail(recordInfo);
                }
            } else if(isCloudRecord) {
                int playSpeed = videoView.getPlaySpeed(getWindowId());
                verticalToolBar.setPlaySpeed(playSpeed);
                landscapePreviewBack.setImageLevel(playSpeed);
                landscapeLeftToolBarLayout.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
                loadThumbnail(recordInfo);
                encryptMode = recordInfo.getEncryptMode();
                if (encryptMode == 1) {
                    encryptKey = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channel.getDeviceId());
                }
            }

            // Chooses the password for removeWindowData. An unencrypted device stream is flagged
            // playable and keeps an empty password. Mode 1 uses the stored key if one exists, else
            // an empty string. Every other encrypted or cloud case uses the device id.
            if (!isChannelEncrypt && !isCloudRecord) {
                videoView.putWindowBoolean(getWindowId(), "lc.player.property.CAN_PLAY",true);
            } else if (encryptMode == 1){
                if (!TextUtils.isEmpty(encryptKey)) {
                    playPassword = encryptKey;
                }
            } else {
                playPassword = channel.getDeviceId();
            }
            videoView.removeWindowData(getWindowId(), playPassword);
        }

        ((ControlWindowAdapter)playerController).clearWindow(0);

        if (alarmInfo != null) {
            getCommonTitle().setTitleTextCenter(alarmInfo.getName());
        }
        // After the window is cleared, controls return to a stopped state. The speed control shows
        // for public cloud records, and for device-local records whose source supports speed
        // changes.
        verticalToolBar.setPlay(false);
        horizontalToolBar.setPlay(false);
        secondIconView.setSelected(false);
        secondIconView.setEnabled(false);
        verticalToolBar.setRecordProgressBarTouchable(true);
        horizontalToolBar.setRecordProgressBarTouchable(true);
        verticalToolBar.setPlaySpeedVisible(recordInfo.getType() == RecordInfo.RecordType.PublicCloud ||
                (recordInfo.getType() == RecordInfo.RecordType.DeviceLocal && source.isSupportSpeedChange()));
        // Without cloud record management, or for cloud video messages, the download bar is shown
        // dimmed and disabled and the right title icon is disabled. Video messages also set
        // PLAYER_AUDIO on the window.
        if(!MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage)){
            getCommonTitle().setVisibleRight(View.VISIBLE);
            getCommonTitle().setIconEnable(false, 2);
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setEnabled(false);
            downloadProgressBar.setAlpha(0.3f);
        }
        if(recordInfo.getEventType() == RecordInfo.RecordEventType.CloudVideoMsg) {
            getCommonTitle().setVisibleRight(View.VISIBLE);
            getCommonTitle().setIconEnable(false, 2);
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setEnabled(false);
            downloadProgressBar.setAlpha(0.3f);
            videoView.putWindowBoolean(getWindowId(), "lc.player.property.PLAYER_AUDIO", true);
        }
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

    /**
     * Installs a record and starts it; null is ignored. The toolbars reset to the record's range
     * and recordDurationSec becomes its length, so 30000 to 90000 ms gives 60. Public cloud
     * records show speed and share controls and play through playCloudRecord. Others hide the
     * share icon, show the channel's download-right image when present and play through
     * playDeviceRecord.
     */
    void setRecordInfo(RecordInfo info) {
        if (info == null) {
            return;
        }
        if (firstIconView.isEnabled()) {
            firstIconView.setEnabled(false);
        }
        recordInfo = info;
        verticalToolBar.stopProgress();
        horizontalToolBar.resetProgress();
        verticalToolBar.setAbsoluteStartTime(recordInfo.getStartTime());
        verticalToolBar.setAbsoluteEndTime(recordInfo.getEndTime());
        horizontalToolBar.setAbsoluteStartTime(recordInfo.getStartTime());
        horizontalToolBar.setAbsoluteEndTime(recordInfo.getEndTime());
        recordDurationSec = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000L);
        updateDownloadButton();
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            setSpeedVisible(true);
            getCommonTitle().setVisibleRight(View.VISIBLE);
            ((CloudRecordPresenter) getMediaModel()).playCloudRecord(videoView, recordInfo);
            downloadProgressBar.showIdle();
            downloadProgressBar.setCutViewVisibility(AppConfigProvider.getInstance().isBaseType());
        } else {
            if (recordInfo.getType() == RecordInfo.RecordType.DeviceLocal) {
                if (videoView.getPlayerSource2(videoView.getSelectedWinID()) != null
                        && videoView.getPlayerSource2(videoView.getSelectedWinID()).isSupportSpeedChange()) {
                    setSpeedVisible(true);
                }
            }
            getCommonTitle().setVisibleRight(View.GONE);
            if (channel != null) {
                VasRight.VasSupportRight vasRight = channel.getVasRight(VasRight.VasSupportRight.RightName.localRecordDownload);
                if (vasRight != null) {
                    downloadProgressBar.loadRightImage(vasRight.getRightPic());
                    downloadProgressBar.setCutViewVisibility(false);
                }
            }
            ((CloudRecordPresenter) getMediaModel()).playDeviceRecord(videoView, recordInfo);
        }
    }

    /**
     * Forgets the record and returns every control to a disabled, hidden or zeroed state.
     * showRecordError and handleQueryError call it before showing their messages.
     */
    private void resetPlaybackState() {
        if (recordInfo != null) {
            recordInfo = null;
        }
        setSpeedVisible(false);//设置播放速度不可见
        firstIconView.setEnabled(false);
        secondIconView.setEnabled(false);
        downloadProgressBar.setVisibility(View.GONE);
        getCommonTitle().setVisibleRight(View.GONE);
        verticalToolBar.setPlay(false);
        horizontalToolBar.setPlay(false);
        verticalToolBar.resetTimeTexts();
        horizontalToolBar.resetTimeTexts();
        verticalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setRecordProgressBarTouchable(false);
        ((MultiPlayerController)playerController).setPlayingState(getWindowId(), !fullScreen);
    }

}
