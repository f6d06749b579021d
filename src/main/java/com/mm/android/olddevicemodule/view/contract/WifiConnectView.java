package com.mm.android.olddevicemodule.view.contract;

import android.content.Context;

public interface WifiConnectView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    /**
     * The index picks which page to open.
     */
    void openPage(Context packageContext, int index);
}
