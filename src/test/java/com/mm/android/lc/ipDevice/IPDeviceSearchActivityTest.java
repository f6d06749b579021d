/*
 * Tests the LAN device search of the tools screen against cameras registered on the LAN. setUp
 * adds an initialised camera with a password, and a second one with no password and initStatus 1.
 * openSearch goes from ToolsActivity's search row to IPDeviceSearchActivity and waits until both
 * cameras are listed. row() finds a row by IP, so no list order is assumed, and click() taps it
 * between looper passes. One test initialises the second camera and follows it to the prefilled
 * login. Another enters a wrong password for the first. The third opens reset mode directly, with
 * a third camera, and checks which rows can be picked and the tip for each.
 */
package com.mm.android.lc.ipDevice;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInLan;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.ToolsActivity;
import com.mm.android.mobilecommon.common.CommonConstants;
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

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LAN preview tool of the "me" tab's tools screen: the search lists the cameras on the phone's
 * network (stand-in LAN devices); an uninitialised one opens the init page, whose password becomes
 * the camera's admin password, and the login page then opens with it filled in. A wrong password
 * on the login page of an initialised camera says so and keeps the page. In reset mode only
 * initialised cameras that support a reset can be picked; the others say why not.
 */
@RunWith(RobolectricTestRunner.class)
public class IPDeviceSearchActivityTest {

    /**
     * The second camera's serial, address and MAC; it is added with no password.
     */
    private static final String NEW_SN = "9F0NEW01";
    private static final String NEW_IP = "192.168.1.109";
    private static final String NEW_MAC = "a0:bd:1d:00:00:09";
    /**
     * The first camera's serial, address and password; the wrong-password test checks that this
     * password is unchanged.
     */
    private static final String OLD_SN = "7K0ABC12";
    private static final String OLD_IP = "192.168.1.108";
    private static final String OLD_PASSWORD = "Cam-pass-77";

    private CloudStandIn cloud;
    /**
     * The two camera records are read after a flow to see what each camera now holds.
     */
    private StandInLan.LanDevice old;
    private StandInLan.LanDevice fresh;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The first camera gets a model, which its list row shows, and a MAC.
        old = StandInLan.add(OLD_SN, OLD_IP, OLD_PASSWORD);
        old.model = "IPC-C22";
        old.mac = "a0:bd:1d:00:00:08";
        // A null password and initStatus 1 make this the camera that the init test sets up. That
        // test then expects bit 0x01 of initStatus to be clear.
        fresh = StandInLan.add(NEW_SN, NEW_IP, null);
        fresh.model = "IPC-A26";
        fresh.mac = NEW_MAC;
        fresh.initStatus = 1;
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        StandInLan.clear();
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Opens the LAN preview row of the tools screen and waits until the search lists both cameras. */
    private IPDeviceSearchActivity openSearch() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tools.findViewById(com.mm.android.mine.R.id.p2p_device_search_item).performClick();
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null);
        Intent started = shadowOf(tools).getNextStartedActivity();
        // The search row must start IPDeviceSearchActivity. Its first page in R.id.content is the
        // list fragment.
        assertEquals(IPDeviceSearchActivity.class.getName(), started.getComponent().getClassName());
        IPDeviceSearchActivity screen = Robolectric.buildActivity(IPDeviceSearchActivity.class, started).setup().get();
        assertTrue(current(screen) instanceof IPDeviceSearchListFragment);
        ListView list = screen.findViewById(R.id.list_view);
        // Waits until the background search has found both registered cameras, no more and no
        // fewer.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return screen;
    }

    /**
     * Builds each row's view from the adapter and compares its tv_device_ip text. It returns the
     * first match, or fails the test when no row has that address.
     */
    private static int row(ListView list, String ip) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_device_ip);
            if (ip.equals(text.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + ip);
    }

    /**
     * One second of looper time passes before the tap and half a second after, so the tap is
     * handled and the next page is in place. The row view is built fresh from the adapter, and the
     * id passed is 0.
     */
    private static void click(ListView list, int position) {
        pass(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        pass(Duration.ofMillis(500));
    }

    @Test
    public void searchListsTheCamerasAndTheNewOneIsInitialised() throws Exception {
        IPDeviceSearchActivity screen = openSearch();
        ListView list = screen.findViewById(R.id.list_view);
        // The first camera's row shows its model in tv_device_type.
        assertEquals("IPC-C22", ((TextView) list.getAdapter().getView(row(list, OLD_IP), null, list)
                .findViewById(R.id.tv_device_type)).getText().toString());

        click(list, row(list, NEW_IP));
        assertTrue(current(screen) instanceof InitDeviceFragment);
        TextView init = screen.findViewById(R.id.tv_init);
        // The init button is disabled until a password is typed, and becomes enabled by the text
        // change alone.
        assertTrue(!init.isEnabled());
        ((EditText) screen.findViewById(R.id.et_pwd_new)).setText("New-pass-9");
        assertTrue(init.isEnabled());
        pass(Duration.ofSeconds(1));
        init.performClick();

        // The camera now has its admin account; the login page opens with the new password.
        waitFor(() -> current(screen) instanceof IPDeviceLoginFragment);
        // Init gave the camera the typed password and the user name admin, and cleared bit 0x01 of
        // its initStatus.
        assertEquals("New-pass-9", fresh.password);
        assertEquals(0, fresh.initStatus & 0x01);
        assertEquals("admin", fresh.userName);
        EditText password = current(screen).getView().findViewById(R.id.et_pwd);
        // The login page comes prefilled with the password just set.
        assertEquals("New-pass-9", password.getText().toString());
    }

    @Test
    public void wrongPasswordKeepsTheLoginPageAndSaysSo() throws Exception {
        IPDeviceSearchActivity screen = openSearch();
        ListView list = screen.findViewById(R.id.list_view);
        click(list, row(list, OLD_IP));
        assertTrue(current(screen) instanceof IPDeviceLoginFragment);
        Fragment login = current(screen);
        ((EditText) login.getView().findViewById(R.id.et_pwd)).setText("not-the-password");
        pass(Duration.ofSeconds(1));
        login.getView().findViewById(R.id.tv_login).performClick();
        // The failure shows only as a toast. The test polls until the latest toast has the
        // password-error text.
        waitFor(() -> screen.getString(R.string.device_manager_password_error).equals(ShadowToast.getTextOfLatestToast()));
        // The login page is still current, and the camera's password did not change.
        assertTrue(current(screen) instanceof IPDeviceLoginFragment);
        assertEquals(OLD_PASSWORD, old.password);
    }

    @Test
    public void resetModeOffersOnlyInitialisedCamerasThatSupportIt() throws Exception {
        // A third camera, added only for this test, with a password and initStatus 0x80.
        StandInLan.LanDevice resettable = StandInLan.add("5D0RST03", "192.168.1.110", "Cam-pass-55");
        resettable.mac = "a0:bd:1d:00:00:10";
        resettable.initStatus = (byte) 0x80;
        // The isResetDevicePwd extra set to true puts the search into reset mode. The screen is
        // built from this intent directly, without going through the tools screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPDeviceSearchActivity.class)
                .putExtra(CommonConstants.isResetDevicePwd, true);
        IPDeviceSearchActivity screen = Robolectric.buildActivity(IPDeviceSearchActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // All three cameras must be listed before any row is checked.
        waitFor(() -> list.getAdapter().getCount() == 3);

        // The third camera can be picked, and its row shows no tip.
        assertTrue(list.getAdapter().isEnabled(row(list, "192.168.1.110")));
        assertEquals(View.GONE, list.getAdapter().getView(row(list, "192.168.1.110"), null, list)
                .findViewById(R.id.tv_enable_false_tips).getVisibility());
        // The uninitialised camera cannot be picked; its tip says it is not initialised.
        assertTrue(!list.getAdapter().isEnabled(row(list, NEW_IP)));
        assertEquals(screen.getString(R.string.device_pwd_reset_not_init), ((TextView) list.getAdapter()
                .getView(row(list, NEW_IP), null, list).findViewById(R.id.tv_enable_false_tips)).getText().toString());
        // The first camera cannot be picked either; its tip says it does not support a reset.
        assertTrue(!list.getAdapter().isEnabled(row(list, OLD_IP)));
        assertEquals(screen.getString(R.string.device_pwd_reset_not_support_reset), ((TextView) list.getAdapter()
                .getView(row(list, OLD_IP), null, list).findViewById(R.id.tv_enable_false_tips)).getText().toString());
    }

    /**
     * Returns the fragment now in R.id.content, where the search screen swaps its pages.
     */
    private static Fragment current(IPDeviceSearchActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Advances the main looper's clock by the given time and runs everything due by then.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
