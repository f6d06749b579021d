package com.mm.android.blelockmodule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.blelockmodule.p_cloudUpgradeN.BleCloudUpgradeNActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's firmware page, opened by the lock main page's upgrade icon once the page (from the
 * home tab's lock card) has logged in to the lock (a StandInLock in range) and reported its
 * version to the cloud: it shows the version the lock runs and the one the cloud offers, and the
 * upgrade downloads the package and hands it to the lock, which then runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCloudUpgradeNActivityTest {

    private static final String MAC = LockMainNActivityTest.MAC;
    /** The lock's own battery (type 5). */
    private static final int LOCK_BATTERY = 5;

    private CloudStandIn cloud;
    private StandInLock lock;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = LockMainNActivityTest.signIn("cloud/seed-lockupgrade.json");
        lock = LockMainNActivityTest.placeLock("K2CV01.02.R.20250101");
    }

    @After
    public void tearDown() {
        LockMainNActivityTest.signOut(cloud);
    }

    /**
     * Home card -> the lock main page, which logs in to the lock; its upgrade icon shows once the
     * cloud offers a newer firmware and opens the firmware page (through the route), which is
     * returned once it has the versions and the battery.
     */
    private BleCloudUpgradeNActivity<?> openFromMainPage() throws Exception {
        LockMainNActivity main = LockMainNActivityTest.openFromHomeCard();
        View upgradeIcon = main.findViewById(R.id.bleLockUpgradeIv);
        LockMainNActivityTest.runUntil(() -> upgradeIcon.getVisibility() == View.VISIBLE, "no upgrade offered");

        upgradeIcon.performClick();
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

        assertEquals("01.02.R.20250101", text(page, R.id.current_version_content));
        assertEquals("01.03.R.20251101", text(page, R.id.latest_version_content));
        assertEquals("Opens faster; the battery lasts longer.", text(page, R.id.latest_version_msg));
        assertEquals(View.GONE, page.findViewById(R.id.tip_txt).getVisibility());
        View upgrade = page.findViewById(R.id.upgrade_btn);
        assertEquals(View.VISIBLE, page.findViewById(R.id.upgrade_layout).getVisibility());
        assertTrue(upgrade.isEnabled());

        upgrade.performClick();
        waitFor(() -> "01.03.R.20251101".equals(text(page, R.id.current_version_content)));

        assertEquals("01.03.R.20251101", text(page, R.id.current_version_content));
        assertEquals("K2CV01.03.R.20251101", lock.getFirmwareVersion());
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

        assertEquals("01.03.R.20251101", text(page, R.id.latest_version_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tip_txt).getVisibility());
        assertEquals(page.getString(R.string.ble_lock_battery_type_lock) + page.getString(R.string.ble_lock_low_battery_tip),
                text(page, R.id.tip_txt));
        assertFalse(page.findViewById(R.id.upgrade_btn).isEnabled());
        assertEquals("K2CV01.02.R.20250101", lock.getFirmwareVersion());
        assertFalse(cloud.calls().contains("GET /lock-firmware/LOCK0003"));
    }
}
