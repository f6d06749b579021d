/*
 * Drives the hub's pages from a signed-in start through Robolectric: each test reaches the home
 * tab's card and taps its arrow to open the detail page. From there a test either reads what the
 * detail page shows or walks on to the settings and volume pages. setUp clears the home device
 * caches and signs in against a CloudStandIn started from the hub seed; tearDown clears the
 * account and closes that cloud, so each test starts from the seed alone. The helpers tap and open
 * both idle the main looper, so posted work has run before the next step reads any view.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.p_home.HomeDevicePagesTest;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.VolumeConfigActivity;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alarm hub (armed for Away, with three accessories) from the home tab's card: its detail page
 * shows the mode and the accessories that the start loaded, and its settings' volume page shows
 * the hub's alarm sound and keeps the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HubDetailFromTheStartTest {

    /**
     * The cloud the test signs in against; its recorded calls are quoted in the failure message
     * when the volume page's sound never shows.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Cleared before sign-in so the detail page can show only what this start loaded, not
        // devices cached by an earlier test.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud = CloudStandIn.start("cloud/seed-hub.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in helper must return 1 for the test to go on.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theDetailPageShowsTheHubsModeAndAccessories() throws Exception {
        DeviceDetailActivity<?> detail = openDetail();
        assertEquals("Leave home", ((TextView) detail.findViewById(R.id.mode_btn)).getText().toString());
        ExpandableListView children = detail.findViewById(R.id.child_list);
        // Group 0 is the accessories group, and its header counts the hub's three accessories.
        View header = children.getExpandableListAdapter().getGroupView(0, true, null, children);
        assertEquals("Accessories (3)", ((TextView) header.findViewById(R.id.title)).getText().toString());
        // Child 2 of group 0 is the third accessory, the lock.
        View lock = children.getExpandableListAdapter().getChildView(0, 2, false, null, children);
        assertEquals("Front lock", ((TextView) lock.findViewById(R.id.child_name)).getText().toString());
    }

    @Test
    public void theHubsVolumePageKeepsTheChosenSound() throws Exception {
        DeviceDetailActivity<?> detail = openDetail();
        // The settings icon starts the settings screen, which open then builds.
        tap(detail.findViewById(R.id.setting_img));
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // Clicks the volume row through its presenter, passing the page's root view; this starts
        // the volume page.
        page.getSettingItem(R.id.viewstub_volume_setting).onClick2(page.getView());
        VolumeConfigActivity<?> volume = open(VolumeConfigActivity.class);
        CommonItem sound = volume.findViewById(R.id.single_config_item);
        // The sound name appears only after the volume page has read the hub's current sound; on
        // timeout the message lists the calls the cloud saw.
        waitFor(() -> "Soft".equals(sound.getNameTv().getText().toString()), "the hub's sound is not shown; calls " + cloud.calls());

        tap(sound);
        // The picker dialog is found by the tag it is shown under.
        DialogFragment picker = (DialogFragment) volume.getSupportFragmentManager().findFragmentByTag("BaseSingleConfigActivity");
        ((WheelRoundPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(2, false);
        // With the wheel on position 2, the third sound, confirming should save it and show
        // "Silent".
        tap(picker.getView().findViewById(R.id.confirm_btn));
        waitFor(() -> "Silent".equals(sound.getNameTv().getText().toString()), "the chosen sound is not shown");
        // The saved choice reads back as "mute" for the hub through the SaaS provider.
        assertEquals("mute", ProviderRouter.getSaasProvider().getTextById("HUB0001", 10000));
    }

    /** The hub's card on the home tab, and its detail arrow. */
    private DeviceDetailActivity<?> openDetail() throws Exception {
        MainActivity main = Launch.toMainScreen();
        // A one-slot array, since the wait's lambda can only assign through an effectively final
        // holder; it keeps the arrow found on the last check.
        View[] next = {null};
        // Waits for both the card's arrow and the hub in the device manager, so the tap opens a
        // detail page for a device the app already knows.
        waitFor(() -> (next[0] = HomeDevicePagesTest.shown(main.getWindow().getDecorView(), com.lc.lib.R.id.img_next)) != null
                && ProviderRouter.getDeviceManagerApi().getDevice("HUB0001") != null, "the hub's card");
        tap(next[0]);
        return open(DeviceDetailActivity.class);
    }

    private static void tap(View view) throws Exception {
        // ClickClock is reset before every click.
        ClickClock.reset();
        view.performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> page) throws Exception {
        // setup() takes the activity through create, start and resume, using the intent
        // Launch.started gives for that page.
        T screen = Robolectric.buildActivity(page, Launch.started(page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
