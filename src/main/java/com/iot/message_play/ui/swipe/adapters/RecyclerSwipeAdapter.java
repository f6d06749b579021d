/*
 * Base RecyclerView adapter that owns a SwipeItemManager and forwards closing and mode changes to
 * it; refreshItems is the manager's hook back into the adapter and redraws every row through
 * notifyDataSetChanged.
 */
package com.iot.message_play.ui.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.iot.message_play.ui.swipe.api.SwipeAdapterInterface;
import com.iot.message_play.ui.swipe.state.SwipeItemManager;
import com.iot.message_play.ui.swipe.util.Attributes;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeAdapterInterface {
    /**
     * Built with this adapter, so the manager's null check passes.
     */
    public SwipeItemManager swipeManager = new SwipeItemManager(this);

    @Override
    public void refreshItems() {
        super.notifyDataSetChanged();
    }

    public void closeAllItems() {
        swipeManager.closeAll();
    }

    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    public void setMode(Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

}
