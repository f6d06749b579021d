/*
 * View contract for device detail: error codes and snapshot URLs, dialog and loading control, list
 * expansion and refresh, an empty state, and setters for page, channel count, item checks, alarm,
 * recording, stream, PTZ, online and enabled state, plus version and name/text pairs.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceList;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface DeviceDetailView extends MvpView {

    public void showErrorCode(int errorCode);

    public void showSnapshot(String urlStr);

    public void showDialog();

    public void dismissDialog();

    public void hideLoading();

    public void expandAllGroups();

    public void notifyChildListChanged();

    public void refreshDeviceState();

    public void showEmpty() ;

    void setPageIndex(int pageIndex);

    void setChannelCount(int channelCount);

    void setItemChecked(int pageIndex, boolean checked);

    void showDetailItems(List<ChildDeviceList> detailItems);

    void showAlarmState(boolean open);

    void setRecording(boolean open);

    void setStreamEnabled(boolean isEnabled);

    void setPtzVisible(boolean isShown);

    void setOnlineState(boolean isOnline);

    void setEnabledState(boolean isEnabledState);

    void showVersion(String version);

    void showDetailPair(String name, String text);
}
