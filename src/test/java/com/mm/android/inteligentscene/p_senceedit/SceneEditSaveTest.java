package com.mm.android.inteligentscene.p_senceedit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.sceneapi.SmartSceneApiImpl;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping a manual scene in the scene tab opens the edit screen as the program does; the screen
 * shows that scene, and tapping complete with a new name saves it to the cloud stand-in, whose
 * scene list then shows the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEditSaveTest {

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
    public void editScreenOpenedFromTheSceneListShowsTheSceneAndSavesItToTheCloud() throws Exception {
        ActivityController<BaseFragmentActivity> host = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        BaseFragmentActivity activity = host.get();
        InteligentScenceTabFragment tab = new InteligentScenceTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        InteligentSceneEditActivity<?> edit = openFirstRow(activity, R.id.manual_operation_data_recycler_view);
        TextView name = edit.findViewById(R.id.edit_scene_name_content);
        assertEquals("Movie time", name.getText().toString());

        // the rename dialog puts the new name in the name row; complete saves what the row shows
        name.setText("Movie night");
        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateSmartScene"), "no scene update sent; calls " + cloud.calls());

        // the scene list read afterwards shows the saved name
        assertEquals("Movie night", readFromTheCloud(() -> SmartSceneApiImpl.getInstance().getMixtureScene(10000).getSceneList().get(0).getName()));
    }

    @Test
    public void savingAnAutomationFromTheEditScreenKeepsThePictureOfItsTrigger() throws Exception {
        // "Motion alarm" has a device trigger and no picture yet
        cloud.close();
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.signIn(CloudClients.connect(cloud), "alice@example.com", "Alice-pass-1", null);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        InteligentSceneEditActivity<?> edit = openFirstRow(activity, R.id.automatic_data_recycler_view);

        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateAutomation"), "no automation update sent; calls " + cloud.calls());

        // the automation list read afterwards shows the device trigger's picture the edit screen gave it
        assertEquals("smart_mode_device", readFromTheCloud(() -> SmartSceneApiImpl.getInstance().getMixtureScene(10000).getAutoList().get(0).getPicture()));
    }

    /** Taps the one row of the tab's list and opens the edit screen that the tap starts. */
    private static InteligentSceneEditActivity<?> openFirstRow(BaseFragmentActivity activity, int listId) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != 1) {
                return false;
            }
            // lay the list out so that its row exists to be tapped
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        }, "scene list");
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("tapping the scene opened no screen", intent);
        assertEquals(InteligentSceneEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InteligentSceneEditActivity.class, intent).setup().get();
    }

    /** Reads off the main thread, as the app's requests run, and gives the value or the failure. */
    private static String readFromTheCloud(Callable<String> read) throws InterruptedException {
        String[] value = new String[1];
        Thread reader = new Thread(() -> {
            try {
                value[0] = read.call();
            } catch (Exception e) {
                value[0] = String.valueOf(e);
            }
        });
        reader.start();
        reader.join(10000);
        return value[0];
    }
}
