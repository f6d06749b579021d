/*
 * View contract for a named on-off setting. It sets and reads switch and open state, reports
 * validity, and takes a time range with its step as longs.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface SwitchSettingView {
    void setName(String name);

    void setSwitch(boolean isEnable);

    void clearFields();

    /** Shows the blocking waiting indicator. */
    void showBlockingProgress();

    void setOpenState(boolean isEnable);

    boolean isOpen();

    void showLoading();

    /** Hides the waiting indicator. */
    void hideLoading();

    void showMessage(String msg);

    void setEnabled(boolean b);

    boolean isValid();

    void showRange(long timeRange, long timeStep);
}
