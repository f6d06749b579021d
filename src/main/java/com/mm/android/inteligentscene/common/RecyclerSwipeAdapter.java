/*
 * Base RecyclerView adapter for swipeable rows; each instance owns a SwipeItemState built with
 * itself as the swipe adapter.
 */
package com.mm.android.inteligentscene.common;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeAdapterInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeAdapterInterface {
    public SwipeItemState swipeState = new SwipeItemState(this);
}
