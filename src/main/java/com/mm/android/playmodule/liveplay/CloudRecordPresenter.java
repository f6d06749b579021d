/*
 * Starts playback of a recorded clip, from cloud storage or from the device, in the LCVideoView's
 * selected window. The four play methods share one sequence: return on a null record, a null view
 * or a null videoView; stop the window if it already has a camera that is playing or paused; build
 * a source through RecordCameraFactory; then attach it. The add method used depends on whether the
 * window held a camera before the stop.
 */
package com.mm.android.playmodule.liveplay;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.playmodule.playback2.Lifecycle2;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.utils.RecordCameraFactory;

public class CloudRecordPresenter extends BasePresenter2 implements Lifecycle2 {
    public CloudRecordPresenter(PlayerHostContext context, String TAG) {
        super(context, TAG);
    }

    /**
     * 云存储和设备录像回放
     *
     */
    public void playCloudRecordWithSn(LCVideoView videoView, long position, String deviceSnNumber,
        RecordInfo cloudRecord) {
        if (cloudRecord == null) {
            return;
        }
        if (getView() == null || videoView == null) {
            return;
        }

        // Only the selected window is targeted, and its number is read once for every call below.
        int winId = videoView.getSelectedWinID();
        boolean isExist = videoView.isCameraExist(winId);
        // Any state other than PLAYING or PAUSE skips the stop, so the new source is attached
        // without stopping the window first.
        if (isExist
            && (videoView.getPlayState(winId) == PlayState.PLAYING
                || videoView.getPlayState(winId) == PlayState.PAUSE)) {
            videoView.stopPlaybackWithCallback(winId);
        }

        // The shared variant also takes the start position and the serial number, while
        // playCloudRecord builds its source from the record alone.
        CloudRecordCamera source =
            RecordCameraFactory.createSharedCloudRecordCamera(cloudRecord, position, deviceSnNumber);
        // isExist was read before the stop, so a window that had any camera goes to
        // addCloudCamera, and an empty window gets addCloudRecordCamera.
        if (!isExist) {
            videoView.addCloudRecordCamera(winId, source);
        } else {
            videoView.addCloudCamera(winId, source);
        }
    }

    public void playCloudRecord(LCVideoView videoView, RecordInfo cloudRecord) {
        if (cloudRecord == null) {
            return;
        }
        if (getView() == null || videoView == null) {
            return;
        }

        int winId = videoView.getSelectedWinID();
        boolean isExist = videoView.isCameraExist(winId);
        if (isExist
            && (videoView.getPlayState(winId) == PlayState.PLAYING
                || videoView.getPlayState(winId) == PlayState.PAUSE)) {
            videoView.stopPlaybackWithCallback(winId);
        }

        CloudRecordCamera source = RecordCameraFactory.createCloudRecordCamera(cloudRecord);
        if (!isExist) {
            videoView.addCloudRecordCamera(winId, source);
        } else {
            videoView.addCloudCamera(winId, source);
        }
    }

    public void playDeviceRecordWithSn(LCVideoView videoView, long position, String deviceSnNumber,
        RecordInfo devRecord) {
        if (devRecord == null) {
            return;
        }
        if (getView() == null || videoView == null) {
            return;
        }

        int winId = videoView.getSelectedWinID();
        boolean isExist = videoView.isCameraExist(winId);
        if (isExist
            && (videoView.getPlayState(winId) == PlayState.PLAYING
                || videoView.getPlayState(winId) == PlayState.PAUSE)) {
            videoView.stopPlaybackWithCallback(winId);
        }

        // The factory receives the position, a fixed 0L and the serial number.
        DevRecordCamera source = RecordCameraFactory
            .createSharedDevRecordCamera(devRecord, position, 0L, deviceSnNumber);
        if (!isExist) {
            videoView.addRecordCamera(winId, source);
        } else {
            videoView.addCloudCamera(winId, source);
        }
    }

    public void playDeviceRecord(LCVideoView videoView, RecordInfo devRecord) {
        if (devRecord == null) {
            return;
        }
        if (getView() == null || videoView == null) {
            return;
        }

        int winId = videoView.getSelectedWinID();
        boolean isExist = videoView.isCameraExist(winId);
        if (isExist
            && (videoView.getPlayState(winId) == PlayState.PLAYING
                || videoView.getPlayState(winId) == PlayState.PAUSE)) {
            videoView.stopPlaybackWithCallback(winId);
        }

        DevRecordCamera source;
        // IP records get a backup source and all other records get a plain device source; both are
        // DevRecordCamera.
        if (devRecord.isIpRecord()) {
            source = RecordCameraFactory.createBackupRecordCamera(devRecord);
        } else {
            source = RecordCameraFactory.createDevRecordCamera(devRecord);
        }
        if (!isExist) {
            videoView.addRecordCamera(winId, source);
        } else {
            videoView.addCloudCamera(winId, source);
        }
    }

    /**
     * This empty override replaces the base onDestroy, so the stored view is never set to null
     * here and the getView guards keep passing.
     */
    @Override
    public void onDestroy() {

    }

}
