/*
 * Checks the home tab's device search. setUp starts a local cloud, signs in and empties the home
 * device cache; tearDown signs out and closes the cloud. The test starts the home and waits until
 * the memory cache holds the devices loaded from the cloud and the home fragment has a view. It
 * then clicks search, builds the started search page and types an upper-case name. It lays out the
 * result list by hand and collects the name views it shows.
 */
package com.mm.android.devicehomemodule.p_home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicehomemodule.R;
import com.mm.android.easy4ip.MainActivity;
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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's search button opens the device search; searching a name lists the home's
 * devices (loaded from the cloud) whose name holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Emptied so the devices the test waits for are the ones this home loads, not an earlier
        // test's.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Returns the first DeviceHomeFragment that has a view, since the search click needs its view;
     * one without a view is skipped.
     */
    private static DeviceHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceHomeFragment && f.getView() != null) {
                return (DeviceHomeFragment) f;
            }
        }
        return null;
    }

    private static void names(View view, List<String> out) {
        // Not an if-else: a matching view that is also a ViewGroup is still searched, so nested
        // names are found too, in tree order.
        if (view.getId() == R.id.device_name_text && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void searchingANameListsTheMatchingDevice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home's devices are read from the memory cache under -1L; at least two must be there
        // before the search is tried.
        waitFor(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() >= 2, "the home's devices");
        waitFor(() -> home(main) != null, "the home tab");

        ClickClock.reset();
        home(main).getView().findViewById(R.id.search_image).performClick();
        // Read right after the click, so the next recorded start must be the search page; any
        // earlier start still queued would fail the check.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceSearchActivity.class.getName(), opened.getComponent().getClassName());

        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, opened).setup().get();
        EditText input = search.findViewById(R.id.search_textview);
        // Upper case FRONT against the device named Front door, so the match is expected to ignore
        // case.
        input.setText("FRONT");
        // Sends the search action the keyboard's search key would, and the looper is idled so the
        // results are bound.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = search.findViewById(R.id.device_search_recyclerview);
        // A 720 by 2560 layout gives room for every result to be bound as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        List<String> shown = new ArrayList<>();
        names(list, shown);
        // Exactly one name: no other home device's name holds the text.
        assertEquals(List.of("Front door"), shown);
        // The no-device view stays hidden when there is a match.
        assertEquals(View.GONE, search.findViewById(R.id.device_list_no_device_find).getVisibility());
    }
}
