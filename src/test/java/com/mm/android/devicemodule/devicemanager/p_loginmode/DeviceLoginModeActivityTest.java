/*
 * Covers the device login mode row and page. setUp signs in against a seeded cloud server and
 * loads CAM0001. Each row test first writes the camera's login type straight into the app's device
 * extras table with keepLoginType. openMoreSettings then builds the more-settings screen from the
 * cached device and returns its page fragment, and whether the row is present follows the stored
 * type. The route test opens the page through ARouter and checks that the back button finishes it.
 */
package com.mm.android.devicemodule.devicemanager.p_loginmode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.devicedatamodule.api.DeviceRepository;
import com.mm.android.devicedatamodule.dao.DeviceExtraDao;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceNoChannelMoreSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.utils.Md5Utils;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera kept in compatible login mode gets a "Device login mode" row on its more-settings
 * screen; the row opens the login mode page (by class name), which lists safe and compatible mode
 * with compatible mode checked, and a tap moves the check mark.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoginModeActivityTest {

    /**
     * Seeded cloud server; started in setUp, closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devsub-more.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void loginModeRowOpensTheModesAndATapPicksSafeMode() throws Exception {
        // The type is stored before the screen is built; with compatible mode the page is expected
        // to add the row.
        keepLoginType("CAM0001", DHDeviceExtra.DeviceLoginType.CompatibleMode);
        DeviceNoChannelMoreSettingFragment<?> more = openMoreSettings();
        BasePresenter2 row = more.getSettingItem(R.id.viewstub_device_login_mode);
        assertNotNull("no login mode row", row);
        // rowView returns null when the row is not in the view tree, so this line would then throw
        // a NullPointerException.
        rowView(more.getView(), row).performClick();
        // Runs posted work so the page start caused by the click is recorded.
        idle();
        Intent next = shadowOf(more.getActivity()).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(DeviceLoginModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAM0001", next.getStringExtra("device_id"));

        DeviceLoginModeActivity<?> page = Robolectric.buildActivity(DeviceLoginModeActivity.class, next).setup().get();
        ListView list = page.findViewById(R.id.data_list_lv);
        // Exactly two modes: safe at position 0 and compatible at 1.
        assertEquals(2, list.getAdapter().getCount());
        View safe = rowAt(list, 0);
        View compatible = rowAt(list, 1);
        assertEquals("Safe mode", ((TextView) safe.findViewById(R.id.common_item_name_tv)).getText().toString());
        assertEquals("Compatible mode", ((TextView) compatible.findViewById(R.id.common_item_name_tv)).getText().toString());
        // On the unchecked row the icon is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, safe.findViewById(R.id.common_item_checked_iv).getVisibility());
        assertEquals(View.VISIBLE, compatible.findViewById(R.id.common_item_checked_iv).getVisibility());

        // The click goes to the row's inner layout; afterwards the rows are fetched again with
        // rowAt instead of reusing the old views.
        safe.findViewById(R.id.common_item_rl).performClick();
        idle();
        assertEquals(View.VISIBLE, rowAt(list, 0).findViewById(R.id.common_item_checked_iv).getVisibility());
        assertEquals(View.INVISIBLE, rowAt(list, 1).findViewById(R.id.common_item_checked_iv).getVisibility());
    }

    @Test
    public void aCameraInSafeModeGetsNoLoginModeRow() throws Exception {
        keepLoginType("CAM0001", DHDeviceExtra.DeviceLoginType.SafeMode);
        DeviceNoChannelMoreSettingFragment<?> more = openMoreSettings();
        // In safe mode the page adds no row, so the lookup returns null.
        assertNull(more.getSettingItem(R.id.viewstub_device_login_mode));
    }

    @Test
    public void theDeviceDetailRouteOpensTheLoginModePage() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening by route path rather than by class checks that the path resolves to the login
        // mode page.
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceLoginModeActivityPath").navigation(detail);
        Intent[] next = new Intent[1];
        // The started intent is polled for rather than read once.
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(DeviceLoginModeActivity.class.getName(), next[0].getComponent().getClassName());

        DeviceLoginModeActivity<?> page = Robolectric.buildActivity(DeviceLoginModeActivity.class, next[0]).setup().get();
        // The page is opened here with no device id; the left title button must still finish it.
        page.findViewById(R.id.title_left).performClick();
        assertEquals(true, page.isFinishing());
    }

    /** Stores the camera's login type in the app's device extras, where the app reads it. */
    private static void keepLoginType(String deviceId, DHDeviceExtra.DeviceLoginType type) {
        // the app's device store reopens its tables for the signed-in user (work left by an earlier
        // test may have opened them for another user's database)
        DeviceRepository.getInstance().reset();
        // The DAO is built on the application context, the store the app reads the extras from.
        DeviceExtraDao dao = new DeviceExtraDao(RuntimeEnvironment.getApplication());
        DHDeviceExtra extra = new DHDeviceExtra();
        // Rows are keyed by the lower-case hex MD5 of the device id, not by the id itself.
        extra.setDeviceId(Md5Utils.md5LowerHex(deviceId));
        // The returned object, not the local one, is the row that is changed and written back
        // below.
        extra = dao.createIfNotExists2(extra);
        // The type is stored as its enum ordinal.
        extra.setDeviceLoginType(type.ordinal());
        dao.update2(extra);
    }

    private static DeviceNoChannelMoreSettingFragment<?> openMoreSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMoreSettingActivity.class);
        // The device is passed in the DHDEVICE_INFO extra, taken from the cache that setUp filled.
        intent.putExtra("DHDEVICE_INFO", ProviderRouter.getDeviceManagerApi().getDevice("CAM0001"));
        DeviceMoreSettingActivity screen = Robolectric.buildActivity(DeviceMoreSettingActivity.class, intent).setup().get();
        // Flushes posted work so the page fragment is attached in the comment container.
        idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The cast fails if the screen put a different page in the container for this device.
        return (DeviceNoChannelMoreSettingFragment<?>) fragment;
    }

    private static View rowAt(ListView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs, since a spec of 0 is mode UNSPECIFIED with size
        // 0; the 1000 by 2000 layout then creates the row children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The child index matches the adapter position only while the list is unscrolled.
        return list.getChildAt(position);
    }

    /**
     * Depth-first search for the data-bound setting row whose item is this presenter, compared by
     * identity; null when none is found.
     */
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

    private static void idle() {
        // Runs the main-thread tasks that are due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
