/*
 * Signs in against a cloud seeded from cloud/seed-homealarm.json and clears the home device cache.
 * Each test then hosts the home's "All" page fragment in a bare FragmentActivity. Both tests lay
 * out the page's device list and take the first ChannelItemView found in the view tree. One test
 * checks that card's two message times, the "more" link, and the GetHomepageAlarmMixMessage call.
 * The other writes a 32 by 18 JPEG at the path the app provider gives for CAM0001 channel 0, then
 * waits for the card's cover to show a bitmap of that width.
 */
package com.mm.android.devicehomemodule.homealarm;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.p_home.DeviceGroupContentFragment;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the home's "All" page loads the devices and then their latest alarm messages
 * (GetHomepageAlarmMixMessage); the camera's card shows its two newest messages by time, and the
 * cover saved for its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardLatestAlarmsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-homealarm.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Clearing the cache after sign-in makes the page load its devices fresh, instead of using
        // cached ones.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The channel row of a camera card on the page, once the list shows it. */
    private static ChannelItemView channelCard(DeviceGroupContentFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.device_list);
        // A 2560-pixel height lets the list lay out many rows, so the camera card is among the
        // attached children that find walks. Each call lays the list out again, so a repeated wait
        // sees newly bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return find(list);
    }

    /**
     * Depth-first and in child order; it returns the first match, or null when the tree holds
     * none.
     */
    private static ChannelItemView find(View view) {
        if (view instanceof ChannelItemView) {
            return (ChannelItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChannelItemView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View card, int id) {
        // The view with the given id must be a TextView that exists on the card, otherwise the
        // cast or the lookup throws.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The home's "All" page, as the home's group pager makes it. */
    private static DeviceGroupContentFragment openAllPage() {
        // A plain FragmentActivity hosts the page without the main screen's tabs or start calls.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceGroupContentFragment page = DeviceGroupContentFragment.Factory.newInstance(-1L);
        // commitNow attaches the fragment synchronously, so its view exists as soon as this
        // returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theCameraCardShowsItsNewestAlarmMessages() throws Exception {
        DeviceGroupContentFragment page = openAllPage();
        ChannelItemView[] card = {null};
        // The card is fetched again on every check, and the wait ends only when both the card
        // exists and its first message slot is visible.
        waitFor(() -> (card[0] = channelCard(page)) != null
                && card[0].findViewById(R.id.msg1_container).getVisibility() == View.VISIBLE, "the camera card's messages");

        // The newer message, at 09:30:00, is in the first slot, and the 08:15:00 one is in the
        // second.
        assertEquals("09:30:00", text(card[0], R.id.msg_time1));
        assertEquals("08:15:00", text(card[0], R.id.msg_time2));
        assertEquals(View.VISIBLE, card[0].findViewById(R.id.get_more_tv).getVisibility());
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetHomepageAlarmMixMessage"));
    }

    @Test
    public void theCameraCardShowsTheCoverSavedForItsChannel() throws Exception {
        // the camera's channel shows its own snapshot ("auto" cover): the picture the players save
        // for it in the covers folder
        File cover = new File(ProviderRouter.getAppProvider().getChannelPicUrl("CAM0001", 0));
        // The covers folder may not exist yet, and ImageIO.write needs its parent directory in
        // place.
        cover.getParentFile().mkdirs();
        // The 32-pixel width makes this picture recognisable on the card, and the check further
        // down waits for exactly that width.
        ImageIO.write(new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB), "jpg", cover);

        DeviceGroupContentFragment page = openAllPage();
        ChannelItemView[] card = {null};
        waitFor(() -> (card[0] = channelCard(page)) != null, "the camera card");
        ImageView image = card[0].findViewById(R.id.cover_img);
        // The wait passes only once the ImageView holds a bitmap that is 32 pixels wide, that is,
        // the file written above.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32, "the saved cover on the card");
    }
}
