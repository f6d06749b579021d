package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Option screen contract; the setters and isOptionSupported and isOptionOpen describe one option.
 */
public interface DeviceOptionView extends MvpPresenter{

    void showOptions();

    void setOptionEnabled(boolean enable);

    void setOptionChecked(boolean newValue);

    boolean isOptionSupported();

    boolean isOptionOpen();

    void setOptionVisible(boolean newValue);

    void setOptionSelected(boolean newValue);

    void refreshOptions();
}
