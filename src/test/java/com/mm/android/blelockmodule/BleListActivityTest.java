/*
 * Checks that an order saved on the sort page changes the lock list's order. setUp signs in with a
 * two-lock seed and runs a lock scan so the lock cache is filled before any page opens. names lays
 * out the list's RecyclerView and reads the row labels, while sortNames reads the sort page's
 * adapter items. openSort taps the title's right icon and builds the started sort page, keeping
 * its intent for the result handed back to the list.
 */
package com.mm.android.blelockmodule;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;

import com.mm.android.blelockmodule.p_deviceSort.BleListActivity;
import com.mm.android.blelockmodule.p_deviceSort.BleSortActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's lock list (BleListActivity; nothing in the program opens it, so the test starts it)
 * with the account's locks as the lock provider fetched them: its sort icon opens the sort page by
 * its route; a lock dragged to the end and saved is listed last when the list comes back, and the
 * sort page shows that order the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class BleListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LockMainNActivityTest.signIn("cloud/seed-locklist.json");
        List<Message> received = new ArrayList<>();
        com.mm.android.unifiedapimodule.ProviderRouter.getLockApi().scanLocks(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the message once handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        });
        // Waiting for the first message means the scan has answered before the test opens the
        // list.
        waitFor(() -> !received.isEmpty());
    }

    @After
    public void tearDown() {
        LockMainNActivityTest.signOut(cloud);
    }

    private static List<String> names(BleListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Robolectric does not lay views out by itself; measuring and laying out at a fixed 320 by
        // 800 makes the RecyclerView create the row views that the loop reads.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.device_manager_group_textview)).getText().toString());
        }
        return names;
    }

    /**
     * Set by openSort and later passed to receiveResult, which matches the result to the request
     * started with this intent.
     */
    private Intent toSort;

    private BleSortActivity<?> openSort(BleListActivity list) throws Exception {
        list.onTitleClick(CommonTitle.ID_RIGHT);
        Intent[] next = new Intent[1];
        // The assignment is made inside the lambda into an array slot, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null, "the sort icon opened nothing");
        assertEquals(BleSortActivity.class.getName(), next[0].getComponent().getClassName());
        toSort = next[0];
        return Robolectric.buildActivity(BleSortActivity.class, next[0]).setup().get();
    }

    private static List<String> sortNames(BleSortActivity<?> sort) {
        com.mobeta.android.dslv.DragSortListView rows = sort.findViewById(R.id.device_list);
        List<String> names = new ArrayList<>();
        // Reads the adapter's LockBean items rather than views, so the sort page needs no layout.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((com.mm.android.mobilecommon.entity.ble.LockBean) rows.getAdapter().getItem(i)).getDeviceName());
        }
        return names;
    }

    @Test
    public void aLockDraggedToTheEndAndSavedIsListedLast() throws Exception {
        BleListActivity list = Robolectric.buildActivity(BleListActivity.class).setup().get();
        List<String> before = names(list);
        assertEquals(2, before.size());
        BleSortActivity<?> sort = openSort(list);
        assertEquals(before, sortNames(sort));

        // With two locks, dropping position 0 at position 1 swaps them: [A, B] becomes [B, A].
        sort.drop(0, 1);
        sort.onTitleClick(CommonTitle.ID_RIGHT);
        assertTrue(sort.isFinishing());
        // The sort page's RESULT_OK is delivered to the list by hand, since Robolectric does not
        // pass a result between separately built activities.
        shadowOf(list).receiveResult(toSort, android.app.Activity.RESULT_OK, null);

        // The expected order is the first listing reversed, checked on the list and again on a
        // freshly opened sort page.
        List<String> after = Arrays.asList(before.get(1), before.get(0));
        assertEquals(after, names(list));
        assertEquals(after, sortNames(openSort(list)));
    }
}
