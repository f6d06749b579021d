package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for the edit page; the boolean parameters carry the new on/off state.
 */
public interface DeviceEditView extends MvpPresenter{

    void onSwitchChanged(boolean visibility);

    void onEnableChanged(boolean visibility);

    void onVisibilityChanged(boolean visibility);

    void save();

    void select(String position, int type);

    /**
     * Returns the position of the item with the given id.
     */
    int indexOf(String id);
    void onOptionChecked(boolean visibility);
}
