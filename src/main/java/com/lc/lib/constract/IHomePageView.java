package com.lc.lib.constract;

import com.example.kotlinlib.base_presenter.BaseView;

/**
 * Notified when the home page is hidden or shown.
 */
public interface IHomePageView extends BaseView {

    void onPageHidden();

    void onPageVisible();
}
