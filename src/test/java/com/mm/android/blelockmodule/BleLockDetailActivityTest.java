/*
 * Follows a lock from the cloud through the lock main page to its detail and rename pages. setUp
 * signs in through the app against the test cloud, on the port the server config gives. It then
 * fetches the account's locks once, which checks the seeded name and fills the lock cache that the
 * pages read. Pages are opened by taking each started intent from the shadow and building that
 * activity, and results are delivered back by hand with receiveResult. tearDown clears the lock
 * cache, then the account data, then closes the cloud.
 */
package com.mm.android.blelockmodule;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's Bluetooth lock, fetched from the cloud into the lock cache, opened on the
 * lock main page (as the home list opens it, by its serial): its settings icon opens the lock's
 * detail page, whose name row opens the rename page; saving there renames the lock in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockDetailActivityTest {

    /**
     * The MAC of the seeded lock LOCK0003; the detail page must pass it on to the rename page.
     */
    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    /**
     * The rename page is named as a string and loaded with Class.forName, so the test refers to it
     * only by this name.
     */
    private static final String RENAME_PAGE = "com.mm.android.blelockmodule.p_deviceInfo.name.ModifyBleLockNameActivity";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The port comes from the app's server configuration so the app's requests reach this
        // cloud.
        cloud = CloudStandIn.start(CloudClients.SEED, com.mm.android.oemconfigmodule.server.ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // This first fetch checks the seed and fills the lock cache before any page opens.
        assertEquals("Back door lock", loadLocks().get(0).getDeviceName());
    }

    @After
    public void tearDown() {
        ProviderRouter.getLockRepository().clearAllLocks();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The account's locks from the cloud, as the lock provider fetches and caches them. */
    private List<LockBean> loadLocks() throws InterruptedException {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy of the message is kept since the looper recycles it after handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        };
        ProviderRouter.getLockApi().scanLocks(handler);
        waitFor(() -> !received.isEmpty());
        // The scan reports success with what 1 and the locks in obj; any other what fails here,
        // before the cast below.
        assertEquals(1, received.get(0).what);
        @SuppressWarnings("unchecked")
        List<LockBean> locks = (List<LockBean>) received.get(0).obj;
        return locks;
    }

    /** The lock main page's settings icon, as the user taps it; returns the detail page it opens. */
    private BleLockDetailActivity openDetailFromMainPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LockMainNActivity.class);
        open.putExtra("device_id", "LOCK0003");
        // Only onCreate runs; the title click is called directly, so no later lifecycle step is
        // needed to open the detail page.
        LockMainNActivity main = Robolectric.buildActivity(LockMainNActivity.class, open).create().get();
        main.onTitleClick(CommonTitle.ID_RIGHT);
        // Robolectric records the started activity instead of creating it, so the detail page is
        // built from this intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the settings icon opened nothing", next);
        assertEquals(BleLockDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BleLockDetailActivity.class, next).setup().get();
    }

    private static String shown(Activity page, int itemId) {
        // Reads the text that the CommonItem shows in its name view.
        return ((CommonItem) page.findViewById(itemId)).getNameTv().getText().toString();
    }

    @Test
    public void settingsIconOpensTheLockDetails() {
        BleLockDetailActivity detail = openDetailFromMainPage();

        assertFalse(detail.isFinishing());
        assertEquals("Back door lock", shown(detail, R.id.ble_lock_name_item));
        assertEquals("K2C", shown(detail, R.id.ble_lock_model_item));
        assertEquals("LOCK0003", shown(detail, R.id.ble_lock_sn_item));
    }

    @Test
    public void tappingTheSerialCopiesIt() {
        BleLockDetailActivity detail = openDetailFromMainPage();
        // Tapping the serial row should put the serial on the clipboard and show the copy-success
        // toast.
        detail.findViewById(R.id.ble_lock_sn_item).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LOCK0003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.common_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingTheLockRenamesItInTheCloud() throws Exception {
        BleLockDetailActivity detail = openDetailFromMainPage();
        detail.findViewById(R.id.ble_lock_name_item).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RENAME_PAGE, next.getComponent().getClassName());
        assertEquals(MAC, next.getStringExtra("DEVICE_MAC"));

        Activity rename = Robolectric.buildActivity(
                Class.forName(RENAME_PAGE).asSubclass(Activity.class), next).setup().get();
        EditText input = rename.findViewById(R.id.name_input);
        assertEquals("Back door lock", input.getText().toString());
        // The padding is on purpose: the result checked below carries the name trimmed to "Garden
        // gate".
        input.setText("  Garden gate  ");
        ((CommonTitle.OnTitleClickListener) rename).onTitleClick(CommonTitle.ID_RIGHT);
        // Saving answers from the cloud before the page finishes, so the test waits for the
        // finish.
        waitFor(rename::isFinishing);

        assertTrue(rename.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("Garden gate", shadowOf(rename).getResultIntent().getStringExtra("DEVICE_NAME"));
        // the main screen's start calls may still arrive after it, so the rename is looked for among the calls
        assertTrue(cloud.calls().stream().anyMatch(call -> call.endsWith("BluetoothDeviceNameModify")));
        // the detail page shows the new name from the lock cache when the rename page returns
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        // The detail row changes only once the result is delivered, since the page reads the name
        // again then.
        assertEquals("Garden gate", shown(detail, R.id.ble_lock_name_item));
        // and the cloud keeps it: the next fetch of the account's locks has it
        assertEquals("Garden gate", loadLocks().get(0).getDeviceName());
    }

    @Test
    public void aRenameTheCloudRefusesKeepsTheOldNameAndThePage() throws Exception {
        // a lock in the cache that the cloud does not know under this account
        LockBean stranger = new LockBean();
        // LOCK9999 and its MAC are unknown to the cloud under this account, so the cloud refuses
        // its rename.
        stranger.setDeviceSN("LOCK9999");
        stranger.setDeviceMac("11:22:33:44:55:66");
        stranger.setDeviceName("Shed lock");
        // A new list holds the cached locks plus the stranger, so the account's lock stays in the
        // cache beside it.
        List<LockBean> cached = new ArrayList<>(ProviderRouter.getLockRepository().getAllLocks());
        cached.add(stranger);
        ProviderRouter.getLockRepository().cacheLocks(cached);

        // The rename page is opened directly by class name, with the stranger's MAC as its only
        // extra.
        Intent open = new Intent();
        open.setClassName(RuntimeEnvironment.getApplication(), RENAME_PAGE);
        open.putExtra("DEVICE_MAC", "11:22:33:44:55:66");
        Activity rename = Robolectric.buildActivity(
                Class.forName(RENAME_PAGE).asSubclass(Activity.class), open).setup().get();
        ((EditText) rename.findViewById(R.id.name_input)).setText("Garden gate");
        ((CommonTitle.OnTitleClickListener) rename).onTitleClick(CommonTitle.ID_RIGHT);
        // Any toast counts; its arrival marks that the refused save has been answered.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNotNull("no error shown", ShadowToast.getLatestToast());
        assertFalse(rename.isFinishing());
        // After the refusal the cache still holds the old name, and the page stays open for
        // another try.
        assertEquals("Shed lock", ProviderRouter.getLockRepository().findLockByMac("11:22:33:44:55:66").getDeviceName());
    }
}
