/*
 * Contract for a status panel that shows a title, an optional description, an icon and action
 * buttons.
 */
package com.lc.btl.base.view;

import android.view.View;

import app.base.ActionItem;

public interface StatusView {

    View getView();
    void showStatus(String title, int icon, ActionItem... items);
    void showStatusWithTitle(String title, String desc, int icon, ActionItem... items);

}
