package com.lorreno.videoview;

import android.app.Activity;
import android.os.Looper;

import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.LiveCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old player's video view plays a live camera in one of its windows: play() sends the start
 * command through the window's player to the cell window, which opens the URL on the media SDK's
 * play window. The SDK's player starts the stream, and its begin comes back through the player to
 * the view's window listeners (onVolumeChange, the view's play-began call) for the window.
 */
@RunWith(RobolectricTestRunner.class)
public class LCVideoViewLivePlayTest {

    @Test
    public void liveCameraPlayedInAWindowReportsItsBeginToTheWindowListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LCVideoView videoView = new LCVideoView(activity);
        activity.setContentView(videoView);

        List<Object[]> begun = new ArrayList<>();
        videoView.addWindowListener((PlayerEventListener) Proxy.newProxyInstance(
                PlayerEventListener.class.getClassLoader(), new Class<?>[]{PlayerEventListener.class},
                (proxy, method, args) -> {
                    // the view reports a play's begin through onVolumeChange(window)
                    if (method.getName().equals("onVolumeChange")) {
                        begun.add(args);
                    }
                    return null;
                }));

        LiveCamera camera = new LiveCamera();
        camera.setUrl("https://live.example.test/cam1/index.m3u8");
        int winId = videoView.getSelectedWinID();
        videoView.addCloudRecordCamera(winId, camera);
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);

        videoView.play(winId);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("the play's begin did not reach the window listener", 1, begun.size());
        assertEquals(winId, begun.get(0)[0]);
        assertEquals(PlayState.PLAYING, videoView.getPlayState(winId));
        assertTrue(videoView.isCameraExist(winId));
    }

    @Test
    public void camerasSwappedBetweenWindowsAreBothShownAgainAfterPagingAwayAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LCVideoView videoView = new LCVideoView(activity);
        activity.setContentView(videoView);
        CloudRecordCamera first = new CloudRecordCamera("SN0001", 0);
        first.setRecordId(1);
        CloudRecordCamera second = new CloudRecordCamera("SN0001", 0);
        second.setRecordId(2);
        videoView.addCloudRecordCamera(0, first);
        videoView.addCloudRecordCamera(1, second);

        // the second camera is put into the first camera's window, so the two windows swap
        videoView.addCloudRecordCamera(0, second);
        videoView.dispatchToRoot(new CellWindowEvent(EventID.SLIDE_NEXT_PAGE, 0, PageChange.NextPage));
        videoView.dispatchToRoot(new CellWindowEvent(EventID.SLIDE_LAST_PAGE, 0, PageChange.PrePage));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("the first camera is gone after paging back", first, videoView.getPlayerSource2(0));
        assertEquals(second, videoView.getPlayerSource2(1));
    }
}
