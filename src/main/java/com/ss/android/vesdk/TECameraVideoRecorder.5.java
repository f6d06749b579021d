package com.ss.android.vesdk;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.DistortionInfoCallback;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import com.ss.android.vesdk.runtime.VERecorderResManager;

import external.panorama.listener.DefaultPanoramaListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Camera recorder built on MediaRecordPresenter and TEMediaRecorder. Segment times live in
 * mDurings and mTotalRecordingTime, and tasks that change them run in order through
 * executeSafeSubmit.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener {
    private static final String TAG;
    private final static Object mLock;
    private final ExecutorService EXECUTOR;
    private ICameraCapture mCameraCapture;

    /**
     * States: 0 start, 2 pause, 3 resume, 1 stop; any other value does nothing.
     */
    @Override
    @RequiresApi(api = 23)
    public void changeRecorderState(@NonNull int state) {
        switch (state) {
            case 0:
                int rotation;
                // mLock is static, so this read is serialized with every instance that uses it.
                synchronized (mLock) {
                    rotation = mRotation;
                }
                mMediaRecorder.startRecord(rotation);
                break;
            case 2:
                mMediaRecorder.pause();
                break;
            case 3:
                mMediaRecorder.resume();
                break;
            case 1:
                mMediaRecorder.stopRecord();
                break;
            default:
                break;
        }
    }
    /**
     * Allowed only in status 0 or 1; otherwise -105 and nothing changes. Segment durations and the
     * total are reset, so earlier segments no longer count.
     */
    @Override
    public int changeResManager(VERecorderResManager entity) {
        if (mCurRecordStatus != 0 && mCurRecordStatus != 1) {
            VELogUtil.e(TAG, "Invoking the wrong timing!");
            return -105;
        }
        super.changeResManager(entity);
        mDurings.clear();
        mTotalRecordingTime = 0;
        mRecordDirPath = entity.getSegmentDirPath() + File.separator;

        // In status 1 the internal recorder is rebuilt so it writes into the new directory; a
        // failed rebuild returns -108 after the state above is already reset.
        if (mCurRecordStatus == 1) {
            //重新初始化录制器输出目录
            releaseInteralRecorder();
            int code = initInternalRecorder();
            if (code != 0) {
                VELogUtil.e(TAG, "nativeInitBeautyPlay error: " + code);
                return -108;
            }
        }

        return 0;
    }

    @Override
    public int changeSurface(Surface nativeWindow) {
        int ret = mRecordPresenter.changeSurface(nativeWindow);
        mRecordPresenter.setModeChangeState(2);
        return ret;
    }

    @Override
    public void changeVideoOutputSize(int width, int height) {
        super.changeVideoOutputSize(width, height);
        // The output size is forwarded to the presenter only when valid after the base class has
        // stored it.
        if (mVideoOutputSize.isValid()) {
            mRecordPresenter.changeOutputVideoSize(width,height);
        }
    }

    @Override
    public int[] checkComposerNodeExclusion(String node, String nodePathList) {
        return mRecordPresenter.checkComposerNodeExclusion(node,nodePathList);
    }

    @Override
    public void chooseAreaFromRatio34(float RatioTo34) {
        super.chooseAreaFromRatio34(RatioTo34);
        mRecordPresenter.chooseAreaFromRatio34(RatioTo34);
    }

    @Override
    public void chooseSlamFace(int faceID) {
        mRecordPresenter.chooseSlamFace(faceID);
    }

    /**
     * Inline in sync mode, later on the executor in async mode. By then this method's own lock is
     * released, so the task takes the instance lock again to change mDurings and
     * mTotalRecordingTime together.
     */
    @Override
    public synchronized void clearAllFrags() {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    // Status 3 refuses the clear; durations and native segments are left
                    // untouched.
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "clearAllFrags could not be executed in mode: " + mCurRecordStatus);
                        return;
                    }
                    mTotalRecordingTime = 0;
                    mDurings.clear();
                    mRecordPresenter.clearEnv();
                }
            }
        });

    }

    @Override
    public void clearLandMarkDetectListener() {
        mRecordPresenter.clearLandMarkDetectListener();
    }

    @Override
    public void clearSticker() {
        mRecordPresenter.removeSticker();
    }

    @Override
    public int closeWavFile(boolean save) {
        VELogUtil.d(TAG, "closeWavFile...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStopRecord(save);
        }
        isAudioRecordClosed = true;
        if (isVideoRecordClosed) {
            if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1021, 0, "Update segmentation time.");
            }
        }
        return 0;
    }

    @Override
    public int concat(@NonNull String fileList, @NonNull String concatFilePath, int trimEndTimeUS, @NonNull String concatAudioPath, @NonNull String concatMusicPath) {
        // A minimum segment duration of -1 is passed on to the async form's parameter.
        return concat(fileList, concatFilePath, trimEndTimeUS, concatAudioPath, concatMusicPath, -1);
    }

    @Override
    public void concatAsync(@NonNull final String fileList, @NonNull final String concatFilePath,
                            final int trimEndTimeUS, @NonNull final String concatAudioPath, @NonNull final String concatMusicPath, final VEListener.VECallListener listener, final int minSegmentDurationUS) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Statuses 3 and 0 are refused with -105 through the listener, and no concat is
                // attempted. This task does not take the instance lock.
                if (mCurRecordStatus == 3 || mCurRecordStatus == 0) {
                    if (listener != null) {
                        listener.onDone(-105);
                    }
                    return;
                }
                // The result code from the presenter is passed to the listener unchanged.
                int errorCode = mRecordPresenter.concat(fileList, concatFilePath, trimEndTimeUS, concatAudioPath, concatMusicPath, mVideoEncodeSettings.isOptRemuxWithCopy(), minSegmentDurationUS);
                if (listener != null) {
                    listener.onDone(errorCode);
                }
            }
        });
    }

    @Override
    public void deleteLastFrag(final VEListener.VECallListener callback) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "deleteLastFrag could not be executed in mode: " + mCurRecordStatus);
                        if (callback != null) {
                            callback.onDone(-105);
                        }
                        return;
                    }
                    int size = mDurings.size();
                    // An empty duration list is tolerated: the total is kept, but the presenter is
                    // still asked to delete its last fragment.
                    if (size > 0) {
                        mDurings.remove(size - 1);
                        // The total is recomputed from the remaining list rather than reduced, so
                        // it stays consistent with mDurings.
                        mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                    }
                    mRecordPresenter.deleteLastFrag();
                    if (callback != null) {
                        callback.onDone(0);
                    }
                }
            }
        });

    }

    @Override
    public ICameraCapture detachCameraCapture() {
        ICameraCapture res = mCameraCapture;
        mCameraCapture = null;
        return res;
    }

    @Override
    public void disableRender(boolean needDisable) {
        mRecordPresenter.disableRender(needDisable);
    }

    @Override
    public void enableAudio(final boolean enable) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                mRecordPresenter.enableAudio(enable ? 1 : 0);
            }
        });
    }

    @Override
    public void enableAudioPlayerFromVE(boolean enable) {
        mRecordPresenter.enableAudioPlayerFromVE(enable ? 1 : 0);
    }

    @Override
    public void enableAudioRecorder(final boolean enable, final PrivacyCert cer) {
        int recordDevice = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        if (enable) {
            VESensService.getInstance().
                    setSensCheckObjExpectStatus(recordDevice, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        } else {
            VESensService.getInstance().
                    setSensCheckObjExpectStatus(recordDevice, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
        }
        // With the refactored capture, audio capture is created or released right here, and
        // skipped when capture is attached from elsewhere.
        if (mEnableRefactor) {
            if (!mAttachAudioFromOther) {
                if (enable) {
                    createAudioCaptureSettings(isKaraoke());
                    initAudioCaptureIfNeed("enableAudioRecorder");
                } else {
                    VELogUtil.d(TAG, "mVEAudioCapture release: enableAudioRecorder");
                    mVEAudioCapture.release(cer);
                    mInitedAudioCapture = 0;
                }
            }
        }
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Without the refactor, the capture is handled inside the task and only while
                // karaoke recording.
                if(!mEnableRefactor){
                    if (isKaraokeRecording()) {
                        if (enable) {
                            createAudioCaptureSettings(true);
                            initAudioCaptureIfNeed("enableAudioRecorder");
                        } else {
                            VELogUtil.d(TAG, "mVEAudioCapture release: enableAudioRecorder");
                            mVEAudioCapture.release(cer);
                            mInitedAudioCapture = 0;
                        }
                    }
                }
                mRecordPresenter.enableAudioRecorder(enable);
            }
        });
    }

    @Override
    public void enableDuetMicRecord(boolean enable) {
        mRecordPresenter.enableDuetMicRecord(enable);
    }

    @Override
    public void enableEffect(boolean enable) {
        mRecordPresenter.enableEffect(enable);
    }

    @Override
    public void enableFaceBeautifyDetect(int beautifyFaceMode) {
        mRecordPresenter.enableFaceBeautifyDetect(beautifyFaceMode);
    }

    @Override
    public void enableFaceExtInfo(int mFaceExtInfo) {
        mRecordPresenter.enableFaceExtInfo(mFaceExtInfo);
    }

    @Override
    public void enableGetPropTrack(boolean enable) {
        mRecordPresenter.enableGetPropTrack(enable);
    }

    @Override
    public void enableLensProcess(int type, boolean enable) {
        mRecordPresenter.enableLensProcess(type, enable);
    }

    @Override
    public void enableNewAudioCapture(boolean enable) {
        mAttachAudioFromOther = enable;
        if (mAttachAudioFromOther) {
            VELogUtil.i(TAG, "attach VEAudioCapture from other");
        }
    }

    @Override
    public void enablePictureTestMode(boolean enable) {
        mRecordPresenter.enablePictureTestMode(enable);
    }

    @Override
    public void enableRecordBGMToMp4(boolean enable) {
        mRecordPresenter.enableRecordBGMToMp4(enable);
    }

    @Override
    public void enableRecordFlip(boolean record_flip) {
        mRecordPresenter.enableRecordFlip(record_flip ? 1 : 0);
    }

    @Override
    public void enableRecordingMp4(boolean enable) {
        mRecordPresenter.enableRecordingMp4(enable);
    }

    @Override
    public void enableScan(boolean enable, long handleID) {
        mRecordPresenter.enableScan(enable, handleID);
    }

    @Override
    public void enableSceneRecognition(boolean enable) {
        mRecordPresenter.enableSceneRecognition(enable);
    }

    @Override
    public void enableSkeletonDetect(boolean enable) {
        mRecordPresenter.enableSkeletonDetect(enable);
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
        mRecordPresenter.enableSmartBeauty(enable);
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
        mRecordPresenter.enableStickerRecognition(enable);
    }

    @Override
    public void enableTimestampCallback(boolean enable) {
        mRecordPresenter.enableTimestampCallback(enable);
    }

    @Override
    public void enableWaterMark(boolean enable) {
        super.enableWaterMark(enable);
        mRecordPresenter.enableWaterMark(enable);
    }


    IEffect mEffect;

    /**
     * Runs a task in the recorder's order of work. A destroyed recorder drops the task with only a
     * log line, so callbacks inside it never fire. In sync mode the task runs on the caller's
     * thread. In async mode it goes to EXECUTOR, and if the executor is shut down or rejects it,
     * the task still runs inline rather than being lost.
     */
    public void executeSafeSubmit(@NonNull Runnable runnable) {
        if (mDestroyed) {
            VELogUtil.e(TAG, "Recorder is destroyed, ignore subsequent tasks");
            return;
        }
        if (!mRecordInAsyncMode) {
            runnable.run();
            return;
        }

        if (EXECUTOR.isShutdown()) {
            VELogUtil.e(TAG, "executeSafeSubmit EXECUTOR isShutdown");
            runnable.run();
            return;
        }
        try {
            EXECUTOR.submit(runnable);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            VELogUtil.e(TAG, "RejectedExecutionException happened to executeSafeSubmit: " + e.getMessage());
            runnable.run();
        }
    }

    private boolean isVideoRecordClosed;
    private boolean isAudioRecordClosed;
    private boolean mRecordInAsyncMode;
    private boolean mDestroyed;
    private boolean mEnableRefactor;
    private boolean mAttachAudioFromOther;
    /**
     * Volatile because it is written both on the caller's thread and from executor tasks.
     */
    private volatile int mInitedAudioCapture;
    private int mRotation;
    private int mCurRecordStatus;
    private String mRecordDirPath;
    private float mSpeed;
    private long mTotalRecordingTime;
    private MediaRecordPresenter mRecordPresenter;
    private TEMediaRecorder mMediaRecorder;
    final List<TimeSpeedModel> mDurings;

    @Override
    public boolean fetchDistortionInfo(final VERecorder.VEDistortionInfoCallback callback) {
        return mRecordPresenter.fetchDistortionInfo(new DistortionInfoCallback() {
            @Override
            public void onResult(String json, String Extra) {
                if (callback != null) {
                    callback.onResult(json,Extra);
                }
            }
        });
    }

    @Override
    float[] getAECSuggestVolume(){
        // Without a presenter, two zero volumes are returned instead of calling into it.
        if (mRecordPresenter == null) {
            return new float[] {0 ,0};
        } else {
            return mRecordPresenter.getAECSuggestVolume();
        }
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to getCameraFacing");
        }
        return mCameraCapture.getCameraFacing();
    }

    @Override
    public float getCameraFps() {
        return mRecordPresenter.getCameraFrameRate();
    }

    @Override
    public String getComposerNodePaths() {
        return mRecordPresenter.getComposerNodePaths();
    }

    @Override
    public float getComposerNodeValue(@NonNull String node, String key) {
        return mRecordPresenter.getComposerNodeValue(node,key);
    }

    @Override
    public ICameraCapture getCurrentCameraCapture() {
        return mCameraCapture;
    }

    @Override
    public String getDuetAudioPath() {
        // Null unless in duet mode.
        if (isDuetMode()) {
            return mVEDuetSettings.getDuetAudioPath();
        }
        return null;
    }

    @Override
    public IEffect getEffect() {
        return mEffect;
    }

    @Override
    public long getEffectHandler() {
        return mRecordPresenter.getEffectHandler();
    }

    @Override
    public long getEndFrameTime() {
        return (long)((getSegmentFrameTime()*1.f)/mSpeed) + mTotalRecordingTime;
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return mRecordPresenter.getEnigmaResult();
    }

    @Override
    public float getFilterIntensity(String filterNodePath) {
        return mRecordPresenter.getFilterIntensity(filterNodePath);
    }

    @Override
    public VEFrame getFrameByConfig(VERecorder.FrameConfig config) {
        VEFrame outFrame = null;
        // type 1: look the frame up by its key
        if (config.type == 1) {
            ImageFrame frame = mRecordPresenter.getFrameByKey(config.key);
            if (frame != null) {
                // frame.format is used as an ordinal of ETEPixelFormat, so it must fall inside
                // that enum's range or the lookup throws.
                outFrame = VEFrame.createByteBufferFrame(frame.byteBuffer, frame.width, frame.height, frame.rotate, 0, VEFrame.ETEPixelFormat.values()[frame.format]);
            }

        }
        // Any type other than 1, or a missing frame, yields null.
        return outFrame;
    }

    @Override
    public MediaRecordPresenter getInternalRecorder() {
        return mRecordPresenter;
    }

    @Override
    public int getLastRecordFrameNum() {
        return mRecordPresenter.getLastRecordFrameNum();
    }

    @Override
    public VEMapBufferInfo getMapBuffer() {
        return mRecordPresenter.getMapBuffer();
    }

    @Override
    public float getMaxZoom() {
        throw new UnsupportedOperationException("Not supported now.");
    }

    @Override
    public int getMicState() {
        // Mic state comes from the refactored capture when that is in use, else from the
        // presenter.
        if (isRefactorAudioCapture()) {
            return mVEAudioCapture.getMicState();
        } else {
            return mRecordPresenter.getMicState();
        }
    }

    @Override
    public int[] getPreviewRenderRect() {
        return mRecordPresenter.getPreviewRenderRect();
    }

    @Override
    public String getReactAudioPath() {
        // Null unless in react mode.
        if (isReactMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        int[] rect = mRecordPresenter.getReactionCameraPosInRecordPixel();
        VELogUtil.i(TAG, "getReactRegionInRecordVideoPixel " + Arrays.toString(rect));
        return rect;
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        int[] rect = mRecordPresenter.getReactionCameraPosInViewPixel();
        VELogUtil.i(TAG, "getReactRegionInViewPixel " + Arrays.toString(rect));
        return rect;
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        int[] rect = mRecordPresenter.getReactionPosMarginInViewPixel();
        VELogUtil.i(TAG, "getReactionPosMarginInViewPixel " + Arrays.toString(rect));
        return rect;
    }

    @Override
    public float getReactionWindowRotation() {
        float degree = mRecordPresenter.getReactionCamRotation();
        VELogUtil.i(TAG, "getReactionWindowRotation " + degree);
        return degree;
    }

    @Override
    public int getRecordStatus() {
        return mCurRecordStatus;
    }

    @Override
    public String[] getRecordedVideoPaths() {
        return mRecordPresenter.getRecordedVideoPaths();
    }

    @Override
    public String getResourceMultiViewTag(String nodes) {
        return mRecordPresenter.getResourceMultiViewTag(nodes);
    }

    @Override
    public long getSegmentAudioPlayBackTimestamp() {
        return mRecordPresenter.getSegmentAudioPlayBackTimestamp();
    }

    @Override
    public long getSegmentAudioUS() {
        return mRecordPresenter.getLastAudioLength();
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecordPresenter.getEndFrameTime();
    }

    @Override
    public int getSlamFaceCount() {
        return mRecordPresenter.getSlamFaceCount();
    }
}
