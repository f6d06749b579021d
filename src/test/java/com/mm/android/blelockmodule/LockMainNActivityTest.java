package com.mm.android.blelockmodule;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import androidx.fragment.app.Fragment;

import com.lc.lib.template.view.BleLockLargleItemView;
import com.lc.lib.template.view.BleLockSmallItemView;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.blelockmodule.connection.ConnectionManager;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's Bluetooth lock from the home tab's lock card: the lock main page logs in to
 * the lock in range (a StandInLock bound to the phone id the cloud gives), gets the session key
 * from the cloud and reads the lock (time, work mode, battery, model, version); the open-door
 * control then opens the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LockMainNActivityTest {

    static final String MAC = "A1:B2:C3:D4:E5:F6";
    /** The seeded lock's session key (the cloud hands it over at login) and the lock's random. */
    static final String SESSION_KEY = "K2C0SESSIONKEY01";
    static final byte[] RANDOM = "random-of-login!".getBytes(StandardCharsets.UTF_8);
    /** The lock is bound to the phone id the cloud's bindId ("b-0003") gives, padded to 8. */
    static final String BOUND_ID = "00b-0003";

    private CloudStandIn cloud;
    StandInLock lock;

    @Before
    public void setUp() throws Exception {
        cloud = signIn(CloudClients.SEED);
        lock = placeLock("K2CV01.02.R.20250101");
        lock.setBattery(5, 80);
    }

    @After
    public void tearDown() {
        signOut(cloud);
    }

    /**
     * The cloud stand-in from the seed, alice signed in through the app, Bluetooth on with its
     * permissions granted.
     */
    static CloudStandIn signIn(String seed) throws Exception {
        return signIn(seed, "alice@example.com", "Alice-pass-1");
    }

    /** The same with that account of the seed signed in. */
    static CloudStandIn signIn(String seed, String account, String password) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the home loads the lock list when its device list changes: start with none cached
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        CloudStandIn cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(account, password));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return cloud;
    }

    /** The seeded lock (LOCK0003) in range, bound to the phone, running that firmware. */
    static StandInLock placeLock(String firmware) {
        StandInLock lock = StandInLock.install(MAC, SESSION_KEY, RANDOM, firmware);
        lock.bindTo(BOUND_ID);
        return lock;
    }

    /** Takes the lock out of range, forgets its link and the replies still awaited, signs out. */
    static void signOut(CloudStandIn cloud) {
        signOut(cloud, MAC);
    }

    /** The same for the lock at that address. */
    static void signOut(CloudStandIn cloud, String mac) {
        ConnectionManager.disconnect(RuntimeEnvironment.getApplication(), mac);
        StandInLock.removeAll();
        ProviderRouter.getBleKeyApi().removeConnection(mac);
        ProviderRouter.getLockRepository().clearAllLocks();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Runs the main looper with its clock moving (the lock page posts its login and notification
     * set-up with delays) until the condition holds, at most 6 s of page time.
     */
    static void runUntil(BooleanSupplier done, String what) throws InterruptedException {
        runUntil(done, what, 6);
    }

    static void runUntil(BooleanSupplier done, String what, int seconds) throws InterruptedException {
        // asked once a step: a condition may take what it looks for (getNextStartedActivity)
        boolean met = done.getAsBoolean();
        for (int i = 0; i < seconds * 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
            met = done.getAsBoolean();
        }
        assertTrue(what, met);
    }

    /** Runs the main looper with its clock moving for that much page time. */
    static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Home tab -> the lock's card: the lock main page it opens, set up. */
    static LockMainNActivity openFromHomeCard() throws Exception {
        return openFromHomeCard(Robolectric.buildActivity(MainActivity.class).setup().get(), "LOCK0003");
    }

    /** The main screen's home tab -> the card of that lock: the lock main page it opens, set up. */
    static LockMainNActivity openFromHomeCard(MainActivity main, String lockId) throws Exception {
        return homeCardPage(main, lockId).get();
    }

    /** The same, with the controller that moves the page through its lifecycle. */
    static ActivityController<LockMainNActivity> homeCardPage(MainActivity main, String lockId) throws Exception {
        waitFor(() -> ProviderRouter.getLockRepository().findLockById(lockId) != null, "the lock is not listed");
        View card = Launch.homeCard(main, BleLockLargleItemView.class, BleLockSmallItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.card_view).performClick();
        // the route's interceptors run off the main thread
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && LockMainNActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        }, "the lock card opened no lock page");
        return Robolectric.buildActivity(LockMainNActivity.class, next[0]).setup();
    }

    private static LCAlertDialog resetNotice(LockMainNActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void lockCardOpensTheLockPageWhichLogsInAndOpensTheLock() throws Exception {
        LockMainNActivity page = openFromHomeCard();
        runUntil(() -> page.getString(R.string.ble_lock_connected_success).equals(text(page, R.id.bleConnectStatusTv)),
                "the lock page did not connect");
        View open = page.findViewById(R.id.bleLockOpenView);
        assertTrue(open.isEnabled());
        // the lock's clock was set from the cloud's time at login
        assertTrue(lock.getClock() > 0);

        long now = SystemClock.uptimeMillis();
        open.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        runUntil(() -> lock.useRecordCount() == 1, "the lock did not open");
        // a remote unlock is the lock's Bluetooth record (auth type 6)
        assertEquals(6, lock.newestUseRecord()[0]);
        // and hands out five temporary passwords for sharing
        runUntil(() -> "5/5".equals(text(page, R.id.bleLockShareKeyNumTv)), "no shared passwords");
    }

    @Test
    public void theSharedPasswordStaysShownWhenThePageIsTurned() throws Exception {
        ActivityController<LockMainNActivity> controller = homeCardPage(Robolectric.buildActivity(MainActivity.class).setup().get(), "LOCK0003");
        LockMainNActivity page = controller.get();
        runUntil(() -> page.findViewById(R.id.bleLockOpenView).isEnabled(), "the lock page did not connect");
        long now = SystemClock.uptimeMillis();
        page.findViewById(R.id.bleLockOpenView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        runUntil(() -> "5/5".equals(text(page, R.id.bleLockShareKeyNumTv)), "no shared passwords");
        page.findViewById(R.id.bleLockShareKeyLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String key = ((TextView) page.getSupportFragmentManager().findFragmentByTag(LockMainNActivity.class.getName()).requireView().findViewById(R.id.tvSecretKey)).getText().toString();

        // the turned page gets the dialog back with the same password
        controller.recreate();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag(LockMainNActivity.class.getName());
        assertEquals(key, ((TextView) shown.requireView().findViewById(R.id.tvSecretKey)).getText().toString());
    }

    @Test
    public void aLockBoundToAnotherPhoneRefusesTheLoginAndThePageSaysItWasReset() throws Exception {
        // the lock was reset and bound again by someone else
        lock.bindTo("0000beef");
        LockMainNActivity page = openFromHomeCard();
        // refused at login and again at the retry (the second answer is given up on after 10 s)
        runUntil(() -> resetNotice(page) != null, "no reset notice", 20);
        assertEquals(page.getString(R.string.ble_lock_connected_fail), text(page, R.id.bleConnectStatusTv));
        assertFalse(page.findViewById(R.id.bleLockOpenView).isEnabled());
        // the lock leaves the lock list
        assertEquals(null, ProviderRouter.getLockRepository().findLockById("LOCK0003"));
        assertEquals(0, lock.useRecordCount());
    }

    @Test
    public void theLockPageOfALockThatWasResetCanBeLeftAndReturnedToTwice() throws Exception {
        lock.bindTo("0000beef");
        ActivityController<LockMainNActivity> controller = homeCardPage(Robolectric.buildActivity(MainActivity.class).setup().get(), "LOCK0003");
        LockMainNActivity page = controller.get();
        runUntil(() -> resetNotice(page) != null, "no reset notice", 20);
        // the lock left the lock list; the page keeps the lock it shows
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(page.getString(R.string.ble_lock_connected_fail), text(page, R.id.bleConnectStatusTv));
    }

    @Test
    public void aLockInAnAreaThatTheAppDoesNotListStillConnects() throws Exception {
        // area 99 is not in the cloud's area list: the lock's clock is not set, the page connects
        lock.setArea(99, 7);
        LockMainNActivity page = openFromHomeCard();
        runUntil(() -> page.getString(R.string.ble_lock_connected_success).equals(text(page, R.id.bleConnectStatusTv)),
                "the lock page did not connect");
        assertTrue(page.findViewById(R.id.bleLockOpenView).isEnabled());
    }
}
