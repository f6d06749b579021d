package com.mm.android.messagemodule.push2;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_home.DeviceHomeFragment;
import com.mm.android.devicehomemodule.views.DHHomeCircleAlertDialog;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home's do-not-disturb button shows the push switch this phone has in the cloud
 * (GetClientPushConfig: pushes on, so do-not-disturb off); tapping it asks first, and once
 * confirmed the cloud keeps the pushes off (UpdateClientPushConfig), with the receive period it
 * held (not the whole day this phone never saved), and the button shows do-not-disturb on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDoNotDisturbTest {

    private static final String PUSH_ID = "push-token-1";
    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-pushcfg.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        clearLocalPushState();
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("google_push_token", PUSH_ID);
    }

    @After
    public void tearDown() {
        // the push token, the kept push config and period, and the "never remind" choice outlive one test
        clearLocalPushState();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static void clearLocalPushState() {
        DataStore store = DataStore.getInstance(RuntimeEnvironment.getApplication());
        store.putString("google_push_token", "");
        store.putString("push_config_data", "");
        long userId = ProviderRouter.getUserProvider().getUserId();
        store.putBoolean("need_show_dialog_" + userId, false);
        // the whole day, as when no period was ever saved
        store.putString("msg_push_time" + userId, "00:00-23:59");
    }

    private static <F extends Fragment> F fragment(Iterable<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void theButtonShowsTheCloudsSwitchAndTurningDoNotDisturbOnIsKept() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        DeviceHomeFragment<?> home = fragment(main.getSupportFragmentManager().getFragments(), DeviceHomeFragment.class);
        assertNotNull(home);
        View dnd = home.getView().findViewById(R.id.dnd_mode_loading);
        // the button's state: true when do-not-disturb is on
        waitFor(() -> Boolean.FALSE.equals(dnd.getTag()), "do-not-disturb off, as the cloud's switch says");
        assertTrue(ProviderRouter.getPushConfigProvider().isPushEnabled());

        home.getView().findViewById(R.id.dnd_mode_btn).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        DHHomeCircleAlertDialog ask = fragment(home.getChildFragmentManager().getFragments(), DHHomeCircleAlertDialog.class);
        assertNotNull("no confirmation asked", ask);
        ask.getView().findViewById(R.id.tv_right_btn).performClick();

        waitFor(() -> Boolean.TRUE.equals(dnd.getTag()), "do-not-disturb on");
        JsonObject held = cloud.clientPushConfig(ALICE, PUSH_ID);
        assertEquals(0, held.get("status").getAsInt());
        assertEquals("[\"22:00-07:00\"]", held.get("receiveTime").toString());
    }
}
