package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Weather location view: reports the saved result and shows the chosen location name.
 */
public interface ResultView extends MvpView{

    void setResult();

    void showLocationName(String name);
}
