/*
 * Checks the common message list route for the system message type. It navigates by route path
 * with "SystemMessage" as the type. It polls for up to 10 s for the started intent and builds
 * CommonMessageListActivity from it. It then checks the title text and polls for up to 10 s until
 * two system messages show, checking their order and the cloud call. setUp starts the cloud
 * through CloudClients.startCloud rather than from a named seed file.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.utils.MessageConstant;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common message list route, opened for the system message type as the message center opens
 * it, shows the system list titled "system" with the signed-in account's system messages from the
 * cloud stand-in, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonMessageListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void systemMessageTypeOpensTheSystemListWithTheAccountsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // navigation(app) starts the page from the application, so the intent is read from the
        // application's shadow below.
        ARouter.getInstance().build("/MessageModule/activity/CommonMessageListActivity")
                .withString(MessageConstant.MESSAGE_TYPE, "SystemMessage")
                .navigation(app);
        Intent started = null;
        // This is a 10 s deadline. If it passes with no intent, started stays null and
        // assertNotNull fails.
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            // The main looper is idled on each pass so that routing work posted to it can run.
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(started);
        assertEquals(CommonMessageListActivity.class.getName(), started.getComponent().getClassName());

        CommonMessageListActivity<?> screen = Robolectric.buildActivity(CommonMessageListActivity.class, started).setup().get();
        assertEquals(screen.getString(R.string.message_module_system),
                ((TextView) screen.findViewById(R.id.title_tip)).getText().toString());

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_layout)).getRefreshableView();
        end = System.currentTimeMillis() + 10000;
        // The loop stops at two or more titles or at the deadline. The exact count is asserted
        // afterwards, so a third message would still fail the test.
        while (titles(list).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> titles = titles(list);
        assertEquals(2, titles.size());
        // "New features" first and "Service notice" second is the newest-first order.
        assertEquals("New features", titles.get(0));
        assertEquals("Service notice", titles.get(1));
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetSystemMessageList"));
    }

    /**
     * Collects titles only from items that are UniSystemMessageInfo; other items add nothing. With
     * no adapter yet it returns an empty list, so the wait loop keeps polling.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return titles;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof UniSystemMessageInfo) {
                titles.add(((UniSystemMessageInfo) item).getTitle());
            }
        }
        return titles;
    }
}
