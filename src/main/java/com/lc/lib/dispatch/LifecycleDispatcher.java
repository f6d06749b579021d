/*
 * Single shared dispatcher that relays foreground and background transitions to a static list of
 * LifecycleListener instances, calling each in list order.
 */
package com.lc.lib.dispatch;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleDispatcher {
    private LifecycleDispatcher() {

    }

    public static final LifecycleDispatcher instance = new LifecycleDispatcher();

    /**
     * The list is static and unsynchronized, and the notify calls iterate it directly.
     */
    private static final List<LifecycleListener> listeners = new ArrayList<>();

    public final void notifyForeground() {
        List<LifecycleListener> listenersSafe = listeners;
        // An empty list returns at once; otherwise the same list object is iterated, not a copy.
        List<LifecycleListener> list = !listenersSafe.isEmpty() ? listenersSafe : null;
        if (list == null) {
            return;
        }
        for (LifecycleListener listener : list) {
            listener.onForeground();
        }
    }

    public final void notifyBackground() {
        List<LifecycleListener> listenersSafe = listeners;
        List<LifecycleListener> list = !listenersSafe.isEmpty() ? listenersSafe : null;
        if (list == null) {
            return;
        }
        for (LifecycleListener listener : list) {
            listener.onBackground();
        }
    }

    public static interface LifecycleListener {
        void onForeground();

        void onBackground();
    }
}
