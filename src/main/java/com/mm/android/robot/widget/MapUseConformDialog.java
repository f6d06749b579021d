/*
 * A confirmation dialog with a toggle whose choice is stored in shared preferences under a key the
 * caller gives. Callers set the key with setNeedShowType and check isNeedShow before showing. When
 * the user confirms, the key is written as the inverse of the toggle, so a selected toggle makes
 * isNeedShow return false afterwards. The text setters return the dialog for chaining but use
 * views found in initView, so they work only after onCreate has run.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MapUseConformDialog extends AlertDialog implements View.OnClickListener {

    private AppCompatButton cancel, confirm;
    private TextView mTitleText;
    private TextView mMessageText;
    private TextView mNoMoreTipsCheckText;
    private TextView mHintText;
    private OnDialogClickListener listener;

    /**
     * The preference key for the stored choice. It must be set before isNeedShow or a confirm
     * click, since both read it.
     */
    private String dialogShowType;

    public MapUseConformDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public MapUseConformDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MapUseConformDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        mNoMoreTipsCheckText = findViewById(R.id.no_more_tips_text);
        mTitleText = findViewById(R.id.text_notice);
        mMessageText = findViewById(R.id.text_content);
        mHintText = findViewById(R.id.hint_text);
        cancel = findViewById(R.id.btn_negative);
        confirm = findViewById(R.id.btn_positive);

        mNoMoreTipsCheckText.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Defaults to true, so a dialog whose key was never written is always reported as needing to
     * be shown.
     */
    public boolean isNeedShow() {
        return SPUtils.getInstance().getBoolean(dialogShowType, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The toggle keeps its state only in the view's selected flag; nothing is stored until
        // confirm.
        if (v == mNoMoreTipsCheckText) {
            mNoMoreTipsCheckText.setSelected(!mNoMoreTipsCheckText.isSelected());
        } else if (v == cancel) {
            if (listener != null) {
                listener.onCancel(cancel);
            }
        } else if (v == confirm) {
            // The choice is saved only on confirm and only when a listener is set; cancelling
            // keeps the value stored earlier. E.g. toggle selected, then confirm: false is stored
            // and isNeedShow returns false from then on. Neither button dismisses the dialog here.
            if (listener != null) {
                listener.onConfirm(confirm);
                setNeedShow(dialogShowType, !mNoMoreTipsCheckText.isSelected());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_user_confirm_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    public MapUseConformDialog setHint(String hint) {
        mHintText.setText(hint);
        return this;
    }

    public MapUseConformDialog setHintVisible(boolean visible) {
        mHintText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MapUseConformDialog setMessage(String message) {
        mMessageText.setText(message);
        return this;
    }

    /**
     * Writes to whatever key is passed, not only dialogShowType, so callers can reset a stored
     * choice directly.
     */
    public void setNeedShow(String dialogShowType, boolean isNeedShow) {
        SPUtils.getInstance().put(dialogShowType, isNeedShow);
    }

    public MapUseConformDialog setNeedShowType(String dialogShowType) {
        this.dialogShowType = dialogShowType;
        return this;
    }

    public MapUseConformDialog setNegativeText(String text) {
        confirm.setText(text);
        return this;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public MapUseConformDialog setPositiveText(String text) {
        cancel.setText(text);
        return this;
    }

    public MapUseConformDialog setTitle(String title) {
        mTitleText.setText(title);
        return this;
    }

    public interface OnDialogClickListener {
        void onConfirm(View v);

        void onCancel(View v);
    }
}
