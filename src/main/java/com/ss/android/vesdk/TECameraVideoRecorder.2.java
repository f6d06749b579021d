package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.ConditionVariable;
import androidx.annotation.RequiresApi;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.effect.VECameraVideoEffect;
import com.ss.android.vesdk.frame.TEBufferCapturePipeline;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.frame.TERecorderCapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.utils.TEPlanUtils;

import external.panorama.listener.DefaultPanoramaListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera recorder that feeds captured camera frames and microphone audio into a
 * MediaRecordPresenter and manages the GL-side capture pipelines.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener, RecordInvoker.OnRunningErrorCallback, MediaRecordPresenter.OnFrameAvailableListener, SlamDetectListener, DefaultPanoramaListener{

    private static final String TAG;

    private static final Object mLock;

    private TEAudioDataInterface mAudioDataInterface;

    private ICameraCapture mCameraCapture;

    private boolean mFaceChanged;

    private TEMediaRecorder mMediaRecorder;

    private boolean mPreventTextureRender;

    TEMediaRecorder.ErrorCallback mRecorderErrorCallback;

    private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);

    private final int MIC_RELEASE_START = 1;
    private final int MIC_RELEASE_END = 2;

    // 变速
    final List<TimeSpeedModel> mDurings = new ArrayList<>();

    private float mSpeed = 1.0f;
    private long mTotalRecordingTime = 0;
    private long mRecordingSegmentTime = -1;

    private VESize mFrameSize = new VESize(0, 0);
    private VESize mPreviewSize = DEFAULT_PREVIEW_SIZE;
    private int mRotation = -1;
    private int mFacing = 0;
    private int mCurRecordStatus = 0;
    private boolean mUsePreSurfaceCreated = false;

    private TextureHolder mTextureHolder = new TextureHolder();

    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ConcurrentList<TECapturePipeline> mCapturePipelines = new ConcurrentList<>();

    private TECapturePipeline mCapturePipeline;

    private Object mRestoreLock = new Object();

    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;
    private int mFocusFaceDetectCount = 3;
    private boolean mUseFaceDetectFocus = false;

    private ConditionVariable mConditionRenderExit = new ConditionVariable();

    private boolean isVideoRecordClosed = false;

    private boolean isAudioRecordClosed = false;

    private boolean mRecordInAsyncMode = false;

    private volatile boolean mCanSetBgm = true;

    private FrameIntervalCount mFrameInterval = new FrameIntervalCount();

    private long mPreviewInitStartTime = 0;

    private boolean mDestroyed = false;

    private boolean mEnableStopPreviewAsyncOpt = false;

    private boolean mEnableRefactor = false;

    boolean mHasFirstFrameCaptured = false;

    private boolean mIsARCoreSupported = false;

    private boolean mAttachAudioFromOther = false;

    private boolean mAudioLengthOpt = false;

    /**
     * Routes audio capture results into the record presenter, and optionally to an external audio
     * data interface.
     */
    private VEAudioCaptureListener teAudioCallback = new VEAudioCaptureListener() {
        @Override
        public void onInfo(int state, int ret, double extra, Object ext2) {
            if (state == VEInfo.TE_INFO_RECORD_AUDIO_CAPTURE_INIT) {
                if (ret == 0) {
                    VEAudioCaptureSettings inputSettings = (VEAudioCaptureSettings) ext2;
                    mRecordPresenter.initAudioConfig(inputSettings.getSampleRate(), inputSettings.getChannel(),
                            mAudioEncodeSettings.getSampleRate(), mAudioEncodeSettings.getChannelCount(),
                            mAudioEncodeSettings.getBps());
                    VELogUtil.i(TAG, "mVEAudioCapture inited: channelCount:" + inputSettings.getChannel()
                            + " sampleHz:" + inputSettings.getSampleRate()
                            + " encode sample rate:" + mAudioEncodeSettings.getSampleRate()
                            + " encode channel count:" + mAudioEncodeSettings.getChannelCount());
                    // Init info is forwarded to the external audio interface only when the capture
                    // settings use data store 1.
                    if (inputSettings.getDataStore() == 1 &&
                            mAudioDataInterface != null) {
                        mAudioDataInterface.onInfo(state, ret, extra, ext2);
                    }
                    // Capture state 2 marks audio capture as initialised; 0 on failure lets a
                    // later init try again.
                    mInitedAudioCapture = 2;
                } else {
                    VELogUtil.i(TAG, "initAudio error:" + ret);
                    mInitedAudioCapture = 0;
                }
            }
        }

        @Override
        public void onError(int state, int ret, String errorInfo) {

        }

        @Override
        public void onReceive(VEAudioSample buffer) {
            // Byte-array samples are fed to the presenter; other buffer kinds go only to the
            // external audio interface, and are dropped when none is set.
            if (buffer.getSampleBuffer() instanceof VEAudioSample.ByteArraySampleBuffer) {
                mRecordPresenter.feed(((VEAudioSample.ByteArraySampleBuffer) buffer.getSampleBuffer()).getByteArray(),
                        buffer.getByteSize());
            } else {
                if (mAudioDataInterface != null) {
                    mAudioDataInterface.onReceive(buffer);
                }
            }
        }
    };

    private boolean resetModel = false;

    private boolean mEnableLoudness = false;

    private int mTargetLoudness = -16;

    private PrivacyCert cachedPrivacyCert = null;
    private int mSampleRate = -1;
    private int mChannels = -1;

    private VEAudioCaptureSettings mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder().build();
    private volatile int mInitedAudioCapture = 0;   //0:not init；1:initing；2:inited

    private VERecordMode mRecordingMode = VERecordMode.DEFAULT;

    private LandMarkFrame landMarkFrame = new LandMarkFrame();
    private VESensorInfoHolder sensorInfo = VESensorInfoHolder.getInstance();

    // ARCore摄像头采集回调
    TECapturePipeline.CaptureListenerWithAR mCaptureListener = new TECapturePipeline.CaptureListenerWithAR() {

        // Stays -1, meaning no throttling, until a Float value is found in config on the first
        // captured frame.
        private float fpsDowngrade = -1;

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {
            mRecordPresenter.setSurfaceTexture(surfaceTexture);
            mTextureHolder.setSurfaceTexture(surfaceTexture);
        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean needAttach) {
            // The attach flag set here decides whether onOpenGLRunning may detach and retry after
            // a texture update fails.
            onNewSurfaceTexture(surfaceTexture);
            mTextureHolder.setNeedAttachToGLContext(needAttach);
        }

        @Override
        public void onFrameCaptured(TECameraFrame frame) {
            long captureStartTime = System.currentTimeMillis();
            // Frames arriving while the record status is 0 are dropped before any state is
            // updated.
            if (mCurRecordStatus == 0) {
                VELogUtil.w(TAG, "Frame captured in idle status!");
                return;
            }

            // 打印画面分辨率
            if(!mHasFirstFrameCaptured){
                // The throttle rate is read from config only once, on the first frame that gets
                // past the idle check.
                VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance().getValue("ve_recorder_fps_downgrade");
                if(valuePkt != null && null !=valuePkt.getValue() && valuePkt.getValue() instanceof Float){
                    fpsDowngrade = (Float)valuePkt.getValue();
                }
                VELogUtil.i(TAG, "camera texture size : [ " + mFrameSize.width + "," + mFrameSize.height + "]");
                mHasFirstFrameCaptured = true;
            }

            if (mFrameSize.width != frame.getSize().width ||
                    mFrameSize.height != frame.getSize().height) {
                mFrameSize.width = frame.getSize().width;
                mFrameSize.height = frame.getSize().height;
            }

            if (mFacing != frame.getFacing() ||
                    mRotation != frame.getRotation()) {
                // Facing, rotation and the change flag are written together under mLock, so
                // onOpenGLRunning never applies a facing from one frame with a rotation from
                // another.
                synchronized (mLock) {
                    mFacing = frame.getFacing();
                    mRotation = frame.getRotation();
                    mFaceChanged = true;
                }
            }

            TECameraFrame.ETEPixelFormat pixFmt = frame.getPixelFormat();
            if (pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES
                    || pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_Recorder) {
                if (sensorInfo.isSensorMode()) {
                    landMarkFrame.setInfo(sensorInfo.getRotationSensorTimestamp(), sensorInfo.getQuaternion(), sensorInfo.getFov());
                    mRecordPresenter.enableLandMark(true);
                    mRecordPresenter.setLandMarkInfo(landMarkFrame);
                } else {
                    mRecordPresenter.enableLandMark(false);
                }

                // update timestamp
                if (mCurRecordStatus == 3) {
                    double timestamp = mTextureHolder.getSurfaceTimeStamp();
                    mFrameInterval.addTimeStamp(timestamp);
                }
                mRecordPresenter.onDrawFrame(frame.getTextureID(), frame.getMVPMatrix(), mCapturePipeline.mIsCurrentFirstFrame);
            } else if (frame.getType() == 3) {
                ImageFrame imageFrame = new ImageFrame(TEPlanUtils.convert(frame.getPlans()), -2,
                                                       frame.getSize().width, frame.getSize().height);
                // In non-FRAME output modes a CPU frame is drawn only for SURFACE_FRAME, paired
                // with the surface texture; other modes drop it. Null settings take the FRAME
                // path.
                if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                        mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else {
                    // The frame time is passed in microseconds: 33,366,000 ns becomes 33,366.
                    mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS()/1000L);
                    mRecordPresenter.onDrawFrame(imageFrame, mCapturePipeline.mIsCurrentFirstFrame);
                }
            } else {

                if (pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 ||
                        pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                    int form = pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 ?
                            -3 /* VE_4CC_NV21 */ : 1 /* VE_4CC_JPEG */;
                    ImageFrame imageFrame = new ImageFrame(frame.getBufferData(), form, frame.getSize().width,
                             frame.getSize().height);
                    if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                        if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                            mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                        }
                    } else {
                        mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS()/1000L);
                        mRecordPresenter.onDrawFrame(imageFrame, mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else {
                    // Pixel formats other than OES, Recorder, NV21 and JPEG (outside type-3
                    // frames) are logged and dropped.
                    VELogUtil.e(TAG, "Not support now!!");
                }
            }

            long captureEndTime = System.currentTimeMillis();
            long cost = captureEndTime - captureStartTime;
            if(fpsDowngrade > 0.001f){
                // Throttles capture to at most fpsDowngrade frames per second by sleeping out the
                // rest of each frame's budget on the capture thread. For example, 15 fps gives a
                // 66 ms budget, so a frame that took 20 ms to process sleeps 46 ms. Values of
                // 0.001 or below, including the initial -1, turn this off.
                long minSleep = (long) ( 1000.0 / fpsDowngrade);
                if(minSleep > cost){
                    long sleepTime = minSleep - cost;
                    try {
                        Thread.sleep(sleepTime);
                        VELogUtil.d(TAG, "FrameSleep: " + sleepTime + "ms");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFrameSize(TEFrameSizei frameSize) {
            mRecordPresenter.setCamPreviewSize(frameSize.width, frameSize.height);
        }

        @Override
        public void onExtFrameDataAttached(Object extFrameData) {
            // Marks the next frame as the first after an ARCore resume whenever extra frame data
            // is present.
            mTextureHolder.setIsFirstFrameAfterARCoreResume(extFrameData != null);
            mRecordPresenter.attachExtFrameData(extFrameData);
        }
    };

    /**
     * Runs on the presenter's GL thread: builds the capture pipeline for the current output mode
     * when the context is created, and latches camera textures every frame.
     */
    private Common.IOnOpenGLCallback mOpenGLCallback = new Common.IOnOpenGLCallback() {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onOpenGLCreate() {
            VELogUtil.v(TAG, "onOpenGLCreate");
            // Each new GL context starts with a fresh pipeline list, so a pipeline built for a
            // previous context is not handed to the camera again.
            mCapturePipelines = new ConcurrentList<>();

            mTextureHolder.onCreate();

            mRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());

            // The TWO_SURFACES path skips TYPE1 cameras. The MediaRecorder is built only when none
            // exists, and onOpenGLDestroy releases it, so each GL context gets its own recorder.
            if (mCameraSettings != null &&
                    mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.TWO_SURFACES &&
                    mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // Create MediaRecorder and prepare it
                if (mMediaRecorder == null) {
                    mMediaRecorder = new TEMediaRecorder();
                    mMediaRecorder.createRecordSurface();
                    prepareMediaRecorderForPreview();

                    if (mRecorderStateListener != null &&
                            mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                        // The error callback object is created once and reused across recreated
                        // recorders.
                        if (null == mRecorderErrorCallback) {
                            mRecorderErrorCallback = new TEMediaRecorder.ErrorCallback() {
                                @Override
                                public void onError(int err) {
                                    ((VEListener.VERecorderStateExtListener) mRecorderStateListener).
                                            onError(err, " ");
                                }
                            };
                        }
                        mMediaRecorder.setErrorCallback(mRecorderErrorCallback);
                    }
                }

                mCapturePipeline = new TERecorderCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width, mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture(),
                        mMediaRecorder.createRecordSurface());
            } else if (mCameraSettings == null ||
                    mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
                mCapturePipeline = new TETextureCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture());
            } else if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME &&
                    mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // SURFACE_FRAME on a non-TYPE1 camera is rewritten to SURFACE in the shared
                // settings, so later checks in onFrameCaptured and onOpenGLRunning see SURFACE,
                // not the mode that was requested.
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                mCapturePipeline = new TETextureCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture());
            } else if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME &&
                    mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // FRAME on a non-TYPE1 camera is likewise rewritten to SURFACE, which also keeps
                // onOpenGLRunning out of its FRAME-only branch.
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                mCapturePipeline = new TETextureCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture());
            } else {
                // Reached only with non-null settings: a TYPE1 camera in SURFACE_FRAME, FRAME or
                // TWO_SURFACES mode, or any other output mode. The last argument is 1 for
                // SURFACE_FRAME and 0 otherwise.
                mCapturePipeline = new TEBufferCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTexture(),
                        mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ? 1 : 0);

                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {

                    mRecordPresenter.initImageDrawer(0);

                }else{
                    mRecordPresenter.initImageDrawer(1);
                }
            }

            // The camera is started on the new pipeline only if a capture object is already set.
            mCapturePipelines.add(mCapturePipeline);
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            }

            // Info code 1000 reports render environment creation; 1001 in onOpenGLDestroy reports
            // its teardown.
            if (mRecorderStateListener != null &&
                    mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).
                        onInfo(1000, 0, "Render Env Created.");
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onOpenGLDestroy() {
            VELogUtil.v(TAG, "onOpenGLDestroy");
            mTextureHolder.onDestroy();

            // Only the pipeline built for this context is removed; the recorder is nulled so the
            // next create builds a new one.
            mCapturePipelines.remove(mCapturePipeline);

            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }

            if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).
                        onInfo(1001, 0, "Render Env Destroyed.");
            }
        }

        @Override
        public int onOpenGLRunning() {
            // The flag is read without the lock as a cheap pre-check; the values themselves are
            // consumed under mLock, and the flag is cleared there.
            if (mFaceChanged) {
                synchronized (mLock) {
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        float ratio;
                        // Gives the width-to-height ratio as seen upright. For a 1280x720 frame
                        // this is 1.78 when the pipeline reports a non-landscape frame and 0.5625
                        // when it reports landscape.
                        if (!mCapturePipeline.isFrameLandscape()) {
                            ratio = (float)mFrameSize.width / (float)mFrameSize.height;
                        } else {
                            ratio = (float)mFrameSize.height / (float)mFrameSize.width;
                        }
                        mRecordPresenter.setPreviewSizeRatio(ratio, mFrameSize.width, mFrameSize.height);
                    }
                    // Facing 1 is treated as front and 2 as back; any other value reports neither.
                    boolean isFront = (mFacing == 1);
                    boolean isBack = (mFacing == 2);
                    mRecordPresenter.updateRotation(mRotation, isFront, isBack);
                    mFaceChanged = false;
                }
            }

            // In FRAME mode the texture is not latched here, except on a TYPE1 camera whose extra
            // parameters set forceRunUpdateTexImg. A failure reading that parameter is logged and
            // does not stop the frame.
            if (mCameraSettings != null &&
                    mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {

                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    try {
                        boolean exParam =
                                mCameraSettings.getExtParameters().getBoolean("forceRunUpdateTexImg", false);
                        if (exParam) {
                            mTextureHolder.updateTexImage();
                        }
                    } catch (Exception e) {
                        VELogUtil.e(TAG, "onOpenGLRunning error: " + e.getMessage());
                    }
                }
                return (mPreventTextureRender ? -1000 : 0);
            }

            try {
                // The texture image is latched before mPreventTextureRender is checked, so the
                // SurfaceTexture keeps consuming camera buffers even while drawing is suppressed
                // and -1000 is returned.
                mTextureHolder.updateTexImage();

                if (mPreventTextureRender) {
                    return -1000;
                }

                if (mTextureHolder.getSurfaceTexture() != null) {
                    mRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                }
            } catch (Exception exception) {
                VELogUtil.e(TAG, "onOpenGLRunning error msg: " + exception.getMessage() + ", is can retry = " + mTextureHolder.isNeedAttachToGLContext());
                // A retry is attempted only when the texture was handed over with needAttach set.
                // It detaches from the GL context and updates again; a second failure is only
                // logged, and 0 is still returned.
                if (mTextureHolder.isNeedAttachToGLContext()) {
                    try {
                        mTextureHolder.getSurfaceTexture().detachFromGLContext();
                        mTextureHolder.updateTexImage();
                    } catch (Exception e) {
                        VELogUtil.e(TAG, "onOpenGLRunning error msg: " + exception.getMessage() + ", retry failed!!!");
                    }
                }
            }

            return 0;
        }
    };

    private MediaRecordPresenter mRecordPresenter;

    IEffect mEffect;

    public TECameraVideoRecorder(Context context, VERecorderResManager resManager, VERenderView renderView) {
        super(context, resManager, renderView);
        // The surface callback is registered only when a render view was supplied.
        if (mRenderView != null) {
            mRenderView.addSurfaceCallback(this);
        }
        // The presenter is created before its callbacks are attached; the sample rate and channel
        // count stay -1 until the audio init callback reports them.
        mRecordPresenter = createInternalRecorder();
        mRecordPresenter.setAudioInitCallback(new MediaRecordPresenter.AudioInitCallback() {
            @Override
            public void callback(int sampleRate,int channels) {
                mSampleRate = sampleRate;
                mChannels = channels;
            }
        });
        mRecordPresenter.setOnOpenGLCallback(mOpenGLCallback);

        TEMonitor.perfLong("iesve_use_new_record", 1);

        // The stop-preview optimisation is taken from config only when the value is a Boolean;
        // otherwise it stays off.
        VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance()
                .getValue("ve_enable_stop_preview_optimize");
        if (valuePkt != null && valuePkt.getValue() != null) {
            if (valuePkt.getValue() instanceof Boolean) {
                mEnableStopPreviewAsyncOpt = (Boolean) valuePkt.getValue();
            }
        }

        mEffect = new VECameraVideoEffect(mRecordPresenter, this);

        mSystemResManager = new TESystemResManager();
        mIsEnableVBoost = getEnableVBoost();
        // The VBoost strategy is installed and initialised only when VBoost is enabled.
        if (mIsEnableVBoost) {
            mSystemResManager.setStrategy(new TEVBoostStrategy());
            mSystemResManager.initStrategy(context);
        }
    }

}
