package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.VETextUtils;

import external.panorama.listener.DefaultPanoramaListener;
import java.util.Map;

/**
 * Camera recorder that forwards most settings to MediaRecordPresenter. Effect setters first record
 * their values in the base-class state (mCurFilter, mCurReShape, mCurMakeup) and then apply them.
 */
public class TECameraVideoRecorder extends TERecorderBase
        implements VESurfaceCallback, NativeInitListener, RecordInvoker.OnRunningErrorCallback,
        MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener {
    private final static String TAG;
    private MediaRecordPresenter mRecordPresenter;
    private VECommonCallback mInfoMsgListener;

    private VESize mPreviewSize;
    private ICameraCapture mCameraCapture;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;

    /**
     * Gate for setRecordBGM. It is volatile because tasks submitted through executeSafeSubmit read
     * it.
     */
    private volatile boolean mCanSetBgm = false;
    /**
     * Status 3 makes the BGM and background-speed tasks return without effect. Those tasks read it
     * while holding the recorder lock.
     */
    private int mCurRecordStatus;
    private long mTotalRecordingTime;

    @Override
    public void setRecordMaxDuration(long duration) {
        mRecordPresenter.setRecordMaxDuration(duration);
    }

    @Override
    public int setReshapeParam(String path, Map<Integer, Float> intensityMap) {
        // State is recorded before the presenter call, and 0 is returned regardless of its
        // outcome.
        mCurReShape.setResPath(path);
        mCurReShape.setIntensityDict(intensityMap);
        mRecordPresenter.setReshapeParam(path, intensityMap);
        return 0;
    }

    @Override
    public int setRecordPrepareTime(long duration) {
        int ret = mRecordPresenter.setRecordPrepareTime(duration);
        return ret;
    }

    @Override
    public int setRecordBGM(final String path, final long trim_in, final long trim_out, final int auido_mixing_type) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Both checks and all presenter calls run under the recorder lock, so
                // setVideoBgSpeed and other tasks that take the same lock cannot interleave with
                // them.
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setRecordBGM could not be executed in state: " + mCurRecordStatus);
                        return;
                    }

                    if (!mCanSetBgm) {
                        VELogUtil.e(TAG, "setRecordBGM could not be executed, after startPrePlay");
                        return;
                    }

                    // Keep the base-class call first. The trim-in passed below is read from the
                    // mTrimIn field, not from the trim_in argument.
                    TECameraVideoRecorder.super.setRecordBGM(path, trim_in, trim_out, auido_mixing_type);

                    MediaRecordPresenter presenter = mRecordPresenter.setMusicPath(path).setAudioPlayMode(auido_mixing_type);
                    presenter.setMusicTime(mTrimIn, mTotalRecordingTime, trim_out);
                    // Uses the same getAudioType(false) value as the changeAudioRecord call that
                    // follows, and runs before it.
                    checkChangeAudioRecord(getAudioType(false));
                    mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                }
            }
        });
        return 0;
    }

    @Override
    public void setVolume(final VEVolumeParam volumeParam) {
        // A bgmPlayVolume of -1 or below leaves the music volume unchanged. The system volume
        // boost is always applied.
        if (volumeParam.bgmPlayVolume > -1){
            mRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume, volumeParam.trackIndex);
        }
        mRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public void setOnInfoListener(VECommonCallback l) {
        mInfoMsgListener = l;
        // Timestamp callbacks stay enabled only while a listener is set.
        enableTimestampCallback(mInfoMsgListener != null);
    }

    @Override
    public int setMaleMakeupState(boolean flag) {
        return mRecordPresenter.setMaleMakeupState(flag);
    }

    @Override
    public void setMusicNodes(String nodes) {
        mRecordPresenter.setMusicNodes(nodes);
    }

    @Override
    public void setFocus(float x, float y) {
        // The full view width and height are passed despite the local names. Each is 0 when no
        // render view is attached.
        VERenderView view = mRenderView;
        int halfWidth = view != null ? view.getWidth() : 0;
        view = mRenderView;
        int halfHeight = view != null ? view.getHeight() : 0;
        setFocus(x, y, halfWidth, halfHeight);
    }

    @Override
    public int setSafeArea(int code, VESafeAreaParams[] params) {
        mRecordPresenter.setSafeArea(code, params);
        return 0;
    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean srgb) {
        boolean ret = mRecordPresenter.setReactionMaskImage(path, srgb);
        VELogUtil.i(TAG, "setReactionMaskImagePath " + ret);
        return ret;
    }

    @Override
    public int setFilter(String path, float intensity, boolean useFilterResIntensity) {
        mCurFilter.setLeftResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(useFilterResIntensity);
        // The filter state above is recorded even for a null or empty path. Such a path clears the
        // filter, and no intensity is sent.
        if (TextUtils.isEmpty(path)) {
            mRecordPresenter.setFilter("");
            return 0;
        }

        mRecordPresenter.setFilter(path);
        // Intensity is applied only within [0, 1] and when the resource's own intensity is not
        // used. A value of 1.5 is ignored, and the filter keeps whatever intensity the presenter
        // already has.
        if (intensity >= 0 && intensity <= 1.0 && !useFilterResIntensity) {
            mRecordPresenter.setFilterIntensity(intensity);
        }
        return 0;
    }

    @Override
    public int setFilterNew(String path, float intensity) {
        mCurFilter.setLeftResPath(path);
        mCurFilter.setRightResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(false);
        mCurFilter.setPosition(1);
        // A null path becomes "". Intensity is passed without any range check, unlike in
        // setFilter.
        String newPath = "";
        if (!TextUtils.isEmpty(path)) {
            newPath = path;
        }

        mRecordPresenter.setFilterNew(newPath, intensity);
        return 0;
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {
        return mRecordPresenter.setVEEffectParams(params);
    }

    @Override
    public int setSkinTone(String path) {
        // A null path is sent as "".
        return mRecordPresenter.setSkinTone(VETextUtils.emptyIfNull(path));
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return mRecordPresenter.setSkinToneIntensity(intensity);
    }

    @Override
    public void setShaderZoomListener(@NonNull VERecorder.VEShaderZoomListener listener) {
        super.setShaderZoomListener(listener);
        // The base class keeps the listener. It reaches the camera only if a capture already
        // exists.
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(listener);
        }
    }


    @Override
    public void setSATZoomListener(@NonNull VERecorder.VESATZoomListener listener) {
        super.setSATZoomListener(listener);
        // Same rule as the shader zoom listener.
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(listener);
        }
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.OnFrameAvailableListenerExt l) {
        super.setOnFrameAvailableListenerExt(l);
        // null detaches the presenter listener. A listener without a config uses the presenter
        // default. Otherwise the config's format ordinal is passed on.
        if (l == null) {
            mRecordPresenter.setOnFrameAvailableListener(null);
        } else if (l.config() == null) {
            mRecordPresenter.setOnFrameAvailableListener(this);
        } else {
            mRecordPresenter.setOnFrameAvailableListener(this, l.config().format.ordinal());
        }
    }

    @Override
    public void setRenderCacheTexture(String key, String path) {
        mRecordPresenter.setRenderCacheTexture(key, path);
    }

    @Override
    public void setRenderCacheString(String key, String path) {
        mRecordPresenter.setRenderCacheString(key, path);
    }

    @Override
    public void setPreSavePcmSize(int time) {
        mRecordPresenter.setPreSaveSize(time);
    }

    @Override
    public boolean setSharedTextureStatus(boolean status) {
        return mRecordPresenter.setSharedTextureStatus(status);
    }

    // set water mark parameters
    @Override
    public void setWaterMark(VEWatermarkParam mWatermarkParam) {
        super.setWaterMark(mWatermarkParam);
        // A bitmap takes precedence over the images array. The position is sent as its enum
        // ordinal.
        if (mWatermarkParam.waterMarkBitmap == null) {
            mRecordPresenter.setWaterMark(mWatermarkParam.images, mWatermarkParam.width, mWatermarkParam.height,
                    mWatermarkParam.xOffset, mWatermarkParam.yOffset, mWatermarkParam.position.ordinal(),
                    mWatermarkParam.interval, mWatermarkParam.rotation);
        } else {
            mRecordPresenter.setWaterMark(mWatermarkParam.waterMarkBitmap, mWatermarkParam.width, mWatermarkParam.height,
                    mWatermarkParam.xOffset, mWatermarkParam.yOffset, mWatermarkParam.position.ordinal(),
                    mWatermarkParam.interval, mWatermarkParam.rotation);
        }
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {
        mRecordPresenter.setReactionPosMargin(left, top, right, bottom);
    }

    @Override
    public void setImageExposure(float exposure) {
        mRecordPresenter.setImageExposure(exposure);
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean enable) {
        mRecordPresenter.setPreviewDuetVideoPaused(enable);
    }

    @Override
    public void setSwapDuetRegion(boolean swapRegion) {
        mRecordPresenter.setSwapDuetRegion(swapRegion);
    }

    @Override
    public void setSwapReactionRegion(boolean swapRegion) {
        mRecordPresenter.setSwapReactionRegion(swapRegion);
    }

    @Override
    public void setReactionBorderParam(int borderWidth, int coverType) {
        mRecordPresenter.setReactionBorderParam(borderWidth, coverType);
    }

    @Override
    public void setScanArea(float x, float y, float width, float height) {
        mRecordPresenter.setScanArea(x, y, width, height);
    }

    @Override
    public int setSlamFace(Bitmap bitmap) {
        return mRecordPresenter.setSlamFace(bitmap);
    }

    @Override
    public void setVideoEncodeRotation(int rotation) {
        mRecordPresenter.setVideoEncodeRotation(rotation);
    }

    @Override
    public void setPreviewRotation(int rotation) {
        mRecordPresenter.setPreviewRotation(rotation);
    }

    @Override
    public void setPreviewRatio(int previewRadioMode, float ratio, VESize frameSize, VESize renderSize) {
        mPreviewRadioMode = previewRadioMode;
        mUseMultiPreviewRadio = true;
        if (renderSize.isValid()) {
            // the render size is kept with width and height swapped
            mRenderSize.width = renderSize.height;
            mRenderSize.height = renderSize.width;
        }
        // The mode and render size above are recorded even when no camera settings exist yet.
        // Nothing reaches the presenter in that case.
        if (mCameraSettings == null) {
            return;
        }
        // A ratio of zero or less only changes the radio mode and reapplies the output size. The
        // camera and pipelines are left untouched.
        if (ratio <= 0) {
            mRecordPresenter.changePreviewRadioMode(previewRadioMode);
            if (mVideoOutputSize.isValid()) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
            } else {
                VELogUtil.e(TAG, "mVideoOutputSize is not valid: " + mVideoOutputSize.toString());
            }
            return;
        }
        // Capture pipelines are dropped before the camera switches to the new ratio.
        mCapturePipelines.clear();
        // Requires mCameraCapture to be a VECameraCapture. A null result keeps the previous
        // mPreviewSize.
        VESize newPreviewSize = ((VECameraCapture) mCameraCapture).setPreviewRatio(ratio, frameSize);
        if (newPreviewSize != null) {
            mPreviewSize = newPreviewSize;
        }
    }


    @Override
    public void setPreviewRadioListener(VERecorder.VEPreviewRadioListener listener) {
        super.setPreviewRadioListener(listener);
        RecordInvoker.OnPreviewRadioListener l = new RecordInvoker.OnPreviewRadioListener() {
            @Override
            public void onInfo(int type, int value) {
                // type is used as an index into VEPreviewRadio.values(), so it must be a valid
                // ordinal of that enum.
                listener.onInfo(VEPreviewRadio.values()[type], value);
            }
        };
        mRecordPresenter.setPreviewRadioListener(l);
    }

    @Override
    public void setLensParams(VEBaseRecorderLensParams params, final VERecorder.VERecorderLensCallback callback) {
        mRecorderLensCallback = callback;
        // The adapter calls callback without a null check, so a null callback fails as soon as any
        // lens result arrives.
        final RecordInvoker.OnLensResultCallback ocb = new RecordInvoker.OnLensResultCallback() {
            @Override
            public void onError(int errCode, int extra, String des) {
                callback.onError(errCode, extra, des);
            }

            @Override
            public void onInfo(int infoCode, int arg1, int arg2, String des) {
                callback.onInfo(infoCode, arg1, arg2, des);
            }

            @Override
            public void onSuccess(int code, float scor, int w) {
                callback.onSuccess(code, scor, w);
            }
        };

        mRecordPresenter.setLensParams(params, ocb);
    }

    @Override
    public boolean shouldFrameRendered() {
        // True only when an extension listener with a config asks for rendered frames.
        return mOnFrameAvailableListenerExt != null && mOnFrameAvailableListenerExt.config() != null &&
                mOnFrameAvailableListenerExt.config().shouldFrameRendered;
    }

    @Override
    public void setPaddingBottomInRatio34(float precent) {
        super.setPaddingBottomInRatio34(precent);
        mRecordPresenter.setPaddingBottomInRatio34(precent);
    }

    @Override
    public int setFaceMakeUp(String path, float lip_intensity, float blush_intensity) {
        // The raw path, possibly null, is stored in the state. The presenter gets "" for null.
        mCurMakeup.setResPath(path);
        mCurMakeup.setLipStickIntensity(lip_intensity);
        mCurMakeup.setBlusherIntensity(blush_intensity);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(path), lip_intensity, blush_intensity);
        return 0;
    }

    @Override
    public int setFaceReshape(String path, float eye_intensity, float cheek_intensity) {
        // As with makeup, the stored path may be null while the presenter receives "".
        mCurReShape.setResPath(path);
        mCurReShape.setEyeIntensity(eye_intensity);
        mCurReShape.setCheekIntensity(cheek_intensity);
        mRecordPresenter.setReshape(VETextUtils.emptyIfNull(path), eye_intensity, cheek_intensity);
        return 0;
    }

    @Override
    public int setReshapeResource(String reshapeResource) {
        mCurReShape.setResPath(reshapeResource);
        mRecordPresenter.setReshapeResource(reshapeResource);
        return 0;
    }

    @Override
    public int setReshapeIntensity(int type, float value) {
        mCurReShape.setReshapeIntensity(type, value);
        mRecordPresenter.setIntensityByType(type, value);
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> map) {
        mCurReShape.setIntensityDict(map);
        mRecordPresenter.setReshapeIntensityDict(map);
        return 0;
    }

    @Override
    public void setStickerRequestCallback(@Nullable IStickerRequestCallback callback) {
        mStickerRequestCallback = callback;
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count){
        mRecordPresenter.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setFocusWithFaceDetect() {
        // skip the first few face results, then focus once on the first face (or the view center)
        final int[] num = {3};
        regFaceInfoCallback(
                        new VERecorder.VEFaceInfoCallback() {
                            @Override
                            public void onResult(@Nullable VEFaceAttributeInfo vefaceattributeinfo, @Nullable VEFaceDetectInfo vefacedetectinfo) {
                                if(num[0]!=0){
                                    num[0] --;
                                    return;
                                }
                                if(vefacedetectinfo!=null&&vefacedetectinfo.getInfo()!=null){
                                    int centerX = vefacedetectinfo.getInfo()[0].getRect().centerX();
                                    int centerY = vefacedetectinfo.getInfo()[0].getRect().centerY();
                                    // mRenderSize is stored with width and height swapped, so x is
                                    // scaled by its height and y by its width. For example,
                                    // centerX 360 with a stored height of 720 and a view width of
                                    // 1080 gives x = 540.
                                    float x = (float)(centerX*1.0/mRenderSize.height)*getRenderView().getWidth();
                                    float y = (float)(centerY*1.0/mRenderSize.width)*getRenderView().getHeight();

                                    VERenderView view = mRenderView;
                                    // As in setFocus(float, float): full view size, or 0 without a
                                    // render view.
                                    int halfWidth = view != null ? view.getWidth() : 0;
                                    view = mRenderView;
                                    int halfHeight = view != null ? view.getHeight() : 0;

                                    VEFocusSettings settings =  new VEFocusSettings.Builder((int)x, (int)y, halfWidth, halfHeight,
                                            mContext.getResources().getDisplayMetrics().density).build();
                                     // Marks this focus as automatic rather than user-driven.
                                     settings.setFromUser(false);
                                     setFocus(settings);
                                }else {
                                    setFocus(getRenderView().getWidth() / 2.0f, getRenderView().getHeight() / 2.0f);
                                }
                                // Unregisters itself after acting, so focus is set only once per
                                // call.
                                removeFaceInfoCallback(this);
                            }
                        }
                        );
    }


    @Override
    public int shotScreen(String path, int quality, int id, boolean forSnapshot, boolean clearBgColor, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback shotScreenCallback, boolean onlyBitmap) {
        // onlyBitmap is not forwarded, so it has no effect here.
        return shotScreen(path, quality, id, forSnapshot, clearBgColor, format,shotScreenCallback);
    }

    @Override
    public void setVideoBgSpeed(final double speed) {
        // Runs later through executeSafeSubmit under the recorder lock. Nothing is applied while
        // the status is 3.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setVideoBgSpeed could not be executed in state: " + mCurRecordStatus);
                        return;
                    }
                    mRecordPresenter.setVideoBgSpeed(speed);
                }
            }
        });
    }

    @Override
    public int slamProcessIngestAcc(double tsInMs, double x, double y, double z) {
        return mRecordPresenter.slamProcessIngestAcc(tsInMs, x,y,z);
    }

    @Override
    public int slamProcessIngestGyr(double tsInMs, double x, double y, double z) {
        return mRecordPresenter.slamProcessIngestGyr(tsInMs, x,y,z);
    }

    @Override
    public int slamProcessIngestGra(double tsInMs, double x, double y, double z) {
        return mRecordPresenter.slamProcessIngestGra(tsInMs, x,y,z);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecordPresenter.slamProcessDoubleClickEvent(x,y);
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean show) {
        return mRecordPresenter.slamNotifyHideKeyBoard(show);
    }

    @Override
    public int slamGetTextBitmap(final VERecorder.OnARTextBitmapCallback cb) {
        mRecordPresenter.slamGetTextBitmap(new RecordInvoker.OnARTextBitmapCallback() {
            @Override
            public BefTextLayoutResult onResult(String s, BefTextLayout befTextLayout) {
                // Without a callback the text layout result is null. The method returns 0 whatever
                // the presenter does.
                if(cb!=null){
                    return cb.onBefTextLayoutResult(s,befTextLayout);
                }else {
                    return null;
                }
            }
        });
        return 0;
    }

    @Override
    public int slamGetTextLimitCount(final VERecorder.OnARTextCallback cb) {
         return mRecordPresenter.slamGetTextLimitCount(new RecordInvoker.OnARTextCountCallback() {
             @Override
             public void onResult(int i) {
                 if(cb!=null){
                     cb.onLimitCountResult(i);
                 }
             }
         });
    }

    @Override
    public int slamGetTextParagraphContent(final VERecorder.OnARTextCallback cb) {
        return mRecordPresenter.slamGetTextParagraphContent(new RecordInvoker.OnARTextContentCallback() {
            @Override
            public void onResult(String[] strings) {
                if(cb!=null){
                    cb.onContentResult(strings);
                }
            }
        });
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mRecordPresenter.useLargeMattingModel(enable);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mRecordPresenter.setHandDetectLowpower(enable);
    }

    @Override
    public int slamDeviceConfig(boolean enableSlam, boolean enablePlaneDetect, boolean enableReloc, boolean fpsTo60) {
        return mRecordPresenter.slamDeviceConfig(enableSlam, enablePlaneDetect, enableReloc, fpsTo60);
    }
}
