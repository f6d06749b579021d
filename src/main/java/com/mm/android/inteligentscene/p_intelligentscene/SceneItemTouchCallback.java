/*
 * Enables vertical long-press drag reordering in a RecyclerView, with swiping turned off. An
 * ItemMoveListener decides which positions may move and whether a move is accepted, and it is told
 * once a move completes. The listener must be set through the constructor before any touch reaches
 * these methods.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// 场景子项拖拽回调
public class SceneItemTouchCallback extends ItemTouchHelper.Callback {
    private boolean dragEnabled = true;

    public SceneItemTouchCallback(ItemMoveListener listener) {
        this.listener = listener;

    }

    interface ItemMoveListener {

        boolean canMoveItem(int position);

        boolean onMove(int fromPosition, int toPosition);

        void onMoved(int fromPosition, int toPosition);
    }

    public SceneItemTouchCallback.ItemMoveListener listener = null;

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int p = viewHolder.getAdapterPosition();
        // Asked for each touched item, so the long-press setting follows the item queried most
        // recently.
        dragEnabled = listener.canMoveItem(p);
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int p1 = viewHolder.getAdapterPosition();
        int p2 = target.getAdapterPosition();
        // Only the dragged item's position is checked for movability; the target position is left
        // to the listener's onMove.
        return listener.canMoveItem(p1) && listener.onMove(p1, p2);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Runs after the base class handles the move; the listener receives the final from and to
        // positions.
        listener.onMoved(fromPos, toPos);
    }
}
