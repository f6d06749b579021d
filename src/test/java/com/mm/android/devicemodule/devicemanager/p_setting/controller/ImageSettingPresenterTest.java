package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the channel page of the seeded camera (a VCM device), the night-vision row's switch changes
 * the image mode: the new mode goes to the cloud, the row shows it, and the cloud keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSettingPresenterTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The utility library needs the application context before any app code that uses it runs.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // Clearing the account before the cloud closes means the next test starts signed out
        // against a fresh cloud.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void switchingTheImageModeReachesTheCloudAndTheRowShowsIt() throws Exception {
        ChannelSettingFragment<?> page = openChannelPage();
        // The row is looked up by the id of the view stub it fills, not by its own view id.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_night_vision_setting);
        assertTrue("image mode row not shown: " + row, row instanceof ImageSettingPresenter);
        // before the switch the row shows the colour mode
        idle();
        assertFalse(row.getSetting().isTipVisible());

        // the row's switch asks for the brightness mode
        View item = rowView(page.getView(), row);
        assertNotNull("no view bound to the image mode row", item);
        // the switch: the fourth view of the row's end area
        View switchText = ((ViewGroup) ((ViewGroup) ((ViewGroup) item).getChildAt(0)).getChildAt(2)).getChildAt(3);
        switchText.performClick();
        // The tip becomes visible once the set call has answered, so waiting on it also orders the
        // check of the cloud's call log after the request.
        waitFor(() -> row.getSetting().isTipVisible());
        assertTrue(cloud.calls().contains("HTTP transfer.device.MediaClolorModeSet"));
        assertTrue("the row did not show the new mode", row.getSetting().isTipVisible());

        // the cloud keeps it: the row's load call now answers the brightness mode
        List<Message> answers = new ArrayList<>();
        // A new model instance that shares no state with the page, so the answer can only come
        // from what the cloud stored.
        new DeviceManagerModel().getDeviceUpgrade("CAM0001", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept
                // instead of the original.
                answers.add(Message.obtain(msg));
            }
        });
        waitFor(() -> !answers.isEmpty());
        // what 1 is the success answer, and obj carries the mode name the cloud now holds.
        assertEquals(1, answers.get(0).what);
        assertEquals("Brightness", answers.get(0).obj);
    }

    private ChannelSettingFragment<?> openChannelPage() {
        // Without IS_WAKEUP_DEVICE set to false and with channel "0" given, the activity shows the
        // channel page for that channel in its R.id.comment container.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("channel page not shown: " + fragment, fragment instanceof ChannelSettingFragment);
        return (ChannelSettingFragment<?>) fragment;
    }

    /** The setting row view (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
        // Searches depth first and returns the first view whose binding is a setting item binding
        // holding this exact presenter instance, compared by identity; it returns null if no view
        // matches.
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
        // Runs every task already posted to the main looper, since Robolectric does not run them
        // until told to.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
