/*
 * Edits the first manual scene from the scene tab and adds the do-not-disturb action, against a
 * CloudStandIn started with its default seed. Robolectric only records started activities, so each
 * step builds the next screen from the captured intent: tab, then edit screen, then
 * SceneNotDisturbActivity. The result of the last screen is handed back to the edit screen by hand
 * with receiveResult. Tapping complete must send UpdateSmartScene, and readScenes then reads the
 * list back from the cloud. That list must show the scene saved with a single USER action setting
 * DND to on. layOut and waitForRow exist so that list rows have view holders before they are read
 * or tapped.
 */
package com.mm.android.inteligentscene.p_notdisturb;

import app.host.ClickClock;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_senceedit.AddActionDialog;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.sceneapi.SmartSceneApiImpl;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In the edit screen of a manual scene (opened from the scene tab), "add action" offers the
 * do-not-disturb action; its screen turns it on, the edit screen lists it, and complete saves it
 * with the scene to the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneNotDisturbActionTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        SceneDataManager.getInstance().clearAll();
        // ClickClock is reset for each test so that no click state from an earlier test carries
        // over.
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void doNotDisturbActionChosenFromAddActionIsSavedWithTheScene() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // Waits for the first manual row, the scene that is edited below.
        RecyclerView manual = waitForRow(host, R.id.manual_operation_data_recycler_view, 0);
        manual.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tab's row click is only recorded, so the edit activity is built from this intent.
        Intent editIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(InteligentSceneEditActivity.class.getName(), editIntent.getComponent().getClassName());
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, editIntent).setup().get();

        // add action: the sheet's second row is the do-not-disturb action
        edit.findViewById(R.id.edit_scene_add_action_layout).performClick();
        // Idling the main looper lets the sheet's fragment transaction run before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AddActionDialog sheet = (AddActionDialog) edit.getSupportFragmentManager().findFragmentByTag("AddActionDialog");
        assertNotNull("the add-action sheet is not shown", sheet);
        // The sheet's rows exist only after layout, so the list is laid out before row 1 is
        // tapped.
        RecyclerView rows = layOut(sheet.getView().findViewById(R.id.action_list));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The action screen is started for a result; null means the row opened nothing.
        ShadowActivity.IntentForResult opened = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("no screen opened for the do-not-disturb action", opened);
        assertEquals(SceneNotDisturbActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(10001, opened.requestCode);

        SceneNotDisturbActivity dnd = Robolectric.buildActivity(SceneNotDisturbActivity.class, opened.intent).setup().get();
        dnd.findViewById(R.id.open_not_disturb_layout).performClick();
        // Turning the action on finishes the screen at once, leaving a result code and intent to
        // return.
        assertTrue(dnd.isFinishing());
        // Hands the finished screen's result back to the edit screen with the original request, as
        // the framework would on return.
        shadowOf(edit).receiveResult(opened.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());

        // the edit screen lists the action as the user chose it
        RecyclerView actions = layOut(edit.findViewById(R.id.edit_scene_action_list));
        // The scene's action list shows exactly one entry after the result is applied.
        assertEquals(1, actions.getAdapter().getItemCount());
        TextView name = actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_not_disturb_name);
        assertEquals(edit.getString(R.string.smart_scene_turn_on_dnd), name.getText().toString());

        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateSmartScene"), "no scene update sent; calls " + cloud.calls());

        // Read back through the app's API, so this checks what the cloud stored, not the edit
        // screen's copy.
        SceneInfo saved = readScenes().getSceneList().get(0);
        assertEquals("Movie time", saved.getName());
        List<ActionInfo> savedActions = saved.getActionList();
        // The saved scene holds only the added action.
        assertEquals(1, savedActions.size());
        assertEquals("USER", savedActions.get(0).getEntityType());
        assertEquals("on", savedActions.get(0).getProperties().get("DND"));
    }

    /**
     * The blocking read runs on its own thread; the slot holds the result or the exception, and
     * stays null if the 10-second join times out.
     */
    private static com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo readScenes() throws Exception {
        Object[] out = new Object[1];
        Thread reader = new Thread(() -> {
            try {
                out[0] = SmartSceneApiImpl.getInstance().getMixtureScene(10000);
            } catch (Exception e) {
                out[0] = e;
            }
        });
        reader.start();
        reader.join(10000);
        assertTrue("scene list not read: " + out[0], out[0] instanceof com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo);
        return (com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo) out[0];
    }

    /**
     * Polls until the list exists, its adapter has more than position items, and that row has a
     * holder after layout; the list is then looked up again and returned.
     */
    private static RecyclerView waitForRow(BaseFragmentActivity activity, int listId, int position) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            return layOut(list).findViewHolderForAdapterPosition(position) != null;
        }, "scene list row " + position);
        return activity.findViewById(listId);
    }

    /** Lays the list out so that its rows exist to be read and tapped. */
    private static RecyclerView layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size so that measure and layout create
        // its visible rows; the same list is returned for chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
