package app.host;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.lc.lib.adpater.home.HomeListItemAdapter;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start for a signed-in user, as a phone runs it: the launcher from the manifest,
 * then the main screen it opens; and the screens the app starts from there.
 */
public final class Launch {

    private Launch() {
    }

    public static MainActivity toMainScreen() throws InterruptedException {
        return startMainScreen().get();
    }

    /** As toMainScreen, giving the main screen's controller (a test that ends it destroys it). */
    public static ActivityController<MainActivity> startMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        acceptTerms(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "the launcher's next screen");
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Agrees to the terms declaration when the launcher shows it (a first start), as the user does.
     */
    public static void acceptTerms(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment declaration = splash.getSupportFragmentManager().findFragmentByTag("DeclareAlertDialog");
        if (declaration != null) {
            declaration.getView().findViewById(com.kbvision.android.kbone.R.id.tv_right_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The home tab's first card that is one of the given views, once the home lists it.
     */
    @SafeVarargs
    public static View homeCard(MainActivity main, Class<? extends View>... types) throws InterruptedException {
        View[] card = new View[1];
        waitFor(() -> {
            // the home's device list sits in a pager page that is not laid out here: lay it out
            layOutLists(main.getWindow().getDecorView());
            for (Class<? extends View> type : types) {
                card[0] = card[0] != null ? card[0] : find(main.getWindow().getDecorView(), type);
            }
            return card[0] != null;
        }, "the home shows no card of " + java.util.Arrays.toString(types));
        return card[0];
    }

    /** Lays out each list of the home's device lists (HomeListItemAdapter) at a phone's size. */
    public static void layOutLists(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof HomeListItemAdapter) {
            root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 320, 20000);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                layOutLists(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The first view of the given type under root (root itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The next screen of the given class that the app starts; screens it starts on its own
     * meanwhile (the main screen's prompts) are passed over.
     */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()), screen.getSimpleName());
        return next[0];
    }

    /**
     * From the main screen, the "me" tab's device centre: taps the device there once the start has
     * loaded it (the screen that opens is the caller's).
     */
    public static void tapInDeviceCentre(MainActivity main, String deviceId) throws Exception {
        ((TabLayout) main.findViewById(com.kbvision.android.kbone.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ClickClock.reset();
        main.findViewById(com.kbvision.android.kbone.R.id.me_device_center_tv).performClick();
        DeviceListActivity centre = Robolectric.buildActivity(DeviceListActivity.class, started(DeviceListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView rows = ((PullToRefreshExpandableListView) centre.findViewById(com.kbvision.android.kbone.R.id.device_list_refresh_list)).getRefreshableView();
        int[] row = {-1};
        waitFor(() -> (row[0] = rowOf(rows, deviceId)) >= 0 && ProviderRouter.getDeviceManagerApi().getDevice(deviceId) != null,
                "the device centre does not list " + deviceId);
        rows.performItemClick(rows.getExpandableListAdapter().getGroupView(row[0], false, null, rows),
                rows.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(row[0])), 0);
    }

    private static int rowOf(ExpandableListView rows, String deviceId) {
        for (int i = 0; rows.getExpandableListAdapter() != null && i < rows.getExpandableListAdapter().getGroupCount(); i++) {
            if (deviceId.equals(((HomeDeviceInfo) rows.getExpandableListAdapter().getGroup(i)).getDeviceId())) {
                return i;
            }
        }
        return -1;
    }
}
