/*
 * awaitProtocols polls the protocol registry until the common/webview entry appears, idling the
 * main looper between checks, and gives up silently after ten seconds, so a missing protocol
 * surfaces as no started screen. The test then fires the action from a bare activity, polls that
 * activity's started intents under its own ten-second deadline, and checks the target class and
 * the decoded url extra.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.ProtocolRegistry;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.react.webview.ImouWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.protocol.model.Protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The React module's "common/webview" action opens the in-app web page screen on its address. */
@RunWith(RobolectricTestRunner.class)
public class OpenWebUrlActionTest {

    /** The protocol containers are loaded by a start-up task off the main thread. */
    private static void awaitProtocols() throws InterruptedException {
        // A wall-clock deadline, because the loading happens on another thread that Robolectric's
        // looper clock does not drive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // A snapshot array is iterated, since the start-up task may still be adding protocols
            // while this runs.
            for (Protocol protocol : ProtocolRegistry.getInstance().getProtocols().toArray(new Protocol[0])) {
                if ("common".equals(protocol.getUuid()) && "webview".equals(protocol.getName())) {
                    return;
                }
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void webviewActionOpensTheWebPageOnItsUrl() throws InterruptedException {
        awaitProtocols();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "imou://common/webview?url=https%3A%2F%2Fexample.com%2Fhelp%3Fa%3D1");

        // ARouter runs its interceptors on its own threads, then starts the screen on the main one.
        Intent started = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The started intent is recorded on the caller activity, not on the application, so
            // that shadow is polled.
            started = shadowOf(caller).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the action opened no screen", started);
        assertEquals(ImouWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/help?a=1", started.getStringExtra("url"));
    }
}
