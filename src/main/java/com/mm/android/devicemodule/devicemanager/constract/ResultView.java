package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View that reports a result back and receives the chosen source.
 */
public interface ResultView extends MvpView{

    void setResult();

    void onSourceSelected(String source);
}
