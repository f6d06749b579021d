package app.host;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks a screen as a user sees it: after its layout pass, each of the given views is shown and
 * has a width and a height. Fails naming the views that have no room.
 */
public final class Room {

    private Room() {
    }

    public static void assertShown(Activity screen, int... ids) {
        assertShown(screen.getWindow().getDecorView(), ids);
    }

    public static void assertShown(Dialog dialog, int... ids) {
        assertShown(dialog.getWindow().getDecorView(), ids);
    }

    public static void assertShown(View root, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> none = new ArrayList<>();
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                none.add(root.getResources().getResourceEntryName(id));
            }
        }
        assertTrue("shown without room: " + none, none.isEmpty());
    }
}
