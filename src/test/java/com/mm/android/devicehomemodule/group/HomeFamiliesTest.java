/*
 * Signs in against a cloud seeded from cloud/seed-homelabel.json and starts the main activity on
 * the home tab. The test then checks four things: the group tabs read "All" followed by the
 * family's one room, the cloud saw a UserFamilyGet call, the weather card shows the family's
 * address and temperature, and no started activity is the welcome screen. tearDown builds its
 * family keys from the user id before it calls clearAccountData, so the keys belong to the user
 * who was signed in.
 */
package com.mm.android.devicehomemodule.group;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicehomemodule.R;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account whose use scene is home (label 1) gets its families (UserFamilyGet) at start: the
 * home shows the family's rooms as tabs after "All" and its weather card, and the user stays
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFamiliesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-homelabel.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // setUp fails at this line if the app's sign-in does not return 1, before any screen is
        // built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // the app keeps the families per user beyond a sign-out; the next test's user has none
        String user = String.valueOf(ProviderRouter.getUserProvider().getUserId());
        // Each key is the user id followed by the constant. Writing null for both the default
        // family and the selected family lets the next test's user start with neither.
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putObject(user + CommonConstants.localDefaultFamilityInfo, null);
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putObject(user + CommonConstants.localSelectFamilityInfo, null);
        ProviderRouter.getFamilyApi().setFamilyList(new ArrayList<>());
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        // The account data is cleared only after the user id above has been read and used.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aHomeSceneAccountSeesItsFamilysRoomsAndStaysSignedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle runs the start work that setup posted. The families arrive later, which is why
        // the checks below wait.
        shadowOf(Looper.getMainLooper()).idle();

        // Waits for the room rather than for a tab count. The full list is compared on the next
        // line, so an extra tab or a different order still fails the test.
        waitFor(() -> HomeGroupsTest.tabNames(main).contains("Kitchen"), "the family's rooms");
        assertEquals(Arrays.asList("All", "Kitchen"), HomeGroupsTest.tabNames(main));
        assertTrue(cloud.calls().contains("HTTP family.manager.UserFamilyGet"));
        // the family's weather card, at its location
        TextView place = main.findViewById(R.id.location_info_tv);
        // The weather text is set separately from the tabs, so it gets its own wait. The
        // temperature is read only after the address has appeared.
        waitFor(() -> "12 Lake Road".equals(place.getText().toString()), "the family's weather");
        assertEquals("18", ((TextView) main.findViewById(R.id.weather_info_temp_tv)).getText().toString());
        assertTrue(ProviderRouter.getUserProvider().isLogin());
        // Drains every intent that the activity started. Any intent that targets the welcome
        // screen fails the test, and an intent without a component is compared as null.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals("signed out", WelcomeActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
