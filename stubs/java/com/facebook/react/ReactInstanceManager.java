// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the React context of one bundle and follows the host activity's lifecycle. The context is
 * created once by createReactContextInBackground; its listeners are told on the main thread.
 */
public class ReactInstanceManager {

    /**
     * Told when the React context has been created.
     */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final String jsBundleFile;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final com.facebook.react.bridge.NativeModuleCallExceptionHandler exceptionHandler;

    private volatile ReactContext currentReactContext;
    private boolean contextCreationStarted;
    private LifecycleState lifecycleState;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        this.application = builder.application;
        this.currentActivity = builder.currentActivity;
        this.jsBundleFile = builder.jsBundleFile;
        this.lifecycleState = builder.initialLifecycleState;
        this.exceptionHandler = builder.nativeModuleCallExceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Creates the context and loads the initial bundle into it (without running it), then tells
     * the listeners on the main thread. Only the first call has an effect.
     */
    public void createReactContextInBackground() {
        synchronized (this) {
            if (contextCreationStarted) {
                return;
            }
            contextCreationStarted = true;
        }
        final ReactContext context = new ReactContext(application, new CatalystInstance(exceptionHandler));
        if (jsBundleFile != null) {
            if (jsBundleFile.startsWith("assets://")) {
                context.getCatalystInstance().loadScriptFromAssets(application.getAssets(), jsBundleFile, false);
            } else {
                context.getCatalystInstance().loadScriptFromFile(jsBundleFile, jsBundleFile, false);
            }
        }
        currentReactContext = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ReactInstanceEventListener listener : listeners) {
                    listener.onReactContextInitialized(context);
                }
            }
        });
    }

    public boolean hasStartedCreatingInitialContext() {
        return contextCreationStarted;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.currentActivity = activity;
        this.backBtnHandler = defaultBackButtonImpl;
        this.lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostResume(Activity activity) {
        onHostResume(activity, activity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) activity : null);
    }

    public void onHostPause(Activity activity) {
        if (activity == currentActivity) {
            this.lifecycleState = LifecycleState.BEFORE_RESUME;
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            this.lifecycleState = LifecycleState.BEFORE_CREATE;
            this.currentActivity = null;
            this.backBtnHandler = null;
        }
    }

    /**
     * Without JavaScript nothing can claim the back press, so it goes straight to the default
     * handler of the resumed activity.
     */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
    }
}
