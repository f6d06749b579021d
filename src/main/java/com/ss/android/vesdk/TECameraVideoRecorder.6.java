package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.os.ConditionVariable;
import android.text.TextUtils;
import androidx.annotation.RequiresApi;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.listener.SmallWindowSnapshotListener;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;

import external.panorama.listener.DefaultPanoramaListener;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener, RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener, DefaultPanoramaListener {
    private static final String TAG;

    private final ExecutorService EXECUTOR;

    private MediaRecordPresenter mRecordPresenter;
    private ConditionVariable mConditionRenderExit;
    private ICameraCapture mCameraCapture;
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
    private VEPreviewSettings mVEPreviewSettings;

    // 音频数据接口
    private TEAudioDataInterface mAudioDataInterface;

    //是否阻止纹理渲染
    private boolean mPreventTextureRender;
    private boolean mDestroyed;
    private boolean mSurfaceDestroyed;
    private boolean mUsePreSurfaceCreated;
    private boolean mAttachAudioFromOther;      //外部提供音频数据
    private boolean mRecordInAsyncMode;         //是否是异步工作模式

    //预览初始化开始时间
    private long mPreviewInitStartTime;
    private int mSampleRate;
    private int mChannels;

    /**
     * 获取小窗截图，失败时以 null 回调
     */
    @Override
    public boolean getSmallWindowSnapshot(int width, int height, VERecorder.VESmallWindowSnapshotListener listener) {
        // With no listener there is nobody to hand a bitmap to, so nothing is captured and true is
        // returned.
        if (listener == null) {
            return true;
        }

        // When the small window is drawn by the camera render, the capture goes through shotScreen
        // with the requested size instead of the preallocated bitmap below.
        if (mRecordPresenter.isSmallWinCameraRender() == true) {
            int[] outSize = new int[]{width, height};
            //shotScreen
            mRecordPresenter.shotScreen(outSize, true, new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap bitmap, int state) {
                    //截屏回调接口失败，进行失败回调
                    if (state < 0) {
                        // On failure the listener is told first with null, and the bitmap is
                        // recycled after that, so the listener never sees a recycled bitmap.
                        listener.onResult(null, state);
                        bitmap.recycle();
                    } else { //成功
                        listener.onResult(bitmap, state);
                    }
                }
            }, false);

            return true;
        }

        // Fallback path: the caller's width and height set the bitmap size. ARGB_8888 takes 4
        // bytes per pixel, so 720x1280 allocates 3,686,400 bytes. On success the listener receives
        // this bitmap and owns it afterwards.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return mRecordPresenter.getSmallWindowSnapshot(
                width, height, bitmap, new SmallWindowSnapshotListener() {
                    @Override
                    public void onResult(int state) {
                        //截屏回调接口失败，进行失败回调
                        if (state < 0) {
                            // Failure path: the listener gets null plus the negative state, then
                            // the preallocated bitmap is recycled.
                            listener.onResult(null, state);
                            bitmap.recycle();
                        } else { //成功
                            listener.onResult(bitmap, state);
                        }
                    }
                });
    }

    /**
     * 获取效果样式代理
     * @return StyleProxy
     */
    @Override
    public Object getStyleProxy() {
        return mRecordPresenter.getStyleProxy();
    }

    /**
     * {@link MediaRecordPresenter#getVideoController}
     */
    @Override
    public ITEVideoController getVideoController() {
        return mRecordPresenter.getVideoController();

    }

    @Override
    public void handleEffectAudio(boolean fromPrePlay, long num) {
        mRecordPresenter.handleEffectAudio(fromPrePlay, num);
    }

    @Override
    public void handleEffectAudioPlay(boolean isPlayEffectAudio) {
        if (isPlayEffectAudio) {
            // Binding the effect audio processor needs mContext.
            mRecordPresenter.bindEffectAudioProcessor(mContext);
        } else {
            mRecordPresenter.unBindEffectAudioProcessor();
        }
    }

    @Override
    public int init(final VECameraSettings cameraSettings,
                    VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings,
                    String filterDir,
                    String resDir) {
        // Without explicit preview settings, the render size defaults to the camera preview size.
        VEPreviewSettings veSettings =  new VEPreviewSettings.Builder()
                .setRenderSize(cameraSettings.getPreviewSize())
                .build();

        return init(cameraSettings, videoSettings, audioSettings, veSettings, filterDir, resDir);
    }

    /**
     * 高级配置：人脸beautify 检测算法参数 初始化配置
     * @see MediaRecordPresenter#initFaceBeautifyDetectExtParam
     */
    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
        mRecordPresenter.initFaceBeautifyDetectExtParam(param.algoDebug,
                                            param.alogDespeckle,
                                            param.algoDespeckleReserve);
    }

    /**
     * 高级配置：人脸Beauty 检测算法参数 初始化配置
     * @see MediaRecordPresenter#initFaceBeautyDetectExtParam
     */
    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
        mRecordPresenter.initFaceBeautyDetectExtParam(param.isUseV3Model());
    }

    /**
     * 高级配置：人脸关键点算法参数 初始化配置
     * @see MediaRecordPresenter#initFaceDetectExtParam
     */
    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) {
        mRecordPresenter.initFaceDetectExtParam(param.getDectectIntervalTime(),
                                            param.isImageMode(),
                                            param.isUseFastModel());
    }

    /**
     * 高级配置：HDRNet算法参数 初始化配置
     * @see MediaRecordPresenter#initHDRNetDetectExtParam
     */
    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
        mRecordPresenter.initHDRNetDetectExtParam(param.isUseExternalModel(),
                                                  param.getModelPath());
    }

    /**
     * 高级配置：手部算法初始化配置
     * @see MediaRecordPresenter#initHandDetectExtParam
     */
    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam param) {
        mRecordPresenter.initHandDetectExtParam(param.getHandLowPowerMode(),
                param.getMode().getValue(),
                param.getHandDetectMaxNum());
    }

    /**
     * 初始化wav音频文件
     */
    @Override
    public int initWavFile(int sampleRates, int channels, double maxDuration) {
        VELogUtil.d(TAG, "initWavFile...");
        // The rate and channel count are only stored here. The method always returns 0.
        mSampleRate = sampleRates;
        mChannels = channels;
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStartRecord(2, sampleRates, channels);
        }
        return 0;
    }

    public boolean isDuetMode() {
        // Duet mode needs the DUET mode, duet settings, and both a video and an audio path. A
        // non-null empty path still counts.
        if (mVERecordMode == VERecordMode.DUET && mVEDuetSettings != null) {
            if (mVEDuetSettings.getDuetVideoPath() != null && mVEDuetSettings.getDuetAudioPath() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent detectGesture) {
        return mRecordPresenter.isGestureRegistered(detectGesture);
    }

    public boolean isReactMode() {
        // Reaction mode likewise needs both the audio and the video path to be non-null.
        if (mVERecordMode == VERecordMode.REACTION && mVEReactSettings != null) {
            if (mVEReactSettings.getReactAudioPath() != null && mVEReactSettings.getReactVideoPath() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 缺少权限，使用音频录制时，返回此回调
     */
    @Override
    public void lackPermission() {
        if (mAudioRecorderStateListener != null) {
           mAudioRecorderStateListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    /**
     * 精确信息回调，记录预览帧率与渲染耗时
     */
    @Override
    public void onAccurateInfo(int state, double info) {
        // These states are only stored as metrics and are not forwarded to the listener.
        switch (state) {
            case 1072:
                recordPreviewFpsStart = info;
                break;
            case 1073:
                recordPreviewFpsEnd = info;
                break;
            case 1074:
                renderEffectTime = info;
                break;
            case 1075:
                renderFrameTime = info;
                break;
            default:
        }
        // Only these three states are forwarded, with the value narrowed to float.
        if (state == VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP
            || state == VEInfo.TE_RECORD_INFO_RECORDING_AUDIO_PLAY_BACK_TIMESTAMP
            || state == VEInfo.TE_RECORD_INFO_NO_SPACE_LEFT_ON_DEVICE) {
            onAccurateInfoExt(state, 0, (float) info, "");
        }
    }

    //释放资源
    @Override
    public void onDestroy() {
        // mDestroyed is only set near the end of this method, so a second call returns here and
        // skips the teardown.
        if (mDestroyed) {
            return;
        }
        //release audio processor
        if (mVEAudioCapture != null) {
            mVEAudioCapture.clean();
        }

        VETraceUtils.beginSection("onDestroy");
        //关闭预览
        if (!mSurfaceDestroyed) {
            stopPreviewAsync(null);
        }

        if (mRenderView != null) {
            mRenderView.removeSurfaceCallback(this);
        }

        if (mCameraCapture != null) {
            mCameraCapture.destroy();
        }

        mRecordPresenter.setFaceDetectListener(null);

        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }

        // The internal recorder release is queued before EXECUTOR is shut down. shutdown() lets
        // already queued tasks finish but rejects new ones.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                releaseInteralRecorder();
            }
        });

        if (!EXECUTOR.isShutdown()) {
            EXECUTOR.shutdown();
        }

        // The base teardown runs after the executor has stopped taking work.
        super.onDestroy();

        TEMonitor.reportWithType(0);
        mDestroyed = true;
        mAttachAudioFromOther = false;

        if (mAudioDataInterface != null) {
            mAudioDataInterface.release();
        }

        VETraceUtils.endSection();
    }

    //运行过程中，相关接口调用错误
    @Override
    public void onError(int error) {
        VELogUtil.e(TAG, "running error: " + error);
        int ret = 0;
        // Only -602 and -601 are passed on as they are. Every other running error reaches the
        // listener as 0.
        if (error == -602) {
            ret = -602;
        } else if (error == -601) {
            ret = -601;
        }

        if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                    .onError(ret, "");
        }
    }

    //运行过程中，可能遇到的消息
    @Override
    public void onInfo(int infoType, int ext) {
        switch (infoType) {
            case 1040:
                recordLagCount = ext;
                break;
            case 1041:
                recordLagMaxDuration = ext;
                break;
            case 1043:
                recordLagTotalDuration = ext;
                break;
            case 1049:
                // ext arrives scaled by 1000, so 30000 becomes 30.0 fps.
                recordWriteFps = ext / 1000.0f;
                break;
            case 1051:
                previewDropFps = ext;
                VELogUtil.d(TAG, "onInfo: " + infoType + "; INFO_PREVIEW_DROP_FPS:" + previewDropFps);
                break;
            case 1052:
                recordRenderDropFps = ext;
                VELogUtil.d(TAG, "onInfo: " + infoType + "; INFO_RECORD_RENDER_DROP_FPS:" + recordRenderDropFps);
                break;
            case 1048:
                recordCount = ext;
                break;
            case 1044:
                previewLagCount = ext;
                break;
            case 1045:
                previewLagMaxDuration = ext;
                break;
            case 1046:
                previewLagTotalDuration = ext;
                break;
            case 1047:
                if (ext != 0) {
                    // ext is a frame time in milliseconds, so 33 gives about 30.3 fps. A zero ext
                    // is skipped to avoid dividing by zero, which leaves the previous value in
                    // place.
                    previewRenderFps = 1000.0f / ext;
                }
                break;
            case 1042:
                // Same conversion as 1047, for example 40 ms gives 25 fps. Zero leaves the last
                // value unchanged.
                if (ext != 0) {
                    recordRenderFps = 1000.0f / ext;
                }
                VELogUtil.d(TAG, "onInfo: " + infoType + "; TET_RECORD_RENDER_FPS:" + recordRenderFps);
                break;
            // This case has no break and falls into default. Opening mConditionRenderExit releases
            // every thread blocked on it and keeps it open until it is closed again.
            case 1070:
                mConditionRenderExit.open();
                VELogUtil.i(TAG, "turn to off-screen render");
            default:
                break;
        }

        VELogUtil.d(TAG, "onInfo: " + infoType + "ext:" + ext);

        String msg = "";
        if (infoType == 1030) {
            msg = "shotScreen...";
        } else if (infoType == 1050) {
            // For info 1050 the message carries the wall-clock time in milliseconds at the moment
            // of delivery.
            msg = String.valueOf(System.currentTimeMillis());
        }

        if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(infoType, ext, msg);
        }
    }

    //native 初始化回调
    @Override
    public void onNativeInitCallBack(int code) {
        // Preview init time is measured from mPreviewInitStartTime, so that field must be set
        // before native init starts.
        TEMonitor.perfLong(0,
                "te_record_preview_init_time",
                System.currentTimeMillis() - mPreviewInitStartTime);

        if (isReactMode()) {
            int reactionWidth = mVideoEncodeSettings.getVideoRes().width;
            int reactionHeight = mVideoEncodeSettings.getVideoRes().height;
            float[] margins = mVEReactSettings.getReactionPosMargin();
            // Margin fractions are scaled to encode pixels: entries 0 and 1 by height, entries 2
            // and 3 by width. For example, 0.1 of a 1280 height gives 128.
            mRecordPresenter.setReactionPosMargin((int)(margins[0] * reactionHeight), (int)(margins[1] * reactionHeight),
                    (int)(margins[2] * reactionWidth), (int)(margins[3] * reactionWidth));
            mRecordPresenter.setReactionBorderParam(2, 0);
            float[] floatRects = mVEReactSettings.getReactionInitalRegion();
            // The initial reaction window is placed at 0,0. Only entries 2 and 3 of the region,
            // scaled by width and height, set its size.
            mRecordPresenter.updateReactionCameraPos(0, 0,
                    (int)(floatRects[2] * reactionWidth),
                    (int)(floatRects[3] * reactionHeight));
        }

        // The native GL environment was recreated, so the stored beauty, filter, reshape, makeup
        // and effect state is applied again. A nonzero code skips this and only logs the failure.
        if (code == 0) {
            if (!mVEPreviewSettings.isEffectInternalSettingDisabled()) {
                setBeautyFace(mCurBeauty.getType(), mCurBeauty.getResPath());
                setBeautyFaceIntensity(mCurBeauty.getSmoothIntensity(),
                                        mCurBeauty.getBrightenIntensity());
                if (mCurFilter.ismUseEffectV3()) {
                    // Two filter paths select the two-sided filter. With only a left path, a
                    // single filter is set. With no left path, nothing changes.
                    if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())) {
                        setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition(), mCurFilter.getIntensity(), mCurFilter.getRightIntensity());
                    } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                        mRecordPresenter.setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getIntensity());
                    }
                } else {
                    if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())) {
                        setFilter(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition());
                    } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                        mRecordPresenter.setFilter(mCurFilter.getLeftResPath());
                        // An explicit intensity is only pushed when the filter is not meant to use
                        // the intensity stored with its resource.
                        if (!mCurFilter.useFilterResIntensity()) {
                            mRecordPresenter.setFilterIntensity(mCurFilter.getIntensity());
                        }
                    }
                }
                setFaceReshape(mCurReShape.getResPath(),
                                mCurReShape.getEyeIntensity(),
                                mCurReShape.getCheekIntensity());
                setReshapeParam(mCurReShape.getResPath(), mCurReShape.getIntensityDict());
                setFaceMakeUp(mCurMakeup.getResPath(),
                                mCurMakeup.getLipStickIntensity(),
                                mCurMakeup.getBlusherIntensity());
                // The two extra makeup intensities are only applied when a makeup resource is set.
                if (!TextUtils.isEmpty(mCurMakeup.getResPath())) {
                    setBeautyIntensity(19, mCurMakeup.getNasolabialIntensity());
                    setBeautyIntensity(20, mCurMakeup.getPouchIntensity());
                }
                switchEffect(mCurEffectRequest);
            }

            if (mOnFrameAvailableListenerExt == null) {
                mRecordPresenter.setOnFrameAvailableListener(null);
            } else {
                VERecorder.OnFrameAvailableListenerExt.Config config = mOnFrameAvailableListenerExt.config();
                // The frame format crosses to native as its enum ordinal, so reordering that enum
                // changes what native receives.
                mRecordPresenter.setOnFrameAvailableListener(this, config.format.ordinal());
            }
        } else {
            VELogUtil.e(TAG, "Create native GL env failed");
        }

        if (mRecorderStateListener != null) {
            mRecorderStateListener.onNativeInit(code, "onNativeInitCallBack");
            if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener){
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(
                        1002, code, "Init onNativeInitCallBack");
            }
        }

        TEMonitor.perfLong(0,
                "te_record_preview_init_ret", code);
        //设置自定义特效处理器
        mRecordPresenter.setCustomProcessor(mCustomProcessor);
    }

    //硬件编码初始化结果（是否启用）
    @Override
    public void onNativeInitHardEncoderRetCallback(int inited, int profileLevel) {
        if (mRecorderStateListener != null) {
            // Hardware encoding counts as enabled only when inited is 0. The ext listener gets 1
            // or -1 for the same result.
            boolean useHard = inited == 0;
            mRecorderStateListener.onHardEncoderInit(useHard);
            if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener){
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(
                        1003, useHard?1: -1, "Init HardEncode");
            }
        }
        if (mVideoEncodeSettings.isSupportHwEnc()) {
            // The monitor value is -1 only when inited is exactly 1 and 0 for any other value. It
            // is reported only when hardware encoding is supported.
            TEMonitor.perfLong(0,
                    "te_record_hard_encode_init_ret", inited == 1 ? -1L : 0L);
        }
    }

    @Override
    public void onPause() {
        // onPause may come before the presenter exists, so a null presenter is ignored.
        if (mRecordPresenter != null) {
            mRecordPresenter.onPause();
        }
    }

    //通知SLAM检测结果
    @Override
    public void onSlam(boolean success) {
        for (VERecorder.VESlamDetectListener listener : mVESlamDetectListeners.getImmutableList()) {
            // Null entries in the listener list are skipped.
            if (listener != null) {
                listener.onSlam(success);
            }
        }
    }

    //暂停 or 继续播放音效
    @Override
    public void pauseEffectAudio(boolean pause) {
        mRecordPresenter.pauseEffectAudio(pause);
    }

    /**
     * 暂停视频录制
     */
    @RequiresApi(api = 23)
    @Override
    public void pauseMediaRecord() {
        changeRecorderState(2);
    }

    @Override
    public int pausePrePlay() {
        return super.pausePrePlay();
    }

    /**
     * 渲染效果暂停
     */
    @Override
    public int pauseRender() {
        return mRecordPresenter.pauseRender();
    }

    @Override
    public void pauseRenderAsync(final VEListener.VECallListener listener) {
        // The render pause runs on the executor, so onDone is called from that thread. The
        // listener may be null.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = pauseRender();
                VELogUtil.i(TAG, "pauseRender ret=" + ret);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    /**
     * 判断触点是否在反应区域内
     */
    @Override
    public boolean posInReactionRegion(int x, int y) {
        boolean ret = mRecordPresenter.posInReactionRegion(x, y);
        VELogUtil.i(TAG, "posInReactionRegion " + ret);
        return ret;
    }

    @Override
    public void preSurfaceCreated() {
        // Preview starts early only when the render view already has a positive size, and it
        // switches the recorder to async mode. The camera is opened in either case.
        if (mRenderView != null && mRenderView.getWidth() > 0 && mRenderView.getHeight() > 0) {
            mUsePreSurfaceCreated = true;
            mRecordInAsyncMode = true;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    startRecordPreview(null);
                }
            });
        }
        VELogUtil.i(TAG, "preSurfaceCreated");
        openCamera();
    }

    //设置是否阻止纹理渲染
    @Override
    public void preventTextureRender(boolean prevent) {
        mPreventTextureRender = prevent;
    }

    /**
     * 预览合拍视频
     */
    @Override
    public boolean previewDuetVideo() {
        return mRecordPresenter.previewDuetVideo();
    }

    /**
     * 触屏传入(x, y)坐标
     */
    @Override
    public int processTouchEvent(float x, float y) {
        return mRecordPresenter.processTouchEvent(x, y);
    }

}
