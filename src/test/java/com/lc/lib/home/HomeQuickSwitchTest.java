package com.lc.lib.home;

import app.host.ClickClock;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.lib.R;
import com.lc.lib.adpater.home.HomeListItemAdapter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.constract.DeviceMode;
import com.lc.lib.template.entity.IotSmallItemEntity;
import com.lc.lib.template.view.IotSmallItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home list's small card of an IoT device (its template layout, bound as the list binds it)
 * toggles the device's quick-switch property: HomeDevicePresenter sends SetProperties through
 * IotManager.setPropertiesByRefs (which now starts its task), the cloud stand-in's device then
 * holds the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQuickSwitchTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-tasks.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // signInThroughApp returns 1 when the app's sign-in succeeds; the list load and the switch
        // need that session.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void quickSwitchOfAnIotCardTurnsTheDevicePropertyOn() throws Exception {
        // A one-element array serves as the flag because a lambda can only capture effectively
        // final locals.
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            // Loads the device list for family -1 on its own thread; waitFor polls the flag until
            // the load has returned.
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        // The plug's first homepage property starts at "0", so a later 1 can only come from the
        // click.
        assertEquals("0", HomeDeviceCacheManager.INSTANCE.getHomeDeviceInfo("pPlug01", "PLUG0005")
                .getHomepage().get(0).getPropertyValue());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IotSmallItemView card = (IotSmallItemView) LayoutInflater.from(activity)
                .inflate(R.layout.home_device_list_iot_small_template, null);
        // The adapter is built in small-device mode, matching the small IoT template the card is
        // inflated from.
        HomeListItemAdapter adapter = new HomeListItemAdapter(-1L, DeviceMode.SMALL_DEVICE.getDeviceModeType(), new ArrayList<>());
        card.bindItem(-1L, adapter, new BaseViewHolder(card), new IotSmallItemEntity("pPlug01", "PLUG0005"), 0, 0);
        activity.setContentView(card);
        // Runs the work that binding and layout posted to the main looper, so the click below
        // lands on a bound card.
        shadowOf(Looper.getMainLooper()).idle();

        card.findViewById(R.id.iot_operation_iv).performClick();
        waitFor(() -> cloud.deviceProperties("PLUG0005").get("11001").getAsInt() == 1);
        assertTrue(cloud.calls().contains("HTTP iot.control.SetProperties"));
    }
}
