/*
 * Supplies a view for each position, with a convertView for reuse, in the shape of an adapter's
 * getView.
 */
package com.lc.media.components.ui.timer;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewProvider {
    View getView(int position, View convertView, ViewGroup parent);
}
