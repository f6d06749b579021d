package com.mm.android.inteligentscene.p_selecteddevicecondition;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ConditionAdapter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentAddConditionInfoActivity;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_notdisturb.SceneNotDisturbActivity;
import com.mm.android.inteligentscene.p_selecteddevice.InteligentSceneSelectDeviceActivity;
import com.mm.android.inteligentscene.p_senceedit.AddActionDialog;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.views.DoubleSlideSeekBar;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new automation started by a device: the trigger list's device row lists the devices the
 * cloud offers triggers for; the sensor's temperature trigger leads to the range page, and the
 * range set there is saved as the automation's condition.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTemperatureConditionTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The value 1 returned by the app's sign-in path is the success the rest of the test
        // depends on.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        SceneDataManager.getInstance().clearAll();
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the home tab's device load
        boolean[] loaded = {false};
        // The cache load runs off the main thread, and a one-element array carries the finished
        // flag because a lambda can only capture effectively final locals.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        // The test goes on only after the device list has loaded, so the device picker later finds
        // the sensor in the cache.
        waitFor(() -> loaded[0]);
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aTemperatureRangeSetForASensorIsSavedAsTheAutomationsCondition() throws Exception {
        // A plain fragment host stands in for the main screen; commitNow attaches the tab at once,
        // so its views exist on the next line.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // One row means the seeded manual scene has arrived from the cloud and the tab's pages are
        // built; -1 from manualRows means the list is not there yet.
        waitFor(() -> manualRows(host) == 1, "no scene list; calls " + cloud.calls());
        host.findViewById(R.id.title_edit).performClick();
        // The add button uses a plain startActivity, so its intent is taken from the started queue
        // and used to build the trigger list for real.
        Intent toTriggers = shadowOf(host).getNextStartedActivity();
        InteligentAddConditionInfoActivity triggers = Robolectric.buildActivity(InteligentAddConditionInfoActivity.class, toTriggers).setup().get();

        // the trigger list's device row
        RecyclerView kinds = layOut(triggers.findViewById(R.id.action_list));
        // The adapter's data, not the row views, says which position holds the device trigger,
        // because the order of the kinds is not fixed by the test.
        List<ConditionInfo> kindData = ((ConditionAdapter) kinds.getAdapter()).getData();
        // The loop keeps the last row whose entity type is DEVICE; the test depends on the seed
        // giving one, or the position stays -1 and there is no view holder to click.
        int device = -1;
        for (int i = 0; i < kindData.size(); i++) {
            if ("DEVICE".equals(kindData.get(i).getEntityType())) {
                device = i;
            }
        }
        // Rows are tapped on their item view, so the adapter's own click handling is what opens
        // the next screen.
        kinds.findViewHolderForAdapterPosition(device).itemView.performClick();
        // The device picker is opened for a result, so it shows up in the for-result queue with
        // its intent, not through getNextStartedActivity.
        ShadowActivity.IntentForResult toDevices = shadowOf(triggers).getNextStartedActivityForResult();
        assertNotNull("the device row opened no screen", toDevices);
        assertEquals(InteligentSceneSelectDeviceActivity.class.getName(), toDevices.intent.getComponent().getClassName());
        // The wildcard covers the activity's type parameter; Robolectric builds the activity from
        // the exact intent the trigger list sent.
        InteligentSceneSelectDeviceActivity<?> devices = Robolectric.buildActivity(InteligentSceneSelectDeviceActivity.class, toDevices.intent).setup().get();
        RecyclerView deviceRows = devices.findViewById(R.id.select_device_list);
        // A count of exactly 1 means the cloud offered triggers for one device only, the sensor;
        // the wait runs until the adapter is set and filled.
        waitFor(() -> deviceRows.getAdapter() != null && deviceRows.getAdapter().getItemCount() == 1, "no devices offered; calls " + cloud.calls());
        // The list is laid out before the holder lookup, because an unmeasured RecyclerView binds
        // no rows.
        layOut(deviceRows).findViewHolderForAdapterPosition(0).itemView.performClick();

        // the sensor's triggers: temperature and humidity; temperature is picked
        ShadowActivity.IntentForResult toConditions = shadowOf(devices).getNextStartedActivityForResult();
        // A tapped device opens its condition page for a result, carrying the device in the
        // intent.
        assertNotNull("the sensor opened no condition page", toConditions);
        assertEquals(InteligentSceneSelectDeviceConditionActivity.class.getName(), toConditions.intent.getComponent().getClassName());
        // The condition page fetches the device's triggers itself, which is why the
        // GetDeviceTrigger call is checked once its two rows are in.
        InteligentSceneSelectDeviceConditionActivity<?> conditions = Robolectric.buildActivity(InteligentSceneSelectDeviceConditionActivity.class, toConditions.intent).setup().get();
        RecyclerView conditionRows = conditions.findViewById(R.id.select_device_condition_list);
        waitFor(() -> conditionRows.getAdapter() != null && conditionRows.getAdapter().getItemCount() == 2, "no triggers; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP device.manager.GetDeviceTrigger"));
        // The click goes to the row's inner layout rather than its item view, since that inner
        // layout is the view that selects the condition.
        layOut(conditionRows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_device_condition_item_layout).performClick();
        // Complete on the condition page leads to the range page through the app's routing, not
        // through a direct start.
        conditions.findViewById(R.id.tv_complete).performClick();
        // routes pass the app's interceptors first
        waitFor(() -> lastStarted(conditions, InteligentSceneConditionRangeTempeActivity.class), "complete opened no range page");
        // getNextStartedActivity pops the intent that lastStarted only peeked at.
        Intent toRange = shadowOf(conditions).getNextStartedActivity();
        assertNotNull("complete opened no range page", toRange);
        assertEquals(InteligentSceneConditionRangeTempeActivity.class.getName(), toRange.getComponent().getClassName());

        // the range page: the low handle is dragged from 25 to 30
        InteligentSceneConditionRangeTempeActivity range = Robolectric.buildActivity(InteligentSceneConditionRangeTempeActivity.class, toRange).setup().get();
        // The two-handle seek bar turns touch positions into degrees, so it is given an exact size
        // to make a known pixel land on a known degree.
        DoubleSlideSeekBar bar = range.findViewById(R.id.double_slide);
        // The horizontal padding is taken as 16dp converted to pixels with the screen density; at
        // density 1 that is 16 px.
        float padding = 16 * bar.getResources().getDisplayMetrics().density;
        // The width is the track of 650 px plus the padding on both sides; at density 1 that is 16
        // + 650 + 16 = 682 px.
        int width = Math.round(2 * padding) + 650;
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, 120);
        // 650 pixels over the scale's 65 degrees: 30 degrees is 40 degrees above -10
        float x = padding + 400;
        // The down and up events share one timestamp base; a tap with no move places the nearer
        // handle, here the low one, at x.
        long now = SystemClock.uptimeMillis();
        // At density 1, x is 416, which is 400 px along the track; at 10 px per degree that is 40
        // degrees, and -10 + 40 gives 30.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 60, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 60, 0));
        // Complete on the range page hands the range on and opens the edit screen of the new
        // automation, again through routing.
        range.findViewById(R.id.tv_complete).performClick();
        // lastStarted waits for the edit screen itself, because the started queue may still hold
        // screens that were opened earlier.
        waitFor(() -> lastStarted(range, InteligentSceneEditActivity.class), "the range page opened no edit screen");
        Intent toEdit = shadowOf(range).getNextStartedActivity();
        assertNotNull("the range page opened no edit screen", toEdit);
        assertEquals(InteligentSceneEditActivity.class.getName(), toEdit.getComponent().getClassName());

        // the edit screen: a do-not-disturb action, then complete
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, toEdit).setup().get();
        // Add action shows the action sheet as a dialog fragment; idling the main looper lets the
        // fragment transaction run so the sheet can be found by its tag.
        edit.findViewById(R.id.edit_scene_add_action_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its tag and its list is laid out; the second row, at position 1,
        // is the do-not-disturb action.
        AddActionDialog sheet = (AddActionDialog) edit.getSupportFragmentManager().findFragmentByTag("AddActionDialog");
        // Laying the sheet's list out gives it view holders, so the row at position 1 can be
        // clicked.
        layOut(sheet.getView().findViewById(R.id.action_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult toDnd = shadowOf(edit).getNextStartedActivityForResult();
        SceneNotDisturbActivity dnd = Robolectric.buildActivity(SceneNotDisturbActivity.class, toDnd.intent).setup().get();
        dnd.findViewById(R.id.open_not_disturb_layout).performClick();
        // The do-not-disturb screen's result code and intent are handed to the edit screen by
        // hand, because Robolectric does not return results between activities built on their own.
        shadowOf(edit).receiveResult(toDnd.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());
        edit.findViewById(R.id.tv_complete).performClick();
        // The edit screen finishes only after the cloud accepts the automation, so isFinishing is
        // the sign that the save went through.
        waitFor(edit::isFinishing, "the edit screen stays open; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.AddAutomation"));

        // The loop keeps the first condition of the last scene with an id above 15 that has a
        // condition list, or leaves null when no stored scene matches.
        JsonObject condition = null;
        for (JsonElement e : cloud.scenes("alice@example.com")) {
            JsonObject scene = e.getAsJsonObject();
            if (scene.get("id").getAsLong() > 15 && scene.has("conditionList")) {
                condition = scene.getAsJsonArray("conditionList").get(0).getAsJsonObject();
            }
        }
        assertNotNull("the cloud holds no new automation: " + cloud.scenes("alice@example.com"), condition);
        assertEquals("SENS01", condition.get("entityId").getAsString());
        // The range is stored as a JSON string inside the condition's properties under
        // tempe_current, so it is parsed a second time.
        JsonObject rule = JsonParser.parseString(condition.getAsJsonObject("properties").get("tempe_current").getAsString()).getAsJsonObject();
        assertEquals("in", rule.get("rule").getAsString());
        // The low bound matches the drag traced above, and the high bound of 55 is left where the
        // page set it.
        assertEquals(30, rule.get("min").getAsInt());
        assertEquals(55, rule.get("max").getAsInt());
    }

    /**
     * Whether the latest started screen is {@code target}: the started list still holds the
     * screens opened for a result, so a non-empty list alone does not mean the awaited one came.
     */
    private static boolean lastStarted(android.app.Activity from, Class<?> target) {
        // Peeking does not take the intent off the queue, so a later getNextStartedActivity can
        // still read it.
        Intent last = shadowOf(from).peekNextStartedActivity();
        return last != null && target.getName().equals(last.getComponent().getClassName());
    }

    /** The rows of the scene tab's manual list, once its page is made. */
    private static int manualRows(BaseFragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.manual_operation_data_recycler_view);
        // -1 tells the caller the list or its adapter is not built yet, unlike 0, which is a
        // loaded but empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create and bind its
     * rows, so findViewHolderForAdapterPosition returns non-null for visible positions.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
