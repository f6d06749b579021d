package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter side of the name edit screen: whether the name is a channel's (rather than the
 * device's), and saving the new name.
 */
public interface VerifyView extends MvpPresenter{

    boolean canEditName();

    void saveName(String name);
}
