// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.bridge;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The bridge of one React context. Script loading checks that the bundle exists, as the native
 * loader does, but the script is not run; calls to JavaScript modules are logged and dropped.
 */
public class CatalystInstance {

    private static final String TAG = "CatalystInstance";
    private static final String ASSETS_PREFIX = "assets://";

    private final NativeModuleCallExceptionHandler exceptionHandler;

    public CatalystInstance(NativeModuleCallExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * The asset may be named with or without the "assets://" prefix.
     */
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String assetName = assetURL.startsWith(ASSETS_PREFIX) ? assetURL.substring(ASSETS_PREFIX.length()) : assetURL;
        try {
            InputStream in = assetManager.open(assetName);
            in.close();
        } catch (IOException e) {
            fail(new RuntimeException("Unable to load script from assets: " + assetURL, e));
            return;
        }
        Log.d(TAG, "script loaded (not run): " + assetURL);
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (fileName == null || !new File(fileName).isFile()) {
            fail(new RuntimeException("Unable to load script from file: " + fileName));
            return;
        }
        Log.d(TAG, "script loaded (not run): " + sourceURL);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return jsInterface.getName() + "(JavaScript stand-in)";
                    }
                }
                Log.d(TAG, "JavaScript call dropped: " + jsInterface.getSimpleName() + "." + method.getName());
                return null;
            }
        });
    }

    /**
     * A load failure goes to the exception handler when one is set, else it is thrown, as in the
     * real bridge.
     */
    private void fail(RuntimeException e) {
        if (exceptionHandler != null) {
            exceptionHandler.handleException(e);
        } else {
            throw e;
        }
    }
}
