/*
 * A view contract of void setters that push a stream index, type, quality and many boolean flags
 * into the view, with getHostContext as its only getter.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Context;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface StreamSettingView extends MvpView {
   void setStreamIndex(int streamIndex);

   void setStreamType(String streamType);

   void resetStream();

   /**
    * Takes status text with a flag in one call, the same shape as
    * ChannelListView2.setChannelStatus.
    */
   void setStreamState(String statusText, boolean isStatusEnabled);

   void setStreamFullScreen(boolean isFullScreen);

   void setStreamQuality(int streamQuality);

   void setStreamVisible(boolean isVisible);

   void hideStreamLoading();

   void setStreamRecording(boolean isRecording);

   void setStreamMuted(boolean isMuted);

   void setStreamAudio(boolean isAudioEnabled);

   void setStreamEnabled(boolean isEnable);

   void setStreamTalking(boolean isTalking);

   void setStreamPaused(boolean isPaused);

   /** The screen's context, which also opens the storage plan screen. */
   Context getHostContext();
}
