/*
 * Lists device login modes as rows, each with a name and a check mark taken from the entry's
 * checked flag. A tap hands the entry to OnLoginModeSelectListener. The adapter never changes
 * checked flags itself, so the caller must update them and refresh the list for the mark to move.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.DeviceLoginModeInfo;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeviceLoginModeAdapter extends CommonListAdapter<DeviceLoginModeInfo> {
    private OnLoginModeSelectListener listener;

    public interface OnLoginModeSelectListener {
        void onLoginModeSelected(DeviceLoginModeInfo item);
    }

    public DeviceLoginModeAdapter(int resLayout, List<DeviceLoginModeInfo> mData, Context context, OnLoginModeSelectListener listener) {
        super(resLayout, mData, context);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final DeviceLoginModeInfo item, final int position, ViewGroup parent) {
        RelativeLayout loginModeLayout = holder.getView(R.id.common_item_rl);
        TextView loginModeName = holder.getView(R.id.common_item_name_tv);
        ImageView loginModeSelected = holder.getView(R.id.common_item_checked_iv);

        // SafeMode gets the safe-mode label; any other mode value shows the compatible-mode label.
        loginModeName.setText(item.getMode() == DHDeviceExtra.DeviceLoginType.SafeMode ? R.string.device_manager_safe_mode : R.string.device_manager_compatible_mode);
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is checked.
        loginModeSelected.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        loginModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Called without a null check, so a listener must be supplied.
                listener.onLoginModeSelected(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
