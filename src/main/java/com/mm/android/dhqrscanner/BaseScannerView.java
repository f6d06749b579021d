/*
 * Runs an android.hardware.Camera preview and decodes single frames on a background HandlerThread.
 * resumeScanning opens the back camera and, after 300 ms, arms a one-shot preview callback.
 * onPreviewFrame sends the frame to DecodeHandler, which is built with this view as its
 * FrameDecoder and with resultHandler for replies. resultHandler re-arms the callback after an
 * empty result and passes a non-empty one to the listener without re-arming. stopScanning clears
 * queued work and releases the camera.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.camera.CameraPreview;

public abstract class BaseScannerView extends RelativeLayout implements Camera.PreviewCallback, DecodeHandler.FrameDecoder {
    Camera camera;
    CameraPreview cameraPreview;
    Context context;
    HandlerThread decodeThread;
    DecodeHandler decodeHandler;
    DecodeResultListener decodeResultListener;
    ScannerStyleView styleView;
    Handler handler;
    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * constructs the view; messages with what 1 are ignored.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i != 1) {
                // message 2 carries the decoded text
                if (i == 2) {
                    String decodeResult = (String) msg.obj;
                    // A null listener or empty text arms the one-shot callback again so the next
                    // preview frame is tried; the catch covers a camera that has already been
                    // released and set to null.
                    if (decodeResultListener == null || TextUtils.isEmpty(decodeResult)) {
                        try {
                            camera.setOneShotPreviewCallback(BaseScannerView.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Camera.Size previewResolution = camera.getParameters().getPreviewSize();
                            int previewWidth = previewResolution.width;
                            int previewHeight = previewResolution.height;
                            // This branch does not re-arm the callback, so after a reported result
                            // no further frames arrive until restartPreviewDelayed or
                            // resumeScanning is called.
                            decodeResultListener.onDecoded(decodeResult, decodeHandler.getFrameData(), previewWidth, previewHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };
    /**
     * Requests exactly one more preview frame, and only while a camera is open.
     */
    private Runnable restartPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.setOneShotPreviewCallback(BaseScannerView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public BaseScannerView(Context context) {
        super(context);
        init(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cameraPreview = new CameraPreview(context);
        this.handler = new Handler();
        addView(this.cameraPreview);
        this.startDecodeThread(context);
        this.context = context;
    }

    public abstract void setScanInRect(boolean scanInRect);

    private void startDecodeThread(Context context) {
        this.decodeThread = new HandlerThread("Camera_decode");
        decodeThread.start();
        // The handler runs on the decode thread's looper, so frame decoding stays off the thread
        // that owns resultHandler.
        this.decodeHandler = new DecodeHandler(context, decodeThread.getLooper(), this.resultHandler, this);
    }

    /**
     * On failure camera stays null, the preview gets no camera, and the listener, if set, is told
     * through onCameraOpenFailed.
     */
    private void openCamera(int id) {
        try {
            camera = Camera.open(id);
            cameraPreview.setCamera(camera);
        } catch (Exception e) {
            if (this.decodeResultListener != null) {
                this.decodeResultListener.onCameraOpenFailed();
            }
        }
    }

    public void setTorch(boolean isOn) {
        if (isOn) {
            cameraPreview.turnOnTorch();
        } else {
            cameraPreview.turnOffTorch();
        }
    }

    /**
     * Quitting discards pending decode messages, and nothing here starts a new thread, so call
     * this only when the view will not decode again.
     */
    public void stopDecodeThread() {
        if (this.decodeThread != null) {
            decodeThread.quit();
        }
    }

    /**
     * Queued decode and result messages are removed before the callback is cleared and the camera
     * released, so no pending reply can re-arm a camera that is going away.
     */
    public void stopScanning() {
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
        }
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (Exception e) {
            }
        }
        if (handler != null) {
            handler.removeCallbacks(this.restartPreviewRunnable);
        }
        this.releaseCamera();
    }

    public void resumeScanning() {
        this.restartPreviewDelayed();
    }

    /**
     * Removing before posting keeps at most one restart runnable queued, whichever of these
     * methods called it and however often.
     */
    public void restartPreviewDelayed() {
        openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        handler.removeCallbacks(this.restartPreviewRunnable);
        handler.postDelayed(this.restartPreviewRunnable, 300);
    }

    /**
     * Opens the first camera whose facing matches; e.g. back at id 0 and front at id 1 with facing
     * BACK opens id 0. If none matches, camera stays null and the restart runnable does nothing.
     */
    public void openCameraByFacing(int facing) {
        if (camera != null) {
            return;
        }
        int numberCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                this.openCamera(i);
                break;
            }
        }
    }

    /**
     * The preview is stopped and detached from CameraPreview before release, and camera is nulled
     * so openCameraByFacing will open a new one.
     */
    public void releaseCamera() {
        try {
            if (camera != null) {
                cameraPreview.stopCameraPreview();
                cameraPreview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // Message what 1 carries width in arg1, height in arg2 and the raw frame bytes in obj. The
        // size is read from the camera that delivered the frame.
        decodeHandler.sendMessage(decodeHandler.obtainMessage(1, width, height, data));
    }

    public void setHandleDecodeResuleListener(DecodeResultListener listener) {
        this.decodeResultListener = listener;
    }

    /**
     * onCameraOpenFailed is also called by BaseLCScannerView when its preview cannot start.
     */
    public interface DecodeResultListener {
        void onDecoded(String result, byte[] frameData, int width, int height);

        void onCameraOpenFailed();
    }
}
