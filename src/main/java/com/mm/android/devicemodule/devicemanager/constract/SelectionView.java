package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

/**
 * View contract of the third-party chime setting screen.
 */
public interface SelectionView extends MvpView {
    void showRingType(int ringType);

    void showRingtoneLengthItem(boolean isShow);

    void showRingtoneLength(String length);

    void setRingtoneLengthRange(List<Integer> list);

    /** Closes the screen once the setting is saved. */
    void finishView();
}
