package com.mm.android.easy4ip.routing;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Routes of Java androidx fragments, {path, class}: ARouter's processor takes no androidx
     * fragment, so these are added with the Kotlin routes.
     */
    private static final String[][] FRAGMENT_ROUTES = {
            {"/playModule/fragment/SignalGuideFragmentPath", "com.mm.android.playmodule.previewsetting.p_signcheck.SignalGuideFragment"},
    };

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

    /**
     * Adds the routes of the Kotlin classes that carry @Route, which ARouter's processor (run by
     * javac) does not see: the build lists them in KotlinRoutes. One route group each, once ARouter
     * is initialised. The Java androidx fragments' routes go with them.
     */
    public static void addKotlinRoutes() {
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        List<String[]> allRoutes = new ArrayList<>(Arrays.asList(KotlinRoutes.ROUTES));
        allRoutes.addAll(Arrays.asList(FRAGMENT_ROUTES));
        try {
            for (String[] route : allRoutes) {
                String path = route[0];
                String group = path.substring(1, path.indexOf('/', 1));
                Class<?> target = Class.forName(route[1]);
                RouteType type = IProvider.class.isAssignableFrom(target) ? RouteType.PROVIDER
                        : Activity.class.isAssignableFrom(target) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
                groups.computeIfAbsent(group, g -> new HashMap<>())
                        .put(path, RouteMeta.build(type, target, path, group, -1, Integer.MIN_VALUE));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Kotlin route target missing", e);
        }
        for (Map<String, RouteMeta> routes : groups.values()) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.putAll(routes));
        }
    }
}
