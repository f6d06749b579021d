package app.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.base.common.context.AppContextHolder;

/**
 * Debug switch of the app's framework: true when the running application is debuggable.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebug() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
