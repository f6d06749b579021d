/*
 * Adapts the base camera2 hardware proxy so that stabilization setup does nothing and returns 0,
 * while anti-shake support is checked through a static call into TEGNOBCameraCompat that needs no
 * proxy instance.
 */
package com.ss.android.ttvecamera.hardware;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.ttvecamera.TEGNOBCameraCompat;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TECameraGNOBProxy extends TECameraHardware2Proxy {

    public static final String TAG = "TECameraGNOBProxy";

    public TECameraGNOBProxy(Context context) {
        super(context);
    }

    @Override
    public int configStabilization(@NonNull CameraCharacteristics characteristics, @NonNull CaptureRequest.Builder builder, boolean enable) {
        // The builder is left unchanged whatever enable holds, so this override sets no
        // stabilization key on the request.
        return 0;
    }


    public static boolean  isSupportAntiShake(Context context, int facing) {
        return TEGNOBCameraCompat.isSupportAntiShake(context, facing);
    }
}
