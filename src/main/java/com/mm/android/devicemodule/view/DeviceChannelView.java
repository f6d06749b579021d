/*
 * View contract for a channel screen: check and visibility setters, name display, and a list of
 * ApGroup entries.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.devicemodule.devicemainpage.p_detail.model.ApGroup;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface DeviceChannelView extends MvpView {

    void setChannelChecked(boolean checked);

    void setChannelVisible(boolean visibility);

    void showChannelName(String name);

    void showChannels(List<ApGroup> childDeviceInfo);

    /** Closes the screen once the change is saved. */
    void finish();

}
