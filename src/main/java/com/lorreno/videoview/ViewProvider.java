/*
 * Supplies the View for a position, given an existing view and parent.
 */
package com.lorreno.videoview;

import android.view.View;
import android.view.ViewGroup;

public interface ViewProvider {
    View getView(int position, View view, ViewGroup viewGroup);
}
