package com.lc.lib.constract;

import com.example.kotlinlib.base_presenter.BaseView;

/**
 * Notified when the home page is hidden or shown; also shows the wait dialog and messages of a
 * device refresh, the advertise refresh and the display mode switch.
 */
public interface IHomePageView extends BaseView {

    void onPageHidden();

    void onPageVisible();

    void showProgressDialog();

    void hideProgressDialog();

    void showToastInfo(int resId);

    void refreshAdvertise();

    void switchDisplayMode(int deviceMode);
}
