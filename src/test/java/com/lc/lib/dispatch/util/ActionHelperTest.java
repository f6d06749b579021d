package com.lc.lib.dispatch.util;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.react.activity.ActivityStack;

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
 * Action strings run the handlers that the protocol containers register at application start
 * (ProtocolManager, through the start-up initializer).
 */
@RunWith(RobolectricTestRunner.class)
public class ActionHelperTest {

    /** Records what a handler reported. */
    private static class Recorder implements Callback<Object> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(Object object) {
            events.add("success:" + object);
        }

        @Override
        public void onFail(String code, String msg) {
            events.add("fail:" + code);
        }
    }

    @Test
    public void actionStringRunsItsHandlerWithItsParameters() {
        Activity below = Robolectric.buildActivity(Activity.class).get();
        Activity top = Robolectric.buildActivity(Activity.class).get();
        ActivityStack.onCreate(below);
        ActivityStack.onCreate(top);

        // "common/isVisibleContainer" (IsVisibleContainerHandler) answers whether the container
        // named by the containerKey parameter is the top activity.
        Recorder onTop = new Recorder();
        assertTrue(ActionHelper.doAction(top, "lchg://common/isVisibleContainer?containerKey=" + top.hashCode(), onTop));
        assertEquals(List.of("success:true"), onTop.events);

        Recorder underneath = new Recorder();
        ActionHelper.doAction(top, "lchg://common/isVisibleContainer?containerKey=" + below.hashCode(), underneath);
        assertEquals(List.of("success:false"), underneath.events);

        // A missing parameter is rejected by the handler (-997).
        Recorder noKey = new Recorder();
        ActionHelper.doAction(top, "lchg://common/isVisibleContainer", noKey);
        assertEquals(List.of("fail:-997"), noKey.events);

        ActivityStack.onDestroy(top);
        ActivityStack.onDestroy(below);
    }

    @Test
    public void unknownOrMalformedActionRunsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // No protocol has this group/name: the scheduler finds nothing, so no handler reports.
        Recorder unknown = new Recorder();
        ActionHelper.doAction(activity, "lchg://common/noSuchAction?x=1", unknown);
        assertTrue(unknown.events.isEmpty());

        // An action with no name is not parsed, and doAction says it was not handled.
        Recorder noName = new Recorder();
        assertFalse(ActionHelper.doAction(activity, "lchg://common/", noName));
        assertFalse(ActionHelper.doAction(activity, (String) null, noName));
        assertTrue(noName.events.isEmpty());
    }
}
