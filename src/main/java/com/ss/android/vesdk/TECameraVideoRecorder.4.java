package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.persistence.VESP;
import com.ss.android.vesdk.utils.TEFrameUtils;

import external.bridge.api.DefaultPanoramaListener;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Drives preview, recording, capture and audio through a MediaRecordPresenter and an attached
 * ICameraCapture. It also receives frame, native-init, error, SLAM and panorama callbacks.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener {
    private static final String TAG;
    private int mCurRecordStatus;
    /**
     * Volatile because audio callbacks read it off the calling thread. It is 0 once the capture is
     * released.
     */
    private volatile int mInitedAudioCapture;
    private boolean mAttachAudioFromOther;
    private boolean mPreventTextureRender;
    private MediaRecordPresenter mRecordPresenter;
    private VERecordMode mRecordingMode;

    /**
     * Speed segments of the current take; cleared when the record mode leaves karaoke.
     */
    final List<TimeSpeedModel> mDurings; // 用于存储分段速度信息
    private long mTotalRecordingTime;

    private ICameraCapture mCameraCapture;
    private VESize mPreviewSize;

    private boolean mEnableRefactor;
    private boolean resetModel;

    private PrivacyCert cachedPrivacyCert;
    // audio params
    private int mSampleRate;
    private int mChannels;

    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;

    private VEPreviewSettings mVEPreviewSettings;

    private synchronized void stopRecordPreview() {
        final long startTime = System.currentTimeMillis();
        // mCurRecordStatus is a bit set. Bit 0x02 must be on to stop the preview; 0x03 also stops
        // recording first. The method always leaves 0x01.
        if ((mCurRecordStatus & 0x02) == 0) {
            VELogUtil.w(TAG, "stopRecordPreview status error: " + mCurRecordStatus);
            return;
        }
        // Recording is stopped and the mic closed before stopPlay and the capture release below.
        // Otherwise stopRecord would run against a torn-down presenter.
        if (mCurRecordStatus == 0x03 && mVEPreviewSettings.checkStatusWhenStopPreview()) {
            mRecordPresenter.stopAudioRecorder();
            mRecordPresenter.enableAudioRecorder(false);
            int stop = stopRecord();
            if (null != mRecorderStateListener && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1022, stop, "stopRecord in stopPreview!!");
            }
        }
        // onInfo 1060 with 1 and then 2 brackets the mic release, so listeners can tell the
        // release started and finished.
        if (mRecorderStateListener != null
                && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1060,
                    1, "calling mic release func");
        }

        mRecordPresenter.stopPlay(false);
        mCurRecordStatus = 0x01;

        if (isRefactorAudioCapture() && !mAttachAudioFromOther) {
            VELogUtil.d(TAG, "mVEAudioCapture release: stopRecordPreview");
            mVEAudioCapture.release(cachedPrivacyCert);
            mInitedAudioCapture = 0;
        }
        mRecordPresenter.finishWithoutNative();

        if (mRecorderStateListener != null
                && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                    .onInfo(1060,
                            2, "mic released func");
        }

        // Callbacks are detached only after finishWithoutNative, so late native events during
        // shutdown still reach this object.
        mRecordPresenter.setNativeInitListener(null);
        mRecordPresenter.setRunningErrorCallback(null);
        mRecordPresenter.removeSlamDetectListener(this);

        removeFaceInfoCallback(mFocusFaceInfoCallback);
        mFocusFaceInfoCallback = null;

        if (mUseMultiPreviewRadio) {
            releaseInteralRecorder();
        } else {
            mCurRecordStatus = 0x01;
        }

        TEMonitor.perfLong(0, "te_record_preview_destroy_time", System.currentTimeMillis() - startTime);
        TEMonitor.reportWithType(0);
        // The flag is set before resetModel() so the next addPCMData also resets the VAD model
        // once after detection.
        resetModel = true;
        resetModel();
    }

    private void uploadSysBestCodec() {
        // The choice is persisted under "sys_best_codec". -1 means it was never computed, so the
        // profile is queried at most once per stored value.
        int sysBestCodec = VESP.getInstance().get("sys_best_codec", -1);
        if (-1 == sysBestCodec) {
            sysBestCodec = 2;
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            if (profile != null) {
                // Only a profile codec of 3 replaces the default 2. Any other value, or no
                // profile, stores 2.
                if (profile.videoCodec == 3) {
                    sysBestCodec = profile.videoCodec;
                }
            }
            VESP.getInstance().put("sys_best_codec", sysBestCodec);
        }

        TEMonitor.perfLong(0, "te_record_sys_best_codec", sysBestCodec);
    }

    @Override
    public void OnFrameAvailable(PreviewFrame previewFrame) {
        if (mOnFrameAvailableListenerExt == null) {
            return;
        }
        VEFrame veFrame = null;
        // Only RGBA8 texture and YUV420P buffer frames are converted. Other formats reach the
        // listener as null.
        if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
            veFrame = VEFrame.createTextureFrame(previewFrame.context, previewFrame.texID, previewFrame.width, previewFrame.height, 0, previewFrame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);
        } else if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
            veFrame = VEFrame.createByteBufferFrame(previewFrame.buffer, previewFrame.width, previewFrame.height, 0, previewFrame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
        }
        if (veFrame != null) {
            veFrame.setFromFrontCamera(previewFrame.fromFrontCamera);
        }

        // Below API 17 no frame is delivered at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mOnFrameAvailableListenerExt.OnFrameAvailable(veFrame);
        }
    }

    @Override
    public void addLandMarkDetectListener(@NonNull VELandMarkDetectListener callback) {
        mRecordPresenter.addLandMarkDetectListener(callback);
    }

    @Override
    public boolean addMetadata(String key, String value) {
        return mRecordPresenter.addMetadata(key, value);
    }

    @Override
    public int addPCMData(byte[] audioBytes, int audioLength) {
        VELogUtil.d(TAG, "addPCMData...");
        // mSampleRate of -1 means no audio parameters. Volume and VAD are skipped, but the PCM
        // callback below still fires.
        if (mSampleRate != -1) {
            // 音量检测
            if (mAudioEncodeSettings != null && mVolumeDetect && mVeAudioRecordVolumeCallback != null) {
                double volume = TEVideoUtils.getAudioVolume(audioBytes, mSampleRate, mChannels, audioLength);
                mVeAudioRecordVolumeCallback.onVolumeGet(volume);
            }

            // vad 检测
            if (mAudioEncodeSettings != null && mVeVoiceActivityDetectionCallback != null) {
                String path = mVeVoiceActivityDetectionCallback.modePath();
                // An empty model path reports -3 on every chunk and loads nothing.
                if (TextUtils.isEmpty(path)) {
                    VELogUtil.e(TAG, "modePath is empty");
                    mVeVoiceActivityDetectionCallback.onVoiceActivity(-3);
                } else {
                    // voiceHandler of -1 means no model is loaded. Loading is lazy, and a failed
                    // load is retried on the next chunk.
                    if (voiceHandler == -1) {
                        VELogUtil.i(TAG, "load model");
                        voiceHandler = TEVideoUtils.loadModel(mSampleRate, path);
                    }
                    if (voiceHandler != -1) {
                        double result = TEVideoUtils.voiceActivityDetection(audioBytes, voiceHandler, mChannels, audioLength);
                        mVeVoiceActivityDetectionCallback.onVoiceActivity(result);
                    }
                    if (resetModel) {
                        resetModel = false;
                        resetModel();
                    }
                }
            }
        }

        // PCM数据回调
        if (mAudioRecorderStateListener != null) {
            // The copy is cut to audioLength, so the listener sees only valid bytes and cannot
            // change the caller's buffer. A negative length throws.
            mAudioRecorderStateListener.onPCMDataAvailable(Arrays.copyOf(audioBytes, audioLength), audioLength);
        }
        // Always 0; detection failures are reported only through the callbacks.
        return 0;
    }

    @Override
    public boolean addPipRenderTarget(@NonNull Surface surface, int width, int height,
            @NonNull Bitmap pipImage, boolean isRTCUser) {
        return mRecordPresenter.addPipRenderTarget(surface, width, height, pipImage, isRTCUser);
    }

    @Override
    public void addSticker(Bitmap bmp, int type, int rotation) {
        mRecordPresenter.setSticker(bmp, type, rotation);
    }

    @Override
    public int addTrack(int index, VETrackParams audioTrackParams) {
        // Only the first path and trim pair is used. Empty lists throw.
        return mRecordPresenter.addTrack(index, audioTrackParams.getPaths().get(0),
                audioTrackParams.getTrimIns().get(0), audioTrackParams.getTrimOuts().get(0));
    }

    @Override
    public int animateImageToPreview(@NonNull String img, @NonNull String desImg) {
        return mRecordPresenter.animateImageToPreview(img, desImg);
    }

    @Override
    public int animateImagesToPreview(@NonNull List<String> paths,
            @NonNull List<VEFrame> veFrames) {
        // -100 is returned for empty paths, a null frame or a frame without a ByteBuffer.
        if (null == paths || paths.isEmpty()) {
            return -100;
        }

        String[] pathArray = new String[paths.size()];
        paths.toArray(pathArray);

        // Null veFrames gives zero-length arrays, so only the paths are animated. The three arrays
        // stay index-aligned with veFrames.
        int framesSize = veFrames == null ? 0 : veFrames.size();
        ByteBuffer[] buffers = new ByteBuffer[framesSize];
        int[] widths = new int[framesSize];
        int[] heights = new int[framesSize];
        for (int i = 0; i < framesSize; ++i) {
            VEFrame frame = veFrames.get(i);
            if (frame == null) {
                VELogUtil.e(TAG, "frame nullptr");
                return -100;
            }

            if (!(frame.getFrame() instanceof VEFrame.ByteBufferFrame)) {
                VELogUtil.e(TAG, "Only support ByteBufferFrame");
                return -100;
            }

            VEFrame.ByteBufferFrame bufferFrame = (VEFrame.ByteBufferFrame) frame.getFrame();
            buffers[i] = bufferFrame.getByteBuffer();
            widths[i] = frame.getWidth();
            heights[i] = frame.getHeight();
        }

        return mRecordPresenter.animateImagesToPreview(pathArray, buffers, widths, heights);
    }

    @Override
    public int appendComposerNodes(@NonNull String[] nodePaths, int nodeTag) {
        return mRecordPresenter.appendComposerNodes(nodePaths, nodeTag);
    }

    @Override
    public void attachCameraCapture(ICameraCapture cameraCapture) {
        mCameraCapture = cameraCapture;
        // Attaching null keeps the previously cached preview size.
        if (mCameraCapture != null) {
            mPreviewSize = mCameraCapture.getPreviewSize();
        }
    }

    @Override
    public void capture(final int width, final int height, final int degree,
            final boolean needPreviewAfterCapture, final boolean preventRenderAfterRender,
            final VERecorder.ILightSoftCallback listener,
            final VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }
        final Bundle bundle = new Bundle();
        // Defaults are written before queryFeatures, so keys it leaves unset read as back-facing
        // and no light-soft support.
        bundle.putInt("facing", 0);
        bundle.putBoolean("support_light_soft", false);
        mCameraCapture.queryFeatures(bundle);
        final int value = bundle.getInt("facing");
        // A front camera with light-soft support gets the torch. Without it, the caller's listener
        // brightens the screen instead.
        if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
            // turn on flash
            switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
        } else if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && listener != null) {
            listener.increaseLight();
        }
        mCameraCapture.takePicture(width, height, new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame ttFrame, TECameraBase cameraCapture) {
                // This uses the same condition that turned the torch on. It runs before the null
                // check, so the torch goes off even when no frame arrived.
                if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                    // turn off flash
                    switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                }
                if (ttFrame == null) {
                    if (callback != null) {
                        callback.onImageError(0, -1000);
                    }
                    if (needPreviewAfterCapture) {
                        mCameraCapture.startPreview();
                    }
                    return;
                }

                // render pending
                if (callback != null) {
                    callback.onImageRenderPending(width, height);
                }

                ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(ttFrame);
                VEFrame rawFrame = TEFrameUtils.TEImageFrame2VEFrame(ttFrame);
                TECameraVideoRecorder.this.mRecordPresenter.renderPicture(imageFrame, width, height, degree, new MediaRecordPresenter.OnPictureCallbackV2() {
                    @Override
                    public void onImage(Bitmap bitmap) {
                        if (callback != null) {
                            if (bitmap == null) {
                                callback.onImageError(1, -2000);
                            } else {
                                callback.onImageRenderSuccess(bitmap, rawFrame);
                            }
                        }
                    }

                    boolean failed = false;

                    // failCode 小于 0 时，快照失败。
                    @Override
                    public void onResult(int state, int failCode) {
                        // A negative failCode restarts the preview even when
                        // needPreviewAfterCapture is false. Errors map to -2000, and null frames
                        // to -1000.
                        if (failCode < 0) {
                            if (callback != null) {
                                VELogUtil.e(TAG, "capture failed, state = " + state + ", err code = " + failCode);
                                callback.onImageError(state, -2000);
                            }
                            failed = true;
                            // 快照失败时，需要 startPreview.
                            mCameraCapture.startPreview();
                            return;
                        }
                        if (needPreviewAfterCapture) {
                            // The flag is set before startPreview so the first restarted frame
                            // already sees it.
                            mPreventTextureRender = preventRenderAfterRender;
                            mCameraCapture.startPreview();
                        }
                    }
                });
            }

            @Override
            public void onTakenFail(Exception e) {
                if (callback != null) {
                    int errorCode = -1000;
                    String msg = e.getMessage();
                    if (msg != null) {
                        // the error code follows the last "errorCode=" in the message
                        String[] errMsg = msg.split("errorCode=");
                        if (errMsg != null) {
                            try {
                                if (errMsg.length > 0) {
                                    errorCode = Integer.parseInt(errMsg[errMsg.length - 1]);
                                }
                            } catch (NumberFormatException exception) {
                                // do nothing.
                            }
                        }
                    }
                    callback.onImageError(0, errorCode);
                }

                if (needPreviewAfterCapture) {
                    mCameraCapture.startPreview();
                }
            }
        });
    }

    @Override
    public void changeCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera();
        } else {
            VELogUtil.w(TAG, "No Camera capture to changeCamera");
        }
    }

    @Override
    public void changeDuetVideo(String duetVideoPath, String duetAudioPath) {
        mRecordPresenter.changeDuetVideo(duetVideoPath, duetAudioPath);
    }

    @Override
    public void changeRecordMode(VERecordMode newMode) {
        // Switching to the current mode does nothing and does not touch the audio state.
        if (mVERecordMode == newMode) {
            return;
        }
        // Karaoke targets return early below. So this is true only when leaving a karaoke mode,
        // which takes the branch that resets the segment state.
        boolean needReleaseAudioCapture = mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO
                || newMode == VERecordMode.KARAOKE || newMode == VERecordMode.KARAOKE_PURE_AUDIO;

        boolean isKaraoke = (newMode == VERecordMode.KARAOKE || newMode == VERecordMode.KARAOKE_PURE_AUDIO);

        if (isKaraoke) {
            VELogUtil.e(TAG, "Not support karaoke, should open DISABLE_KARAOKE Config");
            return;
        }

        boolean isPureAudioKaraoke = (newMode == VERecordMode.KARAOKE_PURE_AUDIO);

        // Here the mode is assigned inside the submitted task. In the else branch it is assigned
        // at once on the caller's thread.
        if (!needReleaseAudioCapture) {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mVERecordMode = newMode;
                    mRecordPresenter.changeRecordMode(new Runnable() {
                        @Override
                        public void run() {

                            int videoHeight = mVideoEncodeSettings.getVideoRes().height;
                            int videoWidth = mVideoEncodeSettings.getVideoRes().width;
                            if (mVERecordMode == VERecordMode.DUET) {
                                mRecordPresenter.initDuet(mVEDuetSettings.getDuetVideoPath(),
                                        mVEDuetSettings.getDuetAudioPath(),
                                        mVEDuetSettings.getXInPercent(),
                                        mVEDuetSettings.getYInPercent(),
                                        mVEDuetSettings.getAlpha(),
                                        mVEDuetSettings.getIsFitMode(),
                                        mVEDuetSettings.getEnableV2(),
                                        mVEDuetSettings.getPlayMode().ordinal());
                                // Duet output keeps half the encode height; 720x1280 becomes
                                // 720x640. changeOutputVideoSize must run after this.
                                videoHeight /= 2;
                                mRecordPresenter.setAudioLoop(false);
                            } else if (mVERecordMode == VERecordMode.REACTION) {
                                mRecordPresenter.initReaction(VERuntime.getInstance().getContext(), mVEReactSettings.getReactVideoPath(), mVEReactSettings.getReactAudioPath());
                            } else { // set music path, reset music start time.
                                mRecordPresenter.setMusicPath(mBgmPath)
                                        .setAudioLoop(mBgmType == 1)
                                        .setMusicTime(mTrimIn, 0);
                            }

                            mRecordPresenter.changeOutputVideoSize(videoWidth, videoHeight);

                            // 检查 mic type，有可能需要切换。
                            checkChangeAudioRecord(getAudioType(false));

                            // 通知音频录制逻辑更新。
                            mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                        }
                    });
                }
            });
        } else {
            mVERecordMode = newMode;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mRecordPresenter.setKaraoke(isKaraoke, isPureAudioKaraoke);

                    mRecordingMode = newMode;
                    mRecordPresenter.setAudioRefactor(isKaraoke || mEnableRefactor);
                    // clear up the previous state
                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        }
    }
}
