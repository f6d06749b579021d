package com.mm.android.lc.ipDevice.play;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.StandInLan;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.lc.ipDevice.IPDeviceLoginFragment;
import com.mm.android.lc.ipDevice.IPDeviceSearchActivity;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mine.settings.ToolsActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LAN tool's live preview: after the search and the login to a camera on the phone's network
 * (a stand-in LAN device with two channels), the play page opens with the login session, lists the
 * camera's channels and plays channel 0. With no decoder on this host the player reports the play
 * as failed, which the channel's cover shows. The page uses the login to ask the camera for its
 * work modes and listens to its events; the detail page shows the camera's serial and model.
 * Starting vlog writes the vlog work mode to the camera through the same login. The "main stream
 * record" row opens the record page, which reads the day's card records of the channel from the
 * camera over that login and hands the first one to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class IPDevicePlayActivityTest {

    private static final String SN = "7K0ABC12";
    private static final String IP = "192.168.1.108";
    private static final String PASSWORD = "Cam-pass-77";

    private CloudStandIn cloud;
    private StandInLan.LanDevice camera;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        camera = StandInLan.add(SN, IP, PASSWORD);
        camera.model = "IPC-C22";
        camera.mac = "a0:bd:1d:00:00:08";
        camera.channels = 2;
        camera.workModes = new int[]{1, 5};
        record(0, 8, 0, 30);
        record(0, 10, 0, 20);
        record(1, 9, 0, 10);
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        RecordPlaybackManager.getInstance().release();
        StandInLan.clear();
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Tools -> LAN preview -> the camera's row -> password -> login: the play page as it opens. */
    private IPDevicePlayActivity logInAndOpenPlay() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tools.findViewById(com.mm.android.mine.R.id.p2p_device_search_item).performClick();
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null);
        IPDeviceSearchActivity search = Robolectric.buildActivity(IPDeviceSearchActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        ListView list = search.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        pass(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pass(Duration.ofMillis(500));
        Fragment login = search.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(login instanceof IPDeviceLoginFragment);
        ((EditText) login.getView().findViewById(R.id.et_pwd)).setText(PASSWORD);
        pass(Duration.ofSeconds(1));
        login.getView().findViewById(R.id.tv_login).performClick();

        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, "the play page was not opened");
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(IPDevicePlayActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IPDevicePlayActivity.class, started).setup().get();
    }

    @Test
    public void loggedInCameraPlaysChannelZeroAndShowsItsDetails() throws Exception {
        IPDevicePlayActivity play = logInAndOpenPlay();
        MediaIPLivePreviewFragment preview = (MediaIPLivePreviewFragment) play.getSupportFragmentManager()
                .findFragmentById(com.mm.android.playmodule.R.id.comment);
        LCVideoView video = preview.getVideoView();

        // Both channels of the camera are in the player; the selected window plays channel 0.
        waitFor(() -> video.getPlayerSource2(1) != null, "the channels were not added");
        assertEquals("1/2", ((TextView) play.findViewById(R.id.tv_page)).getText().toString());
        int selected = video.getSelectedWinID();
        LCChannel channel = (LCChannel) video.getPlayerSource2(selected);
        assertEquals(SN, channel.getDeviceId());
        assertEquals(0, channel.getChannelId());
        assertEquals(1, ((LCChannel) video.getPlayerSource2(1)).getChannelId());
        // The stream is opened with the account the login used.
        assertEquals("admin", channel.getRTSPAuthUserName());
        assertEquals(PASSWORD, channel.getRTSPAuthPassword());

        // The play reached the media SDK, which cannot open the stream here: the cover says the
        // connection failed and offers a replay.
        String replay = play.getString(R.string.common_connect_failed);
        waitFor(() -> shown(play.findViewById(R.id.root_layout), R.id.tv_replay_description, replay),
                "the channel's play failure is not on its cover");

        // The login session was used with the camera: its work modes were read (vlog is off) and
        // its events are listened to.
        waitFor(() -> play.findViewById(R.id.lay_vlog_record).getVisibility() == View.VISIBLE);
        assertEquals(play.getString(R.string.ip_device_start_vlog),
                ((TextView) play.findViewById(R.id.txt_vlog)).getText().toString());
        assertTrue(camera.listening);

        // The title's settings button opens the detail page with the camera's serial and model.
        pass(Duration.ofSeconds(1));
        play.findViewById(com.mm.android.mobilecommon.R.id.title_right).performClick();
        pass(Duration.ofMillis(500));
        Fragment detail = play.getSupportFragmentManager().findFragmentByTag(IPDeviceDetailFragment.class.getSimpleName());
        assertTrue(detail instanceof IPDeviceDetailFragment);
        assertEquals(SN, ((TextView) detail.getView().findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals("IPC-C22", ((TextView) detail.getView().findViewById(R.id.tv_device_type)).getText().toString());
    }

    @Test
    public void startingVlogSwitchesTheCameraToVlogMode() throws Exception {
        IPDevicePlayActivity play = logInAndOpenPlay();
        View vlog = play.findViewById(R.id.lay_vlog_record);
        waitFor(() -> vlog.getVisibility() == View.VISIBLE);
        assertEquals(1, camera.workMode);

        vlog.performClick();
        waitFor(() -> play.getString(R.string.ip_device_recording_vlog)
                .equals(((TextView) play.findViewById(R.id.txt_vlog)).getText().toString()), "vlog not shown as recording");
        assertEquals(5, camera.workMode);
    }

    @Test
    public void mainStreamRecordRowOpensTheCardRecordPageOverThePreview() throws Exception {
        IPDevicePlayActivity play = logInAndOpenPlay();
        LCVideoView preview = ((MediaIPLivePreviewFragment) play.getSupportFragmentManager()
                .findFragmentById(com.mm.android.playmodule.R.id.comment)).getVideoView();
        waitFor(() -> preview.getWindowData(preview.getSelectedWinID(), "channelInfo") != null,
                "the selected window has no channel");
        pass(Duration.ofSeconds(1));
        play.findViewById(R.id.main_stream_record).performClick();
        pass(Duration.ofMillis(500));
        Fragment records = play.getSupportFragmentManager()
                .findFragmentByTag(MediaIPDeviceRecordSeekBarFragment.class.getSimpleName());
        assertTrue(records instanceof MediaIPDeviceRecordSeekBarFragment);
        assertTrue(records.isResumed());
        // Its portrait tool bar offers the play speed (the landscape speed icon is hidden).
        assertEquals(View.VISIBLE, records.getView().findViewById(R.id.iv_play_speed).getVisibility());

        // The day's card records of channel 0 are read from the camera over the preview's login
        // and marked on the seek bar.
        DateSeekBar bar = Launch.find(play.getWindow().getDecorView(), DateSeekBar.class);
        waitFor(() -> bar.getClipRectCounts() > 0, "the camera's records are not on the seek bar");
        List<RecordInfo> day = RecordPlaybackManager.getInstance().getLocalRecordList();
        assertEquals(2, day.size());
        assertEquals(today(8, 0).getTimeInMillis(), day.get(0).getStartTime());
        assertEquals(today(10, 0).getTimeInMillis(), day.get(1).getStartTime());
        assertTrue(day.get(0).getLoginSuccessHandle() != 0 && day.get(0).isIpRecord());
        assertEquals(1, camera.recordQueries);

        // The first of them is handed to the player with the camera's main stream and account.
        LCVideoView video = ((MediaIPDeviceRecordSeekBarFragment) records).getVideoView();
        waitFor(() -> video.getPlayerSource2(video.getSelectedWinID()) instanceof DevRecordCamera
                && ((DevRecordCamera) video.getPlayerSource2(video.getSelectedWinID())).getRecordStartTime() > 0,
                "no record was handed to the player");
        DevRecordCamera source = (DevRecordCamera) video.getPlayerSource2(video.getSelectedWinID());
        assertEquals(today(8, 0).getTimeInMillis(), source.getRecordStartTime());
        assertEquals(today(8, 30).getTimeInMillis(), source.getRecordEndTime());
        assertEquals(SN, source.getDeviceSn());
        assertEquals(0, source.getChannelId());
        assertEquals("0", source.getStreamType()); // the main stream
        assertEquals("admin", source.getUsername());
        assertEquals(PASSWORD, source.getPwd());
    }

    /** A card record of the camera on the channel from the hour and minute of today, for the minutes given. */
    private void record(int channel, int hour, int minute, int minutes) {
        NET_RECORDFILE_INFO file = new NET_RECORDFILE_INFO();
        file.ch = channel;
        file.starttime = DateUtils.toNetTime(today(hour, minute).getTime());
        Calendar end = today(hour, minute);
        end.add(Calendar.MINUTE, minutes);
        file.endtime = DateUtils.toNetTime(end.getTime());
        camera.records.add(file);
    }

    private static Calendar today(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    /** Whether a visible view with this id under root shows the text. */
    private static boolean shown(View root, int id, String text) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
