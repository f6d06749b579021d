/*
 * Builds a 30-row list inside a real activity, sizes it to a 200 by 200 viewport, then runs the
 * list's TopLinearSmoothScroller toward row 10 and checks where that row ends up. With 50-pixel
 * rows, four rows fit at once. A plain LinearSmoothScroller scrolling downward snaps the target to
 * the bottom edge, which would leave row 7 as the first fully visible row. The assertion of 10
 * therefore shows that the scroller aligned the row's top with the top of the list.
 */
package com.mm.android.deviceaddmodule.views.roll;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list's top-snapping smooth scroller brings the target row to the top of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LcRecyclerViewTest {

    @Test
    public void topScrollerBringsTheTargetRowToTheTop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LcRecyclerView<LinearLayoutManager, String> list = new LcRecyclerView<>(host);
        LinearLayoutManager layout = new LinearLayoutManager(host);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The fixed 50-pixel height makes the end positions exact: the viewport shows rows
                // n to n+3 once row n is at the top.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Thirty rows of 50 pixels give 1500 pixels of content, so the furthest scroll is
                // 1300 pixels. Row 10 starts at 500, which lies within that range, so it can reach
                // the top instead of being stopped at the end of the list.
                return 30;
            }
        });
        host.setContentView(list, new ViewGroup.LayoutParams(200, 200));
        // Runs the first layout here, so the rows are attached before the smooth scroll starts
        // from offset 0.
        shadowOf(Looper.getMainLooper()).idle();

        LcRecyclerView.TopLinearSmoothScroller scroller = new LcRecyclerView.TopLinearSmoothScroller(host);
        scroller.setTargetPosition(10);
        layout.startSmoothScroll(scroller);
        // Gives the animated scroll two seconds of main-looper time to run all of its frames. An
        // earlier assertion would read a position from partway through the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(10, layout.findFirstCompletelyVisibleItemPosition());
    }
}
