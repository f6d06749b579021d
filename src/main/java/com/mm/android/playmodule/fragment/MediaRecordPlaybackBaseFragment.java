/*
 * Plays back one recorded clip and lets the user download, delete, share, snapshot and re-record
 * it, with the player, toolbars and dialogs coming from the parent fragment and shared utilities.
 * initData loads the clip, device and channel from the arguments. Playback then runs startPlayer →
 * playWindow → a network check → onPlayResult, which either asks for a password or starts the
 * window. Downloads start from the progress bar callbacks and run through downloadWithPassword and
 * startDownload into the process-wide download manager, and DownloadTaskListener relays each task
 * event back to the UI thread. recordInfo, waitingForDownload, downloadDialog and currentWindowId
 * are shared by the playback, download and dialog paths, so their order of updates matters.
 */
package com.mm.android.playmodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lc.video.videolib.ui.WelcomeActivity;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import app.base.common.context.AppContextHolder;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.DownLoadProgressDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.FileSizeFormatter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.cache.RecordCache;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayDataStatisticsUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.callback.DownloadStateListener;
import com.mm.download.database.DownloadManager2;
import com.mm.download.logic.ProcessDownloadManager;
import com.mm.download.weight.DownloadProgressBar;
import com.mm.download.wrapper.Placeholder;
import com.mm.download.wrapper.TaskRef;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base fragment that receives the encrypt dialog's password callbacks and the download
 * progress bar's start, pause, continue and cancel callbacks. It reads and writes inherited player
 * state such as videoView, playerController, currentWindowId and the two toolbars.
 */
public abstract class MediaRecordPlaybackBaseFragment extends MediaPlaybackBaseFragment implements VideoEncryptInputDialog.PasswordInputListener, PlayerHostContext, DownloadProgressBar.ProgressBarListener {

    /**
     * The clip shown on this screen, set only by initData from the "MediaPlayBackRecordItem"
     * argument. Most entry points return early while it is null.
     */
    RecordInfo recordInfo;
    /**
     * Filled from RecordCache only when the position argument exists and the cache returns a list;
     * recordPosition is read from the same argument in that case.
     */
    ArrayList<RecordInfo> recordList;
    int recordPosition;
    protected DHDevice dhDevice;
    protected DHChannel channel;
    protected String deviceSn;
    String channelUuid;
    /**
     * Keyed by image URI. The listener below stores false when a load completes, so
     * isLoadingPending returns true only for a URI that has finished loading; a URI never stored
     * gives false. Cleared in onDetach.
     */
    final HashMap<String, Boolean> loadingStates = new HashMap<>();
    /**
     * Three icon buttons whose tags (1, 2, 4) are set in initSubViews and matched in onClick to
     * snapshot, record and delete.
     */
    ImageViewWithTextLabelLayout firstIconView;
    ImageViewWithTextLabelLayout secondIconView;
    ImageViewWithTextLabelLayout thirdIconView;
    /**
     * Shows download progress and state for recordInfo; handleDownloadState, the listener
     * callbacks and the cancel path all switch its display.
     */
    DownloadProgressBar downloadProgressBar;
    /**
     * Last status string received through onWindowStatus, passed on only to the public cloud
     * password dialog.
     */
    protected String windowStatus = "15";
    /**
     * True while openDownloadedVideo is waiting for the clip to finish downloading. While it is
     * set, the listener callbacks drive downloadDialog, suppress some toasts and, on finish, open
     * the video. Cleared on stop, on finish and when the dialog's cancel finds an active task.
     */
    private boolean waitingForDownload = false;
    /**
     * Created lazily on first use by showDownloadProgressDialog and reused afterwards; the
     * listener callbacks dismiss it and feed it progress.
     */
    private DownLoadProgressDialog downloadDialog = null;
    final SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingCancelled(final String s, final View view) {

            // On a cancelled load the record button is refreshed only when this URI had already
            // completed once and a player controller exists; super is always called afterwards.
            if (MediaRecordPlaybackBaseFragment.this.isLoadingPending(s) && MediaRecordPlaybackBaseFragment.this.playerController != null) {
                ((PlayWindowAdapter) MediaRecordPlaybackBaseFragment.this.playerController).updateRecordButton(MediaRecordPlaybackBaseFragment.this.getWindowId());
            }
            super.onLoadingCancelled(s, view);
        }

        @Override
        public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
            // The state is recorded before super runs, so isLoadingPending already sees the
            // completed load during the rest of this callback.
            MediaRecordPlaybackBaseFragment.this.loadingStates.put(s, false);
            super.onLoadingComplete(s, view, bitmap);
            ViewUtils2.onImageLoaded(s, (ImageView) view);
        }

        @Override
        public void onLoadingFailed(final String s, final View view, final FailReason failReason) {
            super.onLoadingFailed(s, view, failReason);
        }
    };
    /**
     * Every listener this fragment attached to a download task. registerDownloadListener detaches
     * all of them from their tasks before attaching a new one.
     */
    private final List<DownloadTaskListener> downloadListeners = new LinkedList<>();
    /**
     * Wall-clock millis at which the current local recording began. It is also stored in the
     * window data; onOutput prefers that copy and resets this field to 0 once recording stops.
     */
    private Long recordStartTime = 0L;

    /**
     * Resumes window n after the shared network check, with b as the pause flag for
     * resumeWithPauseFlag; resumePlay passes false and togglePlayPause passes true. The window
     * resumes on Wi-Fi, on cellular allowed once or always, and also when no network is found
     * (with a toast). Only dismissing the cellular dialog without a choice leaves it paused.
     */
    private void checkNetworkAndPlay(final int n, final boolean b) {
        this.currentWindowId = 102;
        PlayModuleUtils.checkNetworkForPlay(this.getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                MediaRecordPlaybackBaseFragment.this.videoView.resumeWithPauseFlag(n, b);
                MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                // The static flag is shared beyond this fragment and is cleared only in the branch
                // where the user allowed cellular play from the dialog.
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void onDialogDismiss() {
                MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
            }

            @Override
            public void onNetworkUnavailable() {
                MediaRecordPlaybackBaseFragment.this.videoView.resumeWithPauseFlag(n, b);
                MediaRecordPlaybackBaseFragment.this.showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                MediaRecordPlaybackBaseFragment.this.onDialogShow();
            }

            @Override
            public void onWifiConnected() {
                MediaRecordPlaybackBaseFragment.this.videoView.resumeWithPauseFlag(n, b);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                MediaRecordPlaybackBaseFragment.this.videoView.resumeWithPauseFlag(n, b);
                MediaRecordPlaybackBaseFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
            }
        });
    }

    /**
     * Each button calls onDialogDismiss, pairing it with the onDialogShow above. Only the
     * right-hand button goes on to deleteRecord.
     */
    private void showDeleteRecordDialog() {
        this.onDialogShow();
        final BaseDialogFragment build = new LCAlertDialog.Builder(this.getActivity()).setTitle(R.string.play_file_is_delete_the_file).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(final LCAlertDialog lcAlertDialog, final int n, final boolean b) {
                MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
            }
        }).setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(final LCAlertDialog lcAlertDialog, final int n, final boolean b) {
                MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                MediaRecordPlaybackBaseFragment.this.deleteRecord();
            }
        }).build();
        build.show(this.getFragmentManager(), build.getClass().getName());
    }

    /**
     * Builds the dialog once and shows it as a child fragment. On cancel, the wait and the
     * download are stopped only when the manager still holds a task for this clip; the dialog is
     * dismissed either way.
     */
    private void showDownloadProgressDialog() {
        if (this.downloadDialog == null) {
            this.downloadDialog = new DownLoadProgressDialog(new DownLoadProgressDialog.CancelListener() {
                @Override
                public void onCancel() {
                    if (ProcessDownloadManager.Companion.getInstance().findTaskById(recordInfo.getRecordId()) != null) {
                        waitingForDownload = false;
                        onCancelDownload();
                    }
                    downloadDialog.dismiss();
                }
            });
        }
        this.downloadDialog.show(this.getChildFragmentManager(), null);
    }

    /**
     * When a download task exists for the clip, asks before deleting, uses the task's file name as
     * the title and removes the task before the record. If the lookup returns an empty list, it
     * falls back to the plain delete dialog.
     */
    private void confirmDeleteRecord() {
        final ArrayList<String> list = new ArrayList<String>();
        list.add(this.recordInfo.getRecordId());
        final List<DownloadTask> tasksByIds = ProcessDownloadManager.Companion.getInstance().findTasksByIds(list);
        if (!tasksByIds.isEmpty()) {
            this.onDialogShow();
            final BaseDialogFragment build = new LCAlertDialog.Builder(this.getActivity()).setTitle(tasksByIds.get(0).getmFileName()).setMessage(R.string.common_download_is_delete_downloading_file).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(final LCAlertDialog lcAlertDialog, final int n, final boolean b) {
                    MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                }
            }).setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(final LCAlertDialog lcAlertDialog, final int n, final boolean b) {
                    MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                    ProcessDownloadManager.Companion.getInstance().deleteTask(tasksByIds.get(0));
                    MediaRecordPlaybackBaseFragment.this.deleteRecord();
                }
            }).build();
            build.show(this.getFragmentManager(), build.getClass().getName());
            return;
        }
        this.showDeleteRecordDialog();
    }

    /**
     * Detaches each listener in downloadListeners from the task it was created for. The list
     * itself is left as it is.
     */
    private void unregisterDownloadListeners() {
        for (final DownloadTaskListener downloadTaskListener : this.downloadListeners) {
            ProcessDownloadManager.Companion.getInstance().removeTaskListener(downloadTaskListener.task, downloadTaskListener);
        }
    }

    /**
     * Chooses between the two delete dialogs by whether the download manager still holds a task
     * for this clip's record id.
     */
    private void onDeleteClick() {
        if (this.recordInfo == null) {
            return;
        }
        if (ProcessDownloadManager.Companion.getInstance().hasTaskById(this.recordInfo.getRecordId())) {
            this.confirmDeleteRecord();
        }
        else {
            this.showDeleteRecordDialog();
        }
    }

    /**
     * Sends a one-element list with recordInfo to PlaybackService, behind a progress dialog. The
     * handler treats message.what == 1 as a reply whose obj is the boolean outcome; any other what
     * counts as failure, and arg1 is mapped to an error text.
     */
    private void deleteRecord() {
        final List<RecordInfo> list = Collections.singletonList(this.recordInfo);
        this.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        final MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(final Message message) {
                if (!MediaRecordPlaybackBaseFragment.this.isLivePlaying()) {
                    return;
                }
                MediaRecordPlaybackBaseFragment.this.dismissProgressDialog();
                boolean b = false;
                if (message.what == 1) {
                    b = (boolean) message.obj;
                }
                if (b) {
                    // On success, posts the calendar from the "REMOVE_PUBLIC_RECORD_CALENDAR"
                    // argument, or the current time when there are no arguments, together with the
                    // record id. It then returns RESULT_OK (-1) to the host activity and closes
                    // it.
                    EventPoster.postTimeWithOffset((MediaRecordPlaybackBaseFragment.this.getArguments() == null) ? Calendar.getInstance() : ((Calendar) MediaRecordPlaybackBaseFragment.this.getArguments().getSerializable("REMOVE_PUBLIC_RECORD_CALENDAR")), MediaRecordPlaybackBaseFragment.this.recordInfo.getId());
                    MediaRecordPlaybackBaseFragment.this.showToast(R.string.common_delete_success);
                    if (MediaRecordPlaybackBaseFragment.this.getActivity() == null) {
                        return;
                    }
                    MediaRecordPlaybackBaseFragment.this.getActivity().setResult(-1);
                    MediaRecordPlaybackBaseFragment.this.getActivity().finish();
                }
                else {
                    MediaRecordPlaybackBaseFragment.this.showToast(ErrorMessages.getErrorResId(message.arg1));
                }
            }
        };
        // CloudHeaderRecord clips go through addRecords; every other event type goes through
        // saveRecords, which also receives the event type.
        if (this.recordInfo.getEventType() == RecordInfo.RecordEventType.CloudHeaderRecord) {
            new PlaybackService().addRecords(this.recordInfo.getDeviceSnCode(), this.recordInfo.getChannelIndex(), list, messageHandler);
        }
        else {
            new PlaybackService().saveRecords(list, this.recordInfo.getDeviceSnCode(), this.recordInfo.getChannelIndex(), this.recordInfo.getEventType(), messageHandler);
        }
    }

    /**
     * Without a stored task, builds new download tasks for the clip and queues them. With a stored
     * task, the task is reset to state 2 with zero percent, zero finished size and error code -1,
     * then restarted and watched by a fresh listener. An empty password leaves both stored
     * passwords untouched.
     */
    private void startDownload(final String password) {
        if (this.recordInfo == null) {
            return;
        }
        final ArrayList<RecordInfo> list = new ArrayList<RecordInfo>();
        list.add(this.recordInfo);
        final DownloadTask task = DownloadManager2.getInstance().getTask(this.recordInfo.getRecordId());
        if (task == null) {
            ProcessDownloadManager.Companion.getInstance().addDownloadTasks(RecordUtils.buildDownloadTasks(list));
        }
        else {
            if (this.recordInfo.isIpRecord()) {
                task.setIpRecord(true);
                task.setLoginSuccessHandle(this.recordInfo.getLoginSuccessHandle());
            }
            this.unregisterDownloadListeners();
            task.setState(2);
            task.setPercent(0.0f);
            if (!TextUtils.isEmpty(password)) {
                // Routing of a non-empty password: devices with the TCM ability get it in both
                // fields. Otherwise the error code saved by onFailed picks the field; for example,
                // 401000 or 3 sets the device password, and any other code sets the general
                // password.
                if (PlayModuleUtils.hasTcmAbility(this.recordInfo.getDeviceSnCode())) {
                    task.setDevicePassword(password);
                    task.setPassword(password);
                }
                else {
                    final String value = String.valueOf(task.getErrorCode());
                    if (!TextUtils.equals(value, "3") && !TextUtils.equals(value, "401000")) {
                        task.setPassword(password);
                    }
                    else {
                        task.setDevicePassword(password);
                    }
                }
            }
            // The error code is cleared only after the routing above, because that routing reads
            // the old code.
            task.setErrorCode(-1);
            task.setFinishSize(0L);
            ProcessDownloadManager.Companion.getInstance().restartTask(task);
            // The setState(2) above meets registerDownloadListener's requirement that the state be
            // 2 or 0.
            this.registerDownloadListener(task);
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a FileProvider
     * declared in the manifest. FileProvider throws IllegalArgumentException for a file outside
     * its configured paths.
     */
    public static Uri getFileUri(final Context context, final File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Checks whether the clip's mp4 is already in the download root. It builds the key from the
     * device serial, an underscore and the extra fields of the clip's first file path, so serial
     * "ABC" and fields "X" look for "ABC_X". A null listing gives false.
     */
    private boolean isRecordDownloaded() {
        if (this.recordInfo == null) {
            return false;
        }
        final ArrayList<String> listNames = RecordFileNames.listNames(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        final String extraFieldsFromPath = RecordFileNames.getExtraFieldsFromPath(RecordUtils.getRecordFilePaths(this.recordInfo, false)[0]);
        return listNames != null && listNames.contains(this.recordInfo.getDeviceSnCode() + "_" + extraFieldsFromPath);
    }

    /**
     * Requires all of: a known device reporting isEasy4Ip, a cloud record source, an encrypted
     * stream and an empty password. A null source fails the instanceof test, so the result is
     * false.
     */
    private boolean needsPasswordInput(final EncryptedSource encryptedSource) {
        return this.dhDevice != null && this.dhDevice.isEasy4Ip() && encryptedSource instanceof CloudRecordCamera && encryptedSource.isEncrypt() && TextUtils.isEmpty(encryptedSource.getPassword());
    }

    /**
     * Taps that arrive inside ViewUtils2's fast-click window are dropped before any download
     * starts.
     */
    private void downloadIfAllowed() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        this.downloadRecord();
    }

    /**
     * Called from onFailed to ask for a password again. Setting currentWindowId to 104 lets
     * onDataReceived close the dialog once data arrives. Public cloud clips use their own dialog,
     * always opened without error mode.
     */
    private void playOrDownload() {
        if (this.recordInfo == null) {
            return;
        }
        this.currentWindowId = 104;
        if (this.recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            this.showPublicCloudPasswordDialog(this.getWindowId(), false);
        }
        else {
            // The error code stored by onFailed decides whether the dialog opens in error
            // mode.
            final DownloadTask task = ProcessDownloadManager.Companion.getInstance().findTaskById(this.recordInfo.getRecordId());
            boolean b = false;
            if (task != null) {
                final String value = String.valueOf(task.getErrorCode());
                // For example, a task whose saved code is 401000 opens the dialog in error mode; a
                // missing task or any other code opens it normally.
                if (TextUtils.equals(value, "3") || TextUtils.equals(value, "401000")) {
                    b = true;
                }
            }
            this.showPasswordDialog(this.getWindowId(), b);
        }
    }

    /**
     * Runs on the UI thread after loadThumbnail. A null task shows idle. State 0 shows live
     * progress, 2 shows waiting from zero, 1 shows idle, and 3 shows failed or paused depending on
     * isSpecialDeviceType for the error code. A listener is then offered for any task, but
     * registerDownloadListener attaches one only in states 2 or 0.
     */
    private void handleDownloadState(final Message message) {
        final DownloadTask task = (DownloadTask) message.obj;
        if (task == null) {
            this.downloadProgressBar.showIdle();
        }
        else {
            final int state = task.getState();
            if (state == 0) {
                this.downloadProgressBar.startProgressUpdate(task.getFinishSize(), task.getPercent(), task.getTotalSize());
                this.downloadProgressBar.showDownloadingText();
            }
            else if (state == 3) {
                if (PlayModuleUtils.isSpecialDeviceType(String.valueOf(task.getErrorCode()))) {
                    this.downloadProgressBar.showFailed();
                }
                else {
                    this.downloadProgressBar.showPaused();
                }
            }
            else if (state == 1) {
                this.downloadProgressBar.showIdle();
            }
            else if (state == 2) {
                this.downloadProgressBar.startProgressUpdate(0L, 0.0f, task.getTotalSize());
                this.downloadProgressBar.showWaitingText();
            }
            this.registerDownloadListener(task);
        }
    }

    /**
     * The play code comes from startPlayer: 261 reopens the password dialog in error mode, 260
     * opens it normally, and any other code plays winId. The dialog is always opened for window 0,
     * not for winId.
     */
    private void onPlayResult(final int winId, final boolean isCloud, final boolean isDev, final String password, final PlaySource playerSource, final int playCode) {
        if (playCode == 261) {
            this.showPasswordDialog(0, true);
        }
        else if (playCode == 260) {
            this.showPasswordDialog(0, false);
        }
        else {
            this.videoView.play(winId);
        }
    }

    /**
     * Detaches every earlier listener first, then attaches and remembers a new one only for a task
     * in state 2 or 0. For a task in any other state, this call just leaves no listener attached.
     */
    private void registerDownloadListener(final DownloadTask downloadTask) {
        this.unregisterDownloadListeners();
        if (downloadTask.getState() == 2 || downloadTask.getState() == 0) {
            final DownloadTaskListener downloadTaskListener = new DownloadTaskListener(downloadTask);
            ProcessDownloadManager.Companion.getInstance().addTaskListener(downloadTask, downloadTaskListener);
            this.downloadListeners.add(downloadTaskListener);
        }
    }

    /**
     * The controller window is cleared only while this window is playing; in other states the
     * landscape controls are hidden without touching it.
     */
    @Override
    protected void hideLandscapeControls() {
        super.hideLandscapeControls();
        final PlayState playState = this.videoView.getPlayState(this.getWindowId());
        if (this.playerController != null && playState == PlayState.PLAYING) {
            ((MultiPlayerController) this.playerController).clearWindow(this.getWindowId());
        }
    }

    void resumePlay(final int n) {
        this.checkNetworkAndPlay(n, false);
    }

    /**
     * Snapshot and record start disabled; onVolumeChange enables them for this window. The delete
     * icon stays enabled. The progress bar gets the shared permission helper so it can check
     * storage access itself.
     */
    @Override
    protected void initSubViews(final View view) {
        (this.firstIconView = (ImageViewWithTextLabelLayout) view.findViewById(R.id.iv_first_icon)).setOnClickListener(this);
        (this.secondIconView = (ImageViewWithTextLabelLayout) view.findViewById(R.id.iv_second_icon)).setOnClickListener(this);
        (this.thirdIconView = (ImageViewWithTextLabelLayout) view.findViewById(R.id.iv_third_icon)).setOnClickListener(this);
        this.firstIconView.setTag(1);
        this.secondIconView.setTag(2);
        this.thirdIconView.setTag(4);
        this.secondIconView.setEnabled(false);
        this.firstIconView.setEnabled(false);
        this.firstIconView.setImageAndLabel(R.drawable.play_module_livepreview_icon_screenshot_selector, false);
        this.secondIconView.setImageAndLabel(R.drawable.play_module_livepreview_icon_video_selector, false);
        this.thirdIconView.setImageAndLabel(R.drawable.play_module_playback_vertical_icon_delete_selector, false);
        (this.downloadProgressBar = (DownloadProgressBar) view.findViewById(R.id.download_progress_bar)).setPermissionHelper(this.commonHelper);
    }

    /**
     * Items 7 (snapshot) and 6 (record) need both external storage permissions. When either is
     * missing, the permission request is made, the action runs only from onGranted, and the method
     * returns without calling super. When both are granted, the action runs and then super handles
     * the item, as it does for every other item.
     */
    @Override
    public void onItemSelected(final View view, final int n) {
        if (n == 7) {
            if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                this.commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaRecordPlaybackBaseFragment.this.onSnapshotClick();
                    }
                });
                return;
            }
            else {
                this.onSnapshotClick();
            }
        }
        else if (n == 6) {
            if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                this.commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaRecordPlaybackBaseFragment.this.onRecordVideoClick();
                    }
                });
                return;
            }
            else {
                this.onRecordVideoClick();
            }
        }
        super.onItemSelected(view, n);
    }

    /**
     * Resumes the stored task in the same way as startDownload, but sets the general password from
     * RecordUtils.resolveDeviceSn and leaves the error code and finished size as they are. Without
     * a stored task, it starts a fresh download.
     */
    @Override
    public void onContinueDownload() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (this.recordInfo == null) {
            return;
        }
        final DownloadTask task = DownloadManager2.getInstance().getTask(this.recordInfo.getRecordId());
        if (task == null) {
            this.downloadRecord();
        }
        else {
            if (this.recordInfo.isIpRecord()) {
                task.setIpRecord(true);
                task.setLoginSuccessHandle(this.recordInfo.getLoginSuccessHandle());
            }
            this.unregisterDownloadListeners();
            task.setState(2);
            task.setPercent(0.0f);
            task.setPassword(RecordUtils.resolveDeviceSn(this.recordInfo));
            ProcessDownloadManager.Companion.getInstance().restartTask(task);
            this.registerDownloadListener(task);
        }
    }

    /**
     * Reacts only for this fragment's window. A paused window stops any local recording and
     * disables play and record controls. A playing window allows recording unless its source is a
     * cloud record at a speed other than 1: a cloud clip at speed 2 disables it, a device clip at
     * speed 4 keeps it enabled, and a null source counts as not cloud.
     */
    @Override
    public void onNetwork(final int n) {
        if (n != this.getWindowId()) {
            return;
        }
        final PlayState pause = PlayState.PAUSE;
        final PlayState playState = this.videoView.getPlayState(n);
        final boolean b = false;
        if (pause == playState) {
            if (this.videoView.isRecording(n)) {
                this.videoView.stopRecord(n);
            }
            this.verticalToolBar.setPlay(false);
            this.secondIconView.setEnabled(false);
            this.horizontalToolBar.setPlay(false);
            this.horizontalToolBar.setRecordEnabled(false);
        }
        else if (PlayState.PLAYING == this.videoView.getPlayState(n)) {
            this.verticalToolBar.setPlay(true);
            this.horizontalToolBar.setPlay(true);
            final int playSpeed = this.videoView.getPlaySpeed(n);
            final PlaySource playerSource2 = this.videoView.getPlayerSource2(n);
            boolean cloud = b;
            if (playerSource2 != null) {
                cloud = (playerSource2 instanceof CloudRecordCamera);
            }
            this.secondIconView.setEnabled(!cloud || playSpeed == 1);
            this.horizontalToolBar.setRecordEnabled(!cloud || playSpeed == 1);
        }
    }

    /**
     * The progress bar's cut view is enabled for an event on any window. The snapshot and record
     * icons are enabled, and the controller window cleared, only for this fragment's window.
     */
    @Override
    public void onVolumeChange(final int n) {
        super.onVolumeChange(n);
        this.downloadProgressBar.setCutViewEnable(true);
        if (n != this.getWindowId()) {
            return;
        }
        this.firstIconView.setEnabled(true);
        this.secondIconView.setEnabled(true);
        if (this.playerController != null) {
            ((MultiPlayerController) this.playerController).clearWindow(this.getWindowId());
        }
    }

    @Override
    public void onWindowStatus(final int n, final boolean b, final String windowStatus) {
        this.windowStatus = windowStatus;
    }

    /**
     * b selects the dialog's error mode. The TCM ability is looked up from deviceSn, which
     * initData copies from recordInfo.
     */
    void showPasswordDialog(final int n, final boolean b) {
        PlayModuleUtils.showEncryptInputDialogWithMode(this.getActivity(), this, n, PlayModuleUtils.hasTcmAbility(this.deviceSn), b, 0);
    }

    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
    }

    void showPublicCloudPasswordDialog(final int n, final boolean b) {
        PlayModuleUtils.showEncryptInputDialogForType(this.getActivity(), this, n, PlayModuleUtils.hasTcmAbility(this.deviceSn), b, 0, this.windowStatus);
    }

    @Override
    public void onStartDownload() {
        this.downloadIfAllowed();
    }

    /**
     * The bar shows paused and listeners are detached even when the manager holds no task for the
     * clip.
     */
    @Override
    public void onCancelDownload() {
        final DownloadTask task = ProcessDownloadManager.Companion.getInstance().findTaskById(this.recordInfo.getRecordId());
        if (task != null) {
            ProcessDownloadManager.Companion.getInstance().cancelDownload(task);
        }
        this.downloadProgressBar.showPaused();
        this.unregisterDownloadListeners();
    }

    /**
     * Passing an empty password makes startDownload leave any stored passwords untouched.
     */
    void downloadRecord() {
        this.downloadWithPassword("");
    }

    /**
     * IP records skip both network checks. Other clips stop with a toast when no network is
     * available, and on a non-Wi-Fi network they show a warning toast but still download.
     */
    void downloadWithPassword(final String password) {
        if (this.recordInfo == null) {
            return;
        }
        if (!this.recordInfo.isIpRecord()) {
            if (!NetworkUtils.isNetworkAvailable()) {
                this.showToast(R.string.mobile_common_bec_common_network_unusual);
                return;
            }
            if (!NetworkUtils.isWifiConnected()) {
                this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
            }
        }
        this.startDownload(password);
    }

    /**
     * Sets waitingForDownload before anything else, so the listener callbacks drive
     * downloadDialog. If the base directory's listing lacks this clip, the method shows the
     * blocking dialog, starts the download through the bar's center click and returns; the
     * listener's onFinished calls back here. A null listing counts as present, and the clip is
     * then opened in WelcomeActivity by its found path.
     */
    protected void openDownloadedVideo() {
        this.waitingForDownload = true;
        final String[] recordFilePaths = RecordUtils.getRecordFilePaths(this.recordInfo, false);
        final ArrayList<String> listExtraFields = RecordFileNames.listExtraFields(RecordFileNames.ensureBaseDir(), ".mp4");
        final String extraFieldsFromPath = RecordFileNames.getExtraFieldsFromPath(recordFilePaths[0]);
        final Intent intent = new Intent();
        if (listExtraFields != null && !listExtraFields.contains(extraFieldsFromPath)) {
            this.showDownloadProgressDialog();
            this.downloadProgressBar.handleCenterClick();
            return;
        }
        if (ViewUtils2.isFastClick()) {
            return;
        }
        intent.setClass(this.getContext(), WelcomeActivity.class);
        intent.putExtra("extra_video_path", RecordFileNames.findRecordFile(extraFieldsFromPath));
        this.startActivity(intent);
    }

    /**
     * Device lookup prefers the device manager and falls back to the "DEVICE_INFO" argument only
     * when the manager returns null. The channel does the same with "CHANNEL_INFO", after the UUID
     * is split into serial and channel index.
     */
    @Override
    protected void initData() {
        if (this.getArguments() == null) {
            return;
        }
        if (this.getArguments().containsKey("MediaPlayBackRecordItem")) {
            if ((this.recordInfo = (RecordInfo) this.getArguments().getSerializable("MediaPlayBackRecordItem")) != null) {
                if ((this.dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(this.recordInfo.getDeviceSnCode())) == null && this.getArguments().containsKey("DEVICE_INFO")) {
                    this.dhDevice = (DHDevice) this.getArguments().getSerializable("DEVICE_INFO");
                }
                this.deviceSn = this.recordInfo.getDeviceSnCode();
            }
        }
        if (this.getArguments().containsKey("MediaPlayBackRecordPosition") && (this.recordList = RecordCache.getInstance().getRecords()) != null) {
            this.recordPosition = this.getArguments().getInt("MediaPlayBackRecordPosition", -1);
        }
        if (this.getArguments().containsKey("CHANNEL_UUID")) {
            this.channelUuid = this.getArguments().getString("CHANNEL_UUID");
            final String snCode = DeviceCodeUtils.getSnCode(this.channelUuid);
            final String channelIndex = DeviceCodeUtils.getChannelIndex(this.channelUuid);
            if ((this.channel = ProviderRouter.getDeviceManagerApi().getChannel(snCode, channelIndex)) == null && this.getArguments().containsKey("CHANNEL_INFO")) {
                this.channel = (DHChannel) this.getArguments().getSerializable("CHANNEL_INFO");
            }
        }
    }

    protected boolean isLoadingPending(final String s) {
        return this.loadingStates.get(s) != null && !this.loadingStates.get(s);
    }

    /**
     * Stops the selected window and refreshes camera controls only when isCameraExist reports
     * false for that window.
     */
    @Override
    protected void onNetworkLost(final String s) {
        if (this.videoView != null && !this.videoView.isCameraExist(this.videoView.getSelectedWinID())) {
            this.videoView.stopPlaybackWithCallback(this.videoView.getSelectedWinID());
            this.updateCameraControls();
        }
    }

    /**
     * The parameter is only null-checked; everything else reads this.recordInfo. An already
     * downloaded clip shows as finished at once. Otherwise a worker thread reconciles the stored
     * task with the live manager before handing the result to handleDownloadState on the UI
     * thread.
     */
    protected void loadThumbnail(final RecordInfo recordInfo) {
        if (recordInfo == null) {
            return;
        }
        if (this.isRecordDownloaded()) {
            this.downloadProgressBar.showFinished(this.recordInfo.getSize());
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final DownloadTask downloadTask = DownloadManager2.getInstance().getTask(MediaRecordPlaybackBaseFragment.this.recordInfo.getRecordId());
                if (downloadTask != null) {
                    if (MediaRecordPlaybackBaseFragment.this.recordInfo.isIpRecord()) {
                        downloadTask.setIpRecord(true);
                        downloadTask.setLoginSuccessHandle(MediaRecordPlaybackBaseFragment.this.recordInfo.getLoginSuccessHandle());
                    }
                    // Reconciliation order: a task the manager is running becomes 0 and takes its
                    // live percent; a tracked task becomes 2; any other task not in state 1
                    // becomes 1 if its file exists and 3 if it does not.
                    if (ProcessDownloadManager.Companion.getInstance().isWorking(downloadTask)) {
                        downloadTask.setState(0);
                        final DownloadTask task = ProcessDownloadManager.Companion.getInstance().findTaskById(MediaRecordPlaybackBaseFragment.this.recordInfo.getRecordId());
                        float n;
                        if (task == null) {
                            n = 0.0f;
                        }
                        else {
                            n = task.getmPercent();
                        }
                        downloadTask.setPercent(n);
                    }
                    else if (ProcessDownloadManager.Companion.getInstance().isTaskTracked(downloadTask)) {
                        downloadTask.setState(2);
                    }
                    else if (downloadTask.getState() != 1) {
                        if (FileUtils2.fileExists(downloadTask.getmFilePath())) {
                            downloadTask.setState(1);
                        }
                        else {
                            downloadTask.setState(3);
                        }
                    }
                }
                final Message obtain = Message.obtain();
                obtain.obj = downloadTask;
                // Nothing is posted once the fragment has no activity, so the bar then keeps its
                // previous display.
                if (MediaRecordPlaybackBaseFragment.this.getActivity() != null) {
                    MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MediaRecordPlaybackBaseFragment.this.handleDownloadState(obtain);
                        }
                    });
                }
            }
        });
    }

    /**
     * A paused window is resumed through the network check. Any other known state except FINISHED
     * restarts it through startPlayer. A null or finished state leaves it alone.
     */
    @Override
    protected void onNetworkAvailable(final String s, final String s2) {
        if (this.videoView == null) {
            return;
        }
        final int selectedWinID = this.videoView.getSelectedWinID();
        final PlayState playState = this.videoView.getPlayState(selectedWinID);
        if (playState == PlayState.PAUSE) {
            this.resumePlay(selectedWinID);
        }
        else if (playState != null && playState != PlayState.FINISHED) {
            this.startPlayer(selectedWinID);
        }
    }

    boolean hasRecord() {
        return this.recordInfo != null;
    }

    /**
     * Handles the selected window only. On start it locks both record progress bars, marks the
     * record icon and saves the start time in the field and the window data. On stop it unlocks
     * them, renames the output files and loads a thumbnail.
     */
    @Override
    public void onOutput(final int n) {
        if (n != this.videoView.getSelectedWinID()) {
            return;
        }
        if (this.videoView.isRecording(n)) {
            this.horizontalToolBar.setRecordProgressBarTouchable(false);
            this.verticalToolBar.setRecordProgressBarTouchable(false);
            this.secondIconView.setSelected(true);
            this.horizontalToolBar.setRecord(1);
            this.showToastWithIcon(this.videoView.getResources().getString(R.string.play_module_video_media_start_record), R.drawable.play_module_menu_record_hor_normal);
            this.recordStartTime = System.currentTimeMillis();
            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + this.recordStartTime);
            this.videoView.putWindowData(n, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", this.recordStartTime);
        }
        else {
            this.horizontalToolBar.setRecordProgressBarTouchable(true);
            this.verticalToolBar.setRecordProgressBarTouchable(true);
            this.secondIconView.setSelected(false);
            this.horizontalToolBar.setRecord(0);
            this.videoView.getStringProperty(n, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
            final String stringProperty2 = this.videoView.getStringProperty(n, "lc.player.property.PLAYER_RECORD_PATH");
            final Serializable windowData = this.videoView.getWindowData(n, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            // The window data copy of the start time wins, because the field is reset to 0 at the
            // end of every stop.
            Long startTime = this.recordStartTime;
            if (windowData != null) {
                startTime = (Long)windowData;
            }
            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + startTime);
            this.showBriefMask();
            int windowPos;
            // A maximized player passes 5 in place of the window's own position to the thumbnail
            // animation.
            if (this.videoView.isMaximized()) {
                windowPos = 5;
            }
            else {
                windowPos = this.videoView.getWindowPosByWinID(n);
            }
            // Element 1 of the renamed paths is what the thumbnail view loads.
            final String[] renameRecordFiles = this.renameRecordFiles(startTime, stringProperty2);
            final ThumbImageView thumbImageView = this.thumbImage;
            if (thumbImageView != null) {
                thumbImageView.loadThumb(renameRecordFiles[1], this.videoView, windowPos);
            }
            PlayModuleUtils.scheduleTimeoutMessage(this.getHandler());
            this.recordStartTime = 0L;
        }
    }

    /**
     * super runs first, then the icon tag picks snapshot (1), record (2) or delete (4). The
     * tracking call is made on every way out, including the two early returns after a permission
     * request.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            final int intValue = (Integer) view.getTag();
            if (intValue == 1) {
                if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    this.commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
                        @Override
                        public void onGranted() {
                            MediaRecordPlaybackBaseFragment.this.onSnapshotClick();
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                this.onSnapshotClick();
            }
            else if (intValue == 2) {
                if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    this.commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
                        @Override
                        public void onGranted() {
                            MediaRecordPlaybackBaseFragment.this.onRecordVideoClick();
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                this.onRecordVideoClick();
            }
            else if (intValue == 4) {
                this.onDeleteClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Re-reads the channel from the device manager on every cloud storage change. If that lookup
     * returns null, the field becomes null and later events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageChangeEvent(final StringListEvent stringListEvent) {
        if (this.channel == null) {
            return;
        }
        this.channel = ProviderRouter.getDeviceManagerApi().getChannel(this.channel.getDeviceId(), this.channel.getChannelId());
    }

    @Override
    public void onDestroy() {
        PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
        super.onDestroy();
    }

    /**
     * Listeners are detached here so download callbacks stop driving this fragment's progress bar
     * once its views are destroyed.
     */
    @Override
    public void onDestroyView() {
        this.unregisterDownloadListeners();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.loadingStates.clear();
    }

    /**
     * The bar falls back to paused and any open encrypt dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFailed(final Placeholder placeholder) {
        this.downloadProgressBar.showPaused();
        PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
    }

    /**
     * A playing window is paused, and any state other than PAUSE or PLAYING is stopped with a
     * callback. The statistics markers around the work record when pausing began and ended.
     */
    @Override
    public void onPause() {
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_begin_time");
        final PlayState playState = this.videoView.getPlayState(this.getWindowId());
        if (playState != PlayState.PAUSE) {
            if (playState == PlayState.PLAYING) {
                this.videoView.pause(this.getWindowId());
            }
            else {
                this.videoView.stopPlaybackWithCallback(this.getWindowId());
            }
        }
        super.onPause();
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_pause_end_time");
    }

    /**
     * Delivered on a background thread, so the work hops to the UI thread. The listener and
     * downloading display are applied only when isLivePlaying is true and the event carries a
     * task.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRecordDownloadStarted(final TaskRef taskRef) {
        if (this.getActivity() == null) {
            return;
        }
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!MediaRecordPlaybackBaseFragment.this.isLivePlaying()) {
                    return;
                }
                final DownloadTask task = taskRef.getTask();
                if (task != null) {
                    MediaRecordPlaybackBaseFragment.this.registerDownloadListener(task);
                    MediaRecordPlaybackBaseFragment.this.downloadProgressBar.showDownloading();
                }
            }
        });
    }

    /**
     * Skips the automatic resume while the window data says a popup is shown; otherwise it applies
     * the same rule as onNetworkAvailable before super runs.
     */
    @Override
    public void onResume() {
        if (!this.videoView.hasWindowData(this.getWindowId(), "POPUP_WINDOW_SHOWN")) {
            final int selectedWinID = this.videoView.getSelectedWinID();
            final PlayState playState = this.videoView.getPlayState(selectedWinID);
            if (playState == PlayState.PAUSE) {
                this.resumePlay(selectedWinID);
            }
            else if (playState != null && playState != PlayState.FINISHED) {
                this.startPlayer(selectedWinID);
            }
        }
        super.onResume();
    }

    @Override
    public void onPasswordConfirmed(final int n, final String s) {
    }

    /**
     * Play and pause buttons share one toggle, which decides the action from the window's current
     * state.
     */
    public void onPlayToggle(final int n) {
        this.togglePlayPause();
    }

    public void onPauseToggle(final int n) {
        this.togglePlayPause();
    }

    /**
     * Only menu item 2 has an action here: sharing the clip.
     */
    public void onMenuItemClick(final int n) {
        if (n == 2) {
            this.shareRecord();
        }
    }

    /**
     * Uses a longer guard of 1200 ms so repeated taps cannot start and stop recording in quick
     * succession.
     */
    void onRecordVideoClick() {
        if (ViewUtils2.isFastClickWithin(1200L)) {
            return;
        }
        if (!this.hasRecord()) {
            return;
        }
        this.toggleRecord(this.recordInfo.getDeviceSnCode());
    }

    /**
     * Sharing is refused while a download task exists and asks for a download first when the
     * listing lacks the clip. A null listing counts as present. On SDK levels above 29 the file is
     * shared through getFileUri and started for result with request code 113; older levels use
     * FileUtils2's share URI.
     */
    void shareRecord() {
        if (!this.isAdded()) {
            return;
        }
        final String string = this.getString(R.string.common_share);
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (this.recordInfo == null) {
            return;
        }
        if (ProcessDownloadManager.Companion.getInstance().findTaskById(this.recordInfo.getRecordId()) != null) {
            this.showToast(R.string.play_module_downloading_record);
            return;
        }
        final String recordFilePath = RecordUtils.getRecordFilePaths(this.recordInfo, false)[0];
        final ArrayList<String> listExtraFields = RecordFileNames.listExtraFields(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        final String extraFieldsFromPath = RecordFileNames.getExtraFieldsFromPath(recordFilePath);
        final String recordFile = RecordFileNames.findRecordFile(extraFieldsFromPath);
        if (listExtraFields != null && !listExtraFields.contains(extraFieldsFromPath)) {
            this.showToast(R.string.play_record_share_download_first);
        }
        else if (Build.VERSION.SDK_INT > 29) {
            final File file = new File(recordFile);
            final Uri fileUri = getFileUri(this.getContext(), file);
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", fileUri);
            intent.setType("video/*");
            this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.common_share)), 113);
        }
        else {
            final Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.putExtra("android.intent.extra.STREAM", FileUtils2.getShareUri(this.getActivity(), new File(recordFile)));
            intent2.setType("video/*");
            this.startActivity(Intent.createChooser(intent2, string));
        }
    }

    void onSnapshotClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (!this.hasRecord()) {
            return;
        }
        this.captureSnapshot(this.recordInfo.getDeviceSnCode());
    }

    /**
     * Restarts the stored task in the same way as onContinueDownload but changes no password;
     * without a stored task it starts a fresh download.
     */
    @Override
    public void onPauseDownload() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (this.recordInfo == null) {
            return;
        }
        final DownloadTask task = DownloadManager2.getInstance().getTask(this.recordInfo.getRecordId());
        if (task == null) {
            this.downloadRecord();
        }
        else {
            if (this.recordInfo.isIpRecord()) {
                task.setIpRecord(true);
                task.setLoginSuccessHandle(this.recordInfo.getLoginSuccessHandle());
            }
            this.unregisterDownloadListeners();
            task.setState(2);
            task.setPercent(0.0f);
            ProcessDownloadManager.Companion.getInstance().restartTask(task);
            this.registerDownloadListener(task);
        }
    }

    /**
     * PAUSE resumes through the network check with the pause flag set. PLAYING pauses the window.
     * Other non-null states apart from STOPPED and FINISHED do nothing. Null, STOPPED and FINISHED
     * start the player from scratch.
     */
    void togglePlayPause() {
        final int windowId = this.getWindowId();
        final PlayState playState = this.videoView.getPlayState(windowId);
        if (playState == PlayState.PAUSE) {
            this.checkNetworkAndPlay(windowId, true);
        }
        else if (playState != null && playState != PlayState.STOPPED && playState != PlayState.FINISHED) {
            if (playState == PlayState.PLAYING) {
                this.videoView.pauseWindow(windowId);
                final PlaySource playerSource2 = this.videoView.getPlayerSource2(windowId);
                if (playerSource2 != null) {
                    final boolean b = playerSource2 instanceof CloudRecordCamera;
                }
            }
        }
        else {
            this.startPlayer(windowId);
        }
    }

    /**
     * Picks the play code that onPlayResult acts on. A stored RTSP auth failure gives 261 and
     * takes priority over the password check, which gives 260; anything else gives 259. CAN_PLAY
     * is true only for 259. A null source passes the cast, and needsPasswordInput returns false
     * for it.
     */
    void startPlayer(final int n) {
        final PlaySource playerSource2 = this.videoView.getPlayerSource2(n);
        int cur_win_play_state;
        if (this.videoView.hasWindowData(n, "lc.player.property.RTSP_AUTH_FAILED")) {
            this.videoView.putWindowBoolean(n, "lc.player.property.CAN_PLAY", false);
            cur_win_play_state = 261;
        }
        else if (this.needsPasswordInput((EncryptedSource)playerSource2)) {
            this.videoView.putWindowBoolean(n, "lc.player.property.CAN_PLAY", false);
            cur_win_play_state = 260;
        }
        else {
            this.videoView.putWindowBoolean(n, "lc.player.property.CAN_PLAY", true);
            cur_win_play_state = 259;
        }
        this.playWindow(n, cur_win_play_state);
    }

    /**
     * Does nothing without a source. IP records play at once, skipping the network check and
     * ignoring the play code. The password is read before the check so the callbacks use the value
     * at call time. onPlayResult runs on Wi-Fi and on cellular allowed once or always; no network
     * only shows a toast.
     */
    protected void playWindow(final int winId, final int playCode) {
        final PlaySource playerSource2 = this.videoView.getPlayerSource2(winId);
        if (playerSource2 == null) {
            return;
        }
        final boolean isDev = playerSource2 instanceof DevRecordCamera;
        final boolean isCloud = playerSource2 instanceof CloudRecordCamera;
        final String password = ((EncryptedSource) this.videoView.getPlayerSource2(winId)).getPassword();
        this.currentWindowId = playCode;
        if (this.recordInfo.isIpRecord()) {
            this.videoView.play(winId);
        }
        else {
            PlayModuleUtils.checkNetworkForPlay(this.getActivity(), new NoOpStateListener() {
                @Override
                public void onCellularPlayAllowed() {
                    MediaRecordPlaybackBaseFragment.this.onPlayResult(winId, isCloud, isDev, password, playerSource2, playCode);
                    MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                    EventFlags.disabledByDefault = false;
                }

                @Override
                public void onDialogDismiss() {
                    MediaRecordPlaybackBaseFragment.this.onDialogDismiss();
                }

                @Override
                public void onNetworkUnavailable() {
                    MediaRecordPlaybackBaseFragment.this.showToast(R.string.mobile_common_bec_common_network_unusual);
                }

                @Override
                public void beforeCellularDialog() {
                    MediaRecordPlaybackBaseFragment.this.onDialogShow();
                }

                @Override
                public void afterCellularDialog() {
                    MediaRecordPlaybackBaseFragment.this.updateCameraControls();
                }

                @Override
                public void onWifiConnected() {
                    MediaRecordPlaybackBaseFragment.this.onPlayResult(winId, isCloud, isDev, password, playerSource2, playCode);
                }

                @Override
                public void onCellularAlwaysAllowed() {
                    MediaRecordPlaybackBaseFragment.this.onPlayResult(winId, isCloud, isDev, password, playerSource2, playCode);
                    MediaRecordPlaybackBaseFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                }
            });
        }
    }

    /**
     * Acts only for cloud or device record sources in the selected window. Device sources lose
     * their cover image and get a lock cover when applyStreamEncryption returns true, or a record
     * button otherwise. Their file name is cleared when the device supports DeviceLocal playback.
     * Cloud sources just get the record button.
     */
    void updateCameraControls() {
        if (this.videoView == null) {
            return;
        }
        final int selectedWinID = this.videoView.getSelectedWinID();
        final PlaySource playerSource2 = this.videoView.getPlayerSource2(selectedWinID);
        final boolean b = playerSource2 instanceof CloudRecordCamera;
        final boolean b2 = playerSource2 instanceof DevRecordCamera;
        if (b || b2) {
            if (b2) {
                ((PlayWindowAdapter) this.playerController).setCoverImage(this.videoView.getSelectedWinID(), null);
                if (MediaPlayFuncSupportUtils.applyStreamEncryption(this.channel, this.dhDevice, playerSource2)) {
                    ((PlayWindowAdapter) this.playerController).showLockCover(selectedWinID);
                }
                else {
                    ((PlayWindowAdapter) this.playerController).updateRecordButton(selectedWinID);
                }
                if (MediaPlayFuncSupportUtils.isRecordTypePlayable(this.dhDevice, RecordInfo.RecordType.DeviceLocal)) {
                    ((DevRecordCamera)playerSource2).setFileName("");
                }
            }
            else {
                ((PlayWindowAdapter) this.playerController).updateRecordButton(selectedWinID);
            }
        }
    }

    /**
     * Watches one download task for this fragment. Each callback hops to the UI thread and does
     * nothing when the fragment has no activity; onStop and onFinished change the task state
     * first, on the calling thread.
     */
    class DownloadTaskListener implements DownloadStateListener {
        private final DownloadTask task;

        public DownloadTaskListener(final DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onStop() {
            LogUtils.log("29217", "onDownloadFail(MediaRecordPlaybackBaseFragment.java:1192)------->>");
            // State 3 is set before the UI hop so onDataReceived's state check already ignores
            // later progress for this task.
            this.task.setState(3);
            if (MediaRecordPlaybackBaseFragment.this.getActivity() != null) {
                MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                            MediaRecordPlaybackBaseFragment.this.waitingForDownload = false;
                            MediaRecordPlaybackBaseFragment.this.downloadDialog.dismiss();
                            MediaRecordPlaybackBaseFragment.this.showMessage(R.string.play_edit_video_download_fail_toast);
                        }
                        if (PlayModuleUtils.isSpecialDeviceType(String.valueOf(DownloadTaskListener.this.task.getErrorCode()))) {
                            MediaRecordPlaybackBaseFragment.this.downloadProgressBar.showFailed();
                        }
                        else {
                            MediaRecordPlaybackBaseFragment.this.downloadProgressBar.showPaused();
                        }
                    }
                });
            }
        }

        @Override
        public void onDeleted() {
        }

        @Override
        public void onFinished() {
            // State 1 is set before the hop. On the UI thread, the success toast appears only when
            // nobody is waiting. When someone is, the blocking dialog closes and
            // openDownloadedVideo is called again, which launches the player once the listing
            // contains the file.
            this.task.setState(1);
            if (MediaRecordPlaybackBaseFragment.this.getActivity() != null) {
                MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                            MediaRecordPlaybackBaseFragment.this.showToast(R.string.record_sucess_tip);
                        }
                        MediaRecordPlaybackBaseFragment.this.downloadProgressBar.showFinished(DownloadTaskListener.this.task.getTotalSize());
                        if (MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                            MediaRecordPlaybackBaseFragment.this.waitingForDownload = false;
                            MediaRecordPlaybackBaseFragment.this.downloadDialog.dismiss();
                            MediaRecordPlaybackBaseFragment.this.openDownloadedVideo();
                        }
                    }
                });
            }
        }

        @Override
        public void onStarted() {
            if (MediaRecordPlaybackBaseFragment.this.getActivity() != null) {
                MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloading state 0 is set on the UI thread. The start toast is
                        // skipped while the password dialog is visible or a wait is in progress.
                        DownloadTaskListener.this.task.setState(0);
                        final Fragment encryptDialog = PlayModuleUtils.getEncryptDialog(MediaRecordPlaybackBaseFragment.this.getActivity());
                        if ((encryptDialog == null || !encryptDialog.isVisible()) && !MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                            MediaRecordPlaybackBaseFragment.this.showToast(R.string.common_download_start_check_in_download_list);
                        }
                    }
                });
            }
        }

        /**
         * 5001 only shows its error text. For the listed codes the code is saved on the task,
         * where playOrDownload and startDownload read it, and the password dialog either shows the
         * error if visible or is reopened through playOrDownload. Other codes only close the
         * blocking dialog.
         */
        @Override
        public void onFailed(final int errorCode) {
            if (MediaRecordPlaybackBaseFragment.this.getActivity() == null) {
                return;
            }
            MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Context context = AppContextHolder.getContext();
                    final String string = "" + errorCode;
                    // A failure ends the wait for a download to open, so the blocking
                    // progress dialog is closed before any error is shown.
                    if (MediaRecordPlaybackBaseFragment.this.waitingForDownload && MediaRecordPlaybackBaseFragment.this.downloadDialog != null) {
                        MediaRecordPlaybackBaseFragment.this.downloadDialog.dismiss();
                    }
                    if (errorCode == 5001) {
                        final String errorMessage = ErrorMessages.getErrorMessage(errorCode, context);
                        MediaRecordPlaybackBaseFragment.this.showToast(errorMessage);
                    }
                    else if (TextUtils.equals(string, "14") || TextUtils.equals(string, "15") || TextUtils.equals(string, "7") || TextUtils.equals(string, "3") || TextUtils.equals(string, "1000005") || TextUtils.equals(string, "401000") || TextUtils.equals(string, "11")) {
                        DownloadTaskListener.this.task.setErrorCode(errorCode);
                        final VideoEncryptInputDialog encryptDialog = PlayModuleUtils.getEncryptDialog(MediaRecordPlaybackBaseFragment.this.getActivity());
                        if (encryptDialog != null && encryptDialog.isVisible()) {
                            encryptDialog.showError(R.string.device_manager_password_error);
                        }
                        else {
                            MediaRecordPlaybackBaseFragment.this.playOrDownload();
                        }
                    }
                }
            });
        }

        /**
         * The state is checked on the calling thread and again on the UI thread, because onStop
         * can set state 3 in between; only states 2 and 0 update the display.
         */
        @Override
        public void onDataReceived(final long finished, final long total, final int speed) {
            final int state = this.task.getState();
            if ((state == 2 || state == 0) && MediaRecordPlaybackBaseFragment.this.getActivity() != null) {
                MediaRecordPlaybackBaseFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int state = DownloadTaskListener.this.task.getState();
                        if (state == 2 || state == 0) {
                            DownloadTaskListener.this.task.setState(0);
                            // IP records report their total size in KB
                            int unit;
                            if (MediaRecordPlaybackBaseFragment.this.recordInfo.isIpRecord()) {
                                unit = 1024;
                            }
                            else {
                                unit = 1;
                            }
                            // For an IP record, finished 512000 and total 1000 give 512000 / (1000
                            // * 1024) = 0.5; for any other clip, finished 500 of total 1000 also
                            // gives 0.5. A total of 0 gives Infinity, or NaN when finished is also
                            // 0, by double division.
                            final float percent = (float) (finished / ((double) total * unit));
                            if (MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                                MediaRecordPlaybackBaseFragment.this.downloadDialog.updateProgress(FileSizeFormatter.formatSize(total * unit), FileSizeFormatter.formatSize(finished), percent);
                            }
                            DownloadTaskListener.this.task.setPercent(percent);
                            MediaRecordPlaybackBaseFragment.this.downloadProgressBar.updateProgress(finished, percent, unit * total);
                            MediaRecordPlaybackBaseFragment.this.downloadProgressBar.showDownloadingText();
                            // When the password dialog was opened through playOrDownload, arriving
                            // data closes it. The start toast is shown only when nobody is waiting
                            // for the download.
                            if (MediaRecordPlaybackBaseFragment.this.currentWindowId == 104) {
                                final VideoEncryptInputDialog encryptDialog = PlayModuleUtils.getEncryptDialog(MediaRecordPlaybackBaseFragment.this.getActivity());
                                if (encryptDialog != null && encryptDialog.isVisible()) {
                                    encryptDialog.hideKeyboard();
                                    encryptDialog.showErrorView();
                                    encryptDialog.dismiss();
                                    if (!MediaRecordPlaybackBaseFragment.this.waitingForDownload) {
                                        MediaRecordPlaybackBaseFragment.this.showToast(R.string.common_download_start_check_in_download_list);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
