/*
 * Drives the scene tab, the automation's edit screen and the period screen under Robolectric,
 * against a local cloud server seeded from cloud/seed-scene.json. The main test checks that an
 * overnight custom span and a weekday-only set are shown on the edit screen and reach the saved
 * automation. Each next screen is built by hand from the intent the previous one recorded, and
 * results are handed back with receiveResult. setUp pins the default zone to UTC and signs in
 * before any screen exists, and tearDown undoes both. Two shorter tests start the period screen
 * straight from an EffectiveTime extra.
 */
package com.mm.android.inteligentscene.p_sceneperiod;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.sceneapi.SmartSceneApiImpl;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effective period of an automation, opened from the scene tab's edit screen: the period
 * screen's custom span (turned on the dialog's wheels) and days go back to the edit screen, which
 * shows them, and complete saves them with the automation to the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenePeriodTest {

    /**
     * Server holding the seeded scenes; its calls() log is what the waits poll to see which
     * requests the app sent.
     */
    private CloudStandIn cloud;
    /**
     * Default zone found before setUp changed it, put back in tearDown so later tests in the same
     * JVM see the original zone.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the edit screen sends custom spans in UTC; in UTC they go out as shown
        zone = TimeZone.getDefault();
        // Set before the server starts and any screen is built, so every time the screens format
        // or send is in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Listens on the port the app's server config gives, so the app's HTTP requests reach this
        // server.
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CivilClient2 client = CloudClients.connect(cloud);
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        // Cleared so scenes cached by an earlier test cannot satisfy the list wait below without a
        // fresh load from this server.
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // Closed before the zone is restored; both run even when the test body fails.
        cloud.close();
        TimeZone.setDefault(zone);
    }

    @Test
    public void customPeriodAndDaysSetFromTheEditScreenAreSavedWithTheAutomation() throws Exception {
        // A bare BaseFragmentActivity hosts the tab; commitNow attaches the fragment at once, so
        // its views exist before the wait starts polling.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // Passes only when the list has exactly one automation and row 0 has a view holder, which
        // needs the explicit layout pass from layOut.
        waitFor(() -> {
            RecyclerView list = host.findViewById(R.id.automatic_data_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && layOut(list).findViewHolderForAdapterPosition(0) != null;
        }, "automation list");
        RecyclerView autoList = host.findViewById(R.id.automatic_data_recycler_view);
        // The tab starts the edit screen with startActivity; Robolectric only records that intent,
        // which the next line reads back.
        autoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(InteligentSceneEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // Built from the recorded intent so the edit screen gets the automation's extras.
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, editIntent).setup().get();

        // an automation without a stored period runs all day, every day
        View periodRow = edit.findViewById(R.id.edit_scene_period_layout);
        assertEquals(View.VISIBLE, periodRow.getVisibility());
        TextView periodType = edit.findViewById(R.id.edit_scene_period_type);
        TextView periodWeek = edit.findViewById(R.id.edit_scene_period_week);
        // Before any change the type row shows the whole-day label.
        assertEquals(edit.getString(R.string.smart_scene_settings_period_whole_day), periodType.getText().toString());

        periodRow.performClick();
        // Started for a result; opened.intent is later the key that receiveResult uses to route
        // the period screen's answer back.
        ShadowActivity.IntentForResult opened = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("the period row opened no screen", opened);
        assertEquals(InteligentScenePeriodActivity.class.getName(), opened.intent.getComponent().getClassName());
        InteligentScenePeriodActivity period = Robolectric.buildActivity(InteligentScenePeriodActivity.class, opened.intent).setup().get();

        // custom span: the dialog opens on 00:00 - 23:59; turn to 22:00 - 06:00
        period.findViewById(R.id.diy_rl).performClick();
        // Runs the pending fragment transaction so the dialog is findable by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PeriodSelectDialog dialog = (PeriodSelectDialog) period.getSupportFragmentManager().findFragmentByTag("PeriodSelectDialog");
        assertNotNull("the span dialog is not shown", dialog);
        View dialogView = dialog.getView();
        // Wheels wrap around: start hour 00 turned back 2 items gives 22; end hour 23 forward 7
        // gives 30 mod 24 = 06; end minute 59 forward 1 gives 00.
        turn(dialogView.findViewById(R.id.start_hour_picker), -2);
        turn(dialogView.findViewById(R.id.end_hour_picker), 7);
        turn(dialogView.findViewById(R.id.end_minute_picker), 1);
        // With 06:00 before 22:00 the span crosses midnight, so the dialog's days label shows the
        // next-day text.
        assertEquals(period.getString(R.string.smart_scene_settings_period_1day),
                ((TextView) dialogView.findViewById(R.id.tv_days)).getText().toString());
        dialogView.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next-day suffix is built from the same string resource and wrapped in parentheses,
        // so the check holds in any locale.
        String nextDay = "(" + period.getString(R.string.smart_scene_settings_period_1day) + ")";
        assertEquals("22:00-06:00" + nextDay, ((TextView) period.findViewById(R.id.diy_time)).getText().toString());

        // weekdays only: take Sunday and Saturday off
        ViewGroup week = period.findViewById(R.id.week_view);
        // Children 0 and 6 are Sunday and Saturday; tapping them deselects them from the all-days
        // start, leaving Monday to Friday.
        week.getChildAt(0).performClick();
        week.getChildAt(6).performClick();
        period.findViewById(R.id.btn_confirm).performClick();
        // A valid period confirms by setting a result and finishing.
        assertTrue(period.isFinishing());
        // Robolectric does not deliver the result itself, so it is passed to the edit screen by
        // hand.
        shadowOf(edit).receiveResult(opened.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());

        // After the result the edit screen's type row shows the span with its suffix and its week
        // row the five day names.
        assertEquals("22:00-06:00" + nextDay, periodType.getText().toString());
        assertEquals("Mon Tue Wed Thu Fri", periodWeek.getText().toString());

        edit.findViewById(R.id.tv_complete).performClick();
        // Polls the server's call log until the update request shows up; the message lists the
        // calls made if it never does.
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateAutomation"), "no automation update sent; calls " + cloud.calls());

        // Reads the automations back through the app's own API, so this checks what the server
        // stored, not what the screen holds.
        GetMixtureSenceInfo scenes = readScenes();
        assertEquals(1, scenes.getAutoList().size());
        // an automation goes out under the name its edit screen shows (its condition's title)
        assertEquals("Front door", scenes.getAutoList().get(0).getName());
        PreconditionInfo.EffectiveTime saved = scenes.getAutoList().get(0).getPrecondition().getEffectiveTime();
        // Type "3" is the stored code for a custom span; the times go out as shown because the
        // zone is UTC.
        assertEquals("3", saved.getTimeType());
        assertEquals("22:00", saved.getBeginTime());
        assertEquals("06:00", saved.getEndTime());
        // The days Mon to Fri are stored as the numbers 1 to 5.
        assertEquals("1,2,3,4,5", saved.getWeek());
    }

    @Test
    public void periodWithoutAnyDayIsNotHandedBack() {
        // A whole-day period ("0") with one day ("3"), given straight to the period screen through
        // the extra it reads.
        PreconditionInfo.EffectiveTime time = new PreconditionInfo.EffectiveTime();
        time.setTimeType("0");
        time.setWeek("3");
        time.setBeginTime("00:00");
        time.setEndTime("23:59");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InteligentScenePeriodActivity.class);
        intent.putExtra("effectiveTime", time);
        InteligentScenePeriodActivity period = Robolectric.buildActivity(InteligentScenePeriodActivity.class, intent).setup().get();

        ((ViewGroup) period.findViewById(R.id.week_view)).getChildAt(3).performClick();
        period.findViewById(R.id.btn_confirm).performClick();

        // Confirm is refused: the screen stays open and shows the no-day toast instead of
        // returning.
        assertFalse("confirmed a period without days", period.isFinishing());
        assertEquals(period.getString(R.string.smart_scene_settings_period_no_day),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSpanDialogComesBackWithItsTimesWhenThePeriodScreenIsTurned() {
        PreconditionInfo.EffectiveTime time = new PreconditionInfo.EffectiveTime();
        // A custom span of 22:00 to 06:30 on weekdays, so the dialog opens on non-default times.
        time.setTimeType("3");
        time.setWeek("1,2,3,4,5");
        time.setBeginTime("22:00");
        time.setEndTime("06:30");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InteligentScenePeriodActivity.class);
        intent.putExtra("effectiveTime", time);
        ActivityController<InteligentScenePeriodActivity> controller = Robolectric.buildActivity(InteligentScenePeriodActivity.class, intent).setup();
        controller.get().findViewById(R.id.diy_rl).performClick();
        // Idling commits the dialog before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // the turned screen gets the dialog back, on the span it opened with
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PeriodSelectDialog dialog = (PeriodSelectDialog) controller.get().getSupportFragmentManager().findFragmentByTag("PeriodSelectDialog");
        assertNotNull("the span dialog is not shown", dialog);
        // Hours and minutes are shown with two spaces either side of the colon.
        assertEquals("22  :  00", ((TextView) dialog.requireView().findViewById(R.id.start_time_tv)).getText().toString());
        assertEquals("06  :  30", ((TextView) dialog.requireView().findViewById(R.id.end_time_tv)).getText().toString());
    }

    /** Drags the wheel by whole items (positive: on down the list), lets it come to rest. */
    private static void turn(WheelPicker<?> wheel, int items) {
        // Pixel height this helper takes one wheel item to be, 18 dp times 2.2; at density 1 that
        // is 39 px, so turning by -2 drags the finger down 78 px.
        int item = (int) (18 * wheel.getResources().getDisplayMetrics().density * 2.2f);
        float y = 1000f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, y, 0));
        // A positive count moves the finger up, scrolling on down the list; a negative count moves
        // it down.
        float to = y - items * item;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, 10f, to, 0));
        // held still before lifting, so the wheel does not fling on
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 10f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_UP, 10f, to, 0));
        // Lets the wheel's settle animation run for a second; computeScroll then applies the
        // scroller's final position so the value is read after it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        wheel.computeScroll();
    }

    /**
     * Reads the scene list on its own thread and waits for it; an exception is stored in place of
     * the result so the assertion message shows it.
     */
    private static GetMixtureSenceInfo readScenes() throws Exception {
        Object[] out = new Object[1];
        Thread reader = new Thread(() -> {
            try {
                out[0] = SmartSceneApiImpl.getInstance().getMixtureScene(10000);
            } catch (Exception e) {
                out[0] = e;
            }
        });
        reader.start();
        // Waits at most 10 s; if the read has not finished, out[0] is still null and the next
        // assertion fails with "null" in its message.
        reader.join(10000);
        assertTrue("scene list not read: " + out[0], out[0] instanceof GetMixtureSenceInfo);
        return (GetMixtureSenceInfo) out[0];
    }

    /** Lays the list out so that its rows exist to be tapped. */
    private static RecyclerView layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a size; without a measure and layout pass it
        // creates no view holders to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
