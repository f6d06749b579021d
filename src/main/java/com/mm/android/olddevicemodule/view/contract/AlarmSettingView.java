/*
 * Declares the calls an implementing view accepts: flags and enabled state, loading indicators and
 * messages, indexed item names and checks, a start-end time pair, and opening a page for an index.
 */
package com.mm.android.olddevicemodule.view.contract;

import android.content.Context;

public interface AlarmSettingView {
    void setFlag(boolean enabled);

    boolean isChecked();

    void showLoading();

    void setIndex(int index);

    void showItem(String name, int index);

    void setEnabled(boolean enabled);

    void showLoadingDialog();

    void setItemChecked3(int index, boolean checked);

    void setTime(int start, int end);

    void hideView();

    void hideLoading();

    void showMessage(String msg);

    void openPage(Context packageContext, int index);

    void setItemChecked2(int index, boolean checked);

    void setAllChecked(boolean isChecked);

}
