/*
 * Plain interface, not an MvpView or MvpPresenter, with two boolean toggles for saving and
 * progress.
 */
package com.mm.android.inteligentscene.contract;

public interface SwitchView {
    void setSaveEnabled(boolean enabled);

    void showProgress(boolean show);
}
