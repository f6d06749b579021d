/*
 * Receives the playback adapter's empty-state, edit-mode, all-selected and selection-count
 * changes, so the screen around the grid can follow them.
 */
package com.mm.android.lc.ipDevice.record;

public interface RecordSelectionListener {
    void onEmptyStateChanged(boolean isEmpty);

    void onAllSelectedChanged(boolean isAllSelected);

    void onEditModeChanged(boolean isEditMode);

    void onSelectionCountChanged(int selectedCount, int checkedCount);
}
