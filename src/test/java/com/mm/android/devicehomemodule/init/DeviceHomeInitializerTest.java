package com.mm.android.devicehomemodule.init;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TabHost;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.init.core.InitManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.device.model.DeviceLite;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device home module's start-up work: its init container, run by InitManager at the home
 * stage (3) for a signed-in user, loads the user's home device list from the cloud stand-in into
 * the home device cache. Then the device centre route (the "me" tab's row) opens its screen with
 * the devices and groups tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeInitializerTest {

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign in through the account provider, as the login screen does.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // Sign out again: the account manager is shared with the tests that run after this one.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void homeStageLoadsTheUsersDevicesIntoTheHomeCache() throws Exception {
        // a fresh manager loads the containers again: an earlier test's main screen may already
        // have run this stage with the initializers InitManager keeps
        java.lang.reflect.Field made = InitManager.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
        InitManager.getInstance().init(RuntimeEnvironment.getApplication(), 3);

        // the list is taken as loaded: a refresh left running by an earlier test may clear the cache after
        List<DeviceLite>[] loaded = new List[1];
        waitFor(() -> (loaded[0] = new java.util.ArrayList<>(HomeDeviceCacheManager.INSTANCE.getDeviceLites(-1L, ""))).size() == 3);
        List<DeviceLite> lites = loaded[0];
        assertEquals(3, lites.size());
        assertEquals("CAM0001", lites.get(0).getDeviceId());
        assertEquals("Front door", lites.get(0).getDeviceName());
        assertEquals("NVR0002", lites.get(1).getDeviceId());
        assertEquals(2, lites.get(1).getChannelNum());
        // the account's Bluetooth lock is a home device too
        assertEquals("LOCK0003", lites.get(2).getDeviceId());
    }

    @Test
    public void deviceCentreRouteOpensTheDevicesAndGroupsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/DeviceHomeModule/activity/DeviceListActivity").navigation(app);
        // The route passes the app's interceptors (on their own thread) before the screen starts.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(DeviceListActivity.class.getName(), next[0].getComponent().getClassName());

        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = screen.findViewById(android.R.id.tabhost);
        assertEquals(2, tabs.getTabWidget().getChildCount());
        assertEquals("Devices", ((TextView) tabs.getTabWidget().getChildAt(0).findViewById(R.id.tab_txt)).getText().toString());
        assertEquals("Groups", ((TextView) tabs.getTabWidget().getChildAt(1).findViewById(R.id.tab_txt)).getText().toString());
        assertNotNull(screen.findViewById(R.id.device_list_refresh_list));
    }
}
