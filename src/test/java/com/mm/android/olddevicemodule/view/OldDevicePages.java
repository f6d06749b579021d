package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.login.Login;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The set-up the old device module's setting pages share: the cloud (seed-olddev-pages.json) with
 * the signed-in user's two older devices loaded as the app loads them, the device SDK's login
 * layer, and the device's settings screen opened as the device module's settings path opens it.
 */
final class OldDevicePages {

    private OldDevicePages() {
    }

    static CloudStandIn start() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        CloudStandIn cloud = CloudStandIn.start("cloud/seed-olddev-pages.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0007"));
        LCSDK_Login.getInstance().initSDK();
        return cloud;
    }

    static void stop(CloudStandIn cloud) {
        INetSDK.clearStandInDevices();
        Login.getInstance().uninit();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The device's settings screen, as DeviceNavigator2 opens it for an older device. */
    static SettingActivity openSettings(String deviceId) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("device_id", deviceId);
        params.putInt("request_code", 100);
        ProviderRouter.getDevicePlaybackApi().openPlayback(home, params);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = opened(home)) != null, "settings opened");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // its rows drop a tap soon after another (the host's clock stands still between taps)
        ClickClock.reset();
        return settings;
    }

    /** The settings screen's name and cover row: the device info page. */
    static DeviceInfoActivity openDeviceInfo(String deviceId) throws Exception {
        SettingActivity settings = openSettings(deviceId);
        settings.findViewById(R.id.device_settings_cover_name).performClick();
        return started(settings, DeviceInfoActivity.class);
    }

    /**
     * The page a tap started last (the host records each start twice, as started and as started
     * for a result: both records are taken), or null.
     */
    static Intent opened(Activity from) {
        Intent last = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = next;
        }
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // the same starts
        }
        return last;
    }

    /** What a row or title tap started, built as the page it names. */
    static <T extends Activity> T started(Activity from, Class<T> page) {
        Intent next = opened(from);
        assertNotNull(page.getSimpleName() + " not opened", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Hands a finished page's result back to the page that started it. */
    static void giveResult(Activity from, Activity finished) {
        assertNotNull(shadowOf(finished).getResultIntent());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
