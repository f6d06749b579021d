package com.iot.message_play.plugin;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;

import com.iot.message_play.R;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.iot.message_play.plugin.adapter.LCRecordAdapter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.database.DownloadManager2;
import com.mm.download.logic.ProcessDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-in-one screen's record page (the bottom bar's record tab): the channel's cloud records
 * of the day, and on its SD-card tab the card's records of the day, whose edit page downloads the
 * chosen ones through com.mm.download.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginRecordTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = PlaybackPluginMessageTest.signedInCloud();
    }

    @After
    public void tearDown() {
        ProcessDownloadManager.Companion.getInstance().stopAndReset();
        PlaybackPluginMessageTest.signOut(cloud);
    }

    @Test
    public void theRecordTabListsTheDaysCloudAndCardRecords() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        // the cloud tab: the day's two cloud records, newest first
        LCRecordAdapter records = recordList(screen, 2);
        assertTrue(records.getRecordInfo(0).isCloud());
        assertEquals("5202", records.getRecordInfo(0).getRecordId());
        assertEquals("5201", records.getRecordInfo(1).getRecordId());

        // the SD-card tab: the card's record of the day
        screen.findViewById(R.id.tv_local_record_title).performClick();
        LCRecordAdapter card = recordList(screen, 1);
        RecordInfo record = card.getRecordInfo(0);
        assertEquals("/mnt/sd/alarm/5101.dav", record.getFileName());
        assertEquals(false, record.isCloud());

        // edit: the card's records laid over the screen; all chosen, they download
        screen.findViewById(R.id.record_edit_iv).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = screen.findViewById(R.id.local_record_rvlist);
            return grid != null && grid.isAttachedToWindow() && grid.getAdapter().getItemCount() > 0;
        }, "the edit page lists the card's records");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // the main screen's start (its init stage) starts the download manager
        ProcessDownloadManager.Companion.getInstance().start();
        View download = screen.findViewById(R.id.local_record_edit_download_btn);
        assertEquals(false, download.isEnabled());
        screen.findViewById(R.id.local_choose_all).performClick();
        assertTrue(download.isEnabled());
        download.performClick();
        DownloadTask[] kept = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (DownloadTask task : DownloadManager2.getInstance().getAllTasks()) {
                if ("/mnt/sd/alarm/5101.dav".equals(task.getRemoteFileName())) {
                    kept[0] = task;
                }
            }
            // 0 downloading, 2 queued: the media SDK stand-in has no device stream, so its start fails
            return kept[0] != null && kept[0].getState() == 3;
        }, "the chosen record's download is kept and ends");
        assertEquals(DownloadTask.SourceType.DeviceLocal, kept[0].getSourceType());
        screen.finish();
    }

    @Test
    public void aDayWithoutRecordsShowsTheNoRecordState() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        recordList(screen, 2);
        // the day before holds no record
        screen.findViewById(R.id.iot_record_date_pre).performClick();
        View error = screen.findViewById(R.id.record_query_error_layout);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return error.getVisibility() == View.VISIBLE;
        }, "the page shows that the day has no record");
        assertEquals(screen.getString(R.string.play_module_media_play_no_record_here),
                ((TextView) screen.findViewById(R.id.error_reason_tv)).getText().toString());
        // the next day again: its records come back
        screen.findViewById(R.id.iot_record_date_next).performClick();
        recordList(screen, 2);
        screen.finish();
    }

    /** The record page's list, once it holds the given number of records. */
    private static LCRecordAdapter recordList(LCMediaPlayActivity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.playback_record_recyclerview);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() instanceof LCRecordAdapter && list.getAdapter().getItemCount() == count
                    && screen.findViewById(R.id.record_content_layout).getVisibility() == View.VISIBLE;
        }, "the record page lists " + count + " records");
        return (LCRecordAdapter) list.getAdapter();
    }
}
