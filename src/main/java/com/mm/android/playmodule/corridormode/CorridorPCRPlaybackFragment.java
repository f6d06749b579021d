/*
 * Plays back one cloud corridor record in a multi-window video view, driving a toolbar, a cover
 * thumbnail and a password flow from player callbacks. Playback starts in onActivityCreated
 * through a CloudRecordPresenter, and the encrypted cover thumbnail is decrypted with a stored
 * password or the device serial. A decrypt failure or onGlobalState opens a password dialog, and
 * the entered password comes back through onPasswordConfirmed, with playCode choosing what to do
 * with it. State is shared through the selected window's data and boolean entries in the video
 * view, the loadingStates map keyed by thumbnail URL, and the start time on the CloudRecordCamera
 * source, which seek and finish callbacks rewrite before playRecord restarts play.
 */
package com.mm.android.playmodule.corridormode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ellalia.EllaLiaManager;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.popupwindow.CoverPreviewPopupWindow;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Also receives the cover preview popup's dismissal through onItemDismissed.
 */
public class CorridorPCRPlaybackFragment extends CorridorRecordPlaybackFragment implements CoverPreviewPopupWindow.ItemDismissCallback {
    /**
     * Record length, computed as (end − start) / 1000; e.g. start 0 and end 90000 give 90. Seeks
     * are kept at least 3 below it.
     */
    private int recordDuration;   //点播时间

    /**
     * The controller built here is cast back to MultiPlayerController and PlayWindowAdapter
     * throughout the class. Keep-alive and the built-in cover are off because loadCoverImage draws
     * the cover.
     */
    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        return new MultiPlayerController(videoView, this, null, new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setEnableCover(false)
                .setShowLoading(true)
                .setActivity(getActivity())
                .build());
    }

    @Override
    protected void updateMediaControls() {
        loadCoverImage();

        checkImage.setVisibility(View.VISIBLE);
    }

    private void showPasswordDialog(int winId, int errorTextId) {
        // Falls back to an empty serial when no record is loaded.
        String deviceSn = (recordInfo != null) ? recordInfo.getDeviceSnCode() : "";
        boolean tcmDevice = PlayModuleUtils.hasTcmAbility(deviceSn);
        PlayModuleUtils.showEncryptInputDialogWithMode(getActivity(), this, winId, tcmDevice, false, errorTextId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a record nothing else on the page is set up.
        if (recordInfo == null) {
            return;
        }

        if (isRecordDownloaded()) {
            toolBar.setDownloadState();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recordInfo != null) {
            // The cast holds because createMediaModel returns a CloudRecordPresenter.
            CloudRecordPresenter mediaModel = (CloudRecordPresenter) getMediaModel();
            mediaModel.playCloudRecord(videoView, recordInfo);
            // The toolbar's absolute range spans the record's start and end times.
            toolBar.setAbsoluteStartTime(recordInfo.getStartTime());
            toolBar.setAbsoluteEndTime(recordInfo.getEndTime());

            recordDuration = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000);
        }
    }

    @Override
    protected void onCheckImageClick() {
        // Taps that come inside the fast-click interval are ignored, so repeated taps open only
        // one preview popup.
        if (ViewUtils2.isFastClick()) {
            return;
        }

        showCoverPreview();
    }

    private void showCoverPreview() {
        if (getActivity() == null) {
            return;
        }

        if (recordInfo == null) {
            return;
        }

        // The player is torn down before the popup covers the screen; onResult later restores play
        // and calls initPlayerView.
        onPlayerDestroy();

        CoverPreviewPopupWindow popup = new CoverPreviewPopupWindow(getActivity(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new CoverPreviewPopupWindow.PopupCallback() {
                    // On close, this clears the popup flag and resumes a paused window. Any other
                    // non-null state except FINISHED is replayed, and then the player view is
                    // rebuilt.
                    @Override
                    public void onResult(boolean saved) {
                        videoView.putWindowBoolean(getCurrentWinId(), "POPUP_WINDOW_SHOWN", false);
                        int currentWin = videoView.getSelectedWinID();
                        PlayState state = videoView.getPlayState(currentWin);
                        if (state == PlayState.PAUSE) {
                            resumePlayback(currentWin);
                        } else if (state != null) {
                            switch (state) {
                                case FINISHED:
                                    break;
                                default:
                                    playRecord(currentWin);
                            }
                        }
                        initPlayerView();
                    }

                    // On show, this flags the window. It then pauses a playing window and stops
                    // any other state with a callback; a window that is already paused is left
                    // alone.
                    @Override
                    public void onShown() {
                        videoView.putWindowBoolean(getCurrentWinId(), "POPUP_WINDOW_SHOWN", true);
                        PlayState state = videoView.getPlayState(getCurrentWinId());
                        if (state != PlayState.PAUSE) {
                            if (state == PlayState.PLAYING) {
                                videoView.pause(getCurrentWinId());
                            } else {
                                videoView.stopPlaybackWithCallback(getCurrentWinId());
                            }
                        }
                    }
                });
        popup.attachActivity(getActivity().getSupportFragmentManager(), getActivity());
        String sn = recordInfo.getDeviceSnCode();
        // The decrypt key is the stored password for the serial, or the serial itself when none is
        // stored.
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        password = TextUtils.isEmpty(password) ? sn : password;
        popup.setDecryptKey(password);
        // An empty thumbnail URL still opens the popup, with an empty URL passed on.
        if (TextUtils.isEmpty(recordInfo.getBackgroudThumbUrl())) {
            popup.showUrl("", recordInfo.getDeviceSnCode());
        } else {
            popup.showUrl(recordInfo.getBackgroudThumbUrl(), recordInfo.getDeviceSnCode());
        }
        // Dismissal reaches onItemDismissed, which reloads the cover and checks the tag as a
        // password.
        popup.setDismissListener(this);
        popup.setSaveCallback(new CoverPreviewPopupWindow.SaveCallback() {
            @Override
            public void onSaveSuccess() {
                showToast(R.string.common_saved_to_my_file);
            }

            @Override
            public void onSaveFailed() {
                showToast(R.string.mobile_common_bec_common_timeout);
            }
        });
        // The full-size popup is anchored at the bottom-left of the root view.
        popup.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Mode 0 uses the serial as the key; any other mode reads the stored password for that serial.
     */
    private String decryptSnIfNeeded(String sn, int encryptMode) {
        if (encryptMode == 0) {
            return sn;
        }

        return EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
    }

    private void loadCoverImage() {
        if (recordInfo == null) {
            return;
        }

        // winId is captured now, so the success runnable clears the window that started the load.
        final int winId = getCurrentWinId();
        final String url = recordInfo.getBackgroudThumbUrl();

        // With no thumbnail URL the window gets the default cover and no decode runs.
        if (TextUtils.isEmpty(url)) {
            ((PlayWindowAdapter) playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_full);
            ((PlayWindowAdapter) playerController).updateRecordButton(winId);
        } else {
            String key = decryptSnIfNeeded(recordInfo.getDeviceSnCode(), recordInfo.getEncryptMode());
            ((PlayWindowAdapter) playerController).loadCoverImage(winId, url, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(key), recordInfo.getDeviceSnCode(), new EncryptedImageDecoder.DecodeCallback() {
                // On failure, the URL is marked true in loadingStates. While the view is active
                // and has a record, the current window is also flagged under the URL. The refresh
                // on the UI thread then shows a lock cover unless the window is playing or paused.
                @Override
                public void onError(int i) {
                    loadingStates.put(url, true);
                    boolean hasAbility = isViewActive();
                    if (hasAbility && hasRecord()) {
                        videoView.putWindowBoolean(getCurrentWinId(), url, true);
                    }
                    // The UI step is skipped once the fragment has no activity; only the state
                    // above is recorded.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshPlayControls();
                        }
                    });
                }

                // Mirrors onError with false, then clears the captured window's cover and updates
                // its record button on the UI thread.
                @Override
                public void onSuccess(String key) {
                    loadingStates.put(url, false);
                    boolean hasAbility = isViewActive();
                    if (hasAbility && hasRecord()) {
                        videoView.putWindowBoolean(getCurrentWinId(), url, false);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MultiPlayerController) playerController).clearWindow(winId);
                            ((PlayWindowAdapter) playerController).updateRecordButton(winId);
                        }
                    });
                }
            }));
        }
    }

    /**
     * Package-visible so LoadFailedRunnable can call it. A window with a camera that is playing or
     * paused has its cover cleared; every other case, including no camera, shows the lock cover.
     */
    final void refreshPlayControls() {
        final int currentWinId = getCurrentWinId();
        PlayState playState = this.videoView.getPlayState(currentWinId);
        if (this.videoView.isCameraExist(currentWinId)) {
            if (playState == PlayState.PAUSE || playState == PlayState.PLAYING) {
                ((MultiPlayerController) playerController).clearWindow(currentWinId);
                ((PlayWindowAdapter) playerController).updateRecordButton(currentWinId);
                return;
            }
        }
        ((PlayWindowAdapter) playerController).showLockCover(currentWinId);
    }

    @Override
    public void onVolumeChange(int winId) {
        // Runs only when a record is present. Example: at speed 1 the record button is enabled,
        // and at any other speed it is disabled.
        if (!hasRecord()) {
            return;
        }

        super.onVolumeChange(winId);
        int playSpeed = videoView.getPlaySpeed(winId);
        boolean playerSpeedNormal = playSpeed == 1;
        // Re-applies the window's current speed through pauseWindowWithFlag.
        videoView.pauseWindowWithFlag(winId, playSpeed);

        toolBar.setButtonEnabled(playerSpeedNormal, "record");

        String sn = recordInfo.getDeviceSnCode();
        CloudRecordCamera playerSource = (CloudRecordCamera) videoView.getPlayerSource2(winId);
        if (playerSource != null) {
            String password = playerSource.getPassword();

            // A source password that differs from the serial is saved for that serial, so later
            // cover decrypts and the popup read it.
            if (!TextUtils.equals(sn, password)) {
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(sn, password);
            }

            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            // Sound is disabled and deselected without audio-encode support. Otherwise it is
            // enabled only at normal speed and shows the window's sound state.
            if (!MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device)) {
                toolBar.setButtonEnabled(false, "sound");
                toolBar.setButtonSelected(false, "sound");
            } else {
                toolBar.setButtonEnabled(playerSpeedNormal, "sound");
                toolBar.setButtonSelected(videoView.isSoundOpened(winId), "sound");
            }
        }

        // Hides the check image and closes any password dialog still open for this window.
        checkImage.setVisibility(View.INVISIBLE);
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
    }

    @Override
    void initViews(View view) {
        super.initViews(view);
        // The speed view is held in captureIcon; updateSpeedIcon keeps its image level in step
        // with the speed.
        captureIcon = view.findViewById(R.id.iv_corridor_play_speed);
        captureIcon.setVisibility(View.VISIBLE);

        captureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switchPlaySpeed();
                // The click is reported to the analytics helper after the speed switch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only a window with a camera switches. The next value comes from nextSplitMode, given the
     * current speed and whether the source is a cloud record, and is applied through
     * pauseWindowWithFlag.
     */
    private void switchPlaySpeed() {
        int winId = videoView.getSelectedWinID();
        if (!videoView.isCameraExist(winId)) {
            return;
        }

        int playSpeed = videoView.getPlaySpeed(winId);
        boolean hasRecordTime = videoView.getPlayerSource2(winId) instanceof CloudRecordCamera;

        videoView.pauseWindowWithFlag(winId, PlayModuleUtils.nextSplitMode(playSpeed, hasRecordTime));
    }

    @Override
    public void onPasswordConfirmed(int winId, String password) {
        super.onPasswordConfirmed(winId, password);
        // Without a record the dialog is closed and nothing is played.
        if (recordInfo == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return;
        }
        final DeviceFileImageDecoder decoderAnswerCode;
        // playCode 101 comes from onDecode and retries the cover decrypt with the entered
        // password; 102 clears window data and starts playback.
        switch (playCode) {
            case 101: {
                // On success, ThumbLoadCallback saves the password and starts playback; on failure
                // it shows a password error.
                decoderAnswerCode = new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), recordInfo.getDeviceSnCode(), new ThumbLoadCallback(this, winId));
                ((PlayWindowAdapter) playerController).loadCoverImage(winId, recordInfo.getBackgroudThumbUrl(), imageLoadingListener, decoderAnswerCode);
                break;
            }
            case 102:
                // Window data keyed by the entered password is removed and CAN_PLAY is set before
                // play starts.
                videoView.removeWindowData(winId, password);
                videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
                videoView.play(winId);
                break;
        }
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // The presenter is tagged with the runtime class's simple name.
        return new CloudRecordPresenter(this, this.getClass().getSimpleName());
    }

    @Override
    public void onVideoAvailable(int winId) {
        // Callbacks for windows other than the current one are ignored here and in the similar
        // handlers below.
        if (winId != getCurrentWinId()) {
            return;
        }
        // Disables every toolbar control and hides the check image.
        toolBar.disableAllControls();
        checkImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onXAxis(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // Only syncs the sound button's selected state with the window.
        toolBar.setButtonSelected(videoView.isSoundOpened(winId), "sound");
    }

    @Override
    public void onAbort(int winId) {
        super.onAbort(winId);

        // The speed icon and any running recording are handled before the buttons are
        // re-evaluated.
        int playSpeed = this.videoView.getPlaySpeed(winId);
        updateSpeedIcon(playSpeed);
        if (this.videoView.isRecording(winId)) {
            this.videoView.stopRecord(winId);
        }

        PlayState state = this.videoView.getPlayState(winId);
        boolean playing = state == PlayState.PLAYING || state == PlayState.PAUSE;
        int normalSpeed = 1;
        // Recording needs actively playing at normal speed; sound needs playing or paused, normal
        // speed and audio-encode support.
        boolean enable = state == PlayState.PLAYING
                && playSpeed == normalSpeed;

        boolean enableSound = playing && playSpeed == normalSpeed && MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) this.videoView.getWindowData(winId, "channelInfo"), (DHDevice) this.videoView.getWindowData(winId, "deviceInfo"));
        // Example: PAUSE at speed 1 disables record but enables sound if audio encode is
        // supported. PLAYING at speed 2 disables both.
        this.toolBar.setButtonEnabled(enable, "record");
        this.toolBar.setButtonEnabled(enableSound, "sound");
    }

    @Override
    public void onNetwork(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // The check image shows only while the window is paused.
        checkImage.setVisibility(PlayState.PAUSE == videoView.getPlayState(winId) ? View.VISIBLE : View.INVISIBLE);
        super.onNetwork(winId);
    }

    @Override
    public void onPosition(int winId, float progress, float position) {
        super.onPosition(winId, progress, position);
        PlaySource source = videoView.getPlayerSource2(winId);
        // The speed icon is refreshed only for cloud record sources.
        if(source != null && source instanceof CloudRecordCamera) {
            int playSpeed = this.videoView.getPlaySpeed(winId);
            updateSpeedIcon(playSpeed);
        }
    }

    @Override
    public void onItemDismissed(Object byDevice, boolean result, String tag) {
        // Unless the window is paused or stopped, the cover is reloaded. A true result then marks
        // the thumbnail failed and shows the lock cover, while false clears the window. The tag is
        // checked as a password in every case.
        int winId = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(winId);
        boolean stopped = (state == PlayState.PAUSE || state == PlayState.STOPPED);
        if (!stopped) {
            loadCoverImage();
            if (result) {
                if (recordInfo != null) {
                    loadingStates.put(recordInfo.getBackgroudThumbUrl(), true);
                }

                ((PlayWindowAdapter) playerController).showLockCover(getCurrentWinId());
            } else {
                ((MultiPlayerController) playerController).clearWindow(getCurrentWinId());
                ((PlayWindowAdapter) playerController).updateRecordButton(getCurrentWinId());
            }
        }
        applyPassword(tag);
    }

    /**
     * Does nothing for an empty tag, a window without a camera or no record. Only a tag equal to
     * the stored password removes the window data keyed by it.
     */
    private void applyPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (!videoView.isCameraExist(getCurrentWinId())) {
            return;
        }

        if (!hasRecord()) {
            return;
        }

        String sn = recordInfo.getDeviceSnCode();
        String decryptPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        if (TextUtils.equals(password, decryptPassword)) {
            videoView.removeWindowData(getCurrentWinId(), password);
        }
    }

    @Override
    public void onPlayFinished(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // Resetting the start time to 0 makes the next playRecord begin at the start of the
        // record.
        CloudRecordCamera camera = (CloudRecordCamera) videoView.getPlayerSource2(getCurrentWinId());
        if (camera != null) {
            camera.setStartTime(0);
        }
        checkImage.setVisibility(View.INVISIBLE);
        toolBar.stopPlaybackUi();
    }

    @Override
    public void onUserData(int winId, String extra0, int extra1) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // Closes the password dialog for the current window.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
    }

    @Override
    public void onDecode(int winId) {
        // playCode 101 makes the next onPasswordConfirmed retry the cover decrypt. The dialog
        // targets the current window, not winId.
        playCode = 101;
        showEncryptPasswordDialog(getCurrentWinId());
    }

    @Override
    public void onReplay(int winId) {
        playRecord(winId);
    }

    @Override
    public void onWindowSelected(int winId) {
        toolBar.resetPlaybackButtons();
        int playSpeed = videoView.getPlaySpeed(winId);
        updateSpeedIcon(playSpeed);

        DHDevice device = null;
        // The channel is looked up from the record's serial and channel index. The channel and its
        // device go into window data under channelInfo and deviceInfo, where onVolumeChange and
        // onAbort read them back.
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
        if (channel != null) {
            videoView.putWindowData(getCurrentWinId(), "channelInfo", channel);

            device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            videoView.putWindowData(getCurrentWinId(), "deviceInfo", device);

            getCommonTitle().setTitleTextCenter(channel.getChannelName());
        }

        // The serial is the default; for a TCM device it is replaced by an encrypted device
        // password.
        String oldPassword = recordInfo.getDeviceSnCode();

        if (device != null && device.hasAbility("TCM")) {
            String iv = ServerConfigManager.getInstance().getEncryptIv();
            String devicePassword = this.device.getDevicePassword();
            String devicePwd = StringUtils.encrypt(iv, devicePassword, this.device.getDeviceId());
            oldPassword = devicePwd;
        }

        // mode 1 uses the cached device password, mode 0 the serial number
        switch (recordInfo.getEncryptMode()) {
            // The switch overwrites oldPassword in every mode. In mode 1 the serial or TCM value
            // from above survives only when no password is stored; unknown modes give an empty
            // string.
            case 1:
                String realPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode());
                oldPassword = !TextUtils.isEmpty(realPassword) ? realPassword : oldPassword;
                break;
            case 0:
                oldPassword = recordInfo.getDeviceSnCode();
                break;
            default:
                oldPassword = "";
                break;
        }

        // Window data keyed by the chosen password is removed.
        videoView.removeWindowData(winId, oldPassword);

        getCommonTitle().setTitleRight(R.drawable.play_module_nav_icon_deleteall_white);
        getCommonTitle().setIconRight2(R.drawable.play_module_nav_icon_share_nor_white);
        // Without cloudRecordManage, title icons 2 and 3 are disabled, both right text views are
        // dimmed to 0.3 alpha and download is disabled.
        if (!MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage)) {
            getCommonTitle().setIconEnable(false, 2);
            getCommonTitle().getTextViewRight().setAlpha(0.3f);
            getCommonTitle().getTextViewRight2().setAlpha(0.3f);
            getCommonTitle().setIconEnable(false, 3);
            toolBar.setButtonEnabled(false, "download");
        }

        ((PlayWindowAdapter) playerController).updateRecordButton(getCurrentWinId());
        loadCoverImage();
        checkImage.setVisibility(View.VISIBLE);
    }

    private void updateSpeedIcon(int playSpeed) {
        // Selects the image level equal to the speed; e.g. speed 2 shows level 2.
        captureIcon.setImageLevel(playSpeed);
    }

    @Override
    public void onGlobalState(int winId, boolean result) {
        PlaySource source2 = videoView.getPlayerSource2(winId);
        // A false result clears the source password, marks the thumbnail failed, shows the lock
        // cover and reloads the cover.
        if (!result) {
            ((EncryptedSource) source2).setPassword("");
            if (recordInfo != null) {
                loadingStates.put(recordInfo.getBackgroudThumbUrl(), true);
            }

            ((PlayWindowAdapter) playerController).showLockCover(winId);
            loadCoverImage();
        }

        // Play is blocked in every case until a password is confirmed.
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);

        // A visible dialog shows the error in place. With no source password a fresh encrypt
        // dialog opens; otherwise the password dialog opens with an error text.
        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
        if (dialog != null && dialog.isVisible()) {
            dialog.showError(R.string.device_manager_password_error);
        } else if (TextUtils.isEmpty(((EncryptedSource) source2).getPassword())) {
            showEncryptPasswordDialog(winId);
        } else {
            showPasswordDialog(winId, R.string.device_manager_password_error);
        }

        checkImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerTime(int winId, long time) {
        // Passes the player time straight to the toolbar.
        toolBar.setCurrentTime(time);
    }

    @Override
    public void onEnhance(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        // Stops any recording and resets the toolbar. It also makes the progress bar touchable and
        // hides the check image.
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }

        toolBar.resetAfterStop();
        toolBar.setRecordProgressBarTouchable(true);
        checkImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTitleClick(int status) {
        // Status 3 shares the record before the base class handles the click.
        if (status == 3) {
            shareRecord();
        }
        super.onTitleClick(status);
    }

    @Override
    public void onButtonClick(View view, String tag) {
        // Download and play tags are handled here; other tags go to the base class.
        if (TextUtils.equals(tag, "download")) {
            startDownload();
        } else if (TextUtils.equals(tag, "play")) {
            togglePlayback();
        } else {
            super.onButtonClick(view, tag);
        }
    }

    private void startDownload() {
        // Ignores fast repeated taps and requires a loaded record.
        if (ViewUtils2.isFastClick()) {
            return;
        }

        if (recordInfo != null) {
            startDownload(recordInfo.getDeviceSnCode());
        }
    }

    @Override
    public void onPause2(int winId) {
        // Gets the same toolbar handling as onVideoAvailable.
        onVideoAvailable(winId);
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker marker, int progress) {
        int winId = getCurrentWinId();
        // Dragging writes the progress into the source start time, so a restart from onSeekStopped
        // begins there.
        CloudRecordCamera playerSource = (CloudRecordCamera) videoView.getPlayerSource2(winId);
        if (playerSource != null) {
            playerSource.setStartTime(progress);
        }
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker marker, int progress) {
        int winId = getCurrentWinId();

        PlayState playState = videoView.getPlayState(winId);
        // A window that is stopped, finished or has no state restarts through playRecord. A
        // playing or paused window seeks in place.
        if (playState == null || playState == PlayState.STOPPED || playState == PlayState.FINISHED) {
            CloudRecordCamera playerSource = (CloudRecordCamera) videoView.getPlayerSource2(winId);
            // Near the end the start time moves back 3; e.g. with duration 90, progress 88 (≥ 87)
            // makes a start time of 88 become 85.
            if (playerSource != null && progress >= (recordDuration - 3)) {
                playerSource.setStartTime(playerSource.getStartTime() - 3);
            }
            playRecord(winId);
        } else {
            if (playState == PlayState.PAUSE || playState == PlayState.PLAYING) {
                // Progress 0 becomes 1; e.g. with duration 90, progress 89 is clamped to 87.
                progress = progress == 0 ? 1 : clampSeekTime(progress);
                videoView.seek(getCurrentWinId(), progress);
            }
        }
    }

    /**
     * Caps the value at recordDuration − 3; smaller values pass through unchanged.
     */
    private int clampSeekTime(int progress) {
        if (progress >= (recordDuration - 3)) {
            return recordDuration - 3;
        }
        return progress;
    }
}
