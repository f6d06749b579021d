/*
 * Feeds tapped-push messages straight into the message service's `setRead` and checks which
 * activity that call starts. Setup signs in and loads device CAM0001 through the app, so the
 * device and its channel 0 are known. It also points the media and playback providers at this
 * run's application. A call event goes to the play module's call preview with the channel id and
 * notification id. A fault alarm goes to the alarm message list for the child channel.
 */
package com.mm.android.messagemodule.push2;

import android.app.Application;
import android.content.Intent;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped doorbell-call push: the message service hands the call to the media provider, which
 * (media canary off) opens the old play module's call preview of the pushed channel. A tapped push
 * of an alarm that is not pushed on its own (a fault) opens the alarm list of its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageRouterTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The device must be loaded first; the message service then resolves the pushed device id
        // against it.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // ARouter keeps its providers across the tests of a run; this run's application is their context
        ProviderRouter.getLcIoTMediaProvider().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aTappedCallPushOpensTheCallPreviewOfItsChannel() {
        UniAlarmMessageInfo call = new UniAlarmMessageInfo();
        // Both messages are general alarm messages for device CAM0001, child channel "0"; only the
        // alarm type picks where the tap goes.
        call.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        call.setDeviceId("CAM0001");
        call.setChildId("0");
        call.setAlarmMessageType(UniAlarmMessageType.callEvent.name());
        // The notification id given here must come back unchanged on the started intent.
        call.setNotifyId(7);

        // The tap's path: handing the message to `setRead` with false starts the matching screen
        // through the providers.
        ProviderRouter.getMessageService().setRead(call, false);

        // The next recorded activity start on the application is the one this call made.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.mm.android.playmodule.SinglePlayActivity", started.getComponent().getClassName());
        // The channel id the preview gets combines the pushed device id CAM0001 with channel
        // values of 0.
        assertEquals("CAM0001$0$0", started.getSerializableExtra("CHANNEL_UUID"));
        // A default of -1 means a missing `NOTIFY_ID` extra would fail the check instead of
        // passing by chance.
        assertEquals(7, started.getIntExtra("NOTIFY_ID", -1));
    }

    @Test
    public void aTappedFaultAlarmPushOpensItsChannelsAlarmList() {
        UniAlarmMessageInfo fault = new UniAlarmMessageInfo();
        fault.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        fault.setDeviceId("CAM0001");
        fault.setChildId("0");
        fault.setAlarmMessageType(UniAlarmMessageType.faultAlarm.name());

        // A fault alarm takes the same entry point as the call, but its type leads to the alarm
        // list.
        ProviderRouter.getMessageService().setRead(fault, false);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlarmMessageActivity.class.getName(), started.getComponent().getClassName());
        // The list receives the pushed child id "0" under the fragment's own key.
        assertEquals("0", started.getStringExtra(AlarmMessageFragment.CHILD_ID_KEY));
    }
}
