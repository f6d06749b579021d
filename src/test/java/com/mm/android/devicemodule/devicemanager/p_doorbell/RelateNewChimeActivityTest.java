/*
 * Checks the link-chime page's new-chime picker against the seeded cloud. Setup signs in and loads
 * the doorbell and both chimes. The test opens the picker from the link-chime page and picks the
 * one chime not yet linked. It saves through the title bar and confirms the cloud now links that
 * chime. It then hands the picker's result back so the link-chime page shows it.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.app.Activity;
import android.widget.ListView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonPrimitive;
import com.mm.android.devicemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static app.host.Wait.waitFor;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.DOORBELL;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.openFrom;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.row;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.shownNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The link-chime page's "newly relate" button lists the account's chimes not yet linked; picking
 * one and saving links it to the doorbell in the cloud and hands it back to the link-chime page.
 */
@RunWith(RobolectricTestRunner.class)
public class RelateNewChimeActivityTest {

    /**
     * Shared by setUp, the test and tearDown; the test reads the doorbell's linked chimes from it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = DoorbellChimeSteps.start();
        DoorbellChimeSteps.signInAndLoad(cloud);
    }

    @After
    public void tearDown() {
        // Each test leaves no signed-in account behind.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pickingAnUnlinkedChimeAndSavingLinksIt() throws Exception {
        RelateChimeActivity<?> hub = DoorbellChimeSteps.openLinkChime();
        RelateNewChimeActivity<?> page = openFrom(hub, hub.findViewById(R.id.doorbell_newly_relate), RelateNewChimeActivity.class);
        ListView list = page.findViewById(R.id.dahua_chime_lv);
        // The hall chime is already linked, so only one row shows; shownNames idles the main
        // looper before reading.
        assertEquals(Arrays.asList("Kitchen chime"), shownNames(list, R.id.common_item_name_tv));

        row(list, 0).findViewById(R.id.common_item_rl).performClick();
        // Saving here is the title bar's right button from the common module's resources, not
        // R.id.save.
        page.findViewById(com.mm.android.mobilecommon.R.id.title_right).performClick();
        waitFor(page::isFinishing, "the page stayed open");
        // Only the new link is checked; the hall chime's link is not asserted here.
        assertTrue(cloud.deviceState(DOORBELL, "chimes").getAsJsonArray().contains(new JsonPrimitive("CHIME02")));

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result must be delivered by hand for the link-chime page to add the chime.
        shadowOf(hub).receiveResult(page.getIntent(), Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertTrue(shownNames(hub.findViewById(R.id.doorbell_chime_list), R.id.chime_item_name).contains("Kitchen chime"));
    }
}
