/*
 * Exercises the settings screen of an accessory on an alarm hub. The path opens it from a bare
 * Activity with the AP child type and checks that the container holds an ApSettingFragment. The
 * tests then delete it through the bottom menu or read its battery in the status block. Each run
 * signs in and loads the hub against a local cloud seeded with two accessories. The checks compare
 * the cloud's call log and accessory list with the app's cached accessories and toasts. openPage
 * and confirmDelete must be called in that order, since the delete button lives on the page that
 * openPage builds.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An accessory of the user's alarm hub, opened from the hub's detail page on its settings screen:
 * its status block shows its battery as the cloud reads it; deleting it (delete, then the menu's
 * confirm entry) takes it off the hub in the cloud and in the app's cache, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSettingDeleteTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The seed gives HUB0001 two accessories, AP01 and AP02. The delete tests rely on AP02
        // surviving.
        cloud = CloudStandIn.start("cloud/seed-apdelete.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("HUB0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void deletingTheAccessoryTakesItOffTheHub() throws Exception {
        // The hub load must have cached AP01. Otherwise the later null check would pass without
        // any delete.
        assertNotNull("the hub's accessory was not loaded", ProviderRouter.getDeviceManagerApi().getAp("HUB0001", "AP01"));
        DeviceSettingActivity settings = openPage();
        confirmDelete(settings);

        // The page closing marks the end of the delete. The cloud and cache are checked only after
        // that.
        waitFor(settings::isFinishing, "the page did not close");
        assertTrue(cloud.calls().contains("HTTP ag.operate.DeleteAPDevice"));
        // After the delete, the cloud's list for the hub must hold exactly one entry, and it must
        // be AP02. This shows that only AP01 went.
        JsonArray left = cloud.deviceAps("alice@example.com", "HUB0001");
        assertEquals(1, left.size());
        assertEquals("AP02", left.get(0).getAsJsonObject().get("apId").getAsString());
        // The cache must drop AP01 but keep AP02.
        assertNull(ProviderRouter.getDeviceManagerApi().getAp("HUB0001", "AP01"));
        assertNotNull(ProviderRouter.getDeviceManagerApi().getAp("HUB0001", "AP02"));
    }

    /** Deleted meanwhile from another phone: the cloud refuses, the page stays with an error shown. */
    @Test
    public void anAccessoryTheCloudNoLongerHoldsStaysOnThePage() throws Exception {
        DeviceSettingActivity settings = openPage();
        // The flag is set with the page already open. The page still shows AP01 when the delete is
        // sent, and the call must return true.
        assertTrue(ProviderRouter.getSaasProvider().setPairFlag("HUB0001", "AP01", 10000));
        // Clearing the recorded toasts makes getTextOfLatestToast reflect only what this delete
        // shows.
        ShadowToast.reset();
        confirmDelete(settings);

        // the cloud's "not found" (1200) reaches the page as 4001
        String error = settings.getString(ErrorMessages.getErrorResId(4001));
        // The expected text is resolved from the activity's own resources, so the comparison uses
        // the same string the app shows.
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), "no error shown");
        assertFalse(settings.isFinishing());
        // A refused delete must leave AP01 in the app's cache.
        assertNotNull(ProviderRouter.getDeviceManagerApi().getAp("HUB0001", "AP01"));
    }

    /** An earlier reading kept in the cache is shown first, then the cloud's reading replaces it. */
    @Test
    public void theStatusShowsTheAccessorysBatteryAsTheCloudReadsIt() throws Exception {
        // A reading of "10" is cached before the page opens. Seeing "90%" later shows that the
        // cloud's value replaced it.
        ProviderRouter.getDeviceManagerApi().updateApElectric("HUB0001", "AP01", "10");
        DeviceSettingActivity settings = openPage();
        // The status block is reached through its data binding, so its leftView text can be read
        // directly.
        IncludeDeviceStatusInfoBinding status = DataBindingUtil.getBinding(settings.findViewById(R.id.include_device_status_info));
        assertNotNull("no status block bound", status);
        waitFor(() -> "90%".contentEquals(status.leftView.getText()), "the cloud's battery reading was not shown");
        assertTrue(cloud.calls().contains("HTTP transfer.alarmdevice.TransferGetApEelectric"));
    }

    /** The hub detail's accessory settings path, as the detail page's child row opens it. */
    private DeviceSettingActivity openPage() throws Exception {
        // A bare Activity plays the hub detail page that starts the settings screen.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "HUB0001", "AP01",
                DeviceMainPageHelper.ChildType.AP, Constants.DeviceSettingType.DEV_SETTING);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next[0]).setup().get();
        // Idling lets the fragment transaction run before the container is inspected.
        idle();
        // The AP child type must put an ApSettingFragment in R.id.comment, and any other fragment
        // fails here.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.comment) instanceof ApSettingFragment);
        return settings;
    }

    /** Delete, then the menu's confirm entry. */
    private void confirmDelete(DeviceSettingActivity settings) {
        TextView delete = settings.findViewById(R.id.device_setting_delete_btn);
        delete.performClick();
        idle();
        // The delete button adds a bottom menu fragment tagged DeviceRemoveBottomMenuDialog. The
        // idle just before lets it attach.
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DeviceRemoveBottomMenuDialog");
        assertNotNull("no delete menu", menu);
        ViewGroup buttons = menu.getView().findViewById(R.id.comm);
        // The first child of the menu's button group is taken as the confirm entry. Its text is
        // checked against device_manager_delete_device, so a reordered menu fails instead of
        // tapping the wrong entry.
        View confirm = buttons.getChildAt(0);
        assertEquals(settings.getString(R.string.device_manager_delete_device), ((TextView) confirm).getText().toString());
        confirm.performClick();
    }

    /**
     * Runs the tasks due on the main looper, so posted UI work and fragment transactions complete
     * before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
