/*
 * Checks the hub's "at home" accessory settings against the cloud seeded by GatewayModeSteps.
 * openConfigPage goes from the mode page to the settings page and waits for the accessory list;
 * the tests then read rows through the list's adapter. The helpers row and switchOf find a row's
 * switch item and, inside it, its visible tappable image. One test taps that image before saving
 * and then checks the cloud's Home list. Each test signs in and loads the hub in setUp, and clears
 * the account and closes the cloud in tearDown.
 */
package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonArray;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.devicemodule.devicemainpage.p_mode.GatewayModeSteps.HUB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mode page's settings icon for "at home" opens the hub's accessories with the ones that mode
 * arms switched on, as the cloud holds them; switching another on and saving keeps it armed for
 * Home.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayModeConfigActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = GatewayModeSteps.start();
        GatewayModeSteps.signInAndLoad(cloud);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void armingAnotherAccessoryAtHomeIsKept() throws Exception {
        GatewayModeConfigActivity page = openConfigPage();
        ExpandableListView list = page.findViewById(R.id.ap_list);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // Group 0 holds both accessories, so it has two children.
        assertEquals(2, rows.getChildrenCount(0));
        CommonItem hall = (CommonItem) row(list, 0);
        CommonItem smoke = (CommonItem) row(list, 1);
        assertEquals("Hall door", hall.getTittle().getText().toString());
        // Hall door starts armed for Home and Kitchen smoke does not.
        assertTrue(hall.isSwitchSelected());
        assertEquals("Kitchen smoke", smoke.getTittle().getText().toString());
        assertFalse(smoke.isSwitchSelected());

        // Turning the smoke sensor on is the change that enables save.
        switchOf(smoke).performClick();
        assertTrue(page.findViewById(R.id.tv_save).isEnabled());
        page.findViewById(R.id.tv_save).performClick();
        waitFor(page::isFinishing, "the page stayed open");
        // The cloud's sceneModeAps state keeps, for each mode, the IDs of the accessories it arms.
        JsonArray home = cloud.deviceState(HUB, "sceneModeAps").getAsJsonObject().getAsJsonArray("Home");
        // Home now has two entries, with AP02 added after the one already there.
        assertEquals(2, home.size());
        assertEquals("AP02", home.get(1).getAsString());
    }

    @Test
    public void backWithoutChangesLeavesAtOnce() throws Exception {
        GatewayModeConfigActivity page = openConfigPage();
        page.findViewById(R.id.title_left).performClick();
        // Back with nothing changed must finish the page at once instead of prompting.
        assertTrue("the unsaved-changes prompt came up with nothing changed", page.isFinishing());
    }

    /** The settings page of "at home", opened from the mode page, with its accessories listed. */
    private static GatewayModeConfigActivity openConfigPage() throws Exception {
        GatewayModeChangeActivity mode = GatewayModeSteps.openModePage();
        // "At home" is picked first so that the settings icon opens that mode's settings.
        mode.findViewById(R.id.mode_at_home_btn).performClick();
        mode.findViewById(R.id.mode_tip_set_iv).performClick();
        // The icon's intent is taken from the mode activity's record of started activities and
        // used to build the settings page.
        Intent next = shadowOf(mode).getNextStartedActivity();
        assertNotNull("the settings icon opened nothing", next);
        GatewayModeConfigActivity page = Robolectric.buildActivity(GatewayModeConfigActivity.class, next).setup().get();
        ExpandableListView list = page.findViewById(R.id.ap_list);
        // The list is visible only once the accessories have loaded.
        waitFor(() -> list.getVisibility() == View.VISIBLE, "the accessories were not listed");
        return page;
    }

    /** The accessory row (its switch item) of the first group. */
    private static View row(ExpandableListView list, int child) {
        // The last-child flag is true for child 1, the second and last of the two rows.
        View view = list.getExpandableListAdapter().getChildView(0, child, child == 1, null, list);
        // A row may be the CommonItem itself or hold it as mode_ap_switch.
        return view instanceof CommonItem ? view : view.findViewById(R.id.mode_ap_switch);
    }

    /** The item's switch: its visible, tappable image. */
    private static View switchOf(View view) {
        // Depth-first: returns the view itself if it is a visible ImageView with a click listener,
        // otherwise the first such view among its children, in child order.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = switchOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no such image is found anywhere in the tree.
        return null;
    }
}
