package com.iot.message_play.plugin;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;

import com.iot.message_play.R;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.iot.message_play.plugin.sub_plugin.PlayMessagePlugin;
import com.iot.message_play.plugin.sub_plugin.sub_holder.MessagePlayViewHolder;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message player's tool bar on the three-in-one screen: while a message's record plays, its
 * buttons act on the player through the playback controller. The player stand-in cannot decode, so it
 * takes no picture and records no clip: only the storage check in front of both is reached here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginToolBarTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = PlaybackPluginMessageTest.signedInCloud();
    }

    @After
    public void tearDown() {
        PlaybackPluginMessageTest.signOut(cloud);
    }

    @Test
    public void theMessagePlayersButtonsActOnThePlayer() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        PlaybackPlugin playback = PlaybackPluginMessageTest.playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        RecyclerView[] rows = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            rows[0] = PlaybackPluginMessageTest.findMessageList(screen.getWindow().getDecorView());
            return rows[0] != null && rows[0].getChildCount() == 2 && rows[0].getChildAt(0).getHeight() > 0;
        }, "the message page lists the alarms");
        rows[0].getChildAt(0).findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message's record plays");
        PlaybackPluginMessageTest.playerStarts(playback, 0);
        Field plugin = PlaybackPlugin.class.getDeclaredField("messagePlugin");
        plugin.setAccessible(true);
        Field holder = PlayMessagePlugin.class.getDeclaredField("playHolder");
        holder.setAccessible(true);
        View player = ((MessagePlayViewHolder) holder.get(plugin.get(playback))).getRootView();
        // play/pause pauses the playing record
        assertEquals("PLAYING", controller.getPlayState());
        player.findViewById(R.id.iv_playback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAUSE", controller.getPlayState());
        // sound turns on, then off again, on the button
        View sound = player.findViewById(R.id.iv_sound);
        sound.performClick();
        assertTrue(sound.isSelected());
        sound.performClick();
        assertFalse(sound.isSelected());
        // a snapshot or a clip needs room on the storage (Robolectric's has none): refused with the toast
        player.findViewById(R.id.iv_pic).performClick();
        assertEquals(screen.getString(R.string.play_module_media_play_record_sdcard_full), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        player.findViewById(R.id.iv_record).performClick();
        assertEquals(screen.getString(R.string.play_module_media_play_record_sdcard_full), ShadowToast.getTextOfLatestToast());
        assertFalse(controller.isPlaying());
        assertFalse(player.findViewById(R.id.iv_record).isSelected());
        // full screen turns the screen to landscape
        player.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.finish();
    }
}
