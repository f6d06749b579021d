package com.mm.android.react;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.facebook.react.ReactRootView;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me > Support center, from the launcher: the terms are agreed to (which starts the shared React
 * Native instance) and the row looks the module's bundle up in the cloud. While the cloud has none
 * the me tab shows its own failure toast; once it has one, a second tap downloads and unpacks it
 * and opens the unpacked-bundle page, which loads it. (One test: a downloaded bundle stays, as on
 * a phone, so the failure comes first.)
 */
@RunWith(RobolectricTestRunner.class)
public class SupportCenterTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        JsonObject seed;
        try (Reader in = new InputStreamReader(CloudStandIn.class.getResourceAsStream("/" + CloudClients.SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        seed.remove("rnBundles");
        File noBundles = new File(RuntimeEnvironment.getApplication().getFilesDir(), "seed-no-bundles.json");
        Files.write(noBundles.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        cloud = CloudStandIn.start(noBundles.getPath(), ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static View supportCenterRow(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.me_support_center_tv);
    }

    @Test
    public void supportCenterShowsItsFailureWithoutABundleAndOpensItsPageOnceTheCloudHasOne() throws Exception {
        MainActivity main = Launch.toMainScreen();
        supportCenterRow(main).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.device_manager_load_failed).equals(ShadowToast.getTextOfLatestToast()),
                "the me tab's failure toast");
        assertTrue(cloud.calls().contains("HTTP common.service.GetRnInfoByModule"));
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(!ImouUnpackReactActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // the cloud now has the module's bundle (the default seed); the user taps again
        cloud.close();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        supportCenterRow(main).performClick();

        Intent page = Launch.started(ImouUnpackReactActivity.class);
        assertEquals("supportCenter", page.getStringExtra("moduleKey"));
        assertEquals("supportCenter-index", page.getStringExtra("moduleName"));
        assertTrue(new File(page.getStringExtra("bundlePath")).isFile());
        assertTrue(cloud.calls().contains("GET /rn-bundles/supportCenter"));

        ImouUnpackReactActivity screen = Robolectric.buildActivity(ImouUnpackReactActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ReactRootView);
        assertTrue(!screen.isFinishing());
    }
}
