package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot page shows the newest error the robot reported to the cloud in its banner; tapping
 * the banner opens the error page with the error's help page, which closes when a newer error
 * comes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionMessageDialogActivityTest {

    /**
     * Product key passed to the navigator and appended to the thing model cache key; the two uses
     * must agree for the cached model to be under the key the page reads.
     */
    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    /**
     * Smallest thing model the page is given here: one property, one event and one service, each
     * with an identifier and a ref.
     */
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<ExceptionMessageDialogActivity> errorPage;

    @Before
    public void setUp() throws Exception {
        // Runs before anything taps, so tap timing left by an earlier test does not carry into
        // this one.
        ClickClock.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-records-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        // Null checks cover a test that failed before building a page; the error page was opened
        // on top, so it is torn down first.
        if (errorPage != null) {
            errorPage.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void robotErrorBannerOpensTheErrorPage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0001", null);
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no robot page opened", next[0]);
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();

        View banner = page.get().findViewById(R.id.layout_exception);
        TextView bannerText = page.get().findViewById(R.id.tv_exception_message);
        // Waits for both visibility and non-empty text, because the banner can be shown before its
        // message is set; the assertion message appends the cloud calls for diagnosis.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && bannerText.getText().length() > 0);
        assertEquals("no error banner; cloud calls " + cloud.calls(), "Main brush stuck", bannerText.getText().toString());

        // Taps through the helper rather than once, since a single tap can be dropped by the
        // page's tap guard.
        Intent[] open = {tapUntilOpened(page.get(), banner)};
        assertNotNull("no error page opened", open[0]);
        assertEquals(ExceptionMessageDialogActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("https://help.example.com/robot/main-brush", open[0].getStringExtra("robotErrorPageUrl"));

        // The error page is built from the exact intent the banner started, so its extras are the
        // ones asserted above.
        errorPage = Robolectric.buildActivity(ExceptionMessageDialogActivity.class, open[0]).setup();
        assertEquals("Main brush stuck", ((TextView) errorPage.get().findViewById(R.id.tv_title)).getText().toString());
        ViewGroup web = errorPage.get().findViewById(R.id.webview_contianer);
        // Exactly one child in the container, and it must be the common web view found on the next
        // line.
        assertEquals(1, web.getChildCount());
        assertNotNull(web.findViewById(R.id.common_webview));

        // a newer error on the robot page closes this one
        EventBus.getDefault().post(new ActionEvent("robot_exit_exception_detail"));
        // No looper idling sits between the post and this check, so it passes only if posting the
        // event finishes the page at once.
        assertTrue(errorPage.get().isFinishing());
    }

    /**
     * Taps the view as a user would, again after a pause while the page's fast-tap guard drops the
     * tap (its last tap time is kept across pages), until a page opens.
     */
    private static Intent tapUntilOpened(Activity activity, View view) {
        // At most 100 tries with 600 ms of looper time between them, about 60 s in all, before
        // giving up with null.
        for (int i = 0; i < 100; i++) {
            view.performClick();
            // Runs whatever the click posted to the main looper before checking for a started
            // page.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Advances the main looper clock by 600 ms so the next tap falls outside the window in
            // which the previous one was dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        return null;
    }
}
