/*
 * Fires setAlarmBell from a bare caller and checks that it starts CustomRingConfigActivity for a
 * result with request code 10001, the device id and a RelateType of device. It then builds that
 * page on the same intent and checks that the page stays open, titled with the add ringtone text.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_alarmsound.CustomRingConfigActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The "device/setAlarmBell" action opens the device's ring page for the device's own alarm bell. */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmBellActionTest {

    @Test
    public void setAlarmBellOpensTheRingPageOfTheDevice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lchg://device/setAlarmBell?deviceId=SN12345&channelId=0");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no page was opened", started);
        Intent intent = started.intent;
        assertEquals(CustomRingConfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10001, started.requestCode);
        assertEquals("SN12345", intent.getStringExtra("device_id"));
        // The TYPE extra carries the RelateType enum itself, so it is read back with
        // getSerializableExtra.
        assertEquals(DHDevice.RelateType.device, intent.getSerializableExtra("TYPE"));

        // The page itself opens on that intent, titled for the device's own ring.
        CustomRingConfigActivity page = Robolectric.buildActivity(CustomRingConfigActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        // The title is the title_center text inside the custom_ring_title bar, compared with the
        // add ringtone string from the page's own resources.
        TextView title = page.findViewById(R.id.custom_ring_title).findViewById(R.id.title_center);
        assertEquals(page.getString(R.string.device_manager_add_ringtone), title.getText().toString());
    }
}
