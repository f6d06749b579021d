package com.mm.android.inteligentscene.base;

/**
 * Receives the position of the item the user picked.
 */
public interface SelectionListener {
    /**
     * 选中item回调
     * @param index 选中的位置
     */
    void onSelected(int index);
}
