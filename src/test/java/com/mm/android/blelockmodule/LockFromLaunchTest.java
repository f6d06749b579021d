package com.mm.android.blelockmodule;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.Launch;
import app.host.cloud.CloudStandIn;

import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.blelockmodule.p_cloudUpgradeN.BleCloudUpgradeNActivity;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.WheelPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static app.host.Wait.waitFor;
import static com.mm.android.blelockmodule.LockMainNActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's Bluetooth lock from the program's start: launcher, main screen, the lock's home card,
 * the lock page, which connects; the unlock is kept as the lock's record; the lock's keys and
 * records are listed, its volume, auto lock and work mode read and set, its summer time saved and
 * its firmware upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class LockFromLaunchTest {

    private static final String MAC = "D0:0D:F0:0D:84:01";

    private CloudStandIn cloud;
    /**
     * Installed afresh in setUp before each test, so the counts checked below start from the three
     * seeded records.
     */
    private StandInLock lock;

    @Before
    public void setUp() throws Exception {
        cloud = LockMainNActivityTest.signIn("cloud/seed-lockcard.json", "hana@example.org", "Hana-pw-84");
        // the seed's lock, in range: its session key in capitals, as locks make it
        lock = StandInLock.install(MAC, "SHED-SESSKEY-84!", "shed-random-8401".getBytes(StandardCharsets.UTF_8), "K2CV01.02.R.250505");
        // install, unlike the installNew the add tests use, gives a lock that is then bound here
        // before any page connects, so the lock page meets a bound lock rather than one in its box
        // state.
        lock.bindTo("00b-8401");
        lock.setBattery(5, 80);
        // The key list check waits for exactly one group, which matches this single key.
        lock.addKey(2, 1, "Shed card");
        // Three records one minute apart, at 1765000000 + 60, + 120 and + 180; the unlock test
        // later waits for a count of 4, these three plus the one its open adds.
        for (int i = 1; i <= 3; i++) {
            lock.addUseRecord(1, 1, i, "User " + i, 1765000000L + i * 60);
        }
    }

    @After
    public void tearDown() {
        LockMainNActivityTest.signOut(cloud, MAC);
    }

    /** Launcher -> main screen -> the lock's card: the lock page, connected. */
    private static LockMainNActivity openConnected() throws Exception {
        LockMainNActivity page = LockMainNActivityTest.openFromHomeCard(Launch.toMainScreen(), "LOCK8401");
        // Compares the status text with the connected string, so it waits for what the user sees,
        // and allows a timeout of 20 for the connection and login to finish.
        runUntil(() -> page.getString(R.string.ble_lock_connected_success).equals(LockMainNActivityTest.text(page, R.id.bleConnectStatusTv)),
                "the lock page did not connect", 20);
        return page;
    }

    /** The page of that class that the app started next, set up (waiting for the route's interceptors). */
    private static Activity next(String pageClass) throws Exception {
        // Loading by name lets tests open pages from packages not imported here; asSubclass throws
        // a ClassCastException at once if the name is not an Activity.
        Class<? extends Activity> page = Class.forName(pageClass).asSubclass(Activity.class);
        // setup runs create, start and resume, so the returned page's views are laid out enough to
        // be clicked straight away.
        return Robolectric.buildActivity(page, Launch.started(page)).setup().get();
    }

    private static String shown(Activity page, int itemId) {
        // Reads a CommonItem's name text, where the volume and auto lock pages show the value they
        // read from the lock, such as "2" or "10S".
        return ((CommonItem) page.findViewById(itemId)).getNameTv().getText().toString();
    }

    @Test
    public void theLockConnectsFromItsCardAndItsUnlockIsKeptAsARecord() throws Exception {
        LockMainNActivity page = openConnected();
        View open = page.findViewById(R.id.bleLockOpenView);
        assertTrue(open.isEnabled());
        long now = SystemClock.uptimeMillis();
        // Only a down event at (10, 10), inside the view, is dispatched, with no matching up
        // event, so the open starts on the press alone.
        open.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        runUntil(() -> lock.useRecordCount() == 4, "the lock did not open");
        // Checks the first field of the record the open added; the older page's test expects the
        // same value.
        assertEquals(6, lock.newestUseRecord()[0]);
        runUntil(() -> cloud.calls().contains("HTTP cloud.message.BluetoothDeviceAlarmMessageAdd"), "the cloud was not told");

        // The title's right button opens the lock's detail page, from which every settings page
        // below is reached.
        page.onTitleClick(CommonTitle.ID_RIGHT);
        BleLockDetailActivity detail = (BleLockDetailActivity) next(BleLockDetailActivity.class.getName());
        detail.findViewById(R.id.ble_lock_unlock_record_item).performClick();
        Activity records = next("com.mm.android.blelockmodule.p_unlockRecord.BleUnlockRecordActivity");
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.call_record_list)).getRefreshableView();
        // Header and footer views are counted by the list's getCount, so they are subtracted; 4 is
        // the three seeded records plus the open.
        runUntil(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4,
                "the lock's records are not listed");
    }

    @Test
    public void theConnectionSetsTheLockClockToUtcInAZoneBehindIt() throws Exception {
        // the lock's area is New York (UTC-05:00); its clock is set in UTC all the same
        long before = System.currentTimeMillis() / 1000;
        openConnected();
        runUntil(() -> lock.getClock() > 0, "the lock's clock was not set");
        // The clock is in seconds and must fall between the time taken before connecting and now;
        // a clock moved to New York time would sit 18000 seconds below the lower bound.
        assertTrue("clock " + lock.getClock(), lock.getClock() >= before && lock.getClock() <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void theLockSettingsReadAndSetTheLock() throws Exception {
        LockMainNActivity page = openConnected();
        page.onTitleClick(CommonTitle.ID_RIGHT);
        BleLockDetailActivity detail = (BleLockDetailActivity) next(BleLockDetailActivity.class.getName());

        detail.findViewById(R.id.ble_lock_key_item).performClick();
        Activity keyList = next("com.mm.android.blelockmodule.p_blekeylist.BleKeyListActivity");
        ExpandableListView keys = ((PullToRefreshExpandableListView) keyList.findViewById(R.id.key_list)).getRefreshableView();
        runUntil(() -> keys.getExpandableListAdapter().getGroupCount() == 1, "the lock's keys are not listed");
        // Each settings page is finished, or backed out of, before the next item is clicked on the
        // detail page.
        keyList.finish();

        detail.findViewById(R.id.ble_lock_volume_item).performClick();
        Activity volume = next("com.mm.android.blelockmodule.p_volume.VolumeActivity");
        runUntil(() -> "2".equals(shown(volume, R.id.volume_switch)), "the lock's volume is not shown");
        volume.findViewById(R.id.volume_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SingleWheelPickerDialog picker = LockSettingPagesTest.fragment((FragmentActivity) volume, SingleWheelPickerDialog.class);
        ((WheelPicker) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(3, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();
        // Picking wheel position 3 ends with volume 3 on the lock, so the wheel's positions line
        // up with the lock's levels here.
        runUntil(() -> lock.getVolume() == 3, "the volume was not set");
        volume.finish();

        detail.findViewById(R.id.ble_lock_auto_close_item).performClick();
        Activity autoClose = next("com.mm.android.blelockmodule.p_autoClose.AutoCloseActivity");
        CommonItem onOff = autoClose.findViewById(R.id.auto_close_switch);
        // Waits for the time read from the lock before toggling, so the switch acts on the state
        // the page loaded.
        runUntil(() -> "10S".equals(shown(autoClose, R.id.auto_close_time)), "the lock's auto lock state is not read");
        // The click goes to the item's second child rather than to the item; the lock's auto lock
        // state then reads 1 in its first field.
        onOff.getChildAt(1).performClick();
        runUntil(() -> lock.getAutoClose()[0] == 1, "auto lock did not go on");
        autoClose.finish();

        detail.findViewById(R.id.ble_lock_work_model_item).performClick();
        Activity mode = next("com.mm.android.blelockmodule.p_workmodel.BleLockWorkModelActivity");
        TextView name = mode.findViewById(R.id.work_model_name_tv);
        // The page starts in the normal mode and one tap of the mode button leaves the lock in
        // work mode 1.
        assertEquals(mode.getString(R.string.ble_lock_work_model_normal), name.getText().toString());
        mode.findViewById(R.id.mode_channel_btn).performClick();
        runUntil(() -> lock.getWorkMode() == 1, "the mode did not change");
        mode.onBackPressed();

        detail.findViewById(R.id.ble_lock_summer_time_item).performClick();
        Activity summer = next("com.mm.android.blelockmodule.p_summerTime.SummerTimeSettingActivity");
        summer.findViewById(R.id.areaZoneItem).performClick();
        Activity areas = next("com.mm.android.blelockmodule.p_summerTime.AreaZoneSelectActivity");
        RecyclerView list = areas.findViewById(R.id.rvAreaZoneListView);
        // A RecyclerView makes its rows only when measured and laid out; without these two calls
        // getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        summer.findViewById(R.id.btnSave).performClick();
        runUntil(summer::isFinishing, "the summer time was not saved");
        // Saving the second area leaves the first field of the lock's summer time at 1.
        assertEquals(1, lock.getSummerTime()[0]);
    }

    @Test
    public void aHalfHourZoneShowsItsMinutesAndSetsTheLockClockInUtc() throws Exception {
        // the lock's clock is set from the time the cloud gives at the connection, or the phone's
        long before = System.currentTimeMillis() / 1000;
        LockMainNActivity page = openConnected();
        page.onTitleClick(CommonTitle.ID_RIGHT);
        next(BleLockDetailActivity.class.getName()).findViewById(R.id.ble_lock_summer_time_item).performClick();
        Activity summer = next("com.mm.android.blelockmodule.p_summerTime.SummerTimeSettingActivity");
        summer.findViewById(R.id.areaZoneItem).performClick();
        Activity areas = next("com.mm.android.blelockmodule.p_summerTime.AreaZoneSelectActivity");
        // The list is measured and laid out by hand for the same reason as in the settings test,
        // so that its rows exist.
        RecyclerView list = areas.findViewById(R.id.rvAreaZoneListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        // the fourth area, Asia/Kolkata
        assertEquals("UTC+05:30", ((TextView) list.getChildAt(3).findViewById(R.id.tvAreaZoneCode)).getText().toString());
        // Row index 3 is the fourth row; a clock moved by its 5.5 hours would be 19800 seconds
        // past now, above the upper bound checked below.
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        summer.findViewById(R.id.btnSave).performClick();
        runUntil(summer::isFinishing, "the area was not saved");
        // the lock's clock is set in UTC, not moved by the five and a half hours
        assertTrue("clock " + lock.getClock(), lock.getClock() >= before && lock.getClock() <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void theLockFirmwareIsUpgradedFromItsPage() throws Exception {
        LockMainNActivity page = openConnected();
        View upgradeIcon = page.findViewById(R.id.bleLockUpgradeIv);
        // The icon only becomes visible once the page has found an upgrade, so the test waits for
        // it before clicking.
        runUntil(() -> upgradeIcon.getVisibility() == View.VISIBLE, "no upgrade offered");
        upgradeIcon.performClick();
        BleCloudUpgradeNActivity<?> upgrade = (BleCloudUpgradeNActivity<?>) next(BleCloudUpgradeNActivity.class.getName());
        waitFor(() -> upgrade.findViewById(R.id.upgrade_btn).isEnabled(), "the upgrade is not offered");
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        // The lock reports its version with a leading "K2C", while the page below shows only the
        // part after it, "01.05.R.260601".
        waitFor(() -> "K2CV01.05.R.260601".equals(lock.getFirmwareVersion()), "the lock was not upgraded: " + lock.getFirmwareVersion());
        assertEquals("01.05.R.260601", ((TextView) upgrade.findViewById(R.id.current_version_content)).getText().toString());
    }
}
