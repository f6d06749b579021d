/*
 * Checks that a camera channel's AI detection row is visible on its settings page and that tapping
 * it starts the web page activity for that device and channel. Setup signs in against a local
 * cloud seeded for the AI service. The test loads the camera and opens settings through the device
 * main page helper from a bare Activity. It then builds DeviceSettingActivity from the Intent that
 * was started. rowView finds the row's bound view through its data-binding item, so the click goes
 * through the real view rather than the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.react.webview.ImouWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI service (ai_service_enable): a camera able to run it (TimingGraphics) shows the AI
 * detection row on its settings page, and the row opens the service's page for that channel (the
 * app's own web page, with the device and channel).
 */
@RunWith(RobolectricTestRunner.class)
public class AiDetectionSettingTest {

    /**
     * Started per test from the AI service seed and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-aiservice.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // setUp only signs in. The test loads CAM0001 itself and asserts that the load returns 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theAiDetectionRowOpensTheServicesPageOfTheChannel() throws Exception {
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // A one-element array lets the lambda keep the Intent it took, since a lambda cannot
        // assign a local variable.
        Intent[] toSettings = new Intent[1];
        // getNextStartedActivity removes the Intent as it reads it, so the value is stored on the
        // same poll that finds it non-null.
        waitFor(() -> (toSettings[0] = shadowOf(detail).getNextStartedActivity()) != null, "the settings page");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, toSettings[0]).setup().get();
        // Idling the main looper lets work posted while the screen was set up run before the row
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The AI detection row is looked up by its stub id, and its setting must report visible
        // for this seeded camera.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_ai_detection);
        assertTrue(row.getSetting().isVisible());

        // The click goes to the row's bound view, so the row's own click handling runs.
        rowView(page.getView(), row).performClick();
        Intent[] toService = new Intent[1];
        // The service page's Intent is taken from the application's shadow, not from the settings
        // activity's shadow.
        waitFor(() -> (toService[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "the AI service page");
        assertEquals(ImouWebViewActivity.class.getName(), toService[0].getComponent().getClassName());
        // The URL must contain the HumanAlarm detail path and end with the deviceId and channelId
        // parameters in that order. The device is also passed separately as DEVICE_SNCODE.
        assertTrue(toService[0].getStringExtra("url").contains("/HumanAlarm/index.html#/humanAlarmDetail?"));
        assertTrue(toService[0].getStringExtra("url").endsWith("&deviceId=CAM0001&channelId=0"));
        assertEquals("CAM0001", toService[0].getStringExtra("DEVICE_SNCODE"));
    }

    /** The bound view of a setting row. */
    private static View rowView(View view, BasePresenter2 row) {
        // DataBindingUtil.getBinding returns a binding only for a binding's root view. Each view
        // is therefore tried depth-first until one is bound as IncludeDeviceSettingItemBinding
        // whose item is this exact presenter. The method returns null if none matches.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof IncludeDeviceSettingItemBinding && ((IncludeDeviceSettingItemBinding) binding).getItem() == row) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
