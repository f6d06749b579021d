/*
 * Supplies a concrete BaseLCScannerView whose getCameraManager returns the protected cameraManager
 * field inherited from the base class. That manager drives the preview start and crop computation
 * there. setScanInRect only stores a flag on this view.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.android.dhqrscanner.zxing.camera.CameraManager;

public class LCScannerView extends BaseLCScannerView {
    private boolean scanInRect = false;

    public LCScannerView(Context context) {
        super(context);
        init();
    }

    public LCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LCScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public CameraManager getCameraManager() {
        return LCScannerView.this.cameraManager;
    }

    private void init() {
    }

    public void setScanInRect(boolean b) {
        this.scanInRect = b;
    }
}
