/*
 * Follows a camera from its channel settings to its own scene page, against a CloudStandIn loaded
 * from a scene seed. setUp signs in and loads CAM0001 through the app's own paths, then loads the
 * home devices, because the settings row reads its device from that load. The test opens the
 * settings screen through DeviceMainPageHelper and finds the smart scene row's presenter. rowView
 * locates the view bound to that presenter, and tapping it starts InteligentSingleDeviceActivity.
 * That activity must request GetMixtureSceneListByDeviceId and list one manual scene and one
 * automation. tearDown clears the scene cache, the device cache and the account data that setUp
 * filled.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's channel settings have a smart scene row; it opens the device's own scene page, which
 * lists the manual scene and the automation that the cloud holds with the camera in them.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleDeviceScenesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The blankj utilities are given the Robolectric application before any app code uses
        // them.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // The app's API error-code filter is installed on the client, as in the app.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        SceneDataManager.getInstance().clearAll();
        // the home tab's device load, which the settings' smart scene row reads its device from
        CloudClients.loadHomeDevicesThroughApp();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        // Device caches and account data were loaded through the app in setUp and are cleared so
        // they cannot leak into later tests.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theSmartSceneRowListsTheScenesThatHoldTheDevice() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Channel "0" of CAM0001, opened as a channel-level device setting.
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no settings screen opened");
        // Robolectric only records the start, so the settings activity is built from the captured
        // intent.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The item page is the fragment hosted in the container with id comment.
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(com.mm.android.devicemodule.R.id.comment);
        // The row's presenter is looked up by the id of its view stub; a null means the page has
        // no smart scene row.
        BasePresenter2 row = page.getSettingItem(com.mm.android.devicemodule.R.id.viewstub_smart_inteligent);
        assertNotNull("no smart scene row", row);
        assertTrue(row.getSetting().isVisible());
        // The click goes to the view data-bound to this presenter, which is the view a user would
        // tap.
        rowView(page.getView(), row).performClick();
        // the route passes the app's interceptors first
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, "the smart scene row opened nothing");
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the smart scene row opened nothing", opened);
        assertEquals(InteligentSingleDeviceActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the captured intent so the page receives the device the settings screen
        // passed.
        InteligentSingleDeviceActivity scenes = Robolectric.buildActivity(InteligentSingleDeviceActivity.class, opened).setup().get();
        assertEquals("Front door", ((TextView) scenes.findViewById(R.id.selected_device_info_name)).getText().toString());
        RecyclerView manual = scenes.findViewById(R.id.manual_operation_data_recycler_view);
        RecyclerView automatic = scenes.findViewById(R.id.automatic_data_recycler_view);
        // Both lists load asynchronously; the wait ends when each holds exactly one row.
        waitFor(() -> manual.getAdapter() != null && manual.getAdapter().getItemCount() == 1
                && automatic.getAdapter() != null && automatic.getAdapter().getItemCount() == 1,
                "the device's scenes are not listed; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.GetMixtureSceneListByDeviceId"));
        assertEquals("Leave home", name(manual, R.id.manual_operation_name));
        assertEquals("Motion alarm", name(automatic, R.id.automatic_name));
    }

    /**
     * Lays the list out at 1080 by 1920 so that row 0's holder exists, then reads its name text.
     */
    private static String name(RecyclerView list, int nameId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(nameId)).getText().toString();
    }

    /** The view bound to the row, which the user taps. */
    private static View rowView(View view, BasePresenter2 row) {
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
