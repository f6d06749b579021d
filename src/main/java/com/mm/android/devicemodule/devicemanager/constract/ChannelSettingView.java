package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Schedule view with per-item visibility and state.
 */
public interface ChannelSettingView extends ScheduleDataView {

    void setItemVisible(boolean visibility, int index);

    /**
     * status is passed along with the enabled flag for the same item.
     */
    void setItemState(boolean enabled, int status);

    String getItemText(boolean visibility);
}
