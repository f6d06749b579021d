package com.mm.android.devicehomemodule.quickswitch;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.p_home.DeviceGroupContentFragment;
import com.lc.lib.template.view.IotSmallItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.DeviceDisplayActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the home's small cards chosen in the settings, tapping a plug card's quick switch on the
 * home's "All" page turns the plug on in the cloud; as the text of the new value is not known yet,
 * the card reloads the device's details (BasicInfoGet) and then shows the cloud's status line.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardQuickSwitchRefreshTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-homeswitch.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // the list mode is kept per user: back to the large cards for the tests after this one
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putInt("dev_list_mode_" + ProviderRouter.getUserProvider().getUserId(), 101);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The plug's card on the page, once the list shows it (the list is laid out to reach its rows). */
    private static IotSmallItemView plugCard(DeviceGroupContentFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View card = row instanceof IotSmallItemView ? row : row.findViewById(R.id.item);
            if (card instanceof IotSmallItemView) {
                return (IotSmallItemView) card;
            }
        }
        return null;
    }

    private static String statusLine(IotSmallItemView card) {
        return ((TextView) card.findViewById(R.id.iot_status_tv)).getText().toString();
    }

    @Test
    public void quickSwitchOnASmallCardShowsTheStateTheCloudNowHolds() throws Exception {
        // Me > settings > device display: small cards
        DeviceDisplayActivity display = Robolectric.buildActivity(DeviceDisplayActivity.class).setup().get();
        display.findViewById(R.id.small_view_layout).performClick();
        display.finish();

        // the home's "All" page, as the home's group pager makes it
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceGroupContentFragment page = DeviceGroupContentFragment.Factory.newInstance(-1L);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        IotSmallItemView[] card = {null};
        waitFor(() -> (card[0] = plugCard(page)) != null && "Lamp is off".equals(statusLine(card[0])), "the plug's small card");

        card[0].findViewById(R.id.iot_operation_iv).performClick();

        waitFor(() -> "Lamp is on".equals(statusLine(card[0])), "the card's status line from the reloaded details");
        assertEquals(1, cloud.deviceProperties("PLUG0005").get("11001").getAsInt());
        assertTrue(cloud.calls().contains("HTTP device.info.BasicInfoGet"));
    }
}
