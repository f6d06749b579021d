/*
 * Fixes LcRecyclerView's type parameters to a LinearLayoutManager with String items and passes
 * each constructor straight to the superclass. LeftTabRecyclerView finds it by id and uses it as
 * its tab list, backed by a LeftTabRevAdapter.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.deviceaddmodule.views.roll.LcRecyclerView;

public class TabRecyclerView extends LcRecyclerView<LinearLayoutManager,String> {
    public TabRecyclerView(Context context) {
        super(context);
    }

    public TabRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
