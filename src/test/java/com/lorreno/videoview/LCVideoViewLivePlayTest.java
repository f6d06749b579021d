package com.lorreno.videoview;

import android.app.Activity;
import android.os.Looper;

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
}
