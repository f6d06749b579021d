/*
 * Popup that offers two actions: scan, and add a device. After the factory shows the window it
 * calls showAt, which finds the two entry layouts and makes this window their click handler. A
 * click then goes to the registered AddDeviceListener and is also reported to the analytics
 * helper.
 */
package com.mm.android.devicehomemodule.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddDevicePopWindow extends BasePopupWindow implements View.OnClickListener {

    Activity activity;

    LinearLayout scanLayout, addDeviceLayout;

    public AddDevicePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Must run after construction and before any click, because the click handlers are attached
     * here. The factory calls it right after showAsDropDown.
     */
    @Override
    public void showAt(Activity activity) {
        this.activity = activity;
        View layout = getContentView();
        scanLayout = (LinearLayout) layout.findViewById(R.id.device_add_scan_ll);
        addDeviceLayout = (LinearLayout) layout.findViewById(R.id.device_add_ll);
        scanLayout.setOnClickListener(this);
        addDeviceLayout.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Picks the listener callback from the clicked view's id; other ids only get tracked.
        // setItemClickListener must be called before the user can click.
        int id = view.getId();
        if(id == R.id.device_add_scan_ll){
            listener.onScanClick();
        }else if(id == R.id.device_add_ll){
            listener.onAddDeviceClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    protected AddDeviceListener listener;

    public void setItemClickListener(AddDeviceListener listener) {
        this.listener = listener;
    }


}
