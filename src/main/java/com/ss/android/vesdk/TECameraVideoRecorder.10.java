package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ConditionVariable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.render.VESurfaceCallback;

import effect.base.api.DefaultPanoramaListener;
import java.util.Arrays;
import java.util.List;

/**
 * Camera recorder that feeds camera frames through MediaRecordPresenter. It tracks record status,
 * segment durations and face-driven focus.
 */
public class TECameraVideoRecorder extends TERecorderBase implements
        VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener,
        DefaultPanoramaListener {


    private static final Object mLock;
    private static final String TAG;

    private VEPreviewSettings mVEPreviewSettings;

    private float mSpeed;
    boolean mHasFirstFrameCaptured;
    private boolean mEnableStopPreviewAsyncOpt;

    // Video Control Fields
    private long mTotalRecordingTime;
    private long mRecordingSegmentTime;

    private ConditionVariable mConditionRenderExit;

    //tryRestore的时候可能进行durations的读写 所以用lock
    private Object mRestoreLock;

    private MediaRecordPresenter mRecordPresenter;

    /**
     * Status codes as used here: 0 is rejected by concat; 1 allows karaoke pure-audio start; 2
     * allows a normal start; 3 and 4 are recording.
     */
    private int mCurRecordStatus;

    /***** camera fields *****/
    private VERecordMode mRecordingMode;

    private ICameraCapture mCameraCapture;
    private boolean mUseMusic;

    private VEFocusSettings mVEFocusSetting;
    private boolean mUseFaceDetectFocus;
    /**
     * Number of face results still to skip before face-driven focus is applied.
     */
    private int mFocusFaceDetectCount;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;

    private boolean mRecordInAsyncMode;

    private String mRecordDirPath;

    /**
     * Restored segment durations; the total recording time is derived from this list.
     */
    final List<TimeSpeedModel> mDurings;
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
    private boolean mAttachAudioFromOther;
    private boolean mAudioLengthOpt;

    private PrivacyCert cachedPrivacyCert;

    @Override
    public void setFocusWithFaceDetect(VEFocusSettings veFocusSettings) {
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = veFocusSettings;
        // The callback is created and registered only once. Later calls just re-arm the flag, the
        // count and the settings it reads.
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(@Nullable VEFaceAttributeInfo attr, @Nullable VEFaceDetectInfo info) {
                    if (!mUseFaceDetectFocus) {
                        return;
                    }
                    // Skip the first 3 face results, focus on the next one
                    if (mFocusFaceDetectCount != 0) {
                        --mFocusFaceDetectCount;
                        return;
                    }
                    if (info != null && info.getInfo() != null) {
                        // Only the first detected face is used.
                        int imageOutputWidth = (int) info.getInfo()[0].getRect().centerX();
                        int imageOutputHeight = (int) info.getInfo()[0].getRect().centerY();
                        // Frame X is divided by the render height and frame Y by the render width,
                        // then scaled to the view size. For example, centerX 360 with render
                        // height 720 and view width 1080 gives faceX 540.
                        final float faceX = (float) (imageOutputWidth * 1.0 / mRenderSize.height) * getRenderView().getWidth();
                        final float faceY = (float) (imageOutputHeight * 1.0 / mRenderSize.width) * getRenderView().getHeight();
                        mVEFocusSetting.setX((int) faceX);
                        mVEFocusSetting.setY((int) faceY);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(faceX, faceY);
                        }
                    } else {
                        //如果检测不到人脸就对焦到中心
                        final float centerX = (float) (getRenderView().getWidth() / 2.0);
                        final float centerY = (float) (getRenderView().getHeight() / 2.0);
                        mVEFocusSetting.setX((int) centerX);
                        mVEFocusSetting.setY((int) centerY);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                            mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(centerX, centerY);
                        }
                    }
                    // Face-driven focus is one-shot. Later results are ignored until
                    // setFocusWithFaceDetect is called again.
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void useMusic(final boolean use) {
        // The field updates at once; the presenter receives 1 or 0 later on the executor.
        mUseMusic = use;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Converted to 1/0 for the presenter.
                mRecordPresenter.setUseMusic(use ? 1 : 0);
            }
        });

    }

    @Override
    public void updateRotation(float roll, float pitch, float yaw) {
        mRecordPresenter.updateRotation(roll, pitch, yaw);
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        if (mCameraCapture != null) {
            mCameraCapture.switchFlashMode(flashMode);
        } else {
            VELogUtil.w(TAG, "No Camera capture to switchFlashMode");
        }
    }

    @Override
    public void switchTorch(boolean open) {
        if (mCameraCapture != null) {
            mCameraCapture.switchTorch(open);
        } else {
            VELogUtil.w(TAG, "No Camera capture to switchTorch");
        }
    }

    @Override
    public void updateCameraOrientation() {
        // update orientation
        if (mCameraCapture != null) {
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }

    @Override
    public int updateMultiComposerNodes(int enable, String[] nodes, String[] tags, float[] values) {
        return mRecordPresenter.updateMultiComposerNodes(enable, nodes, tags, values);
    }

    @Override
    public int updateComposerNode(final String node, final String tag, final float value) {
        return mRecordPresenter.updateComposerNode(node, tag, value);
    }

    @Override
    public int[] updateReactionRegion(int x, int y, int w, int h, float degree) {
        int[] ret = mRecordPresenter.updateReactionCameraPosWithRotation(x, y, w, h, degree);
        VELogUtil.i(TAG, "updateReactionRegion " + Arrays.toString(ret));
        return ret;
    }

    @Override
    public int[] checkComposerNodeExclusion(String path, String tag1, String tag2) {
        return mRecordPresenter.checkComposerNodeExclusion(path, tag1, tag2);
    }

    @Override
    public void unRegFaceInfoCallback() {
        // The base class state is cleared first, then the local listener list and the presenter
        // registration.
        super.unRegFaceInfoCallback();
        mFaceListeners.clear();
        mRecordPresenter.unRegisterFaceResultCallback();
    }

    @Override
    public void unRegHandDetectCallback() {
        super.unRegHandDetectCallback();
        mRecordPresenter.unRegisterHandDetectCallback();
    }

    @Override
    public void unRegSkeletonDetectCallback() {
        super.unRegSkeletonDetectCallback();
        mRecordPresenter.unRegisterSkeletonDetectCallback();
    }

    @Override
    public void unregSceneDetectCallback() {
        super.unregSceneDetectCallback();
        mRecordPresenter.unRegisterSceneDetectCallback();
    }

    @Override
    public void unRegSmartBeautyCallback() {
        super.unRegSmartBeautyCallback();
        mRecordPresenter.unRegisterSmartBeautyCallback();
    }

    @Override
    public void unregEffectAlgorithmCallback() {
        super.unregEffectAlgorithmCallback();
        mRecordPresenter.unRegisterEffectAlgorithmCallback();
    }

    @Override
    public int init(@NonNull VECameraSettings cameraSettings,
                    @NonNull VEVideoEncodeSettings videoEncodeSettings,
                    @NonNull VEAudioEncodeSettings audioEncodeSettings,
                    @NonNull VEPreviewSettings previewSettings,
                    @NonNull String workspace,
                    @NonNull String recordDirPath) {
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);
        // If camera init fails, its code is returned and neither mCameraSettings nor the recorder
        // state are touched.
        int ret = cameraCapture.init(mContext, cameraSettings);
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }

        // The settings are stored before the ARCore check, which reads them through
        // mCameraSettings.
        mCameraSettings = cameraSettings;
        boolean supportARCore = cameraCapture.isARCoreSupported(mContext, mCameraSettings);

        return init(cameraCapture, videoEncodeSettings, audioEncodeSettings,
                previewSettings, workspace, recordDirPath, supportARCore);

    }

    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener, boolean throwSurfaceAfterStopPreview) {
        VELogUtil.i(TAG, "stopPreviewAsync: listener" + listener);
        final boolean stopPreviewOpt = mEnableStopPreviewAsyncOpt;
        final double startTime = System.currentTimeMillis();
        setCustomVideoBg(null, null, null);
        closeCamera(throwSurfaceAfterStopPreview);
        // The wait below only returns early once the condition is opened. It is opened here when
        // the off-screen switch fails, or by the submitted task when the opt is off. Otherwise it
        // falls through after the 2000 ms timeout unless something else opens it.
        final boolean isBlock = mVEPreviewSettings != null && mVEPreviewSettings.isBlockRenderExit();
        if (isBlock) {
            mConditionRenderExit.close();
        }
        VELogUtil.i(TAG, "stop preview async opt = " + stopPreviewOpt);
        // With the opt on, rendering moves off-screen before the preview stops. If that switch
        // fails, the gate is opened at once so the caller does not wait.
        if (stopPreviewOpt && isBlock) {
            int ret = mRecordPresenter.turnToOffScreenRender();
            if (ret != 0) {
                mConditionRenderExit.open();
            }
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                stopRecordPreview();
                if (listener != null) {
                    listener.onDone(0);
                }
                // With the opt on, the task leaves the condition alone; opening it is left to the
                // off-screen path.
                if (!stopPreviewOpt) {
                    if (isBlock) {
                        mConditionRenderExit.open();
                    }
                }
            }
        });
        // This caps the caller's wait at 2000 ms even if the condition is never opened.
        if (isBlock) {
            mConditionRenderExit.block(2000);
        }

        VELogUtil.i(TAG, "stopPreviewAsync cost " + (System.currentTimeMillis() - startTime) + "ms");
        VELogUtil.i(TAG, "add log for TC");
    }

    @Override
    public void setCaptureMirror(int mirrorMode) {
        mRecordPresenter.setCaptureMirror(mirrorMode);
    }

    @Override
    public void setDeviceRotation(float[] rotation, double timestamp) {
        mRecordPresenter.setDeviceRotation(rotation, timestamp);
    }

    @Override
    public int concat(@NonNull String videoFrag, @NonNull String outputFile, int isLastOne,
                      @NonNull String metaData, @NonNull String coverImagePath, int reserve) {
        // A recording in progress (status 3) is stopped before concatenation. With status 0 there
        // is nothing to concat, and -105 is returned.
        if (mCurRecordStatus == 3) {
            stopRecord();
        }
        if (mCurRecordStatus == 0) {
            return -105;
        }
        return mRecordPresenter.concat(videoFrag, outputFile, isLastOne, metaData, coverImagePath, mVideoEncodeSettings.isOptRemuxWithCopy(), reserve);
    }

    @Override
    public void deleteLastFrag() {
        deleteLastFrag(null);
    }

    @Override
    public boolean processTouchEvent(VETouchPointer veTouchPointer, int touchAction) {
        return mRecordPresenter.processTouchEvent(veTouchPointer, touchAction);
    }

    @Override
    public void updateAlgorithmRuntimeParam(int algorithmType, float value) {
        mRecordPresenter.updateAlgorithmRuntimeParam(algorithmType, value);
    }

    @Override
    public int tryRestore(final List<VETimeSpeedModel> durations, String path, int trimIn, int trimOut) {
        // The duration list and total time are rebuilt under mRestoreLock, so readers holding that
        // lock never see a half-filled list.
        synchronized (mRestoreLock) {
            setRecordBGM(path, trimIn, mTrimOut, trimOut);
            mDurings.clear();
            mDurings.addAll(durations);
            // The total is recomputed from the restored segments. startRecord passes it to
            // setMusicTime, so the music resumes after the restored length.
            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
            return mRecordPresenter.tryRestore(durations.size(), mRecordDirPath);
        }
    }

    @Override
    public void tryRestoreAsync(final List<VETimeSpeedModel> durations, String path, int trimIn, int trimOut, final VEListener.VECallListener listener) {
        // The restore runs on the executor, and its result arrives only through listener.onDone.
        mRecordInAsyncMode = true;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                mDurings.clear();
                mDurings.addAll(durations);
                mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                int result = mRecordPresenter.tryRestore(durations.size(), mRecordDirPath);
                if (listener != null) {
                    listener.onDone(result);
                }
            }
        });
        // The BGM is set on the calling thread right away, so it can take effect before the queued
        // restore task runs.
        setRecordBGM(path, trimIn, mTrimOut, trimOut);
    }


    @Override
    public synchronized int startRecord(float speed) {
        int audioSessionId = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(audioSessionId, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        if (mVideoEncodeSettings == null) {
            return -108;
        }
        // Only status 2 starts a normal recording and moves to 3. Karaoke pure-audio may also
        // start from 1 and moves to 4. Starting while already in 3 or 4 returns -115; any other
        // state returns -105.
        if (mCurRecordStatus != 2) {
            // 卡拉OK, 如果是纯音频模式, 且当前state正确, 直接开启录制
            if (mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO && mCurRecordStatus == 1) {
                mCurRecordStatus = 4;
            } else {
                VELogUtil.e(TAG, "nativeStartRecord called in a invalid state: " + mCurRecordStatus + "should be : 2");
                // 区分不同的录制状态
                if (mCurRecordStatus == 3 || mCurRecordStatus == 4) {
                    return -115;
                }

                return -105;
            }
        } else {
            mCurRecordStatus = 3;
        }
        VETraceUtils.beginSection("startRecord");
        if (mAttachAudioFromOther && mAudioLengthOpt) {
            VEAudioCaptureHolder.INSTANCE.startFeedPCM();
        }

        checkChangeAudioRecord(getAudioType(true));
        mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);

        mSpeed = speed;

        mRecordPresenter.setMusicTime(mTrimIn, mTotalRecordingTime, mTrimOut);
        if (mVideoEncodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
            int crf = mVideoEncodeSettings.getSwCRF();
            // CRF values below 12 are raised to 12 (e.g. 8 becomes 12). Higher values pass through
            // unchanged.
            if (crf < 12) crf = 12;
            mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf);
        } else {
            int qp = mVideoEncodeSettings.getSwQP();

            mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
        }

        // The bitrate is passed as a fraction of 4 MiB/s. For example, 2,097,152 bps gives 0.5 and
        // 8,388,608 bps gives 2.0; the result is not clamped.
        float maxBps = 4 * 1024 * 1024.0f;
        float bps = mVideoEncodeSettings.getBps() * 1.0f;
        float relativeBps = bps / maxBps;

        // Main maps to 2 and High to 8. Any other profile value falls back to 1.
        int profile;
        if (mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal()) {
            profile = 2;
        } else if (mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal()) {
            profile = 8;
        } else {
            profile = 1;
        }
        mRecordPresenter.enableWaterMark(mEnableWaterMark);
        if (mVEWatermarkParam != null) {
            // A watermark bitmap, when set, takes precedence over the image list.
            if (mVEWatermarkParam.waterMarkBitmap == null)
                mRecordPresenter.setWaterMark(mVEWatermarkParam.images,
                        mVEWatermarkParam.width, mVEWatermarkParam.height,
                        mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset,
                        mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
            else
                mRecordPresenter.setWaterMark(mVEWatermarkParam.waterMarkBitmap,
                        mVEWatermarkParam.width, mVEWatermarkParam.height,
                        mVEWatermarkParam.xOffset, mVEWatermarkParam.yOffset,
                        mVEWatermarkParam.position.ordinal(), mVEWatermarkParam.interval, mVEWatermarkParam.rotation);
        }

        setAudioRecordStateCallack(mVEAudioRecordStateCallback);
        boolean useLocalAudioRecord = false;

        if (isRefactorAudioCapture() && !mAttachAudioFromOther && mRecordPresenter.checkIfUseRecordAudio()) {
            initAudioCaptureIfNeed("startRecord");
            VELogUtil.d(TAG, "mVEAudioCapture start: startRecord");
            mVEAudioCapture.start(cachedPrivacyCert);
        }
        int result = mRecordPresenter.startRecord(mSpeed, !mVideoEncodeSettings.isSupportHwEnc(),
                relativeBps,
                1, profile, useLocalAudioRecord,
                mVideoEncodeSettings.getDescription(),
                mVideoEncodeSettings.getComment());
        if (result != 0) {
            VELogUtil.e(TAG, "nativeStartRecord error: " + result);
        }

        {
            TEMonitor.perfLong(0, "te_record_start_record_ret", result);
        }

        // The segment time is reset under the shared static lock so readers holding that lock see
        // 0 once the new segment starts.
        synchronized (mLock) {
            mRecordingSegmentTime = 0;
        }
        VETraceUtils.endSection();
        return result;
    }

    @Override
    public void renderFrame(String imagePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The Options object receives the decoded size, which is copied into the frame below.
        final Bitmap tmpBitMap = BitmapFactory.decodeFile(imagePath, options);
        ImageFrame image = new ImageFrame(tmpBitMap, 2);
        image.setHeight(options.outHeight);
        image.setWidth(options.outWidth);
        mRecordPresenter.renderPicture(image, image.getWidth(), image.getHeight(), 0, new MediaRecordPresenter.OnPictureCallbackV2() {
            @Override
            public void onResult(int ret, int which) {
            }

            @Override
            public void onImage(Bitmap bitmap) {
                // The decoded source bitmap is released only here, together with the rendered
                // result. If onImage is never called, neither is recycled.
                tmpBitMap.recycle();
                bitmap.recycle();
            }
        });
    }

    @Override
    public int shotScreen(final String targetImagePath, int width, int height, final boolean isOpen, final boolean isKeepRatio, final Bitmap.CompressFormat compressFormat, final VERecorder.IShotScreenCallback shotScreenCallback) {
        // No frame has been captured yet. The callback is invoked synchronously with -100002, and
        // the same code is returned.
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            shotScreenCallback.onShotScreen(-100002);
            return -100002;
        }
        int dstWidth = width;
        int dstHeight = height;
        // Adapts the presenter's callback type to the caller's callback.
        Common.IShotScreenCallback iShotScreenCallback = new Common.IShotScreenCallback() {
            @Override
            public void onShotScreen(int res) {
                shotScreenCallback.onShotScreen(res);
            }
        };

        return mRecordPresenter.shotScreen(targetImagePath, new int[]{dstWidth, dstHeight},
                isKeepRatio, compressFormat, iShotScreenCallback, false);
    }
}
