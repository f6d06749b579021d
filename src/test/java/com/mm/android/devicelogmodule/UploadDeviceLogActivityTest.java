package com.mm.android.devicelogmodule;

import app.host.ClickClock;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInLan;
import com.google.gson.JsonObject;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.p_devicelog.CollectDeviceLogFragment;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogResultFragment;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogScanFragment;
import com.mm.android.devicelogmodule.p_devicelog.LANGuildFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.DeviceLoginFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.SearchDeviceFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.ToolsActivity;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.WifiConnector;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device-log tool of the "me" tab's tools screen: the offline-log row (shown after five taps on
 * the title) opens the log flow, which finds the camera on the phone's Wi-Fi (a stand-in LAN
 * device), logs in with the password typed on the login page, makes the device stream its debug
 * output and packet capture for the 360-second collection, zips what came in and uploads it to
 * the cloud's signed address, then reports it; the result page says it was uploaded. A wrong
 * password keeps the user on the login page with the wrong-password message.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDeviceLogActivityTest {

    private static final String SN = "7K0ABC12";
    private static final String IP = "192.168.1.108";
    private static final String PASSWORD = "Cam-pass-77";
    private static final String DEBUG_OUTPUT = "[rtsp] session 3 closed\n[net] dhcp lease renewed\n";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the phone is on the Wi-Fi the camera is on
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StandInLan.LanDevice camera = StandInLan.add(SN, IP, PASSWORD);
        camera.model = "IPC-C22";
        camera.debugOutput = DEBUG_OUTPUT.getBytes(StandardCharsets.UTF_8);
        camera.capture = new byte[]{(byte) 0xd4, (byte) 0xc3, (byte) 0xb2, (byte) 0xa1, 2, 0, 4, 0};
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        DeviceLogModel.getInstance().release();
        WifiConnector.getInstance(RuntimeEnvironment.getApplication()).release();
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        // The zips stay in the app's log folder (one folder for the whole JVM), named by serial and
        // wall-clock second, and the app uploads a zip that already exists as it is (a retry). Two
        // tests of one device within a second would share a name, so each test leaves the folder
        // empty, as the settings page's clear cache does.
        FileUtils2.deletePath(ProviderRouter.getAppProvider().getLogPath());
        cloud.close();
    }

    /** Opens the log flow from a log row of the tools screen, up to the device login page. */
    private UploadDeviceLogActivity openLoginPage(int row) throws Exception {
        UploadDeviceLogActivity screen = openScanPage(row);
        screen.findViewById(R.id.next_btn).performClick();
        pass(Duration.ofSeconds(1));
        assertTrue(current(screen) instanceof DeviceLoginFragment);
        return screen;
    }

    /** Opens the log flow from a log row of the tools screen, up to the label scan of the camera. */
    private UploadDeviceLogActivity openScanPage(int row) throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            tools.findViewById(com.mm.android.mine.R.id.title_center).performClick();
        }
        assertTrue(tools.findViewById(row).isShown());
        tools.findViewById(row).performClick();
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null);
        Intent started = shadowOf(tools).getNextStartedActivity();
        assertEquals(UploadDeviceLogActivity.class.getName(), started.getComponent().getClassName());
        UploadDeviceLogActivity screen = Robolectric.buildActivity(UploadDeviceLogActivity.class, started).setup().get();
        assertTrue(current(screen) instanceof LANGuildFragment);

        // On Wi-Fi the guide's button starts the LAN search, which lists the camera.
        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn).performClick();
        pass(Duration.ofSeconds(1));
        assertTrue(current(screen) instanceof SearchDeviceFragment);
        ListView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        TextView ip = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.value_ip);
        assertEquals(IP, ip.getText().toString());

        // Picking it opens the label scan; without scanning, Next goes to the login page.
        pass(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pass(Duration.ofSeconds(1));
        assertTrue(current(screen) instanceof DeviceLogScanFragment);
        return screen;
    }

    @Test
    public void offlineLogIsCollectedFromTheDeviceAndUploaded() throws Exception {
        UploadDeviceLogActivity screen = openLoginPage(com.mm.android.mine.R.id.device_offline_logs_item);
        ((EditText) screen.findViewById(R.id.device_password)).setText(PASSWORD);
        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> current(screen) instanceof CollectDeviceLogFragment);

        // Collecting: the device redirects its debug output to the phone for 360 s.
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> ((TextView) screen.findViewById(R.id.btn_next)).getText().toString()
                .equals(screen.getString(R.string.me_tools_stop_collecting)));
        pass(Duration.ofSeconds(361));
        waitFor(() -> current(screen) instanceof DeviceLogResultFragment);
        assertEquals(screen.getString(R.string.me_tools_collection_completed),
                resultText(screen));
        String fileName = ((TextView) screen.findViewById(R.id.file_name)).getText().toString();
        assertTrue(fileName, fileName.startsWith(SN + "-") && fileName.endsWith(".zip"));

        // Upload: to the cloud's signed address, then reported.
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> !cloud.clientLogReports().isEmpty() && current(screen) instanceof DeviceLogResultFragment
                && screen.getString(R.string.me_tools_upload_successfully).equals(
                resultText(screen)));
        List<JsonObject> reports = cloud.clientLogReports();
        assertEquals(1, reports.size());
        assertEquals("OfflineDeviceLog", reports.get(0).get("id").getAsString());
        assertEquals(SN, reports.get(0).get("did").getAsString());
        assertEquals(fileName, reports.get(0).get("fileIndex").getAsString());

        Map<String, byte[]> zipped = unzip(cloud.clientLogFile(fileName));
        assertEquals(DEBUG_OUTPUT, new String(zipped.get("DebugInfo.log"), StandardCharsets.UTF_8));
        assertEquals(8, zipped.get("Sniffer.pcap").length);
    }

    @Test
    public void addingLogIsDownloadedFromTheDeviceAndUploaded() throws Exception {
        StandInLan.LanDevice camera = StandInLan.add(SN, IP, PASSWORD);
        byte[] kept = new byte[1000];
        java.util.Arrays.fill(kept, (byte) 'k');
        camera.debugFiles.put("/mnt/debug/add_1.log", kept);
        UploadDeviceLogActivity screen = openLoginPage(com.mm.android.mine.R.id.device_adding_logs_item);
        ((EditText) screen.findViewById(R.id.device_password)).setText(PASSWORD);
        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_confirm).performClick();
        // Without the collect flag the flow offers to download what the device keeps.
        waitFor(() -> current(screen) instanceof DeviceLogResultFragment);
        assertEquals(screen.getString(R.string.me_tools_start_download_tip),
                ((TextView) screen.findViewById(R.id.transmit_result_tip)).getText().toString());

        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(screen) instanceof DeviceLogResultFragment && screen.getString(R.string.me_tools_download_successfully)
                .equals(resultText(screen)));

        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> !cloud.clientLogReports().isEmpty() && screen.getString(R.string.me_tools_upload_successfully)
                .equals(resultText(screen)));
        JsonObject report = cloud.clientLogReports().get(0);
        assertEquals("AddingDeviceLog", report.get("id").getAsString());
        Map<String, byte[]> zipped = unzip(cloud.clientLogFile(report.get("fileIndex").getAsString()));
        assertTrue(java.util.Arrays.equals(kept, zipped.get("0DebugInfo.log")));
        assertEquals(8, zipped.get("Sniffer.pcap").length);
    }

    @Test
    public void wrongPasswordKeepsTheLoginPageAndSaysSo() throws Exception {
        UploadDeviceLogActivity screen = openLoginPage(com.mm.android.mine.R.id.device_offline_logs_item);
        ((EditText) screen.findViewById(R.id.device_password)).setText("not-the-password");
        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> screen.getString(R.string.device_manager_password_error).equals(ShadowToast.getTextOfLatestToast()));
        pass(Duration.ofSeconds(1));
        assertTrue(current(screen) instanceof DeviceLoginFragment);
        assertTrue(cloud.clientLogReports().isEmpty());
    }

    @Test
    public void labelOfAnotherDeviceIsRefusedOnTheScanPage() throws Exception {
        UploadDeviceLogActivity screen = openScanPage(com.mm.android.mine.R.id.device_offline_logs_item);
        ((DeviceLogScanFragment) current(screen)).onDecoded("9X0ZZZ99", null, 0, 0);
        assertEquals(screen.getString(R.string.me_tools_device_sn_mismatch_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(current(screen) instanceof DeviceLogScanFragment);
    }

    @Test
    public void deviceWithoutLogExportIsRefusedInTheList() throws Exception {
        StandInLan.add(SN, IP, PASSWORD).unLoginFuncMask = 0;
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            tools.findViewById(com.mm.android.mine.R.id.title_center).performClick();
        }
        tools.findViewById(com.mm.android.mine.R.id.device_offline_logs_item).performClick();
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null);
        UploadDeviceLogActivity screen = Robolectric.buildActivity(UploadDeviceLogActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        pass(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn).performClick();
        pass(Duration.ofSeconds(1));
        ListView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        pass(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pass(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.me_tools_device_log_no_support_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(current(screen) instanceof SearchDeviceFragment);
        assertFalse(screen.isFinishing());
    }

    private static Map<String, byte[]> unzip(byte[] zip) throws Exception {
        assertNotNull(zip);
        Map<String, byte[]> out = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                out.put(entry.getName(), in.readAllBytes());
            }
        }
        return out;
    }

    /** The result page's headline, or "" while another page shows. */
    private static String resultText(UploadDeviceLogActivity screen) {
        TextView text = screen.findViewById(R.id.transmit_result_tv);
        return text == null ? "" : text.getText().toString();
    }

    private static Fragment current(UploadDeviceLogActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
