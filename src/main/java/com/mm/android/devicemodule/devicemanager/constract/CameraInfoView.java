/*
 * Extends MvpPresenter and declares only getters: callers read a Bitmap, five strings and three
 * flags from the implementer and never set them.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface CameraInfoView extends MvpPresenter {
   Bitmap getThumbnail();

   String getDeviceSerial();

   String getDeviceIp();

   String getUsername();

   String getPassword();

   String getStreamUrl();

   boolean isFullScreenMode();

   boolean isStreamPlaying();

   boolean isRecording();
}
