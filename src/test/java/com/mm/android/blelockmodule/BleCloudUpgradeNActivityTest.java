package com.mm.android.blelockmodule;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.blelockmodule.connection.BleDataResolver;
import com.mm.android.blelockmodule.connection.ConnectionManager;
import com.mm.android.blelockmodule.p_cloudUpgradeN.BleCloudUpgradeNActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's firmware page, opened by the lock main page's upgrade icon while the lock (a
 * StandInLock in range) is linked: it shows the version the lock runs and the one the cloud
 * offers, and the upgrade downloads the package and hands it to the lock, which then runs it.
 * The session key and random are put where the main page's login leaves them (the stand-in lock
 * does not answer the login itself).
 */
@RunWith(RobolectricTestRunner.class)
public class BleCloudUpgradeNActivityTest {

    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    private static final String KEY = "K2C-session-key!";
    private static final byte[] RANDOM = "random-of-login!".getBytes(StandardCharsets.UTF_8);
    /** The lock's own battery (type 5). */
    private static final int LOCK_BATTERY = 5;

    private CloudStandIn cloud;
    private StandInLock lock;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-lockupgrade.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        List<Message> received = new ArrayList<>();
        ProviderRouter.getLockApi().scanLocks(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        });
        waitFor(() -> !received.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        lock = StandInLock.install(MAC, KEY, RANDOM, "K2CV01.02.R.250101");
    }

    @After
    public void tearDown() {
        ConnectionManager.disconnect(app, MAC);
        StandInLock.removeAll();
        ProviderRouter.getBleKeyApi().removeConnection(MAC);
        ProviderRouter.getLockRepository().clearAllLocks();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * The lock main page links the lock as it opens; its upgrade icon opens the firmware page
     * (through the route), which is returned once it has the versions and the battery.
     */
    private BleCloudUpgradeNActivity<?> openFromMainPage() throws InterruptedException {
        Intent open = new Intent(app, LockMainNActivity.class);
        open.putExtra("device_id", "LOCK0003");
        LockMainNActivity main = Robolectric.buildActivity(LockMainNActivity.class, open).setup().get();
        waitFor(() -> ConnectionManager.isConnected(app, MAC));
        assertTrue("the main page did not link the lock", ConnectionManager.isConnected(app, MAC));
        // notifications go on 200 ms after the link
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        BleDataResolver.getInstance(app).putString(MAC, KEY);
        BleDataResolver.getInstance(app).putByteArray(MAC, RANDOM);

        main.findViewById(R.id.bleLockUpgradeIv).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && BleCloudUpgradeNActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        assertNotNull("the upgrade icon opened no firmware page", next[0]);
        assertEquals(MAC, next[0].getStringExtra("DEVICE_MAC"));
        BleCloudUpgradeNActivity<?> page = Robolectric.buildActivity(BleCloudUpgradeNActivity.class, next[0]).setup().get();
        waitFor(() -> !text(page, R.id.current_version_content).isEmpty()
                && ProviderRouter.getLockRepository().findLockByMac(MAC).getEletricInfo().getBatteryPower() != -1);
        return page;
    }

    private static String text(BleCloudUpgradeNActivity<?> page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeIconShowsTheVersionsAndTheUpgradeInstallsTheNewOne() throws Exception {
        lock.setBattery(LOCK_BATTERY, 80);
        BleCloudUpgradeNActivity<?> page = openFromMainPage();

        assertEquals("01.02.R.250101", text(page, R.id.current_version_content));
        assertEquals("01.03.R.251101", text(page, R.id.latest_version_content));
        assertEquals("Opens faster; the battery lasts longer.", text(page, R.id.latest_version_msg));
        assertEquals(View.GONE, page.findViewById(R.id.tip_txt).getVisibility());
        View upgrade = page.findViewById(R.id.upgrade_btn);
        assertEquals(View.VISIBLE, page.findViewById(R.id.upgrade_layout).getVisibility());
        assertTrue(upgrade.isEnabled());

        upgrade.performClick();
        waitFor(() -> "01.03.R.251101".equals(text(page, R.id.current_version_content)));

        assertEquals("01.03.R.251101", text(page, R.id.current_version_content));
        assertEquals("K2CV01.03.R.251101", lock.getFirmwareVersion());
        assertTrue(cloud.calls().contains("GET /lock-firmware/LOCK0003"));
        assertEquals(page.getString(R.string.device_manager_upgrade_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.upgrade_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.latest_version_tip_tv).getVisibility());
        assertFalse(ProviderRouter.getLockRepository().findLockByMac(MAC).getLockUpdateInfo().isHasNewVersion());
    }

    @Test
    public void aLowLockBatteryKeepsTheUpgradeOff() throws Exception {
        lock.setBattery(LOCK_BATTERY, 12);
        BleCloudUpgradeNActivity<?> page = openFromMainPage();

        assertEquals("01.03.R.251101", text(page, R.id.latest_version_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tip_txt).getVisibility());
        assertEquals(page.getString(R.string.ble_lock_battery_type_lock) + page.getString(R.string.ble_lock_low_battery_tip),
                text(page, R.id.tip_txt));
        assertFalse(page.findViewById(R.id.upgrade_btn).isEnabled());
        assertEquals("K2CV01.02.R.250101", lock.getFirmwareVersion());
        assertFalse(cloud.calls().contains("GET /lock-firmware/LOCK0003"));
    }
}
