/*
 * Checks the preview action in two steps: the intent it starts for a result from a bare caller,
 * and the sub page screen built on that same intent. With the sub page type
 * SUB_PAGE_DEVICE_PREVIEW the screen shows ModifyCoverFragment, and the device, channel and
 * product values travel from the link into the intent extras and then into the fragment's
 * arguments.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.ModifyCoverFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "device/preview" action opens the sub page screen on the device's cover (preview) page for
 * the device, channel and product the action names.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePreviewActionTest {

    @Test
    public void previewActionOpensTheCoverPageOfTheChannel() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // channelId=1 in the link must arrive as the string extra "1", and productId as "PRD9".
        ActionHelper.doAction(caller, "lchg://device/preview?deviceId=SN12345&channelId=1&productId=PRD9");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no page was opened", started);
        Intent intent = started.intent;
        assertEquals(CommonSubPageActivity.class.getName(), intent.getComponent().getClassName());
        // The request code is fixed at 0x123, so a change to the code the action uses fails here.
        assertEquals(0x123, started.requestCode);
        assertEquals("SUB_PAGE_DEVICE_PREVIEW", intent.getStringExtra("DEVICE_SETTING_SUB_PAGE_TYPE"));
        assertEquals("SN12345", intent.getStringExtra("DEVICE_SN"));
        assertEquals("1", intent.getStringExtra("CHANNEL_ID"));
        assertEquals("PRD9", intent.getStringExtra("PRODUCT_ID"));

        // The screen opens on that intent and shows the cover page for the same channel.
        CommonSubPageActivity page = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        // The page shown is whatever fragment sits in R.id.comment after setup.
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("cover page not shown: " + shown, shown instanceof ModifyCoverFragment);
        assertEquals("SN12345", shown.getArguments().getString("DEVICE_SN"));
        assertEquals("1", shown.getArguments().getString("CHANNEL_ID"));
        assertEquals("PRD9", shown.getArguments().getString("PRODUCT_ID"));
        // The cover page's view must contain the custom cover item once inflated.
        assertNotNull(shown.getView().findViewById(R.id.custom_cover_item));
    }
}
