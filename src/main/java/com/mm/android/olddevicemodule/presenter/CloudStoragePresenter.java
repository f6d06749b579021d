/*
 * Closes the cloud storage screen through its DismissableView when the title reports a click with
 * id 0; other title clicks are ignored.
 */
package com.mm.android.olddevicemodule.presenter;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.view.contract.DismissableView;

public class CloudStoragePresenter implements CommonTitle.OnTitleClickListener {

    private DismissableView dismissableView;

    public CloudStoragePresenter(DismissableView dismissableView) {
        this.dismissableView = dismissableView;
    }

    @Override
    public void onTitleClick(int l) {
        if (l == 0x0) {
            dismissableView.dismissView();
        }
    }

}
