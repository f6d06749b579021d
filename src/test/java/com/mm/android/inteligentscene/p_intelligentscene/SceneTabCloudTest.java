/*
 * Opens the scene tab in a Robolectric activity against a CloudStandIn started with its default
 * seed, and checks that the tab asks for GetMixtureHomeList. It then checks how the answer is
 * split: home scenes in order, then one other manual scene and one automation. The request answers
 * through the main looper, so the test idles that looper in a polling loop with a deadline instead
 * of using waitFor. setUp clears the shared SceneDataManager, so only this test's load fills it.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene tab, opened as MainActivity opens it, loads the signed-in user's scenes from the cloud
 * stand-in (GetMixtureHomeList) and lists them: home scenes in their sort order, then the other
 * manual scenes and the other automations.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTabCloudTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Default seed; the assertions below expect its two home scenes, one other manual scene
        // and one automation.
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void sceneTabShowsTheUsersScenesFromTheCloud() throws Exception {
        ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        BaseFragmentActivity activity = controller.get();
        InteligentScenceTabFragment tab = new InteligentScenceTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // the list request runs on a background thread and answers on the main looper
        long deadline = System.currentTimeMillis() + 10000;
        // Loops until the cloud has seen the list request and the home list has rows; both are
        // needed, because the rows appear only after the answer is delivered.
        while (!cloud.calls().contains("HTTP iot.smart.GetMixtureHomeList") || homeCount(activity) == 0) {
            // Runs the tasks posted to the main looper, which is where the answer is handled.
            shadowOf(Looper.getMainLooper()).idle();
            // Fails with the calls seen so far and the cached home-scene count once the deadline
            // passes.
            assertTrue("no scene list shown; cloud calls " + cloud.calls() + ", home scenes " + SceneDataManager.getInstance().getHomeScenes().size(), System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }

        List<String> home = new ArrayList<>();
        for (SceneInfo scene : SceneDataManager.getInstance().getHomeScenes()) {
            home.add(scene.getName());
        }
        // Home scenes must come in their sort order, not in the order the cloud lists them.
        assertEquals("Evening lights", home.get(0));
        assertEquals("Leave home", home.get(1));
        assertEquals(2, homeCount(activity));
        assertEquals("Movie time", SceneDataManager.getInstance().getOtherManualScenes().get(0).getName());
        assertEquals("Motion alarm", SceneDataManager.getInstance().getOtherAutoScenes().get(0).getName());

        // Each of the other two lists holds only its one scene; home scenes are not repeated
        // there.
        RecyclerView manual = activity.findViewById(R.id.manual_operation_data_recycler_view);
        assertEquals(1, manual.getAdapter().getItemCount());
        RecyclerView auto = activity.findViewById(R.id.automatic_data_recycler_view);
        assertEquals(1, auto.getAdapter().getItemCount());
    }

    /**
     * Returns 0 while the list or its adapter does not exist yet, which keeps the polling loop
     * going.
     */
    private static int homeCount(BaseFragmentActivity activity) {
        RecyclerView home = activity.findViewById(R.id.show_on_home_recycler_view);
        return home == null || home.getAdapter() == null ? 0 : home.getAdapter().getItemCount();
    }
}
