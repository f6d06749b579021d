/*
 * Forwards Android activity lifecycle events to the static ActivityStack. It also counts started
 * activities so that ActivityStack learns when the app comes to the foreground and when the last
 * visible activity stops. It receives events only after the shared instance from getInstance is
 * registered with the Application.
 */
package com.lc.lib.rn.react.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  private static ActivityLifecycleTracker instance;

  private ActivityLifecycleTracker() {
  }

  public static ActivityLifecycleTracker getInstance() {
    if (instance == null) {
      instance = new ActivityLifecycleTracker();
    }
    return instance;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ActivityStack.onCreate(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    ActivityStack.onDestroy(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    ActivityStack.onPause(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    ActivityStack.onResume(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  /**
   * Number of activities between onStart and onStop. For example, A starts (1), B starts (2), A
   * stops (1): the flag is cleared only when the count returns to 0.
   */
  private int startedCount = 0;

  @Override
  public void onActivityStarted(Activity activity) {
    Log.e("lib-rn", "onStart-->" + activity.getClass().getSimpleName());
    startedCount++;
    ActivityStack.setAppForeground(true);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Log.e("lib-rn", "onStopped-->" + activity.getClass().getSimpleName());
    --startedCount;
    if (startedCount == 0) {
      ActivityStack.setAppForeground(false);
    }
  }

}
