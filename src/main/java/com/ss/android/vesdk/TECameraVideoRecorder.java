/*
 * Adapts an attached camera capture and microphone audio to a MediaRecordPresenter, which runs the
 * preview, effects and encoding. init builds the internal recorder and sets mCurRecordStatus to 1;
 * surfaceCreated, startPreview or startPreviewAsync run startRecordPreview, which starts playback
 * and moves to 2; startRecord and stopRecord move between 2 and 3, adding each finished segment to
 * mDurings and mTotalRecordingTime. On GL creation mOpenGLCallback builds a pipeline matching the
 * camera output mode and starts the camera with it, and frames return through mCaptureListener
 * into the presenter. executeSafeSubmit runs tasks inline, or in order on one background thread
 * after an async entry point.
 */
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
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.systemresmanager.TESystemResManager;
import com.ss.android.ttvecamera.systemresmanager.TEVBoostStrategy;
import com.ss.android.vesdk.audio.VEAudioSample;
import com.ss.android.vesdk.effect.VECameraVideoEffect;
import com.ss.android.vesdk.frame.TEBufferCapturePipeline;
import com.ss.android.vesdk.frame.TERecorderCapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.utils.TEPlanUtils;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import android.text.TextUtils;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.ttvecamera.TELogUtils;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.persistence.VESP;
import com.ss.android.vesdk.utils.TEFrameUtils;
import java.nio.ByteBuffer;
import java.util.Arrays;
import com.ss.android.medialib.listener.DistortionInfoCallback;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import java.io.File;
import java.util.concurrent.RejectedExecutionException;
import com.ss.android.medialib.listener.SmallWindowSnapshotListener;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import android.util.SparseArray;
import androidx.annotation.Nullable;
import com.zendebex.effectsdk.message.MessageCenter;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import java.util.concurrent.CopyOnWriteArrayList;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.utils.VETextUtils;
import java.util.Map;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.vesdk.audio.VEAudioCaptureHolder;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.model.VEPrePlayParams;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.BitmapFactory;
import com.ss.android.vesdk.camera.ICameraPreview;

/**
 * One instance is the listener for all of these interfaces, so callbacks from several sources
 * arrive on this same object.
 *
 * Camera recorder that feeds captured camera frames and microphone audio into a
 * MediaRecordPresenter and manages the GL-side capture pipelines.
 *
 * Drives preview, recording, capture and audio through a MediaRecordPresenter and an attached
 * ICameraCapture. It also receives frame, native-init, error, SLAM and panorama callbacks.
 *
 * Camera recorder built on MediaRecordPresenter and TEMediaRecorder. Segment times live in
 * mDurings and mTotalRecordingTime, and tasks that change them run in order through
 * executeSafeSubmit.
 *
 * Recorder that drives camera capture and effects through mRecordPresenter and mCameraCapture.
 * Most calls forward directly to the presenter, and several first cache the value on this object.
 *
 * Camera recorder that forwards most settings to MediaRecordPresenter. Effect setters first record
 * their values in the base-class state (mCurFilter, mCurReShape, mCurMakeup) and then apply them.
 *
 * Camera-backed recorder that drives MediaRecordPresenter, reacts to render-surface callbacks and
 * tracks each recorded segment's length and speed. Status values used here: 1 and 2 are idle
 * states, and 3 and 4 are the recording states that stopRecord turns back into 2 and 1.
 *
 * Camera recorder that feeds camera frames through MediaRecordPresenter. It tracks record status,
 * segment durations and face-driven focus.
 *
 * Recorder that feeds a camera capture into a MediaRecordPresenter and serves as that presenter's
 * surface, init, error, frame, SLAM and panorama listener. Most methods assume init has set
 * mRecordPresenter.
 */
public class TECameraVideoRecorder extends TERecorderBase implements VESurfaceCallback,
        NativeInitListener,
        RecordInvoker.OnRunningErrorCallback,

        MediaRecordPresenter.OnFrameAvailableListener,
        SlamDetectListener,
        DefaultPanoramaListener
{

    private static final String TAG = "TECameraVideoRecorder";

    /**
     * -100002 is what the path-based and settings-based shotScreen overloads return and report
     * while mHasFirstFrameCaptured is still false; those overloads write the literal value rather
     * than this constant.
     */
    public  static final int SHOT_SCREEN_NOT_READY = -100002;

    /**
     * Static, so one lock object is shared by every recorder instance in the process, not one per
     * recorder.
     *
     * Static, so this one lock is shared by every recorder instance, not just this one.
     */
    private static final Object mLock = new Object();

    /**
     * Same value as the -1000 that onOpenGLRunning returns while mPreventTextureRender is set;
     * that method writes the literal value instead of this constant.
     */
    private static final int RECT_PREVENT_TEXTURE_RENDER = -1000;

    /**
     * Starting value of mPreviewSize, and so the pipeline size onOpenGLCreate uses, until
     * attachCameraCapture or a positive setPreviewRatio supplies the camera's own preview size. It
     * is final but not static, so each recorder holds its own VESize object.
     */
    private final VESize DEFAULT_PREVIEW_SIZE = new VESize(1280, 720);

    //状态机状态
    private static final int VEAUDIO_CAPTURE_IDLE = 0;

    /**
     * Named forms of the mInitedAudioCapture states (0 idle, 1 initing, 2 inited);
     * initAudioCaptureIfNeed, teAudioCallback and every release path write the literal numbers
     * directly.
     */
    private static final int VEAUDIO_CAPTURE_INITING = 1;

    private static final int VEAUDIO_CAPTURE_INITED = 2;

    /**
     * Same values as the ext argument that stopRecordPreview sends with info 1060: 1 before the
     * microphone release and 2 after it. That method passes the literal numbers.
     */
    private final int MIC_RELEASE_START = 1;

    private final int MIC_RELEASE_END = 2;

    // 0: uninit, 1: inited, 2: previewed
    /**
     *  Current recording status
     *
     * Status 3 makes the BGM and background-speed tasks return without effect. Those tasks read it
     * while holding the recorder lock.
     *
     * Status codes as used here: 0 is rejected by concat; 1 allows karaoke pure-audio start; 2
     * allows a normal start; 3 and 4 are recording.
     */
    private int mCurRecordStatus = 0;

    /**
     * Size of the last camera frame, written from onFrameCaptured and read under mLock by
     * onOpenGLRunning to compute the preview ratio. resetFrameParams sets it to 0x0, and the ratio
     * step is skipped while either side is 0, so no ratio is pushed after a restart until a new
     * frame has reported its size.
     */
    private VESize mFrameSize = new VESize(0, 0);

    /**
     * Set by init from the caller's flag and passed to initBeautyPlay, so it has to be set before
     * initInternalRecorder runs; the core init stores it before calling that method.
     */
    private boolean mIsARCoreSupported = false;

    /**
     * Assigned only in the constructor; most methods call it without a null check, and
     * getAECSuggestVolume and onPause are the ones that test it first.
     */
    private MediaRecordPresenter mRecordPresenter;//录制核心逻辑(medialib封装)

    /**
     * Assigned by init; startRecordPreview, getAudioType and both capture paths read it without a
     * null check, so they depend on init having run. stopPreviewAsync is the place that tests it
     * for null.
     */
    private VEPreviewSettings mVEPreviewSettings;

    /**
     * Facing reported by the last camera frame, 0 until one arrives. onOpenGLRunning treats 1 as
     * front and 2 as back when it pushes rotation; writes from the frame callback happen under
     * mLock.
     */
    private int mFacing = 0;

    /**
     * Set when preSurfaceCreated starts preview before any surface exists. surfaceCreated then
     * skips its own startPreviewAsync, and the next surfaceChanged swaps the real surface in and
     * clears this flag; surfaceDestroyed also clears it.
     */
    private boolean mUsePreSurfaceCreated = false;

    /**
     * Surface handed to startPlay; when it is null startRecordPreview falls back to the render
     * view's width and height. startRecordPreview's error branch also compares against it to
     * decide whether changeSurface is needed.
     */
    private Surface mSurface;

    /**
     * Set at the very end of onDestroy. After that executeSafeSubmit discards every task with a
     * log, and a second onDestroy call returns at once.
     */
    private boolean mDestroyed = false;

    // 变速
    // 用于存储分段速度信息
    /**
     * Final fixes the list reference only; its contents can still change.
     *
     * In this class, restore reads it while holding mRestoreLock.
     *
     * Speed segments of the current take; cleared when the record mode leaves karaoke.
     *
     * Restored segment durations; the total recording time is derived from this list.
     */
    final List<TimeSpeedModel> mDurings = new ArrayList<>();

    /**
     * Set by the first frame onFrameCaptured sees and cleared by startPreview. The path-based and
     * settings-based shotScreen overloads refuse to run, returning -100002, while it is false; the
     * first frame also loads the frame-rate cap.
     */
    boolean mHasFirstFrameCaptured = false;

    /**
     * May be null before init or after detachCameraCapture; most camera methods then log or do
     * nothing, while both capture overloads, getCameraFacing and the HD shotScreen throw
     * IllegalStateException.
     */
    private ICameraCapture mCameraCapture;

    /**
     * Rotation of the last frame, -1 until one arrives. Written under mLock by onFrameCaptured and
     * read under mLock by onOpenGLRunning and by changeRecorderState, which hands it to the media
     * recorder when recording starts.
     */
    private int mRotation = -1;

    /**
     * Size given to every capture pipeline built in onOpenGLCreate; replaced by
     * attachCameraCapture and by a non-null result from the camera's setPreviewRatio.
     */
    private VESize mPreviewSize = DEFAULT_PREVIEW_SIZE;

    /**
     * Created only by onOpenGLCreate for TWO_SURFACES output on a non-TYPE1 camera, and released
     * and nulled by onOpenGLDestroy. changeRecorderState and startMediaRecord use it without a
     * null check, so they need that output mode and a live GL environment.
     */
    private TEMediaRecorder mMediaRecorder;

    /**
     * True once surfaceDestroyed has already stopped preview; onDestroy reads it so preview is not
     * stopped a second time. surfaceCreated sets it back to false.
     */
    private boolean mSurfaceDestroyed;//detached from window

    /**
     * Segment directory with a trailing separator, appended by init and changeResManager; passed
     * to initBeautyPlay and to every tryRestore call.
     */
    private String mRecordDirPath;

    /**
     * Lets stopPreviewAsync wait for the render side. It is closed before stopping and opened by
     * onInfo 1070, by the queued stop task, or at once when turnToOffScreenRender fails; the
     * caller blocks on it for at most 2000 ms.
     */
    private ConditionVariable mConditionRenderExit = new ConditionVariable();

    /**
     * With isAudioRecordClosed this decides who reports info 1021. stopRecord clears both and sets
     * this one after the presenter stops, and closeWavFile sets the other, so whichever side
     * finishes second sends the segment-time update.
     */
    private boolean isVideoRecordClosed = false;

    /**
     * Set by closeWavFile; if stopRecord then finds it true after its own stop, stopRecord sends
     * the 1021 update itself.
     */
    private boolean isAudioRecordClosed = false;

    /**
     * Armed by setFocusWithFaceDetect(VEFocusSettings) and cleared after the face callback has
     * focused once, so later face results are ignored until the method is called again.
     */
    private boolean mUseFaceDetectFocus = false;

    /**
     * Settings object the face-focus callback reuses, overwriting its x, y and from-user fields
     * each time it focuses.
     */
    private VEFocusSettings mVEFocusSetting;

    /**
     * Read once in the constructor from the ve_enable_stop_preview_optimize config entry; only a
     * Boolean value counts. stopPreviewAsync copies it at entry to choose the off-screen render
     * path.
     */
    private boolean mEnableStopPreviewAsyncOpt = false;

    //是否是异步工作模式
    private boolean mRecordInAsyncMode = false;

    /**
     * Volatile so a flip made on one thread is seen by readers on other threads without a lock.
     *
     * Gate for setRecordBGM. It is volatile because tasks submitted through executeSafeSubmit read
     * it.
     */
    private volatile boolean mCanSetBgm = true;

    /**
     * Built on the first regFaceInfoCallback and reused by every later registration; it converts
     * each presenter result and fans it out to every entry of mFaceListeners.
     */
    private RecordInvoker.FaceResultCallback mFaceResultCallback;

    /**
     * Records the last useMusic flag on the caller's thread; the presenter receives the value
     * through a queued task, so in async mode this field changes first.
     */
    private boolean mUseMusic;

    //预览调用开始时间
    //预览初始化开始时间
    private long mPreviewInitStartTime = 0;

    /**
     * Read from the ve_enable_refactor_audio config entry in init. When true, enableAudioRecorder,
     * startAudioRecorder and stopAudioRecorder drive mVEAudioCapture on the calling thread; when
     * false they queue their work and touch the capture only during karaoke recording.
     */
    private boolean mEnableRefactor = false;

    // 当前片段的时长
    private long mRecordingSegmentTime = -1;

    // 已经完成片段的总时长
    // Video Control Fields
    private long mTotalRecordingTime = 0;

    /***** camera fields *****/
    private VERecordMode mRecordingMode = VERecordMode.DEFAULT;

    //是否阻止纹理渲染
    private boolean mPreventTextureRender;

    /**
     * Effect facade built in the constructor over the same presenter and this recorder; getEffect
     * returns it.
     */
    IEffect mEffect;

    /**
     * Single thread, so tasks queued through executeSafeSubmit run one at a time in submission
     * order. onDestroy shuts it down; from then until mDestroyed is set, executeSafeSubmit runs
     * tasks on the caller's thread.
     */
    private final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Face callback built by setFocusWithFaceDetect(VEFocusSettings); kept so stopRecordPreview
     * can unregister and null it, which makes the next call build and register a new one.
     */
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;

    /**
     * Face results still to skip before focusing; reset to 3 whenever face focus is armed, and
     * counted down by the callback.
     */
    private int mFocusFaceDetectCount = 3;

    /**
     * Set under mLock when a frame's facing or rotation changes; onOpenGLRunning tests it first
     * without the lock and then applies ratio and rotation under the lock before clearing it.
     */
    private boolean mFaceChanged;

    /**
     * Created lazily as a CopyOnWriteArrayList, so the shared face callback can iterate it while
     * removeFaceInfoCallback, even when called from inside a callback, removes entries.
     */
    private List<VERecorder.VEFaceInfoCallback> mFaceListeners;

    /**
     * Pipelines handed to the camera and to external previews. onOpenGLCreate replaces it with a
     * new list before adding its pipeline, onOpenGLDestroy removes that pipeline, and
     * setPreviewRatio empties the list.
     */
    private ConcurrentList<TECapturePipeline> mCapturePipelines = new ConcurrentList<>();

    /**
     * Read from the ve_enable_optimize_audio_delay config entry in init. Together with
     * mAttachAudioFromOther it makes startRecord and stopRecord start and stop PCM feeding on the
     * shared capture holder.
     */
    private boolean mAudioLengthOpt = false;

    //Audiocapture数据会回到这个listener
    private VEAudioCaptureListener teAudioCallback = new VEAudioCaptureListener() {
        // Acts only on the capture's init result. On success it configures the presenter with the
        // capture's input format and the encode format, forwards the event to mAudioDataInterface
        // for data store 1, and marks capture inited; on failure it returns the state to 0.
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
                    // createAudioCaptureSettings selects data store 1 only for low-latency
                    // capture, so only that mode forwards this init event to the audio data
                    // interface.
                    if (inputSettings.getDataStore() == 1 &&
                            mAudioDataInterface != null) {
                        mAudioDataInterface.onInfo(state, ret, extra, ext2);
                    }
                    // State 2 means inited; initAudioCaptureIfNeed acts only at 0, so no further
                    // init happens until a release path writes 0 again.
                    mInitedAudioCapture = 2;
                } else {
                    VELogUtil.i(TAG, "initAudio error:" + ret);
                    // The state had been 1 since initAudioCaptureIfNeed started; resetting to 0
                    // lets the next call try the init again.
                    mInitedAudioCapture = 0;
                }
            }
        }

        // Capture errors are not acted on here; the init state stays as it was.
        @Override
        public void onError(int state, int ret, String errorInfo) {

        }

        // Byte-array samples go straight into the presenter with their byte size; any other buffer
        // kind reaches only mAudioDataInterface, and is dropped when that interface is null.
        @Override
        public void onReceive(VEAudioSample buffer) {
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

    /**
     * Holds the camera SurfaceTexture, its GL texture ID and timestamp. onOpenGLCreate creates it,
     * onOpenGLDestroy destroys it, and the capture listener swaps in textures the pipeline
     * creates.
     */
    private TextureHolder mTextureHolder = new TextureHolder();

    //外部提供音频数据
    private boolean mAttachAudioFromOther = false;

    /**
     * Pipeline built by the latest onOpenGLCreate. Frame callbacks read its mIsCurrentFirstFrame,
     * and onOpenGLRunning asks it whether frames are landscape before computing the ratio.
     */
    private TECapturePipeline mCapturePipeline;

    /**
     * Certificate from the last start call; reused by microphone releases that have no certificate
     * of their own and by startRecord, and set back to null when a capture stop runs.
     */
    private PrivacyCert cachedPrivacyCert = null;

    // audio params
    private int mSampleRate = -1;

    /**
     * -1 until the presenter's audio init callback or initWavFile sets it; together with
     * mSampleRate it feeds the volume and voice-detection calls in addPCMData.
     */
    private int mChannels = -1;

    /**
     * Default settings until createAudioCaptureSettings rebuilds them; initAudioCaptureIfNeed
     * passes whatever value is current to mVEAudioCapture.init.
     */
    private VEAudioCaptureSettings mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder().build();

    //0:not init；1:initing；2:inited
    /**
     * Volatile makes each write visible to other threads at once, but a read followed by a write
     * is not atomic, so check-then-set on this state needs its own guard.
     *
     * Volatile because audio callbacks read it off the calling thread. It is 0 once the capture is
     * released.
     *
     * Volatile because it is written both on the caller's thread and from executor tasks.
     */
    private volatile int mInitedAudioCapture = 0;   //0:not init；1:initing；2:inited

    /**
     * Built once, on the first TWO_SURFACES environment with an extended state listener, and
     * attached to every later media recorder; it forwards each error code with a blank message.
     */
    TEMediaRecorder.ErrorCallback mRecorderErrorCallback;

    //tryRestore的时候可能进行durations的读写 所以用lock
    private Object mRestoreLock = new Object();

    /**
     * Built on the first CamKit startMediaRecord and reused afterwards; stopMediaRecord passes the
     * same object, so it relies on a start having happened first.
     */
    private TECameraBase.CameraKitStateCallback mCameraKitStateCallback;

    // 音频数据接口
    private TEAudioDataInterface mAudioDataInterface;

    // ARCore摄像头采集回调
    TECapturePipeline.CaptureListenerWithAR mCaptureListener = new TECapturePipeline.CaptureListenerWithAR() {

        // Frame-rate cap read once from config on the first frame; the default -1, or any value
        // not above 0.001, leaves throttling off.
        private float fpsDowngrade = -1;

        // Presenter and texture holder are pointed at the same texture, since onOpenGLRunning
        // updates and timestamps it through the holder while the presenter is given it for
        // drawing.
        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture) {
            mRecordPresenter.setSurfaceTexture(surfaceTexture);
            mTextureHolder.setSurfaceTexture(surfaceTexture);
        }

        @Override
        public void onNewSurfaceTexture(SurfaceTexture surfaceTexture, boolean needAttach) {
            onNewSurfaceTexture(surfaceTexture);
            // Records whether this texture needs attaching to the GL context; onOpenGLRunning uses
            // the flag to decide whether a failed update is retried.
            mTextureHolder.setNeedAttachToGLContext(needAttach);
        }

        // Runs for every camera frame: drops frames while status is 0, tracks size, facing and
        // rotation, routes the frame to the presenter by pixel format and output mode, then sleeps
        // if a frame-rate cap is configured.
        @Override
        public void onFrameCaptured(TECameraFrame frame) {
            long captureStartTime = System.currentTimeMillis();
            // Status 0 means no internal recorder has been initialized, so there is nothing to
            // draw the frame into.
            if (mCurRecordStatus == 0) {
                VELogUtil.w(TAG, "Frame captured in idle status!");
                return;
            }

            // 打印画面分辨率
            if(!mHasFirstFrameCaptured){
                // Read only once per preview start, because startPreview resets
                // mHasFirstFrameCaptured; a non-Float value leaves the cap at -1.
                VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance().getValue("ve_recorder_fps_downgrade");
                if(valuePkt != null && null !=valuePkt.getValue() && valuePkt.getValue() instanceof Float){
                    fpsDowngrade = (Float)valuePkt.getValue();
                }
                VELogUtil.i(TAG, "camera texture size : [ " + mFrameSize.width + "," + mFrameSize.height + "]");
                mHasFirstFrameCaptured = true;
            }

            // Copied field by field into the existing object, so onOpenGLRunning reads the latest
            // size at its next ratio update.
            if (mFrameSize.width != frame.getSize().width ||
                    mFrameSize.height != frame.getSize().height) {
                mFrameSize.width = frame.getSize().width;
                mFrameSize.height = frame.getSize().height;
            }

            // The change is not applied here; mFaceChanged makes the next onOpenGLRunning push the
            // new ratio and rotation to the presenter.
            if (mFacing != frame.getFacing() ||
                    mRotation != frame.getRotation()) {
                synchronized (mLock) {
                    mFacing = frame.getFacing();
                    mRotation = frame.getRotation();
                    mFaceChanged = true;
                }
            }

            TECameraFrame.ETEPixelFormat pixFmt = frame.getPixelFormat();
            // Texture-based frames (OES or recorder) are drawn by texture ID with the frame's MVP
            // matrix.
            if (pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES
                    || pixFmt == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_Recorder) {
                // In sensor mode the rotation-sensor timestamp, quaternion and field of view
                // travel with each frame; otherwise landmark input is switched off for this frame.
                if (sensorInfo.isSensorMode()) {
                    landMarkFrame.setInfo(sensorInfo.getRotationSensorTimestamp(), sensorInfo.getQuaternion(), sensorInfo.getFov());
                    mRecordPresenter.enableLandMark(true);
                    mRecordPresenter.setLandMarkInfo(landMarkFrame);
                } else {
                    mRecordPresenter.enableLandMark(false);
                }

                // update timestamp
                if (mCurRecordStatus == 3) {
                    // Only while recording (status 3) is the surface timestamp added to
                    // mFrameInterval, whose variance, mean and range stopRecord reports before
                    // clearing it.
                    double timestamp = mTextureHolder.getSurfaceTimeStamp();
                    mFrameInterval.addTimeStamp(timestamp);
                }
                mRecordPresenter.onDrawFrame(frame.getTextureID(), frame.getMVPMatrix(), mCapturePipeline.mIsCurrentFirstFrame);
            } else if (frame.getType() == 3) {
                ImageFrame imageFrame = new ImageFrame(TEPlanUtils.convert(frame.getPlans()), -2,
                                                       frame.getSize().width, frame.getSize().height);
                // With settings present and not FRAME output, only SURFACE_FRAME draws, together
                // with the holder's texture; other modes drop the frame. FRAME output, or no
                // settings, sends a timestamp and then the image alone.
                if (mCameraSettings != null && mCameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    if (mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                        mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID(), mCapturePipeline.mIsCurrentFirstFrame);
                    }
                } else {
                    // Nanoseconds to microseconds: a timestamp of 33,366,000,000 ns becomes
                    // 33,366,000.
                    mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS()/1000L);
                    mRecordPresenter.onDrawFrame(imageFrame, mCapturePipeline.mIsCurrentFirstFrame);
                }
            } else {

                // NV21 and JPEG buffers follow the same output-mode rules as plane frames; only
                // the form code differs between the two.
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
                    // Any other buffer format is logged and skipped.
                    VELogUtil.e(TAG, "Not support now!!");
                }
            }

            // Throttle: with fpsDowngrade 15, minSleep is (long)(1000 / 15) = 66 ms; a frame
            // handled in 20 ms then sleeps 46 ms, holding this callback near 15 frames per second.
            // A frame slower than minSleep does not sleep.
            long captureEndTime = System.currentTimeMillis();
            long cost = captureEndTime - captureStartTime;
            if(fpsDowngrade > 0.001f){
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
            // Passes the pipeline-reported camera size to the presenter.
            mRecordPresenter.setCamPreviewSize(frameSize.width, frameSize.height);
        }

        @Override
        public void onExtFrameDataAttached(Object extFrameData) {
            // A non-null payload marks the next frame as the first after AR resume; a null payload
            // clears the mark.
            mTextureHolder.setIsFirstFrameAfterARCoreResume(extFrameData != null);
            mRecordPresenter.attachExtFrameData(extFrameData);
        }
    };

    /**
     * Set by stopRecord and stopRecordPreview; addPCMData then releases the voice-detection model
     * after its next detection, so a later chunk loads a new one.
     */
    private boolean resetModel = false;

    /**
     * Cached by setEnableLoudness so initInternalRecorder can apply loudness to each new native
     * recorder.
     */
    private boolean mEnableLoudness = false;

    /**
     * Starting target passed to setLoudness until setEnableLoudness replaces it.
     */
    private int mTargetLoudness = -16;

    /**
     * Receives the clip timestamp, audio playback timestamp and no-space infos from
     * onAccurateInfo; setOnInfoListener keeps presenter timestamp callbacks on only while this is
     * non-null.
     */
    private VECommonCallback mInfoMsgListener;

    /**
     * Collects surface timestamps while recording; stopRecord reports its statistics when it is
     * valid and clears it after every stop.
     */
    private FrameIntervalCount mFrameInterval = new FrameIntervalCount();

    /**
     * Speed of the current segment, set by startRecord and 1.0 before the first one.
     * getEndFrameTime and stopRecord divide segment lengths by it.
     */
    private float mSpeed = 1.0f;

    /**
     * One object reused for every frame, refilled from the sensor holder before it is passed to
     * the presenter.
     */
    private LandMarkFrame landMarkFrame = new LandMarkFrame();

    /**
     * Process-wide sensor holder; its mode decides whether frames carry landmark data.
     */
    private VESensorInfoHolder sensorInfo = VESensorInfoHolder.getInstance();

    /**
     * GL lifecycle hooks the presenter calls: create builds the capture pipeline, running updates
     * the camera texture each frame, destroy tears down what create built.
     */
    private Common.IOnOpenGLCallback mOpenGLCallback = new Common.IOnOpenGLCallback() {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onOpenGLCreate() {
            VELogUtil.v(TAG, "onOpenGLCreate");
            // A fresh list per GL environment, so pipelines from a destroyed context are not
            // handed to the camera again.
            mCapturePipelines = new ConcurrentList<>();

            // The texture is created before the presenter receives it, so setSurfaceTexture gets
            // this environment's texture.
            mTextureHolder.onCreate();

            mRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());

            // Pipeline by output mode: TWO_SURFACES on a non-TYPE1 camera gets a recorder pipeline
            // with a media recorder surface; SURFACE or no settings gets a texture pipeline;
            // SURFACE_FRAME or FRAME on a non-TYPE1 camera is rewritten to SURFACE and gets one
            // too; every remaining combination gets a buffer pipeline.
            if (mCameraSettings != null &&
                    mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.TWO_SURFACES &&
                    mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                // Create MediaRecorder and prepare it
                if (mMediaRecorder == null) {
                    // Built once per GL environment and prepared at once; the error callback is
                    // attached only when the state listener is the extended kind.
                    mMediaRecorder = new TEMediaRecorder();
                    mMediaRecorder.createRecordSurface();
                    prepareMediaRecorderForPreview();

                    if (mRecorderStateListener != null &&
                            mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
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

                // Renders into the camera texture and into the media recorder's surface.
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
                // Rewriting the mode in the shared settings makes frame routing and
                // onOpenGLRunning treat this camera as SURFACE output from here on.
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
                mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                mCapturePipeline = new TETextureCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture());
            } else {
                // The last argument is 1 for SURFACE_FRAME output and 0 for any other mode.
                mCapturePipeline = new TEBufferCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width,
                                mPreviewSize.height),
                        mCaptureListener,
                        true,
                        mTextureHolder.getSurfaceTexture(),
                        mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ? 1 : 0);

                // The image drawer kind follows the camera type: 0 for TYPE1, 1 for every other
                // type.
                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {

                    mRecordPresenter.initImageDrawer(0);

                }else{
                    mRecordPresenter.initImageDrawer(1);
                }
            }

            mCapturePipelines.add(mCapturePipeline);
            // Without an attached capture the pipeline waits in the list until startCameraPreview
            // or a preview starts a camera with it.
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            }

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
            if (mFaceChanged) {
                synchronized (mLock) {
                    // Ratio for a 1280x720 frame: a non-landscape pipeline gives 1280 / 720 ≈
                    // 1.78, a landscape one 720 / 1280 = 0.5625.
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        float ratio;
                        if (!mCapturePipeline.isFrameLandscape()) {
                            ratio = (float)mFrameSize.width / (float)mFrameSize.height;
                        } else {
                            ratio = (float)mFrameSize.height / (float)mFrameSize.width;
                        }
                        mRecordPresenter.setPreviewSizeRatio(ratio, mFrameSize.width, mFrameSize.height);
                    }
                    // Facing 0, before any frame, counts as neither front nor back.
                    boolean isFront = (mFacing == 1);
                    boolean isBack = (mFacing == 2);
                    mRecordPresenter.updateRotation(mRotation, isFront, isBack);
                    mFaceChanged = false;
                }
            }

            if (mCameraSettings != null &&
                    mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {

                if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    try {
                        // forceRunUpdateTexImg in the camera's extra parameters makes FRAME output
                        // on a TYPE1 camera still update the texture each frame; a failed lookup
                        // is only logged.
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
                // The texture is updated before the prevent check, so it keeps receiving camera
                // images while rendering is held back.
                mTextureHolder.updateTexImage();

                if (mPreventTextureRender) {
                    return -1000;
                }

                // The surface timestamp of the updated image becomes the presenter's frame time.
                if (mTextureHolder.getSurfaceTexture() != null) {
                    mRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                }
            } catch (Exception exception) {
                VELogUtil.e(TAG, "onOpenGLRunning error msg: " + exception.getMessage() + ", is can retry = " + mTextureHolder.isNeedAttachToGLContext());
                // Retried only for textures marked as needing attach: the texture is detached from
                // the GL context and the holder's update called again; a second failure is logged
                // and the method still returns 0.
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

    /**
     * Registers for surface events, creates the presenter and hooks its audio-init and GL
     * callbacks before anything can start preview; also reads the stop-preview option and sets up
     * VBoost when enabled.
     */
    public TECameraVideoRecorder(Context context, VERecorderResManager resManager, VERenderView renderView) {
        super(context, resManager, renderView);
        if (mRenderView != null) {
            mRenderView.addSurfaceCallback(this);
        }
        mRecordPresenter = createInternalRecorder();
        // Records the rate and channel count that addPCMData needs for volume and voice detection.
        mRecordPresenter.setAudioInitCallback(new MediaRecordPresenter.AudioInitCallback() {
            @Override
            public void callback(int sampleRate,int channels) {
                mSampleRate = sampleRate;
                mChannels = channels;
            }
        });
        // Without this hook no capture pipeline is built when the GL environment starts.
        mRecordPresenter.setOnOpenGLCallback(mOpenGLCallback);

        TEMonitor.perfLong("iesve_use_new_record", 1);

        VEConfigCenter.ValuePkt valuePkt = VEConfigCenter.getInstance()
                .getValue("ve_enable_stop_preview_optimize");
        // Only a Boolean value is taken; anything else keeps the default false.
        if (valuePkt != null && valuePkt.getValue() != null) {
            if (valuePkt.getValue() instanceof Boolean) {
                mEnableStopPreviewAsyncOpt = (Boolean) valuePkt.getValue();
            }
        }

        mEffect = new VECameraVideoEffect(mRecordPresenter, this);

        // The resource manager is always created; the VBoost strategy is added only when enabled,
        // and in that case stopRecord boosts the CPU around the presenter stop.
        mSystemResManager = new TESystemResManager();
        mIsEnableVBoost = getEnableVBoost();
        if (mIsEnableVBoost) {
            mSystemResManager.setStrategy(new TEVBoostStrategy());
            mSystemResManager.initStrategy(context);
        }
    }

    private void checkChangeAudioRecord(int previousType) {
        // Applies only on the refactored capture path (refactor flag or karaoke recording) and not
        // when audio comes from another capture. When the presenter says both init and release are
        // needed, init wins.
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

    private void closeCamera(boolean needCloseMic) {
        // The presenter is told the camera is closed first, even when no capture is attached; the
        // privacy service is told to expect release before the capture closes.
        mRecordPresenter.setCameraClose(true);
        if (mCameraCapture != null) {
            //通知隐私管控开始工作
            int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_CAMERA);
            VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
            mCameraCapture.close(needCloseMic);
        }
    }

    private void createAudioCaptureSettings(boolean audioCaptureLowLatency) {
        // Low latency selects data store 1 instead of 0; system karaoke needs both the config
        // switch and ear-back enabled.
        boolean enableSysKaraoke = VEConfigCenter.getInstance().getBooleanValue("ve_enable_sys_karaoke", false);
        int dataType = audioCaptureLowLatency ? 1 : 0;
        mVEAudioCaptureSettings = new VEAudioCaptureSettings.Builder()
                .setAudioDataStore(dataType)
                .setAudioCaptureLowLatency(audioCaptureLowLatency)
                .enableSysKaraoke(enableSysKaraoke && mEnableEarBack)
                .build();
    }

    private void enableDuetGlFinish() {
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("enable_duet_gl_finish");
        // False when the config entry is absent or not a Boolean.
        boolean enable = value != null && value.getValue() != null && value.getValue() instanceof Boolean ? (boolean) value.getValue() : false;
        mRecordPresenter.enableDuetGlFinish(enable);
    }

    private void enableRecordMaxDuration() {
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("video_duration_opt");
        boolean enableMaxDuration = value != null && value.getValue() != null && value.getValue() instanceof Boolean ? (boolean) value.getValue() : false;
        mRecordPresenter.enableRecordMaxDuration(enableMaxDuration);
    }

    private boolean getAudioLengthOpt() {
        // Only the integer 1 turns this on; 0, 2 or a non-integer value leaves it off.
        VEConfigCenter.ValuePkt value = VEConfigCenter.getInstance().getValue("ve_enable_optimize_audio_delay");
        boolean result = false;
        int audioLengthOpt = 0;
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
        // Returns 0 when neither audio recording nor the microphone is enabled; otherwise 1 for a
        // mode other than duet, reaction or custom background with no BGM path, and 5 in every
        // other case. Example: default mode with a BGM path gives 5.
        int audioType = 0;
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

    private long getSegmentFrameTime() {
        // A negative mRecordingSegmentTime means no segment is recording (stopRecord writes -1,
        // startRecord 0), so 0 is returned. While recording it is refreshed from the presenter: an
        // end frame time of 2,500,000 gives 2,500.
        synchronized (mLock) {
            if (mRecordingSegmentTime < 0) {
                return 0L;
            } else {
                mRecordingSegmentTime = mRecordPresenter.getEndFrameTime() / 1000;
                return mRecordingSegmentTime;
            }
        }
    }

    private boolean initAudioCaptureIfNeed(String methodName) {
        // Acts only from state 0 and writes 1 before init, so a second call while the first is
        // pending does nothing. The listener is removed before being added so it is not registered
        // twice. Returns true only when an init was started; teAudioCallback later writes 2 or 0.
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
        // Runs only from status 0 and otherwise returns -105 without side effects. Status becomes
        // 1 only when initBeautyPlay returns 0; AEC and loudness failures are logged and do not
        // change the result.
        int ret;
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
        // Without multiple preview ratios the preview render size is used with width and height
        // swapped: 720x1280 becomes 1280x720.
        VESize resultRenderSize = mUseMultiPreviewRadio ? mRenderSize : new VESize(mVEPreviewSettings.getRenderSize().height, mVEPreviewSettings.getRenderSize().width);
        // The encode height is passed before the width here.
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
        // Stored whether or not initBeautyPlay succeeded.
        mRenderSize = resultRenderSize;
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
        // Uses the configured mode; isKaraokeRecording uses mRecordingMode, which only the karaoke
        // branch of changeRecordMode updates, from inside a queued task.
        return mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isKaraokeRecording() {
        return mRecordingMode == VERecordMode.KARAOKE || mRecordingMode == VERecordMode.KARAOKE_PURE_AUDIO;
    }

    private boolean isRefactorAudioCapture() {
        // The refactor flag or karaoke recording selects the mVEAudioCapture path for starting,
        // releasing and reading mic state.
        return mEnableRefactor || isKaraokeRecording();
    }

    private void onAccurateInfoExt(int what, int extra, float accuracyFrameTime, String path) {
        // Timestamp-type infos reach the app only when setOnInfoListener has registered a
        // listener.
        if (mInfoMsgListener != null) {
            mInfoMsgListener.onCallback(what, extra, accuracyFrameTime, path);
        }
    }

    private void openCamera() {
        // Mirror of closeCamera: the presenter is told the camera is open first, the privacy
        // status is set to in use, then the capture opens.
        mRecordPresenter.setCameraClose(false);
        if (mCameraCapture != null) {
            int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_CAMERA);
            VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
            mCameraCapture.open();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void prepareMediaRecorderForPreview() {
        // The encode height goes first, and fps falls back to 30 when not positive. The output
        // file is the resource manager's temporary video path.
        mMediaRecorder.setRecorderSetting(mVideoEncodeSettings.getVideoRes().height, mVideoEncodeSettings.getVideoRes().width,
                mVideoEncodeSettings.getFps() > 0 ? mVideoEncodeSettings.getFps() : 30, mVideoEncodeSettings.getBps());
        mMediaRecorder.setFileName(mResManager.getTempVideoFilePath());
        mMediaRecorder.prepare();
    }

    private void releaseInteralRecorder() {
        // Writes 0 before uninit, so a repeat call does nothing; at status 0 the whole method is a
        // no-op.
        if (mCurRecordStatus != 0) {
            mCurRecordStatus = 0;
            mRecordPresenter.unInitBeautyPlay();
        }
    }

    private void resetFrameParams() {
        // Back to start-up values, so the frame checks compare against a clean state and the ratio
        // step waits for a real frame size.
        mRotation = -1;
        mFacing = 0;

        mFrameSize.width = 0;
        mFrameSize.height = 0;
    }

    private void resetModel() {
        // -1 means no model is loaded; addPCMData loads a new one when the next chunk needs it.
        if (voiceHandler != -1) {
            TEVideoUtils.resetModel(voiceHandler);
            voiceHandler = -1;
        }
    }

    private void setAudioRecordStateCallack(VEListener.VEAudioRecordStateCallback veCallack) {
        // Every state goes to the monitor even when no callback was given.
        MediaRecordPresenter.AudioRecordStateCallack callack = new MediaRecordPresenter.AudioRecordStateCallack() {
            @Override public void onState(int state) {
                if (veCallack != null) {
                    veCallack.onState(state);
                }
                TEMonitor.perfLong(0, "te_record_audio_start_record_ret", state);
            }
        };
        mRecordPresenter.setAudioRecordStateCallack(callack);
    }

    private void setCodecType() {
        // Precedence: with enable_record_mpeg4 present and true, MPEG4 is used; present and false,
        // an integer ve_record_codec_type overrides the encode setting; absent, the encode setting
        // stands and the codec type key is not read. A failed set is only logged.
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
                return -108;
            }
            // Registered again after a fresh init so the new native recorder has the listener.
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
            // An output size that differs from the encode resolution is applied and also written
            // into the size object getVideoRes returned.
            if (mVideoOutputSize.isValid() && !size.equals(mVideoOutputSize)) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
                size.width = mVideoOutputSize.width;
                size.height = mVideoOutputSize.height;
            }
            // Exactly one audio source is set up: duet, reaction, or the BGM path with its trim
            // range.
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
            // With no surface, startPlay gets the view's size, or -1 by -1 when there is no view.
            if (mSurface != null) {
                ret = mRecordPresenter.startPlay(mSurface, Build.DEVICE);
            } else {
                int width = -1, height = -1;
                if (mRenderView != null) {
                    width = mRenderView.getWidth();
                    height = mRenderView.getHeight();
                }
                ret = mRecordPresenter.startPlay(width, height);
            }
            // A start failure is logged and reported to the preview listener, but the status still
            // becomes 2 and setup continues.
            if (ret != 0) {                                                 // 初始化失败时，记录错误状态
                VELogUtil.e(TAG, "nativeStartPlay error: " + ret);
            }

            TEMonitor.perfLong(0, "te_record_start_preview_ret", ret);

            if (mRecorderPreviewListener != null) {
                mRecorderPreviewListener.onPreviewResult(ret, "nativeStartPlay error: " + ret);
            }
            mCurRecordStatus = 2;
            // Karaoke recording uses the refactored capture and skips initRecord; other modes
            // apply the config flag and initialize recording with the current audio type.
            if (isKaraokeRecording()) {
                mRecordPresenter.setAudioRefactor(true);
            } else {
                mRecordPresenter.setAudioRefactor(mEnableRefactor);
                mRecordPresenter.initRecord(mContext, getAudioType(false), this);
            }
            // Segments set by tryRestore before preview are restored now; the total is recomputed
            // only when the restore succeeds.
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

            // Optional early microphone start at the current speed, with the privacy service told
            // the mic is in use.
            if(mVEPreviewSettings.isAudioPreStartEnable()){
                int sensorType = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
                VESensService.getInstance().setSensCheckObjExpectStatus(sensorType, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
                mRecordPresenter.preStartAudioRecording(mSpeed);
            }
        } else {
            VELogUtil.e(TAG, "startRecordPreview statue error: " + mCurRecordStatus);
            // Called again in a started state: a new surface is swapped in and remembered, but the
            // result is still -105.
            if(mSurface != surface) {
                changeSurface(surface);
                mSurface = surface;
            }
            return -105;
        }
        return ret;
    }

    private synchronized void stopRecordPreview() {
        final long startTime = System.currentTimeMillis();
        // Bit 1 of the status must be set: 2 (binary 10) and 3 (11) pass, while 0, 1 and 4 (100)
        // return.
        if ((mCurRecordStatus & 0x02) == 0) {
            VELogUtil.w(TAG, "stopRecordPreview status error: " + mCurRecordStatus);
            return;
        }
        // A running recording is stopped here only when the preview settings ask for it; the
        // result goes to extended listeners with info 1022.
        if (mCurRecordStatus == 0x03 && mVEPreviewSettings.checkStatusWhenStopPreview()) {
            mRecordPresenter.stopAudioRecorder();
            mRecordPresenter.enableAudioRecorder(false);
            int stop = stopRecord();
            if (null != mRecorderStateListener && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1022, stop, "stopRecord in stopPreview!!");
            }
        }
        if (mRecorderStateListener != null
                && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(1060,
                    1, "calling mic release func");
        }

        mRecordPresenter.stopPlay(false);
        // Status drops to 1 right after playback stops, before the audio release and listener
        // cleanup.
        mCurRecordStatus = 0x01;

        // The capture is released only on the refactored path without external audio; state 0 lets
        // the next start init it again.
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

        // Detaches this object as native-init, error and SLAM listener; startRecordPreview
        // attaches it again.
        mRecordPresenter.setNativeInitListener(null);
        mRecordPresenter.setRunningErrorCallback(null);
        mRecordPresenter.removeSlamDetectListener(this);

        // The face-focus callback is dropped so the next setFocusWithFaceDetect builds and
        // registers a fresh one.
        removeFaceInfoCallback(mFocusFaceInfoCallback);
        mFocusFaceInfoCallback = null;

        // With multiple preview ratios the internal recorder is released (status 0), so the next
        // preview re-initializes it with the new render size; otherwise status stays 1.
        if (mUseMultiPreviewRadio) {
            releaseInteralRecorder();
        } else {
            mCurRecordStatus = 0x01;
        }

        TEMonitor.perfLong(0, "te_record_preview_destroy_time", System.currentTimeMillis() - startTime);
        TEMonitor.reportWithType(0);
        // Flags the voice model for reset and releases it at once.
        resetModel = true;
        resetModel();
    }

    private void uploadSysBestCodec() {
        // Cached in persistent preferences under sys_best_codec and computed only when absent. The
        // stored value is 2 unless the high-quality camcorder profile reports 3; it goes to the
        // monitor on every call.
        int sysBestCodec = VESP.getInstance().get("sys_best_codec", -1);
        if (-1 == sysBestCodec) {
            sysBestCodec = 2;
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            if (profile != null) {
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
        // Nothing is converted without an extended listener. RGBA texture and YUV420P buffer
        // frames are wrapped; any other format reaches the listener as null.
        if (mOnFrameAvailableListenerExt == null) {
            return;
        }
        VEFrame veFrame = null;
        if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
            veFrame = VEFrame.createTextureFrame(previewFrame.context, previewFrame.texID, previewFrame.width, previewFrame.height, 0, previewFrame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);
        } else if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
            veFrame = VEFrame.createByteBufferFrame(previewFrame.buffer, previewFrame.width, previewFrame.height, 0, previewFrame.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
        }
        if (veFrame != null) {
            veFrame.setFromFrontCamera(previewFrame.fromFrontCamera);
        }

        // Below API 17 the frame is built but not delivered.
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
        if (mSampleRate != -1) {
            // 音量检测
            if (mAudioEncodeSettings != null && mVolumeDetect && mVeAudioRecordVolumeCallback != null) {
                double volume = TEVideoUtils.getAudioVolume(audioBytes, mSampleRate, mChannels, audioLength);
                mVeAudioRecordVolumeCallback.onVolumeGet(volume);
            }

            // vad 检测
            if (mAudioEncodeSettings != null && mVeVoiceActivityDetectionCallback != null) {
                String path = mVeVoiceActivityDetectionCallback.modePath();
                // An empty model path reports -3 and loads nothing.
                if (TextUtils.isEmpty(path)) {
                    VELogUtil.e(TAG, "modePath is empty");
                    mVeVoiceActivityDetectionCallback.onVoiceActivity(-3);
                } else {
                    // The model is loaded on first use; if loading returns -1, detection is
                    // skipped and loading is tried again with the next chunk.
                    if (voiceHandler == -1) {
                        VELogUtil.i(TAG, "load model");
                        voiceHandler = TEVideoUtils.loadModel(mSampleRate, path);
                    }
                    if (voiceHandler != -1) {
                        double result = TEVideoUtils.voiceActivityDetection(audioBytes, voiceHandler, mChannels, audioLength);
                        mVeVoiceActivityDetectionCallback.onVoiceActivity(result);
                    }
                    // A pending reset from a stop releases the model after this chunk, so the next
                    // chunk loads it again.
                    if (resetModel) {
                        resetModel = false;
                        resetModel();
                    }
                }
            }
        }

        // PCM数据回调
        if (mAudioRecorderStateListener != null) {
            // Copy trimmed to audioLength, so the listener receives only the valid bytes in its
            // own array.
            mAudioRecorderStateListener.onPCMDataAvailable(Arrays.copyOf(audioBytes, audioLength), audioLength);
        }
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
        // Only the first path and trim pair of the track params is used.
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
        // -100 for a null or empty path list, a null frame, or a frame not backed by a byte
        // buffer; a null frame list is allowed and sends empty arrays.
        if (null == paths || paths.isEmpty()) {
            return -100;
        }

        String[] pathArray = new String[paths.size()];
        paths.toArray(pathArray);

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
        // The preview size comes from the new capture; a null capture keeps the previous size. The
        // core init calls this first.
        mCameraCapture = cameraCapture;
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
        // Defaults are stored before the query, so keys the capture does not fill read as facing 0
        // and no light-soft support.
        final Bundle bundle = new Bundle();
        bundle.putInt("facing", 0);
        bundle.putBoolean("support_light_soft", false);
        mCameraCapture.queryFeatures(bundle);
        final int value = bundle.getInt("facing");
        // Front camera with light-soft support turns the torch on for the shot and off when the
        // picture arrives; front camera without it calls the listener's increaseLight instead.
        if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
            // turn on flash
            switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
        } else if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && listener != null) {
            listener.increaseLight();
        }
        mCameraCapture.takePicture(width, height, new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame ttFrame, TECameraBase cameraCapture) {
                if (value == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && bundle.getBoolean("support_light_soft")) {
                    // turn off flash
                    switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                }
                // A null picture reports error -1000 and restarts preview only if asked.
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
                    // Render pending is reported with the requested size before the frame is
                    // rendered.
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
                        // A negative failCode reports -2000 and restarts preview whatever
                        // needPreviewAfterCapture says.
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
                        // The prevent flag is set before preview restarts, so when it is true
                        // onOpenGLRunning returns -1000 from the next frame on.
                        if (needPreviewAfterCapture) {
                            mPreventTextureRender = preventRenderAfterRender;
                            mCameraCapture.startPreview();
                        }
                    }
                });
            }

            @Override
            public void onTakenFail(Exception e) {
                if (callback != null) {
                    // The code is the text after the last errorCode= marker: "open failed
                    // errorCode=-403" gives -403. Without the marker the whole message fails to
                    // parse and -1000 stays.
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
        // The same mode is a no-op and karaoke targets are refused with a log, so the release
        // branch runs only when leaving karaoke. Non-karaoke switches set the mode inside a queued
        // task and let the presenter run the reconfiguration.
        if (mVERecordMode == newMode) {
            return;
        }
        boolean needReleaseAudioCapture = mVERecordMode == VERecordMode.KARAOKE || mVERecordMode == VERecordMode.KARAOKE_PURE_AUDIO
                || newMode == VERecordMode.KARAOKE || newMode == VERecordMode.KARAOKE_PURE_AUDIO;

        boolean isKaraoke = (newMode == VERecordMode.KARAOKE || newMode == VERecordMode.KARAOKE_PURE_AUDIO);

        if (isKaraoke) {
            VELogUtil.e(TAG, "Not support karaoke, should open DISABLE_KARAOKE Config");
            return;
        }

        boolean isPureAudioKaraoke = (newMode == VERecordMode.KARAOKE_PURE_AUDIO);

        if (!needReleaseAudioCapture) {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    // The mode changes when the task runs, not when changeRecordMode returns.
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
                                // Duet records half height: a 1280-high output becomes 640.
                                videoHeight /= 2;
                                mRecordPresenter.setAudioLoop(false);
                            } else if (mVERecordMode == VERecordMode.REACTION) {
                                mRecordPresenter.initReaction(VERuntime.getInstance().getContext(), mVEReactSettings.getReactVideoPath(), mVEReactSettings.getReactAudioPath());
                            } else { // set music path, reset music start time.
                                // BGM loops when mBgmType is 1, and the music restarts at trim-in.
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
            // Here the mode changes at once, before the queued task runs.
            mVERecordMode = newMode;
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    mRecordPresenter.setKaraoke(isKaraoke, isPureAudioKaraoke);

                    // Leaving karaoke resets recording mode and audio routing and discards all
                    // segment times.
                    mRecordingMode = newMode;
                    mRecordPresenter.setAudioRefactor(isKaraoke || mEnableRefactor);
                    // clear up the previous state
                    mTotalRecordingTime = 0;
                    mDurings.clear();
                }
            });
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void changeRecorderState(@NonNull int state) {
        // Maps 0 to start, 2 to pause, 3 to resume and 1 to stop on mMediaRecorder; other values
        // do nothing. Start uses the rotation read under mLock.
        switch (state) {
            case 0:
                int rotation;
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

    @Override
    public int changeResManager(VERecorderResManager entity) {
        // Allowed only at status 0 or 1, otherwise -105. Segment times are cleared and the
        // directory switched; at status 1 the recorder is re-initialized so it writes to the new
        // directory, returning -108 if that fails.
        if (mCurRecordStatus != 0 && mCurRecordStatus != 1) {
            VELogUtil.e(TAG, "Invoking the wrong timing!");
            return -105;
        }
        super.changeResManager(entity);
        mDurings.clear();
        mTotalRecordingTime = 0;
        mRecordDirPath = entity.getSegmentDirPath() + File.separator;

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
        // Mode-change state 2 is set after every surface swap, whatever the swap returned.
        mRecordPresenter.setModeChangeState(2);
        return ret;
    }

    @Override
    public void changeVideoOutputSize(int width, int height) {
        super.changeVideoOutputSize(width, height);
        // The base class stores the size; the presenter receives it only when it is valid.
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

    @Override
    public synchronized void clearAllFrags() {
        // Runs as a task that locks the recorder again, so it cannot interleave with the
        // synchronized start and stop; refused while status is 3.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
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
        // The audio listener hears the stop first. If stopRecord already finished the video side,
        // info 1021 is sent from here.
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
        // Delegates to the six-argument concat, which stops a running recording first, with -1 as
        // its last argument.
        return concat(fileList, concatFilePath, trimEndTimeUS, concatAudioPath, concatMusicPath, -1);
    }

    @Override
    public void concatAsync(@NonNull final String fileList, @NonNull final String concatFilePath,
                            final int trimEndTimeUS, @NonNull final String concatAudioPath, @NonNull final String concatMusicPath, final VEListener.VECallListener listener, final int minSegmentDurationUS) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                // Refused with -105 at status 3 or 0; unlike concat it does not stop a running
                // recording.
                if (mCurRecordStatus == 3 || mCurRecordStatus == 0) {
                    if (listener != null) {
                        listener.onDone(-105);
                    }
                    return;
                }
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
                    // Refused with -105 while recording. The last speed entry is dropped and the
                    // total recomputed from the rest; the presenter delete and a 0 result happen
                    // even when no entries remain.
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "deleteLastFrag could not be executed in mode: " + mCurRecordStatus);
                        if (callback != null) {
                            callback.onDone(-105);
                        }
                        return;
                    }
                    int size = mDurings.size();
                    if (size > 0) {
                        mDurings.remove(size - 1);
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
        // Returns the capture and forgets it; later camera calls log or throw until another is
        // attached.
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
        // Privacy status is set first. On the refactored path the capture is configured or
        // released right here; otherwise a queued task does so only during karaoke recording. The
        // presenter is told from the task either way.
        int recordDevice = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        if (enable) {
            VESensService.getInstance().
                    setSensCheckObjExpectStatus(recordDevice, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        } else {
            VESensService.getInstance().
                    setSensCheckObjExpectStatus(recordDevice, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
        }
        if (mEnableRefactor) {
            if (!mAttachAudioFromOther) {
                if (enable) {
                    // Low latency only when the configured mode is karaoke.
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
                if(!mEnableRefactor){
                    if (isKaraokeRecording()) {
                        if (enable) {
                            // The legacy karaoke path always uses low-latency capture.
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
        // Needs to be called before init to affect it, since init hooks the shared capture holder
        // only when this flag is set.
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

    public void executeSafeSubmit(@NonNull Runnable runnable) {
        // Destroyed recorders drop tasks. In sync mode tasks run inline; in async mode they go to
        // EXECUTOR, falling back to inline when it is shut down or rejects them.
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
        // Two zeros when no presenter exists.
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
        // Current segment converted by speed plus finished segments: a segment time of 3000 at
        // speed 2 gives 1500, and with a total of 10000 the result is 11500.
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
                outFrame = VEFrame.createByteBufferFrame(frame.byteBuffer, frame.width, frame.height, frame.rotate, 0, VEFrame.ETEPixelFormat.values()[frame.format]);
            }

        }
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
        // Reads mic state from whichever capture path is active.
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

    /**
     * 获取小窗截图，失败时以 null 回调
     */
    @Override
    public boolean getSmallWindowSnapshot(int width, int height, VERecorder.VESmallWindowSnapshotListener listener) {
        // A null listener returns true without taking a snapshot. With small-window camera render
        // the screen-shot path is used; otherwise a preallocated ARGB bitmap is filled by the
        // presenter. On a negative state the listener gets null and the bitmap is recycled.
        if (listener == null) {
            return true;
        }

        if (mRecordPresenter.isSmallWinCameraRender() == true) {
            int[] outSize = new int[]{width, height};
            //shotScreen
            mRecordPresenter.shotScreen(outSize, true, new MediaRecordPresenter.OnPictureCallback() {
                @Override
                public void onResult(Bitmap bitmap, int state) {
                    //截屏回调接口失败，进行失败回调
                    if (state < 0) {
                        listener.onResult(null, state);
                        bitmap.recycle();
                    } else { //成功
                        listener.onResult(bitmap, state);
                    }
                }
            }, false);

            return true;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return mRecordPresenter.getSmallWindowSnapshot(
                width, height, bitmap, new SmallWindowSnapshotListener() {
                    @Override
                    public void onResult(int state) {
                        //截屏回调接口失败，进行失败回调
                        if (state < 0) {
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
        // Default preview settings except the render size, taken from the camera's preview size.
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
        // Stores the audio format addPCMData uses for detection and tells the audio listener
        // recording started. Always returns 0.
        mSampleRate = sampleRates;
        mChannels = channels;
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStartRecord(2, sampleRates, channels);
        }
        return 0;
    }

    public boolean isDuetMode() {
        // Duet needs both paths; either being null means not duet.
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
        // Reaction needs both paths; either being null means not reaction.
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
        // Stores the four fps and timing values by info code; clip and playback timestamps and the
        // no-space info also go to mInfoMsgListener.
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
        if (state == VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP
            || state == VEInfo.TE_RECORD_INFO_RECORDING_AUDIO_PLAY_BACK_TIMESTAMP
            || state == VEInfo.TE_RECORD_INFO_NO_SPACE_LEFT_ON_DEVICE) {
            onAccurateInfoExt(state, 0, (float) info, "");
        }
    }

    //释放资源
    @Override
    public void onDestroy() {
        // Order matters: audio cleaned, preview stopped unless surfaceDestroyed already did it,
        // callbacks detached, camera destroyed, internal release queued before the executor shuts
        // down so it still runs. mDestroyed is set last so that submission is accepted.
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

        // Submitted before shutdown, which still lets already queued tasks finish, so the release
        // follows any pending preview stop.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                releaseInteralRecorder();
            }
        });

        if (!EXECUTOR.isShutdown()) {
            EXECUTOR.shutdown();
        }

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
        // Only -601 and -602 pass through unchanged; every other code reaches the listener as 0.
        VELogUtil.e(TAG, "running error: " + error);
        int ret = 0;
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
        // Stores per-code stats. Frame durations become rates: ext 33 for 1047 gives 1000 / 33 ≈
        // 30.3; ext 29500 for 1049 gives 29.5. A duration of 0 leaves the previous rate.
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
                    previewRenderFps = 1000.0f / ext;
                }
                break;
            case 1042:
                if (ext != 0) {
                    recordRenderFps = 1000.0f / ext;
                }
                VELogUtil.d(TAG, "onInfo: " + infoType + "; TET_RECORD_RENDER_FPS:" + recordRenderFps);
                break;
            case 1070:
                // Releases the wait in stopPreviewAsync once rendering has moved off screen.
                mConditionRenderExit.open();
                VELogUtil.i(TAG, "turn to off-screen render");
            default:
                break;
        }

        VELogUtil.d(TAG, "onInfo: " + infoType + "ext:" + ext);

        String msg = "";
        // Only 1030 and 1050 carry a message; 1050 carries the current time in milliseconds.
        if (infoType == 1030) {
            msg = "shotScreen...";
        } else if (infoType == 1050) {
            msg = String.valueOf(System.currentTimeMillis());
        }

        if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(infoType, ext, msg);
        }
    }

    //native 初始化回调
    @Override
    public void onNativeInitCallBack(int code) {
        // Reports init time since startRecordPreview began. Sets up the reaction layout, replays
        // cached effect state on success, selects frame output and reports the result; the custom
        // processor is set whatever the code.
        TEMonitor.perfLong(0,
                "te_record_preview_init_time",
                System.currentTimeMillis() - mPreviewInitStartTime);

        if (isReactMode()) {
            int reactionWidth = mVideoEncodeSettings.getVideoRes().width;
            int reactionHeight = mVideoEncodeSettings.getVideoRes().height;
            float[] margins = mVEReactSettings.getReactionPosMargin();
            // The first two margins scale by height and the last two by width: 0.1 of a 1280
            // height gives 128.
            mRecordPresenter.setReactionPosMargin((int)(margins[0] * reactionHeight), (int)(margins[1] * reactionHeight),
                    (int)(margins[2] * reactionWidth), (int)(margins[3] * reactionWidth));
            mRecordPresenter.setReactionBorderParam(2, 0);
            float[] floatRects = mVEReactSettings.getReactionInitalRegion();
            // The camera window starts at the origin with a fractional size: 0.5 of a 720 width
            // gives 360.
            mRecordPresenter.updateReactionCameraPos(0, 0,
                    (int)(floatRects[2] * reactionWidth),
                    (int)(floatRects[3] * reactionHeight));
        }

        if (code == 0) {
            // Replays the values the setters cached, so a new native recorder shows what the app
            // set before.
            if (!mVEPreviewSettings.isEffectInternalSettingDisabled()) {
                setBeautyFace(mCurBeauty.getType(), mCurBeauty.getResPath());
                setBeautyFaceIntensity(mCurBeauty.getSmoothIntensity(),
                                        mCurBeauty.getBrightenIntensity());
                if (mCurFilter.ismUseEffectV3()) {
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
                if (!TextUtils.isEmpty(mCurMakeup.getResPath())) {
                    // Types 19 and 20 are the ones setBeautyIntensity caches as nasolabial and
                    // pouch; they are replayed only with a makeup path.
                    setBeautyIntensity(19, mCurMakeup.getNasolabialIntensity());
                    setBeautyIntensity(20, mCurMakeup.getPouchIntensity());
                }
                switchEffect(mCurEffectRequest);
            }

            // With an extended listener its configured format is used; otherwise frame output is
            // switched off.
            if (mOnFrameAvailableListenerExt == null) {
                mRecordPresenter.setOnFrameAvailableListener(null);
            } else {
                VERecorder.OnFrameAvailableListenerExt.Config config = mOnFrameAvailableListenerExt.config();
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
            // inited 0 counts as hardware; the monitor gets -1 only for inited 1 and 0 for any
            // other value, and only when hardware encoding is supported.
            boolean useHard = inited == 0;
            mRecorderStateListener.onHardEncoderInit(useHard);
            if (mRecorderStateListener instanceof VEListener.VERecorderStateExtListener){
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener).onInfo(
                        1003, useHard?1: -1, "Init HardEncode");
            }
        }
        if (mVideoEncodeSettings.isSupportHwEnc()) {
            TEMonitor.perfLong(0,
                    "te_record_hard_encode_init_ret", inited == 1 ? -1L : 0L);
        }
    }

    @Override
    public void onPause() {
        if (mRecordPresenter != null) {
            mRecordPresenter.onPause();
        }
    }

    //通知SLAM检测结果
    @Override
    public void onSlam(boolean success) {
        // Iterates the listener set's immutable view; null entries are skipped.
        for (VERecorder.VESlamDetectListener listener : mVESlamDetectListeners.getImmutableList()) {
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
        // Starts preview early only when the view already has a size: async mode is set and a null
        // surface makes startPlay use the view size. The camera opens either way.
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
        // Read by onOpenGLRunning every frame; both capture paths may also set it when a picture
        // finishes.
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

    @Override
    public float queryShaderStep() {
        // 0 without a capture.
        if (mCameraCapture != null) {
            return mCameraCapture.queryShaderZoomAbility();
        }
        return 0;
    }

    @Override
    public int queryZoomAbility() {
        // -1 without a capture.
        if (mCameraCapture != null) {
            return mCameraCapture.queryZoomAbility();
        }
        return -1;
    }

    @Override
    public void recordStatus(boolean start) {
        // Whatever start is, an attached audio listener is told of a record error.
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
                final SparseArray<Long> map = new SparseArray<>();
                // Pairs keyIds[i] with algorithmResults[i]; the loop runs over the keyIds length.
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
        // Every call adds to mFaceListeners and registers the shared callback with the presenter
        // again; the callback object is built once.
        super.regFaceInfoCallback(callback);
        if (mFaceListeners == null) {
            mFaceListeners = new CopyOnWriteArrayList<>();
        }
        mFaceListeners.add(callback);

        if (mFaceResultCallback == null) {
            mFaceResultCallback = new RecordInvoker.FaceResultCallback() {
                @Override
                public void onResult(FaceAttributeInfo faceAttributeInfo, FaceDetectInfo faceDetectInfo) {
                    for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
                        cb.onResult(VEFaceAttributeInfo.convert(faceAttributeInfo), VEFaceDetectInfo.covert(faceDetectInfo));
                    }
                }
            };
        }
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

        // Removes every entry equal to the callback; the copy-on-write list allows removal during
        // this loop. When none remain the presenter callback is unregistered.
        for (VERecorder.VEFaceInfoCallback cb : mFaceListeners) {
            if (cb.equals(callback)) {
                mFaceListeners.remove(cb);
            }
        }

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
        // The result bitmap goes to onResult, and the second number of the presenter's result goes
        // to onState.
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

    @Override
    public void runTask(final Runnable task) {
        // Null tasks are skipped; others follow executeSafeSubmit ordering.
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
        // Cached in mCurBeauty so onNativeInitCallBack can replay it; always returns 0.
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
        // Known types update the cached state before forwarding; any other type is forwarded but
        // not cached, so it is not replayed after a native re-init.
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

    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        super.setCameraStateListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(listener);
        }
    }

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
        // Kept so onNativeInitCallBack can set it again after init.
        mCustomProcessor = customProcessor;
        mRecordPresenter.setCustomProcessor(mCustomProcessor);
    }

    @Override
    public void setCustomVideoBg(final String resPath, final String videoPath, final String audioPath) {
        VELogUtil.i(TAG, "setCustomVideoBg: videoPath = " + videoPath + ", audioPath = " + audioPath + ", mVERecordMode = " + mVERecordMode);
        // Skipped when not already in custom background mode and no video path is given. The task
        // refuses during recording; an empty video path switches the mode back to DEFAULT.
        if (mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG && TextUtils.isEmpty(videoPath)) {
            return;
        }
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg: doing... ");
                    // 3: recording state
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: "
                                + mCurRecordStatus);
                        return;
                    }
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

        // A null settings object is replaced by defaults with the preview render size, and false
        // goes as the last argument. A null render size sends 0 by 0.
        final boolean isNonNullSettings = (settings != null);

        if (settings == null) {
            settings = new VEDisplaySettings.Builder()
                    .setRenderSize(mVEPreviewSettings.getRenderSize())
                    .build();
        }

        VESize renderSize = settings.getRenderSize();
        VESize layoutSize = settings.getLayoutSize();
        VESize camOutSize = settings.getCamOutSize();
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

    @Override
    int setEnableAEC(boolean enable, String modelPath) {
        // Cached so initInternalRecorder applies it to each new native recorder.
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

        // With the refactor flag the field changes at once, so a following
        // createAudioCaptureSettings sees it; otherwise it changes in the queued task. Always
        // returns 0.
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
        // Cached for initInternalRecorder.
        mEnableLoudness = enable;
        mTargetLoudness = targetLUFS;
        return mRecordPresenter.setLoudness( enable,  targetLUFS);
    }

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

    @Override
    public void setRecordMaxDuration(long duration) {
        mRecordPresenter.setRecordMaxDuration(duration);
    }

    @Override
    public int setReshapeParam(String path, Map<Integer, Float> intensityMap) {
        // Cached in mCurReShape for replay after native init.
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
        // Queued; refused while recording or between startPrePlay and stopPrePlay. The audio
        // recorder is reconfigured for the new audio type. Always returns 0.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setRecordBGM could not be executed in state: " + mCurRecordStatus);
                        return;
                    }

                    if (!mCanSetBgm) {
                        VELogUtil.e(TAG, "setRecordBGM could not be executed, after startPrePlay");
                        return;
                    }

                    TECameraVideoRecorder.super.setRecordBGM(path, trim_in, trim_out, auido_mixing_type);

                    MediaRecordPresenter presenter = mRecordPresenter.setMusicPath(path).setAudioPlayMode(auido_mixing_type);
                    // The finished recording total is passed as the music offset.
                    presenter.setMusicTime(mTrimIn, mTotalRecordingTime, trim_out);
                    checkChangeAudioRecord(getAudioType(false));
                    mRecordPresenter.changeAudioRecord(mContext, getAudioType(false), TECameraVideoRecorder.this);
                }
            }
        });
        return 0;
    }

    @Override
    public void setVolume(final VEVolumeParam volumeParam) {
        // A bgmPlayVolume of -1 or less leaves BGM volume alone; system volume enhancement is
        // always set.
        if (volumeParam.bgmPlayVolume > -1){
            mRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume, volumeParam.trackIndex);
        }
        mRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public void setOnInfoListener(VECommonCallback l) {
        mInfoMsgListener = l;
        // Timestamp callbacks stay on only while a listener is set.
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
        VERenderView view = mRenderView;
        // Passes the render view's width and height, or 0 when there is no view.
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
        // All values are cached. An empty path clears the filter. Intensity is sent only within
        // [0, 1] with resource intensity off: 0.7 is sent, 1.5 is cached but not sent. Always
        // returns 0.
        mCurFilter.setLeftResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(useFilterResIntensity);
        if (TextUtils.isEmpty(path)) {
            mRecordPresenter.setFilter("");
            return 0;
        }

        mRecordPresenter.setFilter(path);
        if (intensity >= 0 && intensity <= 1.0 && !useFilterResIntensity) {
            mRecordPresenter.setFilterIntensity(intensity);
        }
        return 0;
    }

    @Override
    public int setFilterNew(String path, float intensity) {
        // Same path on both sides at position 1, resource intensity off; a null path is sent as
        // empty.
        mCurFilter.setLeftResPath(path);
        mCurFilter.setRightResPath(path);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(false);
        mCurFilter.setPosition(1);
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
        return mRecordPresenter.setSkinTone(VETextUtils.emptyIfNull(path));
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return mRecordPresenter.setSkinToneIntensity(intensity);
    }

    @Override
    public void setShaderZoomListener(@NonNull VERecorder.VEShaderZoomListener listener) {
        super.setShaderZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(listener);
        }
    }

    @Override
    public void setSATZoomListener(@NonNull VERecorder.VESATZoomListener listener) {
        super.setSATZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(listener);
        }
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.OnFrameAvailableListenerExt l) {
        super.setOnFrameAvailableListenerExt(l);
        // Null clears frame output; a listener without config gets the default format, otherwise
        // its configured format.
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
        // Render size is stored swapped: 1080x1920 is kept as 1920x1080. Without camera settings
        // only these fields change. A ratio of 0 or less changes mode and output size; a positive
        // ratio empties the pipeline list and asks the camera for a matching preview size.
        mPreviewRadioMode = previewRadioMode;
        mUseMultiPreviewRadio = true;
        if (renderSize.isValid()) {
            // the render size is kept with width and height swapped
            mRenderSize.width = renderSize.height;
            mRenderSize.height = renderSize.width;
        }
        if (mCameraSettings == null) {
            return;
        }
        if (ratio <= 0) {
            mRecordPresenter.changePreviewRadioMode(previewRadioMode);
            if (mVideoOutputSize.isValid()) {
                mRecordPresenter.changeOutputVideoSize(mVideoOutputSize.width, mVideoOutputSize.height);
            } else {
                VELogUtil.e(TAG, "mVideoOutputSize is not valid: " + mVideoOutputSize.toString());
            }
            return;
        }
        mCapturePipelines.clear();
        // Assumes the attached capture is a VECameraCapture.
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
                // The native type number indexes the VEPreviewRadio values.
                listener.onInfo(VEPreviewRadio.values()[type], value);
            }
        };
        mRecordPresenter.setPreviewRadioListener(l);
    }

    @Override
    public void setLensParams(VEBaseRecorderLensParams params, final VERecorder.VERecorderLensCallback callback) {
        // Kept on the base class, and each result is forwarded to it unchanged.
        mRecorderLensCallback = callback;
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
        // True only when a listener with config asks for rendered frames.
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
        mCurMakeup.setResPath(path);
        mCurMakeup.setLipStickIntensity(lip_intensity);
        mCurMakeup.setBlusherIntensity(blush_intensity);
        mRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(path), lip_intensity, blush_intensity);
        return 0;
    }

    @Override
    public int setFaceReshape(String path, float eye_intensity, float cheek_intensity) {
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
                                    float x = (float)(centerX*1.0/mRenderSize.height)*getRenderView().getWidth();
                                    float y = (float)(centerY*1.0/mRenderSize.width)*getRenderView().getHeight();

                                    VERenderView view = mRenderView;
                                    int halfWidth = view != null ? view.getWidth() : 0;
                                    view = mRenderView;
                                    int halfHeight = view != null ? view.getHeight() : 0;

                                    VEFocusSettings settings =  new VEFocusSettings.Builder((int)x, (int)y, halfWidth, halfHeight,
                                            mContext.getResources().getDisplayMetrics().density).build();
                                     settings.setFromUser(false);
                                     setFocus(settings);
                                }else {
                                    setFocus(getRenderView().getWidth() / 2.0f, getRenderView().getHeight() / 2.0f);
                                }
                                removeFaceInfoCallback(this);
                            }
                        }
                        );
    }

    @Override
    public int shotScreen(String path, int quality, int id, boolean forSnapshot, boolean clearBgColor, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback shotScreenCallback, boolean onlyBitmap) {
        // quality and id fill the width and height slots of the seven-argument overload.
        return shotScreen(path, quality, id, forSnapshot, clearBgColor, format,shotScreenCallback);
    }

    @Override
    public void setVideoBgSpeed(final double speed) {
        // Refused while recording.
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
        // Always returns 0; the AR text callback returns null with no app callback.
        mRecordPresenter.slamGetTextBitmap(new RecordInvoker.OnARTextBitmapCallback() {
            @Override
            public BefTextLayoutResult onResult(String s, BefTextLayout befTextLayout) {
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

    /**
     * start AudioRecord.
     */
    @Override
    public void startAudioRecorder(final PrivacyCert privacyCert) {
        // Privacy status is set first. Refactored path: skipped for external audio or when the
        // presenter needs no start; otherwise inits if needed and starts with the certificate,
        // caching it. Legacy path: a queued task does the same only for karaoke recording, then
        // starts the presenter's recorder.
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        VELogUtil.d(TAG, "mVEAudioCapture startAudioRecorder");
        if (mEnableRefactor) {
            if (mAttachAudioFromOther) {
                return;
            }
            if (!mRecordPresenter.audioNeedStart()) {
                VELogUtil.d(TAG, "mVEAudioCapture audioNeedStart: false");
                return;
            }
            initAudioCaptureIfNeed("startAudioRecorder");
            VELogUtil.d(TAG, "mVEAudioCapture start: startAudioRecorder");
            cachedPrivacyCert = privacyCert;
            mVEAudioCapture.start(privacyCert);
        } else {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    if (isKaraokeRecording()) {
                        initAudioCaptureIfNeed("startAudioRecorder not refactor");
                        VELogUtil.d(TAG, "mVEAudioCapture start: startAudioRecorder");
                        cachedPrivacyCert = privacyCert;
                        mVEAudioCapture.start(privacyCert);
                    }
                    mRecordPresenter.startAudioRecorder();
                }
            });
        }
    }

    @Override
    public void startCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.startCameraFaceDetect();
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    public void startCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogUtil.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void startMediaRecord(@NonNull String file, @NonNull ICameraCapture capture) {
        // CamKit cameras drive the media recorder through their lifecycle callback, created on
        // first use; other cameras start it directly with state 0.
        VECameraSettings settings = capture.getCameraSettings();
        mMediaRecorder.setFileName(file);
        if (settings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            // Created lazily on the first CamKit recording
            if (mCameraKitStateCallback == null) {
                mCameraKitStateCallback = new TECameraBase.CameraKitStateCallback() {
                    @Override
                    public void onStart() {
                        changeRecorderState(0);
                    }

                    @Override
                    public void onStop() {
                        changeRecorderState(1);
                    }

                    @Override
                    public void onPause() {
                        changeRecorderState(2);
                    }

                    @Override
                    public void onResume() {
                        changeRecorderState(3);
                    }
                };
            }
            capture.changeRecorderState(0, mCameraKitStateCallback);
        } else {
            changeRecorderState(0);
        }
    }

    public void startMicError() {
        // The audio listener hears the failure only when the state listener is the extended kind.
        TEMonitor.perfLong(0, "te_record_audio_mic_start_ret", 1061L);
        if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                    .onInfo(1061, 0, "start audio record error.");
            if(null != mAudioRecorderStateListener){
                mAudioRecorderStateListener.audioRecorderOpenFailed(1061,
                        "start audio record error.");
            }
        }
    }

    @Override
    public int startPrePlay(final VEPrePlayParams params) {
        // Queued; acts only at status 2. Uses the microphone-enabled audio type and blocks BGM
        // changes until stopPrePlay. Always returns 0.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (mCurRecordStatus != 2) {
                    VELogUtil.e(TAG, "startPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                checkChangeAudioRecord(getAudioType(true));
                mRecordPresenter.changeAudioRecord(mContext, getAudioType(true), TECameraVideoRecorder.this);
                mCanSetBgm = false;
                mRecordPresenter.startPrePlay(params.isLoop, params.duration);
            }
        });
        return 0;
    }

    @Override
    public void startPreview(@Nullable Surface surface) {
        VETraceUtils.beginSection("startPreview");
        // Sync mode, so later executeSafeSubmit calls run inline; the camera opens before preview
        // setup.
        mRecordInAsyncMode = false;

        mHasFirstFrameCaptured = false;
        openCamera();
        startRecordPreview(surface);
        VETraceUtils.endSection();
    }

    @Override
    public void startPreviewAsync(@Nullable final Surface surface, final VEListener.VECallListener listener) {
        VETraceUtils.beginSection("startPreviewAsync");
        // Preview setup is queued before the camera opens on the caller's thread.
        mRecordInAsyncMode = true;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecordPreview(surface);
                if (null != listener) {
                    listener.onDone(ret);
                }
            }
        });
        openCamera();
        VETraceUtils.endSection();
    }

    @Override
    public int startRecord(String videoPath, String audioPath, float speed) {
        // The paths are ignored; only the speed is used.
        return startRecord(speed);
    }

    /**
     * Like {@link TERecorderBase#startRecord} but in async mode
     *
     * @param speed float
     * @param listener VECallListener
     */
    @Override
    public void startRecordAsync(final float speed, final VEListener.VECallListener listener) {
        // Privacy status is set on the caller's thread before the queued start.
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecord(speed);
                if (null != listener) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public int startRender() {
        return mRecordPresenter.startRender();
    }

    @Override
    public void startRenderAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = startRender();
                VELogUtil.i(TAG, "startRender ret=" + ret);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void startShaderZoom(float scale) {
        mRecordPresenter.setScale(scale);
    }

    /**
     * 放大缩小
     */
    @Override
    public void startZoom(float v) {
        // Does nothing without a capture.
        if (mCameraCapture != null)
            mCameraCapture.startZoom(v);
    }

    /**
     * stop AudioRecord.
     */
    @Override
    public void stopAudioRecorder(final PrivacyCert privacyCert) {
        // The refactored path stops the capture here unless audio is external; the legacy path
        // queues the stop, using the capture only during karaoke recording. The cached certificate
        // is dropped after a capture stop.
        int id = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(id, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_RELEASE);
        VELogUtil.d(TAG, "mVEAudioCapture stopAudioRecorder");
        if (mEnableRefactor) { // 重构后
            if (mAttachAudioFromOther) {
                return;
            }
            VELogUtil.d(TAG, "mVEAudioCapture stop: stopAudioRecorder");
            mVEAudioCapture.stop(privacyCert);
            cachedPrivacyCert = null;
        } else { // 重构前
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    if (isKaraokeRecording()) {
                        VELogUtil.d(TAG, "mVEAudioCapture stop: stopAudioRecorder not refactor");
                        mVEAudioCapture.stop(privacyCert);
                        cachedPrivacyCert = null;
                    } else {
                        mRecordPresenter.stopAudioRecorder();
                    }
                }
            });
        }
    }

    @Override
    public void stopCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.stopCameraFaceDetect();
        } else {
            VELogUtil.w(TAG, "No Camera capture to stopCameraFaceDetect");
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            VELogUtil.w(TAG, "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void stopMediaRecord(@NonNull ICameraCapture capture) {
        // Relies on a prior CamKit startMediaRecord having built the callback.
        VECameraSettings settings = capture.getCameraSettings();
        if (settings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_CamKit) {
            capture.changeRecorderState(1, mCameraKitStateCallback);
        } else {
            changeRecorderState(1);
        }
    }

    @Override
    public int stopPrePlay(final VEListener.VECallListener listener) {
        // Acts only at status 2 and lets BGM changes through again.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                if (mCurRecordStatus != 2) {
                    VELogUtil.e(TAG, "stopPrePlay in state:" + mCurRecordStatus);
                    return;
                }
                int ret = mRecordPresenter.stopPrePlay();
                mCanSetBgm = true;
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
        return 0;
    }

    @Override
    public void stopPreview() {
        // The camera is closed before preview stops.
        closeCamera(false);
        // 关闭预览
        stopRecordPreview();
    }

    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener) {
        stopPreviewAsync(listener, false);
    }

    @Override
    public synchronized int stopRecord() {
        // Only from 3 or 4, otherwise -105; 3 goes to 2 and 4 to 1. The segment's end time is
        // stored with its speed, and the speed-adjusted length is added to the total and returned:
        // 6000 at speed 2 returns 3000.
        if (mCurRecordStatus != 3 && mCurRecordStatus != 4) {
            VELogUtil.e(TAG, "nativeStopRecord called in a invalid state: " + mCurRecordStatus);
            return -105;
        }

        // ++ Audio minus Video
        if (mAttachAudioFromOther && mAudioLengthOpt) {
            VEAudioCaptureHolder.INSTANCE.stopFeedPCM();
        }
        // -- Audio minus Video

        VETraceUtils.beginSection("stopRecord");
        // Both cleared before stopping; closeWavFile may set the audio one while the stop runs.
        isVideoRecordClosed = false;
        isAudioRecordClosed = false;

        // With VBoost the CPU is boosted only around the presenter stop.
        if (mIsEnableVBoost) {
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.BOOST_CPU, getVBoostTimeout()));
            mRecordPresenter.stopRecord();
            mSystemResManager.startAction(new TESystemResManager.Action(TESystemResManager.ActionType.RESTORE_CPU));
        } else {
            mRecordPresenter.stopRecord();
        }

        isVideoRecordClosed = true;

        // Audio processing finishes before the end frame time is read below.
        mRecordPresenter.waitUtilAudioProcessDone();

        if (isAudioRecordClosed) {
            // It need to update the length of segmenmtation time.
            if (mRecorderStateListener != null && mRecorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) mRecorderStateListener)
                        .onInfo(1021, 0,
                                "Update segmentation time.");
            }
        }

        // Presenter end time divided by 1000: 6,000,000 gives 6000.
        long endFrameTime = (long) (mRecordPresenter.getEndFrameTime() / 1000.f);
        mDurings.add(new TimeSpeedModel(endFrameTime, mSpeed));

        synchronized (mLock) {
            // -1 marks no segment, so getEndFrameTime returns just the total.
            mRecordingSegmentTime = -1L;
            mTotalRecordingTime += endFrameTime * 1.f / mSpeed;
        }

        if (mCurRecordStatus == 3) {
            mCurRecordStatus = 2;
        } else {
            mCurRecordStatus = 1;
        }
        // Interval stats are reported only when enough timestamps were collected to be valid.
        if (mFrameInterval.valid()) {
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_variance", mFrameInterval.getVariance());
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_mean", mFrameInterval.getMean());
            TEMonitor.perfDouble(0, "te_record_camera_sensor_interval_range", mFrameInterval.getRange());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("variance", mFrameInterval.getVariance());
                jsonObject.put("mean", mFrameInterval.getMean());
                jsonObject.put("range", mFrameInterval.getRange());
                ApplogUtils.onEvent("vesdk_event_camera_sensor_frame_interval",
                        jsonObject, "performance", false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mFrameInterval.clearTimeStamps();

        VETraceUtils.endSection();

        // Flags the voice model for reset at the next PCM chunk.
        resetModel = true;
        TEMonitor.perfLong(0, "te_record_mode", mVERecordMode.ordinal());
        return (int) ((float) endFrameTime / mSpeed);
    }

    @Override
    public void stopRecordAsync(final VEListener.VECallListener listener) {
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                int ret = stopRecord();
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    /**
     * 取消放大缩小
     */
    @Override
    public void stopZoom() {
        if (mCameraCapture != null)
            mCameraCapture.stopZoom();
    }

    @Override
    public boolean suspendGestureRecognizer(@NonNull VEGestureEvent type, boolean suspend) {
        return mRecordPresenter.suspendGestureRecognizer(type, suspend);
    }

    @Override
    public boolean swapMainAndPipRenderTarget(boolean swap) {
        return mRecordPresenter.swapMainAndPipRenderTarget(swap);
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        // Swaps only when the view reports a change or preview was started early; the early flag
        // is cleared after the first swap.
        if ((mRenderView != null && mRenderView.isSurfaceChanged())|| mUsePreSurfaceCreated) {
            executeSafeSubmit(new Runnable() {
                @Override
                public void run() {
                    changeSurface(surface);
                }
            });
            mUsePreSurfaceCreated = false;
        }
    }

    @Override
    public void surfaceCreated(Surface surface) {
        // Early-started preview is already running, so only the normal path starts preview here.
        mSurface = surface;
        mSurfaceDestroyed = false;
        // 如果不需要预创建Surface，则走以前的逻辑。
        if (!mUsePreSurfaceCreated) {
            startPreviewAsync(surface, null);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // Preview stops before the flags change, so onDestroy later sees the surface as gone.
        stopPreviewAsync(null);
        mSurfaceDestroyed = true;
        mUsePreSurfaceCreated = false;
    }

    @Override
    public int switchCameraMode(int cameraMode) {
        int ret = 0;
        if (mCameraCapture != null) {
            ret = mCameraCapture.switchCameraMode(cameraMode);
        }
        return ret;
    }

    @Override
    protected int switchEffectInternal(VEEffectFilterParam effectFilterParam) {
        // Null returns -100; the request is cached for replay in onNativeInitCallBack.
        if (effectFilterParam == null)
            return -100;
        mCurEffectRequest = effectFilterParam;
        mRecordPresenter.setStickerPathWithTag(effectFilterParam.effectFilterType.ordinal(),
                effectFilterParam.effectPath,
                effectFilterParam.stickerId,
                effectFilterParam.reqId,
                effectFilterParam.stickerTag,
                effectFilterParam.composerTags,
                effectFilterParam.composerValues,
                effectFilterParam.needReload,
                effectFilterParam.isSyncLoadResource);
        return 0;
    }

    @Override
    public int slamProcessIngestOri(double[] data, double timeStamp) {
        return mRecordPresenter.slamProcessIngestOri(data, timeStamp);
    }

    @Override
    public int slamProcessPanEvent(float dx, float dy, float velocityX, float velocityY, float scale) {
        return mRecordPresenter.slamProcessPanEvent(dx, dy, velocityX, velocityY, scale);
    }

    @Override
    public int slamProcessRotationEvent(float dx, float dy) {
        return mRecordPresenter.slamProcessRotationEvent(dx, dy);
    }

    @Override
    public int slamProcessScaleEvent(float focusX, float focusY) {
        return mRecordPresenter.slamProcessScaleEvent(focusX, focusY);
    }

    @Override
    public int slamProcessTouchEventByType(int action, float x, float y, int count) {
        return mRecordPresenter.slamProcessTouchEventByType(action, x, y, count);
    }

    @Override
    public int slamSetInputText(String inputText, int compositionBeginRange, int compositionEndRange, String compositionString) {
        return mRecordPresenter.slamSetInputText(inputText, compositionBeginRange, compositionEndRange, compositionString);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mRecordPresenter.slamSetLanguage(language);
    }

    @Override
    public void setFocusWithFaceDetect(VEFocusSettings veFocusSettings) {
        // The first call builds and registers the callback; later calls re-arm the counter, flag
        // and settings without registering again, until stopRecordPreview drops it.
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = veFocusSettings;
        if (mFocusFaceInfoCallback == null) {
            mFocusFaceInfoCallback = new VERecorder.VEFaceInfoCallback() {
                @Override
                public void onResult(@Nullable VEFaceAttributeInfo attr, @Nullable VEFaceDetectInfo info) {
                    // Disarmed after one focus, so later results return here.
                    if (!mUseFaceDetectFocus) {
                        return;
                    }
                    // Skip the first 3 face results, focus on the next one
                    if (mFocusFaceDetectCount != 0) {
                        --mFocusFaceDetectCount;
                        return;
                    }
                    if (info != null && info.getInfo() != null) {
                        int imageOutputWidth = (int) info.getInfo()[0].getRect().centerX();
                        int imageOutputHeight = (int) info.getInfo()[0].getRect().centerY();
                        // Same mapping as the no-argument overload: the stored render height
                        // scales x and the stored width scales y.
                        final float faceX = (float) (imageOutputWidth * 1.0 / mRenderSize.height) * getRenderView().getWidth();
                        final float faceY = (float) (imageOutputHeight * 1.0 / mRenderSize.width) * getRenderView().getHeight();
                        mVEFocusSetting.setX((int) faceX);
                        mVEFocusSetting.setY((int) faceY);
                        mVEFocusSetting.setFromUser(false);
                        setFocus(mVEFocusSetting);
                        // The optional face focus point is told the same coordinates.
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
                    mUseFaceDetectFocus = false;
                }
            };
            regFaceInfoCallback(mFocusFaceInfoCallback);
        }
    }

    @Override
    public void useMusic(final boolean use) {
        // The field changes at once; the presenter gets 1 or 0 through the queue.
        mUseMusic = use;
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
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
        super.unRegFaceInfoCallback();
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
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
        // Builds and initializes a camera capture from the settings; an init error is returned at
        // once. The capture's own AR check decides support. workspace fills the segment-directory
        // argument and recordDirPath the detection-model argument of the core init.
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);
        int ret = cameraCapture.init(mContext, cameraSettings);
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }

        mCameraSettings = cameraSettings;
        boolean supportARCore = cameraCapture.isARCoreSupported(mContext, mCameraSettings);

        return init(cameraCapture, videoEncodeSettings, audioEncodeSettings,
                previewSettings, workspace, recordDirPath, supportARCore);

    }

    @Override
    public void stopPreviewAsync(final VEListener.VECallListener listener, boolean throwSurfaceAfterStopPreview) {
        // Queues the custom background reset, closes the camera, and optionally blocks up to 2000
        // ms for the render side. With the option on, the presenter switches to off-screen render
        // and info 1070 opens the wait; otherwise the stop task opens it.
        VELogUtil.i(TAG, "stopPreviewAsync: listener" + listener);
        final boolean stopPreviewOpt = mEnableStopPreviewAsyncOpt;
        final double startTime = System.currentTimeMillis();
        // With all nulls the queued task sets DEFAULT when in custom background mode; in other
        // modes the call returns before queuing.
        setCustomVideoBg(null, null, null);
        closeCamera(throwSurfaceAfterStopPreview);
        final boolean isBlock = mVEPreviewSettings != null && mVEPreviewSettings.isBlockRenderExit();
        if (isBlock) {
            mConditionRenderExit.close();
        }
        VELogUtil.i(TAG, "stop preview async opt = " + stopPreviewOpt);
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
                if (!stopPreviewOpt) {
                    if (isBlock) {
                        mConditionRenderExit.open();
                    }
                }
            }
        });
        if (isBlock) {
            // In sync mode the stop task has already run, so this wait returns at once unless the
            // off-screen option is on and info 1070 has not arrived.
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
        // A running recording (status 3) is stopped first; status 0 returns -105.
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
        // Under mRestoreLock, which startRecordPreview also takes, so restore and preview setup do
        // not interleave. The segments replace mDurings and the total is recomputed before the
        // presenter restores the files.
        synchronized (mRestoreLock) {
            setRecordBGM(path, trimIn, mTrimOut, trimOut);
            mDurings.clear();
            mDurings.addAll(durations);
            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
            return mRecordPresenter.tryRestore(durations.size(), mRecordDirPath);
        }
    }

    @Override
    public void tryRestoreAsync(final List<VETimeSpeedModel> durations, String path, int trimIn, int trimOut, final VEListener.VECallListener listener) {
        // Enters async mode, so the restore task and the BGM task queued after it run on EXECUTOR
        // in that order.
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
        setRecordBGM(path, trimIn, mTrimOut, trimOut);
    }

    @Override
    public synchronized int startRecord(float speed) {
        // From 2 it moves to 3; from 1 in pure-audio karaoke recording to 4; -115 when already
        // recording, -105 for other states, -108 without encode settings. Audio routing, music
        // offset, quality, profile, watermark and capture are set before the presenter starts.
        int audioSessionId = VESensService.getInstance().getIDWithName(VESensService.SENS_SERVICE_TYPE_MIC);
        VESensService.getInstance().setSensCheckObjExpectStatus(audioSessionId, VESensService.PRIVACY_STATUS.PRIVACY_STATUS_USING);
        if (mVideoEncodeSettings == null) {
            return -108;
        }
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
        // CRF below 12 is raised to 12: 8 becomes 12.
        if (mVideoEncodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
            int crf = mVideoEncodeSettings.getSwCRF();
            if (crf < 12) crf = 12;
            mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf);
        } else {
            int qp = mVideoEncodeSettings.getSwQP();

            mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
        }

        // Bitrate relative to 4 * 1024 * 1024: 8,388,608 gives 2.0 and 4,194,304 gives 1.0.
        float maxBps = 4 * 1024 * 1024.0f;
        float bps = mVideoEncodeSettings.getBps() * 1.0f;
        float relativeBps = bps / maxBps;

        int profile;
        // Main profile maps to 2, high to 8, any other to 1.
        if (mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal()) {
            profile = 2;
        } else if (mVideoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal()) {
            profile = 8;
        } else {
            profile = 1;
        }
        // The watermark is applied again on every start.
        mRecordPresenter.enableWaterMark(mEnableWaterMark);
        if (mVEWatermarkParam != null) {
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

        // Capture starts only on the refactored path, without external audio, when the presenter
        // uses recorded audio.
        if (isRefactorAudioCapture() && !mAttachAudioFromOther && mRecordPresenter.checkIfUseRecordAudio()) {
            initAudioCaptureIfNeed("startRecord");
            VELogUtil.d(TAG, "mVEAudioCapture start: startRecord");
            mVEAudioCapture.start(cachedPrivacyCert);
        }
        // Software encoding is requested exactly when hardware encoding is not supported.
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

        synchronized (mLock) {
            // 0 marks a segment as recording for getSegmentFrameTime.
            mRecordingSegmentTime = 0;
        }
        VETraceUtils.endSection();
        return result;
    }

    @Override
    public void renderFrame(String imagePath) {
        // Decodes the file, takes the size from the decode options and renders; both bitmaps are
        // recycled when the image arrives.
        final BitmapFactory.Options options = new BitmapFactory.Options();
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
                tmpBitMap.recycle();
                bitmap.recycle();
            }
        });
    }

    @Override
    public int shotScreen(final String targetImagePath, int width, int height, final boolean isOpen, final boolean isKeepRatio, final Bitmap.CompressFormat compressFormat, final VERecorder.IShotScreenCallback shotScreenCallback) {
        // Refused with -100002 before the first frame; width and height form the target size
        // array.
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            shotScreenCallback.onShotScreen(-100002);
            return -100002;
        }
        int dstWidth = width;
        int dstHeight = height;
        Common.IShotScreenCallback iShotScreenCallback = new Common.IShotScreenCallback() {
            @Override
            public void onShotScreen(int res) {
                shotScreenCallback.onShotScreen(res);
            }
        };

        return mRecordPresenter.shotScreen(targetImagePath, new int[]{dstWidth, dstHeight},
                isKeepRatio, compressFormat, iShotScreenCallback, false);
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraFacingId) {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(cameraFacingId);
        } else {
            VELogUtil.w(TAG, "No Camera capture to changeCamera(" + cameraFacingId + ")");
        }
    }

    @Override
    public void setFocus(float x, float y, int width, int height) {
        VEFocusSettings veFocusSettings = new VEFocusSettings.Builder((int) x, (int)y, width, height,
                mContext.getResources().getDisplayMetrics().density).build();
        setFocus(veFocusSettings);
    }

    @Override
    public void startCameraPreview(ICameraPreview preview) {
        // A null preview is ignored. The first pipeline marked as preview takes the camera's
        // preview size in place, then the preview starts with the whole list.
        if (preview == null) {
            return;
        }
        VESize previewSize = preview.getPreviewSize();

        TECapturePipeline cp = null;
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
        // Refused while recording; a non-empty GIF path selects the GIF mode and an empty one
        // DEFAULT.
        executeSafeSubmit(new Runnable() {
            @Override
            public void run() {
                synchronized (TECameraVideoRecorder.this) {
                    VELogUtil.i(TAG, "setCustomVideoBg-gif: doing...");
                    if (mCurRecordStatus == 3) {
                        VELogUtil.e(TAG, "setCustomVideoBg could not be executed in recording mode: " + mCurRecordStatus);
                        return;
                    }
                    mVERecordMode = !TextUtils.isEmpty(GifPath) ? VERecordMode.CUSTOM_VIDEO_BG_GIF : VERecordMode.DEFAULT;
                    mRecordPresenter.setCustomVideoBg(StyleNamePrefix, GifPath);
                }
            }
        });
    }

    @Override
    public int setFaceMakeUp(String makeupPathName) {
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

        // Preview always restarts after a failure, and after success only when asked; the shot
        // time goes to the monitor first.
        MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
            @Override
            public void onResult(Bitmap img,  final int result) {
                TEMonitor.perfLong(0,"te_record_shot_screen_time",(System.currentTimeMillis() - shotScreenStartTime));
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
        return mRecordPresenter.shotScreen(new int[]{inputWidth, inputHeight}, needPerformanceFrontEffect, onPictureCallback, false);
    }

    @Override
    public void setFocus(VEFocusSettings veFocusSettings) {
        // Logs and does nothing without a capture.
        if (mCameraCapture != null) {
            mCameraCapture.focusAtPoint(veFocusSettings);
        } else {
            VELogUtil.w(TAG, "no Camera capture to setFocus");
        }
    }

    @Override
    public void renderFrame(final Bitmap tmpBitMap, int width,int height) {
        // The given width and height replace the bitmap's; both bitmaps are recycled once
        // rendered.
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
        // Two filters split at position value using resource intensity; null names are sent as
        // empty.
        mCurFilter.setLeftResPath(name1);
        mCurFilter.setRightResPath(name2);
        mCurFilter.setPosition(value);
        mCurFilter.setUseFilterResIntensity(true);
        mRecordPresenter.setFilter(VETextUtils.emptyIfNull(name1), VETextUtils.emptyIfNull(name2), value);
    }

    @Override
    public void setFilterNew(String name1, String name2, float value, float intensity, float rightIntensity) {
        // Marks effect-V3 so onNativeInitCallBack replays through setFilterNew.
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
        // Order: attach capture, copy settings (rewriting SURFACE_FRAME to SURFACE for non-TYPE1),
        // store directories, read audio flags, hook the shared holder for external audio, create
        // mVEAudioCapture, then initialize the internal recorder and return its result.
        VETraceUtils.beginSection("init");
        attachCameraCapture(cameraCapture);
        mIsARCoreSupported = isARCoreSupported;
        VELogUtil.d(TAG,"mIsARCoreSupported = " + mIsARCoreSupported);
        mCameraSettings = cameraCapture== null? null: cameraCapture.getCameraSettings();
        if (mCameraSettings != null && mCameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                && mCameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
            mCameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
        }
        mRecordDirPath = recordDirPath + File.separator;
        mVideoEncodeSettings = videoEncodeSettings;
        mAudioEncodeSettings = audioEncodeSettings;
        mVEPreviewSettings = previewSettings;
        mDetectModelsDir = detectModelsDir;

        mEnableRefactor = getAudioRefactor();
        mAudioLengthOpt = getAudioLengthOpt();
        if (mAttachAudioFromOther) {
            VEAudioCaptureHolder.INSTANCE.setAudioEncodeSettings(mAudioEncodeSettings);
            VEAudioCaptureHolder.INSTANCE.setAudioBufferConsumer(mRecordPresenter);
        }
        mVEAudioCapture = new VEAudioCapture();

        //初始化presenter
        int ret = initInternalRecorder();
        VETraceUtils.endSection();
        // The voice model handle starts unloaded.
        voiceHandler = -1;

        return ret;
    }

    @Override
    public void capture(final int degree,
                        final boolean needPreviewAfterCapture,
                        final boolean preventRenderAfterRender,
                        @Nullable final VERecorder.ILightSoftCallback lightSoftCallback,
                        final VERecorder.IBitmapCaptureCallback callback) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }

        // Target size: square for 1:1 or round ratio, otherwise cropped to the view's aspect, then
        // capped at the final capture width.
        final long captureStartTime = System.currentTimeMillis();

        //take picture
        mCameraCapture.takePicture(new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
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

                // A 4000x3000 frame becomes 3000x3000.
                if ((mPreviewRadioMode == VEPreviewRadio.RADIO_1_1.ordinal())
                        || (mPreviewRadioMode == VEPreviewRadio.RADIO_ROUND.ordinal())) {
                    targetResolution.width = targetResolution.height;
                } else {
                    // Frame 4000x3000 on a 1080x2340 view: 1080·4000 < 2340·3000, so height
                    // becomes 4000·1080/2340 ≈ 1846.
                    if (mRenderView != null && mRenderView.getWidth() * targetResolution.width < mRenderView.getHeight() * targetResolution.height) {
                        targetResolution.height = (int) (targetResolution.width * mRenderView.getWidth() * 1.f / mRenderView.getHeight());
                    } else if (mRenderView != null && mRenderView.getWidth() * targetResolution.width > mRenderView.getHeight() * targetResolution.height) {
                        targetResolution.width = (int) (targetResolution.height * mRenderView.getHeight() * 1.f / mRenderView.getWidth());
                    }
                }

                // A width at or above the max is scaled to the final width, keeping ratio: with
                // final width 2000, 4000x1846 becomes 2000x923.
                if (targetResolution.width >= mVEPreviewSettings.getCaptureRenderMaxWidth()) {
                    targetResolution.height = (int) (mVEPreviewSettings.getCaptureRenderFinalWidth() * targetResolution.height * 1.0 / targetResolution.width);
                    targetResolution.width = mVEPreviewSettings.getCaptureRenderFinalWidth();
                }
                if (callback != null) {
                    // Height is passed before width here and to renderPictureToBitmap.
                    callback.onImageRenderPending(targetResolution.height, targetResolution.width);
                }

                VELogUtil.i(TAG, "start renderPicture to bitmap====== getPixelFormat: " + frame.getPixelFormat());

                ImageFrame imageFrame = TEFrameUtils.TEImageFrame2ImageFrame(frame);
                final VEFrame finalRawFrame = TEFrameUtils.TEImageFrame2VEFrame(frame);
                mRecordPresenter.renderPictureToBitmap(mVEPreviewSettings.isSyncCapture(), imageFrame, targetResolution.height, targetResolution.width, degree, new MediaRecordPresenter.OnPictureCallbackV2() {
                    boolean failed = false;

                    @Override
                    public void onResult(int width, int height) {
                        // A negative height signals failure with width carrying the state; failure
                        // always restarts preview.
                        if (height < 0) {
                            if (callback != null) {
                                VELogUtil.e(TAG, "capture failed, state = " + width + ", err code = " + height);
                                callback.onImageError(width, -2000);
                            }
                            failed = true;
                            mCameraCapture.startPreview();
                        } else {
                            if (needPreviewAfterCapture) {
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
                    // Same parsing as the other capture: text after the last errorCode= marker,
                    // else -1000.
                    int stateCode = -1000;
                    String errMsg = err.getMessage();
                    try {
                        if (errMsg != null) {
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
        // Throws without a capture. The original-frame callback is built only when effects, the
        // original AR frame and a callback are all requested.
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
        // Refused before the first frame and without a target size (-100). A bitmap callback wins,
        // using the HD path when a frame callback exists; otherwise a file name writes to disk;
        // with neither nothing happens and 0 is returned.
        if (!mHasFirstFrameCaptured) {
            VELogUtil.w(TAG, "mHasFirstFrameCaptured is false");
            if (settings.getScreenCallback() != null) {
                settings.getScreenCallback().onShotScreen(-100002);
            }
            return -100002;
        }
        VESize targetResolution = settings.getTargetResolution();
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
                    // Preview restarts on failure, or on success when asked.
                    if ((result != 0 || settings.isNeedPreviewAfterShotScreen()) && mCameraCapture != null) {
                        //启动预览
                        mCameraCapture.startPreview();
                    }
                    settings.getBitmapCallback().onShotScreen(img, result);
                }
            };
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
        // Runs with no privacy certificate.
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
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(mCameraStateListener);
        cameraCapture.setZoomListener(mCameraZoomListener);

        // AR support requires both the caller's flag and the capture's own check.
        int ret = cameraCapture.init(mContext, cameraSettings);
        if (ret != 0) {
            VELogUtil.e(TAG, "VECameraCapture init failed");
            return ret;
        }
        mCameraSettings = cameraSettings;
        return init(cameraCapture, videoEncodeSettings, audioEncodeSettings, previewSettings, recordDirPath, detectModelsDir, isARCoreSupported && cameraCapture.isARCoreSupported(mContext,cameraSettings));
    }

    @Override
    public int stopRecord(boolean dropLastFrame) {
        // The PCM callback is stopped before the recording stops.
        mRecordPresenter.stopPCMCallback(dropLastFrame);
        return stopRecord();
    }

    private boolean isRenderReady() {
        // Always true.
        return true;
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        // False for every camera type.
        return false;
    }

    @Override
    public int initAudioConfig(int sampleRate, int channelCount, int channelLayout, int codecMode, int bitrate) {
        // Returns 0 with no effect.
        return 0;
    }

    @Override
    public int onProcessData(byte[] buffer, int size) {
        // Returns 0 with no effect.
        return 0;
    }
}
