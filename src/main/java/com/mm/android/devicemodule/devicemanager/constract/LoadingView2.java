package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View told once loading has finished.
 */
public interface LoadingView2 extends MvpView {

    void onLoadFinished();
}
