package com.mm.android.devicemodule.devicemainpage.p_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.device.model.BaseDeviceLite;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.nvr.NvrDetailFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device of the signed-in user's cloud list, opened the way the home list's device views open
 * it (the DHDeviceModule detail route with its device id), shows the device detail page: the
 * screen looks the device up in the app's device cache, picks the detail fragment for its kind
 * (an NVR here) and shows the device's name and its channels.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    private CloudStandIn cloud;
    /**
     * setUp and recorder() each read index 0, so the list must be empty before each request.
     */
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the looper recycles a Message once handleMessage returns,
            // which would clear what, arg1 and obj on a stored reference.
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            received.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sends the account's email and password along with the handler; the answer arrives in
        // received.
        ProviderRouter.getUserProvider().reportLocation("alice@example.com", "Alice-pass-1", 0, 0, true, handler);
        waitFor(() -> !received.isEmpty());
        assertEquals(1, received.get(0).what);
        // Cleared so that the next request's answer lands at index 0.
        received.clear();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void homeDetailRouteShowsTheCloudDevice() throws Exception {
        DHDevice recorder = recorder();
        DeviceDetailActivity<?> detail = openDetail(recorder);
        // Index 0 is the detail fragment the screen picked for the NVR catalog.
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof NvrDetailFragment);
        TextView name = detail.findViewById(R.id.device_name_tv);
        assertEquals("Recorder", name.getText().toString());
        ExpandableListView children = detail.findViewById(R.id.child_list);
        // Group 0 has one child per channel set in recorder(), so there are 2.
        assertEquals(2, children.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void wifiLinkWithoutIntensityShowsWeak() throws Exception {
        DHDevice recorder = recorder();
        // The Wi-Fi ability, Wi-Fi access and a linked Wi-Fi are set but no Wi-Fi intensity, so
        // the label shown must be the weak one.
        recorder.setAbility("WIFI");
        recorder.setNetworkAccessType("Wifi");
        recorder.setWifiLinkEnable("exist");
        DeviceDetailActivity<?> detail = openDetail(recorder);
        TextView network = detail.findViewById(R.id.netaccess_state_btn);
        assertEquals(detail.getString(R.string.mobile_common_weak), network.getText().toString());
    }

    /** The cloud list's recorder NVR0002, with two channels. */
    private DHDevice recorder() throws Exception {
        // the user's device list from the cloud, as the home loads it
        ProviderRouter.getDeviceManagerApi().loadDevices(handler);
        waitFor(() -> !received.isEmpty());
        assertEquals(1, received.get(0).what);
        List<String> ids = new ArrayList<>();
        // obj is expected to be a list of BaseDeviceLite; only their ids are read, to confirm
        // NVR0002 is present.
        for (Object lite : (List<?>) received.get(0).obj) {
            ids.add(((BaseDeviceLite) lite).getDeviceId());
        }
        assertTrue("cloud list " + ids, ids.contains("NVR0002"));
        // The device shown is built here rather than taken from the cloud answer, so the test
        // fixes its name, catalog and channels.
        DHDevice recorder = new DHDevice();
        recorder.setDeviceId("NVR0002");
        recorder.setName("Recorder");
        recorder.setCatalog("NVR");
        recorder.setDeviceModelName("Recorder");
        recorder.setAccessType("PaaS");
        recorder.setStatus("online");
        List<DHChannel> channels = new ArrayList<>();
        for (String id : new String[]{"0", "1"}) {
            DHChannel channel = new DHChannel();
            channel.setDeviceId("NVR0002");
            channel.setChannelId(id);
            channel.setChannelName("Channel " + id);
            channels.add(channel);
        }
        // Two channels with ids 0 and 1; the channel count is set to match.
        recorder.setNetChannels(channels);
        recorder.setChannelNum(2);
        return recorder;
    }

    /** Keeps the device in the device cache, as a detail query keeps it, and opens its detail page. */
    private DeviceDetailActivity<?> openDetail(DHDevice device) throws Exception {
        // Stores the device where the detail screen's lookup by device_id finds it; this must
        // happen before navigation.
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(device);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                .withString("device_id", device.getDeviceId())
                .navigation(home);
        // the route passes the app's interceptors (on their own thread) before the screen starts
        Intent[] next = new Intent[1];
        // Waits out the route's interceptors; the one-slot array lets the lambda keep the intent
        // it removes from the queue.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(DeviceDetailActivity.class.getName(), next[0].getComponent().getClassName());

        // Robolectric only records the start, so the screen is built from that intent; the idle
        // afterwards lets work posted during setup run before the views are read.
        DeviceDetailActivity<?> detail = Robolectric.buildActivity(DeviceDetailActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }
}
