/*
 * Builds a GNOBMediaCamera as a TECameraBase from the settings' camera type and context, handing
 * the events, handler and picture-size callback straight through.
 */
package com.ss.android.ttvecamera;

import android.os.Handler;

import com.ss.android.ttvecamera.gnobmedia.GNOBMediaCamera;

public class GNOBMediaCameraCompat {
  public static TECameraBase createCameraInstance(
      TECameraSettings settings,
      TECameraBase.CameraEvents events,
      Handler handler,
      TECameraBase.PictureSizeCallBack sCb) {
    return new GNOBMediaCamera(
        settings.mCameraType, settings.mContext, events, handler, sCb);
  }
}
