/*
 * Walks from the Me tab to the settings page and then to the new message push page, checking what
 * each page shows from the cloud and what the cloud keeps after a tap. `openSettings` hosts the Me
 * tab fragment in a bare activity, clicks its settings row, and builds the started settings
 * activity. The push token in the app's store decides whether the pages talk to the cloud.
 * `clearLocalPushState` empties that store before and after each test, because the store outlives
 * a single test. The home alarm switch test checks the account switch named HomePageAlarm instead
 * of the phone's push config.
 */
package com.mm.android.messagemodule.push2;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mine.R;
import com.mm.android.mine.settings.NewMessagePushActivity;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me tab, Settings: the settings page reads this phone's push config from the cloud
 * (GetClientPushConfig) and shows its receive period; the "new message push" page it opens shows
 * the switch on with that period, and turning the switch off is kept by the cloud
 * (UpdateClientPushConfig). A phone without a push token asks the cloud nothing and cannot save.
 * The push page's home alarm messages switch shows the account's switch (GetEnable) and keeps a tap (SetEnable).
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessagePushSettingsTest {

    private static final String PUSH_ID = "push-token-1";
    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // This seed gives the account a push config: pushes on, with the period 22:00-07:00 that
        // the assertions expect.
        cloud = CloudStandIn.start("cloud/seed-pushcfg.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        // Cleared here as well as in tearDown, so a token or config left by another test cannot
        // make the pages ask the cloud.
        clearLocalPushState();
    }

    @After
    public void tearDown() {
        // the push token and the kept push config outlive one test in the app's store
        clearLocalPushState();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * The notify-time key includes the signed-in user's id. It must therefore run while signed in,
     * which is why tearDown clears it before `clearAccountData`.
     */
    private static void clearLocalPushState() {
        DataStore store = DataStore.getInstance(RuntimeEnvironment.getApplication());
        store.putString("google_push_token", "");
        store.putString("push_config_data", "");
        store.putString(ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime", "");
    }

    /** Me tab, then its settings row, as MainActivity's user reaches the settings page. */
    private static SettingsActivity openSettings() {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its settings row exists before the
        // click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.me_settings_tv).performClick();
        // The click does not start the activity in Robolectric; it only records the intent, which
        // is then built by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    @Test
    public void thePushSwitchAndPeriodTheCloudHoldsShowAndTurningItOffIsKept() throws Exception {
        // Stored before the settings page opens, so the page finds a token and asks the cloud for
        // its config.
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("google_push_token", PUSH_ID);
        SettingsActivity settings = openSettings();
        TextView begin = settings.findViewById(R.id.me_settings_time_begin);
        TextView end = settings.findViewById(R.id.me_settings_time_end);
        // The times fill in only after the cloud answers, so the test polls instead of asserting
        // at once.
        waitFor(() -> "22:00".equals(begin.getText().toString()), "the cloud's receive period on the settings page");
        assertEquals("07:00", end.getText().toString());
        // The next-day mark shows for this period, which runs from 22:00 across midnight to 07:00.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.me_settings_next_day).getVisibility());

        // "new message push"
        settings.findViewById(R.id.tv_msg_notify).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewMessagePushActivity.class.getName(), started.getComponent().getClassName());
        NewMessagePushActivity push = Robolectric.buildActivity(NewMessagePushActivity.class, started).setup().get();
        View pushSwitch = push.findViewById(R.id.me_settings_msg_right_icon);
        View period = push.findViewById(R.id.me_settings_period_layout);
        // Selected means pushes on, as the cloud's config says; the period row is shown only while
        // they are on.
        assertTrue(pushSwitch.isSelected());
        assertEquals(View.VISIBLE, period.getVisibility());
        assertEquals("22:00", ((TextView) push.findViewById(R.id.me_settings_time_begin)).getText().toString());
        assertEquals("07:00", ((TextView) push.findViewById(R.id.me_settings_time_end)).getText().toString());

        pushSwitch.performClick();
        // The switch turns off only after the cloud has kept the change, so the test waits for it.
        waitFor(() -> !pushSwitch.isSelected(), "the switch off after the cloud kept it");
        assertEquals(View.GONE, period.getVisibility());
        JsonObject held = cloud.clientPushConfig(ALICE, PUSH_ID);
        // Status 0 is pushes off. The receive period stays the one the cloud held, a list of one
        // begin-end string.
        assertEquals(0, held.get("status").getAsInt());
        assertEquals("[\"22:00-07:00\"]", held.get("receiveTime").toString());
        // The local push config provider also reports pushes off after the save.
        assertFalse(ProviderRouter.getPushConfigProvider().isPushEnabled());
    }

    @Test
    public void theHomeAlarmMessagesSwitchShowsTheCloudsStateAndATapIsKept() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_msg_notify).performClick();
        NewMessagePushActivity push = Robolectric.buildActivity(NewMessagePushActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        CommonItem homeMessages = push.findViewById(R.id.device_main_message_display_item);
        // The switch shows on until the cloud answers, so seeing it off proves the cloud's off
        // state has arrived.
        waitFor(() -> !homeMessages.isSwitchSelected(), "the cloud's off state (shown on until it answers)");

        // the item's switch tap
        push.onCommonSwitchClick(homeMessages);
        // The tap turns the switch on only once the cloud has stored the change, and the cloud
        // then reports the HomePageAlarm switch as on.
        waitFor(homeMessages::isSwitchSelected, "the switch on once the cloud kept it");
        assertEquals("on", cloud.userSwitch(ALICE, "HomePageAlarm"));
    }

    @Test
    public void withoutAPushTokenNothingIsAskedAndTheSwitchCannotBeSaved() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_msg_notify).performClick();
        NewMessagePushActivity push = Robolectric.buildActivity(NewMessagePushActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View pushSwitch = push.findViewById(R.id.me_settings_msg_right_icon);
        // No token was stored, so the switch shows off.
        assertFalse(pushSwitch.isSelected());

        pushSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a token the tap ends in the save-failed toast.
        assertEquals(push.getString(R.string.common_msg_save_cfg_failed), ShadowToast.getTextOfLatestToast());
        // The call log shows that neither the read nor the update of the push config reached the
        // cloud.
        assertFalse(cloud.calls().contains("HTTP user.push.GetClientPushConfig"));
        assertFalse(cloud.calls().contains("HTTP user.push.UpdateClientPushConfig"));
    }
}
