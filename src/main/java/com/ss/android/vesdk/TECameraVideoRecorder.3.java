package com.ss.android.vesdk;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import androidx.annotation.RequiresApi;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;

import external.panorama.listener.DefaultPanoramaListener;
import java.util.List;

public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
                MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener,
                DefaultPanoramaListener {
    private static final String TAG;
    private static final Object mLock;
    private ICameraCapture mCameraCapture;
    private int mFacing;
    private VESize mFrameSize;
    private int mRotation;
    private long mTotalRecordingTime;  // 已经完成片段的总时长
    private long mRecordingSegmentTime; // 当前片段的时长
    private Object mRestoreLock;
    private TEMediaRecorder mMediaRecorder;
    private long mPreviewInitStartTime;                 //预览调用开始时间
    private Surface mSurface;
    private VECommonCallback mInfoMsgListener;
    private boolean mEnableRefactor;
    private VERecordMode mRecordingMode;
    private int mCurRecordStatus; // 0: uninit, 1: inited, 2: previewed
    private boolean mIsARCoreSupported;
    private String mRecordDirPath;
    private boolean mAttachAudioFromOther;
    /**
     * In this class, restore reads it while holding mRestoreLock.
     */
    final List<TimeSpeedModel> mDurings;
    private MediaRecordPresenter mRecordPresenter;
    private VEPreviewSettings mVEPreviewSettings;
    private VEAudioCaptureSettings mVEAudioCaptureSettings;
    private VEAudioCaptureListener teAudioCallback;
    private volatile int mInitedAudioCapture;

    private PrivacyCert cachedPrivacyCert;

    private float mSpeed;
    private boolean resetModel;

    private boolean mEnableLoudness;
    private int mTargetLoudness;

    /**
     * This runs only when the refactored capture path is active and audio is not attached from
     * another source. If both checks are true, init wins over release. Release clears
     * mInitedAudioCapture so a later init can run again.
     */
    private void checkChangeAudioRecord(int previousType) {
        if (!isRefactorAudioCapture() || mAttachAudioFromOther) {
            return;
        }
        boolean needRelease = mRecordPresenter.checkAudioNeedRelease(previousType);
        boolean needInit = mRecordPresenter.checkAudioNeedInit(previousType);
        if (needInit) {
            initAudioCaptureIfNeed("checkChangeAudioRecord");
        } else if (needRelease) {
            VELogUtil.d(TAG, "mVEAudioCapture release: checkChangeAudioRecord");
            mVEAudioCapture.release(cachedPrivacyCert);
            mInitedAudioCapture = 0;
        }
    }

    /**
     * The presenter is marked closed even when there is no capture object. The privacy status is
     * set to release before the camera closes.
     */
    private void closeCamera(boolean needCloseMic) {
        mRecordPresenter.setCameraClose(true);
        if (mCameraCapture != null) {
            //通知隐私管控开始工作
            int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_CAMERA);
            VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
            mCameraCapture.close(needCloseMic);
        }
    }

    private void createAudioCaptureSettings(boolean audioCaptureLowLatency) {
        boolean enableSysKaraoke = VEConfigCenter.getInstance().getBooleanValue("ve_enable_sys_karaoke", false);
        // Low latency selects data store 1, otherwise 0. System karaoke needs both the config flag
        // and ear back enabled.
        int dataType = audioCaptureLowLatency ? 1 : 0;
        mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                .setAudioDataStore(dataType)
                .setAudioCaptureLowLatency(audioCaptureLowLatency)
                .enableSysKaraoke(enableSysKaraoke && mEnableEarBack)
                .build();
    }

    private void enableDuetGlFinish() {
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("enable_duet_gl_finish");
        // A missing or non-Boolean config value falls back to false.
        boolean enable = value != null && value.getValue() != null && value.getValue() instanceof Boolean ? (boolean) value.getValue() : false;
        mRecordPresenter.enableDuetGlFinish(enable);
    }

    private void enableRecordMaxDuration() {
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("video_duration_opt");
        boolean enableMaxDuration = value != null && value.getValue() != null && value.getValue() instanceof Boolean ? (boolean) value.getValue() : false;
        mRecordPresenter.enableRecordMaxDuration(enableMaxDuration);
    }

    private boolean getAudioLengthOpt() {
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("ve_enable_optimize_audio_delay");
        boolean result = false;
        int audioLengthOpt = 0;
        // Only an Integer value of exactly 1 turns the option on. Other numbers or types give
        // false.
        if (value != null && value.getValue() instanceof Integer) {
            audioLengthOpt = (int) value.getValue();
        }
        VELogUtil.i(TAG, "audio length opt: " + audioLengthOpt);
        if (audioLengthOpt == 1) result = true;
        return result;
    }

    private boolean getAudioRefactor() {
        boolean refactor = VEConfigCenter.getInstance().getBooleanValue("ve_enable_refactor_audio", false);
        VELogUtil.i(TAG, "audio refactor: " + refactor);
        return refactor;
    }

    private int getAudioType(boolean microphoneEnable) {
        int audioType = 0;
        // 0 means no audio. 1 is plain recording without background music. 5 covers duet, reaction
        // or custom video background, or any set background music path.
        if (mVEPreviewSettings.isAudioRecordEnabled() || microphoneEnable) {
            if ((mVERecordMode != VERecordMode.DUET && mVERecordMode != VERecordMode.REACTION && mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG)
                    && TextUtils.isEmpty(mBgmPath)) {
                audioType = 1;
            } else {
                audioType = 5;
            }
        }
        return audioType;
    }

    /**
     * A negative segment time acts as a stop marker: it returns 0 and is not refreshed. Otherwise
     * the presenter end time is divided by 1000, so 2500000 becomes 2500.
     */
    private long getSegmentFrameTime() {
        synchronized (mLock) {
            if (mRecordingSegmentTime < 0) {
                return 0L;
            } else {
                mRecordingSegmentTime = mRecordPresenter.getEndFrameTime() / 1000;
                return mRecordingSegmentTime;
            }
        }
    }

    /**
     * The flag is set before init, so a second call does nothing until a release resets it to 0.
     * Removing before adding keeps the listener registered only once.
     */
    private boolean initAudioCaptureIfNeed(String methodName) {
        if (mInitedAudioCapture == 0) {
            VELogUtil.d(TAG, "mVEAudioCapture init " + methodName);
            mInitedAudioCapture = 1;
            mVEAudioCapture.removeCaptureListener(teAudioCallback);
            mVEAudioCapture.addCaptureListener(teAudioCallback);
            mVEAudioCapture.init(mVEAudioCaptureSettings);
            return true;
        }
        return false;
    }

    private int initInternalRecorder() {
        int ret;
        // Init is allowed only from the uninitialized state. Any other state returns -105 without
        // touching the presenter.
        if (mCurRecordStatus != 0) {
            VELogUtil.w(TAG, "initInternalRecorder called in a invalid state: " + mCurRecordStatus + "should be : 0");
            return -105;
        }
        if (mAudioEncodeSettings != null) {
            mRecordPresenter.setAudioEncodeConfig(mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(), mAudioEncodeSettings.getBps());
        }
        mRecordPresenter.setNativeLibraryDir(mContext);
        int width = mVideoEncodeSettings.getVideoRes().width;
        int height = mVideoEncodeSettings.getVideoRes().height;
        boolean hasBgmPath = !TextUtils.isEmpty(mBgmPath);
        // Without multi preview ratio, the preview render size is used with width and height
        // swapped, so 720x1280 becomes 1280x720. The result is stored in mRenderSize even when
        // init fails.
        VESize resultRenderSize = mUseMultiPreviewRadio ? mRenderSize : new VESize(mVEPreviewSettings.getRenderSize().height, mVEPreviewSettings.getRenderSize().width);
        // The video resolution is passed height first, then width.
        ret = mRecordPresenter.initBeautyPlay(resultRenderSize.width, resultRenderSize.height, mRecordDirPath,
                height, width, mDetectModelsDir, hasBgmPath ? 1 : 0, mCreateEffectUseAmazing, mIsARCoreSupported, mIsSupportStyleFeature);
        if (mIsSupportStyleFeature) {
            mRecordPresenter.configStyleResourceFinder(mAssetManager);
        }
        int aecRet = mRecordPresenter.setEnableAEC(mEnableAEC, mAECModelPath);
        int loudnessRet = mRecordPresenter.setLoudness(mEnableLoudness, mTargetLoudness);
        setCodecType();
        enableRecordMaxDuration();
        enableDuetGlFinish();
        mRenderSize = resultRenderSize;
        // AEC and loudness failures are only logged and do not fail init. Only the initBeautyPlay
        // result decides the return value and the move to state 1.
        if (aecRet != 0) {
            VELogUtil.e(TAG, "setEnableAEC failed " + aecRet);
        }
        if (loudnessRet != 0) {
            VELogUtil.e(TAG, "setLoudness failed " + loudnessRet);
        }

        if (ret == 0) {
            mCurRecordStatus = 1;
        }
        return ret;
    }

    private boolean isKaraoke() {
        return mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isKaraokeRecording() {
        return mRecordingMode == VERecordMode.KARAOKE || mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isRefactorAudioCapture() {
        return mEnableRefactor || isKaraokeRecording();
    }

    private void onAccurateInfoExt(int what, int extra, float accuracyFrameTime, String path) {
        if (mInfoMsgListener != null) {
            mInfoMsgListener.onCallback(what, extra, accuracyFrameTime, path);
        }
    }

    /**
     * The privacy status is set to in use before the camera opens, mirroring closeCamera.
     */
    private void openCamera() {
        mRecordPresenter.setCameraClose(false);
        if (mCameraCapture != null) {
            int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_CAMERA);
            VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
            mCameraCapture.open();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void prepareMediaRecorderForPreview() {
        // A frame rate of zero or less falls back to 30. Height is passed before width.
        mMediaRecorder.setRecorderSetting(mVideoEncodeSettings.getVideoRes().height, mVideoEncodeSettings.getVideoRes().width,
                mVideoEncodeSettings.getFps() > 0 ? mVideoEncodeSettings.getFps() : 30, mVideoEncodeSettings.getBps());
        mMediaRecorder.setFileName(mResManager.getTempVideoFilePath());
        mMediaRecorder.prepare();
    }

    private void releaseInteralRecorder() {
        // Uninit runs only once per init, so repeated calls are harmless.
        if (mCurRecordStatus != 0) {
            mCurRecordStatus = 0;
            mRecordPresenter.unInitBeautyPlay();
        }
    }

    private void resetFrameParams() {
        // Rotation -1 and a 0x0 size clear the last frame's parameters. The size object is changed
        // in place.
        mRotation = -1;
        mFacing = 0;

        mFrameSize.width = 0;
        mFrameSize.height = 0;
    }

    private void resetModel() {
        // -1 means no voice handle. The handle is reset once and then cleared.
        if (voiceHandler != -1) {
            TEVideoUtils.resetModel(voiceHandler);
            voiceHandler = -1;
        }
    }

    private void setAudioRecordStateCallack(VEListener.VEAudioRecordStateCallback veCallack) {
        MediaRecordPresenter.AudioRecordStateCallack callack = new MediaRecordPresenter.AudioRecordStateCallack() {
            @Override public void onState(int state) {
                // A null callback is allowed; the state is still sent to the monitor.
                if (veCallack != null) {
                    veCallack.onState(state);
                }
                TEMonitor.perfLong(0, "te_record_audio_start_record_ret", state);
            }
        };
        mRecordPresenter.setAudioRecordStateCallack(callack);
    }

    /**
     * A true "enable_record_mpeg4" flag forces MPEG4 over the encode settings.
     * "ve_record_codec_type" is read only when that flag is present as a Boolean and false, so
     * without the flag the codec override is ignored.
     */
    private void setCodecType() {
        int codec = mVideoEncodeSettings.getEncodeStandard();
        VEConfigCenter.ValuePkt mpeg4Value = VEConfigCenter.getInstance().getValue("enable_record_mpeg4");
        if (mpeg4Value != null && mpeg4Value.getValue() != null && mpeg4Value.getValue() instanceof Boolean) {
            if ((Boolean) mpeg4Value.getValue()) {
                codec = VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_MPEG4.ordinal();
                VELogUtil.i(TAG, "setCodecType MPEG4");
            } else {
                VEConfigCenter.ValuePkt codecTypePkt = VEConfigCenter.getInstance().getValue("ve_record_codec_type");
                if (codecTypePkt != null && codecTypePkt.getValue() != null && codecTypePkt.getValue() instanceof Integer) {
                    codec = (int) codecTypePkt.getValue();
                }
            }
        }
        TELogUtils.d(TAG, "setCodecType: "+codec);
        int ret = mRecordPresenter.setCodecType(codec);
        // A failed codec setting is only logged and does not stop init.
        if (ret != 0) {
            VELogUtil.e(TAG, "setCodecType failed " + ret);
        }
    }

    private synchronized int startRecordPreview(Surface surface) {

        mPreviewInitStartTime = System.currentTimeMillis();
        int ret = 0;
        if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1020, 0, "You can replace the Res Manager here.");
        }
        if (mCurRecordStatus == 0) {
            releaseInteralRecorder();                                       // 销毁上次预览的数据
            ret = initInternalRecorder();                                   // 调用初始化接口
            if (ret != 0) {                                                 // 初始化失败时，记录错误状态
                VELogUtil.e(TAG, "nativeInitBeautyPlay error: " + ret);
                // Init failure returns -108 and leaves mSurface unchanged.
                return -108;
            }
            if (mVEPreviewRadioListener != null) {
                setPreviewRadioListener(mVEPreviewRadioListener);
            }
        }
        if (mCurRecordStatus == 1) {
            mSurface = surface;
            resetFrameParams();                                             // 初始化播放相关的参数变量
            mRecordPresenter.setStickerRequestCallback(mStickerRequestCallback);
            mRecordPresenter.changePreviewRadioMode(mPreviewRadioMode);
            mRecordPresenter.chooseAreaFromRatio34(mPaddingBottomInRadio34);
            mRecordPresenter.setPaddingBottomInRatio34(mViewportPaddingBottomInRadio34);
            mRecordPresenter.enablePBO(mEnablePBO);

            //初始化前将输出视频大小传到native层
            VESize size = mVideoEncodeSettings.getVideoRes();
            // The override is used only when it is valid and differs from the encode resolution.
            // It is also written into the VESize returned by getVideoRes.
            if (mVideoOutputSize.isValid() && !size.equals(mVideoOutputSize)) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
                size.width = mVideoOutputSize.width;
                size.height = mVideoOutputSize.height;
            }
            if (mVERecordMode == VERecordMode.DUET) {
                mRecordPresenter.initDuet(mVEDuetSettings.getDuetVideoPath(),
                        mVEDuetSettings.getDuetAudioPath(),
                        mVEDuetSettings.getXInPercent(),
                        mVEDuetSettings.getYInPercent(),
                        mVEDuetSettings.getAlpha(),
                        mVEDuetSettings.getIsFitMode(),
                        mVEDuetSettings.getEnableV2(),
                        mVEDuetSettings.getPlayMode().ordinal());
            } else if (mVERecordMode == VERecordMode.REACTION) {
                mRecordPresenter.initReaction(mContext, mVEReactSettings.getReactVideoPath(),
                        mVEReactSettings.getReactAudioPath());
            } else {
                mRecordPresenter.setMusicPath(mBgmPath).setAudioPlayMode(mBgmType).setMusicTime(mTrimIn, 0, mTrimOut);
            }
            mRecordPresenter.setEffectBuildChainType(1);
            mRecordPresenter.setDetectionMode(mVEPreviewSettings.isAsyncDetection());
            mRecordPresenter.setNativeInitListener(this);
            mRecordPresenter.setRunningErrorCallback(this);
            mRecordPresenter.setCameraFirstFrameOptimize(mVEPreviewSettings.isOptFirstFrame());
            mRecordPresenter.setSharedTextureStatus(mVEPreviewSettings.isEGLImageEnable());
            mRecordPresenter.forceFirstFrameHasEffect(mForceFirstFrameHasEffect);
            mRecordPresenter.addSlamDetectListener(this);
            mRecordPresenter.enable3buffer(mVEPreviewSettings.is3bufferEnable());
            mRecordPresenter.enablePreloadEffectRes(mVEPreviewSettings.isPreloadEffectResEnabled());
            mRecordPresenter.setEffectAlgorithmRequirement(mVEPreviewSettings.getEffectAlgorithmRequirement());
            mRecordPresenter.enableEffectRT(mVEPreviewSettings.isEffectRTEnable());
            mRecordPresenter.enableMakeUpBackground(mVEPreviewSettings.isMakeUpBackgroundEnable());
            mRecordPresenter.enableClearColorAfterRender(mUseMultiPreviewRadio);
            mRecordPresenter.setCaptureRenderWidth(mVEPreviewSettings.getCaptureRenderMaxWidth(), mVEPreviewSettings.getCaptureRenderFinalWidth());
            /* 设置是否录制原画内容 */
            mRecordPresenter.setRecordContentType(mVEPreviewSettings.getRecordContentType() == VEPreviewSettings.VERecordContentType.RecordOriginContent.ordinal());
            if (mVEPreviewSettings.isSwitchEffectInGLTask()) {
                mRecordPresenter.setSwitchEffectInGLTask(true);
            }
            setDisplaySettings(mVEPreviewSettings.getDisplaySettings());
            if (mSurface != null) {
                ret = mRecordPresenter.startPlay(mSurface, Build.DEVICE);
            } else {
                // Without a surface, the render view size is used, or -1 x -1 when there is no
                // render view.
                int width = -1, height = -1;
                if (mRenderView != null) {
                    width = mRenderView.getWidth();
                    height = mRenderView.getHeight();
                }
                ret = mRecordPresenter.startPlay(width, height);
            }
            if (ret != 0) {                                                 // 初始化失败时，记录错误状态
                VELogUtil.e(TAG, "nativeStartPlay error: " + ret);
            }

            TEMonitor.perfLong(0, "te_record_start_preview_ret", ret);

            if (mRecorderPreviewListener != null) {
                mRecorderPreviewListener.onPreviewResult(ret, "nativeStartPlay error: " + ret);
            }
            // The state becomes 2 even when startPlay failed. That failure is only logged, sent to
            // the monitor and reported to the preview listener.
            mCurRecordStatus = 2;
            // Karaoke recording skips initRecord and forces audio refactor on. Other modes use
            // mEnableRefactor and get an audio type computed with the microphone flag false.
            if (isKaraokeRecording()) {
                mRecordPresenter.setAudioRefactor(true);
            } else {
                mRecordPresenter.setAudioRefactor(mEnableRefactor);
                mRecordPresenter.initRecord(mContext, getAudioType(false), this);
            }
            // Segments are restored only when durations were kept. mTotalRecordingTime is updated
            // only when tryRestore returns 0.
            synchronized (mRestoreLock) {
                if (!mDurings.isEmpty()) {
                    int restoreRet = mRecordPresenter.tryRestore(mDurings.size(), mRecordDirPath);
                    if (restoreRet != 0) {
                        VELogUtil.e(TAG, "tryRestore ret: " + restoreRet);
                    } else {
                        mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                    }
                }
            }

            // The microphone privacy status is set to in use before audio pre-start, at the
            // current speed.
            if(mVEPreviewSettings.isAudioPreStartEnable()){
                int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
                VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
                mRecordPresenter.preStartAudioRecording(mSpeed);
            }
        } else {
            VELogUtil.e(TAG, "startRecordPreview statue error: " + mCurRecordStatus);
            // When already initialized or previewing, this call still returns -105, but it
            // switches to a new surface first. The comparison is by reference.
            if(mSurface != surface) {
                changeSurface(surface);
                mSurface = surface;
            }
            return -105;
        }
        return ret;
    }
}
