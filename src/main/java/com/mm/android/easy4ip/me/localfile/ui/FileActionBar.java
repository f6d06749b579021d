/*
 * Bottom action bar for the local file screen, inflated from localfile_action_bar, with share,
 * delete and export buttons. Clicks are forwarded to an ActionBarListener and do nothing until one
 * is set. Delete opens a confirmation dialog whose positive button calls onDelete. A separate
 * inline confirm layout also calls onDelete and hides itself. The owner can hide single actions by
 * position, grey out buttons, and close a pending dialog.
 */
package com.mm.android.easy4ip.me.localfile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.common.customview.CommonAlertDialog;
import com.mm.android.easy4ip.R;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

public class FileActionBar extends LinearLayout implements View.OnClickListener {
    /**
     * 属性
     **/
    private Context context = null;
    /**
     * inflate with this as parent attaches the layout and returns this, so rootView is the bar
     * itself.
     */
    private View rootView = null;
    private CommonAlertDialog confirmDialog = null;
    private ImageView shareButton;
    private ImageView deleteButton;
    private ImageView exportButton;
    private View realDeleteLayout;
    private View realDeleteButton;
    private View realCancelButton;
    private View shareLayout;
    private View deleteLayout;
    private View exportLayout;
    private ActionBarListener listener;

    public FileActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.localfile_action_bar, this);
        // Also assigns deleteButton, so it must run before the listener is set on it further down.
        initRealDeleteViews(); // 加载删除文件二次提示布局

        shareButton = (ImageView) findViewById(R.id.share);
        exportButton = (ImageView) findViewById(R.id.export);
        shareLayout = findViewById(R.id.share_ly);
        deleteLayout = findViewById(R.id.delete_ly);
        exportLayout = findViewById(R.id.export_ly);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);

    }

    private void initRealDeleteViews() {
        realDeleteLayout = findViewById(R.id.localfile_actionbar_realdelete_layout);
        realDeleteButton = findViewById(R.id.localfile_actionbar_realdelete);
        realDeleteButton.setOnClickListener(new OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the inline confirm layout stays visible.
                if (listener != null) {
                    listener.onDelete();
                    realDeleteLayout.setVisibility(GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        realCancelButton = findViewById(R.id.localfile_actionbar_realcancel);
        realCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                realDeleteLayout.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteButton = (ImageView) findViewById(R.id.delete);

    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // With no listener or no view, the click is only tracked.
        if (listener == null || v == null) {SensorsDataAutoTrackHelper.trackViewOnClick(v);  return; }

        switch (v.getId()) {
        case R.id.share:
            listener.onShare();
            break;
        case R.id.delete:
            // A new dialog is created on every delete click; dismissDialog reaches only the latest
            // one.
            confirmDialog = new CommonAlertDialog(context, R.style.my_dialog);
            confirmDialog.setMessage(getResources().getString(R.string.common_msg_del_confirm))
                    .setCancelableFlag(true)
                    .setPositiveButton(context.getString(R.string.common_delete), new CommonAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            // Reads the listener field when the user confirms, so a listener
                            // replaced while the dialog is open receives the call.
                            listener.onDelete();
                        }
                    })
                    .setNegativeButton(context.getString(R.string.common_cancel), null)
                    .show();
            break;
        case R.id.export:
            listener.onExport();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 隐藏Dialog **/
    public void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /** 按位置设置操作项可见性：0 分享，1 删除，2 导出 **/
    public void setActionVisibility(int position, int visibility) {
        // Positions outside 0 to 2 are ignored.
        switch (position) {
        case 0:
            shareLayout.setVisibility(visibility);
            break;
        case 1:
            deleteLayout.setVisibility(visibility);
            break;
        case 2:
            exportLayout.setVisibility(visibility);
            break;
        }

    }

    public void setOnActionBarClickListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * true enables all three buttons at full alpha 255. false disables them at alpha 33 of 255,
     * about 13% opacity.
     */
    public void setBtnState(boolean isUnable) {
        deleteButton.setEnabled(isUnable);
        exportButton.setEnabled(isUnable);
        shareButton.setEnabled(isUnable);
        if (isUnable) {
            deleteButton.setAlpha(255);
            exportButton.setAlpha(255);
            shareButton.setAlpha(255);
        } else {
            deleteButton.setAlpha(33);
            exportButton.setAlpha(33);
            shareButton.setAlpha(33);
        }
    }

    /**
     * Same greying as setBtnState, applied to the share button only.
     */
    public void setShareBtnState(boolean enable) {
        shareButton.setEnabled(enable);
        if (enable) {
            shareButton.setAlpha(255);
        } else {
            shareButton.setAlpha(33);
        }
    }

    /**
     * Receives the bar's actions; onDelete can come from either the dialog or the inline confirm
     * layout.
     */
    public interface ActionBarListener {
        public void onShare();

        public void onDelete();

        public void onExport();
    }
}
