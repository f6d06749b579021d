package com.mm.android.blelockmodule;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mm.android.blelockmodule.Bluetooth.StandInLock;
import com.mm.android.blelockmodule.Bluetooth.search.SearchBase;
import com.mm.android.blelockmodule.Bluetooth.search.ble.LeSearch;
import com.mm.android.blelockmodule.connection.ConnectionManager;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.helper.FragmentNavigator;
import com.mm.android.blelockmodule.p_lockadd.AddFailFragment;
import com.mm.android.blelockmodule.p_lockadd.AddSuccessFragment;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep1Fragment;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep2Fragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import static app.host.Wait.waitFor;
import static com.mm.android.blelockmodule.LockMainNActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a lock from the add-device wizard: its serial number gives a Bluetooth lock, whose own
 * steps (the cloud's guide for the model) find the lock out of its box by its advertised serial,
 * bind it to the phone, register it with the cloud, then name it and set its area and summer time
 * on the lock. The lock is seeded in stubs/server/resources/cloud/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAddTest {

    private static final String SN = "K2C0LOCKADD0001";
    private static final String MAC = "C4:D5:E6:F7:08:19";
    /** Alice's user id (1001) in hex, padded to 8: the phone id the lock is bound with. */
    private static final String PHONE_ID = "000003e9";

    private CloudStandIn cloud;

    /** Signs alice in on the cloud of that seed, with location on and its permissions granted. */
    private void signIn(String seed) throws Exception {
        cloud = LockMainNActivityTest.signIn(seed);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        ConnectionManager.disconnect(RuntimeEnvironment.getApplication(), MAC);
        StandInLock.removeAll();
        ProviderRouter.getBleKeyApi().removeConnection(MAC);
        ProviderRouter.getLockRepository().clearAllLocks();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void wizardFindsTheLockBindsItAndSetsItsNameAndArea() throws Exception {
        signIn(CloudClients.SEED);
        BleLockAddActivity add = lockStepsFromTheWizard();
        add.findViewById(R.id.tv_next).performClick();
        runUntil(() -> step(add) instanceof LockAddStep2Fragment, "the guide did not load");
        // the cloud's guide has one step: its text, and Next looks for the lock
        assertEquals("Hold the lock's set button until it beeps, then tap Next.", ((TextView) add.findViewById(R.id.tip_txt)).getText().toString());

        // no lock in range: the search gives up and says so
        step(add).requireView().findViewById(R.id.tv_next).performClick();
        String notFound = add.getString(ErrorTipResolver.getErrorTip(1001));
        runUntil(() -> notFound.equals(ShadowToast.getTextOfLatestToast()), "the failed search was not told", 15);
        assertTrue(step(add) instanceof LockAddStep2Fragment);

        // the lock, out of its box, advertises its serial: a second try binds it
        StandInLock lock = StandInLock.installNew(MAC, SN, "random-of-login!".getBytes(StandardCharsets.UTF_8), "K2CV01.02.R.20250101");
        step(add).requireView().findViewById(R.id.tv_next).performClick();
        advertise(lock);
        runUntil(() -> step(add) instanceof AddSuccessFragment, "the lock was not bound", 15);
        assertEquals(PHONE_ID, lock.getBoundId());
        JsonObject bound = cloud.bluetoothLock("alice@example.com", SN);
        assertEquals(PHONE_ID, bound.get("bindId").getAsString());
        assertEquals("C4D5E6F70819", bound.get("uuid").getAsString());
        // its five one-time passwords came with the first login
        runUntil(() -> DataStore.getInstance(add).getList(MAC + "$1001", null) != null, "no one-time passwords");
        assertEquals(5, DataStore.getInstance(add).getList(MAC + "$1001", null).size());

        EditText name = add.findViewById(R.id.device_name_input);
        assertEquals("Smart lock-0001", name.getText().toString());
        name.setText("Front door");
        // the area comes first: Next asks for it
        add.findViewById(R.id.tv_next).performClick();
        assertEquals(add.getString(R.string.summer_time_set_tip), ShadowToast.getTextOfLatestToast());

        // the second area, Europe/London, which keeps summer time
        chooseArea(add, 1);
        assertTrue(((CommonItem) add.findViewById(R.id.summerTimeItem)).isSwitchSelected());

        add.findViewById(R.id.tv_next).performClick();
        runUntil(add::isFinishing, "the lock was not set up", 15);
        assertEquals("Front door", cloud.bluetoothLock("alice@example.com", SN).get("deviceName").getAsString());
        long[] summer = lock.getSummerTime();
        assertEquals(1, summer[0]);
        assertEquals(1, summer[2]);
        assertTrue(lock.getClock() > 0);
        // done with it: the link to the lock is dropped
        assertFalse(ConnectionManager.isConnected(add, MAC));
    }

    @Test
    public void anAddedLockInAZoneAheadOfUtcHasItsClockSetInUtc() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        signIn(CloudClients.SEED);
        BleLockAddActivity add = lockStepsFromTheWizard();
        StandInLock lock = searchFindsANewLock(add);
        runUntil(() -> step(add) instanceof AddSuccessFragment, "the lock was not bound", 15);
        // the fourth area, Asia/Kolkata (UTC+05:30)
        chooseArea(add, 3);
        add.findViewById(R.id.tv_next).performClick();
        runUntil(add::isFinishing, "the lock was not set up", 15);
        assertTrue("clock " + lock.getClock(), lock.getClock() >= before && lock.getClock() <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void aLockThatAnotherAccountHoldsEndsOnTheBoundByOtherPage() throws Exception {
        // bob holds the lock in the cloud, though it was reset to its box state
        signIn("cloud/seed-lockadd-other.json");
        BleLockAddActivity add = lockStepsFromTheWizard();
        StandInLock lock = searchFindsANewLock(add);
        runUntil(() -> step(add) instanceof AddFailFragment, "no bound-by-other page", 15);
        assertEquals(add.getString(R.string.add_device_device_bind_by_other, "bob@example.com"),
                ((TextView) step(add).requireView().findViewById(R.id.tip_txt)).getText().toString());
        // the lock stays bob's
        assertEquals(null, cloud.bluetoothLock("alice@example.com", SN));
    }

    @Test
    public void theNamingPageKeepsTheBoundLockWhenThePageIsRecreated() throws Exception {
        signIn(CloudClients.SEED);
        ActivityController<BleLockAddActivity> add = Robolectric.buildActivity(BleLockAddActivity.class).setup();
        BleBindInfo bound = new BleBindInfo();
        bound.setSn(SN);
        bound.setMacAddress(MAC);
        bound.setInitName("Smart lock-0001");
        FragmentNavigator.showAddSuccessFragment(step(add.get()), bound, new BleLoginInfo());
        shadowOf(Looper.getMainLooper()).idle();
        // turned, the page is built again by the system and still names the bound lock
        add.recreate();
        assertEquals("Smart lock-0001", ((EditText) add.get().findViewById(R.id.device_name_input)).getText().toString());
    }

    /**
     * Home (which loads the area list) -> wizard -> the lock's serial typed in -> the recognised
     * model -> Next: the lock's own steps.
     */
    private BleLockAddActivity lockStepsFromTheWizard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !CityHelper.getHelper().getCityList(app).isEmpty());
        // closed once it has the areas: left open, the added lock's home refresh outlives the test, and
        // its EventBus delivery, dropped with the looper, stops every later one off the main thread
        home.pause().stop().destroy();
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        com.mm.android.deviceaddmodule.DeviceAddActivity wizard = Robolectric.buildActivity(
                com.mm.android.deviceaddmodule.DeviceAddActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) wizard.findViewById(R.id.et_user_input)).setText(SN);
        wizard.findViewById(R.id.next_btn).performClick();
        waitFor(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.device_add_content) instanceof TipShowModelFragment);
        wizard.getSupportFragmentManager().findFragmentById(R.id.device_add_content).requireView().findViewById(R.id.tv_next).performClick();
        Intent[] toLock = new Intent[1];
        runUntil(() -> {
            Intent started = shadowOf(wizard).getNextStartedActivity();
            if (started != null && BleLockAddActivity.class.getName().equals(started.getComponent().getClassName())) {
                toLock[0] = started;
            }
            return toLock[0] != null;
        }, "the wizard opened no lock steps");
        BleLockAddActivity add = Robolectric.buildActivity(BleLockAddActivity.class, toLock[0]).setup().get();
        assertTrue(step(add) instanceof LockAddStep1Fragment);
        return add;
    }

    /**
     * The lock's advertisement reaches the phone's running scan (on the adapter that the app's LE
     * search took when it was made: one a process, as on a phone).
     */
    private static void advertise(StandInLock lock) throws Exception {
        Field held = SearchBase.class.getDeclaredField("adapter");
        held.setAccessible(true);
        BluetoothAdapter adapter = (BluetoothAdapter) held.get(LeSearch.getInstance());
        runUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty(), "the phone is not scanning");
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("K2C-LOCK");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, -50, lock.advertisement(MAC));
        }
    }

    private static Fragment step(BleLockAddActivity add) {
        return add.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens the area list from the naming page and picks the area in the given row. */
    private static void chooseArea(BleLockAddActivity add, int row) throws Exception {
        add.findViewById(R.id.areaZoneItem).performClick();
        Intent toAreas = shadowOf(add).getNextStartedActivity();
        Activity areas = Robolectric.buildActivity(Class.forName(toAreas.getComponent().getClassName()).asSubclass(Activity.class), toAreas).setup().get();
        RecyclerView list = areas.findViewById(R.id.rvAreaZoneListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the wizard's first step, Next on the guide looks for a lock out of its box, which advertises. */
    private static StandInLock searchFindsANewLock(BleLockAddActivity add) throws Exception {
        add.findViewById(R.id.tv_next).performClick();
        runUntil(() -> step(add) instanceof LockAddStep2Fragment, "the guide did not load");
        StandInLock lock = StandInLock.installNew(MAC, SN, "random-of-login!".getBytes(StandardCharsets.UTF_8), "K2CV01.02.R.20250101");
        step(add).requireView().findViewById(R.id.tv_next).performClick();
        advertise(lock);
        return lock;
    }
}
