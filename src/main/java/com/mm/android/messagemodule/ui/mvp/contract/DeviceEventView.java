/*
 * View contract for a device event screen: event text, time, source device and a content image.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceEventView extends MvpView {


    void showDeviceEvent(String away, long time, String fromDevice);



    void showContentImage(String imgUrl);
}
