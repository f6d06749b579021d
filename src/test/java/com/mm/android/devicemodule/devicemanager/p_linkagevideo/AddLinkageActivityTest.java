/*
 * Drives the camera-linking flow end to end against a local cloud server seeded from a JSON file.
 * setUp signs in, fills the home device cache and loads the hub and both cameras. The test then
 * walks from the linked cameras list through the edit screen and the picture confirmation screen
 * and back. Each screen is built by Robolectric from the intent the previous one asked to start,
 * so the order matters: the list must show one link before editing, and the confirm result must
 * reach the edit screen before the list restarts. tearDown resets a static flag on the list
 * fragment, clears the account data and closes the server.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.previewsetting.PreviewSettingActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The linked cameras page's edit button lists the home's cameras for the accessory; choosing one
 * that is not linked and confirming its picture links it in the cloud, and the linked cameras page
 * then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLinkageActivityTest {

    /**
     * Started for each test on the app's entry HTTP port, so the app's own network calls reach the
     * seeded data; closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The seed fixes what the cloud holds; the test expects one camera already linked and two
        // cameras in the home.
        cloud = CloudStandIn.start("cloud/seed-addlinkage.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test stops here unless the helper returns 1, and each later load is held to the same
        // check.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // the home tab's device load, which fills the device cache the camera choice lists
        boolean[] loaded = {false};
        // The load runs on its own thread and sets the flag when it returns; the one-element array
        // is needed because a lambda can only capture effectively final locals.
        new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        // Blocks until the background load has returned, so the cameras are in the cache before
        // the edit screen lists them.
        waitFor(() -> loaded[0]);
        assertEquals(1, CloudClients.loadDeviceThroughApp("HUB0001"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0002"));
        // Sets up the playback router with the application before any screen is built; the flow
        // later opens the play module's preview setting screen.
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // sFirstLoad is static and outlives this test's activities, so it is put back to false for
        // the next test.
        DevLinkageListFragment.sFirstLoad = false;
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aChosenCameraIsLinkedAndListed() throws Exception {
        // the accessory settings' "link camera" row opens the list with the hub's and accessory's ids
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LinkageListActivity.class)
                .putExtra("device_id", "HUB0001").putExtra("ap_id", "AP01");
        // setup() runs create, start and resume; visible() attaches the window so the RecyclerView
        // can lay out rows.
        ActivityController<LinkageListActivity> listController = Robolectric.buildActivity(LinkageListActivity.class, open).setup().visible();
        LinkageListActivity linkages = listController.get();
        RecyclerView linked = linkages.findViewById(R.id.linkageRv);
        // The seed's one existing link must arrive before the edit button is used; the later count
        // of 2 is measured against it.
        waitFor(() -> linked.getAdapter().getItemCount() == 1, "the linked cameras were not listed");

        // The clock is reset before this click and before each of the two later clicks.
        ClickClock.reset();
        linkages.findViewById(com.mm.android.mobilecommon.R.id.title_right).performClick();
        // The edit button starts the next screen for a result; Robolectric only records the
        // intent, so the test builds that screen itself.
        ShadowActivity.IntentForResult edit = shadowOf(linkages).getNextStartedActivityForResult();
        assertNotNull("the edit button opened nothing", edit);
        assertEquals(AddLinkageActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Pausing and stopping the list matches it going behind the edit screen;
        // restart().resume() below brings it back.
        listController.pause().stop();

        AddLinkageActivity add = Robolectric.buildActivity(AddLinkageActivity.class, edit.intent).setup().visible().get();
        RecyclerView cameras = add.findViewById(R.id.linkageEditRv);
        // Both home cameras are offered: the linked Front door and the unlinked Back yard.
        waitFor(() -> cameras.getAdapter().getItemCount() == 2, "the home's cameras were not listed");
        View backYard = row(cameras, "Back yard");
        assertNotNull("the unlinked camera is not listed", backYard);
        ClickClock.reset();
        backYard.findViewById(R.id.itemDevLinkageEditLayout).performClick();
        ShadowActivity.IntentForResult picture = shadowOf(add).getNextStartedActivityForResult();
        assertNotNull("choosing the camera opened nothing", picture);
        assertEquals(PreviewSettingActivity.class.getName(), picture.intent.getComponent().getClassName());

        PreviewSettingActivity confirm = Robolectric.buildActivity(PreviewSettingActivity.class, picture.intent).setup().get();
        // Runs the posted main-thread work so the confirmation screen finishes its setup before
        // its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ClickClock.reset();
        confirm.findViewById(com.mm.android.playmodule.R.id.setting_btn).performClick();
        // Finishing is taken as the sign that the link was saved; waitFor fails with the message
        // if it never happens.
        waitFor(confirm::isFinishing, "the link was not kept");
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Robolectric does not pass results between separately built screens, so the confirm
        // result is handed to the edit screen by hand, with the same request intent.
        shadowOf(add).receiveResult(picture.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        add.finish();

        // Restarting the list makes it load again; a count of 2 shows the new link came back from
        // the cloud.
        listController.restart().resume();
        waitFor(() -> linked.getAdapter().getItemCount() == 2, "the new link is not listed");
        assertNotNull(row(linked, "Front door"));
        assertNotNull(row(linked, "Back yard"));
    }

    /** The shown row whose name reads {@code name}, or null. */
    private static View row(RecyclerView list, String name) {
        // Rows exist as children only after a measure and layout pass, done here at a fixed 720 by
        // 1280 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Only laid-out children are searched, so a row outside the fixed area reads as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameTv = list.getChildAt(i).findViewById(R.id.nameTv);
            if (name.equals(nameTv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
