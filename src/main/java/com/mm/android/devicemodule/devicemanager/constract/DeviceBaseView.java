/*
 * Base view for device pages, adding a message call and a refresh call.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceBaseView extends MvpView {

    @Override
    void showLoading4();

    @Override
    void hideLoading();

    void showBaseMessage(String msg);

    void refreshBase();

}
