package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.AccountInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account without a country: the account info screen's country row opens the country page,
 * which lists the countries the cloud gives (GetCountryList, with letter headers); picking one and
 * confirming the save changes the account's country in the cloud and in the app, and the row then
 * shows the new country.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyCountryActivityTest {

    /**
     * The account that signs in during setUp; cloud.accountCountry is asked about this same
     * address, so the two must match.
     */
    private static final String CAROL = "carol@example.com";

    private CloudStandIn cloud;

    /** The country codes that "modifyCountry" events announced to the app. */
    private final List<String> announcedCodes = new ArrayList<>();

    /**
     * EventBus delivers every ActionEvent here once setUp has registered this instance; only the
     * "modifyCountry" message is recorded, so other actions posted during a test cannot change the
     * announcedCodes assertion.
     */
    @Subscribe
    public void onAction(ActionEvent event) {
        if ("modifyCountry".equals(event.getMessage())) {
            // The code is read from the same extras key that the page's opening intent uses for
            // the current country; an event without that key adds null.
            announcedCodes.add(event.getExtras().getString("ACCOUNT_COUNTRY_CODE"));
        }
    }

    @Before
    public void setUp() throws Exception {
        // utilcode is set up first, before anything in the sign-in below can reach it.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-country.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Every test needs a signed-in account; 1 is the result signInThroughApp gives for a
        // successful sign-in, as the password-reset test also checks.
        assertEquals(1, CloudClients.signInThroughApp(CAROL, "Carol-pass-1"));
        // Registered after the sign-in, so nothing posted during the sign-in ends up in
        // announcedCodes.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so this instance no longer receives events; clearing the account
        // data then lets the next test's sign-in start without a session.
        EventBus.getDefault().unregister(this);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pickingACountrySavesItToTheAccountAndTheInfoRowShowsIt() throws Exception {
        // setup() takes the info screen through create, start and resume, so its country row can
        // take a click.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        info.findViewById(R.id.country_layout).performClick();
        // Robolectric records the start without launching the page, so the test builds the page
        // itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ModifyCountryActivity.class.getName(), started.intent.getComponent().getClassName());

        ModifyCountryActivity page = Robolectric.buildActivity(ModifyCountryActivity.class, started.intent).setup().get();
        // 13 rows means six letter headers and seven countries; the wait ends only once the
        // cloud's answer has reached the adapter.
        waitFor(() -> shownRows(page).size() == 13, "country list shown");
        assertEquals(Arrays.asList("C", "China", "F", "France", "G", "Germany", "J", "Japan", "N", "Netherlands",
                "U", "United Kingdom", "United States"), shownRows(page));

        ListView list = page.findViewById(R.id.country_list);
        // Position 3 is France: header C is at 0, China at 1, header F at 2 and France at 3; the
        // click goes to the list's item-click handling with that row.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals("France", ((TextView) page.findViewById(R.id.country_input)).getText().toString());
        // The title bar's right action opens the save confirmation, which confirm then accepts.
        page.findViewById(com.mm.android.mobilecommon.R.id.title_right).performClick();
        confirm(page);
        // The page finishes only after the save has returned, so the checks below see the country
        // already stored.
        waitFor(page::isFinishing, "country saved");

        // The code FR must be stored in both places: in the cloud account and in the app's cached
        // user info.
        assertEquals("FR", cloud.accountCountry(CAROL));
        assertEquals("FR", ProviderRouter.getUserProvider().getUserInfo().getCountry());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The page's result is handed back to the info screen by hand. The main looper is then
        // idled, so the updates the info screen posts run before its row is read.
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("France", ((TextView) info.findViewById(R.id.country_tv)).getText().toString());
        // Once a country is set, the test expects the row's arrow to be gone (GONE), not merely
        // invisible.
        assertEquals(View.GONE, info.findViewById(R.id.country_next_arrow).getVisibility());
    }

    @Test
    public void reopenedPageShowsTheKeptListWhenTheCloudHashIsUnchanged() throws Exception {
        // Both openings use this same intent, so the second page differs from the first only in
        // the hash it finds stored.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyCountryActivity.class)
                .putExtra("IS_USER_REGISTER", false);
        ModifyCountryActivity first = Robolectric.buildActivity(ModifyCountryActivity.class, open).setup().get();
        waitFor(() -> shownRows(first).size() == 13, "country list shown");
        DataStore store = DataStore.getInstance(RuntimeEnvironment.getApplication());
        // The empty default means no hash is stored, so a non-empty value shows that the first
        // load saved one.
        String hash = store.getStringWithDefault("COUNTRY_HASH", "");
        assertFalse(hash.isEmpty());
        // finish only ends the first page; the second is a new instance built from the same
        // intent.
        first.finish();

        // the app sends the kept hash back; the cloud answers "unchanged" with no list
        ModifyCountryActivity again = Robolectric.buildActivity(ModifyCountryActivity.class, open).setup().get();
        // The 13 rows now come from the list the app kept, and the stored hash must still be the
        // same.
        waitFor(() -> shownRows(again).size() == 13, "kept country list shown");
        assertEquals(hash, store.getStringWithDefault("COUNTRY_HASH", ""));
        // Netherlands at index 9 (header N at 8) shows that the kept list keeps its order and its
        // headers.
        assertEquals("Netherlands", shownRows(again).get(9));
    }

    @Test
    public void savingATypedCountryAnnouncesTheSavedCode() throws Exception {
        // Opening with the code FR fills the input with the name France, as the check below shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyCountryActivity.class)
                .putExtra("ACCOUNT_COUNTRY_CODE", "FR")
                .putExtra("IS_USER_REGISTER", false);
        ModifyCountryActivity page = Robolectric.buildActivity(ModifyCountryActivity.class, open).setup().get();
        waitFor(() -> shownRows(page).size() == 13, "country list shown");
        TextView input = page.findViewById(R.id.country_input);
        assertEquals("France", input.getText().toString());

        // the user types a country in the search box instead of tapping its row, then saves
        input.performClick();
        // Setting the text filters the list down to the single matching row, and that row's
        // country is what gets saved, here the code DE.
        input.setText("Germany");
        assertEquals(Arrays.asList("Germany"), shownRows(page));
        page.findViewById(com.mm.android.mobilecommon.R.id.title_right).performClick();
        confirm(page);
        waitFor(page::isFinishing, "country saved");

        assertEquals("DE", cloud.accountCountry(CAROL));
        // Exactly one event must arrive, and it carries DE, the same code the cloud stored.
        assertEquals(Arrays.asList("DE"), announcedCodes);
    }

    /** Taps the save dialog's right ("Save") button. */
    private static void confirm(FragmentActivity page) {
        // Idling first lets the dialog's fragment transaction commit before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last LCAlertDialog that is still added, so an older dialog that
            // has already been removed is passed over.
            if (f instanceof LCAlertDialog && f.isAdded()) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        // After the right button's click, the second idle runs whatever that click posted to the
        // main looper.
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the list's rows as its adapter draws them. */
    private static List<String> shownRows(ModifyCountryActivity page) {
        // The check on a null adapter yields an empty list until the page sets one, so waitFor
        // keeps polling instead of throwing.
        ListView list = page.findViewById(R.id.country_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is drawn fresh with no view to reuse, and both header and country rows show
            // their text in country_name_item.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.country_name_item)).getText().toString());
        }
        return rows;
    }
}
