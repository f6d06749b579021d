/*
 * Plays one local video file in a single player window, window 0, and offers screenshot, delete,
 * rename and share for that file. initData reads the file path from the arguments and looks for a
 * download task with the same path. onActivityCreated then hands the path to a LocalFileCamera on
 * the video view. Player callbacks drive both toolbars: onFileTime records totalDuration,
 * onProgressUpdated stores the position as the camera's start time, and onSeekStopped either seeks
 * the running player or restarts it. Delete and rename change the file on disk, keep the download
 * task in step, and announce the change on EventBus.
 */
package com.mm.android.playmodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.LocalFileCamera;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.LocalFileRenameDialog;
import com.mm.android.mobilecommon.eventbus.event.Event;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback.SimpleWindowAdapter;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.database.DownloadManager2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class MediaLocalFilePlaybackFragment extends MediaPlaybackBaseFragment {
    /**
     * Kept as a field so setupViews, onEnhance and onVolumeChange can toggle it. It stays disabled
     * until onVolumeChange enables it for window 0.
     */
    private ImageViewWithTextLabelLayout captureIcon;
    /**
     * Absolute path of the played file. It is set by initData and replaced after a successful
     * rename in onMessageEvent.
     */
    private String filePath;
    /**
     * Download record whose path equals filePath, or null when none matched. Rename updates it and
     * delete removes it.
     */
    private DownloadTask downloadTask;
    private void setupLocalPlayer() {
        videoView.maximize();
        videoView.setFreezeMode(true);
        // The camera is given whatever filePath holds at this point, so initData must already have
        // filled it.
        LocalFileCamera localFileCamera = new LocalFileCamera();
        localFileCamera.setFilePath(filePath);
        localFileCamera.setFileType(1);
        videoView.addLocalCamera(getWindowId(), localFileCamera);
    }

    private void showDeleteDialog() {
        // The player is torn down before the question is asked. Cancel rebuilds it with
        // initPlayerView, and Delete finishes the activity. If the fragment is detached, the
        // player is still torn down but no dialog is shown.
        onPlayerDestroy();
        if (getActivity() == null) {
            return;
        }
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.play_file_is_delete_the_file);
        builder.setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lcAlertDialog, int id, boolean checked) {
                initPlayerView();
            }
        });
        builder.setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lcAlertDialog, int id, boolean checked) {
                // Both storage permissions are required. If either is missing, the delete and
                // finish run only from onGranted.
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            deleteLocalFile();
                            finishActivity();
                        }
                    });
                    return;
                }
                deleteLocalFile();
                finishActivity();
            }
        });
        LCAlertDialog lCAlertDialog = builder.build();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        lCAlertDialog.show(fragmentManager, "LCAlertDialog");
    }

    private void deleteLocalFile() {
        FileUtils2.deletePath(filePath);
        DownloadTask downloadTask = this.downloadTask;
        // The file is always deleted. The download record is removed, and the delete event posted,
        // only when the stored task still points at this exact path.
        if (downloadTask != null && downloadTask.getmFilePath().equals(this.filePath)) {
            DownloadManager2.getInstance().deleteTask(this.downloadTask);
            EventBus.getDefault().post(new Event(R.id.mobile_common_file_delete_success));
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Length of the file, computed by onFileTime as endTime minus startTime. It stays zero until
     * that callback arrives.
     */
    private int totalDuration;

    // Seeking into the last 3 seconds steps back by 3 seconds.
    private int adjustSeekPosition(int seekTime) {
        // Example with totalDuration 60: a position of 57 meets the inclusive bound of 57 and
        // becomes 54, while 56 stays 56.
        return seekTime >= (this.totalDuration - 3) ? seekTime - 3 : seekTime;
    }

    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus .fileprovider. FileProvider throws unless a
        // provider with that authority is declared.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private void setSoundEnabled(boolean enable) {
        // Forwards the flag to the app provider's setStatusBarDark for the host activity;
        // onThumbClick calls it.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), enable);
    }

    private void showRenameDialog() {
        String path = this.filePath;
        if (path == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The dialog is seeded with the extra fields parsed from the path, the same text shown as
        // the title.
        LocalFileRenameDialog.newInstance(RecordFileNames.getExtraFieldsFromPath(path), R.string.play_file_rename, R.string.play_module_common_cancel_formatted, R.string.play_module_common_confirm_formatted).show(getActivity().getSupportFragmentManager(), getClass().getName());
    }

    private void shareFile() {
        if (!isAdded()) {
            return;
        }
        // Above API 29 the file is shared as a FileProvider content URI and launched for result
        // with request code 113. Older versions build the URI with FileUtils2.getFileUri and use a
        // plain startActivity.
        if (Build.VERSION.SDK_INT > 29) {
            File file = new File(this.filePath);
            Uri shareUri = getShareUri(getContext(), file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.common_share)), 113);
            return;
        }
        Intent intent2 = new Intent("android.intent.action.SEND");
        intent2.putExtra("android.intent.extra.STREAM", FileUtils2.getFileUri(getActivity(), new File(this.filePath)));
        intent2.setType("video/*");
        startActivity(Intent.createChooser(intent2, getString(R.string.common_share)));
    }

    private void takeScreenshot() {
        if (!ViewUtils2.isFastClick()) {
            // Repeated taps are filtered by isFastClick. The snapshot gets a field parsed from the
            // file path.
            captureSnapshot(RecordFileNames.parseFieldFromPath(this.filePath));
        }
    }

    private void togglePlayback() {
        int winId = getWindowId();
        PlayState state = videoView.getPlayState(winId);
        // CAN_PLAY is written before the branch, so it is set even in states that change nothing
        // else. PAUSE resumes, null, STOPPED or FINISHED plays, PLAYING pauses, and any other
        // state is left as it is.
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        if (state == PlayState.PAUSE) {
            videoView.resumeWithPauseFlag(winId, true);
        } else if (state == null || state == PlayState.STOPPED || state == PlayState.FINISHED) {
            videoView.play(getWindowId());
        } else if (state == PlayState.PLAYING) {
            videoView.pauseWindow(winId);
        }
    }

    @Override
    public PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // Keep-alive, the loading indicator and the cover are all turned off for this player.
        return new SimpleWindowAdapter(videoView, this, new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(false).setEnableCover(false).setActivity(getActivity()).build());
    }

    @Override
    protected void initSubViews(View view) {
        captureIcon = view.findViewById(R.id.iv_first_icon);
        captureIcon.setOnClickListener(this);
        ImageViewWithTextLabelLayout deleteLayout = view.findViewById(R.id.iv_second_icon);
        deleteLayout.setOnClickListener(this);
        ImageViewWithTextLabelLayout renamePlayback = view.findViewById(R.id.iv_third_icon);
        renamePlayback.setOnClickListener(this);
        captureIcon.setText(R.string.common_take_photo);
        deleteLayout.setText(R.string.common_delete);
        renamePlayback.setText(R.string.common_rename);
        // These tags, 1, 4 and 8, are the values onClick dispatches on, so a tag changed here must
        // also change in its branch there.
        captureIcon.setTag(1);
        deleteLayout.setTag(4);
        renamePlayback.setTag(8);
        // Screenshot starts disabled and is enabled only in onVolumeChange.
        captureIcon.setEnabled(false);
        captureIcon.setImageAndLabel(R.drawable.play_module_livepreview_icon_screenshot_selector, true);
        deleteLayout.setImageAndLabel(R.drawable.play_module_playback_vertical_icon_delete_selector, true);
        renamePlayback.setImageAndLabel(R.drawable.play_module_playback_vertical_icon_rename_selector, true);
    }

    @Override
    public void onItemSelected(View toolBar, int button) {
        super.onItemSelected(toolBar, button);
        // Toolbar button 7 goes straight to takeScreenshot, without the permission check done in
        // onClick. Button 9 toggles playback. The base class sees every button first.
        if (button == 7) {
            takeScreenshot();
        } else if (button == 9) {
            togglePlayback();
        }
    }

    @Override
    public void onEnhance(int winId) {
        // Recording is stopped for any window, but the toolbar and capture reset applies only to
        // window 0.
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        if (winId == getWindowId()) {
            verticalToolBar.resetControls();
            verticalToolBar.setRecordProgressBarTouchable(true);
            captureIcon.setEnabled(false);
            horizontalToolBar.resetControls();
            horizontalToolBar.setPlayEnabled(false);
            horizontalToolBar.setRecordProgressBarTouchable(true);
        }
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker playerCallbackMarker, int winId) {
        // The play messages are rescheduled on the handler only while the horizontal toolbar is
        // shown.
        if (horizontalToolBar != null && horizontalToolBar.isShown()) {
            PlayModuleUtils.schedulePlayMessages(getHandler());
        }
        PlaySource rawSource = videoView.getPlayerSource2(getWindowId());
        if (rawSource != null) {
            PlayState state = videoView.getPlayState(getWindowId());
            // A running player is seeked: PAUSE or PLAYING seeks to the position, with 0 turned
            // into 1 and other values passed through adjustSeekPosition. For example,
            // totalDuration 60 and position 58 seeks to 55. Other states that are not stopped are
            // ignored.
            if (state != null && state != PlayState.STOPPED && state != PlayState.FINISHED) {
                if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
                    videoView.seek(getWindowId(), winId == 0 ? 1 : adjustSeekPosition(winId));
                    return;
                }
                return;
            }
            // Null, STOPPED or FINISHED: the window is played again instead of seeked. First, if
            // the position lies within 3 of the end, the camera's start time, last set by
            // onProgressUpdated, is pulled back by 3.
            if (winId >= totalDuration - 3) {
                LocalFileCamera lc = (LocalFileCamera) rawSource;
                lc.setStartTime(lc.getStartTime() - 3);
            }
            videoView.play(getWindowId());
        }
    }

    @Override
    public void onMute(int winId) {
        super.onMute(winId);
        // After the base handling, a snapshot-success Event is posted on the default EventBus.
        EventBus.getDefault().post(new Event(R.id.mobile_common_snap_shot_success));
    }

    @Override
    public void onNetwork(int winId) {
        if (winId == getWindowId()) {
            // Only window 0 is tracked. PAUSE clears the play buttons and stops any recording,
            // PLAYING sets them, and other states leave them unchanged.
            PlayState state = videoView.getPlayState(winId);
            // The state may be null when no play state exists for this window yet.
            LogUtils.debug("lorreno.MLRA", state != null ? state.name() : "null");
            if (PlayState.PAUSE == state) {
                horizontalToolBar.setPlay(false);
                verticalToolBar.setPlay(false);
                if (videoView.isRecording(winId)) {
                    videoView.stopRecord(winId);
                }
            } else if (PlayState.PLAYING == state) {
                verticalToolBar.setPlay(true);
                horizontalToolBar.setPlay(true);
            }
        }
    }

    @Override
    public void onVideoAvailable(int winId) {
        // Vertical sound and play and horizontal sound are disabled, while horizontal play is left
        // as it is. onVolumeChange enables them again.
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setPlayEnabled(false);
        horizontalToolBar.setSoundEnabled(false);
    }

    @Override
    public void onVolumeChange(int winId) {
        if (winId == getWindowId()) {
            // Enables everything that setupViews, onEnhance and onVideoAvailable disabled. The
            // sound buttons are set to the player's state: 1 when sound is open, 0 otherwise.
            verticalToolBar.setSoundEnabled(true);
            verticalToolBar.setPlayEnabled(true);
            verticalToolBar.setPlay(true);
            captureIcon.setEnabled(true);
            verticalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);
            verticalToolBar.setRecordProgressBarTouchable(true);
            horizontalToolBar.setPlayEnabled(true);
            horizontalToolBar.setSoundEnabled(true);
            horizontalToolBar.setPlay(true);
            horizontalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);
            horizontalToolBar.setRecordProgressBarTouchable(true);
        }
    }

    @Override
    public void onThumbClick(int winId) {
        // 101 passes true and 100 passes false to setSoundEnabled. Any other value is ignored.
        if (101 == winId) {
            setSoundEnabled(true);
        } else if (100 == winId) {
            setSoundEnabled(false);
        }
    }

    @Override
    public void onWindowSelected(int winId) {
        if (winId == getWindowId()) {
            // The end time is the index parsed from the path, and the start is 0. onFileTime sets
            // the same four values from the player's own times.
            int duration = RecordFileNames.getIndexFromPath(this.filePath);
            verticalToolBar.setRelativeStartTime(0);
            verticalToolBar.setRelativeEndTime(duration);
            horizontalToolBar.setRelativeStartTime(0);
            horizontalToolBar.setRelativeEndTime(duration);
            String coverPath = RecordFileNames.mp4ToJpgName(this.filePath);

            if (!TextUtils.isEmpty(coverPath)) {
                PlayWindowAdapter videoViewWrapper = (PlayWindowAdapter) playerController;
                videoViewWrapper.loadCoverImage(winId, "file://" + coverPath, null, null);
            }
            String title = RecordFileNames.getExtraFieldsFromPath(this.filePath);
            getCommonTitle().setTitleTextCenter(title);
            this.landscapeTitle.setText(title);
            PlayWindowAdapter videoViewWrapper = (PlayWindowAdapter) playerController;
            videoViewWrapper.updateRecordButton(winId);
        }
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker playerCallbackMarker, int winId) {
        // The int argument becomes the camera's start time, so a restart from onSeekStopped
        // resumes from the last reported position. onPlayFinished resets it to 0.
        PlaySource rawSource = videoView.getPlayerSource2(getWindowId());
        if (rawSource != null && (rawSource instanceof LocalFileCamera)) {
            ((LocalFileCamera) rawSource).setStartTime(winId);
        }
    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        // Adds the share icon on the right side of the title bar.
        commonTitle.setTitleRight(R.drawable.play_module_common_title_share_selector);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without a file_path argument, filePath stays null and showRenameDialog returns early.
        // The scan stops at the first task with an equal path; if none matches, downloadTask
        // remains null.
        if (arguments != null && arguments.containsKey("file_path")) {
            this.filePath = arguments.getString("file_path");
            Iterator<DownloadTask> it = DownloadManager2.getInstance().getAllTasks().iterator();
            while (it.hasNext()) {
                DownloadTask dTask = it.next();
                if (dTask.getmFilePath().equals(this.filePath)) {
                    this.downloadTask = dTask;
                    return;
                }
            }
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        horizontalToolBar.reset();
        verticalToolBar.reset();
        // The progress bars, horizontal play and capture start disabled until onVolumeChange or
        // onEnhance turns them back on. View 6 on the horizontal toolbar is hidden.
        verticalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setRecordProgressBarTouchable(false);
        horizontalToolBar.setPlayEnabled(false);
        captureIcon.setEnabled(false);
        horizontalToolBar.setViewVisible(6, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The camera is attached after the base setup and reads filePath, which initData must
        // already have filled.
        setupLocalPlayer();
    }

    @Override
    public boolean onBackPressed() {
        // The back press is always consumed. If the base class does not handle it, the activity is
        // finished.
        if (super.onBackPressed()) {
            return true;
        }
        finishActivity();
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Views without an Integer tag only get tracked. Tags 1 and 8 need both storage
        // permissions before the screenshot or rename, and tag 4 opens the delete dialog, which
        // checks permissions itself. Every exit path calls trackViewOnClick exactly once.
        if (!(v.getTag() == null || !(v.getTag() instanceof Integer))) {
            int buttonTag = ((Integer) v.getTag()).intValue();
            if (buttonTag == 1) {
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            takeScreenshot();
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                takeScreenshot();
            } else if (buttonTag == 4) {
                showDeleteDialog();
            } else if (buttonTag == 8) {
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            showRenameDialog();
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showRenameDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFileTime(int winId, long startTime, long endTime) {
        verticalToolBar.setRelativeStartTime(startTime);
        verticalToolBar.setRelativeEndTime(endTime);
        horizontalToolBar.setRelativeStartTime(startTime);
        horizontalToolBar.setRelativeEndTime(endTime);
        // For example, start 0 and end 125 give a totalDuration of 125, which adjustSeekPosition
        // and onSeekStopped use as the end of the file.
        totalDuration = (int) (endTime - startTime);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Only PayloadEvents carrying the rename-success message are handled. The payload is the
        // new name.
        if ((event instanceof PayloadEvent) && "event_message_rename_success".equals(event.getMessage())) {
            String title = (String) ((PayloadEvent) event).getPayload();
            String recordFileRoot = ProviderRouter.getAppProvider().getRecordDirectory();
            String newPath;
            // The part of the path after the record directory is split on underscores. For
            // example, cam_clip.mp4 gives 2 pieces, and fewer than 4 builds the path with
            // buildMp4PathForDate. Otherwise withExtraFields replaces the extra fields.
            if (this.filePath.substring(recordFileRoot.length()).split("_").length < 4) {
                newPath = RecordFileNames.buildMp4PathForDate(this.filePath, title);
            } else {
                newPath = RecordFileNames.withExtraFields(this.filePath, title);
            }
            String oldPath = this.filePath;
            // The cover image is renamed along with the video.
            FileUtils2.renameFile(oldPath.replace(".mp4", ".jpg"), newPath.replace(".mp4", ".jpg"));
            // Only the video rename's result decides success; the cover rename's outcome is not
            // checked.
            boolean result = FileUtils2.renameFile(oldPath, newPath);
            // When isLivePlaying is false, the files are already renamed on disk, but filePath,
            // the title and the download task keep the old values.
            if (!isLivePlaying()) {
                return;
            }
            // On success, every holder of the path is updated: the field, the playing camera, the
            // title, and the download task's path and name. Then a rename event is posted.
            if (result) {
                showMessage(R.string.play_file_rename_success);
                this.filePath = newPath;
                ((LocalFileCamera) videoView.getPlayerSource2(getWindowId())).setFilePath(this.filePath);
                String fileTitle = RecordFileNames.getExtraFieldsFromPath(this.filePath);
                getCommonTitle().setTitleTextCenter(fileTitle);
                if (this.downloadTask != null) {
                    this.downloadTask.setmFilePath(this.filePath);
                    this.downloadTask.setmFileName(title);
                    DownloadManager2.getInstance().updateTask(this.downloadTask);
                }
                EventBus.getDefault().post(new Event(R.id.mobile_common_rename_file_success));
                return;
            }
            showMessage(R.string.play_file_rename_fail);
        }
    }

    @Override
    public void onPause() {
        PlayState state = videoView.getPlayState(getWindowId());
        LogUtils.debug("lorreno.MLRA", state != null ? state.name() : "null");
        // PAUSE is left alone, PLAYING is paused, and any other state, including null, is stopped
        // with a callback. The base onPause runs after this.
        if (state != PlayState.PAUSE) {
            if (state == PlayState.PLAYING) {
                videoView.pause(getWindowId());
            } else {
                videoView.stopPlaybackWithCallback(getWindowId());
            }
        }
        super.onPause();
    }

    @Override
    public void onPlayFinished(int winId) {
        if (winId == getWindowId()) {
            PlaySource rawSource = videoView.getPlayerSource2(getWindowId());
            if (rawSource != null && (rawSource instanceof LocalFileCamera)) {
                ((LocalFileCamera) rawSource).setStartTime(0);
            }
            verticalToolBar.stopProgress();
            horizontalToolBar.resetProgress();
        }
    }

    @Override
    public void onPlayerTime(int winId, long timeInMillis) {
        verticalToolBar.setCurrentTime(timeInMillis);
        horizontalToolBar.setCurrentTime(timeInMillis);
    }

    @Override
    public void onResume() {
        int winId = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(winId);
        LogUtils.debug("lorreno.MLRA", state != null ? state.name() : "null");
        // This uses the selected window, not getWindowId. PAUSE resumes, null or FINISHED is left
        // alone, and any other state plays.
        if (state == PlayState.PAUSE) {
            videoView.resume(winId);
        } else if (!(state == null || state == PlayState.FINISHED)) {
            videoView.play(winId);
        }
        super.onResume();
    }

    @Override
    public void onReplay(int winId) {
        // Replay goes through togglePlayback, so a replay on a playing window pauses it.
        togglePlayback();
    }

    @Override
    public void onStartPlay(int winId) {
        // Start goes through togglePlayback too, and it resumes a paused window rather than
        // restarting it.
        togglePlayback();
    }

    public void onMenuAction(int button) {
        // Fast repeated clicks are dropped. Button 0 closes the screen, button 2 shares once both
        // storage permissions are granted, and other values do nothing.
        if (!ViewUtils2.isFastClick()) {
            if (button == 0) {
                finishActivity();
            } else if (button == 2) {
                if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            shareFile();
                        }
                    });
                } else {
                    shareFile();
                }
            }
        }
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker playerCallbackMarker) {
        // The no-drag hint is shown only while window 0 is recording.
        if (videoView.isRecording(getWindowId())) {
            showMessage(R.string.play_record_no_drag_while_recordings);
        }
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // No presenter is created for local file playback.
        return null;
    }

    @Override
    public void onMedia(int winId) { }

    @Override
    int getWindowId() {
        // A single window: every getWindowId comparison in this fragment tests against 0.
        return 0;
    }
}
