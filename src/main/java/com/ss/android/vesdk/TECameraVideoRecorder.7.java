package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zendebex.effectsdk.message.MessageCenter;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.utils.TEFrameUtils;

import panorama.base.api.DefaultPanoramaListener;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Recorder that drives camera capture and effects through mRecordPresenter and mCameraCapture.
 * Most calls forward directly to the presenter, and several first cache the value on this object.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback, NativeInitListener,
        RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener, DefaultPanoramaListener {

    private static final String TAG;



    /**
     *  Current recording status
     */
    private int mCurRecordStatus;

    private VEPreviewSettings mVEPreviewSettings;

    private ICameraCapture mCameraCapture;

    private int mTargetLoudness;

    private boolean mEnableLoudness;

    private MediaRecordPresenter mRecordPresenter;

    private boolean mEnableRefactor;

    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;

    private RecordInvoker.FaceResultCallback mFaceResultCallback;



    /**
     * Returns 0 while no camera capture is attached.
     */
    @Override
    public float queryShaderStep() {
        if (mCameraCapture != null) {
            return mCameraCapture.queryShaderZoomAbility();
        }
        return 0;
    }

    /**
     * Returns -1 while no camera capture is attached, which keeps it apart from any zoom value the
     * capture reports.
     */
    @Override
    public int queryZoomAbility() {
        if (mCameraCapture != null) {
            return mCameraCapture.queryZoomAbility();
        }
        return -1;
    }

    @Override
    public void recordStatus(boolean start) {
        if (mAudioRecorderStateListener != null) {
          mAudioRecorderStateListener.onAudioRecordError();
        }
    }

    @Override
    public void recoverCherEffect(VECherEffectParam cherEffectParam) {
        mRecordPresenter.recoverCherEffect(cherEffectParam.getMatrix(), cherEffectParam.getDuration(), cherEffectParam.getSegUseCher());

    }

    @Override
    public void regEffectAlgorithmCallback(@NonNull final VERecorder.VEEffectAlgorithmCallback callback) {
        super.regEffectAlgorithmCallback(callback);
        RecordInvoker.EffectAlgorithmCallback innerEffectAlgorithmCallback = new RecordInvoker.EffectAlgorithmCallback() {
            @Override
            public void onResult(int[] keyIds, long[] algorithmResults, float materialScore) {
                // keyIds and algorithmResults are paired by index, so algorithmResults must be at
                // least as long as keyIds. If a key repeats, the later result replaces the earlier
                // one in the SparseArray.
                final SparseArray<Long> map = new SparseArray<>();
                for(int i = 0; i < keyIds.length; i++){
                    map.put(keyIds[i], algorithmResults[i]);
                }

                callback.onResult(map, materialScore);
            }
        };
        mRecordPresenter.registerEffectAlgorithmCallback(innerEffectAlgorithmCallback);
    }

    @Override
    public void regFaceInfoCallback(@NonNull VERecorder.VEFaceInfoCallback callback) {
        super.regFaceInfoCallback(callback);
        // The list is created on first registration. It is copy-on-write because the face result
        // callback iterates it while callers may add or remove listeners.
        if (mFaceListeners == null) {
            mFaceListeners = new CopyOnWriteArrayList<>();
        }
        // Adding the same callback twice makes it receive each result twice, and removal drops
        // every equal entry.
        mFaceListeners.add(callback);

        // A single shared callback fans each result out to all listeners. It is created once and
        // reused for every later registration.
        if (mFaceResultCallback == null) {
            mFaceResultCallback = new RecordInvoker.FaceResultCallback() {
                @Override
                public void onResult(FaceAttributeInfo faceAttributeInfo, FaceDetectInfo faceDetectInfo) {
                    // Each listener gets its own converted copies of the face attribute and detect
                    // info.
                    for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
                        cb.onResult(VEFaceAttributeInfo.convert(faceAttributeInfo), VEFaceDetectInfo.covert(faceDetectInfo));
                    }
                }
            };
        }
        // Called on every registration with the same instance, so that registration is restored
        // after removeFaceInfoCallback unregistered it.
        mRecordPresenter.registerFaceResultCallback(true, mFaceResultCallback);
    }

    @Override
    public void regHandDetectCallback(int[] handKeys, @NonNull final VERecorder.VEHandDetectCallback callback) {
        super.regHandDetectCallback(handKeys, callback);
        RecordInvoker.OnHandDetectCallback innerCallback = new RecordInvoker.OnHandDetectCallback() {
            @Override
            public void onResult(int[] ints) {
                callback.onResult(ints);
            }
        };

        mRecordPresenter.registerHandDetectCallback(handKeys, innerCallback);
    }

    @Override
    public void regSceneDetectCallback(@NonNull final VERecorder.VESceneDetectCallback callback) {
        super.regSceneDetectCallback(callback);
        RecordInvoker.OnSceneDetectCallback innerCallback = new RecordInvoker.OnSceneDetectCallback() {
            @Override
            public void onResult(SceneDetectInfo sceneDetectInfo) {
                callback.onResult(sceneDetectInfo);
            }
        };

        mRecordPresenter.registerSceneDetectCallback(innerCallback);
    }

    @Override
    public void regSkeletonDetectCallback(@NonNull final VERecorder.VESkeletonDetectCallback callback) {
        super.regSkeletonDetectCallback(callback);
        RecordInvoker.OnSkeletonDetectCallback innerCallback = new RecordInvoker.OnSkeletonDetectCallback() {
            @Override
            public void onResult(SkeletonInfo skeletonInfo) {
                callback.onResult(VESkeletonInfo.convert(skeletonInfo));
            }
        };

        mRecordPresenter.registerSkeletonDetectCallback(innerCallback);
    }

    @Override
    public void regSmartBeautyCallback(@NonNull final VERecorder.VESmartBeautyCallback callback) {
        super.regSmartBeautyCallback(callback);
        RecordInvoker.OnSmartBeautyCallback innerCallback = new RecordInvoker.OnSmartBeautyCallback() {
            @Override
            public void onResult(SmartBeautyInfo smartBeautyInfo) {
                callback.onResult(VESmartBeautyInfo.convert(smartBeautyInfo));
            }

        };

        mRecordPresenter.registerSmartBeautyCallback(innerCallback);
    }

    @Override
    public void registerCherEffectParamCallback(@NonNull final VERecorder.VECherEffectParamCallback callback) {
        super.registerCherEffectParamCallback(callback);
        RecordInvoker.OnCherEffectParmaCallback innerCallback = new RecordInvoker.OnCherEffectParmaCallback() {
            @Override
            public void onCherEffect(String[] keyPoint, double[] matrix, boolean[] isRecover) {
                callback.onCherEffect(keyPoint, matrix, isRecover);
            }

        };

        mRecordPresenter.registerCherEffectParamCallback(innerCallback);
    }

    @Override
    public void releaseGPUResources() {
        mRecordPresenter.releaseGPUResources();
    }

    @Override
    public void releaseGPUResourcesAsync(@Nullable final VEListener.VECallListener listener) {
        // Runs on the executor. The listener, if any, is told 0 only after releaseGPUResources
        // returns.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                releaseGPUResources();
                if (listener != null) {
                    listener.onDone(0);
                }
            }
        });
    }

    @Override
    public int reloadComposerNodes(@NonNull final String[] resPath, final int intensity) {
        return mRecordPresenter.reloadComposerNodes(resPath, intensity);
    }

    @Override
    public int removeComposerNodes(@NonNull String[] nodes, int intensity) {
        return mRecordPresenter.removeComposerNodes(nodes, intensity);
    }


    @Override
    public void removeFaceInfoCallback(@NonNull VERecorder.VEFaceInfoCallback callback) {
        super.removeFaceInfoCallback(callback);

        if (mFaceListeners == null) {
            return;
        }

        // Removing inside the loop is allowed because the copy-on-write iterator walks a snapshot.
        // Every entry equal to the callback is removed.
        for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
            if (cb.equals(callback)) {
                mFaceListeners.remove(cb);
            }
        }

        // The presenter callback is dropped only once no listener is left. mFaceResultCallback is
        // kept, so the next registration reuses it.
        if (mFaceListeners.isEmpty()) {
            mRecordPresenter.unRegisterFaceResultCallback();
        }
    }

    @Override
    public void removeLandMarkDetectListener(@NonNull VELandMarkDetectListener listener) {
        mRecordPresenter.removeLandMarkDetectListener(listener);
    }

    @Override
    public int removeTrack(int trackIndex, int trackInfo) {
        return mRecordPresenter.removeTrack( trackIndex,  trackInfo);
    }

    @Override
    public void renderFrame(VEFrame vefame, int width, int height, final VERecorder.VEFrameRenderCallback callback) {
        final ImageFrame imageFrame = TEFrameUtils.VEFrame2ImageFrame(vefame);
        // Only the bitmap and enc_id reach the caller's callback, and err_code is not forwarded. A
        // null callback is allowed.
        mRecordPresenter.renderPicture(imageFrame, width, height, 0,
                new MediaRecordPresenter.OnPictureCallbackV2() {
                    @Override
                    public void onImage(Bitmap bitmap) {
                        if (callback != null) {
                            callback.onResult(bitmap);
                        }
                    }

                    @Override
                    public void onResult(int err_code, int enc_id) {
                        if (callback != null) {
                            callback.onState(enc_id);
                        }
                    }
                });
    }

    @Override
    public int replaceComposerNodes(@NonNull String[] oldNodes, int oldIntensity, @NonNull String[] newNodes, int newIntensity) {
        return mRecordPresenter.replaceComposerNodes( oldNodes,  oldIntensity,  newNodes,  newIntensity);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void resumeMediaRecord() {
        // 3: recording state
        changeRecorderState(3);
    }

    @Override
    public float rotateReactionWindow(float l) {
        float rst = mRecordPresenter.rotateReactionWindow( l);
        VELogUtil.i( TAG, "rotateReactionWindow " + rst) ;
        return rst;
    }

    /**
     * The task runs on the executor, and a null task is accepted and ignored.
     */
    @Override
    public void runTask(final Runnable task) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    @Override
    public int[] scaleReactionWindow(float l) {
        int[] rst =  mRecordPresenter.scaleReactionWindow( l);
        VELogUtil.i( TAG, "scaleReactionWindow " + Arrays.toString(rst));
        return rst;
    }

    @Override
    public int seekTrack(int trackIndex, int trackInfo, long l) {
        return mRecordPresenter.seekTrack( trackIndex,  trackInfo,  l);
    }

    @Override
    public void sendEffectMsg(int type, long arg1, long arg2, String arg3) {
        mRecordPresenter.sendEffectMsg( type,  arg1,  arg2,  arg3);
    }

    @Override
    public void setAlgorithmChangeMsgEnable(int algorithmType, boolean enabled) {
        mRecordPresenter.setAlgorithmChangeMsg(algorithmType, enabled);
    }

    @Override
    public int setAlgorithmPreConfig(int algorithmType, int config) {
        return mRecordPresenter.setAlgorithmPreConfig(algorithmType, config);
    }

    @Override
    public int setBeautyFace(int type, String path) {
        // The type and path are cached in mCurBeauty before being forwarded. The method always
        // returns 0 whatever the presenter does.
        mCurBeauty.setType(type);
        mCurBeauty.setResPath(path);
        mRecordPresenter.setBeautyFace(type, path);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float whiteIntensity) {
        mCurBeauty.setSmoothIntensity(smoothIntensity);
        mCurBeauty.setbrightenIntensity(whiteIntensity);
        mRecordPresenter.setBeautyFace(smoothIntensity, whiteIntensity);
        return 0;
    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        // Only the listed types update the cached beauty, reshape or makeup state. Any other type
        // is still forwarded to the presenter but leaves no cached value.
        switch (type) {
            case 1:
                mCurBeauty.setbrightenIntensity(intensity);
                break;
            case 2:
                mCurBeauty.setSmoothIntensity(intensity);
                break;
            case 4:
                mCurReShape.setEyeIntensity(intensity);
                break;
            case 5:
                mCurReShape.setCheekIntensity(intensity);
                break;
            case 18:
                mCurMakeup.setBlusherIntensity(intensity);
                break;
            case 19:
                mCurMakeup.setNasolabialIntensity(intensity);
                break;
            case 20:
                mCurMakeup.setPouchIntensity(intensity);
                break;
            case 17:
                mCurMakeup.setLipStickIntensity(intensity);
                break;
        }
        mRecordPresenter.setBeautyIntensity(type, intensity);
        return 0;
    }

    @Override
    public void setBgmMute(boolean mute) {
        mRecordPresenter.setBgmMute(mute);
    }

    @Override
    public void setCameraClose(boolean cameraClose) {
        mRecordPresenter.setCameraClose(cameraClose);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean useSurfaceTexture) {
        mRecordPresenter.setCameraFirstFrameOptimize( useSurfaceTexture);
    }

    /**
     * The listener is stored by the base class even with no capture attached. It only reaches the
     * capture if one exists now.
     */
    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        super.setCameraStateListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(listener);
        }
    }

    /**
     * Same rule as the camera state listener: the capture receives it only if it exists at call
     * time.
     */
    @Override
    public void setCameraZoomListener(@NonNull VERecorder.VECameraZoomListener zoomListener) {
        super.setCameraZoomListener(zoomListener);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(zoomListener);
        }
    }

    @Override
    public void setCaptureMirror(boolean mirror_horizontal) {
        mRecordPresenter.setCaptureMirror( mirror_horizontal);
    }

    @Override
    public void setCaptureResize(boolean capture_resize, int[] capture_size, int[] encode_size) {
        mRecordPresenter.setCaptureResize(capture_resize, capture_size, encode_size);
    }

    @Override
    public void setClientState(int state) {
        mRecordPresenter.setClientState(state);
    }

    @Override
    public int setComposerMode(final int mode, final int intensity) {
        return mRecordPresenter.setComposerMode( mode,  intensity);
    }

    @Override
    public int setComposerNodes(final String[] node, final int intensity) {
        return mRecordPresenter.setComposerNodes( node,  intensity);
    }

    @Override
    public int setComposerResourcePath(final String resource_path) {
        return mRecordPresenter.setComposerResourcePath(resource_path);
    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor customProcessor) {
        // Kept in the field as well as passed on, so the processor stays reachable from this
        // object.
        mCustomProcessor = customProcessor;
        mRecordPresenter.setCustomProcessor(mCustomProcessor);
    }

    @Override
    public void setCustomVideoBg(final String resPath, final String videoPath, final String audioPath) {
        VELogUtil.i(TAG, "setCustomVideoBg: videoPath = " + videoPath + ", audioPath = " + audioPath + ", mVERecordMode = " + mVERecordMode);
        // Passing an empty videoPath while not in custom background mode is a no-op. An empty path
        // in custom mode goes ahead and switches back to DEFAULT.
        if (mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG && TextUtils.isEmpty(videoPath)) {
            return;
        }
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Holds the recorder's monitor so the status check and the mode change happen as
                // one step against other code locking this object.
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg: doing... ");
                    // 3: recording state
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: "
                                + mCurRecordStatus);
                        return;
                    }
                    // The mode is switched before the presenter call, so it reflects the request
                    // even if the presenter fails.
                    mVERecordMode = TextUtils.isEmpty(videoPath) ? VERecordMode.DEFAULT : VERecordMode.CUSTOM_VIDEO_BG;
                    mRecordPresenter.setCustomVideoBg(mContext, resPath, videoPath, audioPath);
                }
            }
        });
    }

    @Override
    public void setDLEEnable(boolean enable) {
        mRecordPresenter.setDLEEnable( enable);
    }

    @Override
    public void setDetectInterval(int detect_interval) {
        mRecordPresenter.setDetectInterval( detect_interval);
    }

    @Override
    public void setDetectListener(final VERecorder.DetectListener listener, int type) {
        super.setDetectListener(listener, type);
        // A new wrapper replaces any earlier face detect listener on the presenter. A null
        // listener is accepted and results are then dropped. The type only reaches the base class.
        mRecordPresenter.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(int errorCode, int faceCount) {
                if (listener != null) {
                    listener.onResult(errorCode, faceCount);
                }
            }
        });
    }

    @Override
    public void setDetectionMode(boolean detectOneFrame) {
        mRecordPresenter.setDetectionMode( detectOneFrame);
    }

    @Override
    public void setDeviceRotation(float[] degree) {
        mRecordPresenter.setDeviceRotation( degree);
    }

    @Override
    public int setDisplaySettings(VEDisplaySettings settings) {

        // Records whether the caller supplied settings before a null is replaced with defaults, so
        // the presenter can tell the two cases apart.
        final boolean isNonNullSettings = (settings != null);

        if (settings == null) {
            // The defaults carry only the preview render size, so mVEPreviewSettings must be set
            // before this is called with null.
            settings = new VEDisplaySettings.Builder()
                    .setRenderSize(mVEPreviewSettings.getRenderSize())
                    .build();
        }

        VESize renderSize = settings.getRenderSize();
        VESize layoutSize = settings.getLayoutSize();
        VESize camOutSize = settings.getCamOutSize();
        // A missing render size is sent as 0 x 0. Layout and camera-output sizes are read without
        // that fallback.
        return mRecordPresenter.setDisplaySettings(settings.getFitMode().ordinal(),
                settings.getBackgroundColor(), settings.getDisplayRatio(),
                settings.getRotation(),
                renderSize == null ? 0 : renderSize.width, renderSize == null ? 0 : renderSize.height,
                settings.getDisplayEffect().ordinal(), settings.getEffectIntensity(),
                settings.getTranslateX(),
                settings.getTranslateY(),
                layoutSize.width, layoutSize.height, camOutSize.width, camOutSize.height,
                isNonNullSettings);
    }

    @Override
    public void setDropFrame(int number) {
        mRecordPresenter.setDropFrames( number);
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable task) {
        mRecordPresenter.setDuetVideoCompleteCallback(task);
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public int setEffectMaxMemoryCache(int size_kb) {
        return mRecordPresenter.setEffectMaxMemoryCache( size_kb);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecordPresenter.setEffectMessageListener(listener);
    }

    @Override
    public void setEffectSlamEnable(boolean enable) {
        mRecordPresenter.enableSlam( enable);
    }

    /**
     * Cached so that the current AEC state and model path stay available on this object. The
     * presenter's result is returned unchanged.
     */
    @Override
    int setEnableAEC(boolean enable, String modelPath) {
        mEnableAEC = enable;
        mAECModelPath = modelPath;
        return mRecordPresenter.setEnableAEC( enable,  modelPath);
    }

    @Override
    public void setEnableDuetV2(boolean enable) {
        mRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public int setEnableEarBack(final boolean enable) {

        // With the refactor flag, mEnableEarBack changes at once on the caller's thread. Otherwise
        // it changes on the executor right before the presenter call. The method returns 0 in both
        // cases before the work has run.
        if (mEnableRefactor) {
            mEnableEarBack = enable;
        }

        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (!mEnableRefactor) {
                    mEnableEarBack = enable;
                }
                mRecordPresenter.setEnableEarBack(enable);
            }
        });
        return 0;
    }

    @Override
    public int setEnableLoudness(boolean enable, int targetLUFS) {
        // Both values are cached before forwarding, and the presenter's result is returned.
        mEnableLoudness = enable;
        mTargetLoudness = targetLUFS;
        return mRecordPresenter.setLoudness( enable,  targetLUFS);
    }

    /**
     * Ignored while no camera capture is attached.
     */
    @Override
    public void setExposureCompensation(int value) {
        if (mCameraCapture != null) {
            mCameraCapture.setExposureCompensation(value);
        }
    }

    @Override
    public void setExternalFaceMakeupOpacity(String type, float opacity, float strength) {
        mRecordPresenter.setExternalFaceMakeupOpacity(type,  opacity,  strength);
    }
}
