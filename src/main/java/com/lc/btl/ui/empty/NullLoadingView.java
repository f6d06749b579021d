/*
 * A status view that does nothing. getView returns null, and both status methods ignore their
 * title, message, status code and action items, so no status is ever shown.
 */
package com.lc.btl.ui.empty;

import android.view.View;

import app.base.ActionItem;
import com.lc.btl.base.view.StatusView;

public class NullLoadingView implements StatusView {
    public NullLoadingView() {
    }


    @SuppressWarnings("unused")
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void showStatus(String msg, int status, ActionItem... actionItems) {

    }

    @Override
    public void showStatusWithTitle(String title, String msg, int status, ActionItem... actionItems) {

    }
}
