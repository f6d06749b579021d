/*
 * Lazily created singleton that routes React Native native-module exceptions to one replaceable
 * ExceptionListener. The handler from getExceptionHandler reports each exception with code 18
 * through reportException. reportException does nothing while no listener is set.
 */
package com.lc.lib.rn.react.cache;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.lc.lib.rn.react.ReactConfig;
import com.lc.lib.rn.react.listener.ExceptionListener;

public class ReactExceptionHandler {

  private static volatile ReactExceptionHandler instance;

  private NativeModuleCallExceptionHandler exceptionHandler = new NativeModuleCallExceptionHandler() {
    @Override
    public void handleException(Exception e) {
      ReactExceptionHandler.this.reportException(18, e);
    }
  };

  private volatile ExceptionListener listener;

  private ReactExceptionHandler() {
  }

  public void setExceptionListener(ExceptionListener listener) {
    this.listener = listener;
  }

  public static ReactExceptionHandler getInstance() {
    if (instance == null) {
      // The second check inside the lock means threads that race past the first check still create
      // only one instance.
      synchronized (ReactExceptionHandler.class) {
        if (instance == null) {
          instance = new ReactExceptionHandler();
        }
      }
    }
    return instance;
  }

  public NativeModuleCallExceptionHandler getExceptionHandler() {
    // In debug mode no handler is supplied, so these exceptions never reach the listener.
    if (ReactConfig.getInstance().isDebug()) {
      return null;
    } else {
      return exceptionHandler;
    }
  }

  public void reportException(int code, Exception e) {
    // Reads the volatile field once, so a concurrent setExceptionListener(null) cannot clear it
    // between the null check and the call.
    ExceptionListener l = this.listener;
    if (l != null) {
      l.onException(code, e);
    }
  }
}
