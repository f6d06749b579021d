package com.mm.android.olddevicemodule.view.contract;

public interface ScheduleView {
    void showMessage(String message);

    void hideLoading();

    void showEmpty();

    /**
     * The argument is a weekday index.
     */
    void setProgress(int weekday);

    void setItemChecked(int weekday, boolean checked);

    /**
     * Gives the lower and upper bounds of the range.
     */
    void updateRange(int min, int max);

    void setEnabledAt(boolean enabled, int weekday);

    void showItem(String producePageTitle, int enableTitle, boolean enable);
}
