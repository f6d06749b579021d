/*
 * Handler that drives a page's loading indicator from messages. Message what 257 dismisses it, and
 * 258 shows it with msg.obj's string form as text. The page is held weakly, so queued messages do
 * not keep it alive and do nothing after it is collected.
 */
package com.lc.lib.rn.react.activity;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lc.lib.rn.react.ReactHost;

import java.lang.ref.WeakReference;

public class LoadingHandler extends Handler {

  private WeakReference<ReactHost> pageRef;

  public LoadingHandler(ReactHost page) {
    this.pageRef = new WeakReference<>(page);
  }

  @Override
  public void handleMessage(@NonNull Message msg) {
    super.handleMessage(msg);
    if (msg.what == 257) {
      ReactHost page = pageRef.get();
      if (page != null) {
        page.dismissLoading();
      }
    } else if (msg.what == 258) {
      ReactHost page = pageRef.get();
      if (page != null) {
        page.showLoading(msg.obj.toString());
      }
    }
  }
}
