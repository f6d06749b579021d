/*
 * Drives the vlog list screen against a cloud server started for each test from a seed file, with
 * the app's client connected to it and an account signed in. Each test first runs the home device
 * load so the channel is in the play cache. It then starts the screen through its own start helper
 * and steps the main looper until the list or the empty state shows. One test adds two vlog
 * records to the channel before opening, and the other leaves the card empty. tearDown clears the
 * account data and closes the server, so each test starts from the seed.
 */
package com.iot.message_play.vlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.iot.message_play.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vlog list of a channel (no screen of the program opens it; its own start is used): the
 * channel's vlog records on the device's card, as the cloud answers GetLocalRecords of the vlog
 * type, or its empty state when the card holds none.
 */
@RunWith(RobolectricTestRunner.class)
public class VlogListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The server listens on the entry HTTP port taken from the server config, so the app's
        // requests reach it with no further setup.
        cloud = CloudStandIn.start("cloud/seed-triple.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in has to return 1 before any device load, because the later loads run for this
        // account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Clearing the device caches keeps devices cached by an earlier test out of this one.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theCardsVlogsAreListed() throws Exception {
        // With i = 1 and 2 this gives files 1.mp4 and 2.mp4, dated 31 and 32 hours back, each 20
        // seconds long and of type "17".
        for (int i = 1; i <= 2; i++) {
            JsonObject vlog = new JsonObject();
            vlog.addProperty("fileName", "/mnt/sd/vlog/" + i + ".mp4");
            vlog.addProperty("hoursAgo", 30 + i);
            vlog.addProperty("seconds", 20);
            vlog.addProperty("size", 1048576);
            vlog.addProperty("type", "17");
            vlog.addProperty("streamType", 0);
            // The records go into the channel state the server answers from, so they must be in
            // place before open() makes the screen query.
            cloud.channelState("CAM0001", "0").getAsJsonArray("localRecords").add(vlog);
        }
        VlogListActivity page = open();
        RecyclerView list = page.findViewById(R.id.vlog_record_rvlist);
        // Each poll idles the main looper so that results posted to it reach the adapter; the
        // check passes once any row exists.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() > 0;
        }, "the vlogs");
        // the day's title and its two vlogs
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.no_vlog_layout).getVisibility());
    }

    @Test
    public void aCardWithoutVlogsShowsTheEmptyState() throws Exception {
        VlogListActivity page = open();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.findViewById(R.id.no_vlog_layout).getVisibility() == View.VISIBLE;
        }, "the empty state");
        assertEquals(View.GONE, page.findViewById(R.id.vlog_query_failed).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vlog_record_rvlist).getVisibility());
    }

    /**
     * Returns the screen only after the channel is cached, since the screen depends on the cached
     * channel.
     */
    private static VlogListActivity open() throws InterruptedException {
        boolean[] loaded = {false};
        // the home's device load, which puts the channel in the play cache
        new Thread(() -> {
            // The flag is set only after this call returns, so the wait below holds until the load
            // has finished and filled the cache.
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        waitFor(() -> loaded[0]);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the intent instead of launching it, so the intent is read back from
        // the host and used to build the screen with the extras that start put in.
        VlogListActivity.Companion.start(from, "", "CAM0001", "0");
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(VlogListActivity.class, started).setup().get();
    }
}
