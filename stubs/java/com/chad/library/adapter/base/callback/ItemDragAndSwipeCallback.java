package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/**
 * Stand-in for BRVAH 2.x ItemDragAndSwipeCallback (not served): the ItemTouchHelper callback of a
 * BaseItemDraggableAdapter. Its adapter never has moving or swiping turned on (see there), so no
 * row is dragged or swiped.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
