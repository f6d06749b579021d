package com.mm.android.playmodule.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.MediaPlayActivity;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.launch.UserLaunchListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's seeded camera CAM0001 has three cloud records on channel 0. The record
 * screens ask the cloud for the channel's records through the play module's PlaybackService, and
 * the play module's navigator (gotoRecordByDate) opens the newest one on the old play screen: that
 * screen shows the cloud-record page, whose video window holds that cloud record.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPublicCloudRecordPlaybackFragmentTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(CloudClients.SEED, ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void cloudRecordOfTheChannelOpensOnTheCloudRecordPage() throws Exception {
        // the main screen's start runs the user module's initializer, which asks the cloud for the
        // account's canary bits; the record screens ask the cloud only with its cloud-storage bit
        new UserLaunchListener().init2(RuntimeEnvironment.getApplication(), 3);
        waitFor(() -> ProviderRouter.getUserProvider().isFeatureEnabled(1));

        // the channel's cloud records, asked of the cloud the way the record screens ask
        RecordQueryParam param = new RecordQueryParam();
        param.setEventKey("CAM0001");
        param.setChannelId(0);
        param.setLastRecordTime(DateUtils.parseCompactDateTime("20261210T000000"));
        param.setEndTime(DateUtils.parseCompactDateTime("20261211T235959"));
        param.setRecordCount(30);
        Message[] reply = new Message[1];
        new PlaybackService().getRecordList(param, RecordInfo.RecordEventType.All, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        });
        waitFor(() -> reply[0] != null);
        assertNotNull("the cloud did not answer", reply[0]);
        assertEquals(1, reply[0].what);
        @SuppressWarnings("unchecked")
        List<RecordInfo> records = (List<RecordInfo>) reply[0].obj;
        assertEquals(3, records.size());
        RecordInfo newest = records.get(0);
        assertEquals(RecordInfo.RecordType.PublicCloud, newest.getType());

        // the play module's navigator opens the record on the old play screen, as the record
        // list of a day does; ARouter keeps its providers across the tests of a run, so this run's
        // application is the context the navigator hands on, as on first use
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
        String channelUuid = DeviceTypeHelper.getChannelUuid("CAM0001", "0", 4);
        ProviderRouter.getPlaybackRouter().gotoRecordByDate(channelUuid, Calendar.getInstance(), newest, 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(MediaPlayActivity.class.getName(), next[0].getComponent().getClassName());

        FragmentActivity play = Robolectric.buildActivity(MediaPlayActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPublicCloudRecordPlaybackFragment page = null;
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaPublicCloudRecordPlaybackFragment) {
                page = (MediaPublicCloudRecordPlaybackFragment) f;
            }
        }
        assertNotNull("the cloud-record page is not shown", page);
        PlaySource source = page.getVideoView().getPlayerSource2(page.getVideoView().getSelectedWinID());
        assertTrue("the window holds no cloud record", source instanceof CloudRecordCamera);
        CloudRecordCamera camera = (CloudRecordCamera) source;
        assertEquals("CAM0001", camera.getDeviceSn());
        // the newest of the seeded records (5001-5003)
        assertEquals(5003L, newest.getId());
        assertEquals(newest.getId(), camera.getRecordId());
        assertEquals(newest.getStartTime(), camera.getRecordStartTime());
    }
}
