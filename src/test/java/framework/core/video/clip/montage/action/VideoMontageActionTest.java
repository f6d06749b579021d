/*
 * Runs the action URL through the app's action dispatcher from a plain activity and checks the
 * activity it starts. The filePath query value is percent-encoded, with %2F for "/", so the extra
 * must arrive decoded as /data/clip.mp4.
 */
package framework.core.video.clip.montage.action;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.util.ActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cloud record page's "media/openVideoMontage" action opens the video editor on the saved file. */
@RunWith(RobolectricTestRunner.class)
public class VideoMontageActionTest {

    @Test
    public void montageActionOpensTheEditorOnTheFile() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lc://media/openVideoMontage?sourceFrom=cloudRecord_VideoMontage&filePath=%2Fdata%2Fclip.mp4");
        // The main looper is drained so that work the action posted there has run before the
        // started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals("com.lc.video.videolib.ui.WelcomeActivity", started.getComponent().getClassName());
        assertEquals("/data/clip.mp4", started.getStringExtra("extra_video_path"));
    }
}
