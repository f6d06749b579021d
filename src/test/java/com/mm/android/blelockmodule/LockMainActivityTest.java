package com.mm.android.blelockmodule;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static com.mm.android.blelockmodule.LockMainNActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The lock's main page of the older generation: nothing in the program opens it, so the test
 * starts it with the lock that the home tab loaded (the seeded LOCK0003). It connects, logs in and
 * opens the lock from its card.
 */
@RunWith(RobolectricTestRunner.class)
public class LockMainActivityTest {

    private CloudStandIn cloud;
    private StandInLock lock;

    @Before
    public void setUp() throws Exception {
        cloud = LockMainNActivityTest.signIn(CloudClients.SEED);
        lock = LockMainNActivityTest.placeLock("K2CV01.02.R.20250101");
        lock.setBattery(5, 80);
    }

    @After
    public void tearDown() {
        LockMainNActivityTest.signOut(cloud);
    }

    @Test
    public void connectsToTheLockAndOpensIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The page looks the lock up by the id in its intent, so the repository must already hold
        // it; the main screen is what fills it.
        waitFor(() -> ProviderRouter.getLockRepository().findLockById("LOCK0003") != null, "the home loaded no lock");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockMainActivity.class).putExtra("device_id", "LOCK0003");
        LockMainActivity<?> page = Robolectric.buildActivity(LockMainActivity.class, intent).setup().get();
        View card = page.findViewById(R.id.lock_info_rv);
        card.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the card makes its rows exist, so the connected view and the
        // lock view can be found and touched.
        card.layout(0, 0, 320, 640);
        runUntil(() -> page.findViewById(R.id.ble_connect_success_ll).getVisibility() == View.VISIBLE, "the page did not connect", 20);

        View open = page.findViewById(R.id.lock_view);
        assertTrue(open.isEnabled());
        long now = SystemClock.uptimeMillis();
        open.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A count of 1 means the lock holds only the record this open made, and its first field
        // matches the newer page's test.
        runUntil(() -> lock.useRecordCount() == 1, "the lock did not open");
        assertEquals(6, lock.newestUseRecord()[0]);
    }
}
