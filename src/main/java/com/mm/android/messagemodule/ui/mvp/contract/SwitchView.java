/*
 * View contract for a switch control: enabling it, reading whether it is checked, and showing an
 * error toast.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface SwitchView extends MvpView {
    void setSwitchEnabled(boolean isReversion);

    void showToast2(String error);

    boolean isChecked();
}
