/*
 * Keeps ActivityStack in step with the app's activities once this object is passed to the
 * Application's registerActivityLifecycleCallbacks. Only the create and destroy callbacks act, so
 * an activity stays in the stack from creation to destruction, whether or not it is visible.
 */
package com.lc.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lc.base.util.ActivityStack;

/**
 * Application-wide activity lifecycle callbacks that keep {@link ActivityStack} up to date: each
 * activity is pushed when created and removed when destroyed.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that a thread which sees a non-null value also sees a fully constructed object
     * under the double-checked locking below.
     */
    private static volatile ActivityLifecycleHelper instance;

    private ActivityLifecycleHelper() {
    }

    public static ActivityLifecycleHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleHelper.class) {
                // Checked again under the lock so that two threads passing the first check
                // together still create only one instance.
                if (instance == null) {
                    instance = new ActivityLifecycleHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A recreated activity is a new object, so it is pushed again here.
        ActivityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing it here keeps finished activities out of the stack.
        ActivityStack.remove(activity);
    }
}
