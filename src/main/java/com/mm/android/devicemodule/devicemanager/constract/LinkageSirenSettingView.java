package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View contract of the accessory's linkage siren page; LinkageSirenPresenter needs only what
 * MvpView gives (context, activity state, messages).
 */
public interface LinkageSirenSettingView extends MvpView {
}
