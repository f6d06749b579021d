/*
 * Opens the volume page straight from an intent carrying a camera's device and channel IDs and a
 * SOUND_VOLUME of "70", then idles the main looper. The test checks the level, its "dB" unit, the
 * tip string for 70, and that the scale is shown with a non-zero size.
 */
package com.mm.android.devicemodule.devicemanager.p_abalarmsound;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm sound page hands its volume to the volume page, which opens on that level: the level
 * with its unit, the level's comparison and the scale to pick another from.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundVolumeActivityTest {

    @Test
    public void theVolumePageOpensOnTheHandedLevel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundVolumeActivity.class)
                .putExtra("device_id", "CAM0001").putExtra("channel_id", "0").putExtra("SOUND_VOLUME", "70");
        SoundVolumeActivity<?> page = Robolectric.buildActivity(SoundVolumeActivity.class, intent).setup().get();
        // Lets posted work run so the views hold their final text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("70", ((TextView) page.findViewById(R.id.sound_volume)).getText().toString());
        assertEquals("dB", ((TextView) page.findViewById(R.id.sound_volume_unit)).getText().toString());
        assertEquals(page.getString(R.string.device_manager_sound_volume_70_tip), ((TextView) page.findViewById(R.id.sound_volume_tip)).getText().toString());
        View scale = page.findViewById(R.id.sound_volume_view);
        // The scale must be shown and laid out with a non-zero width and height.
        assertTrue("the scale is not shown", scale.isShown() && scale.getWidth() > 0 && scale.getHeight() > 0);
    }
}
