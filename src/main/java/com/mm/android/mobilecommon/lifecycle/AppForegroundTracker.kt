/*
 * Tracks whether the whole app is in the foreground and how long it last stayed in the background,
 * using activity pause and resume callbacks. init creates the single instance and registers it
 * with the Application once; getInstance returns null before that. A pause counts as leaving the
 * app only if no activity resumes within 600 ms. This absorbs the pause-then-resume that happens
 * when switching between the app's own activities.
 */
package com.mm.android.mobilecommon.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import com.mm.android.mobilecommon.utils.LogUtils

class AppForegroundTracker : Application.ActivityLifecycleCallbacks {
    companion object {

        private var instance: AppForegroundTracker? = null

        @JvmStatic
        fun getInstance() = instance

        fun init(application: Application): AppForegroundTracker? {
            if (instance == null) {
                instance = AppForegroundTracker()
                application.registerActivityLifecycleCallbacks(instance)
            }
            return instance
        }
    }

    /**
     * 整个APP处于前台还是后台
     */
    private var inForeground = false

    private var isPaused = true
    private val handler: Handler = Handler()
    private var backgroundRunnable: Runnable? = null

    /**
     * 进入后台的时间戳 ms
     */
    private var enterBackgroundTime: Long = 0

    /**
     * 在后台停留的时长
     */
    var backgroundDuration: Long = 0
        private set


    private fun recordEnterBackground() {
        // This guards the delayed call. isPaused is false if a resume came in meanwhile, and
        // inForeground is false if the exit was already recorded.
        if (inForeground && isPaused) {
            inForeground = false
            enterBackgroundTime = System.currentTimeMillis()
            LogUtils.log("onActivityPaused", "enterBecameBackTime:" + enterBackgroundTime)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true

        // Each pause replaces any pending check, so only the latest pause can mark the app as
        // backgrounded.
        if (backgroundRunnable != null) {
            handler.removeCallbacks(backgroundRunnable!!)
        }
        backgroundRunnable = Runnable { recordEnterBackground() }
        handler.postDelayed(backgroundRunnable, 600)
    }

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        val wasBackground = !inForeground
        inForeground = true

        if (backgroundRunnable != null) {
            handler.removeCallbacks(backgroundRunnable!!)
        }

        if (wasBackground) {
            // The first resume also counts as a return, since inForeground starts false;
            // enterBackgroundTime is still 0 then, so the duration is 0. For example, leaving at
            // 10000 ms and resuming at 25000 ms gives 15000.
            backgroundDuration = if (enterBackgroundTime != 0L) {
                System.currentTimeMillis() - enterBackgroundTime
            } else {
                0
            }
            LogUtils.log("onActivityResumed", "enterBecameBackDuration:" + backgroundDuration)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
