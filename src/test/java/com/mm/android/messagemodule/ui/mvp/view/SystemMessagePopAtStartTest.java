package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.btl.util.KvStore;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At a signed-in start the main screen asks the cloud for the system messages to pop up
 * (GetSystemMessagePop) and shows the newest one not popped yet over the app; the shown id is
 * kept so it does not pop again.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagePopAtStartTest {

    /**
     * The test reads this key for the expected 502, so it has to be the key the pop-up logic
     * writes, or the reset to 0 would have no effect.
     */
    private static final String KEY_LAST_SHOWN = "message_module_last_show_system_dialog_message_id";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Every run starts from a stored 0, so a 502 left by an earlier run cannot stop the
        // pop-up.
        KvStore.getCompatInstance(RuntimeEnvironment.getApplication()).putLong(KEY_LAST_SHOWN, 0);
    }

    @After
    public void tearDown() {
        KvStore.getCompatInstance(RuntimeEnvironment.getApplication()).putLong(KEY_LAST_SHOWN, 0);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theNewestSystemMessageNotPoppedYetPopsUpAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] popup = new Intent[1];
        // Each poll takes one intent off the started-activity queue and drops any that are not for
        // the dialog. The one-slot array lets the lambda keep the match, and once it is set it
        // stays set.
        waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && SystemPushDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                popup[0] = started;
            }
            return popup[0] != null;
        }, "the system message pop-up opens");
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetSystemMessagePop"));

        SystemPushDialogActivity dialog = Robolectric.buildActivity(SystemPushDialogActivity.class, popup[0]).setup().get();
        // the seed's newer system message of the two
        assertEquals("New features", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        // The popped message's id is already stored once the dialog has been set up, before any
        // button is tapped.
        assertEquals(502L, KvStore.getCompatInstance(app).getLong(KEY_LAST_SHOWN));

        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Only the finishing is checked here; the stored id is not read again after OK.
        assertTrue(dialog.isFinishing());
    }
}
