/*
 * Lists DHGroup entries, each with a name and a check box whose state is stored on the item
 * itself. OnCheckListener is told after every change, so the host can read the updated items.
 */
package com.mm.android.devicehomemodule.p_group.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class GroupEditedAdapter extends CommonListAdapter<DHGroup> {

    /**
     * Optional. While this is null, check changes still update the items but notify no one.
     */
    private OnCheckListener checkListener;

    public interface OnCheckListener {
        void onChecked();
    }


    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public GroupEditedAdapter(Context context) {
        // Starts with an empty list. Rows appear once data is given to the base adapter.
        super(R.layout.group_edited_item, new ArrayList<>(), context);
    }

    @Override
    public void convert(ViewHolder viewHolder, final DHGroup item, int position, ViewGroup parent) {
        TextView groupName = (TextView) viewHolder.getView(R.id.group_edited_item_tv);
        CheckBox groupCheck = (CheckBox) viewHolder.getView(R.id.group_edited_check_box);

        groupName.setText(item.getGroupName());
        // The old listener is cleared before the state is set, so a recycled row does not write
        // the new state to the previous item.
        groupCheck.setOnCheckedChangeListener(null);
        // The state comes from the item rather than the view, so a recycled row shows its new
        // item's check.
        groupCheck.setChecked(item.isChecked());
        groupCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is updated before the listener runs, so the listener sees the new
                // state.
                item.setChecked(isChecked);
                if (checkListener != null) {
                    checkListener.onChecked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }
}
