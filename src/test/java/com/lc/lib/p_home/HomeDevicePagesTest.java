package com.lc.lib.p_home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.template.view.IPCSmallItemView;
import com.lc.lib.template.view.IPCSmallNoCoverItemView;
import com.lc.lib.template.view.MoreSettingDialog;
import com.lc.lib.views.SetPasswordInputDialog;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ScanFragment;
import com.mm.android.devicemodule.devicemanager.p_notifications.NotificationsSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.SirenConfigActivity;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.HomeDisplaySettingsActivity;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mine.views.DisplayModeDialog;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.olddevicemodule.view.SettingActivity;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.MediaPlayActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a signed-in start to the home tab and on, on a phone-sized screen: the home's list shows
 * the user's device cards and a card opens the camera's play page (a user with no device is offered
 * to add one; a camera whose password is unset asks for one first, once a day); a card's "more" sheet and the play page's settings icon open the device's settings (the settings page of a cloud camera, the
 * old device module's of an older device), and the settings' pages open and show the camera as it
 * is (owned, online). From the launcher, the home's "+" menu shows its two rows, each opening its
 * page of the add wizard, and the home screen layout picked in the settings' dialog redraws the
 * home's cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomeDevicePagesTest {

    private static final String SEED = "cloud/seed-homesettings.json";

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;
    private MainActivity main;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // the home's layout is kept per user: back to the large cards for the tests after this one
        DataStore.getInstance(app).putInt("dev_list_mode_" + ProviderRouter.getUserProvider().getUserId(), 101);
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Signs in on the seed's cloud and opens the main screen, on its home tab, until it shows a card. */
    private void startHome(String seed, String account, String password) throws Exception {
        startMain(seed, account, password);
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.content) != null, "the home's device cards");
    }

    /** Signs in on the seed's cloud and starts the program from its launcher, until the home shows a card. */
    private void launchHome(String seed, String account, String password) throws Exception {
        signIn(seed, account, password);
        started.add(Launch.startMainScreen());
        main = (MainActivity) started.get(0).get();
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.content) != null, "the home's device cards");
    }

    /** Signs in on the seed's cloud and opens the main screen. */
    private void startMain(String seed, String account, String password) throws Exception {
        signIn(seed, account, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void signIn(String seed, String account, String password) throws Exception {
        Utils.init(app);
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(account, password));
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context the play providers start their screens from, as on first use
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
    }

    /** The first view of that id that is on screen, or null. */
    public static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A user's tap (the app drops a tap that follows another too soon; the host's clock stands still). */
    private static void tap(View view) throws Exception {
        ClickClock.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of that class that the app started (the home also opens its first-use pages). */
    private Intent opened(Class<? extends Activity> page) throws Exception {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, "the app opens " + page.getSimpleName());
        return found[0];
    }

    private <T extends Activity> T open(Class<T> page) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(page, opened(page)).setup();
        started.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The camera card's "more" sheet and its settings row. */
    private BaseItemFragment openSettingsFromTheMoreSheet() throws Exception {
        tap(shown(main.getWindow().getDecorView(), R.id.more_options_img));
        MoreSettingDialog sheet = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreSettingDialog) {
                sheet = (MoreSettingDialog) fragment;
            }
        }
        assertNotNull("no more sheet", sheet);
        View row = shown(sheet.getView(), R.id.tv_more_name);
        assertNotNull("the more sheet has no rows", row);
        assertEquals("Device settings", ((TextView) row).getText().toString());
        tap((View) row.getParent());
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        assertEquals("CAM0001", settings.getIntent().getStringExtra("device_id"));
        assertEquals("0", settings.getIntent().getStringExtra("channel_id"));
        return (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
    }

    @Test
    public void homeShowsTheDeviceCardsAndACardOpensThePlayPage() throws Exception {
        startHome(CloudClients.SEED, "alice@example.com", "Alice-pass-1");
        View card = shown(main.getWindow().getDecorView(), R.id.content);
        assertTrue("the card has no room", card.getHeight() > 0);
        assertTrue(texts(main.getWindow().getDecorView(), R.id.device_name).contains("Front door"));
        assertFalse("the empty tip shows over the cards", main.findViewById(R.id.device_tip_txt).isShown());

        tap(card);
        assertEquals("CAM0001$0$0", opened(MediaPlayActivity.class).getStringExtra("CHANNEL_UUID"));
    }

    @Test
    public void aCameraWithItsPasswordUnsetAsksForOneOnceADay() throws Exception {
        startHome("cloud/seed-setpwd.json", "uma@example.org", "Uma-pw-73");
        View card = shown(main.getWindow().getDecorView(), R.id.content);
        tap(card);
        SetPasswordInputDialog dialog = (SetPasswordInputDialog) main.getSupportFragmentManager()
                .findFragmentByTag(SetPasswordInputDialog.class.getName());
        assertNotNull("no set-password dialog", dialog);
        EditText entry = dialog.getView().findViewById(R.id.et_input_psw);
        assertTrue("no room to type", entry.isShown() && entry.getWidth() > card.getWidth() / 2);
        entry.setText("12345678");
        tap(dialog.getView().findViewById(R.id.tv_confirm));
        assertEquals(app.getString(R.string.mobile_common_password_too_simple), ShadowToast.getTextOfLatestToast());
        assertEquals("Shed-old-31", cloud.deviceField("ER7C0731", "devicePassword"));

        entry.setText("Shed-new-26");
        tap(dialog.getView().findViewById(R.id.tv_confirm));
        waitFor(() -> "Shed-new-26".equals(cloud.deviceField("ER7C0731", "devicePassword")), "the new password kept");
        opened(MediaPlayActivity.class);
        // the next entry that day goes straight to the play page
        tap(card);
        opened(MediaPlayActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(SetPasswordInputDialog.class.getName()) == null);
    }

    @Test
    public void theSetPasswordFieldKeepsDroppingCharactersAPasswordCannotHave() throws Exception {
        startHome("cloud/seed-setpwd.json", "uma@example.org", "Uma-pw-73");
        // the prompt's day is kept per user and device: a test before this one may have used it
        DataStore.getInstance(app).putLong(ProviderRouter.getUserProvider().getUserId() + "&ER7C0731", 0L);
        tap(shown(main.getWindow().getDecorView(), R.id.content));
        SetPasswordInputDialog dialog = (SetPasswordInputDialog) main.getSupportFragmentManager()
                .findFragmentByTag(SetPasswordInputDialog.class.getName());
        assertNotNull("no set-password dialog", dialog);
        EditText entry = dialog.getView().findViewById(R.id.et_input_psw);
        entry.setText("Shed");
        entry.setText("Shed;new:26");
        assertEquals("Shednew26", entry.getText().toString());
    }

    @Test
    public void homeWithoutDevicesOffersToAddOne() throws Exception {
        startMain("cloud/seed-advert.json", "alice@example.com", "Alice-pass-1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.tv_shop) != null, "the add-device prompt");
        TextView add = (TextView) shown(main.getWindow().getDecorView(), R.id.tv_shop);
        assertTrue("the prompt has no room", add.getWidth() > 0 && add.getHeight() > 0);
        assertEquals("Add device", add.getText().toString());

        tap(add);
        assertTrue(opened(DeviceAddActivity.class).getBooleanExtra("device_add_is_sacn", false));
    }

    /** A row a user sees: on screen, with room, and its word. */
    private static void assertShowsWord(View row, String word) {
        TextView text = Launch.find(row, TextView.class);
        assertTrue("nothing to see", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0 && text != null);
        assertEquals(word, text.getText().toString());
    }

    @Test
    public void plusMenuRowsShowAndOpenTheAddWizardsScanAndSerialPages() throws Exception {
        launchHome(SEED, "alice@example.com", "Alice-pass-1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        int[] rows = {R.id.device_add_scan_ll, R.id.device_add_ll};
        String[] words = {"Scan", "Add device"};
        Class<?>[] pages = {ScanFragment.class, ManualInputFragment.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(R.id.add_device_image));
            View row = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(rows[i]);
            assertShowsWord(row, words[i]);

            tap(row);
            DeviceAddActivity add = open(DeviceAddActivity.class);
            assertEquals(pages[i], add.getSupportFragmentManager().findFragmentById(R.id.device_add_content).getClass());
        }
    }

    @Test
    public void homeScreenLayoutDialogTurnsTheHomeToSmallCards() throws Exception {
        launchHome(SEED, "alice@example.com", "Alice-pass-1");
        // the settings offer "Customize home" to a user of type 5 only
        ProviderRouter.getUserProvider().getUserInfo().setUserType(5);
        ((TabLayout) main.findViewById(com.kbvision.android.kbone.R.id.tab_layout)).getTabAt(3).select();
        tap(main.findViewById(R.id.me_settings_tv));
        tap(open(SettingsActivity.class).findViewById(R.id.me_settings_customize_home));
        HomeDisplaySettingsActivity customize = open(HomeDisplaySettingsActivity.class);
        tap(customize.findViewById(R.id.large_layout));

        View dialog = ((DisplayModeDialog) customize.getSupportFragmentManager().findFragmentByTag("")).getView();
        assertShowsWord(dialog.findViewById(R.id.big_view_layout), "Large view");
        assertShowsWord(dialog.findViewById(R.id.small_view_layout), "Small view");
        assertTrue(dialog.findViewById(R.id.big_view_layout).isSelected());
        tap(dialog.findViewById(R.id.small_view_layout));
        tap(dialog.findViewById(R.id.display_mode_ok));
        assertEquals("Small view", ((TextView) customize.findViewById(R.id.display_mode)).getText().toString());

        // back on the home, which redraws its cards when the page closes
        started.remove(started.size() - 1).pause().stop().destroy();
        Launch.homeCard(main, IPCSmallItemView.class, IPCSmallNoCoverItemView.class);
    }

    @Test
    public void cardMoreSheetOpensTheCameraSettings() throws Exception {
        startHome(SEED, "alice@example.com", "Alice-pass-1");
        BaseItemFragment page = openSettingsFromTheMoreSheet();
        assertEquals("com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment", page.getClass().getName());
        assertEquals("Front door", ((TextView) page.getActivity().findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void playPageSettingsIconOpensTheOlderDevicesSettings() throws Exception {
        // an account with an older camera
        startHome(SEED, "bob@example.com", "Bob-pass-1");
        tap(shown(main.getWindow().getDecorView(), R.id.content));
        MediaPlayActivity play = open(MediaPlayActivity.class);

        tap(play.findViewById(R.id.title_right));
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("E4P0003", settings.getIntent().getStringExtra("device_id"));
        play.finish();
    }

    @Test
    public void ownCameraSettingsOfferToShareIt() throws Exception {
        startHome(SEED, "alice@example.com", "Alice-pass-1");
        View page = openSettingsFromTheMoreSheet().getView();
        waitFor(() -> !texts(page, R.id.shortcut_button_name).isEmpty(), "the settings' shortcut buttons");
        List<String> shortcuts = texts(page, R.id.shortcut_button_name);
        assertTrue(shortcuts.toString(), shortcuts.contains("Device share"));
        assertFalse(shortcuts.contains("Shared device"));
    }

    @Test
    public void notificationPageNamesTheOfflineSwitchAsItsEvent() throws Exception {
        startHome(SEED, "alice@example.com", "Alice-pass-1");
        BaseItemFragment page = openSettingsFromTheMoreSheet();
        page.getSettingItem(R.id.viewstub_notification).onClick2(page.getView());
        NotificationsSettingActivity notifications = open(NotificationsSettingActivity.class);
        CommonItem offline = notifications.findViewById(R.id.device_offline_notification_switch);
        assertTrue(offline.isShown());
        assertEquals("Device offline", offline.getTittle().getText().toString());
    }

    @Test
    public void sirenPageOpensFromTheSettings() throws Exception {
        startHome(SEED, "alice@example.com", "Alice-pass-1");
        // the camera's abilities as its details give them (the home list's load leaves them out)
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        BaseItemFragment page = openSettingsFromTheMoreSheet();
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_siren_setting);
        assertTrue("no siren row", row.getSetting().switchEnabled.get());
        row.onClick2(page.getView());

        SirenConfigActivity<?> siren = open(SirenConfigActivity.class);
        assertFalse(siren.isFinishing());
        CommonItem linkage = siren.findViewById(R.id.linkage_siren_switch);
        assertEquals("Alarm linkage siren", linkage.getTittle().getText().toString());
        tap(siren.findViewById(R.id.title_left));
        assertTrue(siren.isFinishing());
    }
}
