package com.lc.stl.mvp;

import android.app.Activity;
import android.content.Context;

import com.lc.btl.base.ActivityView;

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

    /**
     * Whether the view can still be shown to: a view that lives in an activity is active until
     * that activity finishes or is destroyed; any other view is always active.
     */
    public static boolean isActive(MvpView view) {
        if (view instanceof ActivityView) {
            Context context = ((ActivityView) view).getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
        }
        return true;
    }
}
