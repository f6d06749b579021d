package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Schedule view with a selectable channel.
 */
public interface ChannelView extends ScheduleDataView {

    void selectChannel(int channel);

    String getChannelName();

    void setChannelVisibility(int visibility);
}
