/*
 * Tests the Wi-Fi page of camera E4P0003. setUp registers the device with INetSDK, stores a packed
 * WLan config naming its current network, and fills its scan list with three networks. The test
 * opens the Wi-Fi page from settings, checks the connected network and the two other networks
 * listed, joins one of them with a password, and then unpacks the device's stored config to
 * confirm the new SSID and key. Byte-array helpers write and read the fixed-size SDK string
 * fields.
 */
package com.mm.android.olddevicemodule.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_WLAN_DEVICE_EX;
import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.giveResult;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openSettings;
import static com.mm.android.olddevicemodule.view.OldDevicePages.started;
import static com.mm.android.olddevicemodule.view.OldDevicePages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An older camera's settings screen opens its Wi-Fi page from the Wi-Fi row: the page shows the
 * network the device (device SDK stand-in) is on and the others it sees; a secured one tapped asks
 * for its password, and the device is given that network and password.
 */
@RunWith(RobolectricTestRunner.class)
public class DevWifiListActivityTest {

    private CloudStandIn cloud;
    /**
     * The device the page talks to; setUp fills its config and scan results.
     */
    private INetSDK.StandInDevice camera;

    @Before
    public void setUp() throws Exception {
        cloud = OldDevicePages.start();
        camera = INetSDK.addStandInDevice("E4P0003");
        CFG_NETAPP_WLAN wlan = new CFG_NETAPP_WLAN();
        // The first WLan entry holds the current network and its key.
        wlan.stuWlanInfo[0].bEnable = true;
        copy("Home-2G", wlan.stuWlanInfo[0].szSSID);
        copy("home-secret", wlan.stuWlanInfo[0].szKeys[0]);
        // PacketData writes the config as text into this buffer; trim() drops the trailing NUL
        // characters left in the unused space.
        char[] buffer = new char[4096];
        assertTrue(INetSDK.PacketData("WLan", wlan, buffer, buffer.length));
        // Stored under the same key that is parsed back after the join.
        camera.configs.put("WLan#-1", new String(buffer).trim());
        // Home-2G is the current network; the other two should appear as joinable.
        camera.wlanDevices.lstWlanDev = new SDKDEV_WLAN_DEVICE_EX[]{
                network("Home-2G", -40, 7), network("Garden-AP", -70, 7), network("Cafe-open", -60, 0)};
        // The count must match the array length.
        camera.wlanDevices.bWlanDevCount = 3;
    }

    @After
    public void tearDown() {
        OldDevicePages.stop(cloud);
    }

    @Test
    public void aSeenNetworkIsJoinedWithItsPassword() throws Exception {
        SettingActivity settings = openSettings("E4P0003");
        settings.findViewById(R.id.device_settings_wifi_info).performClick();
        DevWifiListActivity page = started(settings, DevWifiListActivity.class);
        ListView others = page.findViewById(R.id.device_settings_wifi_list);
        // Three networks were seen, but the connected one is shown in its own area, leaving two
        // rows.
        waitFor(() -> others.getAdapter().getCount() == 2, "networks listed");
        assertEquals("Home-2G", text(page, R.id.device_settings_wifi_connected_ssid));
        assertEquals(View.VISIBLE, page.findViewById(R.id.device_settings_wifi_connected_area).getVisibility());
        assertEquals("Garden-AP", rowName(others, 0));
        assertEquals("Cafe-open", rowName(others, 1));

        // The first row is Garden-AP, which opens the password page.
        others.performItemClick(null, 0, 0);
        DevWifiPwdActivity password = started(page, DevWifiPwdActivity.class);
        assertEquals("Garden-AP", text(password, R.id.ssid));
        ((EditText) password.findViewById(R.id.device_settings_wifi_pwd)).setText("garden-pass-9");
        password.findViewById(R.id.next).performClick();
        // The page closes only after the device has taken the new network.
        waitFor(password::isFinishing, "password page closes once the device has the network");

        CFG_NETAPP_WLAN kept = new CFG_NETAPP_WLAN();
        // The stored config is parsed back to check what the device now holds.
        assertTrue(INetSDK.ParseData("WLan", camera.configs.get("WLan#-1").toCharArray(), kept, null));
        assertEquals("Garden-AP", decoded(kept.stuWlanInfo[0].szSSID));
        assertEquals("garden-pass-9", decoded(kept.stuWlanInfo[0].szKeys[0]));
        // Passing the result back makes the Wi-Fi page show the new network as connected.
        giveResult(page, password);
        assertEquals("Garden-AP", text(page, R.id.device_settings_wifi_connected_ssid));
        // The connected area's title changes to the saved-network text.
        assertEquals(page.getString(R.string.device_settings_saved_network), text(page, R.id.device_settings_wifi_connected_title));
    }

    /**
     * Builds the row view straight from the adapter to read its name.
     */
    private static String rowName(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.wlan_name)).getText().toString();
    }

    /**
     * Builds one scan entry with the given SSID, signal quality and auth mode.
     */
    private static SDKDEV_WLAN_DEVICE_EX network(String ssid, int rssi, int authMode) {
        SDKDEV_WLAN_DEVICE_EX network = new SDKDEV_WLAN_DEVICE_EX();
        copy(ssid, network.szSSID);
        network.nRSSIQuality = rssi;
        network.byAuthMode = (byte) authMode;
        return network;
    }

    /**
     * Writes no terminator and relies on the field being zero-filled; text longer than the buffer
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void copy(String text, byte[] buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
    }

    /**
     * Cuts at the first NUL; a field with no NUL is returned whole.
     */
    private static String decoded(byte[] buffer) {
        String text = new String(buffer, StandardCharsets.UTF_8);
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }
}
