/*
 * Shows a bottom sheet offering device share and shortcut actions plus a cancel button. The layout
 * is inflated and wired once in the constructor, then attached to the sheet on each show. A tap on
 * either action closes the sheet first and then hands the tapped view to the registered
 * OnItemClickListener, so callers tell the actions apart by the view; cancel only closes it. The
 * shortcut action appears only if the preview-shortcut config flag is on when the dialog is built.
 */
package com.mm.android.iot_play_module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 底部分享弹窗
public class BottomShareDialog implements View.OnClickListener {
    private Context context;
    private TextView deviceShareButton;
    private OnItemClickListener itemClickListener;
    private TextView shortcutButton;
    private TextView cancelButton;
    private BottomSheetDialog dialog;
    /**
     * Inflated once and reused, so visibility changes made through the setters last across shows.
     */
    private View contentView;

    public BottomShareDialog(@NonNull Context context) {
        this.context = context;
        this.initViews();
    }

    /**
     * Uses cancel(), so the sheet closes as a cancel rather than a plain dismiss.
     */
    public void dismiss() {
        this.dialog.cancel();
    }

    void initViews() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.context, R.style.BottomListDialogStyle);
        this.dialog = bottomSheetDialog;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.iot_dialog_bottom_share_layout, (ViewGroup)null);
        this.deviceShareButton = contentView.findViewById(R.id.tv_preview_device_share);
        this.shortcutButton = contentView.findViewById(R.id.tv_preview_shortcut);
        // 根据isPreviewShortcutEnable()的结果设置shortcutButton的可见性
        boolean isEnable = FunctionConfigProvider.getInstance().isPreviewShortcutEnable();
        shortcutButton.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        this.deviceShareButton.setOnClickListener(this);
        this.shortcutButton.setOnClickListener(this); // 设置shortcutButton的点击监听器

        this.cancelButton = contentView.findViewById(R.id.btnCancel);
        // Cancel closes the sheet without reaching the item listener.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                BottomShareDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setDeviceShareVisible(boolean visible) {
        this.deviceShareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // The view is the one inflated in initViews, so setDeviceShareVisible changes made before
        // this call are what appears.
        this.dialog.setContentView(this.contentView);
        this.dialog.show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Closes before notifying; with no listener set, a tap only closes the sheet.
        this.dismiss();
        LogUtils.debug("225650", "onClick" + view);
        if(this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(BottomShareDialog.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
