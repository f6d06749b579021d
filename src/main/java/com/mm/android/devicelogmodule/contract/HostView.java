/*
 * View contract exposing the host FragmentActivity, a loading flag and a full page refresh.
 */
package com.mm.android.devicelogmodule.contract;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface HostView extends MvpView {

    FragmentActivity getHostActivity();

    void setLoading(boolean isLoading);

    void refreshPage();
}
