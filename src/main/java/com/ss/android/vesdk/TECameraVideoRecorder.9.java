package com.ss.android.vesdk;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.render.VESurfaceCallback;

import external.panorama.listener.DefaultPanoramaListener;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera-backed recorder that drives MediaRecordPresenter, reacts to render-surface callbacks and
 * tracks each recorded segment's length and speed. Status values used here: 1 and 2 are idle
 * states, and 3 and 4 are the recording states that stopRecord turns back into 2 and 1.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener {
    private static final String TAG;

    private boolean mUsePreSurfaceCreated;
    final List<TimeSpeedModel> mDurings;
    private MediaRecordPresenter mRecordPresenter;
    private boolean mSurfaceDestroyed;
    private float mSpeed;

    private FrameIntervalCount mFrameInterval;

    private Surface mSurface;
    private volatile boolean mCanSetBgm;

    private int mCurRecordStatus;

    /**
     * Static, so this one lock is shared by every recorder instance, not just this one.
     */
    private static final Object mLock;
    private long mRecordingSegmentTime;

    boolean mHasFirstFrameCaptured;

    private long mTotalRecordingTime;

    private ICameraCapture mCameraCapture;
    private TEMediaRecorder mMediaRecorder;
    private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;
    private boolean isVideoRecordClosed;
    private boolean isAudioRecordClosed;
    private boolean mRecordInAsyncMode;
    private boolean mEnableRefactor;
    private boolean mAttachAudioFromOther;
    private boolean mAudioLengthOpt;
    private boolean resetModel;
    private PrivacyCert cachedPrivacyCert;

    /**
     * start AudioRecord.
     */
    @Override
    public void startAudioRecorder(final PrivacyCert privacyCert) {
        // The mic is marked as expected in use before any check, so this holds even when the
        // method returns early.
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        VELogUtil.d(TAG, "mVEAudioCapture startAudioRecorder");
        if (mEnableRefactor) {
            // Audio supplied from another source means this recorder does not run its own capture.
            if (mAttachAudioFromOther) {
                return;
            }
            if (!mRecordPresenter.audioNeedStart()) {
                VELogUtil.d(TAG, "mVEAudioCapture audioNeedStart: false");
                return;
            }
            initAudioCaptureIfNeed("startAudioRecorder");
            VELogUtil.d(TAG, "mVEAudioCapture start: startAudioRecorder");
            // The certificate is kept while capture runs and cleared again when the audio recorder
            // stops.
            cachedPrivacyCert = privacyCert;
            mVEAudioCapture.start(privacyCert);
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    // Karaoke recording starts the recorder's own capture as well. The presenter's
                    // audio recorder is started in every case.
                    if (isKaraokeRecording()) {
                        initAudioCaptureIfNeed("startAudioRecorder not refactor");
                        VELogUtil.d(TAG, "mVEAudioCapture start: startAudioRecorder");
                        cachedPrivacyCert = privacyCert;
                        mVEAudioCapture.start(privacyCert);
                    }
                    mRecordPresenter.startAudioRecorder();
                }
            });
        }
    }

    @Override
    public void startCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.startCameraFaceDetect();
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    public void startCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void startMediaRecord(@NonNull String file, @NonNull ICameraCapture capture) {
        VECameraSettings settings = capture.getCameraSettings();
        mMediaRecorder.setFileName(file);
        // CamKit cameras change recorder state through the capture and report back through the
        // callback. Other cameras change state directly.
        if (settings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            // Created lazily on the first CamKit recording
            if (mCameraKitStateCallback == null) {
                // Callback events map to recorder states: start 0, stop 1, pause 2, resume 3. It
                // is built once and reused for later recordings.
                mCameraKitStateCallback = new TECameraBase.CameraKitStateCallback() {
                    @Override
                    public void onStart() {
                        changeRecorderState(0);
                    }

                    @Override
                    public void onStop() {
                        changeRecorderState(1);
                    }

                    @Override
                    public void onPause() {
                        changeRecorderState(2);
                    }

                    @Override
                    public void onResume() {
                        changeRecorderState(3);
                    }
                };
            }
            capture.changeRecorderState(0, mCameraKitStateCallback);
        } else {
            changeRecorderState(0);
        }
    }

    public void startMicError() {
        TEMonitor.perfLong(0, "te_record_audio_mic_start_ret", 1061L);
        // The audio listener is notified only when the state listener is an extended listener.
        if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                    .onInfo(1061, 0, "start audio record error.");
            if(null != mAudioRecorderStateListener){
                mAudioRecorderStateListener.audioRecorderOpenFailed(1061,
                        "start audio record error.");
            }
        }
    }

    @Override
    public int startPrePlay(final VEPrePlayParams params) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // The status is checked when the task runs on the executor, not when it is
                // submitted. The method returns 0 regardless of the outcome.
                if (mCurRecordStatus != 2) {
                    VELogUtil.e(TAG, "startPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                checkChangeAudioRecord(getAudioType(true));
                mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), TECameraVideoRecorder.this);
                // Background music cannot be set while pre-play runs. stopPrePlay allows it again.
                mCanSetBgm = false;
                mRecordPresenter.startPrePlay(params.isLoop, params.duration);
            }
        });
        return 0;
    }

    @Override
    public void startPreview(@Nullable Surface surface) {
        VETraceUtils.beginSection("startPreview");
        mRecordInAsyncMode = false;

        mHasFirstFrameCaptured = false;
        // The camera is opened before the render preview starts, both on the calling thread.
        openCamera();
        startRecordPreview(surface);
        VETraceUtils.endSection();
    }

    @Override
    public void startPreviewAsync(@Nullable final Surface surface, final VEListener.VECallListener listener) {
        VETraceUtils.beginSection("startPreviewAsync");
        mRecordInAsyncMode = true;
        // The render preview starts on the executor while the camera opens on the calling thread,
        // so the two may overlap.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecordPreview(surface);
                if (null != listener) {
                    listener.onDone(ret);
                }
            }
        });
        openCamera();
        VETraceUtils.endSection();
    }

    @Override
    public int startRecord(String videoPath, String audioPath, float speed) {
        return startRecord(speed);
    }

    /**
     * Like {@link TERecorderBase#startRecord} but in async mode
     *
     * @param speed float
     * @param listener VECallListener
     */
    @Override
    public void startRecordAsync(final float speed, final VEListener.VECallListener listener) {
        // The mic is marked as expected in use before the record task is queued.
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecord(speed);
                if (null != listener) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public int startRender() {
        return mRecordPresenter.startRender();
    }

    @Override
    public void startRenderAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRender();
                VELogUtil.i(TAG, "startRender ret=" + ret);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void startShaderZoom(float scale) {
        mRecordPresenter.setScale(scale);
    }

    /**
     * 放大缩小
     */
    @Override
    public void startZoom(float v) {
        if (mCameraCapture != null)
            mCameraCapture.startZoom(v);
    }

    /**
     * stop AudioRecord.
     */
    @Override
    public void stopAudioRecorder(final PrivacyCert privacyCert) {
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
        VELogUtil.d(TAG, "mVEAudioCapture stopAudioRecorder");
        if (mEnableRefactor) { // 重构后
            if (mAttachAudioFromOther) {
                return;
            }
            VELogUtil.d(TAG, "mVEAudioCapture stop: stopAudioRecorder");
            mVEAudioCapture.stop(privacyCert);
            cachedPrivacyCert = null;
        } else { // 重构前
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    // In karaoke mode only the capture is stopped here and the presenter's audio
                    // recorder is left alone. Otherwise only the presenter's recorder is stopped.
                    if (isKaraokeRecording()) {
                        VELogUtil.d(TAG, "mVEAudioCapture stop: stopAudioRecorder not refactor");
                        mVEAudioCapture.stop(privacyCert);
                        cachedPrivacyCert = null;
                    } else {
                        mRecordPresenter.stopAudioRecorder();
                    }
                }
            });
        }
    }

    @Override
    public void stopCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.stopCameraFaceDetect();
        } else {
            VELogUtil.w(TAG, "No Camera capture to stopCameraFaceDetect");
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            VELogUtil.w(TAG, "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void stopMediaRecord(@NonNull ICameraCapture capture) {
        VECameraSettings settings = capture.getCameraSettings();
        if (settings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            // Passes the callback created by startMediaRecord. It stays null if no CamKit
            // recording was started through this object.
            capture.changeRecorderState(1, mCameraKitStateCallback);
        } else {
            changeRecorderState(1);
        }
    }

    @Override
    public int stopPrePlay(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (mCurRecordStatus != 2) {
                    VELogUtil.e(TAG, "stopPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                int ret = mRecordPresenter.stopPrePlay();
                mCanSetBgm = true;
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
        return 0;
    }

    @Override
    public void stopPreview() {
        closeCamera(false);
        // 关闭预览
        stopRecordPreview();
    }

    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener) {
        stopPreviewAsync(listener, false);
    }

    @Override
    public synchronized int stopRecord() {
        // Only the two recording states may stop; anything else returns -105 without touching the
        // presenter or the segment list.
        if (mCurRecordStatus != 3 && mCurRecordStatus != 4) {
            VELogUtil.e(TAG, "nativeStopRecord called in a invalid state: " + mCurRecordStatus);
            return -105;
        }

        // ++ Audio minus Video
        if (mAttachAudioFromOther && mAudioLengthOpt) {
            VEAudioCaptureHolder.INSTANCE.stopFeedPCM();
        }
        // -- Audio minus Video

        VETraceUtils.beginSection("stopRecord");
        // Both flags are cleared before stopping. If isAudioRecordClosed is true after the wait
        // below, it was set while the presenter was stopping.
        isVideoRecordClosed = false;
        isAudioRecordClosed = false;

        if (mIsEnableVBoost) {
            // The CPU is boosted only for the duration of the presenter stop. The restore runs
            // only if stopRecord returns normally.
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.BOOST_CPU, getVBoostTimeout()));
            mRecordPresenter.stopRecord();
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.RESTORE_CPU));
        } else {
            mRecordPresenter.stopRecord();
        }

        isVideoRecordClosed = true;

        // Waits for audio processing, so the audio-closed check and the end frame time below
        // reflect a finished segment.
        mRecordPresenter.waitUtilAudioProcessDone();

        if (isAudioRecordClosed) {
            // It need to update the length of segmenmtation time.
            if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                        .onInfo(1021, 0,
                                "Update segmentation time.");
            }
        }

        // Divides the presenter's end frame time by 1000 and truncates, e.g. 5,000,000 becomes
        // 5000.
        long endFrameTime = (long) (mRecordPresenter.getEndFrameTime() / 1000.f);
        // One entry per stopped segment, holding its raw length and the speed it was recorded at.
        mDurings.add(new TimeSpeedModel(endFrameTime, mSpeed));

        // The segment time and the total are updated together under the shared lock. -1 marks that
        // no segment is running.
        synchronized (mLock) {
            mRecordingSegmentTime = -1L;
            // Total time is scaled by speed, e.g. a 4000 segment at speed 2.0 adds 2000.
            mTotalRecordingTime += endFrameTime * 1.f / mSpeed;
        }

        // Recording from state 3 returns to 2 and recording from 4 returns to 1, so stopping
        // restores the state recording began from.
        if (mCurRecordStatus == 3) {
            mCurRecordStatus = 2;
        } else {
            mCurRecordStatus = 1;
        }
        // Interval statistics are reported only when the counter has enough data. The timestamps
        // are cleared either way so the next segment starts empty.
        if (mFrameInterval.valid()) {
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_variance", mFrameInterval.getVariance());
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_mean", mFrameInterval.getMean());
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_range", mFrameInterval.getRange());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("variance", mFrameInterval.getVariance());
                jsonObject.put("mean", mFrameInterval.getMean());
                jsonObject.put("range", mFrameInterval.getRange());
                ApplogUtils.onEvent("vesdk_event_camera_sensor_frame_interval",
                        jsonObject, "performance", false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mFrameInterval.clearTimeStamps();

        VETraceUtils.endSection();

        resetModel = true;
        TEMonitor.perfLong(0, "te_record_mode", mVERecordMode.ordinal());
        // Returns the same speed-scaled length that was added to the total, truncated to int.
        return (int) ((float) endFrameTime / mSpeed);
    }

    @Override
    public void stopRecordAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = stopRecord();
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    /**
     * 取消放大缩小
     */
    @Override
    public void stopZoom() {
        if (mCameraCapture != null)
            mCameraCapture.stopZoom();
    }

    @Override
    public boolean suspendGestureRecognizer(@NonNull VEGestureEvent type, boolean suspend) {
        return mRecordPresenter.suspendGestureRecognizer(type, suspend);
    }

    @Override
    public boolean swapMainAndPipRenderTarget(boolean swap) {
        return mRecordPresenter.swapMainAndPipRenderTarget(swap);
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        // Acts only when the render view reports a change or a pre-created surface is pending.
        // Clearing the flag afterwards makes the pre-created path run once.
        if ((mRenderView != null && mRenderView.isSurfaceChanged())|| mUsePreSurfaceCreated) {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    changeSurface(surface);
                }
            });
            mUsePreSurfaceCreated = false;
        }
    }

    @Override
    public void surfaceCreated(Surface surface) {
        mSurface = surface;
        mSurfaceDestroyed = false;
        // 如果不需要预创建Surface，则走以前的逻辑。
        if (!mUsePreSurfaceCreated) {
            startPreviewAsync(surface, null);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // The stop is only queued. The flags below are set right away, before it runs.
        stopPreviewAsync(null);
        mSurfaceDestroyed = true;
        mUsePreSurfaceCreated = false;
    }

    @Override
    public int switchCameraMode(int cameraMode) {
        // Returns 0 when there is no camera capture.
        int ret = 0;
        if (mCameraCapture != null) {
            ret = mCameraCapture.switchCameraMode(cameraMode);
        }
        return ret;
    }

    @Override
    protected int switchEffectInternal(VEEffectFilterParam effectFilterParam) {
        // A null request returns -100 and leaves the current effect request unchanged.
        if (effectFilterParam == null)
            return -100;
        // The request is recorded before it is passed to the presenter.
        mCurEffectRequest = effectFilterParam;
        mRecordPresenter.setStickerPathWithTag(effectFilterParam.effectFilterType.ordinal(),
                effectFilterParam.effectPath,
                effectFilterParam.stickerId,
                effectFilterParam.reqId,
                effectFilterParam.stickerTag,
                effectFilterParam.composerTags,
                effectFilterParam.composerValues,
                effectFilterParam.needReload,
                effectFilterParam.isSyncLoadResource);
        return 0;
    }

    @Override
    public int slamProcessIngestOri(double[] data, double timeStamp) {
        return mRecordPresenter.slamProcessIngestOri(data, timeStamp);
    }

    @Override
    public int slamProcessPanEvent(float dx, float dy, float velocityX, float velocityY, float scale) {
        return mRecordPresenter.slamProcessPanEvent(dx, dy, velocityX, velocityY, scale);
    }

    @Override
    public int slamProcessRotationEvent(float dx, float dy) {
        return mRecordPresenter.slamProcessRotationEvent(dx, dy);
    }

    @Override
    public int slamProcessScaleEvent(float focusX, float focusY) {
        return mRecordPresenter.slamProcessScaleEvent(focusX, focusY);
    }

    @Override
    public int slamProcessTouchEventByType(int action, float x, float y, int count) {
        return mRecordPresenter.slamProcessTouchEventByType(action, x, y, count);
    }

    @Override
    public int slamSetInputText(String inputText, int compositionBeginRange, int compositionEndRange, String compositionString) {
        return mRecordPresenter.slamSetInputText(inputText, compositionBeginRange, compositionEndRange, compositionString);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mRecordPresenter.slamSetLanguage(language);
    }

}
