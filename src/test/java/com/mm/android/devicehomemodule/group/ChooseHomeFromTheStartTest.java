package com.mm.android.devicehomemodule.group;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.p_home.DeviceGroupContentFragment;
import com.lc.lib.p_home.HomeTabAfterMessageTabTest;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.adpater.GroupContentAdapter;
import com.mm.android.devicehomemodule.p_home.ChooseUseSceneActivity;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.CommonConstants;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A first sign-in of an account that has not chosen its use scene: "Home" on the scene choice
 * page, then back on the home tab the account's families are loaded: the default family's
 * rooms show as tabs, its name as the title, its devices on All and the first room's on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseHomeFromTheStartTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-family.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("dora@example.org", "Dora-pw-31"));
    }

    @After
    public void tearDown() throws Exception {
        // the app keeps the families and groups per user beyond a sign-out; the next test's user has none
        String user = String.valueOf(ProviderRouter.getUserProvider().getUserId());
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putObject(user + CommonConstants.localDefaultFamilityInfo, null);
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putObject(user + CommonConstants.localSelectFamilityInfo, null);
        ProviderRouter.getFamilyApi().setFamilyList(new ArrayList<>());
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void choosingHomeLoadsTheFamilysRooms() throws Exception {
        ActivityController<MainActivity> main = Launch.startMainScreen();
        Intent choice = Launch.started(ChooseUseSceneActivity.class);
        main.pause().stop();
        ChooseUseSceneActivity page = Robolectric.buildActivity(ChooseUseSceneActivity.class, choice).setup().get();
        ClickClock.reset();
        page.findViewById(R.id.home_layout).performClick();
        page.findViewById(R.id.tv_complete).performClick();
        waitFor(page::isFinishing, "the page closes once the scene is kept");
        // the family list answers while the scene page is still in front
        waitFor(() -> ProviderRouter.getUserProvider().getFamilyInfo() != null, "the default family");
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> HomeGroupsTest.tabNames(main.get()).size() == 3, "the family's rooms");
        assertEquals(Arrays.asList("All", "Den", "Porch"), HomeGroupsTest.tabNames(main.get()));
        assertEquals("Elm house", ((TextView) main.get().findViewById(R.id.imou_life)).getText().toString());
        Launch.homeCard(main.get(), ChannelItemView.class);

        // the first room's page, built before the family was known, lists the room's camera
        ArrayList<View> den = new ArrayList<>();
        main.get().findViewById(R.id.channel_group_indicator).findViewsWithText(den, "Den", View.FIND_VIEWS_WITH_TEXT);
        ClickClock.reset();
        ((View) den.get(0).getParent()).performClick();
        ViewPager pager = main.get().findViewById(R.id.group_channel_viewpager);
        DeviceGroupContentFragment room = (DeviceGroupContentFragment) ((GroupContentAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        waitFor(() -> HomeTabAfterMessageTabTest.deviceNames(room).equals(Arrays.asList("Den cam")), "Den's camera on its page");
        main.pause().stop().destroy();
    }
}
