/*
 * Callback that receives the view and position of a selected item.
 */
package com.mm.android.playmodule.ui;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(View view, int position);
}
