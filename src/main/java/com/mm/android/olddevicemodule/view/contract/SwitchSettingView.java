package com.mm.android.olddevicemodule.view.contract;

public interface SwitchSettingView {
    void setName(String name);

    void setSwitch(boolean isEnable);

    void clearFields();

    void hideLoading();

    void setOpenState(boolean isEnable);

    boolean isOpen();

    void showLoading();

    /**
     * A second way to hide loading, separate from hideLoading.
     */
    void hideLoading2();

    void showMessage(String msg);

    void setEnabled(boolean b);

    /**
     * Reports whether the current input can be used.
     */
    boolean isValid();

    /**
     * Gives the time range and the step between values.
     */
    void showRange(long timeRange, long timeStep);
}
