package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame laid over the preview. getScanRect gives the part of a camera frame that lies
 * under this view, for decoding only inside the frame.
 */
public class ScannerStyleView extends View {

    public ScannerStyleView(Context context) {
        super(context);
    }

    public ScannerStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This view's place on the screen scaled into camera-frame pixels; null before layout or when
     * either size is unknown.
     */
    public Rect getScanRect(Point screenResolution, Point cameraResolution) {
        if (screenResolution == null || cameraResolution == null || getWidth() == 0 || getHeight() == 0
                || screenResolution.x == 0 || screenResolution.y == 0) {
            return null;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scaleX = (float) cameraResolution.x / screenResolution.x;
        float scaleY = (float) cameraResolution.y / screenResolution.y;
        return new Rect((int) (location[0] * scaleX), (int) (location[1] * scaleY),
                (int) ((location[0] + getWidth()) * scaleX), (int) ((location[1] + getHeight()) * scaleY));
    }
}
