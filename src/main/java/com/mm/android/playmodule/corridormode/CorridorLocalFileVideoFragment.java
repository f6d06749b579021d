/*
 * Plays a local video file, passed as the "file_path" argument, in a single maximized window, and
 * offers play/pause, seek, capture, share, rename and delete. loadLocalFile wraps the path in a
 * LocalFileCamera once the activity is created. Player callbacks then keep the toolbar's relative
 * time range, its buttons and the source's start time in step. onPause pauses or stops the window,
 * and onResume resumes or replays it. The filePath field is read by every file action and replaced
 * only after a rename succeeds while isLivePlaying is true.
 */
package com.mm.android.playmodule.corridormode;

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

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.LocalFileCamera;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.LocalFileRenameDialog;
import com.mm.android.mobilecommon.eventbus.event.Event;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback.SimpleWindowAdapter;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @ 功能描述:本地文件播放
 */

public class CorridorLocalFileVideoFragment extends CorridorPlaybackFragment {

    /**
     * Path of the played file, read from the arguments; it stays null if the argument is absent.
     */
    private String filePath;

    /**
     * Length from onFileTime as endTime minus startTime, with no unit conversion; used by the
     * 3-second end rules.
     */
    private int durationSeconds;


    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.play_module_fragment_corridor_localfile_play_back_layout,
                null);
    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        // The right title action shows a delete icon.
        commonTitle.setTitleRight(R.drawable.play_module_nav_icon_deleteall_white);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // filePath stays null when the argument is missing.
        if (bundle != null && bundle.containsKey("file_path")) {
            this.filePath = bundle.getString("file_path");
        }
    }

    @Override
    protected void setupViews(View container) {
        super.setupViews(container);

        // Starts in the stopped look: progress bar not draggable and capture disabled until
        // onVolumeChange enables them.
        toolBar.stopPlaybackUi();
        toolBar.setRecordProgressBarTouchable(false);
        toolBar.setButtonEnabled(false, "capture");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local source is added after the base class has finished onActivityCreated.
        loadLocalFile();

    }

    @Override
    public boolean onBackPressed() {
        // The base class gets the back press first; otherwise the activity is closed and the press
        // is reported handled.
        if (super.onBackPressed()) {
            return true;
        }
        finishActivity();

        return true;
    }


    @Override
    public PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // No keep-alive and no cover, but a loading indicator is shown.
        PlayViewConfig config = new PlayViewConfig.Builder().setKeepAlive(false).setEnableCover(false)
                .setShowLoading(true).setActivity(getActivity()).build();
        return new SimpleWindowAdapter(videoView, this, config);
    }

    @Override
    public void onEnhance(int winID) {
        // Recording is stopped on any window, but only the selected window's toolbar is reset.
        if (videoView.isRecording(winID)) {
            videoView.stopRecord(winID);
        }
        if (winID == getCurrentWinId()) {
            toolBar.resetAfterStop();
            toolBar.setRecordProgressBarTouchable(true);
        }
    }

    @Override
    public void onFileTime(int win, long startTime, long endTime) {
        toolBar.setRelativeStartTime(startTime);
        toolBar.setRelativeEndTime(endTime);
        // Example: startTime 0 and endTime 95 give 95.
        durationSeconds = (int) (endTime - startTime);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Only a PayloadEvent carrying the rename-success message is handled; its payload is the
        // new name.
        if (event instanceof PayloadEvent && "event_message_rename_success".equals(event.getMessage())) {
            String rename = (String) ((PayloadEvent) event).getPayload();
            String newPath = RecordFileNames.withExtraFields(filePath, rename);

            // The cover .jpg is renamed first and its result is ignored; only the video rename
            // decides success.
            FileUtils2.renameFile(filePath.replace(".mp4", ".jpg"), newPath.replace(".mp4", ".jpg"));
            boolean success = FileUtils2.renameFile(filePath, newPath);

            // When isLivePlaying is false the files are already renamed on disk, but filePath, the
            // source and the title keep the old name.
            if (!isLivePlaying()) {
                return;
            }

            if (success) {
                showToast(R.string.play_file_rename_success);
                // On success every later action uses the new path; the source and the title are
                // updated, and other screens are told through the event bus.
                filePath = newPath;
                LocalFileCamera source = (LocalFileCamera) videoView.getPlayerSource2(getCurrentWinId());
                source.setFilePath(filePath);
                String name = RecordFileNames.getExtraFieldsFromPath(filePath);
                getCommonTitle().setTitleTextCenter(name);
                EventBus.getDefault().post(new Event(R.id.mobile_common_rename_file_success));
            } else {
                showToast(R.string.play_file_rename_fail);
            }
        }
    }

    @Override
    public void onPause() {

        // A paused window is left alone; a playing one is paused; any other state is stopped with
        // a callback.
        PlayState state = videoView.getPlayState(getCurrentWinId());
        if (state != PlayState.PAUSE) {
            if (state == PlayState.PLAYING) {
                videoView.pause(getCurrentWinId());
            } else {
                videoView.stopPlaybackWithCallback(getCurrentWinId());
            }
        }
        super.onPause();
    }

    @Override
    public void onPlayFinished(int winID) {
        if (winID != getCurrentWinId()) {
            return;
        }
        PlaySource source = videoView.getPlayerSource2(getCurrentWinId());
        if (source != null && source instanceof LocalFileCamera) {
            ((LocalFileCamera) source).setStartTime(0);
        }
        toolBar.stopPlaybackUi();
    }

    @Override
    public void onPlayerTime(int win, long startMillis) {
        toolBar.setCurrentTime(startMillis);
    }

    @Override
    public void onResume() {

        // Uses the view's selected window id rather than getCurrentWinId.
        int currentWinId = videoView.getSelectedWinID();
        PlayState state = videoView.getPlayState(currentWinId);
        if (state == PlayState.PAUSE) {
            videoView.resume(currentWinId);
        } else {
            // A null or finished state is left alone; any other state besides paused is played
            // again.
            if (state != null && state != PlayState.FINISHED) {
                videoView.play(currentWinId);
            }
        }
        super.onResume();
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker listener, int seekedTime) {
        if (null != toolBar && toolBar.isShown()) {
            // Play messages are scheduled only while the toolbar is visible.
            PlayModuleUtils.schedulePlayMessages(getHandler());
        }
        PlaySource source = videoView.getPlayerSource2(getCurrentWinId());
        if (source != null) {
            PlayState state = videoView.getPlayState(getCurrentWinId());
            if (state == null || state == PlayState.STOPPED || state == PlayState.FINISHED) {
                // Example: duration 60, seek to 58 while stopped. The start time moves back 3
                // before playing again.
                if (seekedTime >= durationSeconds - 3) {
                    LocalFileCamera fileCamera = (LocalFileCamera) source;
                    fileCamera.setStartTime(fileCamera.getStartTime() - 3);
                }
                videoView.play(getCurrentWinId());
            } else if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
                // A seek to 0 is sent as 1; other values go through limitToFragmentEnd.
                videoView.seek(getCurrentWinId(), seekedTime==0?1:limitToFragmentEnd(seekedTime));
            }
        }
    }

    private int limitToFragmentEnd(int second) {
        // Unlike a fixed end point, this subtracts 3: with duration 60, 59 becomes 56 and 56 stays
        // 56.
        if (second >= durationSeconds - 3) {
            second -= 3;
        }
        return second;
    }

    @Override
    public void onMute(int winID) {
        super.onMute(winID);
        // After the base handling a snapshot-success event is posted.
        EventBus.getDefault().post(new Event(R.id.mobile_common_snap_shot_success));
    }

    @Override
    public void onNetwork(int winID) {
        if (winID != getCurrentWinId()) {
            return;
        }
        // Paused: play button deselected and any recording stopped. Playing: play button selected.
        if (PlayState.PAUSE == videoView.getPlayState(winID)) {
            toolBar.setButtonSelected(false, "play");
            if (videoView.isRecording(winID)) {
                videoView.stopRecord(winID);
            }
        } else if (PlayState.PLAYING == videoView.getPlayState(winID)) {
            toolBar.setButtonSelected(true, "play");
        }
    }

    @Override
    public void onReplay(int winID) {
        // Replay toggles play/pause just as onStartPlay does.
        togglePlayPause();
    }

    @Override
    public void onStartPlay(int winID) {
        togglePlayPause();
    }

    @Override
    public void onVideoAvailable(int winID) {
        // Sound and play stay disabled until onVolumeChange enables them again.
        toolBar.setButtonEnabled(false, "sound");
        toolBar.setButtonEnabled(false, "play");
    }

    @Override
    public void onVolumeChange(int winID) {
        if (winID != getCurrentWinId()) {
            return;
        }
        // On the current window, enables capture, sound and play, selects play, syncs sound and
        // makes the progress bar draggable.
        toolBar.setButtonEnabled(true, "capture");
        toolBar.setButtonEnabled(true, "sound");
        toolBar.setButtonEnabled(true, "play");
        toolBar.setButtonSelected(true, "play");
        toolBar.setButtonSelected(videoView.isSoundOpened(winID), "sound");
        toolBar.setRecordProgressBarTouchable(true);
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker listener) {
        if (videoView.isRecording(getCurrentWinId())) {
            // The toast appears only while the window is recording.
            showToast(R.string.play_record_no_drag_while_recordings);
        }
    }

    @Override
    public void onWindowSelected(int winID) {
        if (winID != getCurrentWinId()) {
            return;
        }
        // The value parsed from the path sets the toolbar's end at first; onFileTime later
        // replaces the range.
        int length = RecordFileNames.getIndexFromPath(filePath);
        toolBar.setRelativeStartTime(0);
        toolBar.setRelativeEndTime(length);

        String newPath = RecordFileNames.mp4ToJpgName(filePath);
        // A cover image is loaded from the matching .jpg path only when one can be derived.
        if (!TextUtils.isEmpty(newPath)) {
            ((PlayWindowAdapter) playerController).loadCoverImage(winID, "file://" + newPath, null, null);
        }
        String rename = RecordFileNames.getExtraFieldsFromPath(filePath);
        getCommonTitle().setTitleTextCenter(rename);
        ((PlayWindowAdapter) playerController).updateRecordButton(winID);
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker listener, int currentTimeSecs) {
        PlaySource source = videoView.getPlayerSource2(getCurrentWinId());
        // The start time takes the current second, so a later stop-then-seek moves back from
        // there.
        if (source != null && source instanceof LocalFileCamera) {
            ((LocalFileCamera) source).setStartTime(currentTimeSecs);
        }
    }

    @Override
    public void onButtonClick(View buttonView, String identity) {
        // The base class handles the click first, then the identity picks the action.
        super.onButtonClick(buttonView, identity);
        if (TextUtils.equals(identity, "play")) {
            togglePlayPause();
        } else if (TextUtils.equals(identity, "capture")) {
            capture();
        } else if (TextUtils.equals(identity, "share")) {
            shareLocalFile();
        } else if (TextUtils.equals(identity, "rename")) {
            showRenameDialog();
        }
    }

    @Override
    public void onTitleClick(int winId) {
        // Rapid repeat clicks are dropped. Id 0 closes the screen and id 2 asks to delete; other
        // ids do nothing.
        if (ViewUtils2.isFastClick()) {
            return;
        }

        if (winId == 0) {
            finishActivity();
        } else if (winId == 2) {
            showDeleteConfirmDialog();
        }
    }


    private void showDeleteConfirmDialog() {
        if (getActivity() == null) {
            return;
        }
        // The player is torn down before the dialog opens. Cancel rebuilds the player view; delete
        // removes the file and finishes the activity.
        onPlayerDestroy();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.play_file_is_delete_the_file);
        builder.setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                initPlayerView();
            }
        });
        builder.setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                deleteLocalFile();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        builder.build().show(getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    private void finishActivity() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    private void deleteLocalFile() {
        // Deletion goes through the app provider with the current path.
        ProviderRouter.getAppProvider().deleteFile(filePath);
    }

    private void loadLocalFile() {
        // The window is maximized and put in freeze mode before the source, with file type 1, is
        // added.
        videoView.maximize();
        videoView.setFreezeMode(true);
        LocalFileCamera source = new LocalFileCamera();
        source.setFilePath(filePath);
        source.setFileType(1);
        videoView.addLocalCamera(getCurrentWinId(), source);
    }

    private void capture() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        // The snapshot name is parsed from the file path.
        String imgName = RecordFileNames.parseFieldFromPath(filePath);
        captureSnapshot(imgName);
    }


    /**
     * 播放/暂停
     */
    private void togglePlayPause() {
        // Sets CAN_PLAY first. Paused resumes with the pause flag; null, stopped or finished
        // plays; playing pauses; other states do nothing.
        int currentWinId = getCurrentWinId();
        PlayState state = videoView.getPlayState(currentWinId);
        videoView.putWindowBoolean(currentWinId, "lc.player.property.CAN_PLAY", true);
        if (state == PlayState.PAUSE) {
            videoView.resumeWithPauseFlag(currentWinId, true);
        } else {
            if (state == null || state == PlayState.STOPPED || state == PlayState.FINISHED) {
                videoView.play(currentWinId);
            } else {
                if (state == PlayState.PLAYING) {
                    videoView.pauseWindow(currentWinId);
                }
            }
        }
    }

    private void showRenameDialog() {
        // Needs both a path and an activity to show the dialog.
        if (filePath == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String name = RecordFileNames.getExtraFieldsFromPath(filePath);
        LocalFileRenameDialog dialog = LocalFileRenameDialog.newInstance(name, R.string.play_file_rename,
                R.string.play_module_common_cancel_formatted, R.string.play_module_common_confirm_formatted);
        dialog.show(getActivity().getSupportFragmentManager(), getClass().getName());
    }

    private void shareLocalFile() {
        if (!isAdded()) {
            return;
        }

        // Above Android Q the file is shared through a FileProvider URI with request code 113;
        // otherwise FileUtils2 builds the URI and the chooser starts without a result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File downloadedFile = new File(filePath);
            Uri fileUri = getFileUri(getContext(), downloadedFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("video/*");
            startActivityForResult(Intent.createChooser(shareIntent,
                    getString(R.string.common_share)), 113);
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils2.getFileUri(getActivity(), new File(filePath)));
            shareIntent.setType("video/*");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)));
        }

    }


    /**
     * 通过 FileProvider 生成 content:// 地址，并授予微信读取权限
     */
    public static Uri getFileUri(Context context, File file) {
        // The authority is the app package plus ".fileprovider"; after this, read permission is
        // granted to one fixed external package.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileUri;
    }
}
