/*
 * Drives the rule-line editor end to end against a CloudStandIn seeded from seed-iotprev2.json.
 * setUp signs in and loads CAM0002. openRuleLine then fills the home device cache on a worker
 * thread, turns the media canary on, asks the IoT media provider for the cross-line screen and
 * builds PreviewSettingActivity from the intent it started. The test reports play begun through
 * the fragment's lazily created live plugin and waits for the queried line to appear. It then
 * clears and saves through two confirm dialogs and checks that the seeded channel ends with no
 * lines, while tearDown resets the provider flags the test changed.
 */
package com.mm.android.iot_play_module.previewsetting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.media.components.live.LCLivePlugin;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_crossLine.LCCrossLineEditorFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import kotlin.Lazy;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's rule line, opened through the IoT media navigator the way the detection settings open
 * it (gotoCrossLinePlay with no product, media canary on): the editor draws the line the cloud
 * holds ("Gate") over the live picture; clearing the lines and saving leaves the cloud with none.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossLineEditorFragmentTest {

    /**
     * Started anew in each setUp and closed in tearDown; cloudLineCount reads the saved device
     * state back from it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Started on the port ServerConfigManager reports as the entry HTTP port, and
        // CloudClients.connect then binds the app's clients to it.
        cloud = CloudStandIn.start("cloud/seed-iotprev2.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in and device load must each return 1; anything else fails setup before any screen
        // opens.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0002"));
        // The device cache is emptied after sign-in so the later loadBasicInfoList fetches from
        // this cloud instead of reusing entries from an earlier test.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // The canary flag and account data are reached through the static ProviderRouter, so both
        // are reset for the next test before the cloud is closed.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void ruleLineShowsTheCloudsLineAndSavesTheCleared() throws Exception {
        PreviewSettingActivity screen = openRuleLine();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof LCCrossLineEditorFragment);
        // Taps through the line guide before the stream is reported and lines are waited for.
        screen.findViewById(R.id.btnLineGuideRead).performClick();

        // The lines are drawn over the live picture, so the wait below relies on play having begun
        // first.
        streamBegins((LCCrossLineEditorFragment) page);
        ViewGroup lines = screen.findViewById(R.id.lineContainLayout);
        // waitFor polls until the cross-line query's answer has become exactly one line view, the
        // seeded "Gate".
        waitFor(() -> lines.getChildCount() == 1);
        assertTrue(cloud.calls().contains("HTTP transfer.device.CrossLineQuery"));
        assertEquals("Gate", ((CrossLineView) lines.getChildAt(0)).getLineName());

        // Clearing asks for confirmation; once confirm taps its right button, the container is
        // empty at once, before anything is saved.
        screen.findViewById(R.id.btnClearLine).performClick();
        confirm(screen);
        assertEquals(0, lines.getChildCount());
        // btnRightText is the save action and needs its own confirmation before the cloud is
        // changed.
        screen.findViewById(R.id.btnRightText).performClick();
        confirm(screen);

        // Both conditions are polled: the cloud must first hold zero lines, then the screen must
        // be finishing.
        waitFor(() -> cloudLineCount() == 0);
        waitFor(screen::isFinishing);
    }

    /** How many rule lines the cloud holds for CAM0002's channel 0. */
    private int cloudLineCount() {
        // Gson's getAsJsonObject returns null for a missing member, so a channel without
        // crossLines.lineInfo makes the size call throw instead of returning 0.
        JsonObject channel = cloud.deviceState("CAM0002", "channels").getAsJsonArray().get(0).getAsJsonObject();
        return channel.getAsJsonObject("crossLines").getAsJsonArray("lineInfo").size();
    }

    /** Taps the right button of the confirm dialog the screen shows. */
    private static void confirm(FragmentActivity screen) {
        // Idles first so the dialog fragment's pending transaction is committed and the dialog
        // appears in getFragments.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        // Keeps the last added LCAlertDialog in the manager's list, so with several open that one
        // is tapped; finding none fails the assert.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog && f.isAdded()) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // Idles again so the dismissal and any work the click posted run before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The SDK stand-in's player never starts a stream; its listener is told here that the stream
     * began, as the player tells it for a device that streams.
     */
    private static void streamBegins(LCCrossLineEditorFragment fragment) throws Exception {
        // Kotlin stores a by-lazy property in a field named <property>$delegate; reading the
        // Lazy's value creates the plugin if the fragment has not done so yet.
        Field delegate = LCCrossLineEditorFragment.class.getDeclaredField("livePlugin$delegate");
        delegate.setAccessible(true);
        LCLivePlugin plugin = (LCLivePlugin) ((Lazy<?>) delegate.get(fragment)).getValue();
        // Passes the plugin's own window id so the listener treats the event as one for its
        // window, then idles so the fragment's reaction runs.
        plugin.getListener().onPlayBegan(plugin.getWinId());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreviewSettingActivity openRuleLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi link for any code that checks connectivity
        // before playing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs on a separate thread while this thread polls the flag; a one-element array
        // is used because a lambda can capture only effectively final locals.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // The canary is turned on before init and the navigation call; tearDown turns it off
        // again.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        provider.gotoCrossLinePlay("CAM0002", "0", "");

        // The navigator starts the screen from the application, so the intent is read from the
        // application's shadow instead of an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        // The intent must carry crossLineDetect set to true; the test fails here if the navigator
        // left it out.
        assertTrue(started.getBooleanExtra("crossLineDetect", false));
        // setup runs create, start, resume and visible; the idle that follows lets posted fragment
        // work finish before the fragment is looked up.
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
