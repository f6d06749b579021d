/*
 * Runs the scene condition action by URL through ActionHelper.doAction on a created activity and
 * watches what it does: a Listener registered on the default EventBus records each RnBundleEvent
 * posted and, as the action's callback, whether it reported success or failure. A type 2 URL must
 * post one condition-update event carrying the condition built from the query and close the
 * activity; a type 5 URL must post nothing and leave its activity open.
 */
package com.mm.android.inteligentscene.actionedit;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.inteligentscene.event.RnBundleEvent;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * "intelligent/intelligentUpdateCondition", registered by the inteligentscene protocol container,
 * runs UpdateConditionExecutor with the action's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateConditionActionTest {

    /** Collects the scene events the handler posts and what it reports. */
    public static class Listener implements Callback<Object> {
        /**
         * Filled by EventBus on the posting thread, so it can be read as soon as doAction returns.
         */
        final List<RnBundleEvent> events = new ArrayList<>();
        /**
         * "success", or "fail:" followed by the code, in call order.
         */
        final List<String> results = new ArrayList<>();

        @Subscribe
        public void onEvent(RnBundleEvent event) {
            events.add(event);
        }

        @Override
        public void onSuccess(Object object) {
            results.add("success");
        }

        @Override
        public void onFail(String code, String msg) {
            results.add("fail:" + code);
        }
    }

    @Test
    public void conditionUpdateActionPostsTheWeatherConditionAndClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Listener listener = new Listener();
        // Registered before the action runs, so events posted during doAction are caught.
        EventBus.getDefault().register(listener);
        try {
            assertTrue(ActionHelper.doAction(activity,
                    "lchg://intelligent/intelligentUpdateCondition?type=2&cond=rain&showtitle=Weather&showcontent=Rain&icon=cloud",
                    listener));

            assertEquals(List.of("success"), listener.results);
            assertEquals(1, listener.events.size());
            RnBundleEvent event = listener.events.get(0);
            assertEquals(RnBundleEvent.CONDITION_UPDATE, event.getMessage());
            ConditionInfo condition = (ConditionInfo) event.getBundle().getSerializable("CONDITION_INFO");
            assertEquals("WEATHER", condition.getEntityType());
            assertEquals("Weather", condition.getShowTitle());
            assertEquals("rain", condition.getProperties().get("15200"));
            // The condition is sent for editing an automation.
            assertEquals("auto", event.getBundle().getString("SCENE_EDIT_MODE"));
            assertTrue(activity.isFinishing());

            // A type other than 1 (add) or 2 (update) is reported but changes nothing.
            Activity other = Robolectric.buildActivity(Activity.class).create().get();
            // Only the events are cleared; results still holds the earlier "success".
            listener.events.clear();
            ActionHelper.doAction(other, "lchg://intelligent/intelligentUpdateCondition?type=5&cond=rain", listener);
            assertTrue(listener.events.isEmpty());
            assertFalse(other.isFinishing());
        } finally {
            // Unregistered even when an assertion fails, so the listener does not stay on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }
}
