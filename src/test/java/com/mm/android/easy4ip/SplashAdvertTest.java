package com.mm.android.easy4ip;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up advert: after a sign-in the main screen's after-login stage fetches the cloud's
 * start-up adverts and caches their pictures; the next start from the launcher shows the advert
 * with its skip count, and skip goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-startupadvert.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // the app's store outlives the test: drop the kept advert as signing out does
        ProviderRouter.getAdvertiseProvider().clearAdvertiseCache();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * True only when the disk cache maps the URL to a file that also exists on disk; a null entry
     * means the picture was never fetched.
     */
    private static boolean cached(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        return file != null && file.exists();
    }

    @Test
    public void theCloudsStartUpAdvertShowsAtTheNextStartAndSkipOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same launch intent is used for both starts, as a tap on the launcher icon would
        // send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] toMain = new Intent[1];
        waitFor(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        Robolectric.buildActivity(MainActivity.class, toMain[0]).setup();
        String pictures = "http://127.0.0.1:" + cloud.port() + "/advert-pictures/7/";
        // the main screen's after-login work runs on its looper's clock
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so the after-login work posted
            // with delays gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cached(pictures + "advert.png") && cached(pictures + "logo.png");
        }, "the advert's pictures are cached");

        // The second start, now with the advert and its pictures kept.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_advert).getVisibility());
        TextView skip = splash.findViewById(R.id.splash_skip);
        // The skip label must be the string resource formatted with 3, the count the advert starts
        // from.
        assertEquals(splash.getString(R.string.splash_skip, 3), skip.getText().toString());
        skip.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen after the advert");
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash2Main extra marks that the main screen was reached from the splash screen.
        assertTrue(next[0].getBooleanExtra("splash2Main", false));
    }

    @Test
    public void anAdvertPastItsEndIsNotShownAtStart() throws Exception {
        // the kept advert, its pictures cached, ended an hour ago
        String pictures = "http://127.0.0.1:" + cloud.port() + "/advert-pictures/7/";
        StartUpAdvertiseInfo ended = new StartUpAdvertiseInfo();
        ended.setAdvertId(7);
        ended.setAdvertPicUrl(pictures + "advert.png");
        ended.setLogoPicUrl(pictures + "logo.png");
        // End time is in seconds: with the clock at 1,700,000,000,000 ms this gives 1,700,000,000
        // − 3600 = 1,699,996,400, one hour ago.
        ended.setEndTime(System.currentTimeMillis() / 1000 - 3600);
        ProviderRouter.getAdvertiseProvider().saveStartUpAdvertises(Collections.singletonList(ended));
        // Waiting until both pictures are on disk leaves only the end time to keep the advert from
        // showing.
        waitFor(() -> cached(pictures + "advert.png") && cached(pictures + "logo.png"), "the advert's pictures are cached");

        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Terms are accepted first, so the visibility checked is the one after the start path has
        // gone on.
        Launch.acceptTerms(splash);
        assertEquals(View.GONE, splash.findViewById(R.id.splash_advert).getVisibility());
    }
}
