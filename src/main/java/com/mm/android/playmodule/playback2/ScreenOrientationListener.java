package com.mm.android.playmodule.playback2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the device orientation sensor and posts a FavoriteIndex (the orientation) on the default
 * EventBus when the mapped screen orientation changes.
 */
public class ScreenOrientationListener extends OrientationEventListener{

    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public ScreenOrientationListener(Context context, int rate) {
        super(context, rate);
    }
    
    /**
     * Maps a sensor rotation in degrees to a screen orientation,
     * or SCREEN_ORIENTATION_UNSPECIFIED if it is outside every range.
     */
    private int rotationToOrientation(int rotation) {
        LogUtils.log("225650", "rotation"+rotation);
        if (rotation == ORIENTATION_UNKNOWN) return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // Rotations below 10 or above 350 degrees (the band around 0) map to portrait; each other
        // orientation needs the rotation strictly inside a 20-degree window around 90, 180 or 270,
        // so values between windows, such as 45, give UNSPECIFIED.
        if (rotation >= 10 && rotation <= 350) {
            if (rotation < 100 && rotation > 80) return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            else if (rotation < 190 && rotation > 170) return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            else if (rotation < 280 && rotation > 260) return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
    
    @Override
    public void onOrientationChanged(int orientation) {
        int newOrientation = rotationToOrientation(orientation);
        // UNSPECIFIED readings are dropped and repeats of the last posted orientation are
        // suppressed, so each distinct orientation is posted once per change.
        if (newOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && lastOrientation != newOrientation) {
            try {
                // This sleep blocks the thread delivering sensor callbacks for 200 ms before
                // posting; if interrupted, nothing is posted and lastOrientation stays unchanged,
                // so the same orientation can be posted on a later reading.
                Thread.sleep(200);
                EventBus.getDefault().post(new FavoriteIndex(newOrientation));
                lastOrientation = newOrientation;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
