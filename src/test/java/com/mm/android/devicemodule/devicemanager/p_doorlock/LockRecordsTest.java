/*
 * Checks a door lock's unlock-record and call-record pages as reached from its channel settings.
 * setUp starts the cloud with the lock seed, signs in and loads LOCK0001. clickRow opens the
 * settings, finds the row held by a view stub, checks its title and clicks it, then returns the
 * intent it started. Each test builds the page from that intent and polls its adapter while idling
 * the main looper. It compares row texts with what the cloud holds, and shown() works out the
 * expected time text. A last test pulls past the oldest call and expects a toast and no new rows.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.utils.DateUtils;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A door lock's unlock and call record pages, opened from the lock's channel settings rows the
 * way the device detail reaches them: each lists the records the cloud holds for the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LockRecordsTest {

    /**
     * Started in setUp and closed in tearDown; tests also read the request names it recorded.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils gets the application first; the cloud is then started on the entry HTTP port from
        // the app's server config, so the app's requests reach it.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-lockrec.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Setup fails at once unless sign-in and the device load each return 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("LOCK0001"));
    }

    @After
    public void tearDown() {
        // The account is cleared and the cloud closed, so each test starts again from the seed.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void unlockRecordRowListsTheLocksUnlocks() throws Exception {
        // clickRow also asserts the row's title, so a stub holding a different row fails there.
        Intent next = clickRow(R.id.viewstub_unlock_record, R.string.device_manager_unlock_record);
        assertEquals(UnlockRecordActivity.class.getName(), next.getComponent().getClassName());
        UnlockRecordActivity<?> page = Robolectric.buildActivity(UnlockRecordActivity.class, next).setup().get();

        // idle() runs inside the poll so main-thread posts from the load are handled between
        // checks; the seed holds three unlock records.
        waitFor(() -> { idle(); return page.recordAdapter.getItemCount() == 3; }, "the unlock records were not listed");
        // The recorded calls show the list came from this cloud request.
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetOpenDoorRecord"));
        // With records present, the empty view is hidden.
        assertEquals(View.GONE, page.emptyView.getVisibility());
        // newest first: Carol's card at 1765706400
        RecyclerView.ViewHolder first = page.recordAdapter.createViewHolder(page.recyclerView, 0);
        // The holder is created with view type 0 and bound by hand, so no RecyclerView layout pass
        // is needed.
        page.recordAdapter.bindViewHolder(first, 0);
        assertEquals("Carol", ((TextView) first.itemView.findViewById(R.id.unlock_record_name)).getText().toString());
        assertEquals(page.getString(R.string.device_manager_key_type_card),
                ((TextView) first.itemView.findViewById(R.id.unlock_record_type)).getText().toString());
        // shown() builds the expected text the way the page formats record times.
        assertEquals(shown(1765706400L), ((TextView) first.itemView.findViewById(R.id.unlock_record_time)).getText().toString());
    }

    @Test
    public void callRecordRowListsTheLocksCalls() throws Exception {
        Intent next = clickRow(R.id.viewstub_call_record, R.string.call_history);
        assertEquals(CallRecordActivity.class.getName(), next.getComponent().getClassName());
        CallRecordActivity<?> page = Robolectric.buildActivity(CallRecordActivity.class, next).setup().get();

        // The seed holds two calls for the lock.
        waitFor(() -> { idle(); return page.adapter.getCount() == 2; }, "the call records were not listed");
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetCallRecordList"));
        assertEquals(View.GONE, page.findViewById(R.id.call_record_empty).getVisibility());
        ListView list = page.listView;
        // A null convert view makes the adapter build a new row.
        View first = page.adapter.getView(0, null, list);
        // newest first: the answered call
        assertEquals(page.getString(R.string.device_manager_call_status_answer),
                ((TextView) first.findViewById(R.id.call_record_name)).getText().toString());
        // 1765703400 is 3600 s after the second call's 1765699800, so the newer call comes first.
        assertEquals(shown(1765703400L), ((TextView) first.findViewById(R.id.call_record_time)).getText().toString());
        View second = page.adapter.getView(1, null, list);
        assertEquals(page.getString(R.string.device_manager_call_status_refuse),
                ((TextView) second.findViewById(R.id.call_record_name)).getText().toString());
        assertEquals(shown(1765699800L), ((TextView) second.findViewById(R.id.call_record_time)).getText().toString());
    }

    @Test
    public void pullingUpPastTheOldestCallSaysThereIsNoMore() throws Exception {
        CallRecordActivity<?> page = Robolectric.buildActivity(CallRecordActivity.class,
                clickRow(R.id.viewstub_call_record, R.string.call_history)).setup().get();
        waitFor(() -> { idle(); return page.adapter.getCount() == 2; }, "the call records were not listed");

        // the next page starts after the oldest listed call; the cloud holds none older
        page.onPullUpToRefresh(page.refreshListView);
        // The answer to loading more is a toast, so the test polls until one appears.
        waitFor(() -> { idle(); return ShadowToast.getLatestToast() != null; }, "no answer to loading more");
        assertEquals(page.getString(R.string.device_manager_no_more), ShadowToast.getTextOfLatestToast());
        // Still two rows: nothing was added.
        assertEquals(2, page.adapter.getCount());
    }

    /** The record time as the page shows it: the cloud shifts it by the phone's zone offset. */
    private static String shown(long utcSeconds) {
        // Two-digit year with a fixed US locale, so digits do not vary with the test machine's
        // locale.
        SimpleDateFormat f = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
        // The formatter works in UTC, so the offset added by hand below is not applied a second
        // time by the default zone. For example, an offset of 3600 turns 1765706400 into
        // 1765710000 before formatting.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds are turned to milliseconds on a long, so the product cannot overflow int.
        return f.format(new Date((utcSeconds + DateUtils.getLocaleZoneOffsetSeconds()) * 1000L));
    }

    /** Opens the lock's channel settings from its detail and clicks the row held by the given stub. */
    private Intent clickRow(int stubId, int titleRes) throws Exception {
        // A plain activity acts as the device detail; openDeviceSetting starts the settings screen
        // from it.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "LOCK0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // The settings screen may be started later than the call returns, so the test polls for
        // it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        // The settings activity is built from the started intent, so it gets the device and
        // channel extras.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Pending main-looper work runs first, so the settings fragment is in place before the
        // lookup.
        idle();
        BaseItemFragment fragment = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = fragment.getSettingItem(stubId);
        assertNotNull("row not shown", row);
        // The row's title must match the expected string, which confirms the stub holds the
        // intended row.
        assertEquals(settings.getString(titleRes), row.getSetting().title.get());
        IncludeDeviceSettingItemBinding binding = bindingOf(fragment.getView(), row);
        assertNotNull("row not bound", binding);
        // The click goes to the bound row's container, which starts the record page.
        binding.container.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        // The started page must carry the lock's id under "device_id".
        assertEquals("LOCK0001", next.getExtras().getString("device_id"));
        return next;
    }

    /**
     * Depth-first search for a view with id device_info whose binding item is this exact
     * presenter. The match is by identity. The first hit is returned, and null if none is found.
     */
    private static IncludeDeviceSettingItemBinding bindingOf(View view, BasePresenter2 row) {
        if (view.getId() == R.id.device_info) {
            IncludeDeviceSettingItemBinding b = DataBindingUtil.getBinding(view);
            if (b != null && b.getItem() == row) {
                return b;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IncludeDeviceSettingItemBinding b = bindingOf(((ViewGroup) view).getChildAt(i), row);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main-looper tasks due now without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
