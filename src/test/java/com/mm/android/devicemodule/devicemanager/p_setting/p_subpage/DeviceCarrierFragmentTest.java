package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceNoChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonTitle;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The carrier row of the seeded SIM camera's device settings shows the signal the cloud reports
 * and opens the carrier page (by class name) with it; from there the carrier settings page edits
 * the SIM dial-up settings the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCarrierFragmentTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The richer seed holds the SIM data these tests read; the cloud listens on the app's
        // configured entry port.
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
    public void carrierPageShowsTheSignalAndSavesTheDialNumber() throws Exception {
        DeviceCarrierFragment carrier = openFromSettingsRow();
        // The signal text is set from the value the settings row passed, so it is already there
        // without waiting.
        assertEquals("Strong", ((TextView) carrier.getView().findViewById(R.id.signal_strength_status)).getText().toString());

        carrier.getView().findViewById(R.id.carrier_settings).performClick();
        // Robolectric records started activities instead of launching them, so the page is built
        // by hand from the recorded intent.
        Intent next = shadowOf(carrier.getActivity()).getNextStartedActivity();
        assertEquals(DeviceCarrierSettingActivity.class.getName(), next.getComponent().getClassName());
        DeviceCarrierSettingActivity page = Robolectric.buildActivity(DeviceCarrierSettingActivity.class, next).setup().get();
        ListView list = page.findViewById(R.id.listview);
        // Row 4 holds the dial number and row 0 the APN; the wait covers the page's load from the
        // cloud.
        waitFor(() -> "*99#".equals(input(list, 4).getText().toString()));
        assertEquals("internet", input(list, 0).getText().toString());

        EditText number = input(list, 4);
        long now = SystemClock.uptimeMillis();
        // A touch down is sent before the text change, as a user's tap on the field would be.
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        number.setText("*98#");
        CommonTitle title = page.findViewById(R.id.title);
        assertTrue("save is not offered after an edit", title.getTextViewRight().isEnabled());
        title.getTextViewRight().performClick();
        // Save turns disabled again once the save has finished, which marks when the cloud can be
        // read.
        waitFor(() -> !title.getTextViewRight().isEnabled());
        assertFalse(title.getTextViewRight().isEnabled());
        assertEquals("*98#", ProviderRouter.getSaasProvider().getSimInfo("CAM0001", 10000).getNumber());
        // The APN is still "internet" after saving, so editing one field leaves the others as they
        // were.
        assertEquals("internet", ProviderRouter.getSaasProvider().getSimInfo("CAM0001", 10000).getApn());
    }

    @Test
    public void contactPhonesPageSavesAChangedPhone() throws Exception {
        DeviceCarrierFragment carrier = openFromSettingsRow();
        carrier.getView().findViewById(R.id.contact_phones).performClick();
        Intent next = shadowOf(carrier.getActivity()).getNextStartedActivity();
        assertEquals(ContactPhoneActivity.class.getName(), next.getComponent().getClassName());
        ContactPhoneActivity page = Robolectric.buildActivity(ContactPhoneActivity.class, next).setup().get();
        ListView list = page.findViewById(R.id.listview);
        // The first row holds the seeded contact phone once the list has loaded.
        waitFor(() -> "+4915100000001".equals(input(list, 0).getText().toString()));
        assertEquals("+4915100000001", input(list, 0).getText().toString());

        EditText phone = input(list, 0);
        long now = SystemClock.uptimeMillis();
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        phone.setText("+4915100000002");
        CommonTitle title = page.findViewById(R.id.title);
        assertTrue("save is not offered after an edit", title.getTextViewRight().isEnabled());
        title.getTextViewRight().performClick();
        waitFor(() -> !title.getTextViewRight().isEnabled());
        // The changed phone is the first stored string, matching the row that was edited.
        assertEquals("+4915100000002", ProviderRouter.getSaasProvider().listStringsByKey("CAM0001", 10000).get(0));
    }

    @Test
    public void withoutAPassedSignalThePageAsksTheCloud() throws Exception {
        // The intent has no signal extra, so the page must fetch it, which the check on the
        // SIMSignalInfoGet call proves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DHDEVICE_INFO", ProviderRouter.getDeviceManagerApi().getDevice("CAM0001"));
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_DEVICE_CARRIER");
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        TextView signal = activity.findViewById(R.id.signal_strength_status);
        waitFor(() -> signal.getText().length() > 0);
        assertEquals("Strong", signal.getText().toString());
        assertTrue(cloud.calls().contains("HTTP transfer.device.SIMSignalInfoGet"));
    }

    @Test
    public void aSignalThatIsNoLevelShowsTheLoadFailure() throws Exception {
        // the cloud reports the SIM signal as a word instead of a level
        String changed = CloudClients.editedSeed("cloud/seed-devsub-more.json", "\"intensity\": \"4\"", "\"intensity\": \"good\"");
        // The signed-in state belongs to the old cloud, so it is cleared before that cloud closes,
        // and sign-in and device load are run again against the new one.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        cloud = CloudStandIn.start(changed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DHDEVICE_INFO", ProviderRouter.getDeviceManagerApi().getDevice("CAM0001"));
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_DEVICE_CARRIER");
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        TextView signal = activity.findViewById(R.id.signal_strength_status);
        waitFor(() -> signal.getText().length() > 0);
        // The page shows the load failure text instead of a signal level when the reported
        // intensity is not a level.
        assertEquals("Failed to load", signal.getText().toString());
    }

    /** The input of one row, as the list's adapter makes it for the screen. */
    private static EditText input(ListView list, int row) {
        // A null convertView makes the adapter build a new row view for that position each call,
        // so a wait that calls this again sees the row's current data.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.input);
    }

    /** Opens the device settings page, waits for the carrier row's signal, and taps it. */
    private DeviceCarrierFragment openFromSettingsRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        // With no channel id, the settings activity shows the page for the device without a
        // channel.
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        DeviceNoChannelSettingFragment<?> page = (DeviceNoChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_carrier);
        assertNotNull("no carrier row", row);
        // Waiting for the tip "Strong" makes sure the row has the signal before it is clicked,
        // because the row passes that signal on to the carrier page.
        waitFor(() -> "Strong".equals(row.getSetting().getTip()));
        assertEquals("Strong", row.getSetting().getTip());
        row.onClick2(page.getView());
        // The click's work is posted to the main looper, so the looper is run before reading the
        // started intent.
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("carrier page not shown: " + fragment, fragment instanceof DeviceCarrierFragment);
        return (DeviceCarrierFragment) fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
