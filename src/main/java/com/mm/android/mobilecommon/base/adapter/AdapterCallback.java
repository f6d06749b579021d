package com.mm.android.mobilecommon.base.adapter;

/**
 * Lets a selectable list adapter tell its host that the selection changed: whether every item is
 * now selected, and how many are (0 none, 1 exactly one, more than 1 several).
 */
public interface AdapterCallback {
    void updateSelectAllIcon(boolean isAll);

    void updateBottomBar(int state);
}
