/*
 * Static registry of activities keyed by identity hash code, filled by push and emptied by remove.
 * A sparse array maps each hash to its activity, and a map from simple class name groups hashes
 * for bulk finishing. An ordered list keeps push order, so its last entry is the top activity.
 * push and remove are synchronized on the class; finishActivitiesExcept locks only the name map,
 * and getTopActivity takes no lock.
 */
package com.lc.base.util;

import android.app.Activity;
import android.util.SparseArray;

import com.lc.base.log.DefaultLogTags;
import com.lc.btl.base.LogTags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityStack {
    /**
     * 对应的理论 Activity 有 ，自己不删
     */
    private static final SparseArray<Activity> activities = new SparseArray<>();
    /**
     * 主要用于finish除去剩下的一些Activity
     * 只放 code，自己从 activities 中取
     * <className,List<hashCode>>
     */
    private static final Map<String, List<Integer>> activitiesByName = Collections.synchronizedMap(new HashMap<String, List<Integer>>());
    /**
     * 只放 code，自己从 activities 中取
     */
    private static final List<Integer> activityHashes = new ArrayList<>();

    /**
     * The simple class name is the grouping key, so same-named classes in different packages share
     * one list; exceptions are printed and swallowed.
     */
    public synchronized static void push(Activity activity) {
        DefaultLogTags.globalBaseLogger.debug("create-->" + activity.getLocalClassName());
        try {
            String className = activity.getClass().getSimpleName();
            int hashCode = activity.hashCode();

            // A new list is created for the first instance of a class; put stores it again either
            // way.
            List<Integer> hashCodes = activitiesByName.get(className);
            if (hashCodes == null)
                hashCodes = new ArrayList<>();
            hashCodes.add(hashCode);
            activitiesByName.put(className, hashCodes);

            activities.put(hashCode, activity);
            activityHashes.add(hashCode);

            DefaultLogTags.globalBaseLogger.debug("create--> put MAP_ACTIVITY " + activity.getLocalClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logSize();
    }

    public synchronized static void remove(Activity activity) {
        try {
            String className = activity.getClass().getSimpleName();
            // Boxed so that List.remove deletes the matching value rather than the element at that
            // index; with an int, hash 5 would remove the sixth entry.
            Integer hashCode = activity.hashCode();

            List<Integer> hashCodes = activitiesByName.get(className);
            if (hashCodes != null && !hashCodes.isEmpty()) {
                hashCodes.remove(hashCode);
                // Empty groups are dropped, so finishActivitiesExcept only walks classes that
                // still have registered instances.
                if (hashCodes.isEmpty()) activitiesByName.remove(className);
            }

            activities.remove(hashCode);
            activityHashes.remove(hashCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logSize();
    }

    private static void logSize() {
        LogTags.frameworkTag.debug("ACTIVITIES size===" + activities.size());
    }

    /**
     * Finishes tracked activities whose simple class name is not listed; a null or empty list
     * finishes nothing rather than everything.
     */
    public static void finishActivitiesExcept(String... activityNames) {
        if (activityNames == null || activityNames.length == 0) return;

        Set<Integer> waitForFinish = new HashSet<>();
        // Iterating a synchronizedMap's key set needs the map's lock; hashes are copied out so
        // that finish() runs after the lock is released.
        synchronized (activitiesByName) {
            Set<String> keepActivityNames = new HashSet<>(Arrays.asList(activityNames));
            for (String className : activitiesByName.keySet()) {
                if (!keepActivityNames.contains(className)) {
                    List<Integer> hashCodes = activitiesByName.get(className);
                    if (hashCodes != null && !hashCodes.isEmpty()) {
                        waitForFinish.addAll(hashCodes);
                    }
                }
            }
        }

        if (!waitForFinish.isEmpty()) {
            for (Integer code : waitForFinish) {
                Activity activity = activities.get(code);
                // Activities already finishing or destroyed are left alone, so none gets a second
                // finish call.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
    }

    public static boolean isTopActivity(Activity activity) {
        return activity == getTopActivity();
    }

    /**
     * Returns the most recently pushed activity still registered, or null when none are tracked;
     * pushing A then B, then removing B, makes A the top.
     */
    public static Activity getTopActivity() {
        List<Integer> codes = activityHashes;
        int size = codes.size();
        if (size < 1) return null;
        Integer last = codes.get(size - 1);
        return activities.get(last);
    }

}
