/*
 * Drives the add-device wizard from the serial number entry through the recognised-model page to
 * the type select step, then reads the category and product lists and taps them. Tests cover
 * picking a product, switching categories while a fetch is still running, an empty catalogue, and
 * Bluetooth turning off during the search. Each test calls start with its own seed file, so the
 * cloud's contents differ from test to test. The list helpers lay out a RecyclerView by hand,
 * because its view holders exist only after a layout pass.
 */
package com.mm.android.deviceaddmodule.p_typeSelect;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the device type by hand: from the recognised-model step the model picture opens the
 * type select, which lists the cloud catalogue (categories on the left, their products on the
 * right); picking a product keeps its model for the flow and asks for the serial number next.
 * With no catalogue the page shows its refresh tip. Catalogue seeded in
 * src/test/resources/cloud/seed-typesel.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeSelectTest {

    /**
     * Must match the path DeviceAddActivity is registered under, or navigation starts nothing.
     */
    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";

    /**
     * This stays null until start runs, which is why tearDown checks it.
     */
    private CloudStandIn cloud;

    private void start(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        // If start threw before the cloud was assigned, there is nothing to close.
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void pickedProductBecomesTheFlowsModelAndTheSerialIsAskedNext() throws Exception {
        start("cloud/seed-typesel.json");
        DeviceAddActivity screen = typeSelectFromTheModelStep();
        RecyclerView categories = screen.findViewById(R.id.bigTypeLeftTabRv);
        RecyclerView products = screen.findViewById(R.id.litTypeExpandRv);
        // The list fills only when the catalogue answer arrives; four rows is the count the seed
        // gives the first category.
        waitFor(() -> products.getAdapter().getItemCount() == 4);
        assertEquals("Cameras", textAt(categories, 0, R.id.bigTypeTitleTv));
        assertEquals("Doorbells", textAt(categories, 1, R.id.bigTypeTitleTv));
        assertEquals("Indoor cameras", textAt(products, 0, R.id.nameTv));
        // The search indicator and its tips stay shown while the catalogue is listed.
        Room.assertShown(screen, R.id.iv_search_loading, R.id.tv_search_tip, R.id.tv_search_help_tip);

        // The second category's products come from the cloud when it is tapped.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "Video doorbells".equals(textAt(products, 0, R.id.nameTv)));
        // The product list alternates a group heading and that group's grid: position 0 is the
        // heading, position 1 a nested RecyclerView that needs its own layout before its holders
        // exist.
        RecyclerView grid = products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.litTypeGridDevRv);
        layOut(grid);
        assertEquals("Doorbell DB11", textAt(grid, 0, R.id.nameTv));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> step(screen) instanceof ManualInputFragment);
        // Picking a product sets both the flow's model name and its device model to that product's
        // model.
        assertEquals("DB11", DeviceAddModel.getInstance().getDeviceAddInfo().getModelName());
        assertEquals("DB11", DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel());
    }

    @Test
    public void categoryLeftBeforeItsProductsArriveKeepsTheShownProducts() throws Exception {
        start("cloud/seed-typesel.json");
        DeviceAddActivity screen = typeSelectFromTheModelStep();
        RecyclerView categories = screen.findViewById(R.id.bigTypeLeftTabRv);
        RecyclerView products = screen.findViewById(R.id.litTypeExpandRv);
        waitFor(() -> products.getAdapter().getItemCount() == 4);
        layOut(categories);
        View cameras = categories.findViewHolderForAdapterPosition(0).itemView;
        View doorbells = categories.findViewHolderForAdapterPosition(1).itemView;

        // Doorbells is tapped, then Cameras again before the doorbells' products arrive.
        doorbells.performClick();
        // Tapping a category not yet loaded shows a loading dialog while its products are fetched;
        // it is captured before the second tap so the wait watches this dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        cameras.performClick();
        // The dialog closing shows the doorbells' answer has arrived; the list must still show
        // Cameras, the category selected last.
        waitFor(() -> !loading.isShowing(), "doorbells' products arrived");
        assertEquals("Indoor cameras", textAt(products, 0, R.id.nameTv));
    }

    @Test
    public void withoutACatalogueThePageShowsTheRefreshTip() throws Exception {
        // This seed has no catalogue, so the type select receives no categories.
        start("cloud/seed-devadd.json");
        DeviceAddActivity screen = typeSelectFromTheModelStep();
        View emptyTip = screen.findViewById(R.id.noDevTipLayout);
        waitFor(() -> emptyTip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.bigTypeLeftTabRv).getVisibility());

        // Refresh asks the cloud again; still nothing, so the tip stays.
        screen.findViewById(R.id.noDevTipRefreshBtn).performClick();
        // Runs the work the refresh posted before polling for the tip again.
        idle();
        waitFor(() -> emptyTip.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.bigTypeLeftTabRv)).getAdapter().getItemCount());
        assertTrue(step(screen) instanceof DeviceTypeSelectFragment);
    }

    @Test
    public void bluetoothTurnedOffDuringTheSearchIsShownWhenNothingWasFound() throws Exception {
        start("cloud/seed-typesel.json");
        // The permission is granted and the adapter enabled so the search starts with Bluetooth on
        // and the off banner hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceAddActivity screen = typeSelectFromTheModelStep();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bluetooth_off).getVisibility());

        // Bluetooth goes off while the minute-long search runs; the search ends with nothing found.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // 61 seconds is just past the one-minute search, so its end runs with nothing found while
        // Bluetooth is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bluetooth_off).getVisibility());
    }

    /** Opens the wizard, types a serial number and taps the model picture of the recognised model. */
    private DeviceAddActivity typeSelectFromTheModelStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText("CAM7000ADDME01");
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        step(screen).requireView().findViewById(R.id.tip_module_img).performClick();
        waitFor(() -> step(screen) instanceof DeviceTypeSelectFragment);
        return screen;
    }

    /**
     * Lays the list out first, then returns the text, or null when no holder exists at that
     * position, so that waitFor conditions can keep polling until the row appears.
     */
    private static String textAt(RecyclerView list, int position, int textId) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    private static void layOut(RecyclerView list) {
        // The width is fixed at 1080 and the height capped at 4000 so that enough rows are bound;
        // the layout height is kept at least 1 because a list laid out with zero height binds no
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }

    /**
     * Runs every task already queued on the main looper, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
