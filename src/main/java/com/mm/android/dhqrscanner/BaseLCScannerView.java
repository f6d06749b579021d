/*
 * Shows a camera preview inside a RelativeLayout and drives it through the CameraManager that each
 * subclass returns from getCameraManager. Construction looks for child views with the style and
 * preview ids. If no preview child is found, it adds a CameraPreview, and it always registers this
 * view as that surface's callback. The first surfaceCreated of each surface lifetime calls
 * startPreview. That method opens the driver on the holder, creates the CaptureActivityHandler
 * once and starts the preview. getCropRect lazily derives the scan region from the style view and
 * clamps it against the camera resolution.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.camera.CameraPreview;
import com.mm.android.dhqrscanner.zxing.camera.CameraManager;
import com.mm.android.dhqrscanner.zxing.utils.CaptureActivityHandler;

public abstract class BaseLCScannerView extends RelativeLayout implements SurfaceHolder.Callback {
    private ScannerStyleView styleView;
    SurfaceView surfaceView;
    protected CameraManager cameraManager;
    private CaptureActivityHandler handler;
    /**
     * Set by the first surfaceCreated and cleared by surfaceDestroyed, so startPreview runs at
     * most once per surface lifetime even if surfaceCreated is called again.
     */
    private boolean surfaceReady = false;
    /**
     * Becomes true at the end of initViews, which every constructor calls; startPreview does
     * nothing while it is false.
     */
    private boolean initialized = false;
    /**
     * Stays null until getCropRect is first called; it stays null while the style view is missing
     * or returns no rect.
     */
    private Rect cropRect;
    BaseScannerView.DecodeResultListener decodeResultListener;
    private ScanResultListener scanResultListener;

    public interface ScanResultListener {
    }

    public BaseLCScannerView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
        this.surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        if (this.surfaceView == null) {
            this.surfaceView = new CameraPreview(context);
            addView(this.surfaceView);
        }
        this.surfaceView.getHolder().addCallback(this);
        this.initialized = true;
    }

    public abstract CameraManager getCameraManager();

    /**
     * A null holder fails loudly, but an uninitialized view returns silently; any exception while
     * opening the driver or starting the preview is logged and reported to the decode listener,
     * leaving no preview.
     */
    private void startPreview(SurfaceHolder sh) {
        if (sh == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (!this.initialized) {
            return;
        }
        getCameraManager().stopPreview();
        try {
            getCameraManager().openDriver(sh);
            // The handler is built once and reused on later starts; getHandler returns null until
            // a start reaches this line.
            if (this.handler == null) {
                this.handler = new CaptureActivityHandler(null, null, this, true);
            }
            getCameraManager().startPreview();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "startPreview failed", e);
            if (this.decodeResultListener != null) {
                this.decodeResultListener.onCameraOpenFailed();
            }
        }
    }

    private void initCropRect() {
        Point screenResolution = getCameraManager().getConfigurationManager().getScreenResolution();
        Point cameraResolution = getCameraManager().getConfigurationManager().getCameraResolution();
        if (this.styleView == null) {
            this.styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
        }
        Rect rect = null;
        if (this.styleView != null) {
            rect = this.styleView.getScanRect(screenResolution, cameraResolution);
        }
        // A null rect is stored as is, so getCropRect retries initCropRect on every call until the
        // style view supplies a rect.
        if (rect == null) {
            this.cropRect = rect;
        } else if (rect.left + rect.width() > cameraResolution.y || rect.top + rect.height() > cameraResolution.x) {
            this.cropRect = new Rect(0, 0, cameraResolution.y, cameraResolution.x);
        } else {
            this.cropRect = rect;
        }
    }

    public Rect getCropRect() {
        if (this.cropRect == null) {
            initCropRect();
        }
        return this.cropRect;
    }

    /**
     * Returns the CaptureActivityHandler created in startPreview rather than a handler for the
     * view's own thread, and null before the first successful start.
     */
    @Override
    public Handler getHandler() {
        return this.handler;
    }

    public void setHandleDecodeResuleListener(BaseScannerView.DecodeResultListener decodeResultListener) {
        this.decodeResultListener = decodeResultListener;
    }

    public void setOnScanResultListener(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("LC-TestFragment", "surfaceCreated");
        // A null holder is only logged here; surfaceReady is still set and startPreview then
        // throws IllegalStateException, which this method does not catch.
        if (holder == null) {
            Log.d("ContentValues", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag lets the next surfaceCreated start the preview again on the new
        // surface.
        this.surfaceReady = false;
        String simpleName = getClass().getSimpleName();
        Log.e(simpleName, "surfaceDestroyed");
    }
}
