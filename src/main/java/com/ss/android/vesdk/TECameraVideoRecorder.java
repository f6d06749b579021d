package com.ss.android.vesdk;
import android.os.ConditionVariable;
import android.view.Surface;
import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.mediarecorder.TEMediaRecorder;
import com.ss.android.vesdk.audio.VEAudioCaptureListener;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.render.VESurfaceCallback;

import extension.bridge.api.DefaultPanoramaListener;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One instance is the listener for all of these interfaces, so callbacks from several sources
 * arrive on this same object.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,

        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        DefaultPanoramaListener
{
    private static final String TAG = "TECameraVideoRecorder";
    public  static final int SHOT_SCREEN_NOT_READY = -100002;
    /**
     * Static, so one lock object is shared by every recorder instance in the process, not one per
     * recorder.
     */
    private static final Object mLock = new Object();
    private static final int RECT_PREVENT_TEXTURE_RENDER = -1000;

    /**
     * Not static, so each recorder holds its own VESize object for this default.
     */
    private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);

    //状态机状态
    private static final int VEAUDIO_CAPTURE_IDLE = 0;
    private static final int VEAUDIO_CAPTURE_INITING = 1;
    private static final int VEAUDIO_CAPTURE_INITED = 2;

    /**
     * Blank finals: every constructor must assign these exactly once, or the class will not
     * compile.
     */
    private final int MIC_RELEASE_START;
    private final int MIC_RELEASE_END;

    private int mCurRecordStatus;
    private VESize mFrameSize;
    private boolean mIsARCoreSupported;

    private MediaRecordPresenter mRecordPresenter;//录制核心逻辑(medialib封装)
    private VEPreviewSettings mVEPreviewSettings;
    private int mFacing;
    private boolean mUsePreSurfaceCreated;
    private Surface mSurface;
    private boolean mDestroyed;
    /**
     * Final fixes the list reference only; its contents can still change.
     */
    final List<TimeSpeedModel>mDurings;
    boolean mHasFirstFrameCaptured;
    private ICameraCapture mCameraCapture;
    private int mRotation;
    private VESize mPreviewSize;
    private TEMediaRecorder mMediaRecorder;
    private boolean mSurfaceDestroyed;//detached from window
    private String mRecordDirPath;
    private ConditionVariable mConditionRenderExit;

    private boolean isVideoRecordClosed;
    private boolean isAudioRecordClosed;

    private boolean mUseFaceDetectFocus;
    private VEFocusSettings mVEFocusSetting;
    private boolean mEnableStopPreviewAsyncOpt;
    private boolean mRecordInAsyncMode;
    /**
     * Volatile so a flip made on one thread is seen by readers on other threads without a lock.
     */
    private volatile boolean mCanSetBgm;
    private RecordInvoker.FaceResultCallback mFaceResultCallback;
    private boolean mUseMusic;
    private  long mPreviewInitStartTime;
    private boolean mEnableRefactor;
    private long mRecordingSegmentTime;
    private long mTotalRecordingTime;
    private VERecordMode mRecordingMode;
    private boolean mPreventTextureRender;
    IEffect mEffect;

    /**
     * Blank final like the mic markers above: each constructor must assign it once, and it can
     * never be swapped afterwards.
     */
    private final ExecutorService EXECUTOR ;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback;
    private int mFocusFaceDetectCount;
    private boolean mFaceChanged;
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;
    private ConcurrentList<TECapturePipeline> mCapturePipelines;
    private boolean mAudioLengthOpt;

    //Audiocapture数据会回到这个listener
    private VEAudioCaptureListener teAudioCallback;


    private TextureHolder mTextureHolder;
    private boolean mAttachAudioFromOther;

    private TECapturePipeline mCapturePipeline;

    private PrivacyCert cachedPrivacyCert;

    private int mSampleRate;
    private int mChannels;
    private VEAudioCaptureSettings mVEAudioCaptureSettings;

    /**
     * Volatile makes each write visible to other threads at once, but a read followed by a write
     * is not atomic, so check-then-set on this state needs its own guard.
     */
    private volatile int mInitedAudioCapture;//记住状态值

    TEMediaRecorder.ErrorCallback mRecorderErrorCallback;

    private Object mRestoreLock;

    private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;
    private TEAudioDataInterface mAudioDataInterface;
    TECapturePipeline.CaptureListenerWithAR mCaptureListener;

    private boolean resetModel;
    private boolean mEnableLoudness;
    private int mTargetLoudness;
    private VECommonCallback mInfoMsgListener;
    private FrameIntervalCount mFrameInterval;
    private float mSpeed;
    private LandMarkFrame landMarkFrame;
    private VESensorInfoHolder sensorInfo;
    private Common.IOnOpenGLCallback mOpenGLCallback;


}
