/*
 * View contract that only receives a device alias string.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceAliasView extends MvpView{

    void setAlias(String alias);
}
