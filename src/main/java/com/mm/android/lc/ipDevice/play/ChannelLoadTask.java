/*
 * Registers the channel list with P2PLoginManager off the UI thread, pauses one second, then posts
 * ChannelUiTask to the UI thread if the fragment still has an activity.
 */
package com.mm.android.lc.ipDevice.play;

import com.mm.android.business.p2plogin.P2PLoginManager;

import java.util.ArrayList;

final class ChannelLoadTask
    implements Runnable {
  final ArrayList channels;

  final MediaIPLivePreviewFragment fragment;

  ChannelLoadTask(MediaIPLivePreviewFragment fragment, ArrayList channels) {
    this.fragment = fragment;
    this.channels = channels;
  }

  @Override
  public void run() {
    IPPlayParams params = fragment.playParams;
    String ip = new String(params.ex.szIP).trim();
    P2PLoginManager.addDevices2(fragment.buildChannelJson(channels, ip));
    try {
      // An interrupt only prints the stack trace, and the UI step still follows.
      Thread.sleep(1000);
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new ChannelUiTask(this));
    }
  }
}
