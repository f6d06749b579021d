/*
 * Follows a user's path from the main screen to a camera's settings and deletes the camera there.
 * The test finds the "Attic camera" card on the home, opens its "more" sheet, picks "Device
 * settings" and builds the started settings screen. It then deletes the camera through the bottom
 * menu. After the settings screen finishes and is destroyed, the main screen is resumed. The home
 * must then list "Porch camera" but no "Attic camera". The home cache is cleared and a fresh
 * seeded cloud is started for each run. Failure messages carry the cloud's call log.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.template.view.DeviceItemTitle;
import com.lc.lib.template.view.MoreSettingDialog;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, a camera's home card, its "more" sheet and its settings: deleting the camera
 * there closes its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteFromTheStartTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Cached home cards are cleared first, so the home is built only from this run's cloud.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud = CloudStandIn.start("cloud/seed-devdelete.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // This seed signs in a different account, which owns the two cameras named below.
        assertEquals(1, CloudClients.signInThroughApp("erin@example.org", "Erin-pw-31"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void deletingACameraClosesItsSettingsAndTheHomeDropsIt() throws Exception {
        ActivityController<MainActivity> start = Launch.startMainScreen();
        Launch.homeCard(start.get(), DeviceItemTitle.class);
        View home = start.get().getWindow().getDecorView();
        View card = named(home, "Attic camera").get(0);
        // The loop walks up the parents of the first view reading "Attic camera" until one
        // contains a more_options_img, which it treats as that camera's card.
        while (card.findViewById(R.id.more_options_img) == null) {
            card = (View) card.getParent();
        }
        tap(card.findViewById(R.id.more_options_img));
        // The "more" sheet is found by its class name as the fragment tag.
        MoreSettingDialog sheet = (MoreSettingDialog) start.get().getSupportFragmentManager().findFragmentByTag(MoreSettingDialog.class.getName());
        // The tap goes to the parent of the "Device settings" label.
        tap((View) named(sheet.getView(), "Device settings").get(0).getParent());
        // The main screen is paused and stopped while the settings screen is in front, and it is
        // restarted only after the delete.
        start.pause().stop();
        // Launch.started supplies the Intent the sheet started for DeviceSettingActivity, and the
        // screen is built from it.
        ActivityController<DeviceSettingActivity> screen = Robolectric.buildActivity(DeviceSettingActivity.class, Launch.started(DeviceSettingActivity.class)).setup();
        DeviceSettingActivity settings = screen.get();
        idle();

        tap(settings.findViewById(R.id.device_setting_delete_btn));
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DeviceRemoveBottomMenuDialog");
        // The first child of the delete menu's button group is tapped as the confirm entry.
        tap(((ViewGroup) menu.getView().findViewById(R.id.comm)).getChildAt(0));
        waitFor(settings::isFinishing, "the deleted camera's settings stay open; calls " + cloud.calls());
        // The settings screen is torn down before the main screen restarts, so the home's resume
        // runs after the delete has finished.
        screen.pause().stop().destroy();
        start.restart().resume();
        // On a timeout, the AssertionError is replaced by one that counts each camera's views and
        // lists the cloud's calls.
        try {
            waitFor(() -> named(home, "Attic camera").isEmpty() && !named(home, "Porch camera").isEmpty(), "the home");
        } catch (AssertionError e) {
            throw new AssertionError("the home shows Attic " + named(home, "Attic camera").size() + ", Porch "
                    + named(home, "Porch camera").size() + " after the delete; calls " + cloud.calls());
        }
        start.pause().stop().destroy();
    }

    /** The views under root that read the text, the home's lists laid out first. */
    private static ArrayList<View> named(View root, String text) {
        // The home's lists are laid out before searching, so their rows exist when
        // findViewsWithText runs.
        Launch.layOutLists(root);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views by their displayed text, and every match is appended
        // to the list.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void tap(View view) throws Exception {
        // ClickClock is reset before every click. The main looper is then idled so the click's
        // posted work finishes before the next step.
        ClickClock.reset();
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
