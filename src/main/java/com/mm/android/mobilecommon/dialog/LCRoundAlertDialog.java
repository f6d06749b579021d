/*
 * Builds and shows a rounded alert dialog fragment with an optional title, one or two messages,
 * one or two buttons and a never-remind check box. Callers fill a Builder, whose build() copies
 * only non-empty values into a new fragment through private setters. onCreateView then inflates
 * the layout, and initView reads those fields once to decide what is visible and what each view
 * says. Every click goes through onClick, which calls the matching OnButtonClickListener with a
 * code and the check box state. onDismiss forwards the dismissal and then clears the listener
 * fields, so later clicks reach no caller callback.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Paint;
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

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LCRoundAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView titleView, messageView, message2View, leftButton, rightButton;
    private CheckBox neverRemindCheckBox;
    private OnViewCreatedListener viewCreatedListener;
    private String leftText, rightText;
    private TextView singleButton;
    private LinearLayout buttonLayout;
    private CharSequence message;
    private CharSequence message2;
    private String title;
    private String neverRemindText;
    /**
     * -1 marks the color as unset, and initView then keeps the layout's title color; since -1 is
     * also opaque white as an ARGB int, that exact color cannot be applied through this field.
     */
    private int titleColor = -1;
    private DialogInterface.OnDismissListener dismissListener;
    private OnButtonClickListener leftListener, rightListener, message2Listener;
    /**
     * When true, initView makes the check box visible; when false the box keeps whatever
     * visibility the layout gives it. Its checked state is reported on every click either way.
     */
    private boolean neverRemind = false;

    public LCRoundAlertDialog() {
    }

    /**
     * The fragment gets no arguments bundle; all content arrives through the private setters that
     * Builder.build calls.
     */
    public static LCRoundAlertDialog newInstance() {
        LCRoundAlertDialog fragment = new LCRoundAlertDialog();
        return fragment;
    }

    private void setNeverRemind(boolean neverRemind) {
        this.neverRemind = neverRemind;
    }

    private void setNeverRemindText(String neverRemindText) {
        this.neverRemindText = neverRemindText;
    }

    private void setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * The second message and its click share one listener, which receives which = 2 while the
     * dialog stays open.
     */
    private void setMessage2(CharSequence message2, OnButtonClickListener listener) {
        this.message2 = message2;
        this.message2Listener = listener;
    }

    /**
     * Text and listener are stored as a pair; initView and onClick both test leftText to decide
     * the button layout and which listener the single button calls.
     */
    private void setLeftButton(String title, OnButtonClickListener listener) {
        this.leftText = title;
        this.leftListener = listener;
    }

    private void setRightButton(String title, OnButtonClickListener listener) {
        this.rightText = title;
        this.rightListener = listener;
    }

    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, when the dialog window already exists, so the size is set again
        // each time the fragment comes back.
        updateWindowSize();
    }

    /**
     * 更新对话框窗口大小
     */
    private void updateWindowSize() {
        // Skips when the host is gone or closing; the density lookup below is given the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;
        // The window lookup can throw if there is no dialog or window yet; the exception is
        // swallowed and params stays null, which skips the resize.
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }
        if (params != null) {
            // If ViewUtils2.getDensity returns 3.0, then y = -(int)(3.0 * 100 / 3) = -100.
            params.y = -(int) (ViewUtils2.getDensity(getActivity()) * 100 / 3);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Width is 4/5 of the screen's portrait-direction side: widthPixels in portrait,
            // heightPixels in landscape. On a 1080x2340 screen, portrait gives 4*1080/5 = 864 px,
            // and landscape (metrics 2340x1080) also gives 864 px, so the width stays the same
            // across rotation.
            int ori = getResources().getConfiguration().orientation;
            if (ori == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
                params.width = 4 * dm.widthPixels / 5;
            } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
                params.width = 4 * dm.heightPixels / 5;
            } else {
                params.width = 4 * dm.widthPixels / 5;
            }
            // Writing the attributes back is what applies the new y and width to the window.
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the content fields once while building the view, so a field changed after this point
     * does not alter a shown dialog.
     */
    private void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        message2View = (TextView) view.findViewById(R.id.tv_message2);
        // The second message is underlined and colored with c41 so it reads as tappable; it is
        // handled in onClick.
        message2View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        message2View.getPaint().setAntiAlias(true);
        message2View.setTextColor(getActivity().getResources().getColor(R.color.c41));
        leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_right_btn);
        singleButton = (TextView) view.findViewById(R.id.tv_single_btn);
        neverRemindCheckBox = (CheckBox) view.findViewById(R.id.rb_never_remind);
        // All five clickable views share this fragment's onClick, which tells them apart by view
        // id.
        message2View.setOnClickListener(this);
        neverRemindCheckBox.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        buttonLayout = (LinearLayout) view.findViewById(R.id.two_button_layout);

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

        // Two buttons appear only when both texts are non-empty. Otherwise the single button shows
        // the left text, or else the right text. For example, a left text of "Cancel" with no
        // right text gives one "Cancel" button that calls the left listener with 0. With neither
        // text, the single button keeps its layout text and calls no listener.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        } else {
            buttonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setOnClickListener(this);
            if (!TextUtils.isEmpty(leftText)) {
                singleButton.setText(leftText);
            } else if (!TextUtils.isEmpty(rightText)) {
                singleButton.setText(rightText);
            }
        }

        if (neverRemind) {
            neverRemindCheckBox.setVisibility(View.VISIBLE);
        }

        // A custom label replaces the layout's check box text only when it is non-empty.
        if (!TextUtils.isEmpty(neverRemindText)) {
            neverRemindCheckBox.setText(neverRemindText);
        }

    }


    private void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
        // A recreated instance has lost its texts and listeners, so it is closed instead of shown empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout size is ignored and the window width
        // comes from updateWindowSize.
        View view = inflater.inflate(R.layout.mobile_common_lc_round_alert_dialog_layout, null);
        initView(view);
        // The ready callback fires after initView, so the views already hold their texts, and
        // before the view is handed to the dialog.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewReady();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before any references are cleared. The button and check box
        // click listeners are then detached, so a late click on a closing dialog does nothing.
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
        viewCreatedListener = null;

        rightListener = null;
        leftListener = null;
        message2Listener = null;

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Codes sent to listeners are 0 for left, 1 for right and 2 for the second message. Each
        // button dismisses after its callback, allowing state loss, so the dialog still closes if
        // the activity has already saved its state.
        int i = v.getId();
        if (i == R.id.tv_left_btn) {
            if (leftListener != null) {
                leftListener.onButtonClick(this, 0, neverRemindCheckBox.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (i == R.id.tv_right_btn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this, 1, neverRemindCheckBox.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (i == R.id.tv_single_btn) {
            // Repeats initView's priority, left before right, so the listener called matches the
            // text the single button shows.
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
        } else if (i == R.id.tv_message2) {
            // Unlike the buttons, this does not dismiss the dialog.
            if (message2Listener != null) {
                message2Listener.onButtonClick(this, 2, neverRemindCheckBox.isChecked());
            }
        }
        // The analytics click tracking call runs for every handled view, after any callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cancelOnTouchOutside is read here, so it must be set before the view is created. It
        // defaults to false, while the Builder's cancelable defaults to true.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    boolean cancelOnTouchOutside = false;

    public interface OnViewCreatedListener {
        void onViewReady();
    }


    public interface OnButtonClickListener {
        /**
         * which is 0, 1 or 2 as sent by onClick; neverRemind is the check box state at the moment
         * of the click.
         */
        void onButtonClick(LCRoundAlertDialog dialog, int which, boolean neverRemind);
    }

    /**
     * Empty or unset values are not copied, so the dialog keeps its own field defaults. The
     * context is used only to resolve string resource ids.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence message2;
        private OnViewCreatedListener viewCreatedListener;
        private DialogInterface.OnDismissListener dismissListener;
        private String title;
        private int titleColor = -1;
        private String neverRemindText;
        private boolean neverRemind = false;
        private OnButtonClickListener leftListener, rightListener, message2Listener;
        private String leftText, rightText;
        private boolean cancelable = true;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new fragment, so one Builder can produce several dialogs with the
         * same content and shared listener objects.
         */
        public LCRoundAlertDialog build() {
            LCRoundAlertDialog dialog = LCRoundAlertDialog.newInstance();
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
            if (!TextUtils.isEmpty(leftText)) {
                dialog.setLeftButton(leftText, leftListener);
            }
            if (!TextUtils.isEmpty(rightText)) {
                dialog.setRightButton(rightText, rightListener);
            }
            if (viewCreatedListener != null) {
                dialog.setViewCreatedListener(viewCreatedListener);
            }

            if (!TextUtils.isEmpty(neverRemindText)) {
                dialog.setNeverRemindText(neverRemindText);
            }
            // These two are always copied, even at their defaults of false and true.
            dialog.setNeverRemind(neverRemind);
            dialog.setCancelable(cancelable);
            return dialog;
        }


        /**
         * The resource id is resolved immediately; an unknown id throws
         * Resources.NotFoundException here rather than when the dialog is shown.
         */
        public Builder setLeftButton(int buttonText, OnButtonClickListener listener) {
            this.leftText = context.getResources().getString(buttonText);
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(int buttonText, OnButtonClickListener listener) {
            this.rightText = context.getResources().getString(buttonText);
            this.rightListener = listener;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getResources().getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getResources().getString(title);
            return this;
        }

    }

}
