/*
 * Keeps one ReactInstanceManager per bundle path in a process-wide singleton and sends device
 * events to JS. getReactInstanceManager2 builds a manager the first time a host's bundle path is
 * requested and returns the same one afterwards. broadcastEvent emits to each cached manager whose
 * creating host is still reachable, then also to the unpacked app's manager when
 * UnpackReactManager is initialized.
 */
package com.lc.lib.rn.react;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lc.lib.rn.core.init.RnApplication;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;
import com.lc.lib.rn.react.unpack.UnpackReactManager;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ReactInstanceCache {
    private static volatile ReactInstanceCache instance;
    /**
     * Keyed by bundle path, and this class never removes entries, so a built manager stays cached
     * for the life of the singleton.
     */
    private Map<String, ReactInstanceHolder> instanceCache = new HashMap<>();

    private ReactInstanceCache() {
    }

    public static ReactInstanceCache getInstance() {
        if (instance == null) {
            synchronized (ReactInstanceCache.class) {
                if (instance == null) {
                    instance = new ReactInstanceCache();
                }
            }
        }
        return instance;
    }


    /**
     * Two hosts with the same bundle path share one manager built from whichever host asked first,
     * so a later host's activity and packages are not applied.
     */
    public ReactInstanceManager getReactInstanceManager2(ReactHost host) {
        ReactInstanceHolder holder = instanceCache.get(host.getBundlePath());
        if (holder == null) {
            holder = new ReactInstanceHolder(host);
            instanceCache.put(host.getBundlePath(), holder);
        }
        return holder.getInstanceManager();
    }

    /**
     * Does nothing for a null context, which getCurrentReactContext returns before a manager has
     * created its React context.
     */
    public void emitEvent(ReactContext reactContext, String eventType, Object params) {
        if (reactContext != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            eventEmitter.emit(eventType, params);
        }
    }

    public void broadcastEvent(String eventType, String params) {
        Collection<ReactInstanceHolder> holders = instanceCache.values();
        for (ReactInstanceHolder holder : holders) {
            if (holder != null && holder.instanceManager != null) {
                // Once the host that built this manager is collected, the manager is skipped here
                // even though it stays cached.
                if (holder.pageReference != null && holder.pageReference.get() != null) {
                    emitEvent(holder.instanceManager.getCurrentReactContext(), eventType, params);
                }
            }
        }
        if (UnpackReactManager.isInitialized()) {
            // An exception anywhere in this lookup chain is printed and not rethrown.
            try {
                emitEvent(UnpackReactManager.getReactApp().getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), eventType, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    private static class ReactInstanceHolder {
        private ReactInstanceManager instanceManager;
        /**
         * Weak so the cache does not keep the host alive; used only to decide whether to
         * broadcast.
         */
        private WeakReference<ReactHost> pageReference;

        public ReactInstanceManager getInstanceManager() {
            return instanceManager;
        }

        private ReactInstanceHolder(ReactHost host) {
            String bundlePath = host.getBundlePath();

            this.pageReference = new WeakReference<>(host);
            // Loads the JS bundle from the host's path with main module index, starts in RESUMED
            // state and enables developer support when ReactConfig reports debug.
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(RnApplication.getApplication())
                    .setCurrentActivity(host.getActivity())
                    .setJSBundleFile(bundlePath)
                    .setJSMainModulePath("index")
                    .setNativeModuleCallExceptionHandler(ReactExceptionHandler.getInstance().getExceptionHandler())
                    .setUseDeveloperSupport(ReactConfig.getInstance().isDebug())
                    .setInitialLifecycleState(LifecycleState.RESUMED);

            builder.addPackages(host.getReactPackages());
            instanceManager = builder.build();

        }

    }
}
