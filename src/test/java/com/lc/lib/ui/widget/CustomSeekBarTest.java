/*
 * Checks where CustomSeekBar snaps a thumb released past the last tick, reading the bar's progress
 * field and the thumb's left edge.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarTest {

    @Test
    public void thumbReleasedAtTheRightEndSnapsToTheLastTick() {
        Context context = RuntimeEnvironment.getApplication();
        CustomSeekBar bar = new CustomSeekBar(context);
        View thumb = new View(context);
        bar.addView(thumb);
        // Width 1105 and thumb 100: ticks every 100 from 50 to 1050, while the thumb centre can
        // reach 1055.
        bar.layout(0, 0, 1105, 100);
        thumb.layout(1005, 0, 1105, 100);

        // The thumb centre at 1055 lies past the last tick at 1050, so it snaps to tick 10 of
        // 0..10, and its left becomes 1050 - 50 = 1000.
        bar.new DragCallback().onViewReleased(thumb, 0, 0);

        assertEquals(10, bar.progress);
        assertEquals(1000, thumb.getLeft());
    }
}
