/*
 * Shows a popup with a name input and a done button, and reports a rename to a listener. The
 * constructor inflates the layout and wires the views through bindViews, so setCurrentName and the
 * done handler can rely on inputView being set. Callers set the listener and the current name.
 * Pressing done passes the stored current name and the trimmed input to the listener, while taps
 * on the popup's root view dismiss it.
 */
package com.mm.android.playmodule.previewsetting.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

public class RenamePopup extends DimPopupWindow {

    private OnRenameListener renameListener;
    private ClearEditText inputView;
    private String currentName;

    public RenamePopup(Context context, int width, int height) {
        super(context, width, height);

        View contentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.play_module_popwindow_rename, null);
        setContentView(contentView);

        // bindViews must run before setCurrentName is called, since that method writes into the
        // input view found here.
        bindViews(contentView);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews(View mMenuView){
        // Taps on the root of the layout close the popup; taps on child views that have their own
        // click listener, such as the done button, are handled by those views instead.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 确定
        View doneButton = mMenuView.findViewById(R.id.rename_done_btn);
        // The handler reads inputView at click time, so it does not matter that the field is only
        // assigned at the end of this method.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null == inputView.getText()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Whitespace is trimmed, so an input of "  " becomes empty and the press is
                // ignored without calling the listener; every exit path still reports the click to
                // the analytics helper.
                String newName = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(newName)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null != renameListener){
                    // oldName is whatever setCurrentName last stored, and is null if it was never
                    // called.
                    renameListener.onRenamed(currentName, newName);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 输入框
        inputView = (ClearEditText) mMenuView.findViewById(R.id.input_name);
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;

        // A null or empty name is still stored, but the input keeps its existing text.
        if (!TextUtils.isEmpty(currentName)){
            inputView.setText(this.currentName);
        }
    }

    public void setOnRenameListener(OnRenameListener renameListener) {
        this.renameListener = renameListener;
    }

    /**
     * 点击重命名回调
     */
    public interface OnRenameListener{

        /**
         * 重命名
         * @param oldName 旧名字
         * @param newName 新名字
         */
        void onRenamed(String oldName, String newName);
    }
}
