/*
 * Lists gateway devices by name and colors each name by whether the device is offline. A checkbox
 * marks at most one row: the one at selectedPosition. The selection is stored as a row index, not
 * a device, so replacing the list without resetting it can leave a different device checked.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

public class GatewayAdapter extends CommonListAdapter<DHDevice> {

    /**
     * -1 means no selection; no row has that position, so every box is unchecked.
     */
    private int selectedPosition = -1;

    public GatewayAdapter(List<DHDevice> list, Context context) {
        super(R.layout.gateway_list_item, list, context);
    }

    @Override
    public void convert(ViewHolder viewHolder, DHDevice DHDevice, int position, ViewGroup parent) {
        final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);
        final TextView deviceName = (TextView) viewHolder.getView(R.id.device_name);
        deviceName.setText(DHDevice.getName());
        // Uses c40 for devices that are not offline and c41 for offline ones.
        if (!DeviceChecks.isOfflineDevice(DHDevice)) {
            deviceName.setTextColor(context.getResources().getColor(R.color.c40));
        } else {
            deviceName.setTextColor(context.getResources().getColor(R.color.c41));
        }
        // Both branches are needed because row views are recycled and keep their old checked
        // state.
        if (selectedPosition == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws all rows so the previously checked box is cleared when the new one is checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
