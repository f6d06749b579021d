package com.mm.android.easy4ip.routing;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

import app.init.util.ClassScanner;

/**
 * Hands the route tables that ARouter's annotation processor generated (the classes in
 * com.alibaba.android.arouter.routes: roots, provider and interceptor groups) to ARouter. On a
 * phone ARouter finds them by reading the dex files; on this host there are none, so they are
 * found on the class path and registered through LogisticsCenter's register path, the one the
 * route auto-register build plugin feeds. Run it before ARouter.init, which keeps what is
 * registered and sets the interceptors up from it.
 */
public final class RouteTables {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    /**
     * The tables ARouter registers; the route groups they name are loaded on first use.
     */
    private static final String[] TABLE_PREFIXES = {"ARouter$$Root$$", "ARouter$$Providers$$",
            "ARouter$$Interceptors$$"};

    private RouteTables() {
    }

    public static void register(Context context) {
        try {
            Method register = null;
            // On a phone the class loader lists no classes here, and nothing is registered.
            for (String className : ClassScanner.scanClassNames(context, ROUTES_PACKAGE)) {
                String simpleName = className.substring(ROUTES_PACKAGE.length() + 1);
                for (String prefix : TABLE_PREFIXES) {
                    if (simpleName.startsWith(prefix)) {
                        if (register == null) {
                            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                            register.setAccessible(true);
                        }
                        register.invoke(null, className);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }
}
