/*
 * MVP view that sets a result and shows a result message string.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ResultView extends MvpView {
    void setResult();
    void showResultMessage(String message);
}
