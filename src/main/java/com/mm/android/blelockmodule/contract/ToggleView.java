/*
 * MVP view with a success display and an enabled-state toggle.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ToggleView extends MvpView {
    void showSuccess();
    void setEnabled(boolean enabled);
}
