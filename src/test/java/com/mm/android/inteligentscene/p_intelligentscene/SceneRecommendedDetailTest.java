/*
 * Follows the path from the main screen to a saved automation against a cloud started through
 * CloudClients: MainActivity is built with its scene tab selected, the scene list fragment is
 * found once it has a view and home scenes have loaded, and its first recommended card is clicked.
 * The detail activity is built from the intent that click started and its add button pressed; the
 * page must close with RESULT_OK, the cloud must log one more GetMixtureHomeList call and hold an
 * automation of that name, and the resumed main screen must list it among the off-home
 * automations.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping a recommended scene on the main screen's scene tab opens its detail page; adding it there
 * keeps it in the cloud as an automation (AddAutomation), reloads the user's scenes
 * (GetMixtureHomeList), where it is listed, and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendedDetailTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The utility library needs the application before app code that uses it runs.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        // Puts the app's error-code filter on the connection, so error replies get the app's own
        // handling.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Signs in the way the app does; the call must return 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        // Clears the app's account data as well as the scene data.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void recommendedSceneOpensItsDetailAndAddsIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // the tab's pager adds the scene list, which loads the user's scenes
        waitFor(() -> sceneList(home) != null && SceneDataManager.getInstance().getHomeScenes().size() > 0,
                "scene list not shown");
        IntelligentSceneFragment scenes = sceneList(home);

        // the first recommended card, clicked as its adapter reports it
        RecyclerView recommended = scenes.getView().findViewById(R.id.recommended_data_recycler_view);
        // Calls the fragment's item-click handler directly for position 0, as the adapter would.
        scenes.onItemClick(recommended, null, 0);
        Intent[] next = new Intent[1];
        // the first screen of that type the app opened (the start may have opened others)
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && SceneRecommendedDetailActivity.class.getName().equals(next[0].getComponent().getClassName()), "no screen opened");
        SceneInfo scene = (SceneInfo) next[0].getSerializableExtra("RECOMMEND_SENCE_INFO");
        // The expected name comes from the app's string resource, so the check holds in any
        // locale.
        String name = home.getString(R.string.me_arrivre_home);
        assertEquals(name, scene.getName());

        // Paused while the detail page is in front, as Android would, so the resume below brings
        // the tab back.
        main.pause();
        Activity detail = Robolectric.buildActivity(SceneRecommendedDetailActivity.class, next[0]).setup().get();
        assertEquals(name, ((TextView) detail.findViewById(R.id.scene_recommended_detail_name)).getText().toString());
        assertEquals(name, ((CommonTitle) detail.findViewById(R.id.title)).getTextViewCenter().getText().toString());

        // Counted before the add so that exactly one more list reload can be asserted after it.
        int reloads = count("HTTP iot.smart.GetMixtureHomeList");
        detail.findViewById(R.id.scene_recommended_detail_add).performClick();
        waitFor(detail::isFinishing, "page not closed after adding");
        assertEquals(reloads + 1, count("HTTP iot.smart.GetMixtureHomeList"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Any held scene with the same name and smartType "auto" counts.
        boolean kept = false;
        for (JsonElement held : cloud.scenes("alice@example.com")) {
            kept |= name.equals(held.getAsJsonObject().get("name").getAsString())
                    && "auto".equals(held.getAsJsonObject().get("smartType").getAsString());
        }
        assertTrue("the cloud holds no such automation", kept);
        // back on the scene tab, its list shows the new automation
        main.resume();
        waitFor(() -> {
            boolean listed = false;
            for (SceneInfo auto : SceneDataManager.getInstance().getOtherAutoScenes()) {
                listed |= name.equals(auto.getName());
            }
            return listed;
        }, "the scene list does not show the automation");
    }

    /**
     * Only a fragment whose view exists counts, since the pager may add pages before they are
     * shown.
     */
    private static IntelligentSceneFragment sceneList(MainActivity home) {
        // the tab's pager keeps its pages in the activity's fragment manager
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntelligentSceneFragment && f.getView() != null) {
                return (IntelligentSceneFragment) f;
            }
        }
        return null;
    }

    /**
     * Counts exact matches of the call in the cloud's log.
     */
    private int count(String call) {
        int n = 0;
        for (String c : cloud.calls()) {
            if (c.equals(call)) {
                n++;
            }
        }
        return n;
    }
}
