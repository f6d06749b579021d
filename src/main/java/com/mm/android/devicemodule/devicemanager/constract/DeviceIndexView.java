/*
 * View contract that maps a selection string to an index, shows an index name and sets the index.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceIndexView extends MvpView{

    int findIndex(String selection);

    void showIndexName(String name);

    void setIndex(int sensorType);
}
