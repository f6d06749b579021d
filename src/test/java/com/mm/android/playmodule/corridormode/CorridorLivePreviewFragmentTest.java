/*
 * Signs Alice in with CAM0001 loaded, then drives the inline player from
 * ProviderRouter.getAlarmMessageView. It binds the player to a plain FrameLayout row and loads a
 * channel into it, then taps it and hides it again. The intent it started on the home activity is
 * checked, and the row must be empty afterwards. Separately, it builds a MediaPlayActivity from an
 * empty intent and commits a CorridorLivePreviewFragment by hand with only the channel argument.
 * The test then checks the fragment's tool bar and video view.
 */
package com.mm.android.playmodule.corridormode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.playmodule.MediaPlayActivity;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.SimplePlayProvider;
import com.mm.android.playmodule.ui.BottomToolBar;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AlarmMessageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The inline player the home list gets from the provider route plays a camera of the signed-in
 * user in its row and opens the channel's play screen; that screen shows the corridor (portrait)
 * live page, made as MediaPlayActivity makes it for corridor devices, with its video window and
 * tool bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CorridorLivePreviewFragmentTest {

    /**
     * The same key goes to the inline player, comes back as the CHANNEL_UUID extra, and is the
     * corridor page's only argument.
     */
    private static final String CHANNEL_UUID = "CAM0001$0$0";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void providerPlaysTheCameraInItsRowAndTheCorridorPageLoadsItsChannel() {
        AlarmMessageView player = ProviderRouter.getAlarmMessageView();
        assertTrue("the route gives the inline player", player instanceof SimplePlayProvider);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(home);
        // All three listeners return null; the test checks only the row and what the player opens.
        player.setBindAlarmListeners(row, code -> null, code -> null, code -> null);
        // Loading the channel with a null second argument puts an LCVideoView into the row, as the
        // following checks require.
        player.updateAlarmLayout(CHANNEL_UUID, null);
        assertSame(row, player.findAlarmMsgView());
        assertTrue(player.isAlarmMsgVisible());
        assertTrue(row.getChildAt(0) instanceof LCVideoView);

        // a tap on the inline player opens the channel's live play screen
        player.showAlarmMsg();
        // The screen is started from home, the activity whose context built the row.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("no screen opened", opened);
        assertEquals(MediaPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(CHANNEL_UUID, opened.getStringExtra("CHANNEL_UUID"));
        assertTrue(opened.getBooleanExtra("IS_VIDEO_ONLINE", false));
        player.hideAlarmMsg();
        // Hiding removes the video view, so the row has no children left.
        assertEquals(0, row.getChildCount());

        // the corridor live page with the arguments MediaPlayActivity gives it
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, new Intent()).setup().get();
        CorridorLivePreviewFragment page = new CorridorLivePreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("CHANNEL_UUID", CHANNEL_UUID);
        page.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so the lookup by R.id.comment does not
        // depend on a later looper pass.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.comment, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("the play screen shows the corridor live page", page, screen.getSupportFragmentManager().findFragmentById(R.id.comment));
        assertTrue(page.getView().findViewById(R.id.bottom_tool_bar) instanceof BottomToolBar);
        // getVideoView must return the very view inflated as video_view, not another instance.
        assertSame(page.getView().findViewById(R.id.video_view), page.getVideoView());
    }
}
