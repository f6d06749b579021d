/*
 * Runs the accessory-add flow from the host's hand-over to the hub-choice screen under
 * Robolectric, then checks that screen against the cloud's data. Each test signs an account in.
 * openHubChoice then passes a DeviceAddInfo to IotAddModuleHelper and builds the StartActivity
 * that it launched. It waits for that screen's bind lookup to start PartsAddActivity, and builds
 * that screen visible with its list filled. With hubs, only an on-line hub can be checked, and
 * checking one enables Next. Without hubs, Next reads as exit and finishes the screen. setUp and
 * tearDown give each test a fresh cloud and clear the screens, injection and account afterwards.
 */
package com.mm.android.iotdeviceadd.module.parts;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding an accessory (a door sensor that joins through a hub): the bind lookup says
 * selectGateway, so the start screen opens the hub choice, which lists the account's hubs of a
 * product the accessory pairs with, as the cloud holds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PartsAddActivityTest {

    /** Seeded in src/test/resources/cloud/seed-iotadd-parts.json: unbound accessory. */
    private static final String SENSOR_SN = "IOTSN0001";
    /**
     * The product id goes into the DeviceAddInfo along with the serial and the Sc value in
     * openHubChoice.
     */
    private static final String SENSOR_PID = "iot-sensor-s1";

    private Application app;
    /**
     * Opened in setUp and closed in tearDown for each test; its calls() log lets a test check
     * which requests the screens sent.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The cloud listens on the entry HTTP port that ServerConfigManager reports, the same
        // config object the app code reads.
        cloud = CloudStandIn.start("cloud/seed-iotadd-parts.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // Connects the app's clients to this cloud and installs ApiErrorCodeFilter on them to
        // handle error codes in responses.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
    }

    @After
    public void tearDown() {
        // Undoes setUp: every screen the flow opened is finished, injection is stopped and the
        // account cleared so the next test starts signed out, and the cloud is closed last.
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void accessoryIsOfferedTheAccountsHubsAndOnlyAnOnlineOneCanBePicked() throws Exception {
        // The sign-in must succeed (result 1) before the start screen runs its lookup, because the
        // hubs listed belong to the signed-in account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        PartsAddActivity parts = openHubChoice();
        // The hub list must have come from a GetApPairableGateway HTTP request, which the cloud
        // records by that name.
        assertTrue(cloud.calls().contains("HTTP iot.manager.GetApPairableGateway"));
        assertEquals(app.getString(R.string.add_device_select_gateway), text(parts, R.id.tv_title));
        assertEquals("Door sensor S1", text(parts, R.id.tv_part));
        assertEquals(app.getString(R.string.common_next), text(parts, R.id.next));
        // The ids include views inside the list rows (tv_way, tv_family, ivCheck), so at least one
        // row must be laid out and shown.
        Room.assertShown(parts, R.id.iv_part, R.id.tv_part, R.id.tv_title, R.id.recycler_view, R.id.next,
                R.id.iv_way, R.id.tv_way, R.id.tv_family, R.id.ivCheck);

        RecyclerView list = parts.findViewById(R.id.recycler_view);
        assertEquals("Living room hub", text(row(list, 0), R.id.tv_way));
        assertEquals("Home", text(row(list, 0), R.id.tv_family));
        assertEquals("Cellar hub", text(row(list, 1), R.id.tv_way));
        // The second row is the off-line hub; its cv_offline overlay is visible.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.cv_offline).getVisibility());

        // The off-line hub ignores the tap; the on-line one is checked and Next opens up.
        row(list, 1).performClick();
        // Next is still disabled after the tap, so the off-line row did not become checked.
        assertFalse(parts.findViewById(R.id.next).isEnabled());
        row(list, 0).performClick();
        // Idling the main looper runs work that the click posted, so Next's state is read after
        // the update.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(parts.findViewById(R.id.next).isEnabled());
        PartAddAdapter adapter = (PartAddAdapter) list.getAdapter();
        // Exactly the tapped row is checked in the adapter's data: row 0 is checked and row 1 is
        // not.
        assertTrue(adapter.getData().get(0).isChecked());
        assertFalse(adapter.getData().get(1).isChecked());
        // Checking a hub does not leave the screen.
        assertFalse(parts.isFinishing());
    }

    @Test
    public void accountWithoutAHubSeesThePairingHubsAndCanOnlyLeave() throws Exception {
        assertEquals(1, CloudClients.signInThroughApp("bob@example.com", "Bob-pass-1"));
        PartsAddActivity parts = openHubChoice();
        // With no hub, the title switches to the no-gateway text and the tv_dec description
        // appears.
        assertEquals(app.getString(R.string.add_device_select_no_gateway), text(parts, R.id.tv_title));
        assertEquals(View.VISIBLE, parts.findViewById(R.id.tv_dec).getVisibility());
        assertEquals(app.getString(R.string.device_manager_exit), text(parts, R.id.next));

        // The hub product is shown without a check box; Exit leaves the screen.
        RecyclerView list = parts.findViewById(R.id.recycler_view);
        assertEquals("IoT hub H1", text(row(list, 0), R.id.tv_way));
        // The hub product row has no check box, and Next is enabled without any pick because it
        // only exits.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ivCheck).getVisibility());
        assertTrue(parts.findViewById(R.id.next).isEnabled());
        parts.findViewById(R.id.next).performClick();
        assertTrue(parts.isFinishing());
    }

    /** The host's hand-over and the start screen's bind lookup, which leads to the hub choice. */
    private PartsAddActivity openHubChoice() throws Exception {
        // A plain FragmentActivity serves as the host screen that the helper starts the flow from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(SENSOR_PID);
        info.setDeviceSn(SENSOR_SN);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        // Robolectric records started activities instead of launching them, so each started intent
        // is taken from the application's shadow and built by hand.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // StartActivity does its bind lookup off the main thread, so nextStarted polls until that
        // lookup starts the next screen.
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent next = nextStarted();
        assertEquals(PartsAddActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView can lay out rows; row() needs laid-out
        // view holders.
        PartsAddActivity parts = Robolectric.buildActivity(PartsAddActivity.class, next).setup().visible().get();
        RecyclerView list = parts.findViewById(R.id.recycler_view);
        // the page's own layout pass gives the list its rows
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return parts;
    }

    /**
     * Returns the item view of the laid-out holder at the position. If that row is not laid out,
     * the holder is null and the test fails.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Reads the text of a TextView in a screen; the cast fails if the id names some other view.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Does the same as the screen overload, but looks inside a view such as a list row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        // The deadline is 20000 ms of wall-clock time. Each pass advances the looper's clock by
        // 200 ms, then sleeps 10 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        // getNextStartedActivity removes the intent, unlike peek. It is null if the deadline
        // passed first, and the assertion then fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
