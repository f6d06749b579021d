/*
 * View contract built around a SummerTimeInfo. It takes the info, a range, an index, and switch
 * state both as a boolean and as an int, and reports whether it is enabled.
 */
package com.mm.android.olddevicemodule.view.contract;

import com.mm.android.mobilecommon.entity.SummerTimeInfo;

public interface SummerTimeView {
    void showLoading();

    void hideLoading();

    void setIndex(int position);

    void updateRange(int min, int max);

    void showDialog();

    void setSummerTime(SummerTimeInfo summerTime);

    void setSwitch(boolean isEnable);

    void refresh();

    void setState(int isEnable);

    boolean isEnabled();

    void setNameWithFlag(String name, boolean enable);

    void hideView();
}
