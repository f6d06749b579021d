/*
 * View that shows a device's sharing details, passed in as the response object.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;

public interface DeviceShareView extends MvpView {

    void showShareInfo(DeviceSharedJSON response);

}
