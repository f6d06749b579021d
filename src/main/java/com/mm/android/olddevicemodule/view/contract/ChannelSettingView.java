package com.mm.android.olddevicemodule.view.contract;

public interface ChannelSettingView{
    void setSwitchEnabled(boolean enabled);

    void showEmpty();

    void showName(String name);

    /**
     * The boolean is a flag shown with the name; its meaning is set by the implementation.
     */
    void setNameWithFlag(String name, boolean b);

    void hideLoading();

    void setProgress(int position);

    /**
     * Marks one month entry as checked or unchecked by its index.
     */
    void setItemChecked(int month, boolean checked);

    void setAllChecked(boolean isChecked);

    void updateRange(int min, int max);

    void setEnabledAt(boolean enabled, int month);

    /**
     * The last argument chooses whether the mode view is shown.
     */
    void showItem(String name, int index, boolean isShowModeView);

    void refreshList();

    void showConfirmDialog();
}
