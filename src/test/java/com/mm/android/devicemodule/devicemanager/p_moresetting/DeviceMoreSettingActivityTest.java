/*
 * Drives the device more-settings screen end to end under Robolectric, against a CloudStandIn
 * seeded with one camera. setUp signs in and loads CAM0001. Most tests then reach the screen
 * through the channel settings page's row, tap one of its rows, and read the outcome back from the
 * cloud through ProviderRouter providers. The helpers click and rowView find the view bound to a
 * BasePresenter2 row, tap it, and hand back the Intent it started, which the test builds into the
 * next activity. Two tests instead build DeviceMoreSettingActivity directly, once with no extras
 * and once with a bare DHDevice.
 */
package com.mm.android.devicemodule.devicemanager.p_moresetting;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.TimeFormatActivity;
import com.mm.android.devicemodule.devicemanager.p_tls.DeviceTlsActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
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

import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded camera's channel settings page has a "More settings" row; it opens the more-settings
 * screen (by class name) for the camera, whose rows change the date format, TLS and the status
 * light on the cloud, which keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMoreSettingActivityTest {

    /**
     * Started fresh in setUp and closed in tearDown; the status light test also reads its log of
     * received calls.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devsub-more.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both helpers must return 1, or the test stops here before any screen is built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so the next test's setUp starts signed
        // out.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void timeFormatRowChangesTheDateFormatTheCloudKeeps() throws Exception {
        DeviceNoChannelMoreSettingFragment<?> more = openMoreSettings();
        // getSettingItem gives null when the page has no such row, which the assertion below turns
        // into a readable failure.
        BasePresenter2 row = more.getSettingItem(R.id.viewstub_time_format);
        assertNotNull("no time format row", row);
        // click returns the Intent the row started, and that Intent is built straight into the
        // time format page.
        TimeFormatActivity page = Robolectric.buildActivity(TimeFormatActivity.class, click(more, row)).setup().get();

        View item = page.findViewById(R.id.single_config_item);
        // The item may not be clickable right after setup, so the tap waits until it is.
        waitFor(item::isClickable);
        item.performClick();
        // Runs queued main-looper work so the picker dialog exists in the fragment manager before
        // it is looked up by tag.
        idle();
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BaseSingleConfigActivity");
        assertNotNull("no format picker", picker);
        ((WheelRoundPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(2, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();
        // Waits until the dialog is gone, then reads the saved format back from the cloud rather
        // than from the page.
        waitFor(() -> !picker.isAdded());
        assertFalse("the picker stayed after saving", picker.isAdded());
        assertEquals("dd-MM-yyyy", ProviderRouter.getSaasProvider().getTextByIndex("CAM0001", 10000));
    }

    @Test
    public void tlsRowOpensTheTlsPageWhoseSwitchTheCloudKeeps() throws Exception {
        DeviceNoChannelMoreSettingFragment<?> more = openMoreSettings();
        BasePresenter2 row = more.getSettingItem(R.id.viewstub_tls_status);
        assertNotNull("no TLS row", row);
        // The Intent is kept apart from the build so its target class can be checked first.
        Intent next = click(more, row);
        assertEquals(DeviceTlsActivity.class.getName(), next.getComponent().getClassName());
        DeviceTlsActivity<?> page = Robolectric.buildActivity(DeviceTlsActivity.class, next).setup().get();

        page.findViewById(R.id.tls_switch).performClick();
        // Waits on the app's device record turning TLS on, then checks that the cloud's own
        // ability status also says on.
        waitFor(() -> ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").isTlsEnable());
        assertTrue(ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").isTlsEnable());
        assertEquals("on", ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("tlsEnable"), null, 10000).getDeviceMap().get("tlsEnable"));
    }

    @Test
    public void statusLightSwitchTurnsTheLightOnInTheCloud() throws Exception {
        DeviceNoChannelMoreSettingFragment<?> more = openMoreSettings();
        BasePresenter2 row = more.getSettingItem(R.id.viewstub_device_light);
        assertNotNull("no status light row", row);
        // The row's first state depends on this ability query, so the test waits for the call and
        // then idles to let its reply reach the row before checking the seed's off state.
        waitFor(() -> cloud.calls().contains("HTTP device.ability.AbilityEnableQuery"));
        idle();
        assertFalse("the seed's light is off", row.getSetting().isTipVisible());

        // The tap toggles the light; a visible tip is the row's on state, and the cloud is then
        // queried to check that it kept the change.
        rowView(more.getView(), row).performClick();
        waitFor(() -> row.getSetting().isTipVisible());
        assertTrue("the row does not show the light on", row.getSetting().isTipVisible());
        assertEquals("on", ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("breathingLight"), null, 10000).getDeviceMap().get("breathingLight"));
    }

    @Test
    public void withoutADeviceTheScreenCloses() {
        // No extras at all, so the activity finishes itself during setup.
        DeviceMoreSettingActivity screen = Robolectric.buildActivity(DeviceMoreSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceMoreSettingActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeviceWithoutTheAbilitiesGetsNoTlsTimeFormatOrLightSwitch() {
        // A device built inside the test with only an id and an online status, passed under
        // DHDEVICE_INFO, so none of the seed's abilities are known to the screen.
        DHDevice plain = new DHDevice();
        plain.setDeviceId("CAM0001");
        plain.setStatus("online");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMoreSettingActivity.class);
        intent.putExtra("DHDEVICE_INFO", plain);
        DeviceMoreSettingActivity screen = Robolectric.buildActivity(DeviceMoreSettingActivity.class, intent).setup().get();
        DeviceNoChannelMoreSettingFragment<?> more = (DeviceNoChannelMoreSettingFragment<?>) screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertNull(more.getSettingItem(R.id.viewstub_tls_status));
        assertNull(more.getSettingItem(R.id.viewstub_time_format));
        // The light row is still present but with its switch disabled, whereas the TLS and time
        // format rows are absent (null).
        assertFalse(more.getSettingItem(R.id.viewstub_device_light).getSetting().isSwitchEnabled());
        assertNotNull("feedback is offered for every device", more.getSettingItem(R.id.viewstub_device_feedback));
    }

    /** Opens the camera's channel settings and taps its "More settings" row. */
    private DeviceNoChannelMoreSettingFragment<?> openMoreSettings() throws Exception {
        // The extras the channel settings page reads: device CAM0001, channel 0, and not a wake-up
        // device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> page = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_device_more_setting);
        assertNotNull("no more-settings row", row);
        assertTrue(row.getSetting().isVisible());
        Intent next = click(page, row);
        // Checked against the full class name as a string.
        assertEquals("com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity",
                next.getComponent().getClassName());
        DeviceMoreSettingActivity screen = Robolectric.buildActivity(DeviceMoreSettingActivity.class, next).setup().get();
        // Lets posted work run so the fragment is attached under R.id.comment before the lookup.
        idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The message prints whichever fragment was found, which shows what sits there instead.
        assertTrue("more settings not shown: " + fragment, fragment instanceof DeviceNoChannelMoreSettingFragment);
        return (DeviceNoChannelMoreSettingFragment<?>) fragment;
    }

    /** Taps a row that opens a page (as its bound view does) and gives the page it starts. */
    private static Intent click(Fragment page, BasePresenter2 row) {
        // performClick goes through the view's own listener, as a user tap would, rather than
        // calling the presenter; idle then runs anything the click posted.
        rowView(page.getView(), row).performClick();
        idle();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started page
        // is taken once.
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        return next;
    }

    /** The setting row view (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
        // Depth-first search. A view matches when its data binding is an
        // IncludeDeviceSettingItemBinding whose item is this very row object (compared with ==,
        // not equals). Children are visited in order and the first match wins; null comes back
        // when nothing in the tree matches.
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
        // Runs the main-looper tasks that are due now; work posted with a delay needs idleFor
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
