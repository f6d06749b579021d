/*
 * Plays back a single recorded clip, either a cloud record or a device record, in the corridor
 * layout. It reads the record and channel from the fragment arguments and keeps the toolbar's
 * play, record and capture buttons in step with the selected window through the player callbacks.
 * Every start or resume goes through PlayModuleUtils.checkNetworkForPlay, whose listener decides
 * whether to call the video view. Encrypted records are sent to a password dialog instead of
 * playing. Lifecycle hooks pause or stop the window when the fragment leaves the screen and
 * restart it when it returns, and dialogs let the user delete, download or share the clip through
 * PlaybackService and ProcessDownloadManager.
 */
package com.mm.android.playmodule.corridormode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayDataStatisticsUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.logic.ProcessDownloadManager;
import com.mm.download.wrapper.TaskHandle;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract playback host for one record. initData must run before the play, delete and share
 * paths, because they read recordInfo, device and channel, which initData fills in.
 */
public abstract class CorridorRecordPlaybackFragment extends CorridorPlaybackFragment
        implements VideoEncryptInputDialog.PasswordInputListener, PlayerHostContext {
    /**
     * Device found by the record's serial code. It stays null when the arguments carry no record.
     */
    protected DHDevice device;
    /**
     * Channel resolved from the CHANNEL_UUID argument. deleteDeviceRecord needs its id.
     */
    protected DHChannel channel;
    /**
     * The record being played. Null means there was no MediaPlayBackRecordItem argument, and most
     * actions then return early through hasRecord or a null check.
     */
    RecordInfo recordInfo;

    /**
     * Channel uuid as passed in. initData splits it into a serial code and a channel index.
     */
    String channelUuid;
    /**
     * Keyed by image URI. Only onLoadingComplete writes to it, always storing false, and
     * isLoadingFailed reports true exactly for those stored-false entries. It is cleared in
     * onDetach.
     */
    final HashMap<String, Boolean> loadingStates = new HashMap<>();
    /** What a confirmed password is for: 102 plays the record, 101 (cover pages) retries the cover decrypt. */
    int playCode;

    /**
     * Thumbnail listener. Each outcome may refresh the current window's record or menu button on
     * the play window adapter, and the null checks let it run before a player controller exists.
     */
    final SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Stores the URI's entry before the button refresh, so a later isLoadingFailed call
            // for this URI already returns true.
            loadingStates.put(imageUri, false);
            if (playerController != null) {
                ((PlayWindowAdapter)playerController).updateRecordButton(getCurrentWinId());
            }
            // The base listener runs before ViewUtils2.onImageLoaded, which receives the view cast
            // to ImageView.
            super.onLoadingComplete(imageUri, view, loadedImage);
            ViewUtils2.onImageLoaded(imageUri, (ImageView) view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A bitmap that could not be decoded shows the menu button instead of refreshing the
            // record button.
            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                if (playerController != null) {
                    ((PlayWindowAdapter)playerController).showMenuButton(getCurrentWinId());
                }
            } else {
                // A missing file refreshes the record button straight away, with no check of
                // loadingStates.
                if (failReason.getCause() instanceof FileNotFoundException) {
                    if (playerController != null) {
                        ((PlayWindowAdapter)playerController).updateRecordButton(getCurrentWinId());
                    }
                } else {
                    // Any other failure refreshes the button only when this URI was already stored
                    // as false in loadingStates.
                    if (isLoadingFailed(imageUri)) {
                        if (playerController != null) {
                            ((PlayWindowAdapter)playerController).updateRecordButton(getCurrentWinId());
                        }
                    }
                }
            }
            super.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingCancelled(String url, View view) {
            // A cancelled load follows the same loadingStates check as the generic failure branch.
            if (isLoadingFailed(url)) {
                if (playerController != null) {
                    ((PlayWindowAdapter)playerController).updateRecordButton(getCurrentWinId());
                }
            }
            super.onLoadingCancelled(url, view);
        }
    };

    /**
     * Both argument keys are optional and are read independently. With no arguments bundle at all,
     * every field keeps its current value.
     */
    @Override
    protected void initData() {
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey("MediaPlayBackRecordItem")) {
            recordInfo = (RecordInfo) getArguments().getSerializable("MediaPlayBackRecordItem");
            if (recordInfo != null) {
                // The device is looked up by serial code only, so one record always resolves to
                // the device as a whole, not to a channel.
                device = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
            }
        }

        if (getArguments().containsKey("CHANNEL_UUID")) {
            channelUuid = getArguments().getString("CHANNEL_UUID");
            // The uuid is decomposed into serial code and channel index, and that pair is the key
            // for getChannel.
            String sn = DeviceCodeUtils.getSnCode(channelUuid);
            String ch = DeviceCodeUtils.getChannelIndex(channelUuid);
            channel = ProviderRouter.getDeviceManagerApi().getChannel(sn, ch);
        }
    }

    /**
     * The map holds Boolean objects, so the null check must come first. Unboxing a missing entry
     * would throw a NullPointerException, and unrecorded URIs simply return false.
     */
    protected boolean isLoadingFailed(String url) {
        return loadingStates.get(url) != null && !loadingStates.get(url);
    }

    /**
     * Stops the selected window only when isCameraExist reports false for it, then resets the
     * controls through updateMediaControls.
     */
    @Override
    protected void onNetworkLost(String detail) {
        if (videoView != null && !videoView.isCameraExist(videoView.getSelectedWinID())) {
            videoView.stopPlaybackWithCallback(videoView.getSelectedWinID());
            updateMediaControls();
        }
    }

    /**
     * Same restart rule as onResume. A paused window resumes without the user flag, any other
     * known state except FINISHED replays the record, and a null or FINISHED state is left alone.
     */
    @Override
    protected void onNetworkAvailable(String detail, String errorNo) {
        if (videoView == null) {
            return;
        }
        int selectedWinID = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(selectedWinID);
        if (state == PlayState.PAUSE) {
            resumePlayback(selectedWinID);
        } else {
            if (state != null && state != PlayState.FINISHED) {
                playRecord(selectedWinID);
            }
        }
    }

    /**
     * Ignores callbacks from any window other than the current one.
     */
    @Override
    public void onNetwork(int winID) {
        if (winID != getCurrentWinId())
            return;
        // While paused, an active local recording is stopped, the play button is deselected and
        // recording is disabled.
        if (PlayState.PAUSE == videoView.getPlayState(winID)) {
            if (videoView.isRecording(winID)) {
                videoView.stopRecord(winID);
            }
            toolBar.setButtonSelected(false, "play");
            toolBar.setButtonEnabled(false, "record");
            return;
        }

        // While playing, a cloud record at any speed other than 1 disables recording. For example,
        // speed 2 on a CloudRecordCamera disables the record button, speed 1 enables it, and a
        // device record enables it at any speed.
        if (PlayState.PLAYING == videoView.getPlayState(winID)) {
            toolBar.setButtonSelected(true, "play");
            int speed = videoView.getPlaySpeed(winID);
            PlaySource source = videoView.getPlayerSource2(winID);
            boolean isRecord = false;
            if (source != null && source instanceof CloudRecordCamera) {
                isRecord = true;
            }
            if (isRecord && speed != 1) {
                toolBar.setButtonEnabled(false, "record");
            } else {
                toolBar.setButtonEnabled(true, "record");
            }
        }
    }

    /**
     * The base class handles the change first. Record and capture are then enabled
     * unconditionally, but only for the current window.
     */
    @Override
    public void onVolumeChange(int winID) {
        super.onVolumeChange(winID);
        if (winID != getCurrentWinId())
            return;
        toolBar.setButtonEnabled(true, "record");
        toolBar.setButtonEnabled(true, "capture");
    }

    /**
     * Capture and record are handled here, and every tag, these two included, is still passed on
     * to the base class afterwards.
     */
    @Override
    public void onButtonClick(View v, String tag) {
        if (TextUtils.equals(tag, "capture")) {
            onSnapshotClick();
        } else if (TextUtils.equals(tag, "record")) {
            onRecordClick();
        }
        super.onButtonClick(v, tag);
    }

    /**
     * hasRecord guards the recordInfo dereference in the captureSnapshot call below. A fast repeat
     * click is dropped before that check.
     */
    void onSnapshotClick() {
        if (ViewUtils2.isFastClick())
            return;
        if (!hasRecord())
            return;
        captureSnapshot(recordInfo.getDeviceSnCode());
    }

    /**
     * A start request and a replay request both go through togglePlayback, so the window's current
     * state decides what happens.
     */
    @Override
    public void onStartPlay(int winID) {
        togglePlayback();
    }

    @Override
    public void onReplay(int winID) {
        togglePlayback();
    }

    /**
     * Title action type 2 starts the delete flow after the base class has handled the click.
     */
    @Override
    public void onTitleClick(int type) {
        super.onTitleClick(type);
        if (type == 2) {
            deleteRecord();
        }
    }

    /**
     * Dismissing the password dialog is the whole of the cancel handling here.
     */
    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    /**
     * The body is empty at this level, so a confirmed password changes nothing unless a subclass
     * overrides this method.
     */
    @Override
    public void onPasswordConfirmed(int winID, String password) {
    }

    /**
     * Returns without a dialog when there is no record. The TCM ability is looked up by the
     * record's serial code and passed into the input dialog.
     */
    void showEncryptPasswordDialog(int winID) {
        if (this.recordInfo == null) {
            return;
        }
        boolean isSupportTCM = PlayModuleUtils.hasTcmAbility(this.recordInfo.getDeviceSnCode());
        PlayModuleUtils.showEncryptInputDialog(this.getActivity(),
                this, winID, isSupportTCM, false);
    }

    /**
     * An existing download task for this record id leads to the dialog that also removes the
     * download. Otherwise the plain delete confirmation is shown.
     */
    private void deleteRecord() {
        if (recordInfo == null) {
            return;
        }

        if (ProcessDownloadManager.Companion.getInstance().hasTaskById(recordInfo.getRecordId())) {
            showDeleteDownloadingDialog();
        } else {
            showDeleteFileDialog();
        }
    }

    /**
     * The source is read once up front, and the final locals are captured by the network listener
     * below. Nothing happens when the window has no source.
     */
    void playRecord(final int winID) {
        final PlaySource source = videoView.getPlayerSource2(winID);
        if (source == null) {
            return;
        }
        final boolean isDevRecord = source instanceof DevRecordCamera;
        final boolean isCloudRecord = source instanceof CloudRecordCamera;
        // The source is cast to EncryptedSource whatever its concrete type. A non-empty password
        // marks the window as allowed to play.
        final String password = ((EncryptedSource) videoView.getPlayerSource2(winID)).getPassword();
        if (!TextUtils.isEmpty(password)) {
            videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", true);
        }
        // Marks a later password confirmation as belonging to record playback.
        playCode = 102;
        // Each outcome of the network check routes differently. Wi-Fi and the permanent cellular
        // allowance pass promptPasswordInput true, the one-time cellular allowance passes false,
        // and an unavailable network only shows a toast.
        PlayModuleUtils.checkNetworkForPlay(getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                playWithEncryptCheck(winID, isCloudRecord,
                        isDevRecord, password, source, false);
                CorridorRecordPlaybackFragment.this.onDialogDismiss();
                // Clears the shared flag once the user has allowed cellular playback.
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void beforeCellularDialog() {
                CorridorRecordPlaybackFragment.this.onDialogShow();
            }

            @Override
            public void onDialogDismiss() {
                CorridorRecordPlaybackFragment.this.onDialogDismiss();
            }

            @Override
            public void onWifiConnected() {
                playWithEncryptCheck(winID, isCloudRecord, isDevRecord, password, source, true);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                playWithEncryptCheck(winID, isCloudRecord,
                        isDevRecord, password, source, true);
                showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
            }

            @Override
            public void onNetworkUnavailable() {
                showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void afterCellularDialog() {
                updateMediaControls();
            }
        });
    }

    /**
     * Decides between playing directly and asking for a password. hasEncryptPassword is set for a
     * cloud record in a visible window whose background thumbnail URL is not flagged by
     * isLoadingFailed, and it also forces the prompt on.
     */
    private void playWithEncryptCheck(final int winID, final boolean isCloudRecord, final boolean isDevRecord, final String password,
                                      final PlaySource source, boolean promptPasswordInput) {
        boolean hasEncryptPassword = false;
        if (recordInfo != null && source instanceof CloudRecordCamera && ((PlayWindowAdapter)playerController).isWindowVisible(winID)) {
            if (!isLoadingFailed(recordInfo.getBackgroudThumbUrl())) {
                hasEncryptPassword = true;
                promptPasswordInput = true;
            }
        }
        // Plays directly when there is no record, or when a password is present and the thumbnail
        // rule above did not fire.
        if (recordInfo == null || !(TextUtils.isEmpty(password) || hasEncryptPassword)) {
            videoView.play(winID);
            return;
        }
        // Otherwise the record counts as encrypted when it is a cloud record with encrypt mode 1
        // or an encrypted device record. Example: a cloud record with an empty password and
        // encrypt mode 1 opens the dialog only if promptPasswordInput is true, and otherwise
        // nothing plays.
        if (isCloudRecord && recordInfo.getEncryptMode() == 1
                || isDevRecord && ((DevRecordCamera)source).isEncrypt()) {
            if (promptPasswordInput) {
                // The dialog is always opened for window 0, whatever winID was passed in.
                showEncryptPasswordDialog(0);
            }
        } else {
            // An unencrypted record plays even when no password is stored.
            videoView.play(winID);
        }
    }

    /**
     * Resumes a paused window behind the same network check as playRecord. Unlike playRecord, it
     * still resumes when the network is unavailable and only adds a toast.
     */
    private void playAfterPermissionCheck(final int winID, final boolean byUser) {
        playCode = 102;
        PlayModuleUtils.checkNetworkForPlay(getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                // byUser is passed through to resumeWithPauseFlag. togglePlayback passes true and
                // resumePlayback passes false.
                videoView.resumeWithPauseFlag(winID, byUser);
                CorridorRecordPlaybackFragment.this.onDialogDismiss();
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void onDialogDismiss() {
                CorridorRecordPlaybackFragment.this.onDialogDismiss();
            }

            @Override
            public void onNetworkUnavailable() {
                videoView.resumeWithPauseFlag(winID, byUser);
                showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                CorridorRecordPlaybackFragment.this.onDialogShow();
            }

            @Override
            public void onWifiConnected() {
                videoView.resumeWithPauseFlag(winID, byUser);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                videoView.resumeWithPauseFlag(winID, byUser);
                showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
            }
        });
    }

    /**
     * Resume path used by automatic restarts such as network recovery and onResume, so the pause
     * flag is treated as not user-driven.
     */
    void resumePlayback(int winID) {
        playAfterPermissionCheck(winID, false);
    }

    /**
     * Resets the selected window after playback stops. A device record gets the default cover, and
     * a cloud record only refreshes its record button.
     */
    void updateMediaControls() {
        if (videoView == null) {
            return;
        }
        int selectedWinID = videoView.getSelectedWinID();
        PlaySource source = videoView.getPlayerSource2(selectedWinID);
        boolean isCloudRecord = source instanceof CloudRecordCamera;
        if (source instanceof DevRecordCamera) {
            ((PlayWindowAdapter)playerController).setWindowStatus(videoView.getSelectedWinID(), R.drawable.play_module_common_defaultcover_big);
            // Devices whose power status passes isSStintModel get the menu button instead of a
            // record-button refresh.
            if (device != null && DeviceChecks.isSStintModel(device.getPowerStatus())) {
                ((PlayWindowAdapter)playerController).showMenuButton(selectedWinID);
            } else {
                ((PlayWindowAdapter)playerController).updateRecordButton(selectedWinID);
            }
            // When device-local records are playable on this device, the device source's file name
            // is cleared.
            if (MediaPlayFuncSupportUtils.isRecordTypePlayable(device, RecordInfo.RecordType.DeviceLocal)) {
                ((DevRecordCamera) source).setFileName("");
            }
        } else if (isCloudRecord) {
            ((PlayWindowAdapter)playerController).updateRecordButton(selectedWinID);
        }
    }

    /**
     * Uses a longer 1200 ms fast-click window than capture does. The temporary output paths are
     * built from the record's serial code with fixed tags.
     */
    void onRecordClick() {
        if (ViewUtils2.isFastClickWithin(1200L))
            return;
        if (!hasRecord())
            return;
        toggleRecord(RecordFileNames.buildTempFilePaths(recordInfo.getDeviceSnCode(), "LCORRIDOR", "L"));
    }

    /**
     * The encrypt dialog is dismissed before the base teardown, while getActivity() is still
     * available to it.
     */
    @Override
    public void onDestroy() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        super.onDestroy();
    }

    /**
     * Cached thumbnail outcomes are dropped once detached, so a reattached fragment starts with no
     * URI flagged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        loadingStates.clear();
    }

    /**
     * A playing window is paused so it can be resumed later. Any other state except PAUSE, null
     * included, is stopped with a callback. The statistic markers bracket this work and the base
     * call.
     */
    @Override
    public void onPause() {
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_begin_time");
        PlayState playState = videoView.getPlayState(getCurrentWinId());
        if (playState != PlayState.PAUSE) {
            if (playState == PlayState.PLAYING) {
                videoView.pause(getCurrentWinId());
            } else {
                videoView.stopPlaybackWithCallback(getCurrentWinId());
            }
        }

        super.onPause();
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_end_time");
    }


    /**
     * The popup check reads the current window id, while the restart decision below reads the
     * selected window id.
     */
    @Override
    public void onResume() {
        // playback is not resumed while a popup window is shown
        if (!videoView.hasWindowData(getCurrentWinId(), "POPUP_WINDOW_SHOWN")) {
            int selectedWinID = videoView.getSelectedWinID();
            PlayState state = videoView.getPlayState(selectedWinID);
            // The same three-way rule as onNetworkAvailable: resume from pause, replay from any
            // other known state except FINISHED, and otherwise do nothing.
            if (state == PlayState.PAUSE) {
                resumePlayback(selectedWinID);
            } else {
                if (state != null && state != PlayState.FINISHED) {
                    playRecord(selectedWinID);
                }
            }
        }
        super.onResume();
    }

    /**
     * Builds the file name the record would have when downloaded, reduces it to its extra fields,
     * and checks that value against the same fields of the .mp4 files under the download root.
     */
    boolean isRecordDownloaded() {
        if (recordInfo == null) {
            return false;
        }

        List<String> fileList = RecordFileNames.listExtraFields(
                ProviderRouter.getAppProvider().getDownloadRootDir(),
                ".mp4");
        String fileName = RecordFileNames.buildFilePaths(recordInfo.getDeviceSnCode(),
                RecordUtils.getRecordTypeTag(recordInfo, false),
                recordInfo.getStartTime())[0];
        String fileNameWithoutExt = RecordFileNames.getExtraFieldsFromPath(fileName);

        return fileList.contains(fileNameWithoutExt);
    }

    /**
     * Only checks that a record was passed in; it does not look at the device or channel.
     */
    boolean hasRecord() {
        return recordInfo != null;
    }

    /**
     * onDialogShow is paired with onDialogDismiss on both buttons, so the host's dialog state is
     * restored whichever button is pressed.
     */
    private void showDeleteFileDialog() {
        onDialogShow();
        BaseDialogFragment build = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.play_file_is_delete_the_file)
                .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        onDialogDismiss();
                    }
                })
                .setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        onDialogDismiss();
                        // PublicCloud records go through saveRecords, and every other type goes
                        // through the device deletion.
                        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
                            deletePublicCloudRecord();
                        } else {
                            deleteDeviceRecord();
                        }
                    }
                }).build();
        build.show(getFragmentManager(), build.getClass().getName());
    }

    /**
     * Used when a download task exists for the record. If the lookup by id finds no task, it falls
     * back to the plain delete dialog.
     */
    private void showDeleteDownloadingDialog() {
        final List<String> ids = new ArrayList<>();
        ids.add(recordInfo.getRecordId());
        final List<DownloadTask> tasks = ProcessDownloadManager.Companion.getInstance().findTasksByIds(ids);
        if (tasks.isEmpty()) {
            showDeleteFileDialog();
            return;
        }
        onDialogShow();
        BaseDialogFragment lc = new LCAlertDialog.Builder(getActivity())
                .setTitle(tasks.get(0).getmFileName())
                .setMessage(R.string.common_download_is_delete_downloading_file)
                .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        onDialogDismiss();
                    }
                })
                .setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        onDialogDismiss();
                        // The first matching download task is deleted, and the public-cloud
                        // deletion always follows, whatever the record's type.
                        ProcessDownloadManager.Companion.getInstance().deleteTask(tasks.get(0));
                        deletePublicCloudRecord();
                    }
                }).build();
        lc.show(getFragmentManager(), lc.getClass().getName());
    }

    /**
     * Deletes through PlaybackService using the device and channel ids, so device and channel must
     * both be non-null here.
     */
    private void deleteDeviceRecord() {
        final List<RecordInfo> recordInfoList = Collections.singletonList(recordInfo);
        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        PlaybackService playbackService = new PlaybackService();
        playbackService.addRecords(device.getDeviceId(), channel.getChannelId(), recordInfoList, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A result arriving after isLivePlaying turns false is dropped, and the progress
                // dialog is then left for other teardown.
                if (!isLivePlaying()) {
                    return;
                }
                dismissProgressDialog();
                boolean isSuccess = false;
                // Success requires what == 1 and obj true. Any other message shows the error
                // string mapped from arg1.
                if (msg.what == 1) {
                    isSuccess = (boolean) msg.obj;
                }
                if (isSuccess) {
                    showToast(R.string.common_delete_success);
                    if (getActivity() == null) {
                        return;
                    }
                    // On success the activity finishes with RESULT_OK so the caller can refresh
                    // its list, unless the fragment is already detached.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    showToast(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        });
    }

    /**
     * Deletes through PlaybackService.saveRecords with the record's serial code, channel index and
     * event type, and applies the same success and error rules as the device deletion.
     */
    private void deletePublicCloudRecord() {
        final List<RecordInfo> recordInfoList = Collections.singletonList(recordInfo);
        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        PlaybackService playbackService = new PlaybackService();
        playbackService.saveRecords(recordInfoList, recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex(), recordInfo.getEventType(), new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isLivePlaying()) {
                    return;
                }
                dismissProgressDialog();
                boolean isSuccess = false;
                if (msg.what == 1) {
                    isSuccess = (boolean) msg.obj;
                }
                if (isSuccess) {
                    // The calendar sent to EventPoster comes from the
                    // REMOVE_PUBLIC_RECORD_CALENDAR argument, or is the current time when there
                    // are no arguments.
                    Calendar calendar = getArguments() == null ?
                            Calendar.getInstance() :
                            (Calendar) getArguments().getSerializable("REMOVE_PUBLIC_RECORD_CALENDAR");
                    EventPoster.postTime(calendar);
                    showToast(R.string.common_delete_success);
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    showToast(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        });
    }

    /**
     * EventBus delivers this on a background thread, so the toolbar update is posted to the UI
     * thread and skipped if the fragment has no activity.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRecordDownloadState(final TaskHandle handle) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadTask task = handle.getTask();
                    if (!isLivePlaying())
                        return;
                    // Only a task whose record id matches this record refreshes the download
                    // state.
                    if (TextUtils.equals(task.getRecordId(), recordInfo.getRecordId())) {
                        toolBar.setDownloadState();
                    }
                }
            });
        }
    }

    /**
     * With no network it only shows a toast, and on Wi-Fi it downloads at once. On cellular it
     * asks for confirmation while EventFlags.enabledByDefaultSecond is set.
     */
    private void checkNetworkAndDownload(final String sn, final String ch) {
        if (recordInfo == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(R.string.mobile_common_bec_common_network_unusual);
            return;
        }
        if (NetworkUtils.isWifiConnected()) {
            saveRecordToDownloads(sn, ch);
        } else {
            if (EventFlags.enabledByDefaultSecond) {
                if (getActivity() == null)
                    return;
                onDialogShow();
                LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
                builder.setTitle(R.string.mobile_common_media_play_mobile_network_tip_title)
                        .setMessage(R.string.mobile_common_download_manager_using_cellular_network_tip)
                        .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                                onDialogDismiss();
                            }
                        }).setRightButton(R.string.common_download_continue, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        saveRecordToDownloads(sn, ch);
                        onDialogDismiss();
                        // Confirming clears the shared flag, so later cellular downloads skip the
                        // dialog.
                        EventFlags.enabledByDefaultSecond = false;
                    }
                });
                BaseDialogFragment build = builder.build();
                build.show(getActivity().getSupportFragmentManager(), "dialog");
            } else {
                saveRecordToDownloads(sn, ch);
            }
        }
    }

    /**
     * Wraps the single record in a list because buildDownloadTasks takes a list, then queues the
     * resulting tasks.
     */
    private void saveRecordToDownloads(String sn, String ch) {
        if (recordInfo == null) {
            return;
        }
        ArrayList<RecordInfo> records = new ArrayList<>();
        records.add(recordInfo);
        ProcessDownloadManager.Companion.getInstance().addDownloadTasks(RecordUtils.buildDownloadTasks(records));
        showToast(R.string.common_download_start_check_in_download_list);
    }

    /**
     * PAUSE resumes with the user flag set. Null, STOPPED and FINISHED replay the record from
     * scratch, PLAYING pauses the window, and any other state is left unchanged.
     */
    void togglePlayback() {
        int winNo = getCurrentWinId();

        PlayState state = videoView.getPlayState(winNo);
        if (state == PlayState.PAUSE) {
            playAfterPermissionCheck(winNo, true);
        } else {
            if ((state != null) && (state != PlayState.STOPPED) && (state != PlayState.FINISHED)) {
                if (state == PlayState.PLAYING) {
                    videoView.pauseWindow(winNo);
                }
            } else {
                playRecord(winNo);
            }
        }
    }

    /**
     * The serial code is passed as both the serial and the channel argument.
     */
    void startDownload(String sn) {
        checkNetworkAndDownload(sn, sn);
    }

    /**
     * The checks run in order: attached, not a fast click, record present, no download in progress
     * for it, and the file present among the downloads. Only then is a send chooser opened.
     */
    void shareRecord() {
        if (!isAdded())
            return;
        final String title = getString(R.string.common_share);
        if (ViewUtils2.isFastClick())
            return;
        if (recordInfo == null) {
            return;
        }
        if (ProcessDownloadManager.Companion.getInstance().findTaskById(recordInfo.getRecordId()) != null) {
            showToast(R.string.play_module_downloading_record);
            return;
        }
        String fileName = RecordFileNames.buildFilePaths(recordInfo.getDeviceSnCode(),
                RecordUtils.getRecordTypeTag(recordInfo, false),
                recordInfo.getStartTime())[0];
        List<String> fileList = RecordFileNames.listExtraFields(
                ProviderRouter.getAppProvider().getDownloadRootDir(),
                ".mp4");
        String fileNameWithoutExt = RecordFileNames.getExtraFieldsFromPath(fileName);
        // The file to share is resolved from the extra-field name. The existence check against the
        // download list comes after it.
        String resFileName = RecordFileNames.findRecordFile(fileNameWithoutExt);
        if (!fileList.contains(fileNameWithoutExt)) {
            showToast(R.string.play_record_share_download_first);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils2.getFileUri(this.getActivity(), new File(resFileName)));
        intent.setType("video/*");
        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Reacts to local recording starting or stopping on the selected window only.
     */
    @Override
    public void onOutput(int winID) {
        if (winID != videoView.getSelectedWinID())
            return;
        // When recording starts, the progress bar is locked, the start time is stored in the
        // window data, and the display mode is offset by the title height while the title is
        // shown.
        if (videoView.isRecording(winID)) {
            toolBar.setRecordProgressBarTouchable(false);
            toolBar.setButtonSelected(true, "record");
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record),
                    R.drawable.play_module_menu_record_hor_normal);
            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + System.currentTimeMillis());
            videoView.putWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", System.currentTimeMillis());
            ((PlayWindowAdapter)playerController).setDisplayMode(videoView.getSelectedWinID(),
                    getCommonTitle().isShown() ? getCommonTitle().getHeight() : 0);

        } else {
            toolBar.setRecordProgressBarTouchable(true);
            toolBar.setButtonSelected(false, "record");

            // When recording stops, the output path and the stored start time are read back and
            // used to rename the recorded files.
            String fileName = videoView.getStringProperty(winID, "lc.player.property.PLAYER_RECORD_PATH");
            Long startRecordTime = (Long) videoView.getWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + startRecordTime);

            showBriefMask();

            // The thumbnail target is slot 5 when the view is maximized, and otherwise the
            // window's own position. Example: a maximized view loads into slot 5 whatever winID
            // is.
            int windowPos = videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(winID);
            // Element 1 of the returned array is the thumbnail path handed to thumbImage.
            String[] fileAndThumbnailPath = renameRecordFiles(startRecordTime, fileName);

            if (thumbImage != null) {
                thumbImage.loadThumb(fileAndThumbnailPath[1], videoView, windowPos);
            }
            // A timeout message is scheduled on the fragment's handler after the thumbnail load
            // starts.
            PlayModuleUtils.scheduleTimeoutMessage(getHandler());
        }
    }
}
