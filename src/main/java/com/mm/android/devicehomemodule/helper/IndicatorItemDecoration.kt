/*
 * Adds a fixed gap after every item in a RecyclerView.
 */
package com.mm.android.devicehomemodule.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IndicatorItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the right edge is set, so the last item gets the gap too.
        outRect.right = spacing
    }
}
