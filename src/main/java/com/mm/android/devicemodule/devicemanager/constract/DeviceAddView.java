package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter contract of the third-party chime setting screen.
 */
public interface DeviceAddView extends MvpPresenter{
    /** Saves the chime type and, for a type with a ring length, that length. */
    void saveRingType(int ringType, String time);

    boolean getTimeRangeEnabled();

    void loadRingTypeInfo();
}
