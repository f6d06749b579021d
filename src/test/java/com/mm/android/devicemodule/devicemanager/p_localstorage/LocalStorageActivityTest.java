package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.google.gson.JsonObject;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local storage route, opened with a camera's device id the way the device screens open it,
 * shows the camera's SD card: its state from the device cache and the card's total and used space
 * as the cloud reports them; with the channel it also shows and sets the stream the card records.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void localStorageRouteShowsTheCardSpaceFromTheCloud() throws Exception {
        // the camera as the device cache keeps it after a detail query: its card reported normal
        DHDevice camera = new DHDevice();
        camera.setDeviceId("CAM0001");
        camera.setName("Front door");
        camera.setCatalog("IPC");
        camera.setStatus("online");
        camera.setSdcardStatus(DHDevice.SdcardStatus.normal.name());
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);

        LocalStorageActivity storage = open(ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity")
                .withString("device_id", "CAM0001"));
        TextView total = storage.findViewById(R.id.total_space_tv);
        // the capacity query goes to the cloud and back before the card's space is shown
        waitFor(() -> total.getText().length() > 0);
        assertEquals("64.00 GB", total.getText().toString());
        assertEquals("16.00 GB", ((TextView) storage.findViewById(R.id.used_space_tv)).getText().toString());
        assertEquals(25, ((ProgressBar) storage.findViewById(R.id.storage_progressbar)).getProgress());
        assertEquals(storage.getString(R.string.device_manager_normal),
                ((TextView) storage.findViewById(R.id.storage_status_value)).getText().toString());
    }

    /**
     * The stream the card records: the row shows the one the cloud keeps for the camera's channel,
     * and the sub stream chosen in its picker is kept by the cloud (the camera keeps its name).
     */
    @Test
    public void theChosenRecordingStreamIsKeptByTheCloud() throws Exception {
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // a one-channel camera that records to its card
        DHDevice camera = ProviderRouter.getDeviceManagerApi().getDevice("CAM0001");
        camera.setAbility(camera.getAbility() + ",LocalRecord");
        camera.setChannelNum(1);
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);

        LocalStorageActivity storage = open(ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity")
                .withString("device_id", "CAM0001").withString("channel_id", "0"));
        CommonItem stream = storage.findViewById(R.id.stream_type_config_item);
        String main = storage.getString(R.string.device_manager_main_stream);
        waitFor(() -> main.contentEquals(stream.getNameTv().getText()));
        assertEquals(main, stream.getNameTv().getText().toString());

        stream.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = storage.getSupportFragmentManager().getFragments().get(0);
        DialogFragment picker = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("StreamTypeSelectDialog");
        assertNotNull("no stream picker", picker);
        ((WheelPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(1, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();

        String sub = storage.getString(R.string.device_manager_sub_stream);
        waitFor(() -> sub.contentEquals(stream.getNameTv().getText()));
        assertEquals(sub, stream.getNameTv().getText().toString());
        JsonObject channel = cloud.deviceState("CAM0001", "channels").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("extra1", channel.get("recordStream").getAsString());
        assertEquals("Front door", cloud.deviceState("CAM0001", "name").getAsString());
    }

    /**
     * A card the device cache keeps as abnormal, opened the way the card error dialog opens it
     * (AUTO_GO_PAGE): the page goes on to the format screen by itself, and a format done there
     * leaves that one format screen open.
     */
    @Test
    public void formattingAnAbnormalCardKeepsOneFormatScreen() throws Exception {
        DHDevice camera = new DHDevice();
        camera.setDeviceId("CAM0001");
        camera.setName("Front door");
        camera.setCatalog("IPC");
        camera.setStatus("online");
        camera.setSdcardStatus(DHDevice.SdcardStatus.abnormal.name());
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);

        LocalStorageActivity storage = open(ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity")
                .withString("device_id", "CAM0001").withBoolean("AUTO_GO_PAGE", true));
        waitFor(() -> formatScreens(storage) == 1);
        assertEquals(1, formatScreens(storage));
        Fragment format = storage.getSupportFragmentManager().findFragmentById(R.id.comment);
        format.getView().findViewById(R.id.format_storage_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) storage.getSupportFragmentManager().findFragmentByTag(SDCardFormatDialog.class.getSimpleName());
        assertNotNull("no format question", ask);
        ask.getView().findViewById(R.id.tv_format).performClick();

        String done = storage.getString(R.string.format_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, cloud.deviceState("CAM0001", "storage").getAsJsonObject().get("usedBytes").getAsLong());
        assertEquals(1, formatScreens(storage));
    }

    private static int formatScreens(LocalStorageActivity storage) {
        int n = 0;
        for (Fragment f : storage.getSupportFragmentManager().getFragments()) {
            if (f instanceof SDCardFormatFragment) {
                n++;
            }
        }
        return n;
    }

    /** Opens the route from a settings screen, as the device screens do, and starts the screen. */
    private static LocalStorageActivity open(Postcard route) throws InterruptedException {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(settings);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(LocalStorageActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(LocalStorageActivity.class, next[0]).setup().get();
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            // the screen starts its capacity query from a delayed post, so the main looper's
            // clock moves on as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
