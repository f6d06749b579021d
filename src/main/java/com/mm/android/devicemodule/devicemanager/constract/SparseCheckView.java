/*
 * View contract for check states: all checked or unchecked, a per-position SparseBooleanArray with
 * its count, or cleared.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface SparseCheckView extends MvpView {
    void setCheckAll(boolean checked);
    /**
     * States come before the count here, the reverse of DeviceDetailView2.setCheckedStates.
     */
    void setChecks(SparseBooleanArray checkedStates, int checkedCount);
    void clearChecks();
}
