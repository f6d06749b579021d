/*
 * Contract that pairs restoring state from a Bundle with a call that loads data.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface RestorableView extends MvpPresenter {
    void restoreState(Bundle state);

    void loadData();
}
