/*
 * View contract for a list refresh, a title, a selected position and loading.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface SelectionView {
    void showLoading();

    void hideLoading();

    void refreshList();

    void showTitle(String title);

    void setPosition(int index);
}
