/*
 * View contract for a status item: showing, hiding and refreshing it, posting a message, and
 * switching clickability and loading. StringResView extends it.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceStatusView2 extends MvpView {

    void showStatus();
    void showStatusMessage(String msg);
    void refreshStatus();

    void setItemClickable(boolean clickable);
    void setItemLoading(boolean loading);

    void hideStatus();
}
