/*
 * Shows a rename popup: it inflates its layout, makes the window focusable and closable by outside
 * touches, and wires two click handlers. A tap on the content root dismisses the window. The done
 * button passes the previous name and the trimmed new text to OnRenameListener, ignores blank
 * input and leaves the window open. setCurrentName fills the input before the popup is shown.
 */
package com.mm.android.iot_play_module.previewsetting.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.base.common.context.AppContextHolder;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.popup.BasePopupWindow;
import com.mm.android.mobilecommon.widget.ClearEditText;

public class RenamePopupWindow extends BasePopupWindow {

    private ClearEditText inputEdit;
    private OnRenameListener renameListener;
    private String currentName;
    public RenamePopupWindow(Context context, int width, int height) {
        super(width, height);

        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        View content = inflater.inflate(R.layout.iot_play_module_popwindow_rename, null);
        setContentView(content);
        // Views are bound right after setContentView, so inputEdit exists by the time
        // setCurrentName runs.
        bindViews(content);

        // 配置窗口属性
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * Taps consumed by child views, such as the done button, do not reach the root listener; only
     * taps elsewhere on the root dismiss the popup.
     */
    private void bindViews(View content) {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击空白区域隐藏
                dismiss();
            }
        });

        content.findViewById(R.id.rename_done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击完成
                if (inputEdit.getText() == null) {
                    return;
                }
                // Blank or all-space input is ignored. oldName may be null if setCurrentName was
                // never called.
                String newName = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    return;
                }

                if (renameListener != null) {
                    renameListener.onRename(currentName, newName);
                }
            }
        });

        inputEdit = content.findViewById(R.id.input_name);
    }

    /**
     * A null or empty name leaves whatever text the field already holds.
     */
    public void setCurrentName(String name){
        currentName = name;
        if (!TextUtils.isEmpty(currentName)){
            inputEdit.setText(currentName);
        }
    }

    public void setOnRenameListener(OnRenameListener listener){
        renameListener = listener;
    }

    public interface OnRenameListener {
        void onRename(String oldName, String newName);
    }
}
