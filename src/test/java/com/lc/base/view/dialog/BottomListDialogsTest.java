/*
 * Shows each bottom list dialog in a fresh FragmentActivity, reads its title and taps one row of
 * its list. Each test then checks that the tap reaches the callback given in the dialog's data.
 * The show helper idles the main looper so the fragment transaction commits and the dialog's view
 * exists before the test reads it.
 */
package com.lc.base.view.dialog;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base library's bottom list dialogs, shown with their data.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomListDialogsTest {

    private static View show(DialogFragment dialog) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "list");
        // show() only queues the fragment transaction; without this idle, getView would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void theListDialogShowsItsTitleAndReportsTheTappedRow() {
        // An anonymous subclass whose instance initializer fills the adapter's items, giving rows
        // 0 "Rename" and 1 "Delete".
        ListBottomDialog.StringAdapter rows = new ListBottomDialog.StringAdapter() {
            {
                items.add("Rename");
                items.add("Delete");
            }
        };
        // The one-element array lets the lambda record the tapped position, and -1 means no tap
        // arrived.
        int[] tapped = {-1};
        View root = show(new ListBottomDialog().setData(new ListBottomDialog.ListDialogData(
                rows, "Device", null, (marker, parent, position) -> tapped[0] = position)));

        assertEquals("Device", ((TextView) root.findViewById(R.id.title)).getText().toString());
        ((ListView) root.findViewById(R.id.popup_list_view)).performItemClick(null, 1, 1);
        // Clicking row 1 ("Delete") reports position 1.
        assertEquals(1, tapped[0]);
    }

    @Test
    public void theSelectorShowsItsTitleAndReportsTheTappedRow() {
        // Each map holds one quality, with the same string as both key and value, giving rows "HD"
        // and "SD".
        List<HashMap<String, String>> items = new ArrayList<>();
        for (String quality : new String[]{"HD", "SD"}) {
            HashMap<String, String> item = new HashMap<>();
            item.put(quality, quality);
            items.add(item);
        }
        int[] tapped = {-1};
        View root = show(new SelectorDialog().setData(new SelectorDialog.SelectorData(
                items, items.get(1), 0, "Quality", index -> tapped[0] = index)));

        assertEquals("Quality", ((TextView) root.findViewById(R.id.title)).getText().toString());
        ((ListView) root.findViewById(R.id.popup_list_view)).performItemClick(null, 0, 0);
        // Tapping row 0 ("HD") gives index 0 to the callback.
        assertEquals(0, tapped[0]);
    }
}
