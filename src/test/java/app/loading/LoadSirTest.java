/*
 * Exercises LoadSir's view wrapping on views built in the test itself. The first test registers a
 * view that sits between two siblings, then switches state through a convertor that maps a count
 * to a page class. It checks the frame's children, the target's visibility and the reload
 * callback. The second test registers an activity and checks the target context reported for its
 * content view.
 */
package app.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.TargetContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * LoadSir: the target leaves its slot for the state frame, and the state pages switch over it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadSirTest {

    /**
     * A state page whose layout is a framework list row; showing it adds that row to the frame on
     * top of the target.
     */
    public static class EmptyPage extends Callback {
        @Override
        protected int onCreateView() {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void registeredViewSwitchesBetweenContentAndPages() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        View before = new View(context);
        View target = new View(context);
        parent.addView(before);
        parent.addView(target);
        parent.addView(new View(context));
        final List<View> reloads = new ArrayList<>();

        // The convertor picks the page from the shown value: 0 gives EmptyPage and any positive
        // count gives SuccessCallback. reloads::add records each view that a reload click reports.
        LoadService<Integer> service = new com.kingja.loadsir.core.LoadSir.Builder()
                .addCallback(new EmptyPage())
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(target, reloads::add, count -> count > 0 ? SuccessCallback.class : EmptyPage.class);

        // The frame holding the target takes the target's index; the default page shows it.
        View frame = parent.getChildAt(1);
        // Still three children after registering, so the frame replaced the target in its slot
        // rather than being added; index 1 was the target's.
        assertEquals(3, parent.getChildCount());
        assertSame(frame, target.getParent());
        assertEquals(View.VISIBLE, target.getVisibility());

        // With 0 the empty page becomes the frame's second child, and the target stays in the
        // frame but turns INVISIBLE.
        service.showWithConvertor(0);
        assertEquals(2, ((ViewGroup) frame).getChildCount());
        assertEquals(View.INVISIBLE, target.getVisibility());
        View page = ((ViewGroup) frame).getChildAt(1);
        // Clicking the state page fires the reload listener exactly once.
        page.performClick();
        assertEquals(1, reloads.size());

        // 3 maps to SuccessCallback, which removes the page and shows the target again, leaving
        // the frame with one child.
        service.showWithConvertor(3);
        assertEquals(1, ((ViewGroup) frame).getChildCount());
        assertEquals(View.VISIBLE, target.getVisibility());
    }

    @Test
    public void activityTargetGivesTheFirstChildOfTheContentFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);

        // Unqualified LoadSir resolves to this package's class, unlike the fully qualified builder
        // used above.
        TargetContext targetContext = LoadSir.register(activity);

        assertSame(content, targetContext.getOldContent());
        assertEquals(0, targetContext.getChildIndex());
        assertSame(activity.findViewById(android.R.id.content), targetContext.getParentView());
        // The old content has been taken out of the content frame, leaving index 0 free for the
        // wrapper.
        assertTrue(content.getParent() == null);
    }
}
