package com.lc.stl.mvp;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands each view its one connector, for views that do not keep their own. Entries go when the
 * view is collected.
 */
public final class MvpHelper {

    private static final Map<MvpView, MvpConnector> CONNECTORS = new WeakHashMap<>();

    private MvpHelper() {
    }

    public static synchronized MvpConnector getConnector(MvpView view) {
        MvpConnector connector = CONNECTORS.get(view);
        if (connector == null) {
            connector = new MvpConnector();
            CONNECTORS.put(view, connector);
        }
        return connector;
    }
}
