/*
 * Two-button dialog fragment for the device-log pages, configured through its Builder because its
 * own setters are private. build() copies the non-empty title, message, button texts and listeners
 * onto a new instance. onCreateView binds them to the inflated views and then fires the ready
 * listener, and onResume moves and narrows the window. A button click calls the matching listener
 * with 0 (left) or 1 (right) and then dismisses. onDismiss forwards to the dismiss listener and
 * clears every listener reference.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicelogmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceLogDialog extends BaseDialogFragment implements View.OnClickListener {

    private OnButtonClickListener leftListener;

    private OnButtonClickListener rightListener;

    private String title;

    private CharSequence message;

    private String leftButtonText;

    private String rightButtonText;

    /**
     * -1 means no colour was chosen, and the layout's own title colour is kept.
     */
    private int titleColor = -1;

    /**
     * Read in onViewCreated, so it must be set before the view is created to take effect.
     */
    boolean cancelOnTouchOutside = false;

    private TextView titleView;

    private TextView messageView;

    private TextView leftButton;

    private TextView rightButton;

    private OnReadyListener readyListener;

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * which is 0 for the left button and 1 for the right button.
     */
    public interface OnButtonClickListener {
        void onButtonClick(DeviceLogDialog dialog, int which);
    }

    /**
     * Called from onCreateView once the views are bound, before the view is returned.
     */
    public interface OnReadyListener {
        void onReady();
    }

    public static DeviceLogDialog newInstance() {
        return new DeviceLogDialog();
    }

    private void setOnReadyListener(OnReadyListener listener) {
        this.readyListener = listener;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    private void setLeftButton(String text, OnButtonClickListener listener) {
        leftButtonText = text;
        this.leftListener = listener;
    }

    private void setRightButton(String text, OnButtonClickListener listener) {
        rightButtonText = text;
        this.rightListener = listener;
    }

    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    private void adjustWindowLayout() {
        // Skipped when there is no activity or it is finishing, since the density and display
        // metrics come from the activity and context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;

        // A missing dialog or window throws here; the catch leaves params null, so the layout is
        // left unchanged.
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (Exception e) {

        }

        if (params != null) {
            // Lifts the dialog by a third of 100 density units and makes it 7/9 of the screen
            // width. Example: density 3.0 gives -(3.0 * 100 / 3) = -100 px, and a 1080 px wide
            // screen gives 1080 * 7 / 9 = 840 px.
            int offset = (int) -(ViewUtils2.getDensity(getActivity()) * 100.0F / 3.0F);
            params.y = offset;
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 7 / 9;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_device_log, null);
        initView(root);
        // Runs after initView, so a listener can rely on the views being bound.
        if (readyListener != null) {
            readyListener.onReady();
        }
        return root;
    }

    private void initView(View root) {
        titleView = root.findViewById(R.id.tv_title);
        messageView = root.findViewById(R.id.tv_message);
        leftButton = root.findViewById(R.id.tv_left_btn);
        rightButton = root.findViewById(R.id.tv_right_btn);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // An empty or missing title hides the title view entirely.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        // Links in a spanned message become clickable through LinkMovementMethod.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            // 超文本文字
            messageView.setText(message);
            // 超文本
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tapped link from flashing a background colour.
            messageView.setHighlightColor(0);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // The left button is only made visible when it has text; otherwise it keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftButtonText);
        }
        // The right text is always applied; if the builder set none it is null, and TextView then
        // shows no text.
        rightButton.setText(rightButtonText);
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, when the dialog window exists, so the size and offset are applied
        // each time the dialog returns.
        adjustWindowLayout();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /**
     * Only takes effect when called before onViewCreated, which copies the flag onto the dialog.
     */
    public void setCanceledOnTouchOutside3(boolean canceledOnTouchOutside) {
        this.cancelOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // The listener runs before dismissal, so it still gets a live dialog and can act first.
        if (i == R.id.tv_left_btn) {
            if (leftListener != null) {
                leftListener.onButtonClick(this, 0);
            }
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_right_btn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this, 1);
            }
            dismissAllowingStateLoss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners and click handlers are cleared after the dismiss callback, so no callback
        // outlives the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
        }
        dismissListener = null;
        readyListener = null;
        rightListener = null;
        leftListener = null;
    }

    /**
     * Takes resource ids and resolves them to strings through the context given to the
     * constructor.
     */
    public static class Builder {

        private Context context;

        private OnButtonClickListener leftListener;

        private OnButtonClickListener rightListener;

        private String title;

        private CharSequence message;

        private String leftButtonText;

        private String rightButtonText;

        private int titleColor = -1;

        private DialogInterface.OnDismissListener dismissListener;

        private OnReadyListener readyListener;

        /**
         * The dialog can be cancelled unless the caller turns this off.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A button whose text is empty is skipped together with its listener, so a listener only
         * takes effect when its button has text.
         */
        public DeviceLogDialog build() {
            DeviceLogDialog dialog = DeviceLogDialog.newInstance();
            if (dismissListener != null) dialog.setOnDismissListener(this.dismissListener);
            if (!TextUtils.isEmpty(title)) dialog.setTitle(this.title);
            if (titleColor != -1) dialog.setTitleColor(titleColor);
            if (!TextUtils.isEmpty(message)) dialog.setMessage(this.message);
            if (!TextUtils.isEmpty(leftButtonText))
                dialog.setLeftButton(this.leftButtonText, this.leftListener);
            if (!TextUtils.isEmpty(rightButtonText))
                dialog.setRightButton(this.rightButtonText, this.rightListener);
            if (readyListener != null) dialog.setOnReadyListener(this.readyListener);
            // Cancelable is always applied, true by default.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder setLeftButton(int resId, OnButtonClickListener listener) {
            this.leftButtonText = context.getResources().getString(resId);
            leftListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelble) {
            cancelable = cancelble;
            return this;
        }


        public Builder setRightButton(int resId, OnButtonClickListener listener) {
            this.rightButtonText = context.getResources().getString(resId);
            rightListener = listener;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = context.getResources().getString(resId);
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = context.getResources().getString(resId);
            return this;
        }

    }
}
