package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RingsInfo;

import java.util.List;

/**
 * View contract of the chime ring setting screen.
 */
public interface RingsView extends MvpView {
    void showRings(List<RingsInfo> ringsInfoList);

    /** Closes the screen once the setting is saved. */
    void closeActivity();
}
