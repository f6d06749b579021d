/*
 * View contract with two calls: set a position index, and cancel.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface SwitchView {
    void setIndex(int position);

    void onCancel();
}
