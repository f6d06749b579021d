package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the live screen of a seeded camera, the IoT media provider's playback page
 * ("/IOTPlayModule/provider/LCIoTMediaProvider", gotoPlaybackPage) opens the record manager on the
 * channel's cloud records of today: the page asks the cloud stand-in for them (IoT SetService) and,
 * once answered, ends its loading on the channel's day.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordManagerActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void playbackPageOfTheLiveScreenOpensTheChannelsRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The array flag lets the loader thread tell waitFor it has finished.
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        String channelUuid = provider.getChannelUuid("CAM0001", "0", null);
        provider.previewChannel(channelUuid);
        Intent live = shadowOf(app).getNextStartedActivity();
        MediaPlayActivity liveScreen = Robolectric.buildActivity(MediaPlayActivity.class, live).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A snapshot of the call count, so the later check only looks at requests made after
        // gotoPlaybackPage and not those from sign-in, device loading or the live screen.
        int callsBefore = cloud.calls().size();
        provider.gotoPlaybackPage(liveScreen, channelUuid);
        Intent started = shadowOf(liveScreen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RecordManagerActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent gives the manager the extras the provider put there.
        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment page = (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");
        assertNotNull(page);
        // The cloud page must be bound to the channel of CAM0001.
        assertEquals("CAM0001", page.getChannel().getDid());

        View root = page.requireView();
        waitFor(() -> root.findViewById(R.id.record_progress).getVisibility() != View.VISIBLE
                && cloud.calls().subList(callsBefore, cloud.calls().size()).stream()
                        .anyMatch(call -> call.endsWith("iot.control.SetService")));
        // Formatted with the same default locale the device runs in, so it matches the page's date
        // label.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        assertEquals(today, ((TextView) root.findViewById(R.id.tv_choose_date)).getText().toString());
        // Today's records are not fixed by the seed, so either the empty hint is visible or the
        // adapter holds rows.
        assertTrue(root.findViewById(R.id.tv_record_empty).getVisibility() == View.VISIBLE
                || page.getAdapter().getCount() > 0);
        screen.finish();
        liveScreen.finish();
    }
}
