/*
 * Starts the group control product list directly and checks it against two different cloud seeds.
 * With the scene seed, the list shows the one groupable product. A tapped row opens the device
 * picker with that product. Results handed back by hand show that an empty pick keeps the list
 * open and a non-empty one is passed back to the caller. With the default seed there is no
 * groupable product, so the empty text shows and the list is hidden. Each test signs in with its
 * own seed, so there is no shared setUp.
 */
package com.mm.android.inteligentscene.p_senceedit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.GetGroupControlSupPidList;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group control product list (nothing in the tree opens it; the scene tab's group flow goes
 * from the settings page to the device picker), started as a phone would: it lists the products of
 * the user's devices that the cloud lets a group hold; a picked product opens the device picker,
 * whose picked devices it hands back to its caller. With no such product it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupControlCategoryListTest {

    private CloudStandIn cloud;

    private void signIn(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    /**
     * Runs after each test, and each test has called signIn, so cloud is set when it closes.
     */
    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aPickedProductsDevicesGoBackToTheCaller() throws Exception {
        signIn("cloud/seed-scene.json");
        // No intent is passed, so the page starts as though opened from outside, and it loads its
        // products from the cloud on its own.
        GroupControlCategoryListActivity page = Robolectric.buildActivity(GroupControlCategoryListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.category_list);
        // One laid-out child means the product list came back with only the bulb product.
        waitFor(() -> list.getChildCount() == 1, "the bulb product");
        View row = list.getChildAt(0);
        assertEquals("Smart bulb", ((TextView) row.findViewById(R.id.category_name)).getText().toString());

        row.performClick();
        // Tapping a product starts the picker with a plain start and passes the product as a
        // serializable extra under deviceinfo.
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupControlSelectDeviceActivity.class.getName(), picker.getComponent().getClassName());
        // The passed product is cast back to the response's Product type, and its id must be the
        // bulb's.
        assertEquals("PLIGHT01", ((GetGroupControlSupPidList.ResponseData.Product) picker.getSerializableExtra("deviceinfo")).getProductId());

        // An OK result with an empty device list must not close the page.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("device_list_param", new ArrayList<>()));
        assertFalse("an empty pick keeps the list open", page.isFinishing());
        Intent picked = new Intent().putExtra("device_list_param", new ArrayList<>(Arrays.asList("LIGHT01")));
        // A list holding one id is a real pick, so the page finishes with it.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The device list the page returns must equal the one it received, so it is passed through
        // unchanged.
        assertEquals(picked.getSerializableExtra("device_list_param"), shadowOf(page).getResultIntent().getSerializableExtra("device_list_param"));
    }

    @Test
    public void withoutGroupableDevicesItSaysSo() throws Exception {
        signIn(CloudClients.SEED);
        GroupControlCategoryListActivity page = Robolectric.buildActivity(GroupControlCategoryListActivity.class).setup().get();
        TextView empty = page.findViewById(R.id.empty_content);
        // The empty text is filled only after the cloud replies, so the test waits until it is
        // non-empty.
        waitFor(() -> empty.getText().length() > 0, "the empty list's text");
        assertEquals(page.getString(R.string.smart_scene_no_applicable_device_yet), empty.getText().toString());
        // With no products, the list itself is GONE rather than just empty.
        assertEquals(View.GONE, page.findViewById(R.id.category_list).getVisibility());
    }
}
