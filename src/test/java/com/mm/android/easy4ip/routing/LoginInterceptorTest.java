/*
 * Runs LoginInterceptor directly against ARouter postcards and checks where it sends the user,
 * with Robolectric recording the activities it starts. Before each test the app provider route is
 * replaced in ARouter's static route and provider tables by a dynamic proxy that answers false or
 * null, and the old route is put back afterwards; both tables are reached by reflection. The
 * intercept helper feeds one postcard through a fresh interceptor and stores the callback's
 * outcome in continued and interrupted, which the tests check together with the next started
 * activity.
 */
package com.mm.android.easy4ip.routing;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.login.UserLoginActivity;
import com.mm.android.usermodule.login.WelcomeActivity;
import com.mm.android.usermodule.provider.UserAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login interceptor on the way to the main screen: without a session token the user is sent
 * to the welcome screen and from it to the login screen (with the route's extras); with one, and
 * no app lock set, the route goes on. The app provider is stood in for in ARouter's tables.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    /**
     * Provider paths replaced for each test and put back after it.
     */
    private static final String[] STOOD_IN = {"/app/provider/APPProvider"};

    /**
     * The Robolectric application: the context the interceptor is initialised with and whose
     * started activities are read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The postcard handed to onContinue; it stays null when the interceptor does not let the route
     * go on.
     */
    private Postcard continued;
    /**
     * Set only when onInterrupt is called.
     */
    private boolean interrupted;

    @SuppressWarnings("unchecked")
    private static <T> T warehouse(String name) throws Exception {
        // ARouter keeps its route and provider maps in static fields of this class, so the field
        // is read with a null receiver once made accessible.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    private static void standInProvider(String path, Class<?> api) throws Exception {
        // answers every call with its type's default (false, null): no lock passed, nothing to release
        Object provider = Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        Map<String, RouteMeta> routes = warehouse("routes");
        Map<Class, IProvider> providers = warehouse("providers");
        // Registers a provider route whose destination is the proxy's class; the group is the
        // first path segment, since splitting "/app/provider/APPProvider" on "/" gives "", "app",
        // "provider", "APPProvider" and index 1 is "app".
        routes.put(path, RouteMeta.build(RouteType.PROVIDER, provider.getClass(), path, path.split("/")[1], -1, Integer.MIN_VALUE));
        // Keyed by the same class the route names as destination, so a lookup of the path finds
        // this ready instance instead of building one.
        providers.put(provider.getClass(), (IProvider) provider);
    }

    /**
     * Routes registered at the replaced paths before setUp, null where there was none.
     */
    private final Map<String, RouteMeta> before = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Fails unless ARouter has been initialised, which the table access below relies on.
        ARouter.getInstance();
        Map<String, RouteMeta> known = warehouse("routes");
        for (String path : STOOD_IN) {
            // Saved before the proxy route overwrites it, so tearDown can put it back.
            before.put(path, known.get(path));
        }
        standInProvider(STOOD_IN[0], AppHelper.class);
    }

    @After
    public void tearDown() throws Exception {
        Map<String, RouteMeta> routes = warehouse("routes");
        Map<Class, IProvider> providers = warehouse("providers");
        // the app's own routes, where these modules are in the build, are put back
        for (String path : STOOD_IN) {
            // The removed route's destination is the proxy class, which is also the key of its
            // provider entry.
            providers.remove(routes.remove(path).getDestination());
            if (before.get(path) != null) {
                routes.put(path, before.get(path));
            }
        }
        // Drops any session a test saved so the next test starts signed out.
        UserAccountManager.getInstance().clearPasswordHelp();
    }

    private void intercept(Postcard postcard) {
        // A new interceptor for each call, initialised with the application before process runs.
        LoginInterceptor interceptor = new LoginInterceptor();
        interceptor.init(app);
        interceptor.process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard result) {
                continued = result;
            }

            @Override
            public void onInterrupt(Throwable exception) {
                interrupted = true;
            }
        });
    }

    @Test
    public void mainScreenWithoutATokenOpensTheWelcomeScreenAndItsButtonTheLoginScreen() {
        UserAccountManager.getInstance().clearPasswordHelp();
        // The tab extra lets the test follow the route's extras onto the welcome and login
        // screens.
        intercept(ARouter.getInstance().build("/app/activity/MainActivity").withString("tab", "message"));

        assertNull(continued);
        // Takes the oldest recorded start off the application's queue.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("message", opened.getStringExtra("tab"));

        // Built from the started intent so the welcome screen sees the tab extra as its own.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, opened).setup().get();
        welcome.findViewById(R.id.user_welcome_login).performClick();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("message", login.getStringExtra("tab"));
        // The welcome screen closes itself once it has launched the login screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainScreenWithATokenGoesOnAndOtherRoutesAreNotChecked() {
        // A saved login makes the interceptor treat the user as signed in.
        UserAccountManager.getInstance().saveLoginHelp("token/a1b2c3", "issued-token");
        Postcard main = ARouter.getInstance().build("/app/activity/MainActivity");
        intercept(main);
        assertSame(main, continued);
        assertEquals(false, interrupted);

        // Signed out again, to show that a route other than the main screen passes regardless.
        UserAccountManager.getInstance().clearPasswordHelp();
        Postcard other = ARouter.getInstance().build("/MineModule/activity/LocalFileActivity");
        intercept(other);
        assertSame(other, continued);
        // The interceptor started no screen for this route.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
