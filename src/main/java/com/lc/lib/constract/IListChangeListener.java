/*
 * Callback told the position of a removed or moved list item.
 */
package com.lc.lib.constract;

public interface IListChangeListener {

    void onItemRemoved(int position);

    void onItemMoved(int position);
}
