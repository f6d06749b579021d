package com.iot.message_play.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.iot.message_play.R;
import com.iot.message_play.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter;
import com.iot.message_play.ui.dialog.GridDialog;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-in-one screen's message page, on a channel with human detection: its filter button
 * opens the grid dialog of the channel's alarm types, and the chosen type leaves only its alarms
 * in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTypeFilterTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the app's alarm caches (memory and its database) outlive a test in this JVM
        MessageCacheManager.getInstance().reset();
        ChannelAlarmMessageManager.getInstance().deleteByDeviceId("CAM0001");
        cloud = CloudStandIn.start("cloud/seed-triple.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        MessageCacheManager.getInstance().reset();
        MessageCacheManager.getInstance().clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChosenTypeLeavesOnlyItsAlarms() throws Exception {
        JsonObject channel = cloud.channelState("CAM0001", "0");
        // the bundled thing model's human detection (aiHuman)
        channel.addProperty("refs", channel.get("refs").getAsString() + ",9501");
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        RecyclerView rows = PlaybackPluginMessageTest.messageRows(screen);

        // the message page's own filter button (the record page has one too)
        View page = rows;
        while (page.findViewById(R.id.icon_filter) == null) {
            page = (View) page.getParent();
        }
        View filter = page.findViewById(R.id.icon_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridDialog<?> dialog = (GridDialog<?>) screen.getSupportFragmentManager().findFragmentByTag("GridDialog");
        RecyclerView types = dialog.getView().findViewById(R.id.recycler_view);
        View human = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = types.getChildAt(i).findViewById(R.id.tv_choice_name);
            if (screen.getString(R.string.human).equals(String.valueOf(name.getText()))) {
                human = types.getChildAt(i);
            }
        }
        assertEquals(2, types.getChildCount());
        human.performClick();
        dialog.getView().findViewById(R.id.tv_submit).performClick();

        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.getAdapter().getItemCount() == 1;
        }, "only the human alarm is listed");
        assertEquals(8101L, ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId());
        screen.finish();
    }
}
