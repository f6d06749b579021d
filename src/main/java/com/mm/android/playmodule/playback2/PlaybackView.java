/*
 * Declares the callbacks a playback screen implements to follow its video view: readiness and
 * errors, file, record and snapshot lists, play start, prepare and stop, channel, source and
 * stream switches, encryption password prompts and checks, page, date and time range changes,
 * loading, audio and refresh. It extends Lifecycle2, so implementers also receive onCreate and
 * onDestroy. Besides notifications it has two queries, getRecordInfo and isPlaybackInProgress.
 */
package com.mm.android.playmodule.playback2;

import android.os.Bundle;
import android.os.Handler;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayerEventListener;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.playback.P2pWindowAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * 回放对外暴露的窗口状态回调接口
 */
public interface PlaybackView extends Lifecycle2 {

    void onVideoViewReady(LCVideoView videoView);

    void onVideoViewError(LCVideoView videoView, String errorInfo);

    void onFileListLoaded(List<String> infoList, String infoStr);

    void onPlayStarted(LCVideoView videoView, int windowID, DHDevice device, DHChannel channelInfo, String startTime);

    void onPlayPrepared(DHChannel channel, DHDevice device, LCVideoView videoView);

    void onChannelSwitched(DHChannel channel, DHDevice device, LCVideoView videoView);

    void onEncryptStateChanged(P2pWindowAdapter state, String pwd, String from, boolean report);

    /**
     * isMainWindow tells whether the state change comes from the main window rather than another
     * window.
     */
    void onPlaybackStateChanged(int state, int winId,boolean isMainWindow);

    void onPlayerInfoChanged(int winId, PlaySource bundle);

    void onEncryptPasswordRequired(LCVideoView videoView, boolean isAuthSucess, VideoEncryptInputDialog.PasswordInputListener listener);

    void onEncryptPasswordChecked(VideoEncryptInputDialog.PasswordInputListener listener, int winId, boolean retValue);

    void onPlaylistUpdated(List<String> list, int key);

    void onPlayBackDateChanged(StateCallback callback);

    void onDeviceVideoStarted(LCVideoView videoView, int winId, DHDevice device, DHChannel channel, String startTime);

    void onVideoSourceChanged(LCVideoView videoView, int windowId, Handler handler, DHChannel channel, String playUrl);

    void onStreamChanged(LCVideoView videoView, PlayerEventListener listener, boolean isSubCode, boolean isAllWindow);

    void onLoadingChanged(boolean isLoading);

    void onRecordListCleared();

    void onAudioChanged(LCVideoView videoView, boolean isOpen);

    /**
     * Returns the record info for a window, given the RecordPlaybackManager that holds the
     * playback state.
     */
    RecordInfo getRecordInfo(int winId, RecordPlaybackManager manager);

    void onRefresh();

    boolean isPlaybackInProgress();

    void onPlaybackStopped();

    void onVideoStart(LCVideoView videoView, Handler handler, DHChannel channel, String sn, boolean isSubSnCode);

    void onPageSwitched(int windowId, PageChange pageChange);

    void onDateChanged(Calendar calendar);

    void onSnapshotsReady(List<String> fileList, Bundle bundle);

    /**
     * Declared alongside onPlaybackStopped with the same empty signature, so implementers must
     * provide both.
     */
    void onPlaybackStoped();

    /**
     * Same parameters as onPageSwitched; both must be implemented.
     */
    void onPageChanged(int windowId, PageChange pageChange);

    void onRecordsRefresh();

    void onTimeRangeChanged(int winId, Calendar date, long time, boolean playedState);

    void onPlayModeReset();
}
