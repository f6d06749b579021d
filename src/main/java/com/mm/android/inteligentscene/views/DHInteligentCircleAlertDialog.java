/*
 * Shows an alert dialog with an optional title, a message, an underlined secondary message, a
 * "never remind" checkbox, and either a pair of buttons or a single button. DialogBuilder collects
 * texts and listeners and build() copies the non-empty ones into the dialog's private fields.
 * onCreateView then inflates the layout, and initView shows or hides each view based on those
 * fields. Clicks call a ButtonClickListener with a which code and the checkbox state, and button
 * clicks then dismiss. onResume sizes and positions the window, and onDismiss clears the
 * listeners.
 */
package com.mm.android.inteligentscene.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DHInteligentCircleAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView message2View;
    private CheckBox neverRemindCheckBox;
    private TextView leftButton;
    private TextView rightButton;
    private TextView singleButton;
    private LinearLayout buttonLayout;
    private String title;
    private CharSequence message;
    /**
     * -1 means no color was set, so the layout's title color is kept.
     */
    private int titleColor = -1;
    private CharSequence message2;
    private String leftText;
    private String rightText;
    private boolean showNeverRemind = false;
    private String neverRemindText;
    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;
    private ButtonClickListener message2Listener;
    private ViewReadyListener viewReadyListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Applied in onViewCreated; false by default, so touching outside does not close the dialog.
     */
    boolean cancelableOnOutsideTouch = false;

    public DHInteligentCircleAlertDialog() {
    }

    public static DHInteligentCircleAlertDialog newInstance() {
        DHInteligentCircleAlertDialog dialog = new DHInteligentCircleAlertDialog();
        return dialog;
    }

    /**
     * These setters are private and are reached only through DialogBuilder.build().
     */
    private void setShowNeverRemind(boolean showNeverRemind) {
        this.showNeverRemind = showNeverRemind;
    }

    private void setNeverRemindText(String neverRemindText) {
        this.neverRemindText = neverRemindText;
    }

    private void setViewReadyListener(ViewReadyListener viewReadyListener) {
        this.viewReadyListener = viewReadyListener;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    private void setMessage2(CharSequence message2, ButtonClickListener listener) {
        this.message2 = message2;
        this.message2Listener = listener;
    }

    private void setLeftButton(String leftText, ButtonClickListener listener) {
        this.leftText = leftText;
        this.leftListener = listener;
    }

    private void setRightButton(String rightText, ButtonClickListener listener) {
        this.rightText = rightText;
        this.rightListener = listener;
    }

    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Runs on every resume, so the size is recomputed after rotation; it does nothing if the
     * activity is gone or the window attributes cannot be read.
     */
    private void updateWindowLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;
        // getDialog() or its window may be unavailable; any exception leaves params null and the
        // method returns.
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
            // window not available yet
        }
        if (params == null) {
            return;
        }
        // Shifts the dialog up by density × 100 / 3 pixels, truncated; for example density 3 gives
        // y = -100.
        params.y = (int) -(ViewUtils2.getDensity(getActivity()) * 100.0f / 3.0f);
        DisplayMetrics dMetrics = this.getContext().getResources().getDisplayMetrics();
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            params.width = dMetrics.widthPixels * 4 / 5;
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape heightPixels is the shorter side, so the width stays 4/5 of the short
            // edge; a 1080×2340 screen gives 864 px in both orientations.
            params.width = dMetrics.heightPixels * 4 / 5;
        } else {
            params.width = dMetrics.widthPixels * 4 / 5;
        }
        getDialog().getWindow().setAttributes(params);
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must run after inflation while the dialog exists, because it ends by changing the dialog
     * window's background.
     */
    private void initView(View v) {
        titleView = (TextView) v.findViewById(R.id.tv_title);
        messageView = (TextView) v.findViewById(R.id.tv_message);
        message2View = (TextView) v.findViewById(R.id.tv_message2);
        message2View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
        message2View.getPaint().setAntiAlias(true);//抗锯齿
        message2View.setTextColor(getActivity().getResources().getColor(R.color.c41));
        leftButton = (TextView) v.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) v.findViewById(R.id.tv_right_btn);
        singleButton = (TextView) v.findViewById(R.id.tv_single_btn);
        neverRemindCheckBox = (CheckBox) v.findViewById(R.id.rb_never_remind);
        message2View.setOnClickListener(this);
        neverRemindCheckBox.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        buttonLayout = (LinearLayout) v.findViewById(R.id.two_button_layout);

        // Empty or null fields hide their views, so a dialog with no title shows no title row.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message2)) {
            message2View.setVisibility(View.VISIBLE);
            message2View.setText(message2);
        } else {
            message2View.setVisibility(View.GONE);
        }
        // The two-button row appears only when both texts are set; otherwise the single button is
        // shown, labelled with the left text if present, else the right text. If both are empty,
        // it keeps the layout's default label.
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            buttonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setOnClickListener(this);
            if (!TextUtils.isEmpty(leftText)) {
                singleButton.setText(leftText);
            } else if (!TextUtils.isEmpty(rightText)) {
                singleButton.setText(rightText);
            }

        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        }
        // The checkbox is only ever made visible here; when showNeverRemind is false, its
        // visibility comes from the layout.
        if (showNeverRemind) {
            neverRemindCheckBox.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(neverRemindText)) {
            neverRemindCheckBox.setText(neverRemindText);
        }

        // Transparent window background so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_left_btn) {
            if (leftListener != null) {
                // which is 0 for left, 1 for right and 2 for the secondary message; flag is the
                // checkbox's checked state at click time.
                leftListener.onButtonClick(this, 0, neverRemindCheckBox.isChecked());
            }
            // dismissAllowingStateLoss avoids an exception if the click arrives after the activity
            // saved its state.
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_right_btn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this, 1, neverRemindCheckBox.isChecked());
            }
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_single_btn) {
            // Uses the same preference as the single button's label in initView, so the listener
            // called matches the text shown.
            if (!TextUtils.isEmpty(leftText)) {
                if (leftListener != null) {
                    leftListener.onButtonClick(this, 0, neverRemindCheckBox.isChecked());
                }
            } else if (!TextUtils.isEmpty(rightText)) {
                if (rightListener != null) {
                    rightListener.onButtonClick(this, 1, neverRemindCheckBox.isChecked());
                }
            }
            dismissAllowingStateLoss();
        } else if (i == R.id.rb_never_remind) {
            // checkbox state is read when a button is clicked
        } else if (i == R.id.tv_message2) {
            // Clicking the secondary message notifies its listener but leaves the dialog open.
            if (message2Listener != null) {
                message2Listener.onButtonClick(this, 2, neverRemindCheckBox.isChecked());
            }

        }
        // Every click, including the checkbox, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is done in onCreate.
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intel_circle_alert_dialog_layout, null);
        initView(view);
        // Called after initView, so the listener sees views that are already filled and shown or
        // hidden.
        if (viewReadyListener != null) {
            viewReadyListener.onReady();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's dismiss listener runs first; then view click listeners are removed and all
        // callbacks are dropped, so a reused instance no longer has its listeners.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (neverRemindCheckBox != null) {
            neverRemindCheckBox.setOnClickListener(null);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
        }

        if (singleButton != null) {
            singleButton.setOnClickListener(null);
        }

        dismissListener = null;
        viewReadyListener = null;
        leftListener = rightListener = message2Listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWindowLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() is available by this point, so outside-touch cancelling is applied here
        // rather than in the builder.
        getDialog().setCanceledOnTouchOutside(cancelableOnOutsideTouch);
    }

    /**
     * 对话框点击事件监听器
     */
    public interface ButtonClickListener {
        /**
         * which is 0, 1 or 2 as passed from onClick; flag is whether the "never remind" checkbox
         * is checked.
         */
        void onButtonClick(DHInteligentCircleAlertDialog dlg, int which, boolean flag);
    }
    /**
     * Fired from onCreateView once the views are filled.
     */
    public interface ViewReadyListener {
        void onReady();
    }

    /**
     * Collects dialog content; only non-empty texts and non-null listeners are copied in build(),
     * so unset values keep the dialog's defaults. The context is used only to resolve string
     * resource ids at the time each setter is called.
     */
    public static class DialogBuilder {
        private String title;
        private CharSequence message;
        private CharSequence message2;
        private String leftText;
        private String rightText;
        private boolean showNeverRemind = false;
        private String neverRemindText;
        private ButtonClickListener leftListener;
        private ButtonClickListener rightListener;
        private ButtonClickListener message2Listener;
        private ViewReadyListener viewReadyListener;
        private android.content.DialogInterface.OnDismissListener dismissListener;
        /**
         * Passed to setCancelable, which controls back-key cancelling; outside-touch cancelling is
         * controlled separately by cancelableOnOutsideTouch.
         */
        private boolean cancelable = true;
        private Context context;
        private int titleColor = -1;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new dialog instance; the builder can be reused to build several.
         */
        public DHInteligentCircleAlertDialog build() {
            DHInteligentCircleAlertDialog dialog = DHInteligentCircleAlertDialog.newInstance();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (titleColor != -1) {
                dialog.setTitleColor(titleColor);
            }

            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            if (!TextUtils.isEmpty(message2)) {
                dialog.setMessage2(message2, message2Listener);
            }
            // A button's listener is copied only together with non-empty text, so a listener
            // passed with empty text is dropped.
            if (!TextUtils.isEmpty(leftText)) {
                dialog.setLeftButton(leftText, leftListener);
            }
            if (!TextUtils.isEmpty(rightText)) {
                dialog.setRightButton(rightText, rightListener);
            }

            if (viewReadyListener != null) {
                dialog.setViewReadyListener(viewReadyListener);
            }

            if (!TextUtils.isEmpty(neverRemindText)) {
                dialog.setNeverRemindText(neverRemindText);
            }
            // Copied even when false, so an unset builder gives a hidden checkbox unless the
            // layout shows it.
            dialog.setShowNeverRemind(showNeverRemind);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * The string is resolved immediately, so the builder's context must be able to read the
         * resource.
         */
        public DialogBuilder setLeftButton(int leftTextId, ButtonClickListener leftListener) {
            this.leftText = context.getResources().getString(leftTextId);
            this.leftListener = leftListener;
            return this;
        }

        public DialogBuilder setRightButton(int rightTextId, ButtonClickListener rightListener) {
            this.rightText = context.getResources().getString(rightTextId);
            this.rightListener = rightListener;
            return this;
        }

        public DialogBuilder setRightButtonText(String rightText, ButtonClickListener rightListener) {
            this.rightText = rightText;
            this.rightListener = rightListener;
            return this;
        }


        public DialogBuilder setMessageResId(int messageResId) {
            this.message = context.getResources().getString(messageResId);
            return this;
        }

        /**
         * Accepts styled text, which initView passes unchanged to the message view.
         */
        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setTitleResId(int titleResId) {
            this.title = context.getResources().getString(titleResId);
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
