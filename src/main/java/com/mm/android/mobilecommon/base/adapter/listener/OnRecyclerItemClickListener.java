package com.mm.android.mobilecommon.base.adapter.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when an item of a recycler list is tapped: the list, the item's view and its adapter
 * position (may be RecyclerView.NO_POSITION while the list is changing).
 */
public interface OnRecyclerItemClickListener {
    void onRecyclerItemClick(ViewGroup parent, View itemView, int position);
}
