/*
 * View contract with one extra call that hides its loading view.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LoadingView3 extends MvpView{
    void hideLoadingView();
}
