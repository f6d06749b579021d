/*
 * Checks the third-party chime page against the seeded doorbell. The seed gives an electronic
 * chime with a ring length. The test opens the page from the link-chime page and waits for the
 * ring-length row. Save stays disabled until the chime type changes. Choosing mechanical enables
 * it, and the test checks the type and ring length the cloud keeps. textsOf gathers the visible
 * texts of a compound row so the length can be matched without knowing its inner layout.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonObject;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.DOORBELL;
import static com.mm.android.devicemodule.devicemanager.p_doorbell.DoorbellChimeSteps.openFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The link-chime page's third-party chime entry shows the doorbell's chime type the cloud holds
 * (electronic, with its ring length); choosing a mechanical chime and saving keeps that type.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartChimeActivityTest {

    /**
     * The test reads the doorbell's saved thirdRing state from it.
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
    public void choosingAMechanicalChimeIsKept() throws Exception {
        RelateChimeActivity<?> hub = DoorbellChimeSteps.openLinkChime();
        ThirdPartChimeActivity<?> page = openFrom(hub, hub.findViewById(R.id.third_part_config), ThirdPartChimeActivity.class);
        // The ring-length row only becomes visible once the chime type has loaded.
        CommonItem length = page.findViewById(R.id.ringtone_length_time);
        // an electronic chime shows its ring length (the doorbell can set it: CBRT)
        waitFor(() -> length.getVisibility() == View.VISIBLE, "the electronic chime's ring length was not shown");
        // The row holds several text views, so every text under it is collected and "5s" must be
        // among them.
        assertTrue(textsOf(length).contains("5s"));
        TextView save = page.findViewById(R.id.save);
        // Save starts disabled while the shown type matches the cloud's.
        assertFalse(save.isEnabled());

        page.findViewById(R.id.mechanical_chime_text).performClick();
        // Picking a different type is what turns save on.
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(page::isFinishing, "the page stayed open");
        JsonObject kept = cloud.deviceState(DOORBELL, "thirdRing").getAsJsonObject();
        // After choosing mechanical, the stored type is expected to be 1.
        assertEquals(1, kept.get("type").getAsInt());
        // only the chime type changes; the doorbell's 5 s ring length is sent back as it was
        assertEquals("5", kept.get("ringtime").getAsString());
    }

    /**
     * Walks the tree depth first and returns texts in child order. TextViews are the leaves. Any
     * other non-group view adds nothing, and an empty group gives an empty list.
     */
    private static java.util.List<String> textsOf(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
