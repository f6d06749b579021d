/*
 * Callback that receives the DHResolutionsElement the user selected.
 */
package com.mm.android.playmodule.dialog;

import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;

public interface ResolutionSelectListener {

    void onResolutionSelected(DHResolutionsElement element);

}
