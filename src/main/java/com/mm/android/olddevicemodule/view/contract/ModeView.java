/*
 * View contract for position-based selection checks, a min-max range, and message and loading
 * calls.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface ModeView {
    void showMessage(String message);

    void hideLoading();

    boolean isSelected(int position);

    void setItemChecked(int position, boolean isChecked);


    void updateRange(int min, int max);

}
