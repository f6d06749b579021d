/*
 * Tests the device WLAN settings flow under Robolectric, against a CloudStandIn seeded from
 * seed-netpir.json. setUp signs in and loads CAM0001. openWifiRow opens the settings page the way
 * the device detail does and returns its WLAN row; openWifiList taps that row and lays out the
 * resulting list of networks. The fields settings and page are written by openWifiRow and read by
 * openWifiList, so openWifiList calls it first, and each later call of openWifiRow replaces them.
 * A join is checked by the cloud's WifiOperate call and by a newly opened row describing the
 * network.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's WLAN settings row opens the list of Wi-Fi networks the device sees; picking one and
 * typing its password joins the device to it, and the cloud's current connection then names it.
 * The list's "more" row opens the hidden-network page: a network the device does not list is
 * joined by its typed name and password. The list's 5 GHz tip and the hidden page's 2.4 GHz tip
 * open their explanation pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiListActivityTest {

    /**
     * Started fresh in setUp and closed in tearDown; tests check its recorded calls.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-netpir.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both helpers must return 1, or the test stops before any page is built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // Reset only after the sign-in and device load, so each test starts its taps with
        // ClickClock reset.
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so the next test's setUp starts signed
        // out.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pickingANetworkAndTypingItsPasswordJoinsTheDeviceToIt() throws Exception {
        DeviceWifiListActivity<?> list = openWifiList();
        // the connected network is shown apart; the others the device sees fill the list
        assertEquals("Home-5F", ((TextView) list.findViewById(R.id.wifi_ssid)).getText().toString());
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // getChildAt(0) is the first laid-out row, which exists only because openWifiList measured
        // and laid out the recycler.
        View first = recycler.getChildAt(0);
        assertEquals("Garden-AP", ((TextView) first.findViewById(R.id.wifi_ssid)).getText().toString());
        assertTrue(cloud.calls().contains("HTTP transfer.wifi.WifiInfos"));

        first.findViewById(R.id.recycler_item).performClick();
        // The pick starts the password page from the list activity, so the list's shadow holds its
        // Intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("picking a network opened nothing", next);
        DeviceWifiPasswordActivity<?> password = Robolectric.buildActivity(DeviceWifiPasswordActivity.class, next).setup().get();
        assertEquals("Garden-AP", ((TextView) password.findViewById(R.id.device_wifi_ssid)).getText().toString());

        ((TextView) password.findViewById(R.id.device_wifi_password)).setText("garden-pass-9");
        password.findViewById(R.id.device_wifi_password_done_btn).performClick();
        // Advances the paused main looper 100 ms so delayed work after the tap runs; the page is
        // then waited on to finish by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(password::isFinishing, "the password page stayed open");
        assertTrue(cloud.calls().contains("HTTP transfer.wifi.WifiOperate"));

        // the settings row, opened again, reads the device's new network
        BasePresenter2 row = openWifiRow();
        // openWifiRow builds a new settings page, whose row must come to describe the joined
        // network.
        waitFor(() -> "Garden-AP".equals(row.getSetting().getDescription()), "the row did not show the new network");
    }

    @Test
    public void typingAHiddenNetworksNameAndPasswordJoinsTheDeviceToIt() throws Exception {
        HiddenWifiActivity<?> hidden = openHiddenPage();
        TextView next = hidden.findViewById(R.id.next);
        // next stays disabled while the name field is empty; typing a name and password enables
        // it.
        assertFalse("next is on before a name is typed", next.isEnabled());
        ((TextView) hidden.findViewById(R.id.wifi_name)).setText("Attic-Hidden");
        ((TextView) hidden.findViewById(R.id.wifi_psw)).setText("attic-pass-7");
        assertTrue(next.isEnabled());
        next.performClick();
        // the join is sent after the keyboard closes; the page closes 3 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> cloud.calls().contains("HTTP transfer.wifi.WifiOperate"), "nothing was sent");
        // 3000 ms covers the delay before the page closes; advancing less would leave it open at
        // the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue("the page stayed open", hidden.isFinishing());

        BasePresenter2 row = openWifiRow();
        // A new settings page is built here as well, and its row must come to name the hidden
        // network.
        waitFor(() -> "Attic-Hidden".equals(row.getSetting().getDescription()), "the row did not show the hidden network");
    }

    @Test
    public void theHiddenPagesTipExplainsTheTwoPointFourGigahertzLimit() throws Exception {
        HiddenWifiActivity<?> hidden = openHiddenPage();
        hidden.findViewById(R.id.tv_wifi_24only).performClick();
        Intent next = shadowOf(hidden).getNextStartedActivity();
        assertNotNull("the tip opened nothing", next);
        // The tip text is compared with the string resource rather than a literal, so it follows
        // whatever the resources hold.
        ErrorTipActivity tip = Robolectric.buildActivity(ErrorTipActivity.class, next).setup().get();
        assertEquals(tip.getString(R.string.add_device_wifi_2_4g_only_tip1),
                ((TextView) tip.findViewById(R.id.tip_txt)).getText().toString());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.tip_txt_1).getVisibility());
    }

    @Test
    public void theListsFiveGigahertzTipOpensItsExplanation() throws Exception {
        DeviceWifiListActivity<?> list = openWifiList();
        list.findViewById(R.id.tv_5g_tip).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("the tip opened nothing", next);
        // The Intent from the 5 GHz tip is built into ErrorTipsActivity2, and its image text must
        // equal the resource string.
        ErrorTipsActivity2 tip = Robolectric.buildActivity(ErrorTipsActivity2.class, next).setup().get();
        assertEquals(tip.getString(R.string.add_device_network_config_tip_image_text),
                ((TextView) tip.findViewById(R.id.image_text)).getText().toString());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.tip_txt_2).getVisibility());
    }

    private HiddenWifiActivity<?> openHiddenPage() throws Exception {
        DeviceWifiListActivity<?> list = openWifiList();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // the hidden network is not listed
        for (int i = 0; i < recycler.getAdapter().getItemCount() - 1; i++) {
            // findViewHolderForAdapterPosition only returns holders for rows that are laid out,
            // which is why openWifiList lays the recycler out first.
            View item = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertFalse("Attic-Hidden".contentEquals(((TextView) item.findViewById(R.id.wifi_ssid)).getText()));
        }
        // The last adapter item is the "more" footer. With 4 items, for example, positions 0 to 2
        // are networks checked above and position 3 is the footer taken here.
        ViewGroup footer = (ViewGroup) recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1).itemView;
        // The footer's first child is the tappable "more" row.
        footer.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("the more row opened nothing", next);
        assertEquals(HiddenWifiActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HiddenWifiActivity.class, next).setup().get();
    }

    /** The device's settings page, opened the way the device detail opens it, and its WLAN row. */
    private BasePresenter2 openWifiRow() throws Exception {
        // A plain Activity stands in as the launcher, so its shadow records what openDeviceSetting
        // starts.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // peek leaves the Intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        // Stored in fields for openWifiList, replacing any from an earlier call.
        settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_network_config);
        assertNotNull("no WLAN row", row);
        return row;
    }

    /**
     * Written by openWifiRow and read by openWifiList to find the row's view and collect the
     * Intent it starts.
     */
    private DeviceSettingActivity settings;
    private BaseItemFragment page;

    private DeviceWifiListActivity<?> openWifiList() throws Exception {
        BasePresenter2 row = openWifiRow();
        // Waiting for the seed's current network on the row makes sure the row has its data before
        // it is tapped.
        waitFor(() -> "Home-5F".equals(row.getSetting().getDescription()), "the row did not show the current network");
        rowView(page.getView(), row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the WLAN row opened nothing", next);
        assertEquals(DeviceWifiListActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the activity's window so its views can be measured and laid out.
        DeviceWifiListActivity<?> list = Robolectric.buildActivity(DeviceWifiListActivity.class, next).setup().visible().get();
        // the list loads 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The threshold is more than 1 because the footer counts as an item; a count of 1 would be
        // the footer alone, with no networks.
        waitFor(() -> recycler.getAdapter().getItemCount() > 1, "the network list stayed empty");
        // the placeholder layout gives the list no height of its own: lay its rows out as a screen would
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        return list;
    }

    /** The setting row view (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
        // Depth-first search. A view matches when its data binding is an
        // IncludeDeviceSettingItemBinding whose item is this exact row object (==). The first
        // match in child order wins; null comes back if none matches.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof IncludeDeviceSettingItemBinding && ((IncludeDeviceSettingItemBinding) binding).getItem() == row) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
