/*
 * Tracks three conditions (a camera is set, the surface exists, a preview is running) and starts
 * the preview only when the first two hold and the third does not. setCamera and surfaceCreated
 * both try to start it, so whichever comes last starts it. surfaceDestroyed stops the preview, and
 * setCamera also reads the screen and preview sizes into the shared configuration manager.
 */
package com.mm.android.dhqrscanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Shows the camera picture on a surface: the preview starts once both a camera and the surface
 * are there, and stops when either goes. Also switches the torch.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private final CameraConfigurationManager configurationManager;

    public CameraPreview(Context context) {
        super(context);
        configurationManager = new CameraConfigurationManager(context);
        // Registers this view for the surface lifecycle callbacks that drive surfaceReady.
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            configurationManager.initFromCameraParameters(camera);
            startCameraPreview();
        }
    }

    public CameraConfigurationManager getCameraConfigurationManager() {
        return configurationManager;
    }

    private void startCameraPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            // Set only after startPreview returns, so a failed start leaves previewing false and a
            // later call tries again.
            previewing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCameraPreview() {
        if (camera == null || !previewing) {
            // Cleared even when there is nothing to stop, so the flag stays false whenever no
            // camera is set.
            previewing = false;
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        previewing = false;
    }

    public void turnOnTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A mode the camera does not list is skipped without error, so the torch calls do
            // nothing on cameras without a flash.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so that no start attempt runs against the destroyed surface.
        surfaceReady = false;
        stopCameraPreview();
    }
}
