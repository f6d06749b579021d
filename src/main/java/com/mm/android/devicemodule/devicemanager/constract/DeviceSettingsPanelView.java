/*
 * Mostly void setters that push an int zoom level, many boolean flags and path strings into the
 * view; three getters return the host Activity and two strings.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceSettingsPanelView extends MvpView {
   void setZoomLevel(int zoomLevel);

   /**
    * Takes isHide then isAnimate, two booleans in that order, so swapped arguments still compile.
    */
   void setControlsVisible(boolean isHide, boolean isAnimate);

   void setRecordEnabled(boolean isEnable);

   /**
    * Pairs a play flag with a URL string in one call.
    */
   void setPlayUrl(boolean isPlay, String url);

   void setLiveVisible(boolean isPlay);

   void setAudioEnabled(boolean isEnable);

   void setTalkEnabled(boolean isEnable);

   void setMuteEnabled(boolean isEnable);

   Activity getActivity();

   void setPtzEnabled(boolean isEnable);

   void showSnapshotPath(String snapshotPath);

   void showRecordPath(String recordPath);

   void showStreamPath(String streamPath);

   void setChannelState(int recordType, boolean isEnable);

   void setSnapshotEnabled(boolean isEnable);

   void setFullScreen(boolean isFull);

   void hideControls();

   void showAlert(String alertMessage);

   String getDeviceAddress();

   String getDeviceNameText();

   void updateStorage(String storageType, boolean isEnable);

   void setLoadingState(boolean isLoading);
}
