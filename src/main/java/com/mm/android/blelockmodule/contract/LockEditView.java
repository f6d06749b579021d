/*
 * MVP view that receives name, remark and phone changes and reports whether editing is currently
 * allowed.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LockEditView extends MvpView {
    void onNameChanged(String name);

    void onRemarkChanged(String remark);

    void onPhoneChanged(String phone);

    boolean isEditable();
}
