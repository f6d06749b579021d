/*
 * Exercises InfoView's status display under Robolectric. showStatus and showStatusWithTitle take
 * text, an icon resource and ActionItem varargs, and the tests read back the text and visibility
 * of the child views found by id. Each test builds a fresh view, so no state carries over between
 * them.
 */
package com.lc.lib.ui.control;

import android.view.View;
import android.widget.TextView;

import com.lc.lib.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.base.ActionItem;

import static org.junit.Assert.assertEquals;

/**
 * The status view a screen shows instead of its content: title, icon and one action, by the
 * rules of showStatus / showStatusWithTitle.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoViewTest {

    /**
     * The returned item counts its clicks into the given counter, so a test can tell that the
     * button is wired to that item.
     */
    private static ActionItem action(String title, AtomicInteger clicks) {
        return new ActionItem() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public void onClick() {
                clicks.incrementAndGet();
            }
        };
    }

    @Test
    public void statusShowsTitleAndFirstActionAndHidesWhatIsMissing() {
        InfoView view = new InfoView(RuntimeEnvironment.getApplication());
        AtomicInteger retries = new AtomicInteger();
        TextView title = view.findViewById(R.id.infoview_title);
        TextView button = view.findViewById(R.id.infoview_mainbtn);

        // Two actions are passed but the button shows "Retry", so only the first item is used; the
        // icon argument of -1 leaves the icon view GONE.
        view.showStatus("Offline", -1, action("Retry", retries), action("Ignored", new AtomicInteger()));

        assertEquals("Offline", title.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.infoview_icon).getVisibility());
        assertEquals("Retry", button.getText().toString());
        button.performClick();
        assertEquals(1, retries.get());

        // A second call with a null title and no actions hides what the first call showed.
        view.showStatus(null, 0);
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void statusHidesTheButtonForANullAction() {
        InfoView view = new InfoView(RuntimeEnvironment.getApplication());

        // The cast selects the varargs form with a single null item, which hides the button.
        view.showStatus("Offline", -1, (ActionItem) null);

        assertEquals("Offline", ((TextView) view.findViewById(R.id.infoview_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.infoview_mainbtn).getVisibility());
    }

    @Test
    public void titledStatusKeepsTheButtonSpaceForANullAction() {
        InfoView view = new InfoView(RuntimeEnvironment.getApplication());
        TextView message = view.findViewById(R.id.emptyview_message);

        // With showStatusWithTitle a null action makes the button INVISIBLE, so it keeps its
        // layout space, whereas showStatus made it GONE.
        view.showStatusWithTitle("No devices", "Add one to start", 0, (ActionItem) null);

        assertEquals("Add one to start", message.getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.infoview_mainbtn).getVisibility());

        view.showStatusWithTitle("No devices", null, 0);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.infoview_mainbtn).getVisibility());
    }
}
