/*
 * Click handler for one row's edit icon, holding that row's bean and its adapter. It opens the
 * edit dialog with an EditDialogCallback that points back here, so the delete and rename choices
 * reach both the bean and the fragment.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.view.View;

import com.mm.android.playmodule.liveplaybackmix.dialog.DialogCollectionPointEdit;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditClickListener implements View.OnClickListener {
    final FavAdapterItemBean bean;
    final PointListAdapter adapter;

    EditClickListener(PointListAdapter listAdapter, FavAdapterItemBean item) {
        adapter = listAdapter;
        bean = item;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        DialogCollectionPointEdit editDialog = new DialogCollectionPointEdit();
        editDialog.setActionListener(new EditDialogCallback(this));
        // Uses the fragment's own fragment manager under a fixed tag.
        editDialog.show(adapter.fragment.getFragmentManager(), "CollectionPointNameDialog");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
