/*
 * Marker view for device lists; it adds nothing to MvpView.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface BaseDeviceListView extends MvpView{
}
