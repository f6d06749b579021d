package com.lc.debug.guide;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.debug.guide.contract.GuideProvider;
import com.lc.debug.guide.contract.GuideRenderer;
import com.lc.debug.guide.shake.ShakeDetector;

import app.base.DebugConfig;

/**
 * Entry of the debug guide: in debuggable builds, shaking the phone while an activity is in the
 * foreground opens the debug tool page. Activities report their resume and pause here, and the
 * shake detection follows the foreground activity.
 */
public class GuideManager {

    private static volatile GuideManager instance;

    private ShakeDetector shakeDetector;

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts shake detection for the resumed activity (debuggable builds only).
     */
    public synchronized void onActivityResume(Activity activity) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        shakeDetector = new ShakeDetector(activity);
        shakeDetector.start();
    }

    /**
     * Stops the shake detection started for the foreground activity.
     */
    public synchronized void onActivityPause(Activity activity) {
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }

    /**
     * The guide provider registered with the router, or null when the debug tool is not present.
     */
    public GuideProvider getGuideProvider() {
        return ARouter.getInstance().navigation(GuideProvider.class);
    }

    /**
     * The guide renderer registered with the router, or null when the debug tool is not present.
     */
    public GuideRenderer getRenderer() {
        return ARouter.getInstance().navigation(GuideRenderer.class);
    }
}
