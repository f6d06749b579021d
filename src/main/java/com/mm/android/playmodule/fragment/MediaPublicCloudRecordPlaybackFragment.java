/*
 * Plays cloud recordings, either passed in as a RecordInfo or looked up from an alarm message, and
 * steps through recordList when one is set. It keeps toolbars, cover image and password prompts in
 * step with LCVideoView callbacks. initData reads the arguments, and onActivityCreated applies the
 * time range and starts playback through fetchRecordAndPlay. Encrypted covers and streams use a
 * key from the password manager, falling back to the device serial; a rejected key opens a
 * password dialog whose result reaches onPasswordConfirmed. recordInfo, recordDuration and data
 * stored on the player window are shared by all these paths.
 */
package com.mm.android.playmodule.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.ellalia.EllaLiaManager;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.CoverView;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.popupwindow.CoverPreviewPopupWindow;
import com.mm.android.playmodule.ui.HorizontalPlaybackToolBar;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Also the dismiss listener of the cover preview popup, so onItemDismissed runs when the preview
 * closes.
 */
public class MediaPublicCloudRecordPlaybackFragment extends MediaRecordPlaybackBaseFragment implements CoverPreviewPopupWindow.ItemDismissCallback {
    private UniAlarmMessageInfo alarmMessageInfo;
    /**
     * Holds the handler for the query started by fetchRecordAndPlay; each new query replaces it.
     */
    private MessageHandler recordQueryCallback;
    /**
     * Length of the current record in whole seconds, set by updateRecordTimeRange and used to keep
     * seeks at least 3 seconds before the end.
     */
    private int recordDuration;
    /**
     * Only ever cleared, by updateHeaderRecordState for header records; once false, every
     * setPlayingState call that ANDs it passes false.
     */
    private boolean autoPlayEnabled = true;


    @Override
    protected BasePresenter2 createMediaModel() {
        return new CloudRecordPresenter(this, getClass().getSimpleName());
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView playerView) {
        // Keep-alive, loading indicator and built-in cover are switched off; covers are loaded by
        // loadCoverImage and updateCameraControls instead.
        PlayViewConfig config = new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setEnableCover(false)
                .setActivity(getActivity())
                .build();
        return new MultiPlayerController(playerView, this, new CoverView.CheckImageListener() {
            @Override
            public void onCheckImage(int windowId) {
                // Rapid repeated taps on the cover are dropped so one tap opens one preview.
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                showCoverPreview();
            }
        }, config);
    }

    @Override
    protected void updateLayoutForOrientation(Configuration configuration) {
        super.updateLayoutForOrientation(configuration);
        PlayState state = videoView.getPlayState(videoView.getSelectedWinID());
        // Only a paused or not-yet-started window gets its playing state reset on rotation; a
        // playing window is left alone. The state is true only in portrait while auto play is
        // still enabled.
        if (state == null || state == PlayState.PAUSE) {
            ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void showLandscapeControls() {
        super.showLandscapeControls();
        // Syncing is skipped when no controller has been created.
        if (playerController != null) {
            ((MultiPlayerController) playerController).syncPlayingState(getWindowId());
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Each argument block can overwrite deviceSn and dhDevice, so when both a record item and
        // MESSAGE_INFO are present the alarm's device wins because it is read second.
        if (getArguments().containsKey("MediaPlayBackRecordItem")) {
            recordInfo = (RecordInfo) getArguments().getSerializable("MediaPlayBackRecordItem");
            if (recordInfo != null) {
                deviceSn = recordInfo.getDeviceSnCode();
                dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            }
        }

        if (args.containsKey("MESSAGE_INFO")) {
            alarmMessageInfo = (UniAlarmMessageInfo) getArguments().getSerializable("MESSAGE_INFO");
            if (alarmMessageInfo != null) {
                deviceSn = alarmMessageInfo.getDeviceId();
                dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            }
        }

        // The channel UUID is split into device code and channel index to look up the channel.
        if (getArguments().containsKey("CHANNEL_UUID")) {
            channelUuid = getArguments().getString("CHANNEL_UUID");
            String deviceCode = DeviceCodeUtils.getSnCode(channelUuid);
            String channelIndex = DeviceCodeUtils.getChannelIndex(channelUuid);
            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceCode, channelIndex);
        }
        // Runs last so a header record from the arguments turns auto play off before any playing
        // state is set.
        updateHeaderRecordState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateDownloadBarVisibility();
        if (playerController != null) {
            // Record switching is enabled unless the condensed-alarm flag is present and true: an
            // absent key gives true, a key set to true gives false.
            boolean switchEnabled = getArguments() != null && getArguments().containsKey("IS_CONDENSED_ALARM_RECORD_PLAY_BACK")
                    ? !getArguments().getBoolean("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", false) : true;
            ((MultiPlayerController) playerController).setRecordSwitchEnabled(getWindowId(), switchEnabled);
            RelativeLayout layout = mediaPlaybackController;
            if (layout != null) {
                layout.setBackgroundColor(0);
            }
            HorizontalPlaybackToolBar bar = horizontalToolBar;
            if (bar != null) {
                bar.setBackgroundColor(0);
            }
        }
        // The time range is applied before playback starts; when only an alarm message is known,
        // recordInfo is still null here and fetchRecordAndPlay queries it first.
        updateRecordTimeRange();
        fetchRecordAndPlay(true);
    }

    @Override
    protected void initSubViews(View view) {
        super.initSubViews(view);
        landscapePreviewBack = view.findViewById(R.id.iv_landscape_speed_change);
        landscapePreviewBack.setOnClickListener(this);
    }

    @Override
    protected void shareRecord() {
        super.shareRecord();
    }

    @Override
    protected void updateCameraControls() {
        // Header records show their thumb URL as cover text instead of decoding a cover image.
        if (recordInfo.getEventType() == RecordInfo.RecordEventType.CloudHeaderRecord) {
            int windowId = getWindowId();
            ((PlayWindowAdapter) playerController).setCoverText(windowId, recordInfo.getBackgroudThumbUrl());
            ((PlayWindowAdapter) playerController).updateRecordButton(windowId);
        } else {
            loadCoverImage();
        }
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen);
    }

    private void loadCoverImage() {
        // Decode key for the cover: the device serial for encrypt mode 0, otherwise the value
        // stored in the password manager, which may be empty.
        String encryptedDeviceSn = decryptSnCode(recordInfo.getDeviceSnCode(), recordInfo.getEncryptMode());

        int windowId = getWindowId();
        String thumbUrl = recordInfo.getBackgroudThumbUrl();
        // Nothing is loaded without a thumb URL or a known device.
        if (!TextUtils.isEmpty(thumbUrl) && dhDevice != null) {
            // A device for which isP2pOrEasy4Ip holds, in mode 1 with no stored key, skips
            // decoding: the default cover is shown and the URL's loading state is set TRUE, the
            // value a failed decode writes.
            if (MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(dhDevice) && recordInfo.getEncryptMode() == 1 && TextUtils.isEmpty(encryptedDeviceSn)) {
                ((PlayWindowAdapter) playerController).setWindowStatus(windowId, R.drawable.play_module_common_defaultcover_big);
                loadingStates.put(recordInfo.getBackgroudThumbUrl(), Boolean.TRUE);
            } else {
                // Falls back to the raw device serial when no key was read.
                String passingDeviceSn = TextUtils.isEmpty(encryptedDeviceSn) ? recordInfo.getDeviceSnCode() : encryptedDeviceSn;
                ((PlayWindowAdapter) playerController).loadCoverImage(windowId, thumbUrl, imageLoadingListener,
                        new DeviceFileImageDecoder(
                                EncryptedImageDecoder.passThrough(passingDeviceSn),
                                recordInfo.getDeviceSnCode(),
                                new EncryptedImageDecoder.DecodeCallback() {
                                    @Override
                                    public void onError(int code) {
                                        loadingStates.put(recordInfo.getBackgroudThumbUrl(), Boolean.TRUE);
                                        LogUtils.log("MediaPublicCloudRecordPlaybackFragment", "onError" + code);
                                        // The window flag keyed by the thumb URL is written only
                                        // while isLivePlaying() and hasRecord() both hold: true
                                        // after a failed decode, false after a successful one.
                                        if (isLivePlaying() && hasRecord()) {
                                            videoView.putWindowBoolean(getWindowId(), thumbUrl, true);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String password) {
                                        loadingStates.put(recordInfo.getBackgroudThumbUrl(), Boolean.FALSE);
                                        LogUtils.log("MediaPublicCloudRecordPlaybackFragment", "onSuccess");
                                        if (isLivePlaying() && hasRecord()) {
                                            videoView.putWindowBoolean(getWindowId(), thumbUrl, false);
                                        }
                                    }
                                }));
            }
        }


    }

    private void refreshPlayerControls() {
        int windowId = getWindowId();
        PlayState state = videoView.getPlayState(windowId);
        // A window with a camera that is paused or playing has its overlay cleared; any other
        // state, including no camera, shows the lock cover.
        if (videoView.isCameraExist(windowId) && (state == PlayState.PAUSE || state == PlayState.PLAYING)) {
            ((MultiPlayerController) playerController).clearWindow(windowId);
            ((PlayWindowAdapter) playerController).updateRecordButton(windowId);
        } else {
            ((PlayWindowAdapter) playerController).showLockCover(windowId);
        }
    }


    @Override
    public void onWindowSelected(int windowId) {
        // Speed views follow the newly selected window before the controls are reset.
        int playSpeed = videoView.getPlaySpeed(windowId);
        verticalToolBar.setPlaySpeed(playSpeed);
        landscapePreviewBack.setImageLevel(playSpeed);
        landscapeLeftToolBarLayout.setVisibility(fullScreen ? View.VISIBLE : View.GONE);

        // Sound, recording and the first icon start disabled; onVolumeChange turns them back on
        // once playback runs.
        verticalToolBar.setPlayEnabled(false);
        firstIconView.setSelected(false);
        firstIconView.setEnabled(false);
        horizontalToolBar.setSoundEnabled(false);
        horizontalToolBar.setPlayEnabled(true);
        horizontalToolBar.setRecordEnabled(false);
        String encryptedDeviceSn = "";
        // Key applied to the window: the stored key when encrypt mode is 1 and one is stored, the
        // device serial for mode 0, otherwise the initial value is passed on.
        if (recordInfo.getEncryptMode() == 1) {
            String decrypt = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode());
            if (!TextUtils.isEmpty(decrypt)) {
                encryptedDeviceSn = decrypt;
            }
        } else if (recordInfo.getEncryptMode() == 0) {
            encryptedDeviceSn = recordInfo.getDeviceSnCode();
        }
        videoView.removeWindowData(windowId, encryptedDeviceSn);

        DHChannel selectedChannel = null;
        DHDevice recordDevice = null;
        // Any exception from the lookups or the title update is caught and printed, so the
        // controls below are still configured and the title stays unchanged.
        try {
            selectedChannel = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
            recordDevice = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
            if (selectedChannel != null) {
                DHDevice selectedDevice = ProviderRouter.getDeviceManagerApi().getDevice(selectedChannel.getDeviceId());
                // Stored under channelInfo and deviceInfo so onAbort, onXAxis and onVolumeChange
                // can later check audio support for this window.
                videoView.putWindowData(getWindowId(), "channelInfo", selectedChannel);
                videoView.putWindowData(getWindowId(), "deviceInfo", selectedDevice);

                String name = DeviceChecks.resolveDeviceName(true, selectedDevice, false,
                        selectedDevice.getName());
                getCommonTitle().setTitleTextCenter(name);
                landscapeTitle.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getCommonTitle().setTitleRight(R.drawable.play_module_common_title_share_selector);
        // Header records enable share and download and turn sound on; other records keep the icons
        // as they are when the channel supports cloud record management, and dim download
        // otherwise.
        if (recordInfo.getEventType() == RecordInfo.RecordEventType.CloudHeaderRecord) {
            if (recordDevice != null) {
                getCommonTitle().setTitleTextCenter(recordDevice.getName());
                landscapeTitle.setText(recordDevice.getName());
            }
            getCommonTitle().setIconEnable(true, 2);
            thirdIconView.setEnabled(true);
            downloadProgressBar.setEnabled(true);
            downloadProgressBar.setAlpha(1.0f);

            // Both toolbars show sound state 1, the value the code elsewhere maps to an opened
            // sound, matching the audio flag put on the window.
            videoView.putWindowBoolean(getWindowId(), "lc.player.property.PLAYER_AUDIO", true);
            verticalToolBar.setSound(1);
            horizontalToolBar.setSound(1);
        } else if (MediaPlayFuncSupportUtils.isFunctionAvailable(selectedChannel, DHDevice.Function.cloudRecordManage)) {

        } else {
            getCommonTitle().setIconEnable(false, 2);
            thirdIconView.setEnabled(false);
            downloadProgressBar.setEnabled(false);
            downloadProgressBar.setAlpha(0.3f);
        }
        loadCoverImage();
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen);
    }

    @Override
    public void onGlobalState(int windowId, boolean enhance) {
        // Reloads the cover, refreshes controls, blocks playback, prompts for a password, then
        // drops the stored key.
        loadCoverImage();
        refreshPlayerControls();

        // CAN_PLAY false keeps the window from playing until onPasswordConfirmed or
        // CoverLoadCallback sets it true again.
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
        VideoEncryptInputDialog inputDialog = PlayModuleUtils.getEncryptDialog(getActivity());
        // If a dialog is already showing, the last password was rejected, so it shows an error
        // instead of opening a second dialog.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showError(R.string.device_manager_password_error);
        } else {
            showPasswordDialog(windowId, enhance);
        }

        PlaySource source = videoView.getPlayerSource2(windowId);
        // With enhance set the window data is cleared; otherwise the source's password is reset.
        if (enhance) {
            videoView.clearWindowData(windowId, "");
        } else {
            ((EncryptedSource) source).setPassword("");
        }
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen);
    }

    @Override
    public void onWindowStatus(int windowId, boolean enhance, String access) {
        // Same flow as onGlobalState, but super runs first and the public cloud password dialog is
        // used.
        super.onWindowStatus(windowId, enhance, access);
        loadCoverImage();
        refreshPlayerControls();

        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
        VideoEncryptInputDialog inputDialog = PlayModuleUtils.getEncryptDialog(getActivity());
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showError(R.string.device_manager_password_error);
        } else {
            showPublicCloudPasswordDialog(windowId, enhance);
        }

        PlaySource source = videoView.getPlayerSource2(windowId);
        if (enhance) {
            videoView.clearWindowData(windowId, "");
        } else {
            ((EncryptedSource) source).setPassword("");
        }
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen);
    }

    @Override
    public void onAbort(int windowId) {
        super.onAbort(windowId);
        int speed = videoView.getPlaySpeed(windowId);
        updateSpeedViews(speed);

        // Any local recording is stopped before the controls are recomputed.
        if (videoView.isRecording(windowId)) {
            videoView.stopRecord(windowId);
        }

        PlayState playState = videoView.getPlayState(windowId);
        // Sound needs a playing or paused window at speed 1 with audio encoding supported by the
        // stored channel and device; recording needs PLAYING and speed 1. For example, paused at
        // speed 1 with audio gives sound on, record off.
        boolean soundAvailable = (playState == PlayState.PLAYING || playState == PlayState.PAUSE)
                && speed == 1 && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(
                (DHChannel) videoView.getWindowData(windowId, "channelInfo"),
                (DHDevice) videoView.getWindowData(windowId, "deviceInfo"));
        boolean recordAvailable = (playState == PlayState.PLAYING) && speed == 1;

        verticalToolBar.setPlayEnabled(soundAvailable);
        horizontalToolBar.setSoundEnabled(soundAvailable);
        firstIconView.setEnabled(recordAvailable);
        horizontalToolBar.setRecordEnabled(recordAvailable);

        // Sound opens only when available and the vertical toolbar's state is 1; otherwise it
        // closes, so any speed other than 1 mutes playback.
        if (soundAvailable && verticalToolBar.getSoundState() == 1) {
            videoView.openSound(windowId);
        } else {
            videoView.closeSound(windowId);
        }
    }

    @Override
    public void onMedia(int windowId) {

    }

    @Override
    public void onVideoAvailable(int windowId) {
        // The cut view is disabled for every window, before the window check.
        downloadProgressBar.setCutViewEnable(false);
        if (windowId != getWindowId()) {
            return;
        }

        // Every playback control is disabled for the selected window; onVolumeChange re-enables
        // them.
        firstIconView.setEnabled(false);
        secondIconView.setEnabled(false);
        verticalToolBar.setPlayEnabled(false);
        verticalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setRecordEnabled(false);
        horizontalToolBar.setPictureEnabled(false);
        horizontalToolBar.setSoundEnabled(false);
        horizontalToolBar.setPlayEnabled(false);
        horizontalToolBar.setRecordProgressBarTouchable(false);
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen);
    }


    @Override
    public void onUserData(int windowId, String data, int type) {
        downloadProgressBar.setCutViewEnable(false);
        if (windowId != getWindowId()) {
            return;
        }

        // Closes the password dialog for this window once its data arrives.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
    }

    @Override
    public void onReplay(int windowId) {
        startPlayer(windowId);
    }

    @Override
    public void onStartPlay(int windowId) {
        // Without a record, fetchRecordAndPlay queries one first when an alarm message is present,
        // and otherwise toggles play directly.
        if (recordInfo == null) {
            fetchRecordAndPlay(true);
        } else {
            super.onStartPlay(windowId);
        }
    }

    @Override
    public void onCheckPreview(int windowId) {
        RecordInfo info = recordInfo;
        if (info == null) {
            return;
        }
        // Value 101 routes the next onPasswordConfirmed to re-decoding the cover through
        // CoverLoadCallback.
        currentWindowId = 101;
        if (info.getType() == RecordInfo.RecordType.PublicCloud) {
            showPublicCloudPasswordDialog(windowId, false);
        } else {
            showPasswordDialog(windowId, false);
        }
    }

    private void fetchRecordAndPlay(final boolean startPlay) {
        // A query is made only for an alarm message with no record yet; in every other case
        // startPlay just toggles playback.
        if (alarmMessageInfo != null && recordInfo == null) {
            recordQueryCallback = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // Results are dropped unless isLivePlaying() holds, and the progress dialog
                    // then stays up.
                    if (!isLivePlaying()) {
                        return;
                    }

                    dismissProgressDialog();
                    if (msg.what == 1) {
                        // A result with what 1 carries the RecordInfo; channel index, name and
                        // video type are copied from the alarm before the time range is applied.
                        recordInfo = (RecordInfo) msg.obj;
                        recordInfo.setChannelIndex(alarmMessageInfo.getChildId());
                        recordInfo.setChannelName(alarmMessageInfo.getName());
                        recordInfo.setVideoType(5001);
                        updateRecordTimeRange();
                        if (startPlay) {
                            togglePlayPause();
                        }
                    } else {
                        showQueryError(msg);
                    }
                }
            };
            // The user can cancel the progress dialog while the query runs.
            showProgressDialog(R.layout.play_module_common_progressdialog_layout);
            setProgressDialogCancelable(true);
            new PlaybackService().getRecordInfo(
                    alarmMessageInfo.getDeviceId(),
                    alarmMessageInfo.getChildId(),
                    alarmMessageInfo.getToken(),
                    recordQueryCallback);
        } else if (startPlay) {
            togglePlayPause();
        }
    }

    private void showQueryError(Message msg) {
        // recordInfo is cleared first, so a later start runs the query again.
        resetPlayerUi();
        DHChannel deviceChannel = ProviderRouter.getDeviceManagerApi().getChannel(alarmMessageInfo.getDeviceId(), alarmMessageInfo.getChildId());
        // A missing channel or device ends here with the deleted-device message; stopVideo and the
        // code mapping are skipped.
        if (deviceChannel == null) {
            showMessage(R.string.mobile_common_bec_device_has_deleted);
            return;
        } else {
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessageInfo.getDeviceId());
            if (deviceInfo == null) {
                showMessage(R.string.mobile_common_bec_device_has_deleted);
                return;
            }
        }

        // Video is stopped only when the arguments lack message_id.
        if (getArguments() != null && !getArguments().containsKey("message_id")) {
            ((MultiPlayerController) playerController).stopVideo(0);
        }

        // Error codes from msg.arg1 map to messages; three codes share the no-record text, and
        // unknown codes get the same text as code 5.
        int errorCode = msg.arg1;
        switch (errorCode) {
            case 23029:
            case 4:
            case 14700:
                showMessage(R.string.play_record_no_record);
                break;
            case 12:
                showMessage(R.string.mobile_common_bec_common_network_unusual);
                break;
            case 11:
                showMessage(R.string.mobile_common_bec_common_timeout);
                break;
            case 5:
                showMessage(R.string.play_module_message_query_video_failed);
                break;
            case 3009:
                showMessage(R.string.mobile_common_bec_device_offline);
                break;
            case 3016:
                showMessage(R.string.mobile_common_bec_device_has_deleted);
                break;
            default:
                showMessage(R.string.play_module_message_query_video_failed);
                break;
        }
    }

    private void resetPlayerUi() {
        if (recordInfo != null) {
            // A null recordInfo makes onStartPlay and item 9 call fetchRecordAndPlay again.
            recordInfo = null;
        }
        setRecordProgressVisible(false);
        firstIconView.setEnabled(false);
        secondIconView.setEnabled(false);
        downloadProgressBar.setEnabled(false);
        downloadProgressBar.setAlpha(0.3f);
        getCommonTitle().setIconEnable(false, 2);
        thirdIconView.setEnabled(false);
        verticalToolBar.reset();
        horizontalToolBar.reset();
        verticalToolBar.resetTimeTexts();
        horizontalToolBar.resetTimeTexts();
        verticalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setRecordProgressBarTouchable(false);
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), !fullScreen);
    }


    @Override
    public void onPasswordConfirmed(final int windowId, final String password) {
        // super runs first on every path, including the early return when no record is loaded.
        super.onPasswordConfirmed(windowId, password);

        // Without a record the dialog is closed and the password discarded.
        if (recordInfo == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return;
        }
        // currentWindowId selects what the password unlocks; values outside the listed cases do
        // nothing beyond super.
        switch (currentWindowId) {
            case 101:
                ((PlayWindowAdapter) playerController).loadCoverImage(windowId, recordInfo.getBackgroudThumbUrl(),
                        imageLoadingListener,
                        new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), recordInfo.getDeviceSnCode(), new CoverLoadCallback(this, windowId)));
                return;
            case 102:
            case 260:
            case 259:
                // When dhDevice.isEasy4Ip() holds and the source is a CloudRecordCamera, the
                // password is tested by decoding the cover, and playback starts only in
                // onLoadingComplete; a failed load shows the error in the open dialog. Other
                // devices apply the password and play at once.
                if (dhDevice != null && dhDevice.isEasy4Ip() && videoView.getPlayerSource2(windowId) instanceof CloudRecordCamera) {
                    ((PlayWindowAdapter) playerController).loadCoverImage(windowId, recordInfo.getBackgroudThumbUrl(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            videoView.removeWindowData(windowId, password);
                            videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
                            videoView.play(windowId);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            VideoEncryptInputDialog inputDialog = PlayModuleUtils.getEncryptDialog(getActivity());
                            if (inputDialog != null && inputDialog.isVisible()) {
                                inputDialog.showError(R.string.device_manager_password_error);
                            }

                        }
                    }, new DeviceFileImageDecoder(
                            EncryptedImageDecoder.passThrough(password),
                            recordInfo.getDeviceSnCode(),
                            null));
                } else {
                    // The password is applied and CAN_PLAY set before play, as on the
                    // cover-success path.
                    videoView.removeWindowData(windowId, password);
                    videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
                    videoView.play(windowId);
                }
                return;
            case 104:
                // Hands the password to the download flow.
                downloadWithPassword(password);
                return;

        }
    }

    @Override
    public void onNetwork(int windowId) {
        // Events for other windows are ignored; the playing state shows only while this window is
        // paused.
        if (windowId != getWindowId()) {
            return;
        }
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), autoPlayEnabled && !fullScreen && PlayState.PAUSE == videoView.getPlayState(windowId));
        super.onNetwork(windowId);
    }

    @Override
    public void onPause2(int windowId) {
        // A pause disables the controls exactly as onVideoAvailable does.
        onVideoAvailable(windowId);
    }

    @Override
    public void onEnhance(int windowId) {
        if (windowId != getWindowId()) {
            return;
        }

        // Recording stops before the controls reset, and both progress bars become touchable
        // again.
        if (videoView.isRecording(windowId)) {
            videoView.stopRecord(windowId);
        }

        verticalToolBar.resetControls();
        verticalToolBar.setRecordProgressBarTouchable(true);
        firstIconView.setEnabled(false);
        secondIconView.setEnabled(false);
        horizontalToolBar.resetControls();
        horizontalToolBar.setRecordProgressBarTouchable(true);
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), false);
    }

    @Override
    public void onCutVideo() {
        // Posted to the UI thread, so it runs there whatever thread delivers this callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openDownloadedVideo();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // super handles the shared views first; the click is reported to analytics last.
        super.onClick(v);
        if (v.getId() == R.id.iv_landscape_speed_change) {
            toggleLandscapeSpeed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemSelected(View v, int item) {
        // Item 9 starts or toggles playback, querying the record first when none is loaded; item
        // 13 cycles speed like the landscape button. super runs afterwards in every case.
        if (item == 9) {
            if (recordInfo == null) {
                fetchRecordAndPlay(true);
            } else {
                togglePlayPause();
            }
        } else if (item == 13) {
            toggleLandscapeSpeed();
        }
        super.onItemSelected(v, item);
    }

    private void toggleLandscapeSpeed() {
        int windowId = videoView.getSelectedWinID();
        // Nothing happens without a camera in the selected window.
        if (!videoView.isCameraExist(windowId)) {
            return;
        }
        int curSpeed = videoView.getPlaySpeed(windowId);
        // Whether the source is a CloudRecordCamera is passed to nextSplitMode with the current
        // speed, and its result is applied through pauseWindowWithFlag.
        boolean isSingleMode = videoView.getPlayerSource2(windowId) instanceof CloudRecordCamera;
        int nextSpeed = PlayModuleUtils.nextSplitMode(curSpeed, isSingleMode);
        videoView.pauseWindowWithFlag(windowId, nextSpeed);
    }

    private void updateSpeedViews(int speed) {
        verticalToolBar.setPlaySpeed(speed);
        landscapePreviewBack.setImageLevel(speed);
    }

    private void showCoverPreview() {
        // Needs a loaded record and an attached activity.
        if (recordInfo == null || getActivity() == null) {
            return;
        }
        // The player is destroyed before the popup opens; onResult calls initPlayerView to rebuild
        // it.
        onPlayerDestroy();
        CoverPreviewPopupWindow previewWindow = new CoverPreviewPopupWindow(getActivity(), -1, -1, new CoverPreviewPopupWindow.PopupCallback() {
            @Override
            public void onShown() {
                // POPUP_WINDOW_SHOWN marks the window while the popup is up; a playing window is
                // paused, and any state other than paused or playing is stopped with a callback.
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

            @Override
            public void onResult(boolean success) {
                videoView.putWindowBoolean(getWindowId(), "POPUP_WINDOW_SHOWN", false);
                int windowId = videoView.getSelectedWinID();
                PlayState state = videoView.getPlayState(windowId);
                // On close, a paused window resumes, a null or finished window stays as it is, and
                // any other state restarts the player.
                if (state == PlayState.PAUSE) {
                    resumePlay(windowId);
                } else if (state == null || state == PlayState.FINISHED) {

                } else {
                    startPlayer(windowId);
                }

                initPlayerView();
            }
        });
        previewWindow.attachActivity(getActivity().getSupportFragmentManager(), getActivity());
        String deviceSn = recordInfo.getDeviceSnCode();
        String decryptedSn = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(deviceSn);
        // The preview decodes with the stored key, or with the device serial when none is stored.
        previewWindow.setDecryptKey(!TextUtils.isEmpty(decryptedSn) ? decryptedSn : deviceSn);
        // A null thumb URL is passed as an empty string.
        if (TextUtils.isEmpty(recordInfo.getBackgroudThumbUrl())) {
            previewWindow.showUrl("", recordInfo.getDeviceSnCode());
        } else {
            previewWindow.showUrl(recordInfo.getBackgroudThumbUrl(), recordInfo.getDeviceSnCode());
        }
        previewWindow.setDismissListener(this);
        previewWindow.setReady(true);
        previewWindow.setSaveCallback(new CoverPreviewPopupWindow.SaveCallback() {
            @Override
            public void onSaveSuccess() {
                showMessage(R.string.common_saved_to_my_file);
            }

            @Override
            public void onSaveFailed() {
                showMessage(R.string.mobile_common_bec_common_timeout);
            }
        });
        previewWindow.showAtLocation(getRootView(), 83, 0, 0);
    }

    private void setRecordProgressVisible(boolean visible) {
        // Shows or hides both speed controls together.
        verticalToolBar.setPlaySpeedVisible(visible);
        landscapePreviewBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String decryptSnCode(String sn, int encryptMode) {
        // Mode 0 uses the serial as the key; every other mode reads the stored key, which may be
        // empty.
        if (encryptMode == 0) {
            return sn;
        }
        return EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
    }

    private int clampSeekPosition(int progress) {
        // Keeps seeks at least 3 seconds before the end: with recordDuration 60, progress 59
        // becomes 57 and 40 stays 40.
        if (progress >= recordDuration - 3) {
            return recordDuration - 3;
        }
        return progress;
    }

    private void applyDeviceSnPassword(String password) {
        // Empty passwords are ignored.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (videoView.isCameraExist(getWindowId())) {
            // The window key is replaced only when a record is loaded and the password equals the
            // stored key for its device.
            if (hasRecord() && TextUtils.equals(password, EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode()))) {
                videoView.removeWindowData(getWindowId(), password);
            }
        }
    }

    @Override
    public void onItemDismissed(Object item, boolean enhance, String pwd) {
        int windowId = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(windowId);
        // Paused or stopped windows keep their overlay; others are refreshed, through the
        // lock-cover check when enhance is set.
        if (state != PlayState.PAUSE && state != PlayState.STOPPED) {
            if (enhance) {
                refreshPlayerControls();
            } else {
                ((MultiPlayerController) playerController).clearWindow(getWindowId());
                ((PlayWindowAdapter) playerController).updateRecordButton(getWindowId());
            }
        }

        // The password is applied before the record query, which runs with startPlay false so
        // nothing starts playing.
        applyDeviceSnPassword(pwd);
        fetchRecordAndPlay(false);
    }

    @Override
    public void onVolumeChange(int windowId) {
        // Nothing is updated without a record.
        if (!hasRecord()) {
            return;
        }
        downloadProgressBar.setCutViewEnable(true);
        super.onVolumeChange(windowId);

        // The cover is marked FALSE, the value a successful decode writes.
        loadingStates.put(recordInfo.getBackgroudThumbUrl(), Boolean.FALSE);
        boolean audioEnabled;
        int speed = videoView.getPlaySpeed(windowId);
        // Audio controls are enabled only at speed 1 with audio encoding supported by the window's
        // stored channel and device.
        if (speed == 1 && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(
                (DHChannel) videoView.getWindowData(windowId, "channelInfo"),
                (DHDevice) videoView.getWindowData(windowId, "deviceInfo"))) {
            audioEnabled = true;
        } else {
            audioEnabled = false;
        }

        // Applies the window's current speed again.
        videoView.pauseWindowWithFlag(windowId, speed);
        firstIconView.setEnabled(speed == 1);
        horizontalToolBar.setRecordEnabled(speed == 1);

        verticalToolBar.setPlayEnabled(audioEnabled);
        verticalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
        horizontalToolBar.setSoundEnabled(audioEnabled);
        horizontalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);

        String deviceSn = recordInfo.getDeviceSnCode();
        CloudRecordCamera camera = (CloudRecordCamera) videoView.getPlayerSource2(windowId);
        if (camera != null) {
            String password = camera.getPassword();
            // A source password that differs from the device serial is saved to the password
            // manager for this device.
            if (!TextUtils.equals(deviceSn, password)) {
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSn, password);
            }
        }

        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), false);
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
    }

    public void onPlaySpeedChanged(int windowId, float oldSpeed, float newSpeed) {
        // Reads the speed back from the player instead of using newSpeed.
        updateSpeedViews(videoView.getPlaySpeed(windowId));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadThumbnail(recordInfo);
    }

    @Override
    public void onPlayFinished(int windowId) {
        if (windowId != getWindowId()) {
            return;
        }
        // The start time is reset to 0 so the next start plays from the beginning.
        CloudRecordCamera camera = (CloudRecordCamera) videoView.getPlayerSource2(getWindowId());
        if (camera != null) {
            camera.setStartTime(0);
        }
        ((MultiPlayerController) playerController).setPlayingState(getWindowId(), false);
        verticalToolBar.stopProgress();
        horizontalToolBar.resetProgress();
    }

    @Override
    public void onPlayerTime(int windowId, long time) {
        verticalToolBar.setCurrentTime(time);
        horizontalToolBar.setCurrentTime(time);
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker sourceMarker, int progress) {
        int windowId = getWindowId();
        PlayState state = videoView.getPlayState(windowId);
        // A stopped, finished or never-started window restarts from the start time that
        // onProgressUpdated stored; for a stop within the last 3 seconds that start is first moved
        // back 3. Paused or playing windows seek directly, with 0 sent as 1 and the end clamped by
        // clampSeekPosition.
        if (state == null || state == PlayState.STOPPED || state == PlayState.FINISHED) {

            CloudRecordCamera camera = (CloudRecordCamera) videoView.getPlayerSource2(windowId);
            if (camera != null && progress >= recordDuration - 3) {
                camera.setStartTime(camera.getStartTime() - 3);
            }
            startPlayer(windowId);
        } else if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
            videoView.seek(windowId, progress == 0 ? 1 : clampSeekPosition(progress));
        }
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker sourceMarker, int progress) {
        // Each progress update during a drag becomes the source's start time, read again when
        // onSeekStopped restarts a stopped player.
        CloudRecordCamera camera = (CloudRecordCamera) videoView.getPlayerSource2(getWindowId());
        if (camera != null) {
            camera.setStartTime(progress);
        }
    }

    @Override
    public void onXAxis(int windowId) {
        if (windowId != getWindowId()) {
            return;
        }
        int speed = videoView.getPlaySpeed(windowId);
        PlayState state = videoView.getPlayState(windowId);
        // Sound indicators change only when sound is available, using the same test as onAbort.
        boolean available = (state == PlayState.PLAYING || state == PlayState.PAUSE)
                && speed == 1 && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(
                (DHChannel) videoView.getWindowData(windowId, "channelInfo"),
                (DHDevice) videoView.getWindowData(windowId, "deviceInfo"));
        if (available) {
            verticalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
            horizontalToolBar.setSound(videoView.isSoundOpened(windowId) ? 1 : 0);
        }
    }

    @Override
    public void onPlayerAction(int windowId, String action) {
        // Next and last change recordPosition first; the record switches only when the new
        // position is inside recordList, otherwise the position stays moved and nothing is
        // reloaded.
        if ("BTN_TAG_NEXT_RECORD".equals(action) || "BTN_TAG_LAST_RECORD".equals(action)) {
            if (recordList == null) {
                return;
            }
            if ("BTN_TAG_LAST_RECORD".equals(action)) {
                recordPosition--;
            } else {
                recordPosition++;
            }
            if (recordPosition >= 0 && recordPosition < recordList.size()) {
                recordInfo = recordList.get(recordPosition);
                updateRecordTimeRange();
                loadThumbnail(recordInfo);
                startPlayer(windowId);
            }
        } else if ("BTN_TAG_STOP_PLAY".equals(action)) {
            // Stop toggles play and pause.
            togglePlayPause();
        }
    }

    private void updateRecordTimeRange() {
        // Without a record nothing changes; otherwise the presenter gets the record before the
        // toolbar ranges are set.
        if (recordInfo == null) {
            return;
        }
        ((CloudRecordPresenter) getMediaModel()).playCloudRecord(videoView, recordInfo);

        if (recordInfo.getEventType() == RecordInfo.RecordEventType.CloudHeaderRecord) {
            // Header records use relative times from 0 to the duration, truncating each timestamp
            // to seconds before subtracting: start 999 ms and end 2001 ms give 2. Other records
            // use absolute times and truncate the difference, giving 1 for the same values.
            recordDuration = (int) (recordInfo.getEndTime() / 1000 - recordInfo.getStartTime() / 1000);
            verticalToolBar.setHlsHeaderRecord(true);
            horizontalToolBar.setHlsHeaderRecord(true);
            setRecordProgressVisible(false);
            verticalToolBar.setRelativeStartTime(0);
            verticalToolBar.setRelativeEndTime(recordDuration);
            horizontalToolBar.setRelativeStartTime(0);
            horizontalToolBar.setRelativeEndTime(recordDuration);
        } else {
            setRecordProgressVisible(true);
            verticalToolBar.setAbsoluteStartTime(recordInfo.getStartTime());
            verticalToolBar.setAbsoluteEndTime(recordInfo.getEndTime());
            horizontalToolBar.setAbsoluteStartTime(recordInfo.getStartTime());
            horizontalToolBar.setAbsoluteEndTime(recordInfo.getEndTime());
            verticalToolBar.setHlsHeaderRecord(false);
            horizontalToolBar.setHlsHeaderRecord(false);
            recordDuration = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000);
        }

        // Runs again so a header record reached through the list also turns off auto play.
        updateHeaderRecordState();

        // The two flags tell the controller whether a previous and a next record exist: with 3
        // records at position 2 they are true and false.
        boolean audioState = recordPosition > 0;
        boolean nextState = recordList != null && !recordList.isEmpty() && recordPosition < recordList.size() - 1;
        if (playerController != null) {
            ((MultiPlayerController) playerController).setAudioState(getWindowId(), audioState, nextState);
        }
    }

    private void updateHeaderRecordState() {
        // Header records turn off auto play and take deviceSn from the record.
        if (recordInfo != null && RecordInfo.RecordEventType.CloudHeaderRecord == recordInfo.getEventType()) {
            autoPlayEnabled = false;
            deviceSn = recordInfo.getDeviceSnCode();
        }
    }

    private void updateDownloadBarVisibility() {
        // The download bar shows only when cloud storage is enabled in config and the user is
        // authorized, and only then does this fragment listen to it.
        boolean downEnabled = FunctionConfigProvider.getInstance().isCloudStorageEnable()
                && ProviderRouter.getUserProvider().isAuthorized();
        if (!downEnabled) {
            downloadProgressBar.setVisibility(View.GONE);
        } else {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setDownloadProgressBarListener(this);
        }
    }
}
