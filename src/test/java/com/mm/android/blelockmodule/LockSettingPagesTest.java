package com.mm.android.blelockmodule;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's volume, auto-lock and unlock record pages, opened from the lock detail page's rows as the user taps
 * them after the lock main page (Bluetooth on, permissions granted) tried to connect the lock.
 * No lock answers over Bluetooth here (the BLE stand-in has no lock device), so each setting read
 * times out.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingPagesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(CloudClients.SEED, com.mm.android.oemconfigmodule.server.ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        List<Message> received = new ArrayList<>();
        ProviderRouter.getLockApi().scanLocks(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        });
        waitFor(() -> !received.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // forget the lock replies still awaited, so no later test meets them
        ProviderRouter.getBleKeyApi().removeConnection("A1:B2:C3:D4:E5:F6");
        ProviderRouter.getLockRepository().clearAllLocks();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Lock main page -> settings icon -> detail page -> the given row; returns the opened page. */
    private Activity openFromDetailRow(int rowId, String pageClass) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LockMainNActivity.class);
        open.putExtra("device_id", "LOCK0003");
        LockMainNActivity main = Robolectric.buildActivity(LockMainNActivity.class, open).create().get();
        main.onTitleClick(CommonTitle.ID_RIGHT);
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        while (toDetail != null && !BleLockDetailActivity.class.getName().equals(toDetail.getComponent().getClassName())) {
            toDetail = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the settings icon opened no detail page", toDetail);
        BleLockDetailActivity detail = Robolectric.buildActivity(BleLockDetailActivity.class, toDetail).setup().get();

        detail.findViewById(rowId).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(pageClass, next.getComponent().getClassName());
        LockBean lock = (LockBean) next.getSerializableExtra("intent_lock_bean");
        assertEquals("A1:B2:C3:D4:E5:F6", lock.getDeviceMac());
        return Robolectric.buildActivity(Class.forName(pageClass).asSubclass(Activity.class), next).setup().get();
    }

    private static String shown(Activity page, int itemId) {
        return ((CommonItem) page.findViewById(itemId)).getNameTv().getText().toString();
    }

    /** Lets the lock's reply time out: the connection waits 8 seconds for an answer. */
    private static void letTheLockTimeOut() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static String titleOf(Activity page) {
        return ((CommonTitle) page.findViewById(R.id.title)).getTextViewCenter().getText().toString();
    }

    @Test
    public void volumeRowOpensTheVolumePageWhichShowsNoLevelWhenTheLockDoesNotAnswer() throws Exception {
        Activity volume = openFromDetailRow(R.id.ble_lock_volume_item, "com.mm.android.blelockmodule.p_volume.VolumeActivity");
        assertEquals("Volume", titleOf(volume));

        letTheLockTimeOut();

        // the failed Bluetooth request ends as a common error (code 2), which the page's handler
        // leaves alone: no level is shown, and the page stays open
        assertEquals("", shown(volume, R.id.volume_switch));
        assertFalse(volume.isFinishing());
    }

    @Test
    public void autoLockRowOpensTheAutoLockPageWhichKeepsTheSwitchOffWhenTheLockDoesNotAnswer() throws Exception {
        Activity autoClose = openFromDetailRow(R.id.ble_lock_auto_close_item, "com.mm.android.blelockmodule.p_autoClose.AutoCloseActivity");
        assertEquals("Auto lock", titleOf(autoClose));

        letTheLockTimeOut();

        assertFalse(((CommonItem) autoClose.findViewById(R.id.auto_close_switch)).isSwitchSelected());
        // the close-time row only shows once the lock reported auto lock on
        assertEquals(View.GONE, autoClose.findViewById(R.id.auto_close_time).getVisibility());
    }

    @Test
    public void unlockRecordRowOpensTheRecordListWhichStaysEmptyWhenTheLockDoesNotAnswer() throws Exception {
        Activity records = openFromDetailRow(R.id.ble_lock_unlock_record_item, "com.mm.android.blelockmodule.p_unlockRecord.BleUnlockRecordActivity");
        assertEquals("Unlock records", titleOf(records));

        letTheLockTimeOut();

        ListView list = ((PullToRefreshListView) records.findViewById(R.id.call_record_list)).getRefreshableView();
        assertEquals("record rows shown", 0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertFalse(records.isFinishing());
    }
}
