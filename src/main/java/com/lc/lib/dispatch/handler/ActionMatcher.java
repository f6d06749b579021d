/*
 * Matches a path to a module method when "module/method" appears anywhere in it; a null or empty
 * path never matches.
 */
package com.lc.lib.dispatch.handler;

import android.text.TextUtils;

public final class ActionMatcher {
    public static boolean matches(ModuleMethod moduleMethod, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.contains(moduleMethod.module() + "/" + moduleMethod.method());
    }
}
