package com.mm.android.devicemodule.devicemanager.p_sos;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.constants.UniAlarmMessageType;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped SOS push of an armed alarm hub's accessory opens the SOS page, which names the
 * accessory; disarming from it disarms the hub in the cloud and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SOSAlarmActivityTest {

    private CloudStandIn cloud;
    private Field routerContext;
    private Object firstContext;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devset.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("HUB0001"));
        ClickClock.reset();
        // the page rings the bundled SOS sound: the host's media player plays any source it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // ARouter keeps the context of its first start across the tests of a run; a page it opens
        // without one starts from this run's application, as on a phone's single application
        routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        firstContext = routerContext.get(null);
        routerContext.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (routerContext != null) {
            routerContext.set(null, firstContext);
        }
        ShadowMediaPlayer.resetStaticState();
        // the SOS page marks the app busy until its view goes
        CommonConstants.isBusy = false;
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void disarmingFromTheSosPageDisarmsTheHub() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UniAlarmMessageInfo sos = new UniAlarmMessageInfo();
        sos.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        sos.setDeviceId("HUB0001");
        sos.setChildId("AP01");
        sos.setName("Hall door");
        sos.setAlarmMessageType(UniAlarmMessageType.sosAlarm.name());
        sos.setTime(System.currentTimeMillis());
        sos.setServerTime(System.currentTimeMillis());

        // the push is tapped
        ProviderRouter.getMessageService().setRead(sos, false);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "the push opened nothing");
        assertEquals(SOSAlarmActivity.class.getName(), next[0].getComponent().getClassName());
        SOSAlarmActivity page = Robolectric.buildActivity(SOSAlarmActivity.class, next[0]).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.sos_info_tv)).getText().toString().contains("Hall door"));
        assertEquals("Away", cloud.deviceField("HUB0001", "sceneMode"));

        page.findViewById(R.id.sos_disarm_btn).performClick();
        waitFor(page::isFinishing, "the SOS page stayed open");
        assertEquals("Disarm", cloud.deviceField("HUB0001", "sceneMode"));
    }
}
