/*
 * Navigates by path through ARouter from the application context and reads the intent Robolectric
 * records, checking which activity a path opens and which extras it carries; a path with no route
 * must start nothing.
 */
package com.mm.android.easy4ip.routing;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Routes registered at application start from the generated tables: a path opens the activity
 * whose @Route carries it, with the extras put on the postcard.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {

    @Test
    public void pathOpensItsActivityWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // greenChannel skips ARouter's interceptors, so the login check does not stand between the
        // path and its activity.
        ARouter.getInstance().build("/app/activity/SplashActivity")
                .withString("scheme", "demo://open")
                .withInt("tab", 2)
                .greenChannel()
                .navigation(app);

        // The first activity started from the application in this test.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("demo://open", started.getStringExtra("scheme"));
        assertEquals(2, started.getIntExtra("tab", 0));
        // Started from the application context, so in a new task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void kotlinRouteTargetOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // Also sent through greenChannel, so only the route table decides where it lands.
        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneOptionActivity")
                .greenChannel().navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.mm.android.inteligentscene.p_intelligentscene.InteligentSceneOptionActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void unknownPathOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/activity/NoSuchActivity").greenChannel().navigation(app);
        // With no route at the path, no intent is recorded at all.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
