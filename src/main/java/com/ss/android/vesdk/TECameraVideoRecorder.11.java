package com.ss.android.vesdk;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.TEFrameUtils;
import com.ss.android.vesdk.utils.VETextUtils;

import external.listener.api.DefaultPanoramaListener;

import java.io.File;

/**
 * Recorder that feeds a camera capture into a MediaRecordPresenter and serves as that presenter's
 * surface, init, error, frame, SLAM and panorama listener. Most methods assume init has set
 * mRecordPresenter.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener,
        RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener{
    private final static String TAG;
    private String mRecordDirPath;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;
    private ICameraCapture mCameraCapture;
    private VEPreviewSettings mVEPreviewSettings;
    private MediaRecordPresenter mRecordPresenter;

    private boolean mPreventTextureRender;

    private int mCurRecordStatus;

    private boolean mAudioLengthOpt;
    private boolean mEnableRefactor;

    private boolean mIsARCoreSupported;

    boolean mHasFirstFrameCaptured;

    private boolean mAttachAudioFromOther;

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraFacingId) {
        // Without a capture the switch is only logged, and no error reaches the caller.
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(cameraFacingId);
        } else {
            VELogUtil.w(TAG, "No Camera capture to changeCamera(" + cameraFacingId + ")");
        }
    }

    @Override
    public void setFocus(float x, float y, int width, int height) {
        // Coordinates are truncated to whole pixels, and the screen density is passed along for
        // the focus area.
        VEFocusSettings veFocusSettings = new VEFocusSettings.Builder((int) x, (int)y, width, height,
                mContext.getResources().getDisplayMetrics().density).build();
        setFocus(veFocusSettings);
    }

    @Override
    public void startCameraPreview(ICameraPreview preview) {
        if (preview == null) {
            return;
        }
        VESize previewSize = preview.getPreviewSize();

        TECapturePipeline cp = null;
        // Only the first preview pipeline in the snapshot is changed.
        for (TECapturePipeline cpTemp : mCapturePipelines.getImmutableList()) {
            if (cpTemp.isPreview()) {
                cp = cpTemp;
                break;
            }
        }

        //覆盖cp中的preview尺寸，以camera预览尺寸为主
        if (previewSize != null && cp != null && cp.getSize() != null) {
            cp.getSize().width = previewSize.width;
            cp.getSize().height = previewSize.height;
        }

        preview.start(mCapturePipelines);
    }

    @Override
    public void setCustomVideoBg(final String StyleNamePrefix, final String GifPath) {
        VELogUtil.i(TAG, "setCustomVideoBg, key = " + StyleNamePrefix + ", Gif path = " + GifPath);
        // This runs later on the executor and under the recorder lock, so it cannot interleave
        // with other locked work.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg-gif: doing...");
                    // Status 3 is treated as recording, and the background cannot change while it
                    // holds.
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: " + mCurRecordStatus);
                        return;
                    }
                    // A null or empty GIF path switches back to the default mode.
                    mVERecordMode = !TextUtils.isEmpty(GifPath) ? VERecordMode.CUSTOM_VIDEO_BG_GIF : VERecordMode.DEFAULT;
                    mRecordPresenter.setCustomVideoBg(StyleNamePrefix, GifPath);
                }
            }
        });
    }

    @Override
    public int setFaceMakeUp(String makeupPathName) {
        // The return value is always 0, whatever the presenter does.
        mCurMakeup.setResPath(makeupPathName);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(makeupPathName));
        return 0;
    }

    @Override
    public int shotScreen(final int inputWidth, final int inputHeight,
                          final boolean needPreviewAfterShotScreen,
                          final boolean needPerformanceFrontEffect,
                          final VERecorder.IBitmapShotScreenCallback screenCallback) {

        final long shotScreenStartTime = System.currentTimeMillis();

        MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
            @Override
            public void onResult(Bitmap img,  final int result) {
                TEMonitor.perfLong(0,"te_record_shot_screen_time",(System.currentTimeMillis() - shotScreenStartTime));
                // On failure the preview is restarted even when needPreviewAfterShotScreen is
                // false.
                if (result == 0) {
                    if (needPreviewAfterShotScreen) {
                        //启动预览
                        if (mCameraCapture != null) {
                            mCameraCapture.startPreview();
                        }
                    }
                } else {
                    if (mCameraCapture != null) {
                        mCameraCapture.startPreview();
                    }
                }
                if (screenCallback != null) {
                    screenCallback.onShotScreen(img, result);
                }
            }
        };
        // This overload never asks the presenter to delay the shot.
        return mRecordPresenter.shotScreen(new int[]{inputWidth, inputHeight}, needPerformanceFrontEffect, onPictureCallback, false);
    }

    @Override
    public void setFocus(VEFocusSettings veFocusSettings) {
        if (mCameraCapture != null) {
            mCameraCapture.focusAtPoint(veFocusSettings);
        } else {
            VELogUtil.w(TAG, "no Camera capture to setFocus");
        }
    }

    @Override
    public void renderFrame(final Bitmap tmpBitMap, int width,int height) {
        // After rendering, both the input bitmap and the rendered one are recycled. Callers must
        // not use tmpBitMap once onImage has fired.
        ImageFrame imageFrame = new ImageFrame(tmpBitMap, 2);
        imageFrame.setHeight(height);
        imageFrame.setWidth(width);
        mRecordPresenter.renderPicture(imageFrame, imageFrame.getWidth(), imageFrame.getHeight(), 0, new MediaRecordPresenter.OnPictureCallbackV2() {
            @Override
            public void onResult(int width, int height) {
            }

            @Override
            public void onImage(Bitmap img) {
                tmpBitMap.recycle();
                img.recycle();
            }
        });
    }

    @Override
    public void setFilter(String name1, String name2, float value) {
        // The raw names are cached for the filter state, while the presenter gets empty strings in
        // place of nulls.
        mCurFilter.setLeftResPath(name1);
        mCurFilter.setRightResPath(name2);
        mCurFilter.setPosition(value);
        mCurFilter.setUseFilterResIntensity(true);
        mRecordPresenter.setFilter(VETextUtils.emptyIfNull(name1), VETextUtils.emptyIfNull(name2), value);
    }


    @Override
    public void setFilterNew(String name1, String name2, float value, float intensity, float rightIntensity) {
        mCurFilter.setLeftResPath(name1);
        mCurFilter.setRightResPath(name2);
        mCurFilter.setPosition(value);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(rightIntensity);

        mCurFilter.setUseFilterResIntensity(true);
        mCurFilter.setmUseEffectV3(true);
        mRecordPresenter.setFilterNew(VETextUtils.emptyIfNull(name1), VETextUtils.emptyIfNull(name2), value, intensity, rightIntensity);
    }

    @Override
    public int init(@Nullable ICameraCapture cameraCapture,
                    VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings,
                    VEPreviewSettings previewSettings,
                    String recordDirPath, String detectModelsDir, boolean isARCoreSupported) {
        VETraceUtils.beginSection("init");
        attachCameraCapture(cameraCapture);
        mIsARCoreSupported = isARCoreSupported;
        VELogUtil.d(TAG,"mIsARCoreSupported = " + mIsARCoreSupported);
        // This replaces any settings stored by the other init overload with the capture's own
        // settings, or with null when there is no capture.
        mCameraSettings = cameraCapture== null? null: cameraCapture.getCameraSettings();
        // SURFACE_FRAME output is kept only for TYPE1 cameras; any other camera type falls back to
        // SURFACE.
        if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
            mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
        }
        // A separator is always appended, so later file names can be joined straight onto the
        // directory.
        mRecordDirPath = recordDirPath + File.separator;
        mVideoEncodeSettings = videoEncodeSettings;
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = previewSettings;
        mDetectModelsDir = detectModelsDir;

        mEnableRefactor = getAudioRefactor();
        mAudioLengthOpt = getAudioLengthOpt();
        // The audio holder gets the encode settings and the presenter before initInternalRecorder
        // runs.
        if (mAttachAudioFromOther) {
            VEAudioCaptureHolder.INSTANCE.setAudioEncodeSettings(mAudioEncodeSettings);
            VEAudioCaptureHolder.INSTANCE.setAudioBufferConsumer(mRecordPresenter);
        }
        mVEAudioCapture = new VEAudioCapture();

        //初始化presenter
        int ret = initInternalRecorder();
        VETraceUtils.endSection();
        // The voice handler is reset after every init, whatever ret is.
        voiceHandler = -1;

        return ret;
    }

    @Override
    public void capture(final int degree,
                        final boolean needPreviewAfterCapture,
                        final boolean preventRenderAfterRender,
                        @Nullable final VERecorder.ILightSoftCallback lightSoftCallback,
                        final VERecorder.IBitmapCaptureCallback callback) {
        // Capturing without an attached camera capture is a programming error, not a reported
        // failure.
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }

        final long captureStartTime = System.currentTimeMillis();

        //take picture
        mCameraCapture.takePicture(new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
                // With no frame the error is -1000, and no render is attempted.
                if (frame == null) {
                    if (callback != null) {
                        callback.onImageError(0, -1000);
                    }

                    if (needPreviewAfterCapture) {
                        //启动预览
                        mCameraCapture.startPreview();
                    }
                    return;
                }

                //目标高清截图宽
                final VESize targetResolution = new VESize(frame.getSize().width, frame.getSize().height);

                // In 1:1 or round mode the width is set to the height, so the frame becomes a
                // square sized by its height. Otherwise it is cropped to the render view's aspect
                // ratio. For example, a 4000x3000 frame in a 1080x1920 view gives 1080*4000 =
                // 4,320,000 < 1920*3000 = 5,760,000, so the height becomes 4000*1080/1920 = 2250
                // and the target is 4000x2250. Equal products leave the size as it is.
                if ((mPreviewRadioMode == VEPreviewRadio.RADIO_1_1.ordinal())
                        || (mPreviewRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal())) {
                    targetResolution.width = targetResolution.height;
                } else {
                    if (mRenderView != null && mRenderView.getWidth() * targetResolution.width < mRenderView.getHeight() * targetResolution.height) {
                        targetResolution.height = (int) (targetResolution.width * mRenderView.getWidth() * 1.f / mRenderView.getHeight());
                    } else if (mRenderView != null && mRenderView.getWidth() * targetResolution.width > mRenderView.getHeight() * targetResolution.height) {
                        targetResolution.width = (int) (targetResolution.height * mRenderView.getHeight() * 1.f / mRenderView.getWidth());
                    }
                }

                // Once the width reaches the max width, the target is scaled to the final width
                // and the ratio is kept. With a final width of 1080, 4000x2250 becomes 1080x607;
                // the height is truncated from 607.5.
                if (targetResolution.width >= mVEPreviewSettings.getCaptureRenderMaxWidth()) {
                    targetResolution.height = (int) (mVEPreviewSettings.getCaptureRenderFinalWidth() * targetResolution.height * 1.0 / targetResolution.width);
                    targetResolution.width = mVEPreviewSettings.getCaptureRenderFinalWidth();
                }
                // Both this callback and renderPictureToBitmap take the height before the width.
                if (callback != null) {
                    callback.onImageRenderPending(targetResolution.height, targetResolution.width);
                }

                VELogUtil.i(TAG, "start renderPicture to bitmap====== getPixelFormat: " + frame.getPixelFormat());

                ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(frame);
                final VEFrame finalRawFrame = TEFrameUtils.TEImageFrame2VEFrame(frame);
                mRecordPresenter.renderPictureToBitmap(mVEPreviewSettings.isSyncCapture(), imageFrame, targetResolution.height, targetResolution.width, degree, new MediaRecordPresenter.OnPictureCallbackV2() {
                    boolean failed = false;

                    @Override
                    public void onResult(int width, int height) {
                        // A negative height means the render failed, and the width then holds the
                        // state code. On failure the preview is always restarted, whether or not
                        // needPreviewAfterCapture is set.
                        if (height < 0) {
                            if (callback != null) {
                                VELogUtil.e(TAG, "capture failed, state = " + width + ", err code = " + height);
                                callback.onImageError(width, -2000);
                            }
                            failed = true;
                            mCameraCapture.startPreview();
                        } else {
                            if (needPreviewAfterCapture) {
                                // The texture render flag is updated only on success, and only
                                // when the preview is restarted.
                                mPreventTextureRender = preventRenderAfterRender;
                                //启动预览
                                mCameraCapture.startPreview();
                            }
                        }
                    }

                    @Override
                    public void onImage(Bitmap bitmap) {
                        TEMonitor.perfLong(0,"te_record_hd_capture_time",(System.currentTimeMillis() - captureStartTime));
                        if (callback != null) {
                            // A null bitmap is reported as an error with state 1 and code -2000,
                            // the same code as a failed render.
                            if (bitmap == null) {
                                callback.onImageError(1, -2000);
                            } else {
                                callback.onImageRenderSuccess(bitmap, finalRawFrame);
                            }
                        }
                    }
                });
            }

            @Override
            public void onTakenFail(Exception err) {
                if (callback != null) {
                    int stateCode = -1000;
                    String errMsg = err.getMessage();
                    try {
                        if (errMsg != null) {
                            // The code is taken from the text after the last "errorCode=". For
                            // "...errorCode=12" the code is 12. With no marker, split returns the
                            // whole message, so parsing usually fails and -1000 is kept. Any text
                            // after the number also leaves -1000.
                            String[] msgSections = errMsg.split("errorCode=");
                            if (msgSections != null && msgSections.length > 0) {
                                stateCode = Integer.parseInt(msgSections[msgSections.length - 1]);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                    callback.onImageError(0, stateCode);
                }

                if (needPreviewAfterCapture) {
                    //启动预览
                    mCameraCapture.startPreview();
                }
            }
        });
    }

    @Override
    public int shotScreen(final int inputWidth, final int inputHeight, final boolean needPefrormanceFrontEffect,
                          final VERecorder.IBitmapShotScreenCallback callback,
                          final boolean loadOriginARFrame,
                          final VERecorder.IVEFrameShotScreenCallback originFrameCallback,
                          final boolean enableUpscale) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }

        final long shotHDScreenStartTime = System.currentTimeMillis();

        MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
            @Override
            public void onResult(Bitmap img, final int result) {
                TEMonitor.perfLong(0,"te_record_shot_hd_screen_time",(System.currentTimeMillis() - shotHDScreenStartTime));
                if (callback != null) {
                    callback.onShotScreen(img, result);
                }
            }
        };
        MediaRecordPresenter.OnVEFrameCallback frameCallback = null;
        // The origin-frame callback exists only when effect, origin loading and a callback are all
        // present. The frame is always reported with result 0.
        if (needPefrormanceFrontEffect && loadOriginARFrame && originFrameCallback != null) {
            frameCallback = new MediaRecordPresenter.OnVEFrameCallback() {
                @Override
                public void onResult(int[] img, int width, int height, int result) {
                    VEFrame originFrame = VEFrame.createIntArrayFrame(img, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_ARGB8);
                    originFrameCallback.onShotScreen(originFrame, 0);
                }
            };
        }
        boolean needOutputVEFrame = needPefrormanceFrontEffect && loadOriginARFrame;
        return mRecordPresenter.shotHDScreen(mVEPreviewSettings.isSyncCapture(), new int[]{inputWidth, inputHeight}, needPefrormanceFrontEffect, onPictureCallback, needOutputVEFrame, frameCallback, enableUpscale);
    }

    @Override
    public int shotScreen(final VEShotScreenSettings settings) {
        // Nothing can be shot before the first frame. Only the screen callback hears of this
        // (-100002); the bitmap callback is not called.
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            if (settings.getScreenCallback() != null) {
                settings.getScreenCallback().onShotScreen(-100002);
            }
            return -100002;
        }
        VESize targetResolution = settings.getTargetResolution();
        // A missing target size returns -100 and calls no callback.
        if (targetResolution == null) {
            VELogUtil.w(TAG, "size is null, can not shotscreen");
            return -100;
        }

        // 有bitmap回调时直接返回图片，否则写入文件
        if (settings.getBitmapCallback() != null) {
            final long shotScreenStartTime = System.currentTimeMillis();
            MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap img, final int result) {
                    TEMonitor.perfLong(0,"te_record_shot_screen_time",(System.currentTimeMillis() - shotScreenStartTime));
                    // The preview restarts after any failure, and after success only when the
                    // settings ask for it.
                    if ((result != 0 || settings.isNeedPreviewAfterShotScreen()) && mCameraCapture != null) {
                        //启动预览
                        mCameraCapture.startPreview();
                    }
                    settings.getBitmapCallback().onShotScreen(img, result);
                }
            };
            // A frame callback routes the request to the HD path. The origin frame is produced
            // only when both effect and origin picture are requested.
            if (settings.getFrameCallback() != null) {
                MediaRecordPresenter.OnVEFrameCallback frameCallback = null;
                if (settings.isNeedEffect() && settings.isNeedOriginPic()) {
                    frameCallback = new MediaRecordPresenter.OnVEFrameCallback() {
                        @Override
                        public void onResult(int[] img, int width, int height, int result) {
                            VEFrame originFrame = VEFrame.createIntArrayFrame(img, width, height, 0, 0, VEFrame.ETEPixelFormat.TEPixFmt_ARGB8);
                            settings.getFrameCallback().onShotScreen(originFrame, 0);
                        }
                    };
                }
                boolean needOutputVEFrame = settings.isNeedEffect() && settings.isNeedOriginPic();
                return mRecordPresenter.shotHDScreen(mVEPreviewSettings.isSyncCapture(),
                        new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(),
                        onPictureCallback, needOutputVEFrame, frameCallback, settings.isEnableUpscaleShot());
            }
            return mRecordPresenter.shotScreen(new int[]{targetResolution.width, targetResolution.height},
                    settings.isNeedEffect(), onPictureCallback, settings.isNeedDelay());
        }
        // The file path is used only when no bitmap callback is set. With neither a bitmap
        // callback nor a file name, nothing is shot and 0 is returned.
        if (settings.getFileName() != null) {
            Common.IShotScreenCallback shotScreenCallback = new Common.IShotScreenCallback() {
                @Override
                public void onShotScreen(int result) {
                    if (settings.getScreenCallback() != null) {
                        settings.getScreenCallback().onShotScreen(result);
                    }
                }
            };
            return mRecordPresenter.shotScreen(settings.getFileName(),
                    new int[]{targetResolution.width, targetResolution.height}, settings.isNeedEffect(),
                    settings.getFormat(), shotScreenCallback, settings.isNeedDelay());
        }
        return 0;
    }

    @Override
    public void startAudioRecorder() {
        startAudioRecorder(null);
    }

    @Override
    public void enableAudioRecorder(boolean enable) {
        enableAudioRecorder(enable, null);
    }

    @Override
    public void stopAudioRecorder() {
        stopAudioRecorder(null);
    }

    @Override
    public int init(@NonNull VECameraSettings cameraSettings,
                    @NonNull VEVideoEncodeSettings videoEncodeSettings,
                    @NonNull VEAudioEncodeSettings audioEncodeSettings,
                    @NonNull VEPreviewSettings previewSettings,
                    @NonNull String recordDirPath, @NonNull String detectModelsDir, boolean isARCoreSupported) {
        // Listeners are set before init so that state changes raised during init are delivered.
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);

        int ret = cameraCapture.init(mContext, cameraSettings);
        // If camera init fails, its code is returned and the recorder is not initialised.
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }
        mCameraSettings = cameraSettings;
        // AR is enabled only when the caller allows it and the capture reports device support.
        return init(cameraCapture, videoEncodeSettings, audioEncodeSettings, previewSettings, recordDirPath, detectModelsDir, isARCoreSupported && cameraCapture.isARCoreSupported(mContext,cameraSettings));
    }

    @Override
    public int stopRecord(boolean dropLastFrame) {
        // The PCM callback is stopped before the record, so dropLastFrame takes effect first.
        mRecordPresenter.stopPCMCallback(dropLastFrame);
        return stopRecord();
    }

    private boolean isRenderReady() {
        return true;
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        return false;
    }

    @Override
    public int initAudioConfig(int sampleRate, int channelCount, int channelLayout, int codecMode, int bitrate) {
        return 0;
    }

    @Override
    public int onProcessData(byte[] buffer, int size) {
        return 0;
    }
}
