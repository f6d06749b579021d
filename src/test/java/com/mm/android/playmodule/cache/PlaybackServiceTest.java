package com.mm.android.playmodule.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record query the old play screen runs for one day of a camera (as RecordPlaybackManager's
 * cloud task calls it): the cloud keeps the camera's records, and the day's records come back to
 * the listener newest first; a device the account does not have comes back as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theDaysCloudRecordsComeBackToTheListener() throws Exception {
        Message answer = queryDay("CAM0001", 2026, Calendar.DECEMBER, 10);

        // A what of 3 is the success answer, and its obj holds the record list.
        assertEquals(3, answer.what);
        // The cast is unchecked; a different payload type would fail only when an element is read.
        List<RecordInfo> records = (List<RecordInfo>) answer.obj;
        // the seeded camera has two records on that day and one on the next
        assertEquals(2, records.size());
        assertEquals("5002", records.get(0).getRecordId());
        assertEquals(time(2026, Calendar.DECEMBER, 10, 19, 30, 0), records.get(0).getStartTime());
        // The end is the start plus 45 seconds, 19:30:00 to 19:30:45.
        assertEquals(time(2026, Calendar.DECEMBER, 10, 19, 30, 45), records.get(0).getEndTime());
        assertEquals("5001", records.get(1).getRecordId());
        assertEquals(time(2026, Calendar.DECEMBER, 10, 8, 15, 0), records.get(1).getStartTime());
        for (RecordInfo record : records) {
            assertEquals("CAM0001", record.getDeviceSnCode());
            assertEquals("0", record.getChannelIndex());
            assertEquals(RecordInfo.RecordType.PublicCloud, record.getType());
        }
        assertTrue(cloud.calls().contains("HTTP cloud.record.QueryCloudRecords"));
    }

    @Test
    public void aDeviceTheAccountDoesNotHaveComesBackAsAFailure() throws Exception {
        Message answer = queryDay("CAM9999", 2026, Calendar.DECEMBER, 10);

        // The unknown device still causes a QueryCloudRecords call, and the answer has what 2
        // instead of the success code 3.
        assertEquals(2, answer.what);
        assertTrue(cloud.calls().contains("HTTP cloud.record.QueryCloudRecords"));
    }

    /** Runs the day's query as the play screen does and returns the listener's first message. */
    private Message queryDay(String deviceId, int year, int month, int day) throws InterruptedException {
        RecordQueryParam param = new RecordQueryParam();
        param.setEventKey(deviceId);
        param.setChannelId(0);
        // The window starts at 00:00:00 and ends at 23:59:59 on the same local day, so records of
        // the next day fall outside it.
        param.setLastRecordTime(time(year, month, day, 0, 0, 0));
        param.setEndTime(time(year, month, day, 23, 59, 59));
        param.setTimeout(-1L);
        param.setRecordCount(30);
        param.setEventType(RecordInfo.RecordEventType.CloudAll);

        List<Message> received = new ArrayList<>();
        // Messages reach this handler only while the loop below idles the main looper.
        Handler listener = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message after dispatch, so a copy is kept rather than the
                // original.
                received.add(Message.obtain(msg));
            }
        };
        new PlaybackService().queryRecordPage(param, listener);
        // Ten seconds from now; after that the assertion below reports that no answer came.
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The query answers from another thread, so each pass gives that thread time before
            // the looper is idled again.
            Thread.sleep(10);
        }
        assertTrue("the listener got no answer", !received.isEmpty());
        return received.get(0);
    }

    private static long time(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the milliseconds and all unset fields, so time(2026, DECEMBER, 10, 0, 0,
        // 0) is exactly local midnight and does not carry the current time's milliseconds.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
