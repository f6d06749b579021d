/*
 * Checks the accessory's linked camera list by reaching it the way the app does.
 * DeviceMainPageHelper opens the hub's settings for accessory AP01, and the test builds that
 * settings screen from the started intent. It finds the link camera row by its presenter, clicks
 * it, then builds the list screen from the next intent. setUp seeds the cloud server and loads the
 * hub and camera; tearDown clears the account and closes the server. rowView searches the page's
 * view tree for the data-bound row whose item is the given presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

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
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * An alarm hub accessory's "link camera" settings row lists the cameras the cloud holds as linked
 * to that accessory, by their names.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageListActivityTest {

    /**
     * Seeded cloud server on the app's entry port, started for each test and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devset.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Each load must return 1, or the test stops before any screen is opened.
        assertEquals(1, CloudClients.loadDeviceThroughApp("HUB0001"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theAccessorysLinkedCamerasAreListed() throws Exception {
        // A plain Activity is the caller, so its shadow records the intent the helper starts.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "HUB0001", "AP01",
                DeviceMainPageHelper.ChildType.AP, Constants.DeviceSettingType.DEV_SETTING);
        Intent[] next = new Intent[1];
        // The intent is polled for rather than read once, and the one-element array carries it out
        // of the lambda.
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next[0]).setup().get();
        // The settings page fragment sits in the container whose id is comment.
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The row is looked up by its view stub id; null means the page did not add a link camera
        // row for this accessory.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_link_camera);
        assertNotNull("no link camera row", row);
        // Finding the view by its bound presenter keeps the test independent of where the row sits
        // in the layout.
        View rowView = rowView(page.getView(), row);
        assertNotNull("the link camera row is not shown", rowView);
        rowView.performClick();
        Intent list = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the link camera row opened nothing", list);
        assertEquals(LinkageListActivity.class.getName(), list.getComponent().getClassName());

        LinkageListActivity linkages = Robolectric.buildActivity(LinkageListActivity.class, list).setup().visible().get();
        RecyclerView recycler = linkages.findViewById(R.id.linkageRv);
        // One row is expected: the one camera the seed links to AP01.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1, "the linked cameras were not listed");
        // With a row present, the empty tip must be hidden.
        assertEquals(View.GONE, linkages.findViewById(R.id.linkageEmptyTipTv).getVisibility());
        // Children exist only after a measure and layout pass, here at a fixed 720 by 1280 size.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        assertEquals("Front door", ((TextView) recycler.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
    }

    /** The setting row view (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
        // getBinding gives null for a view that is not a binding root; that fails the instanceof
        // check and the search moves down to the children.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // The comparison is by identity: the row must be bound to this very presenter object.
        if (binding instanceof IncludeDeviceSettingItemBinding && ((IncludeDeviceSettingItemBinding) binding).getItem() == row) {
            return view;
        }
        // Depth-first over the children, returning the first match; null comes back when no view
        // in the tree is bound to row.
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
