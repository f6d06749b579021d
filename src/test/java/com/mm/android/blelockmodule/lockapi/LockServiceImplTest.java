/*
 * Checks that the router's lock providers are a LockServiceImpl and a BleLockManager. It also
 * checks that a scan fetches the bound locks from a signed-in CloudStandIn server and leaves them
 * findable. Setup starts the server, connects a client with the app's error-code filter and signs
 * in. The scan posts its answer to a main-looper handler, which awaitReply pumps until one message
 * arrives.
 */
package com.mm.android.blelockmodule.lockapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.http.client.CivilClient2;
import com.mm.android.blelockmodule.manager.BleLockManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.ble.LockApi;
import com.mm.android.unifiedapimodule.ble.LockRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth lock providers behind the router: the lock provider fetches the account's bound
 * locks from the cloud stand-in and hands them to the lock cache provider, which then finds each
 * lock by its serial and by the MAC made from its uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceImplTest {

    private CloudStandIn cloud;
    private final List<Message> received = new ArrayList<>();
    /**
     * The looper recycles a delivered message once handleMessage returns, so a copy is kept rather
     * than msg itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            received.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        client.setCodeFilter(new ApiErrorCodeFilter());
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started.
        cloud.close();
    }

    /**
     * Polls for up to 10 seconds. Each turn idles the paused main looper so that posted messages
     * get dispatched, then sleeps 10 ms to give background work time. It fails unless exactly one
     * message came.
     */
    private Message awaitReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void boundLocksFromTheCloudAreCachedAndFound() throws Exception {
        LockApi lockApi = ProviderRouter.getLockApi();
        assertTrue(lockApi instanceof LockServiceImpl);
        LockRepository locks = ProviderRouter.getLockRepository();
        assertTrue(locks instanceof BleLockManager);

        // The scan's result comes back through handler, not as a return value.
        lockApi.scanLocks(handler);
        Message reply = awaitReply();

        assertEquals(1, reply.what);
        @SuppressWarnings("unchecked")
        List<LockBean> list = (List<LockBean>) reply.obj;
        assertEquals(1, list.size());
        assertEquals("LOCK0003", list.get(0).getDeviceSN());
        // The scan's last cloud request must be the bound Bluetooth device list query.
        assertTrue(cloud.calls().get(cloud.calls().size() - 1).endsWith("BindBluetoothDeviceBasicListGet"));

        // These lookups rely on the scan above having handed its list to the repository.
        LockBean bySerial = locks.findLockById("LOCK0003");
        assertNotNull(bySerial);
        assertEquals("A1:B2:C3:D4:E5:F6", bySerial.getDeviceMac());
        assertEquals("Back door lock", bySerial.getDeviceName());
        assertEquals("LOCK0003", locks.findLockByMac("A1:B2:C3:D4:E5:F6").getDeviceSN());
        assertTrue(locks.isLockBound("LOCK0003"));
    }
}
