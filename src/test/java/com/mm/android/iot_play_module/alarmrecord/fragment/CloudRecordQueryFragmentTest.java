package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record manager's cloud page, opened from the live screen of the seeded camera CAM0001, lists
 * the channel's cloud records of the day picked (the record calendar's pick): the page asks for
 * them with the thing model's QueryCloudRecords service, which the cloud stand-in answers from the
 * channel's kept records (one on 2026-12-11).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordQueryFragmentTest {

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
    public void cloudPageListsTheCloudRecordsOfThePickedDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        provider.gotoPlaybackPage(liveScreen, channelUuid);
        Intent started = shadowOf(liveScreen).getNextStartedActivity();
        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment page = (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");

        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());

        ArrayList<RecordInfo> records = page.getAdapter().getAllRecords();
        assertEquals(1, records.size());
        assertEquals("5003", records.get(0).getRecordId());
        Calendar begin = Calendar.getInstance();
        begin.set(2026, Calendar.DECEMBER, 11, 7, 0, 0);
        begin.set(Calendar.MILLISECOND, 0);
        assertEquals(begin.getTimeInMillis(), records.get(0).getStartTime());
        assertEquals(begin.getTimeInMillis() + 20000, records.get(0).getEndTime());
        screen.finish();
        liveScreen.finish();
    }
}
