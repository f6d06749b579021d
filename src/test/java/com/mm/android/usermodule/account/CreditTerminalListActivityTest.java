/*
 * Exercises the trusted terminal list opened from AccountSecurityActivity, and removal of a
 * terminal from its detail page, against a cloud seeded with Alice's terminals.
 * openListFromAccountSecurity builds the list from the intent the security screen starts and waits
 * for the adapter's data. openDetail taps a laid-out row and builds
 * CreditTerminalManageDetailActivity from the resulting intent. confirmRemove taps remove and the
 * dialog's confirm button. Results are checked both in the cloud's terminal ids and in the rows
 * the list shows after layOut gives it a phone-sized window. The third test removes the same
 * terminal twice and expects the second, stale page to stay open.
 */
package com.mm.android.usermodule.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account security screen's "trusted phones" entry opens the list of the account's trusted
 * terminals as the cloud holds them (this phone on top, the others below), and a terminal's detail
 * page removes it from the cloud, after which the list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTerminalListActivityTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The credit seed holds Alice's terminals, including this phone, "Kitchen tablet" and
        // "Bob's phone".
        cloud = CloudStandIn.start("cloud/seed-credit.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void accountSecurityOpensTheTrustedTerminalListFromTheCloud() throws Exception {
        CreditTerminalListActivity list = openListFromAccountSecurity();

        // findViewById on the activity returns the first tv_terminal_name in the view tree; here
        // that is this phone's header, not a list row.
        assertEquals("Alice's test phone", ((TextView) list.findViewById(R.id.tv_terminal_name)).getText().toString());
        // shownNames reads only the recycler rows, so this phone is not among them; the order is
        // the order the list shows.
        assertEquals(Arrays.asList("Kitchen tablet", "Bob's phone"), shownNames(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void detailPageRemovesTheTerminalFromTheCloudAndTheList() throws Exception {
        CreditTerminalListActivity list = openListFromAccountSecurity();
        // Position 0 is the first row, "Kitchen tablet", whose model the detail page shows.
        CreditTerminalManageDetailActivity detail = openDetail(list, 0);
        assertEquals("Galaxy Tab S9", ((TextView) detail.findViewById(R.id.creadit_terminal_dmodel_context)).getText().toString());

        confirmRemove(detail);
        waitFor(detail::isFinishing);
        // After the removal the cloud holds ids 301 and 303, in that order.
        assertEquals(Arrays.asList(301L, 303L), cloud.creditTerminalIds(ALICE));

        // The list started the detail page for a result, so the page's result is delivered back by
        // hand with the intent the list asked with; the list then reloads.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // Polls until the reloaded list shows just "Bob's phone".
        waitFor(() -> shownNames(list).equals(Arrays.asList("Bob's phone")));
        assertEquals(Arrays.asList("Bob's phone"), shownNames(list));
    }

    @Test
    public void removingATerminalTheCloudNoLongerHoldsKeepsTheDetailOpen() throws Exception {
        CreditTerminalListActivity list = openListFromAccountSecurity();
        CreditTerminalManageDetailActivity first = openDetail(list, 0);
        // Both pages are for the row-0 terminal; once first removes it, stale points at a terminal
        // the cloud no longer holds.
        CreditTerminalManageDetailActivity stale = openDetail(list, 0);
        confirmRemove(first);
        waitFor(first::isFinishing);

        confirmRemove(stale);
        // Two batch-delete calls mean the stale page's request has reached the cloud as well.
        waitFor(() -> cloud.calls().stream().filter(c -> c.endsWith("CreditTerminalBatchDelete")).count() == 2);
        // Fifty rounds of 20 ms of looper time and 10 ms of real sleep give the reply 1 s of
        // looper time and about 0.5 s of real time to arrive and be handled before the page is
        // checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The failed removal leaves the stale page open, and the cloud still holds 301 and 303, so
        // nothing else was removed.
        assertFalse(stale.isFinishing());
        assertEquals(Arrays.asList(301L, 303L), cloud.creditTerminalIds(ALICE));
    }

    private CreditTerminalListActivity openListFromAccountSecurity() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.creditTerminalManage).performClick();
        Intent started = nextStarted(security);
        assertEquals(CreditTerminalListActivity.class.getName(), started.getComponent().getClassName());
        CreditTerminalListActivity list = Robolectric.buildActivity(CreditTerminalListActivity.class, started).setup().get();
        // Waits for the adapter to hold the cloud's terminals, so the rows can be laid out.
        waitFor(() -> list.getTerminalAdapter().getData().size() > 0);
        return list;
    }

    private CreditTerminalManageDetailActivity openDetail(CreditTerminalListActivity list, int position) throws Exception {
        RecyclerView recycler = layOut(list);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // which is why layOut runs first.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = nextStarted(list);
        assertEquals(CreditTerminalManageDetailActivity.class.getName(), started.getComponent().getClassName());
        CreditTerminalManageDetailActivity detail =
                Robolectric.buildActivity(CreditTerminalManageDetailActivity.class, started).setup().get();
        // The remove button must be visible, since confirmRemove taps it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.next_button).getVisibility());
        return detail;
    }

    /** Taps "Remove" and the confirm dialog's delete button. */
    private static void confirmRemove(CreditTerminalManageDetailActivity detail) {
        detail.findViewById(R.id.next_button).performClick();
        // Idling lets the confirm dialog be added before the fragments are searched; the last
        // LCAlertDialog found is used.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // Idling again runs the work the confirm tap posted, before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.List<String> shownNames(CreditTerminalListActivity list) {
        RecyclerView recycler = layOut(list);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Only attached children are read, that is, the rows that fit the 1000-pixel-tall list
        // after layOut.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_terminal_name)).getText().toString());
        }
        return names;
    }

    /** One measure and layout pass of the screen (a phone-sized window), so the list shows its rows. */
    private static RecyclerView layOut(CreditTerminalListActivity list) {
        View root = list.getWindow().getDecorView();
        // The whole window is measured and laid out exactly at 1080 by 1920, then the recycler
        // alone at 1080 by 1000; without this the recycler has no children, so shownNames would be
        // empty and openDetail would find no holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1000);
        return recycler;
    }

    private static Intent nextStarted(FragmentActivity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Polls until the activity has started something, and returns that intent.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }
}
