package com.mm.android.easy4ip.routing;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.GestureLock.GestureLockView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.GestureLockActivity;
import com.mm.android.usermodule.provider.UserAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app lock on the start path: a signed-in user who turned the gesture lock on is sent by the
 * login interceptor to the gesture lock screen in its login mode, with the route's extras, instead
 * of going on to the main screen. There a wrong pattern is counted against the five tries and the
 * right one opens the main screen with those extras; once the main screen has been entered the
 * route goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorAppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Postcard continued;

    @After
    public void tearDown() {
        UserAccountManager.getInstance().setGesturePwd("");
        UserAccountManager.getInstance().setGestureLoginErrCount(0);
        UserAccountManager.getInstance().clearPasswordHelp();
        ProviderRouter.getAppProvider().setMainPageShown(false);
    }

    private void intercept(Postcard postcard) {
        LoginInterceptor interceptor = new LoginInterceptor();
        interceptor.init(app);
        interceptor.process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard result) {
                continued = result;
            }

            @Override
            public void onInterrupt(Throwable exception) {
            }
        });
    }

    @Test
    public void signedInUserWithTheGestureLockOnGetsTheGestureLockScreen() {
        ARouter.getInstance();
        UserAccountManager.getInstance().saveLoginHelp("token/a1b2c3", "issued-token");
        DataStore.getInstance(app).putString("fpSwitchStatus", "close");
        // what the gesture screen saves when the user sets a pattern up in the account settings
        UserAccountManager.getInstance().setGesturePwd("14789");
        ProviderRouter.getAppProvider().setMainPageShown(false);

        intercept(ARouter.getInstance().build("/app/activity/MainActivity").withString("tab", "message"));

        assertNull(continued);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("gestureType", 0));
        assertEquals("message", opened.getStringExtra("tab"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // the screen opens in its login mode: the user's name and the other ways to log in, no title bar
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.userInfoLayout).getVisibility());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tvSwitchLoginWay).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.titleLLayout).getVisibility());
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        GestureLockView pattern = lock.findViewById(R.id.gestureLockView);
        draw(pattern, 1, 2, 3, 6);
        assertEquals(1, UserAccountManager.getInstance().getGestureLoginErrCount());
        assertEquals(lock.getString(R.string.account_gesture_login_err_count, 4),
                ((TextView) lock.findViewById(R.id.tvGestureBlowTip)).getText().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());

        draw(pattern, 1, 4, 7, 8, 9);
        Intent main = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("message", main.getStringExtra("tab"));
        assertEquals(0, UserAccountManager.getInstance().getGestureLoginErrCount());

        // once the main screen has been shown the app is unlocked and the route goes on
        ProviderRouter.getAppProvider().setMainPageShown(true);
        Postcard route = ARouter.getInstance().build("/app/activity/MainActivity");
        intercept(route);
        assertEquals(route, continued);
    }

    /** Draws a pattern through the cells numbered 1..9 in row order, touching each cell's centre. */
    private static void draw(GestureLockView view, int... cells) {
        shadowOf(Looper.getMainLooper()).idle();
        // the view's grid: 10 px padding, ring radius a quarter of half the inner width, centres an
        // aperture apart; a touch counts from a point a quarter radius right of and below the centre
        int radius = (view.getWidth() - 20) / 4 / 2;
        int step = (view.getWidth() - 20) / 3;
        int aperture = step + step / 2 - radius;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = ((cells[i] - 1) % 3) * aperture + radius + 10 + radius / 4;
            float y = ((cells[i] - 1) / 3) * aperture + radius + 10 + radius / 4;
            MotionEvent event = MotionEvent.obtain(time, time + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(time, time + cells.length, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
