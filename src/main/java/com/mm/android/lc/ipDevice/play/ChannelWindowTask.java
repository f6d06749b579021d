/*
 * Background step for the multi-channel case; addChannelsToWindows posts each individual add back
 * to the UI thread.
 */
package com.mm.android.lc.ipDevice.play;

final class ChannelWindowTask
    implements Runnable {
  final ChannelUiTask uiTask;

  ChannelWindowTask(ChannelUiTask uiTask) {
    this.uiTask = uiTask;
  }

  @Override
  public void run() {
    ChannelLoadTask loadTask = uiTask.loadTask;
    loadTask.fragment.addChannelsToWindows(loadTask.channels);
  }
}
