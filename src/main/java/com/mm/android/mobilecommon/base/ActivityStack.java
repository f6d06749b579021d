/*
 * Keeps a process-wide stack of live activities in the order they were added, so the newest one
 * can be looked up. BaseFragmentActivity pushes itself in onCreate and removes itself in
 * onDestroy. Both the singleton and the stack are created on first use.
 */
package com.mm.android.mobilecommon.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private static Stack<Activity> stack;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Returns null if nothing has been added yet or the stack is empty; otherwise it returns the
     * last element, which is the newest activity still registered.
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            if (stack != null && !stack.empty()) {
                activity = stack.lastElement();
            }
        } catch (Exception e) {

        }
        return activity;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            stack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(activity);
    }
}
