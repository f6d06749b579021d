package com.mm.android.playmodule;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's card of an offline camera opens the old play screen on its offline cover, with its Help. */
@RunWith(RobolectricTestRunner.class)
public class ClassicOfflineCoverTest {

    private CloudStandIn cloud;
    private ActivityController<MainActivity> main;
    /**
     * Stays null until the test builds the play screen, so tearDown only destroys it when it
     * exists.
     */
    private ActivityController<MediaPlayActivity> screen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-classicoffline.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("tomas@example.org", "Tomas-pw-48"));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        main.destroy();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theOfflineCoverShowsItsHelpInPortraitAndFullScreen() throws Exception {
        // ARouter keeps its providers across a run's tests: this test's application is their context
        ProviderRouter.getIotPlaybackRouter().init(RuntimeEnvironment.getApplication());
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
        main = Launch.startMainScreen();
        ClickClock.reset();
        Launch.homeCard(main.get(), ChannelItemView.class).findViewById(com.lc.lib.R.id.content).performClick();
        // Builds the play screen from the intent the card's click started; `setup()` takes it
        // through create, start and resume.
        screen = Robolectric.buildActivity(MediaPlayActivity.class, Launch.started(MediaPlayActivity.class)).setup();
        // Each poll runs `helpShown`, which advances the main looper 100 ms before it looks at the
        // view.
        waitFor(() -> helpShown(), "the offline cover's Help");

        ClickClock.reset();
        screen.get().findViewById(R.id.full_screen).performClick();
        // The click only requests landscape. The test then switches the resource qualifiers and
        // drives a configuration change itself, so the screen rebuilds its layout in landscape
        // before the Help is checked again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        waitFor(() -> helpShown(), "the offline cover's Help in full screen");
    }

    private boolean helpShown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The live preview fragment sits in the `R.id.comment` container.
        MediaLivePreviewFragment live = (MediaLivePreviewFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.comment);
        // the help of the cover over the selected window
        View help = ClassicLiveFilesTest.window(live.getVideoView(), live.getVideoView().getSelectedWinID()).findViewById(R.id.tv_offline_help);
        // `isShown` needs the view and every ancestor to be visible; the visible-rect check also
        // needs some of it on screen.
        return help.isShown() && help.getGlobalVisibleRect(new Rect());
    }
}
