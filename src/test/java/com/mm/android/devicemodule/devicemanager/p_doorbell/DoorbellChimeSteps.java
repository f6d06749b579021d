package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doorbell chime pages' shared steps: the seeded doorbell (DB0001, linked to the "Hall chime"
 * CHIME01; the account also holds the "Kitchen chime" CHIME02) signed in and loaded, its channel
 * settings opened as the device detail opens them, and its link-chime row tapped.
 */
final class DoorbellChimeSteps {

    static final String DOORBELL = "DB0001";

    private DoorbellChimeSteps() {
    }

    /** Starts the stand-in with the doorbell seed. */
    static CloudStandIn start() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        return CloudStandIn.start("cloud/seed-devset.json", ServerConfigManager.getInstance().getEntryHttpPort());
    }

    /** Signs in and loads the doorbell and both chimes, as the device list does. */
    static void signInAndLoad(CloudStandIn cloud) throws Exception {
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp(DOORBELL));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CHIME01"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CHIME02"));
        ClickClock.reset();
    }

    /** The doorbell's link-chime page, opened from its settings row, with its linked chimes loaded. */
    static RelateChimeActivity<?> openLinkChime() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, DOORBELL, "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_relate_chime);
        assertNotNull("no link chime row", row);
        View rowView = rowView(page.getView(), row);
        assertNotNull("the link chime row is not shown", rowView);
        rowView.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the link chime row opened nothing", next);
        assertEquals(RelateChimeActivity.class.getName(), next.getComponent().getClassName());
        RelateChimeActivity<?> hub = Robolectric.buildActivity(RelateChimeActivity.class, next).setup().get();
        // the linked chimes load 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView chimes = hub.findViewById(R.id.doorbell_chime_list);
        waitFor(() -> chimes.getAdapter().getCount() > 0, "the linked chimes did not load");
        return hub;
    }

    /** Taps an entry of the link-chime page and opens the page it starts (after its 100 ms load delay). */
    static <A extends Activity> A openFrom(Activity from, View entry, Class<A> page) throws Exception {
        entry.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the entry opened nothing", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        A opened = Robolectric.buildActivity(page, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return opened;
    }

    /** The names shown by a list's rows (the row's text view {@code nameId}). */
    static List<String> shownNames(ListView list, int nameId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** The row view the list's adapter gives for a position. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The setting row view (in the page's view tree) bound to {@code row}. */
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
