package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;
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

import java.util.ArrayList;
import java.util.Calendar;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record manager opened from the live screen of CAM0001 switches from its cloud page to the
 * device page (title tab), which lists the card records of the picked day: the device's
 * GetLocalRecords service (RecordManager's task, now started) answered by the cloud stand-in from
 * the channel's kept card records (one on 2026-12-11).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordQueryFragmentTest {

    private CloudStandIn cloud;
    /** The live screen the record manager is opened from; each test finishes it. */
    private MediaPlayActivity liveScreen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-tasks.json", ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void devicePageListsTheCardRecordsOfThePickedDay() throws Exception {
        BaseRecordQueryFragment page = openDevicePage();

        Calendar day = Calendar.getInstance();
        // Noon of the seeded day, well inside it.
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());

        ArrayList<RecordInfo> records = page.getAdapter().getAllRecords();
        assertEquals(1, records.size());
        assertEquals("/mnt/sd/2026-12-11/001/dav/09/09.10.00-09.10.30[M][0@0][0].dav", records.get(0).getFileName());
        Calendar begin = Calendar.getInstance();
        // 09:10:00 local time, with milliseconds cleared so the start time compares exactly.
        begin.set(2026, Calendar.DECEMBER, 11, 9, 10, 0);
        begin.set(Calendar.MILLISECOND, 0);
        assertEquals(begin.getTimeInMillis(), records.get(0).getStartTime());
        // 30000 ms after the start, which matches the 09.10.00 to 09.10.30 span in the file name.
        assertEquals(begin.getTimeInMillis() + 30000, records.get(0).getEndTime());
        assertTrue(cloud.calls().contains("HTTP iot.control.SetService"));
        page.getActivity().finish();
        liveScreen.finish();
    }

    @Test
    public void devicePageHighlightsItsTabAndShowsIconsInSelectMode() throws Exception {
        BaseRecordQueryFragment page = openDevicePage();

        // tab 1 is the cloud records, tab 2 this device list
        CommonSwitchTitle title = page.requireView().findViewById(R.id.common_switch_title);
        // isSelected marks the highlighted tab: the device tab is on and the cloud tab is off.
        assertTrue(title.getTitleView(2).isSelected());
        assertFalse(title.getTitleView(1).isSelected());

        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        // Select mode is entered only after rows exist, so there are records to select.
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());
        // the edit button enters select mode: the side items show icons, no text
        title.getTitleView(3).performClick();
        // Both side items show empty text, which the test takes as the sign that they show icons.
        assertEquals("", ((TextView) title.getTitleView(0)).getText().toString());
        assertEquals("", ((TextView) title.getTitleView(3)).getText().toString());
        page.getActivity().finish();
        liveScreen.finish();
    }

    /**
     * Opens the record manager from the live screen of CAM0001, as its playback button does, and
     * switches to the device page with the title's tab 2.
     */
    private BaseRecordQueryFragment openDevicePage() throws Exception {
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
        // Stored in the field rather than a local variable so each test can finish the live screen
        // itself.
        liveScreen = Robolectric.buildActivity(MediaPlayActivity.class, live).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        provider.gotoPlaybackPage(liveScreen, channelUuid);
        Intent started = shadowOf(liveScreen).getNextStartedActivity();
        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment cloudPage = (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");
        CommonSwitchTitle title = cloudPage.requireView().findViewById(R.id.common_switch_title);
        // The tab click posts the fragment switch, and the idle lets it commit before the lookup
        // by tag. The assertion fails early if the switch did not happen.
        title.getTitleView(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment page = (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("DeviceRecordQueryFragment");
        assertNotNull(page);
        return page;
    }
}
