/*
 * Extends MvpPresenter with a single showError method that takes a message string.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ErrorView extends MvpPresenter {
    void showError(String message);
}
