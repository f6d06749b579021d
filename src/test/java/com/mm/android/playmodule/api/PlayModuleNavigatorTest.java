/*
 * Checks, without any cloud, that the playback router from ProviderRouter is the play module's
 * navigator. It then calls its linkage entry on a bare activity and reads back the
 * startActivityForResult call that activity recorded. Each argument is checked against the extra
 * it lands in.
 */
package com.mm.android.playmodule.api;

import android.app.Activity;
import android.content.Intent;

import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "/playModule/provider/LCMediaProvider" is the play module's navigator, and it opens its screens with their extras. */
@RunWith(RobolectricTestRunner.class)
public class PlayModuleNavigatorTest {

    @Test
    public void playbackRouterOpensTheLinkagePreviewForItsChannel() {
        PlaybackRouter router = ProviderRouter.getPlaybackRouter();
        assertTrue(router instanceof PlayModuleNavigator);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "SN1", "2" and "SN9" come back as device_id, channel_id and be_linkage_device_id; both
        // linkage booleans are asserted true.
        router.gotoLinkageLivePlay(caller, "SN1", "2", new LinkageInfo(), "SN9", true);

        // every linkage screen answers the caller under request code 29295
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(29295, started.requestCode);
        Intent intent = started.intent;
        assertEquals("com.mm.android.playmodule.previewsetting.PreviewSettingActivity", intent.getComponent().getClassName());
        assertEquals("SN1", intent.getStringExtra("device_id"));
        assertEquals("2", intent.getStringExtra("channel_id"));
        assertEquals("SN9", intent.getStringExtra("be_linkage_device_id"));
        assertTrue(intent.getBooleanExtra("IS_LINKAGE_VIDEO_SETTINT", false));
        assertTrue(intent.getBooleanExtra("IS_ADD_LINKAGE", false));
        // Only the type of the linkage extra is checked, not that it is the instance passed in.
        assertTrue(intent.getSerializableExtra("linkage_info") instanceof LinkageInfo);
    }
}
