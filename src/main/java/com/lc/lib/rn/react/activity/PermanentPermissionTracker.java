/*
 * Records, on each pause and resume reported by ActivityStack, whether the activity's class is in
 * permanentActivities. Three hundred milliseconds after each pause, on the main looper, it checks
 * whether both the latest pause and the latest resume involved such a class. When both did,
 * needRePermanent becomes true and pendingActivityClass takes lastActivityClass. Resuming a listed
 * class clears both again.
 */
package com.lc.lib.rn.react.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class PermanentPermissionTracker {

  private static Set<Class<? extends Activity>> permanentActivities = new HashSet<>();
  private static Class<? extends Activity> pendingActivityClass;

  private static Class<? extends Activity> lastActivityClass;

  private static boolean needRePermanent = false;

  private static boolean pausedFlag = false;

  private static boolean resumedFlag = false;

  private static Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      // resumedFlag is set by the last pause and pausedFlag by the last resume; both must be true.
      needRePermanent = pausedFlag && resumedFlag;
      if (needRePermanent) {
        pendingActivityClass = lastActivityClass;
      }
      Log.e("lib-rn", "needRePermanent--->" + needRePermanent);
      return true;
    }
  });

  public static void onActivityPaused(Activity activity) {
    if (activity != null) {
      Class<? extends Activity> clazz = activity.getClass();
      boolean isIn = permanentActivities.contains(clazz);
      if (isIn) {
        lastActivityClass = clazz;
      } else {
        lastActivityClass = null;
      }
      // Despite its name, this flag records whether the paused class is listed.
      resumedFlag = isIn;
      // The delay lets the next activity's onResume, which follows this pause in an activity
      // switch, update pausedFlag before the flags are combined.
      handler.sendEmptyMessageDelayed(18, 300);
    }
  }

  public static void onActivityResumed(Activity activity) {
    if (activity != null) {
      Class<? extends Activity> clazz = activity.getClass();
      boolean resumedPermanent = permanentActivities.contains(clazz);
      if (resumedPermanent) {
        lastActivityClass = clazz;
        resetPermanent();
      } else {
        lastActivityClass = null;
      }
      pausedFlag = resumedPermanent;
    }
  }

  private static void resetPermanent() {
    needRePermanent = false;
    pendingActivityClass = null;
  }
}
