package com.lc.media.components.live;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.lc.media.components.live.observer.ObserverAdapter;
import com.lc.media.components.live.source.LCLiveSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live play of one device channel: once the play window has its surface, the plugin asks the
 * device SDK for that channel's real-time stream and waits in LOADING; a source lacking the
 * device credentials is refused (failure 100004) without reaching the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LCLivePluginTest {

    private static TextureView findTexture(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTexture(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static LCLiveSource frontDoorChannel() {
        // The front door camera of the cloud stand-in, channel 0.
        LCLiveSource source = new LCLiveSource();
        source.setDid("CAM0001");
        source.setPid("C22");
        source.setCid(0);
        source.setPsk("CAM0001-psk");
        source.setAuthName("admin");
        source.setAuthPassword("admin-pass");
        source.setEncryptMode(0);
        return source;
    }

    /** A plugin whose play window has been given its drawing surface, as the system does. */
    private static LCLivePlugin pluginOnScreen(List<Integer> failures) {
        Context context = RuntimeEnvironment.getApplication();
        LCLivePlugin plugin = new LCLivePlugin(context);
        plugin.addObserver(new ObserverAdapter() {
            @Override
            public void onFileSaved(int winId, int fileType, String filePath) {
                failures.add(fileType);
            }
        });
        View window = plugin.createView(LayoutInflater.from(context), null, 0);
        TextureView texture = findTexture(window);
        assertNotNull(texture);
        texture.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return plugin;
    }

    @Test
    public void asksTheDeviceSdkForTheChannelsLiveStream() {
        List<Integer> failures = new ArrayList<>();
        LCLivePlugin plugin = pluginOnScreen(failures);

        plugin.playDeviceRTStream(frontDoorChannel());
        // read before the main looper runs: the SDK's own thread then asks the cloud for the
        // stream's address, and no cloud runs here, so its refusal would follow at a random moment

        assertEquals("LOADING", plugin.getPlayState());
        assertTrue(sdkLogged("playRealTimeStream devicesn:CAM0001 ,channel: 0"));
        assertTrue(failures.isEmpty());
        plugin.release();
    }

    @Test
    public void aSourceWithoutCredentialsIsRefusedBeforeTheSdk() {
        List<Integer> failures = new ArrayList<>();
        LCLivePlugin plugin = pluginOnScreen(failures);
        LCLiveSource source = frontDoorChannel();
        source.setDid("CAM0009");
        source.setAuthPassword(null);

        plugin.playDeviceRTStream(source);
        shadowOf(Looper.getMainLooper()).idle();

        // The refused attempt ends the play session as an error.
        assertEquals("PLAY_ERROR", plugin.getPlayState());
        assertEquals(Collections.singletonList(100004), failures);
        assertFalse(sdkLogged("devicesn:CAM0009"));
        plugin.release();
    }

    @Test
    public void aPtzReportWithAFieldMissingIsIgnored() {
        List<Integer> failures = new ArrayList<>();
        LCLivePlugin plugin = pluginOnScreen(failures);

        // The camera's angle report without its vertical position, and a limit report cut off
        // before its closing bracket, as the SDK hands them over.
        plugin.getListener().onIVSInfo(0, "{\"TypeofRotation\":1,\"horizontalPosition\":0.5}", 24L, 0L, 0L);
        plugin.getListener().onIVSInfo(0, "PtzLimitStatus[1,0", 5L, 0L, 0L);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failures.isEmpty());
        plugin.release();
    }
}
