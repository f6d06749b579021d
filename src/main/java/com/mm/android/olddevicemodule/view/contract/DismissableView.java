/*
 * A single call asking an implementing view to close itself.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface DismissableView {
    void dismissView();
}
