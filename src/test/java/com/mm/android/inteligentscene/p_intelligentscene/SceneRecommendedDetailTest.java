package com.mm.android.inteligentscene.p_intelligentscene;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping a recommended scene on the scene tab opens its detail page; adding it there reloads the
 * user's scenes from the cloud stand-in (GetMixtureHomeList) and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendedDetailTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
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
    public void recommendedSceneOpensItsDetailAndAddsIt() throws Exception {
        BaseFragmentActivity home = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        InteligentScenceTabFragment tab = new InteligentScenceTabFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the tab's pager adds the scene list, which loads the user's scenes
        waitFor(() -> sceneList(home) != null && SceneDataManager.getInstance().getHomeScenes().size() > 0,
                "scene list not shown");
        IntelligentSceneFragment scenes = sceneList(home);

        // the first recommended card, clicked as its adapter reports it
        RecyclerView recommended = scenes.getView().findViewById(R.id.recommended_data_recycler_view);
        scenes.onItemClick(recommended, null, 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, "no screen opened");
        assertEquals(SceneRecommendedDetailActivity.class.getName(), next[0].getComponent().getClassName());
        SceneInfo scene = (SceneInfo) next[0].getSerializableExtra("RECOMMEND_SENCE_INFO");
        String name = home.getString(R.string.me_arrivre_home);
        assertEquals(name, scene.getName());

        Activity detail = Robolectric.buildActivity(SceneRecommendedDetailActivity.class, next[0]).setup().get();
        assertEquals(name, ((TextView) detail.findViewById(R.id.scene_recommended_detail_name)).getText().toString());
        assertEquals(name, ((CommonTitle) detail.findViewById(R.id.title)).getTextViewCenter().getText().toString());

        int reloads = count("HTTP iot.smart.GetMixtureHomeList");
        detail.findViewById(R.id.scene_recommended_detail_add).performClick();
        waitFor(detail::isFinishing, "page not closed after adding");
        assertEquals(reloads + 1, count("HTTP iot.smart.GetMixtureHomeList"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    private static IntelligentSceneFragment sceneList(BaseFragmentActivity home) {
        // the tab's pager keeps its pages in the activity's fragment manager
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntelligentSceneFragment && f.getView() != null) {
                return (IntelligentSceneFragment) f;
            }
        }
        return null;
    }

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
