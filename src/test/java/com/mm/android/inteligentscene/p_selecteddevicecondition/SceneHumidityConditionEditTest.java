/*
 * Edits a humidity-triggered automation by going from its edit screen to the sensor's condition
 * page and then to the humidity range page. The first test widens the kept 20 to 40 %RH range to
 * 20 to 60 by tapping the range bar, and checks the server stores the new range. The second
 * re-taps the kept humidity trigger and checks the range page hands back the same range. The range
 * page's result goes to the condition page, whose own result is then passed to the edit screen
 * with receiveResult. range reads the stored range back from the server's scene data.
 */
package com.mm.android.inteligentscene.p_selecteddevicecondition;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.views.DoubleSlideSeekBar;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An automation started by a sensor's humidity: its edit screen's condition opens the sensor's
 * condition page and from there the humidity range page, which shows the kept range; the range
 * widened there is saved with the automation.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneHumidityConditionEditTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // Signs in before the tab is built; the scene cache is then emptied so the home list loads
        // from this server.
        CloudClients.signIn(CloudClients.connect(cloud), "alice@example.com", "Alice-pass-1", null);
        SceneDataManager.getInstance().clearAll();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        cloud.close();
    }

    @Test
    public void aHumidityRangeChangedOnTheRangePageIsSavedWithTheAutomation() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // the home list: "Evening lights", "Leave home", "Dry air"
        waitFor(() -> {
            RecyclerView home = host.findViewById(R.id.show_on_home_recycler_view);
            // Waits for all three home scenes so that position 2 is the humidity automation.
            return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() == 3;
        }, "no home scenes; calls " + cloud.calls());
        // Position 2 is the third home scene, the humidity automation; tapping it starts the edit
        // screen, whose intent is read back next.
        layOut(host.findViewById(R.id.show_on_home_recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent editing = shadowOf(host).getNextStartedActivity();
        assertNotNull("the automation opened no edit screen", editing);
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, editing).setup().get();

        // the condition row opens the sensor's condition page; complete goes on to the range page
        edit.findViewById(R.id.edit_scene_condition_content).performClick();
        ShadowActivity.IntentForResult toConditions = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("the condition opened no page", toConditions);
        assertEquals(InteligentSceneSelectDeviceConditionActivity.class.getName(), toConditions.intent.getComponent().getClassName());
        InteligentSceneSelectDeviceConditionActivity<?> conditions = Robolectric.buildActivity(InteligentSceneSelectDeviceConditionActivity.class, toConditions.intent).setup().get();
        assertEquals("Bedroom sensor", ((TextView) conditions.findViewById(R.id.selected_device_condition_name)).getText().toString());
        // Complete with the kept trigger still selected goes on to the range page, started for a
        // result from the condition page.
        conditions.findViewById(R.id.tv_complete).performClick();
        ShadowActivity.IntentForResult toRange = shadowOf(conditions).getNextStartedActivityForResult();
        assertNotNull("complete opened no range page", toRange);
        assertEquals(InteligentSceneConditionRangeHumidityActivity.class.getName(), toRange.intent.getComponent().getClassName());

        // the range page opens on the kept 20-40 %RH; the high handle is dragged to 60
        InteligentSceneConditionRangeHumidityActivity range = Robolectric.buildActivity(InteligentSceneConditionRangeHumidityActivity.class, toRange.intent).setup().get();
        DoubleSlideSeekBar bar = range.findViewById(R.id.double_slide);
        // The bar's padding is taken as 16 dp on each side, so the width is set to give a 900 px
        // track; at density 1 that is 16 + 900 + 16 = 932 px.
        float padding = 16 * bar.getResources().getDisplayMetrics().density;
        int width = Math.round(2 * padding) + 900;
        // An exact measure and layout pass is needed before the touch positions mean anything.
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, 120);
        // 900 pixels over the scale's 90 %RH
        float x = padding + 600;
        long now = SystemClock.uptimeMillis();
        // A down and up at the same spot with no move in between; the test expects this tap to
        // move the high handle to 60.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 60, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 60, 0));
        range.findViewById(R.id.tv_complete).performClick();
        // The range page's result goes to the condition page, which must then finish; its result
        // is passed on to the edit screen.
        shadowOf(conditions).receiveResult(toRange.intent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        assertTrue("the condition page stays open", conditions.isFinishing());
        shadowOf(edit).receiveResult(toConditions.intent, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());

        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateAutomation"), "no automation update sent; calls " + cloud.calls());
        // Polls until the stored range's max is 60; range returns null until the humidity rule is
        // present.
        waitFor(() -> range(15) != null && range(15).get("max").getAsInt() == 60, "the automation keeps the old range: " + cloud.scenes("alice@example.com"));
        // Only the high end changed: min stays 20 and the rule stays "in".
        assertEquals(20, range(15).get("min").getAsInt());
        assertEquals("in", range(15).get("rule").getAsString());
    }

    @Test
    public void tappingTheKeptHumidityTriggerAgainKeepsItsRange() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        waitFor(() -> {
            RecyclerView home = host.findViewById(R.id.show_on_home_recycler_view);
            return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() == 3;
        }, "no home scenes; calls " + cloud.calls());
        layOut(host.findViewById(R.id.show_on_home_recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.edit_scene_condition_content).performClick();
        ShadowActivity.IntentForResult toConditions = shadowOf(edit).getNextStartedActivityForResult();
        InteligentSceneSelectDeviceConditionActivity<?> conditions = Robolectric.buildActivity(InteligentSceneSelectDeviceConditionActivity.class, toConditions.intent).setup().get();

        // the sensor's triggers: temperature, then humidity; the kept humidity trigger is tapped again
        RecyclerView conditionRows = conditions.findViewById(R.id.select_device_condition_list);
        // Waits for the sensor's two triggers, temperature at 0 and humidity at 1.
        waitFor(() -> conditionRows.getAdapter() != null && conditionRows.getAdapter().getItemCount() == 2, "no triggers; calls " + cloud.calls());
        // Tapping the already kept humidity trigger again must not reset its stored range.
        layOut(conditionRows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selected_device_condition_item_layout).performClick();
        conditions.findViewById(R.id.tv_complete).performClick();
        ShadowActivity.IntentForResult toRange = shadowOf(conditions).getNextStartedActivityForResult();
        assertNotNull("complete opened no range page", toRange);
        assertEquals(InteligentSceneConditionRangeHumidityActivity.class.getName(), toRange.intent.getComponent().getClassName());

        // the range page still opens on the kept 20-40 %RH
        InteligentSceneConditionRangeHumidityActivity range = Robolectric.buildActivity(InteligentSceneConditionRangeHumidityActivity.class, toRange.intent).setup().get();
        range.findViewById(R.id.tv_complete).performClick();
        // The range page returns its ConditionInfo under "CONDITION_INFO"; its humidity_current
        // property is a JSON string holding min and max.
        ConditionInfo kept = (ConditionInfo) shadowOf(range).getResultIntent().getSerializableExtra("CONDITION_INFO");
        JsonObject rule = JsonParser.parseString(kept.getProperties().get("humidity_current")).getAsJsonObject();
        assertEquals(20, rule.get("min").getAsInt());
        assertEquals(40, rule.get("max").getAsInt());
    }

    /** The humidity range of the automation's device condition, as the cloud holds it. */
    private JsonObject range(long id) {
        // Finds the scene with the given id and reads its first condition only; returns null if
        // that condition is not on SENS01.
        for (JsonElement e : cloud.scenes("alice@example.com")) {
            JsonObject scene = e.getAsJsonObject();
            if (scene.get("id").getAsLong() == id) {
                JsonObject condition = scene.getAsJsonArray("conditionList").get(0).getAsJsonObject();
                if (!"SENS01".equals(condition.get("entityId").getAsString())) {
                    return null;
                }
                // The range is stored as a JSON string inside properties, so it is parsed again; a
                // missing or JSON-null value gives null so the wait keeps polling.
                JsonElement kept = condition.getAsJsonObject("properties").get("humidity_current");
                return kept == null || kept.isJsonNull() ? null : JsonParser.parseString(kept.getAsString()).getAsJsonObject();
            }
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact specs give the list a size; without a layout pass it has no view holders to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
