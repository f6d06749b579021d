/*
 * Keeps a process-wide stack of the activities in the device-add flow, which activities push on
 * creation and remove when they end. The finish helpers close activities and drop them from the
 * stack, either the top one, the first match by class name, all of them, or every one except a
 * given class. The isRestart flag is set by restart and cleared by the next addActivity, so
 * isExitAdd can tell an empty stack after a restart from one where the user left the flow.
 */
package com.mm.android.iotdeviceadd.common

import android.app.Activity

import java.util.Stack

object IotActivityManager {
    var activityStack = Stack<Activity>()
    var isRestart = false
    
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
        isRestart = false
    }

    fun removeActivity(activity: Activity?) {
        activity?.apply {
            activityStack.remove(activity)
        }
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack, and finishActivity() and
     * restart inherit this.
     */
    fun currentActivity(): Activity {
        return activityStack.lastElement()
    }

    fun findActivity(clazz: Class<out Activity>): Boolean {
        for (activity in activityStack) {
            if (activity.javaClass == clazz) {
                return true
            }
        }
        return false
    }

    fun finishActivity() {
        finishActivity(activityStack.lastElement())
    }

    fun finishActivity(activity: Activity?) {
        activity?.apply {
            activityStack.remove(activity)
            activity.finish()
        }
    }

    /**
     * Compares full class names and finishes only the first match from the bottom; the break
     * matters because finishActivity removes the entry, which shifts the indices.
     */
    fun finishActivity(cls: Class<*>) {
        for (i in activityStack.indices) {
            if (activityStack[i].javaClass.name == cls.name) {
                finishActivity(activityStack[i])
                break
            }
        }
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity?.finish()
        }
        activityStack.clear()
    }

    /**
     * Matches by simple name, so every instance of the kept class survives; the others are copied
     * out first because removing from activityStack while iterating it would throw
     * ConcurrentModificationException.
     */
    fun finishOtherActivity(cls: Class<*>) {
        val otherActivity = Stack<Activity>()
        for (activity in activityStack) {
            if (activity.javaClass.simpleName != cls.simpleName) {
                otherActivity.add(activity)
            }
        }
        for (activity in otherActivity) {
            finishActivity(activity)
        }
    }

    fun isExitAdd(): Boolean {
        return size() == 0 && !isRestart
    }

    fun restart(): Activity {
        isRestart = true
        // The top activity is read before the stack is cleared, so the caller still gets a
        // reference to it.
        val lastManagedActivity = currentActivity()
        finishAllActivity()
        return lastManagedActivity
    }

    fun size(): Int {
        return activityStack.size
    }
}
