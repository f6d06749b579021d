package com.mm.android.olddevicemodule.view.contract;

import android.content.Context;

/**
 * A page that the presenter may ask to close (dismissView, its back button).
 */
public interface WifiConnectView extends DismissableView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    /**
     * The index picks which page to open.
     */
    void openPage(Context packageContext, int index);
}
