/*
 * MVP view for lock settings covering the name, a save button, a switch, a more section, loading
 * state, an unbind dialog and its dismissal, and save and delete success callbacks.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LockSettingView extends MvpView {
    void setLockName(String name);

    void enableSave();

    void setSwitchChecked(boolean checked);

    void showMore();

    void setLoading(boolean loading);

    void showUnbindDialog();

    void dismissDialog();

    void onSaveSuccess();

    void onDeleteSuccess();

}
