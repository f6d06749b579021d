/*
 * Keeps a static registry of live activities, fed by ActivityLifecycleTracker. onCreate and
 * onDestroy add and remove each activity under its hashCode in three places: an id map, a
 * per-class-name list and an order list. onResume moves the resumed activity to the end of the
 * order list so that getTopActivity returns it. Pause and resume are also passed on to
 * PermanentPermissionTracker. The app-foreground flag is set here by the tracker and cleared on
 * every pause.
 */
package com.lc.lib.rn.react.activity;

import android.app.Activity;
import android.util.SparseArray;

import com.lc.lib.dispatch.util.TagLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {

  /**
   * Activities keyed by hashCode; the same key is stored in activitiesByName and activityOrder, so
   * all three must change together.
   */
  private static final SparseArray<Activity> activitiesById = new SparseArray<>();

  /**
   * Simple class name mapped to the hash codes of that class's live instances; a name's entry is
   * dropped once its list empties.
   */
  private static final Map<String, List<Integer>> activitiesByName = Collections.synchronizedMap(new HashMap<String, List<Integer>>());
  /**
   * Hash codes in creation order, with each resumed activity swapped to the end; getTopActivity
   * reads the last element.
   */
  private static final List<Integer> activityOrder = new ArrayList<>();
  private static TagLogger logger = TagLogger.of("lib-rn");
  private static boolean appForeground = false;

  public static synchronized void onCreate(Activity activity) {
    logger.error("create-->" + activity.getLocalClassName());
    try {
      String name = activity.getClass().getSimpleName();
      Integer hashIdentity = activity.hashCode();
      List<Integer> idList = activitiesByName.get(name);
      if (idList == null) {
        // The first instance of a class creates the list; a second instance of the same class
        // appends to it.
        idList = new ArrayList<>();
      }
      idList.add(hashIdentity);
      activitiesByName.put(name, idList);
      activitiesById.put(hashIdentity, activity);
      activityOrder.add(hashIdentity);
      TagLogger.of("RN").error("create--> put MAP_ACTIVITY " + activity.getLocalClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    logCount();
  }


  public static synchronized void onDestroy(Activity activity) {
    logger.error("destroy-->" + activity.getLocalClassName());
    try {
      String name = activity.getClass().getSimpleName();
      Integer hashIdentity = activity.hashCode();
      List<Integer> idList = activitiesByName.get(name);
      if (idList != null && !idList.isEmpty()) {
        idList.remove(hashIdentity);
        if (idList.isEmpty()) {
          activitiesByName.remove(name);
        }
      }
      activitiesById.remove(hashIdentity);
      // hashIdentity is an Integer, so this calls remove(Object) and deletes that value rather
      // than the element at that index.
      activityOrder.remove(hashIdentity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    logCount();
  }

  private static void logCount() {
    logger.debug("ACTIVITIES size===" + activitiesById.size());
  }

  public static Activity getActivityById(int hashIdentify) {
    return activitiesById.get(hashIdentify);
  }

  public static Activity getTopActivity() {
    int size = activityOrder.size();
    Activity result = null;
    // An empty order list returns null.
    if (size >= 1) {
      result = activitiesById.get(activityOrder.get(size - 1));
    }
    return result;
  }

  static void onPause(Activity activity) {
    // Any pause clears the foreground flag; ActivityLifecycleTracker sets it to true again on the
    // next start.
    setAppForeground(false);
    if (activity != null) {
      logger.error("onPause-->" + activity.getLocalClassName());
      PermanentPermissionTracker.onActivityPaused(activity);
    }

  }

  static void onResume(Activity activity) {
    if (activity != null) {
      PermanentPermissionTracker.onActivityResumed(activity);
      logger.error("onResume-->" + activity.getLocalClassName());
      Integer hashIdentify = activity.hashCode();
      synchronized (activityOrder) {
        int index = activityOrder.indexOf(hashIdentify);
        // Returns without change for an activity that onCreate never recorded, or one that is
        // already on top.
        if (index < 0 || index == activityOrder.size() - 1) {
          return;
        }
        // A swap, not a move: with order [A, B, C] and A resumed, the list becomes [C, B, A].
        Collections.swap(activityOrder, index, activityOrder.size() - 1);
      }
    }
  }

  public static void setAppForeground(boolean appForeground) {
    ActivityStack.appForeground = appForeground;
    logger.errorFormat("AppForeground--->%s", appForeground);
  }
}
