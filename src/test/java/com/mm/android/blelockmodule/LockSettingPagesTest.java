package com.mm.android.blelockmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.mm.android.blelockmodule.LockMainNActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's volume, auto-lock and unlock record pages, opened from the lock detail page's rows as
 * the user taps them: home tab -> the lock's card -> the lock main page (which logs in to the lock
 * in range) -> its settings icon -> the detail page. Each page reads and sets the lock itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingPagesTest {

    /**
     * This must be the same address placeLock installs the lock at, because openRow checks it
     * against the lock bean and the one-argument signOut disconnects only this address.
     */
    private static final String MAC = LockMainNActivityTest.MAC;

    private CloudStandIn cloud;
    private StandInLock lock;
    /**
     * Null until openDetail runs. It is kept so a test can later back out of the main page, which
     * drops the lock's awaited replies as it closes.
     */
    private LockMainNActivity main;

    @Before
    public void setUp() throws Exception {
        // Signs alice in against the seeded cloud and turns Bluetooth on with its permissions.
        // Unlike the main page test, no battery level is set on the lock here.
        cloud = LockMainNActivityTest.signIn(CloudClients.SEED);
        lock = LockMainNActivityTest.placeLock("K2CV01.02.R.20250101");
    }

    @After
    public void tearDown() {
        LockMainNActivityTest.signOut(cloud);
    }

    /** Home card -> lock main page (connected, or failed when no lock answers) -> settings icon -> detail page. */
    private BleLockDetailActivity openDetail(boolean connects) throws Exception {
        // Opens the main screen and taps the LOCK0003 card. This waits until that lock is listed
        // and returns the lock page it started.
        main = LockMainNActivityTest.openFromHomeCard();
        // A test with the lock out of range passes false and waits for the failure text. Waiting
        // for success there would just time out.
        int status = connects ? R.string.ble_lock_connected_success : R.string.ble_lock_connected_fail;
        // a lock out of range is given up on after the connect retries (40 s of page time at most)
        runUntil(() -> main.getString(status).equals(LockMainNActivityTest.text(main, R.id.bleConnectStatusTv)), "no connection result", 40);
        // Calls the title listener directly with the right-hand id, which stands for tapping the
        // settings icon.
        main.onTitleClick(CommonTitle.ID_RIGHT);
        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertNotNull("the settings icon opened no detail page", toDetail);
        assertEquals(BleLockDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail page is built from that exact intent so it receives the lock extras the main
        // page put in it.
        return Robolectric.buildActivity(BleLockDetailActivity.class, toDetail).setup().get();
    }

    /** The detail page's row: the page it opens, set up. */
    private static Activity openRow(BleLockDetailActivity detail, int rowId, String pageClass) throws Exception {
        // The click only records the start request. The page is built below from the recorded
        // intent.
        detail.findViewById(rowId).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(pageClass, next.getComponent().getClassName());
        // The row passes its lock as a serialized LockBean under "intent_lock_bean". Matching the
        // MAC shows the page will talk to the placed lock.
        LockBean bean = (LockBean) next.getSerializableExtra("intent_lock_bean");
        assertEquals(MAC, bean.getDeviceMac());
        // Pages are named by string, so the class is loaded by name and narrowed to Activity
        // before it is built and set up.
        return Robolectric.buildActivity(Class.forName(pageClass).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * A CommonItem shows its value in its name text view. For example, the volume row holds "2"
     * and the auto-lock time row holds "10S".
     */
    private static String shown(Activity page, int itemId) {
        return ((CommonItem) page.findViewById(itemId)).getNameTv().getText().toString();
    }

    private static String titleOf(Activity page) {
        return ((CommonTitle) page.findViewById(R.id.title)).getTextViewCenter().getText().toString();
    }

    /**
     * Returns the first attached fragment of the given type, or null if there is none. Callers
     * idle the main looper first so that a dialog shown by a click is already attached.
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void volumeRowShowsTheLockVolumeAndSetsAnotherLevel() throws Exception {
        Activity volume = openRow(openDetail(true), R.id.ble_lock_volume_item, "com.mm.android.blelockmodule.p_volume.VolumeActivity");
        assertEquals("Volume", titleOf(volume));
        // the lock's levels are 0-3 (0 mute, 1 weak, 3 strong) and it is at 2
        runUntil(() -> "2".equals(shown(volume, R.id.volume_switch)), "the lock's volume is not shown");

        volume.findViewById(R.id.volume_switch).performClick();
        // Idling lets the picker dialog's fragment attach before fragment() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog picker =
                fragment((FragmentActivity) volume, com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog.class);
        ((WheelPicker) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(3, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();

        // The page labels a level with its number followed by its strength word. For example,
        // level 3 reads "3" plus the strong text, while the level 2 read earlier shows just "2".
        String strong = "3" + volume.getString(R.string.ble_lock_volume_level_strong);
        runUntil(() -> strong.equals(shown(volume, R.id.volume_switch)), "the new volume is not shown");
        assertEquals(3, lock.getVolume());
    }

    @Test
    public void autoLockRowShowsTheLockStateAndTurnsAutoLockOn() throws Exception {
        Activity autoClose = openRow(openDetail(true), R.id.ble_lock_auto_close_item, "com.mm.android.blelockmodule.p_autoClose.AutoCloseActivity");
        assertEquals("Auto lock", titleOf(autoClose));
        CommonItem onOff = autoClose.findViewById(R.id.auto_close_switch);
        // the lock's close time (10 s) is read with its state (off)
        runUntil(() -> "10S".equals(shown(autoClose, R.id.auto_close_time)), "the lock's auto lock state is not read");
        assertFalse(onOff.isSwitchSelected());
        // While auto lock is off, the time row is hidden even though its value is already filled
        // in.
        assertEquals(View.GONE, autoClose.findViewById(R.id.auto_close_time).getVisibility());

        // the row's switch (its second child)
        onOff.getChildAt(1).performClick();
        // The lock is checked first, then the switch, since the switch only turns on after the
        // lock's reply.
        runUntil(() -> lock.getAutoClose()[0] == 1, "auto lock did not go on");
        runUntil(onOff::isSwitchSelected, "the switch is off");
        assertEquals(View.VISIBLE, autoClose.findViewById(R.id.auto_close_time).getVisibility());
        assertEquals("10S", shown(autoClose, R.id.auto_close_time));
    }

    @Test
    public void autoLockSwitchOfALockOutOfRangeSaysTheChangeFailed() throws Exception {
        StandInLock.removeAll();
        Activity autoClose = openRow(openDetail(false), R.id.ble_lock_auto_close_item, "com.mm.android.blelockmodule.p_autoClose.AutoCloseActivity");
        // the lock's close times are never read (its reply is given up on)
        LockMainNActivityTest.runFor(10000);
        CommonItem onOff = autoClose.findViewById(R.id.auto_close_switch);

        onOff.getChildAt(1).performClick();
        // The failure toast is already there right after the click, with no looper run in between.
        assertEquals(autoClose.getString(R.string.mobile_common_bec_operate_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(onOff.isSwitchSelected());
    }

    @Test
    public void unlockRecordRowListsTheLockRecordsNewestFirst() throws Exception {
        // seven records: more than the five the lock hands over per query
        for (int i = 1; i <= 7; i++) {
            // The seventh record gets kind 3, which the assertion below expects to show as
            // fingerprint; the others get kind 1. Times grow by 60 s each, so record 7 (at +420 s)
            // is the newest.
            lock.addUseRecord(i == 7 ? 3 : 1, 1, i, "User " + i, 1765000000L + i * 60);
        }
        Activity records = openRow(openDetail(true), R.id.ble_lock_unlock_record_item, "com.mm.android.blelockmodule.p_unlockRecord.BleUnlockRecordActivity");
        assertEquals("Unlock records", titleOf(records));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.call_record_list)).getRefreshableView();
        // Seven rows means the page went past the first query: the lock hands over 5, then the
        // remaining 2.
        runUntil(() -> list.getAdapter() != null && rows(list) == 7, "the lock's records are not listed");

        // Adapter positions include the header rows, so the first record sits at
        // getHeaderViewsCount(). A null convertView makes the adapter build a fresh row.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("User 7", ((TextView) newest.findViewById(R.id.use_record_name)).getText().toString());
        assertEquals(records.getString(R.string.device_manager_key_type_fingerprint),
                ((TextView) newest.findViewById(R.id.use_record_type)).getText().toString());
    }

    @Test
    public void alarmRecordRowListsTheLockAlarmsNewestFirst() throws Exception {
        // seven alarms: more than the five the lock hands over per query
        for (int i = 1; i <= 6; i++) {
            // Six alarms of the kind that shows as the door bell, at +60 s to +360 s.
            lock.addAlarm(0, 1, "", 1765000000L + i * 60);
        }
        // At +1000 s this alarm is later than all six, so it is row 0. Row 6 is then the oldest
        // door-bell alarm.
        lock.addAlarm(0, 5, "Bob", 1765001000L);
        Activity alarms = openRow(openDetail(true), R.id.ble_lock_alarm_record_item, "com.mm.android.blelockmodule.p_alarmrecord.BleLockAlarmRecordActivity");
        assertEquals("Alarm records", titleOf(alarms));
        ListView list = ((PullToRefreshListView) alarms.findViewById(R.id.call_record_list)).getRefreshableView();
        runUntil(() -> list.getAdapter() != null && rows(list) == 7, "the lock's alarms are not listed");

        // The invalid-period text is a format string that takes the name, here "Bob".
        assertEquals(String.format(alarms.getString(R.string.ble_lock_alarm_info_event_invalid_period), "Bob"), rowText(list, 0, R.id.alarm_record_name));
        assertEquals(alarms.getString(R.string.ble_lock_alarm_info_event_door_bell), rowText(list, 6, R.id.alarm_record_name));
    }

    @Test
    public void operatingRecordRowListsKeyChangesAndAdministratorLogins() throws Exception {
        // Times are +0 s here, +60 s next and +100 to +102 s in the loop. Newest first, rows 0 to
        // 2 are the loop's records, row 3 is the "1234" record and row 4 is Bob's.
        lock.addOperation(0, 1, 3, 0, "Bob", "", 1765000000L);
        lock.addOperation(0, 1, 1, 1, "", "1234", 1765000060L);
        for (int i = 0; i < 3; i++) {
            lock.addOperation(1, 2, 0, 0, "", "", 1765000100L + i);
        }
        Activity records = openRow(openDetail(true), R.id.ble_lock_operating_record_item, "com.mm.android.blelockmodule.p_useRecord.BleLockUseRecordActivity");
        assertEquals("Operation records", titleOf(records));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.call_record_list)).getRefreshableView();
        // five records: more than the four the lock hands over per query
        runUntil(() -> list.getAdapter() != null && rows(list) == 5, "the lock's operation records are not listed");

        // Row 0 is one of the loop's three records, shown as an app administrator login.
        assertEquals(records.getString(R.string.ble_lock_user_record_manager_app), rowText(list, 0, R.id.use_record_name));
        assertEquals(records.getString(R.string.common_login), rowText(list, 0, R.id.use_record_type));
        assertEquals(records.getString(R.string.ble_lock_user_record_del_user), rowText(list, 3, R.id.use_record_name));
        // Row 3, the record carrying "1234", is shown as a user deletion, and its type reads the
        // password label followed by ": 1234".
        assertEquals(records.getString(R.string.mobile_common_password) + ": 1234", rowText(list, 3, R.id.use_record_type));
        assertEquals(records.getString(R.string.device_manager_key_type_fingerprint) + ": Bob", rowText(list, 4, R.id.use_record_type));
    }

    @Test
    public void workModeRowSwitchesTheLockToAlwaysOpen() throws Exception {
        Activity mode = openRow(openDetail(true), R.id.ble_lock_work_model_item, "com.mm.android.blelockmodule.p_workmodel.BleLockWorkModelActivity");
        TextView name = mode.findViewById(R.id.work_model_name_tv);
        assertEquals(mode.getString(R.string.ble_lock_work_model_normal), name.getText().toString());
        assertTrue(mode.findViewById(R.id.mode_normal_btn).isSelected());

        mode.findViewById(R.id.mode_channel_btn).performClick();
        runUntil(() -> mode.getString(R.string.ble_lock_work_model_channel).equals(name.getText().toString()), "the mode did not change");
        assertEquals(1, lock.getWorkMode());
        // The switch must also reach the cached lock found by MAC, not only the lock itself.
        assertEquals(1, ProviderRouter.getLockRepository().findLockByMac(MAC).getWorkModel());
        // leaving ends the administrator session and hands the lock back
        mode.onBackPressed();
        // Leaving is checked only as the page finishing; what it sends to the lock is not asserted
        // here.
        assertTrue(mode.isFinishing());
    }

    @Test
    public void summerTimeRowSetsTheAreaTheUserChoosesWithItsSummerTime() throws Exception {
        lock.setArea(2, 13);
        Activity summer = openRow(openDetail(true), R.id.ble_lock_summer_time_item, "com.mm.android.blelockmodule.p_summerTime.SummerTimeSettingActivity");
        // The page reads the lock's area and shows it by zone name, here Europe/Berlin.
        runUntil(() -> "Europe/Berlin".equals(shown(summer, R.id.areaZoneItem)), "the lock's area is not shown");

        summer.findViewById(R.id.areaZoneItem).performClick();
        Intent toAreas = shadowOf(summer).getNextStartedActivity();
        assertEquals("com.mm.android.blelockmodule.p_summerTime.AreaZoneSelectActivity", toAreas.getComponent().getClassName());
        // The area list is built from the intent the zone row started. Its result reaches the
        // summer page only after the looper runs.
        Activity areas = Robolectric.buildActivity(Class.forName(toAreas.getComponent().getClassName()).asSubclass(Activity.class), toAreas).setup().get();
        RecyclerView list = areas.findViewById(R.id.rvAreaZoneListView);
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step getChildAt(1) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        // the second area, Europe/London, which keeps summer time
        list.getChildAt(1).performClick();
        // Picking an area closes the list page at once.
        assertTrue(areas.isFinishing());
        // Idling lets the chosen zone show on the setting page, with summer time turned on because
        // London keeps it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Europe/London", shown(summer, R.id.areaZoneItem));
        assertTrue(((CommonItem) summer.findViewById(R.id.summerTimeItem)).isSwitchSelected());

        summer.findViewById(R.id.btnSave).performClick();
        // Saving sends the settings to the lock and closes the page only when that is done, so
        // finishing is taken as success.
        runUntil(summer::isFinishing, "the page did not save");
        long[] set = lock.getSummerTime();
        assertEquals(1, set[0]);
        assertEquals(12, set[1]);
        assertEquals(1, set[2]);
        // Only the order of these two fields is checked, not their values.
        assertTrue(set[4] > set[3]);
        // The lock's clock is set as part of saving.
        assertTrue(lock.getClock() > 0);
    }

    @Test
    public void managerPasswordRowRefusesDifferentEntriesAndSetsMatchingOnes() throws Exception {
        Activity reset = openRow(openDetail(true), R.id.ble_lock_manager_password_item, "com.mm.android.blelockmodule.p_passwordReset.LockManagerPasswordResetActivity");
        EditText first = reset.findViewById(R.id.manager_password_new_et);
        EditText again = reset.findViewById(R.id.manager_password_new_again_et);
        first.setText("654321");
        again.setText("654322");
        reset.findViewById(R.id.next_button).performClick();
        // A mismatch is reported at once, with no looper run, and the page stays open.
        assertEquals(reset.getString(R.string.mobile_common_pwd_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        again.setText("654321");
        reset.findViewById(R.id.next_button).performClick();
        // With matching entries the page closes once the lock takes the new password.
        runUntil(reset::isFinishing, "the password was not set");
        assertTrue(lock.hasManagerPassword("654321"));
    }

    @Test
    public void infraredFaceRowTurnsDetectionOn() throws Exception {
        Activity face = openRow(openDetail(true), R.id.ble_lock_infrared_face_item, "com.mm.android.blelockmodule.p_infraredFace.InfraredFaceActivity");
        CommonItem onOff = face.findViewById(R.id.infrared_face_switch);
        // the page reads the switch from the lock (off)
        LockMainNActivityTest.runFor(1000);
        assertFalse(onOff.isSwitchSelected());

        onOff.getChildAt(1).performClick();
        runUntil(onOff::isSwitchSelected, "the switch did not go on");
        assertEquals(1, lock.getInfraredFace());
    }

    @Test
    public void keyRowAddsAPasswordKeyWithItsName() throws Exception {
        Activity list = openRow(openDetail(true), R.id.ble_lock_key_item, "com.mm.android.blelockmodule.p_blekeylist.BleKeyListActivity");
        // Half a second of page time lets the list page load before its title is used.
        LockMainNActivityTest.runFor(500);
        // the title's add icon offers the kinds of key the lock takes
        ((CommonTitle.OnTitleClickListener) list).onTitleClick(CommonTitle.ID_RIGHT);
        // The add icon shows its key kinds in a popup window, which Robolectric keeps as the
        // latest one.
        View kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        kinds.findViewById(R.id.key_password).performClick();
        Activity add = next(list, "com.mm.android.blelockmodule.p_blekeylist.BleKeySettingActivity");

        ((EditText) add.findViewById(R.id.manager_password_new_et)).setText("246810");
        ((EditText) add.findViewById(R.id.manager_password_new_again_et)).setText("246810");
        add.findViewById(R.id.next_button).performClick();
        Activity[] edit = new Activity[1];
        // nextOrNull is retried because the name page starts only after the lock accepts the
        // password. The array lets the lambda hand the built page out.
        runUntil(() -> (edit[0] = nextOrNull(add, "com.mm.android.blelockmodule.p_blekeylist.BleKeyEditActivity")) != null, "no name page after the password");
        ((EditText) edit[0].findViewById(R.id.key_edit_name)).setText("Bob");
        edit[0].findViewById(R.id.submit_button).performClick();

        runUntil(edit[0]::isFinishing, "the key was not saved");
        // The password key entered above is stored among the lock's kind 1 keys with the given
        // name.
        assertEquals(1, lock.keys(1).size());
        assertEquals("Bob", lock.keys(1).get(0)[1]);
    }

    @Test
    public void keyRowRenamesAndDeletesAKey() throws Exception {
        lock.addKey(2, 1, "Front card");
        Activity list = openRow(openDetail(true), R.id.ble_lock_key_item, "com.mm.android.blelockmodule.p_blekeylist.BleKeyListActivity");
        android.widget.ExpandableListView keys = ((com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView)
                list.findViewById(R.id.key_list)).getRefreshableView();
        // The seeded key shows as one group once the list page has read the lock.
        runUntil(() -> keys.getExpandableListAdapter().getGroupCount() == 1, "the lock's keys are not listed");
        assertEquals("Front card", ((com.mm.android.mobilecommon.entity.ble.BleKeyInfo) keys.getExpandableListAdapter().getChild(0, 0)).getUserName());

        // the key opens its page; a new name is saved on the lock
        ((android.widget.ExpandableListView.OnChildClickListener) list).onChildClick(keys, null, 0, 0, 0);
        Activity edit = next(list, "com.mm.android.blelockmodule.p_blekeylist.BleKeyEditActivity");
        ((EditText) edit.findViewById(R.id.key_edit_name)).setText("Back card");
        edit.findViewById(R.id.submit_button).performClick();
        runUntil(edit::isFinishing, "the key was not renamed");
        assertEquals("Back card", lock.keys(2).get(0)[1]);

        // the delete icon, confirmed, deletes it
        Activity again = openKeyPage(list, keys);
        ((CommonTitle.OnTitleClickListener) again).onTitleClick(CommonTitle.ID_RIGHT);
        // Idling attaches the confirm dialog that the delete icon shows.
        shadowOf(Looper.getMainLooper()).idle();
        com.mm.android.mobilecommon.dialog.LCAlertDialog confirm = fragment((FragmentActivity) again, com.mm.android.mobilecommon.dialog.LCAlertDialog.class);
        confirm.getView().findViewById(R.id.tv_right_btn).performClick();
        runUntil(again::isFinishing, "the key was not deleted");
        assertTrue(lock.keys(2).isEmpty());
    }

    /**
     * Shares the child click used for the rename, so both open the same key's page.
     */
    private static Activity openKeyPage(Activity list, android.widget.ExpandableListView keys) throws Exception {
        ((android.widget.ExpandableListView.OnChildClickListener) list).onChildClick(keys, null, 0, 0, 0);
        return next(list, "com.mm.android.blelockmodule.p_blekeylist.BleKeyEditActivity");
    }

    /** The page the activity started last, of that class, set up. */
    private static Activity next(Activity from, String pageClass) throws Exception {
        // Unlike nextOrNull, this fails the test when no matching page was started.
        Activity page = nextOrNull(from, pageClass);
        assertNotNull("no " + pageClass, page);
        return page;
    }

    private static Activity nextOrNull(Activity from, String pageClass) {
        // the started pages are listed app-wide: the home's own first-use page may come first
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents for other classes are removed and dropped on the way. For example, the home's
        // first-use page may come before the wanted one.
        while (intent != null && !pageClass.equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            // The class was already matched by name, so ClassNotFoundException can only mean the
            // page is missing from the build, and it is turned into a test failure.
            return Robolectric.buildActivity(Class.forName(pageClass).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String rowText(ListView list, int row, int id) {
        // The row index is counted from the first record, so the header rows are added to get the
        // adapter position.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // Only record rows are counted. For example, 7 records with one header and one footer give
        // a count of 9 and return 7.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void volumeRowOfALockOutOfRangeShowsNoLevelAndLeavingBeforeTheTimeoutIsHarmless() throws Exception {
        // With no lock in range, the volume read can only end when the page gives up on it.
        StandInLock.removeAll();
        BleLockDetailActivity detail = openDetail(false);
        Activity volume = openRow(detail, R.id.ble_lock_volume_item, "com.mm.android.blelockmodule.p_volume.VolumeActivity");
        // the user leaves the lock pages before the lock's reply is given up on (8 s); the main
        // page drops the lock's awaited replies as it closes
        volume.finish();
        detail.finish();
        // main was filled by openDetail. Backing out of it closes the lock pages' session while
        // the volume reply is still awaited.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Ten seconds of page time passes the 8 s give-up, so a late failure that could touch the
        // closed pages has run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // the failed request ended as a common error, which the page leaves alone: no level shown
        assertEquals("", shown(volume, R.id.volume_switch));
    }
}
