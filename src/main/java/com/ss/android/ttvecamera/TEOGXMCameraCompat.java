package com.ss.android.ttvecamera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ss.android.ttvecamera.hardware.TECameraOGXMProxy;

/**
 * Compatibility helpers for the OGXM camera path, backed by the plain camera2 implementation.
 */
public class TEOGXMCameraCompat {
  /**
   * Front main and rear main share the value -1, so callers cannot tell them apart by this
   * constant.
   */
  public static final int CAMERA_TYPE_FRONT_MAIN = -1;
  public static final int CAMERA_TYPE_REAR_MAIN = -1;
  public static final int CAMERA_TYPE_ULTRA_WIDE = 0;
  public static final int SESSION_TYPE_VIDEO = 0;
  private static final String TAG = "TEOGXMCameraImp";

  /**
   * Returns the hidden camera ID for the given type; always the default ID.
   * @param camType  camera type
   * @return ID
   */
  public static String getHideCameraId(@TECameraOGXMProxy.MiCameraHideType int camType) {
    // Every camera type maps to ID "0" regardless of camType.
    return "0";
  }

  /**
   * Applies the anti-shake settings; does nothing here.
   */
  public static void applyAntiShake(@NonNull CameraCharacteristics characteristics,
                             @NonNull CaptureRequest.Builder requestBuilder,
                             boolean isOISEnable) {
  }


  /**
   * Always builds a plain TECamera2 with the given arguments, whatever camera is requested.
   */
  public static TECamera2 createCamera(int cameraId, Context context,
                                TECameraBase.CameraEvents events, Handler handler,
                                TECameraBase.PictureSizeCallBack callBack) {
    return new TECamera2(cameraId,  context, events, handler, callBack);
  }


}
