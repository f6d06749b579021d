/*
 * A process-wide registry that maps bundle paths to live page hosts and page keys to
 * PageCallbacks. putPage keeps a weak reference to the host and notifies the callback whose page
 * key equals the bundle path. A callback must be set with setPagePutListener before the host is
 * put in order to hear about it. getPage returns null once the host has been collected.
 */
package com.lc.lib.rn.react;

import com.lc.lib.rn.react.listener.PageCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ReactPageRegistry {
    private static volatile ReactPageRegistry instance;
    private final Map<String, WeakReference<ReactHost>> pages = new HashMap<>();
    /**
     * Holds one callback per key; setting another callback with the same page key replaces the
     * earlier one.
     */
    private final Map<String, PageCallback> pageListeners = new HashMap<>();

    private ReactPageRegistry() {
    }

    public static ReactPageRegistry getInstance() {
        if (instance == null) {
            synchronized (ReactPageRegistry.class) {
                if (instance == null) {
                    instance = new ReactPageRegistry();
                }
            }
        }
        return instance;
    }

    public ReactHost getPage(String bundlePath) {
        WeakReference<ReactHost> weakReference = pages.get(bundlePath);
        return weakReference != null ? weakReference.get() : null;
    }

    /**
     * The first host registered for a path stays until the map entry is replaced. Even after that
     * host is collected, the next host put for the path is stored; listeners always get the new host.
     */
    public void putPage(String bundlePath, ReactHost host) {
        WeakReference<ReactHost> weakReference = pages.get(bundlePath);
        if (weakReference == null || weakReference.get() == null) {
            weakReference = new WeakReference<>(host);
            pages.put(bundlePath, weakReference);
        }
        PageCallback callback = pageListeners.get(bundlePath);
        if (callback != null) {
            callback.onPageAttached(host);
        }
    }

    /**
     * Removes whatever is stored under this callback's page key, even if a different callback was
     * set there later.
     */
    public void remove(PageCallback callback) {
        if (callback != null) {
            pageListeners.remove(callback.getPageKey());
        }
    }

    public void setPagePutListener(PageCallback callback) {
        // A null callback is ignored rather than stored.
        if (callback == null) {
            return;
        }
        pageListeners.put(callback.getPageKey(), callback);
    }
}
