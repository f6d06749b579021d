package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.db.ApAlarmMessage;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.easy4ip.database.AppDatabaseHelper;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A channel row of the message tab opens the channel's alarm list, on the day of its newest
 * alarm: the channel's alarms of that day as the cloud holds them (GetAlarmMessage over
 * SetService), newest first; an older day's alarm is not listed. A hub accessory's and a Bluetooth
 * lock's rows open theirs the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        signInTo("cloud/seed-message.json");
    }

    @After
    public void tearDown() {
        clearAlarms();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Empties the app's alarm caches (memory and its database), which outlive a test in this JVM:
     * the next test's cloud gives the same alarm ids other times (its "hoursAgo" counts from its
     * start), and a kept row (the id is unique) keeps its old time, out of the list's new range.
     */
    static void clearAlarms() {
        MessageCacheManager.getInstance().reset();
        MessageCacheManager.getInstance().clearAllCaches();
        SQLiteDatabase db = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete(ChannelAlarmMessage.TABLE_NAME, null, null);
        db.delete(ApAlarmMessage.TABLE_NAME, null, null);
    }

    /** Runs the main looper, moving its clock on (the list starts its refresh 200 ms late). */
    static void waitMoving(BooleanSupplier done, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    /** Signs in to the main screen, shows the message tab and taps the row of the named channel. */
    static AlarmMessageActivity openChannel(String channelName) throws Exception {
        return openRow(4, 3, channelName);
    }

    /** The main screen once it holds the seed's devices, its message tab once it shows the rows, and the named row tapped. */
    private static AlarmMessageActivity openRow(int devices, int rows, String channelName) throws Exception {
        MainActivity main = mainScreen(devices);
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MessageCenterFragment centre = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                centre = (MessageCenterFragment) fragment;
            }
        }
        ListView list = ((PullToRefreshListView) centre.getView().findViewById(R.id.refresh_layout)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == rows, "the channel rows");

        int row = -1;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (channelName.equals(String.valueOf(((TextView) item.findViewById(R.id.channel_name_tv)).getText()))) {
                row = i;
            }
        }
        ClickClock.reset();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, "the alarm list opened");
        assertEquals(AlarmMessageActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(AlarmMessageActivity.class, started[0]).setup().get();
    }

    /** The signed-in main screen, once its start has loaded the home's devices. */
    static MainActivity mainScreen(int devices) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == devices, "the home's devices");
        return main;
    }

    /** The page's shown day (the pager's primary page). */
    @SuppressWarnings("deprecation")
    static AlarmMessageFragment shownDay(AlarmMessageActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlarmMessageFragment && fragment.getUserVisibleHint()) {
                return (AlarmMessageFragment) fragment;
            }
        }
        return null;
    }

    /** The shown day's alarm list once its refresh from the cloud has filled it with count rows. */
    static ListView alarmList(AlarmMessageActivity page, int count) throws InterruptedException {
        waitMoving(() -> shownDay(page) != null && shownDay(page).adapter != null
                && shownDay(page).adapter.getCount() == count, "the day's alarms");
        return shownDay(page).refreshListView.getRefreshableView();
    }

    /** Each alarm row's title as the list draws it. */
    static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(String.valueOf(((TextView) row.findViewById(R.id.message_title_tv)).getText()));
        }
        return rows;
    }

    @Test
    public void aChannelRowListsTheChannelsAlarmsOfItsNewestDay() throws Exception {
        AlarmMessageActivity page = openChannel("Front door");
        assertEquals("Front door", String.valueOf(((TextView) page.findViewById(R.id.title_center)).getText()));

        ListView list = alarmList(page, 4);
        assertEquals(Arrays.asList("Human detected", "Battery low", "PIR alarm", "Linked alarm"), titles(list));
        assertTrue(cloud.calls().contains("HTTP iot.control.SetService"));
    }

    /** The page reused for another channel (a new intent) reads that intent: its title is the new channel's, and its day lists again. */
    @Test
    public void aNewIntentForAnotherChannelRetitlesThePage() throws Exception {
        AlarmMessageActivity page = openChannel("Front door");
        page.onNewIntent(new Intent(page.getIntent()).putExtra("CHANNEL_NAME", "Back yard"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Back yard", String.valueOf(((TextView) page.findViewById(R.id.title_center)).getText()));
        alarmList(page, 4);
    }

    /** Edit mode, the PIR alarm chosen, the delete bar and its confirmation: only that alarm is gone. */
    @Test
    public void editModeDeletesTheChosenAlarmFromTheListAndTheCloud() throws Exception {
        AlarmMessageActivity page = openChannel("Front door");
        ListView list = alarmList(page, 4);

        deleteChosen(page, list, "PIR alarm");
        assertEquals(Arrays.asList("Human detected", "Battery low", "Linked alarm"), titles(list));
        assertEquals(Arrays.asList(9101L, 9302L, 9303L, 9304L), heldAlarmIds("CAM0001"));
    }

    /**
     * A hub accessory's row on the message tab (its newest alarm, named after it) opens its alarm
     * list (GetApAlarmMessage), titled with its name; edit mode deletes the chosen alarm from the
     * list and the cloud (DeleteApAlarmMessage).
     */
    @Test
    public void anAccessorysRowListsItsAlarmsAndEditModeDeletesOne() throws Exception {
        cloud.close();
        signInTo("cloud/seed-apalarm.json");
        AlarmMessageActivity page = openRow(2, 2, "Hall door");
        assertEquals("Hall door", String.valueOf(((TextView) page.findViewById(R.id.title_center)).getText()));
        ListView list = alarmList(page, 3);
        assertEquals(Arrays.asList("Battery low", "Door closed", "Door opened"), titles(list));

        deleteChosen(page, list, "Door closed");
        assertEquals(Arrays.asList("Battery low", "Door opened"), titles(list));
        assertEquals(Arrays.asList(9501L, 9503L), heldAlarmIds("HUB0001"));
    }

    /**
     * A Bluetooth lock's row on the message tab (its newest alarm) opens the lock's alarm list
     * (GetBluetoothDeviceAlarmMessage); a tapped alarm opens its detail as the cloud gives it
     * (GetBluetoothDeviceAlarmMessageDetail), and edit mode deletes the chosen alarm from the list
     * and the cloud (DeleteBluetoothDeviceAlarmMessage).
     */
    @Test
    public void aLocksRowListsItsAlarmsWhichOpenTheirDetailAndEditModeDeletesOne() throws Exception {
        cloud.close();
        signInTo("cloud/seed-apalarm.json");
        AlarmMessageActivity page = openRow(2, 2, "Garage lock");
        ListView list = alarmList(page, 2);
        assertEquals(Arrays.asList("Wrong code entered", "Battery low"), titles(list));

        ClickClock.reset();
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), list.getHeaderViewsCount(), 0);
        UniAlarmMessageInfo detail = (UniAlarmMessageInfo) Launch.started(DetailActivity.class).getSerializableExtra("MESSAGE_INFO");
        assertEquals("Garage lock", detail.getName());
        assertEquals("A wrong code was entered 3 times", detail.getRemark());

        deleteChosen(page, list, "Battery low");
        assertEquals(Arrays.asList("Wrong code entered"), titles(list));
        JsonArray kept = cloud.bluetoothLock("alice@example.com", "LOCK0005").getAsJsonArray("alarms");
        assertEquals(1, kept.size());
        assertEquals(72L, kept.get(0).getAsJsonObject().get("alarmId").getAsLong());
    }

    /** The cloud stand-in with that seed, signed in as its account. */
    private void signInTo(String seed) throws Exception {
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    /** Edit mode, the titled alarm chosen, the delete bar and its confirmation, until the list is one shorter. */
    private static void deleteChosen(AlarmMessageActivity page, ListView list, String title) throws Exception {
        int before = shownDay(page).adapter.getCount();
        ClickClock.reset();
        page.findViewById(R.id.title_right_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int row = list.getHeaderViewsCount() + titles(list).indexOf(title);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.menu_delete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LCAlertDialog) {
                confirm = (LCAlertDialog) fragment;
            }
        }
        assertNotNull("no delete confirmation", confirm);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitMoving(() -> shownDay(page).adapter.getCount() == before - 1, "the alarm is gone from the list");
    }

    private List<Long> heldAlarmIds(String deviceId) {
        List<Long> held = new ArrayList<>();
        for (JsonElement alarm : cloud.deviceState(deviceId, "alarmMessages").getAsJsonArray()) {
            held.add(alarm.getAsJsonObject().get("alarmId").getAsLong());
        }
        return held;
    }
}
