package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RingsInfo;

import java.util.List;

/**
 * View that lists rings and can refresh that list.
 */
public interface RingsView extends MvpView {

    void refresh();
    void showRings(List<RingsInfo> ringsInfoList);
}
