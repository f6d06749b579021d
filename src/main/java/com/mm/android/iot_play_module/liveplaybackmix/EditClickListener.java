/*
 * Opens the edit dialog for one row when its edit icon is tapped. It wires in an
 * EditDialogListener that carries this listener, which then gives the dialog's delete and rename
 * actions the row's adapter and item.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.view.View;

import com.mm.android.iot_play_module.liveplaybackmix.dialog.DialogCollectionPointEdit;
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditClickListener implements View.OnClickListener {
    final CollectionPointAdapter adapter;
    /**
     * The item captured when the row was bound; the delete and rename steps act on it.
     */
    final FavAdapterItemBean bean;

    EditClickListener(CollectionPointAdapter adapter, FavAdapterItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        DialogCollectionPointEdit dialog = new DialogCollectionPointEdit();
        dialog.setListener(new EditDialogListener(this));
        // Shown through the fragment's manager; the tag is reused by every row.
        dialog.show(adapter.fragment.getFragmentManager(), "CollectionPointNameDialog");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
