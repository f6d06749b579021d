/*
 * Runs on the UI thread after ChannelLoadTask: it dismisses the loading dialog and puts the loaded
 * channels into the player windows.
 */
package com.mm.android.lc.ipDevice.play;

final class ChannelUiTask
    implements Runnable {
  final ChannelLoadTask loadTask;

  ChannelUiTask(ChannelLoadTask loadTask) {
    this.loadTask = loadTask;
  }

  @Override
  public void run() {
    if (loadTask.fragment.getActivity() == null) {
      return;
    }
    loadTask.fragment.dismissProgressDialog();
    // Several channels are added from a separate thread; a single channel is added here and the
    // selected window is then restarted.
    if (loadTask.channels.size() > 1) {
      new Thread(new ChannelWindowTask(this)).start();
    }
    else {
      ChannelLoadTask current = loadTask;
      current.fragment.addChannelsToWindows(current.channels);
      if (loadTask.fragment.getVideoView() != null) {
        MediaIPLivePreviewFragment fragment = loadTask.fragment;
        fragment.restartWindow(fragment.getVideoView().getSelectedWinID());
      }
    }
  }
}
