/*
 * Lists the trigger conditions a device offers and lets the user pick one, marking matching rows
 * with a checked image. The choice is held as a message-type string in selectedMsgType. It is set
 * either from outside through setSelectedMsgType or by a row click, which also reports the row to
 * the listener and rebinds all rows. Row names and icons come from SmartSceneConfig.helper lookups
 * keyed on the row's message type.
 */
package com.mm.android.inteligentscene.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectDeviceConditionAdapter extends CommonRecyclerViewAdapter<GetDeviceTriggerInfo.DeviceTriggerInfo> {
    public DeviceConditionListener listener;
    public String selectedMsgType;

    public SelectDeviceConditionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.device_condition_item);
    }

    @Override
    public void convert(CommonRecyclerViewHolder commonRecyclerViewHolder, GetDeviceTriggerInfo.DeviceTriggerInfo deviceTriggerInfo, int position) {
        ImageView icon = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_condition_item_icon);
        TextView name = (TextView) commonRecyclerViewHolder.findViewById(R.id.selected_device_condition_item_name);
        ImageView selectIv = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_condition_item_iv);
        LinearLayout layout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.selected_device_condition_item_layout);
        selectIv.setImageResource(R.drawable.not_disturb_mode_selector);

        // A selection without an underscore matches loosely, when either string contains the
        // other, so a selected "abc" marks both "abc" and "abc|x". A selection containing an
        // underscore needs an exact match. A null selection or a null row type marks nothing.
        if (this.selectedMsgType!=null && deviceTriggerInfo.getMsgType()!=null && ((!this.selectedMsgType.contains("_")&&(this.selectedMsgType.contains(deviceTriggerInfo.getMsgType()) || deviceTriggerInfo.getMsgType().contains(this.selectedMsgType))) ||
                (this.selectedMsgType.contains("_")&&this.selectedMsgType.equals(deviceTriggerInfo.getMsgType())))  ) {
            selectIv.setSelected(true);
        } else {
            selectIv.setSelected(false);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The selection is stored before the listener call and the rebind, so both see the
                // new value.
                selectedMsgType = deviceTriggerInfo.getMsgType();
                if (listener!=null) {
                    listener.onConditionSelected(R.id.selected_device_condition_item_iv, deviceTriggerInfo);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        String pbParam = deviceTriggerInfo.getMsgType();
        // Only the text before the first "|" is used for the lookups, so "a|b" looks up "a"; split
        // takes a regex, which is why the bar is escaped.
        if (pbParam.contains("|")) {
            pbParam = pbParam.split("\\|")[0];
        }
        // 名字
        if (SmartSceneConfig.helper.getMessageText(pbParam)!=0) {
            name.setText(SmartSceneConfig.helper.getMessageText(pbParam));
        }
        // 图标
        if (SmartSceneConfig.helper.getMessageIcon(pbParam)!=0) {
            icon.setImageResource(SmartSceneConfig.helper.getMessageIcon(pbParam));
        }

    }

    /**
     * Triggers no rebind on its own; rows show the new selection the next time they are bound.
     */
    public void setSelectedMsgType(String id) {
        this.selectedMsgType = id;
    }

    public void setListener(DeviceConditionListener listener) { this.listener = listener; }

    public interface DeviceConditionListener {
        public abstract void onConditionSelected(int resId, GetDeviceTriggerInfo.DeviceTriggerInfo info);
    }
}
