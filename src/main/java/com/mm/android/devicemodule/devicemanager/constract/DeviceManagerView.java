/*
 * Passive view of the device manager page: the presenter switches it between content, empty and
 * error states, shows name, status and online state, and toggles the header, footer, menu and tip.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceManagerView extends MvpView{

    void setHeaderVisible(boolean visible);

    void showContent();

    void showEmpty();

    void showError();

    void reloadViews();

    void showName(String name);

    void showStatus(String status);

    void showOffline();

    void showOnline();

    void hideMenu();

    void showMenu();

    void goBack();

    void setFooterVisible(boolean visible);

    void showTip();

    void hideTip();

    void finishPage();
}
