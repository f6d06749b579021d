/*
 * Sets horizontal gaps between items in a RecyclerView. Neighbouring items each get half the
 * spacing, so adjacent items end up a full spacing apart. The first item gets nothing on its
 * leading edge, and the last item gets triple spacing on its trailing edge. In right-to-left
 * layouts the left and right sides are swapped.
 */
package com.mm.android.devicehomemodule.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.utils.ViewUtils2;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public HorizontalItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        // Without an adapter the item count is unknown, so every item gets half spacing on both
        // sides.
        if (parent.getAdapter() == null) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();
        // e.g. spacing 20 in left-to-right: the first item gets 0/10, middle items 10/10 and the
        // last 10/60. With a single item only this first-item branch runs.
        if (position == 0) {
            if (parent.getContext() != null && ViewUtils2.isRtl(parent.getContext())) {
                outRect.left = spacing / 2;
                outRect.right = 0;
            } else {
                outRect.left = 0;
                outRect.right = spacing / 2;
            }
        } else if (position == itemCount - 1) {
            if (parent.getContext() != null && ViewUtils2.isRtl(parent.getContext())) {
                outRect.left = spacing * 3;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing * 3;
            }
        } else{
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

    }
}
