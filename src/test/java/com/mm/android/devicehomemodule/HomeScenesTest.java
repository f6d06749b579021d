package com.mm.android.devicehomemodule;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import com.mm.android.usermodule.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start the home loads the family's home-page scenes (GetMixtureCacheHomeList) into its scene
 * strip, and the signed-in user stays signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScenesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(CloudClients.SEED, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The scene names the home's scene strip shows, in order. */
    private static List<String> sceneNames(RecyclerView rows) {
        // the strip is not laid out under Robolectric: lay it out to reach its rows
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 200);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.scene_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeShowsTheHomeScenesAndStaysSignedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = main.findViewById(R.id.scene_list);

        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, "the home scenes");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.manual_scenes_edit).getVisibility());
        assertEquals(Arrays.asList("Evening lights", "Leave home"), sceneNames(rows));
        assertTrue(cloud.calls().contains("HTTP iot.smart.GetMixtureCacheHomeList"));

        // the home's other start calls come back here, not in the next test
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // a sign-out (any start call the cloud refused as a common error) opens the welcome screen
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals("signed out", WelcomeActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
