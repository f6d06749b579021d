/*
 * Room menu popup with two entries, room management and device sort. Their labels and icons depend
 * on the current DHGroup. The factory calls setGroup before showing and showAt after. showAt finds
 * the views, sets this window as click handler and fills the labels, and clicks are then passed to
 * the registered RoomActionListener.
 */
package com.mm.android.devicehomemodule.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RoomPopWindow extends BasePopupWindow implements View.OnClickListener {

    Activity activity;
    /**
     * Null, or a group id of -1, is treated as the all-devices case in refreshLabels.
     */
    DHGroup group;

    LinearLayout roomManageLayout;
    LinearLayout sortLayout;

    TextView roomManageText;
    ImageView roomManageIcon;
    TextView orderText;
    ImageView orderIcon;

    View divider;

    public RoomPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAt(Activity activity) {
        this.activity = activity;
        View layout = getContentView();
        roomManageLayout = (LinearLayout) layout.findViewById(R.id.room_manage_layout);
        roomManageText = (TextView) layout.findViewById(R.id.room_manage_tv);
        roomManageIcon = (ImageView) layout.findViewById(R.id.room_manage_iv);

        divider = layout.findViewById(R.id.line);

        orderText = (TextView) layout.findViewById(R.id.devices_order_tv);
        orderIcon = (ImageView) layout.findViewById(R.id.devices_order_iv);
        sortLayout = (LinearLayout) layout.findViewById(R.id.device_sort_layout);
        roomManageLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        refreshLabels();
    }


    /**
     * The room-manage text and icon are the same in both branches. Only the second entry changes:
     * the all-devices case shows the device-order text and icon, and any other group shows the
     * manage-devices text and the all-device icon.
     */
    public void refreshLabels(){
        if(group == null || group.getGroupId() == -1){
            roomManageText.setText(activity.getResources().getString(R.string.home_details_room_manage));
            orderText.setText(activity.getResources().getString(R.string.home_details_all_devices_order));
            roomManageIcon.setImageResource(R.drawable.common_homeicon_roomsetting);
            orderIcon.setImageResource(R.drawable.common_homeicon_orderdevices);
        } else {
            roomManageText.setText(activity.getResources().getString(R.string.home_details_room_manage));
            orderText.setText(activity.getResources().getString(R.string.homepage_room_tab_manage_devices));
            roomManageIcon.setImageResource(R.drawable.common_homeicon_roomsetting);
            orderIcon.setImageResource(R.drawable.common_homeicon_alldevice);
        }

    }

    /**
     * Only stores the group. If the popup is already showing, call refreshLabels afterwards to
     * update the text.
     */
    public void setGroup(DHGroup group){
        this.group = group;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Sends the click to the matching listener method by view id, then reports it to
        // analytics. The listener must be set before the user clicks.
        int id = view.getId();
        if(id == R.id.room_manage_layout){
            listener.onRoomManageClick();
        }else if(id == R.id.device_sort_layout){
            listener.onDeviceSortClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected RoomActionListener listener;

    public void setItemClickListener(RoomActionListener listener) {
        this.listener = listener;
    }


}
