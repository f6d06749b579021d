/*
 * Wraps a Material BottomSheetDialog that offers a device share option, a shortcut option and a
 * cancel button. The constructor inflates and wires the views once, and show attaches that content
 * view and displays the sheet. Tapping either option dismisses the sheet, logs the tap, and
 * forwards the tapped view to the registered ShareItemClickListener, so the caller tells the
 * options apart by the view's id. Cancel only dismisses.
 */
package com.mm.android.playmodule.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BottomShareDialog implements View.OnClickListener {


    private Context context;
    private BottomSheetDialog dialog;
    private TextView deviceShareView;
    private TextView shortcutView;
    private TextView cancelView;
    private View contentView;
    private ShareItemClickListener itemClickListener;

    public BottomShareDialog(@NonNull Context context) {
        this.context = context;
        createDialog();
    }


    /**
     * Calls cancel rather than dismiss, so any cancel listener on the underlying dialog also fires
     * before it closes.
     */
    public void dismiss(){
        dialog.cancel();
    }

    void createDialog() {
        dialog = new BottomSheetDialog(context, R.style.BottomListDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share_layout, null);
        deviceShareView = contentView.findViewById(R.id.tv_preview_device_share);
        shortcutView = contentView.findViewById(R.id.tv_preview_shortcut);
        // The shortcut row appears only when the function config enables preview shortcuts. GONE
        // removes its space from the sheet.
        shortcutView.setVisibility(FunctionConfigProvider.getInstance().isPreviewShortcutEnable() ? View.VISIBLE : View.GONE);
        deviceShareView.setOnClickListener(this);
        shortcutView.setOnClickListener(this);
        cancelView = contentView.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    public void setDeviceShareVisible(boolean visibility){
        this.deviceShareView.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    public void show(){
        // The content view is attached here, at show time, rather than when the dialog is created.
        dialog.setContentView(contentView);
        dialog.show();
    }

    public interface ShareItemClickListener {
        /**
         * Receives the tapped view, which is either the device share view or the shortcut view.
         */
        void onItemClick3(View view);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        dismiss();
        LogUtils.log("225650", "onClick" + v);
        // The listener is optional. Without one, a tap still dismisses the sheet and is tracked.
        if (itemClickListener != null) {
            itemClickListener.onItemClick3(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



}
