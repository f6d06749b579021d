package com.mm.android.blelockmodule.base;

import com.mm.android.devicemodule.devicemanager.p_deviceinfo.BaseModifyNameActivity;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Base of the lock rename screen: the shared rename screen (title bar with back and save, one
 * name field) whose save hands the trimmed name to saveName.
 */
public abstract class BaseBleLockModifyNameActivity<T extends MvpPresenter> extends BaseModifyNameActivity<T> {

    /** The user asked to save this name. */
    public abstract void saveName(String name);

    @Override
    public void onSaveName(String name) {
        saveName(name);
    }

    @Override
    public void onNameSaved(String name) {
    }

    protected void setNameHint(int resId) {
        setHintResId(resId);
    }
}
