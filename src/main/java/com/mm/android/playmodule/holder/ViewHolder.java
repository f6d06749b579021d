/*
 * Wraps one View given at construction; outside code cannot replace it afterward.
 */
package com.mm.android.playmodule.holder;

import android.view.View;

public class ViewHolder {
    private View view;

    public ViewHolder(View v) {
        view = v;
    }

    public View getView() {
        return view;
    }
}
