/*
 * Drives the own-brand chime picker end to end under Robolectric against the seeded cloud. Each
 * test starts the cloud and signs in, then opens the link-chime page and the picker from it. It
 * marks the second chime and saves, then reads the doorbell's linked chimes back from the cloud.
 * Robolectric does not deliver activity results by itself, so the picker's result is handed to the
 * link-chime page by hand. tearDown clears account data and closes the cloud.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonArray;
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
 * The link-chime page's own-brand chime entry lists the account's chimes with the linked ones
 * marked; marking another and saving links it to the doorbell in the cloud, and the link-chime page
 * then lists both.
 */
@RunWith(RobolectricTestRunner.class)
public class DahuaChimeActivityTest {

    /**
     * Set in setUp and closed in tearDown; the test also reads the doorbell's saved state from it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The cloud must be running before signInAndLoad, which connects the app's clients to it.
        cloud = DoorbellChimeSteps.start();
        DoorbellChimeSteps.signInAndLoad(cloud);
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so the next setUp signs in from
        // nothing.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void markingAnotherChimeAndSavingLinksIt() throws Exception {
        RelateChimeActivity<?> hub = DoorbellChimeSteps.openLinkChime();
        // Before any change only the seeded link shows: one row.
        assertEquals(Arrays.asList("Hall chime"), shownNames(hub.findViewById(R.id.doorbell_chime_list), R.id.chime_item_name));

        DahuaChimeActivity<?> page = openFrom(hub, hub.findViewById(R.id.dahua_chime_config), DahuaChimeActivity.class);
        ListView list = page.findViewById(R.id.dahua_chime_lv);
        // The picker lists both of the account's chimes after a load, so the test polls for
        // exactly two rows.
        waitFor(() -> list.getAdapter().getCount() == 2, "the account's chimes were not listed");
        // The kitchen row is found by name, not assumed at a fixed position; indexOf gives -1 if
        // it is missing, which the next assertion catches.
        int kitchen = shownNames(list, R.id.common_item_name_tv).indexOf("Kitchen chime");
        assertTrue("the kitchen chime is not listed", kitchen >= 0);

        // row() builds a new row view from the adapter, and the click goes through that view's
        // container.
        row(list, kitchen).findViewById(R.id.common_item_rl).performClick();
        page.findViewById(R.id.save).performClick();
        // The page finishes only once saving has gone through, so waiting for that orders the
        // cloud read below.
        waitFor(page::isFinishing, "the page stayed open");
        JsonArray linked = cloud.deviceState(DOORBELL, "chimes").getAsJsonArray();
        // CHIME01 is still present, so marking adds a chime rather than replacing the linked one.
        assertTrue(linked.contains(new JsonPrimitive("CHIME01")));
        assertTrue(linked.contains(new JsonPrimitive("CHIME02")));

        // the page's answer goes back to the link-chime page, which lists both chimes
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // receiveResult passes the picker's intent, code and data to the hub as its activity
        // result, which makes it reload its list.
        shadowOf(hub).receiveResult(page.getIntent(), Activity.RESULT_OK, result);
        // Two rows: the hall chime plus the newly linked kitchen one.
        assertEquals(2, shownNames(hub.findViewById(R.id.doorbell_chime_list), R.id.chime_item_name).size());
    }
}
