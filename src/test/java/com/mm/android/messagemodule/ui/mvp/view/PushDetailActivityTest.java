package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped system or personal message push opens its detail page, which shows the message as the
 * cloud now holds it (GetSystemMessageDetail), and for a device share the shared device
 * (GetQRCodeShareInfo), which the user accepts there (ConfirmQRCodeShare).
 */
@RunWith(RobolectricTestRunner.class)
public class PushDetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-unstarted.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Taps the push the way the notification does and opens the page the message service starts. */
    private PushDetailActivity open(UniMessageInfo pushed) {
        ProviderRouter.getMessageService().setRead(pushed, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PushDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PushDetailActivity.class, started).setup().get();
    }

    private static String text(PushDetailActivity page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = page.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    @Test
    public void aSystemMessagePushShowsTheCloudsMessage() throws Exception {
        // the push carries the id and title only
        UniSystemMessageInfo pushed = new UniSystemMessageInfo();
        pushed.mMsgType = UniMessageInfo.MsgType.SystemMessage;
        pushed.setId(501);
        pushed.setTitle("Service notice");

        PushDetailActivity page = open(pushed);

        waitFor(() -> text(page, R.id.tv_content) != null, "the system message's content");
        assertEquals("Service notice", text(page, R.id.tv_content_title));
        assertEquals("Cloud storage is down for maintenance on Sunday from 02:00 to 04:00.", text(page, R.id.tv_content));
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetSystemMessageDetail"));
    }

    @Test
    public void aSharePushShowsTheSharedDevice() throws Exception {
        UniUserPushMessageInfo pushed = new UniUserPushMessageInfo();
        pushed.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
        pushed.setId(701);
        pushed.setType("qrcodeshare");

        PushDetailActivity page = open(pushed);

        waitFor(() -> text(page, R.id.msg_share_device_info_name) != null
                && !text(page, R.id.msg_share_device_info_name).isEmpty(), "the shared device");
        assertEquals("Garage", text(page, R.id.msg_share_device_info_name));
        assertEquals("Bob wants to share Garage with you.", text(page, R.id.message_content));
        assertTrue(cloud.calls().contains("HTTP share.device.GetQRCodeShareInfo"));
    }

    @Test
    public void acceptingASharePushMakesTheDeviceTheAccounts() throws Exception {
        UniUserPushMessageInfo pushed = new UniUserPushMessageInfo();
        pushed.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
        pushed.setId(701);
        pushed.setType("qrcodeshare");
        PushDetailActivity page = open(pushed);
        waitFor(() -> "Garage".equals(text(page, R.id.msg_share_device_info_name)), "the shared device");
        assertEquals("Accept", text(page, R.id.msg_share_ok_btn));
        assertFalse(cloud.accountHolds("alice@example.com", "CAM9001"));

        page.findViewById(R.id.msg_share_ok_btn).performClick();

        waitFor(() -> "Accepted".equals(text(page, R.id.msg_share_ok_btn)), "the accepted share");
        assertFalse(page.findViewById(R.id.msg_share_ok_btn).isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.msg_share_cancel_btn).getVisibility());
        assertTrue(cloud.calls().contains("HTTP share.device.ConfirmQRCodeShare"));
        // the account now holds the device as shared to it, and the share is answered
        assertTrue(cloud.accountHolds("alice@example.com", "CAM9001"));
        assertEquals("share", cloud.deviceField("CAM9001", "role"));
        assertEquals(Integer.valueOf(1), cloud.qrShareStatus("alice@example.com", "SH-77"));
    }
}
