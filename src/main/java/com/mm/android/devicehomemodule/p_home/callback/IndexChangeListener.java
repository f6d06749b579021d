package com.mm.android.devicehomemodule.p_home.callback;

/**
 *  用于对Section中items索引的监听
 */
public interface IndexChangeListener {
    /**
     * 当用户对Section中items的索引进行更改时调用
     * @param fromPosition 要移动Item的索引，如0
     * @param toPosition   将要取代fromPosition位置的现有索引，如1
     */
    public void onItemMoved(int fromPosition, int toPosition);
}
