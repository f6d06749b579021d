/*
 * Checks the ring setting reached from the link-chime page. Tapping a ring makes the linked chime
 * play it as a test. Saving stores that ring for the doorbell. Setup and teardown match the other
 * chime tests, and the cloud field carries both the chime's test field and the doorbell's saved
 * ring.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.widget.ListView;

import app.host.cloud.CloudStandIn;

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

/**
 * The link-chime page's ring setting lists the chime rings the cloud holds for the doorbell;
 * tapping one rings the linked chime with it as a test, and saving makes it the doorbell's chime
 * ring.
 */
@RunWith(RobolectricTestRunner.class)
public class RingConfigActivityTest {

    /**
     * The test polls CHIME01's fields and the doorbell's bell sounds through this cloud.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = DoorbellChimeSteps.start();
        DoorbellChimeSteps.signInAndLoad(cloud);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void choosingARingTestsItOnTheChimeAndSavingKeepsIt() throws Exception {
        RelateChimeActivity<?> hub = DoorbellChimeSteps.openLinkChime();
        RingConfigActivity<?> page = openFrom(hub, hub.findViewById(R.id.doorbell_ring_config), RingConfigActivity.class);
        ListView list = page.findViewById(R.id.data_list_lv);
        // The three seeded rings load after a delay, so the count is polled.
        waitFor(() -> list.getAdapter().getCount() == 3, "the rings were not listed");
        assertEquals(Arrays.asList("Ding dong", "Westminster", "Birdsong"), shownNames(list, R.id.common_item_name_tv));

        // Row 1 is "Westminster"; the test then expects index 1 both in the chime's test field and
        // in the saved ring.
        row(list, 1).findViewById(R.id.common_item_rl).performClick();
        // The test-ring request reaches the cloud asynchronously, so its field is polled until it
        // reads "1".
        waitFor(() -> "1".equals(cloud.deviceField("CHIME01", "testRing")), "the linked chime did not ring");
        page.findViewById(R.id.save).performClick();
        waitFor(page::isFinishing, "the page stayed open");
        // The saved choice is read back from the doorbell's "chime" bell sound as ringIndex 1.
        assertEquals(1, cloud.bellSounds(DOORBELL, "chime").get("ringIndex").getAsInt());
    }
}
