/*
 * Dialog fragment with an optional title, a message, an underlined secondary text that can be
 * tapped, one or two buttons, and a "never remind" checkbox. DialogBuilder gathers strings from
 * resource ids along with listeners, and build() copies only the non-empty values onto a new
 * instance through private setters. The fragment therefore has all of its content before
 * onCreateView, where initView decides what is visible. onResume sizes and places the window.
 * onClick reports which part was pressed (0 left, 1 right, 2 secondary text) together with the
 * checkbox state. onDismiss forwards to the dismiss listener, then drops all click listeners and
 * callbacks.
 */
package com.mm.android.devicehomemodule.views;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DHHomeCircleAlertDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView singleButton;
    /**
     * -1 means "keep the layout's colour", so opaque white, which is -1 as an int, cannot be
     * chosen through this field.
     */
    private int titleColor = -1;
    private TextView messageView;
    private TextView leftButton;
    private String rightText;
    private TextView rightButton;
    private TextView message2View;
    private CheckBox neverRemindCheck;
    private String title;
    private CharSequence messageText;
    private LinearLayout buttonLayout;
    private String leftText;
    private CharSequence message2Text;
    private DialogInterface.OnDismissListener dismissListener;
    private String neverRemindText;
    private boolean neverRemindVisible = false;
    /**
     * Applied last in initView, so false hides the left button even inside the two-button row.
     */
    private boolean leftButtonVisible;
    private DHHomeCircleAlertDialog.ButtonClickListener message2Listener;
    private DHHomeCircleAlertDialog.ButtonClickListener leftListener;
    private DHHomeCircleAlertDialog.ButtonClickListener rightListener;
    /**
     * Applied to the dialog in onViewCreated; the default false keeps the dialog open when the
     * user touches outside it.
     */
    boolean cancelOnTouchOutside = false;
    private CreatedCallback callback;

    public static DHHomeCircleAlertDialog newInstance() {
        return new DHHomeCircleAlertDialog();
    }

    private void setLeftButtonVisible(boolean visible) {
        leftButtonVisible = visible;
    }

    private void setNeverRemindVisible(boolean visible) {
        neverRemindVisible = visible;
    }

    private void setNeverRemindText(String text) {
        neverRemindText = text;
    }

    private void setCallback(CreatedCallback callback) {
        this.callback = callback;
    }

    private void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
    }

    private void setMessage2Text(CharSequence message2Text, DHHomeCircleAlertDialog.ButtonClickListener listener) {
        this.message2Text = message2Text;
        this.message2Listener = listener;
    }

    private void setLeftButton(String text, DHHomeCircleAlertDialog.ButtonClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
    }

    private void setRightButton(String text, DHHomeCircleAlertDialog.ButtonClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
    }

    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void adjustWindowPosition() {
        // Runs from onResume, so it is skipped while the host activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WindowManager.LayoutParams params = null;
        try {
            // Any exception while reading the window attributes leaves params null and skips the
            // adjustment.
            params = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }

        if (null != params) {
            // Negative y offset of a third of 100 dp; e.g. at density 3.0 it is -100 px.
            params.y = (int) -((ViewUtils2.getDensity(getActivity()) * 100.0f) / 3.0f);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Width is four fifths of the screen's short side in both orientations; e.g. a
                // 1080×2340 screen gives 864 px whether it is upright or turned.
                params.width = (dm.widthPixels * 4) / 5;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = (dm.heightPixels * 4) / 5;
            } else {
                params.width = (dm.widthPixels * 4) / 5;
            }
            // Re-applied on every resume, so a rotation while the dialog is shown gets the new
            // width.
            getDialog().getWindow().setAttributes(params);
        }

    }

    private void initView(View myView) {
        
        titleView = myView.findViewById(R.id.tv_title);
        messageView = myView.findViewById(R.id.tv_message);
        message2View = myView.findViewById(R.id.tv_message2);
        // The secondary text is drawn as an underlined, coloured link, since tapping it calls
        // message2Listener.
        message2View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        message2View.getPaint().setAntiAlias(true);//抗锯齿
        message2View.setTextColor(getActivity().getResources().getColor(R.color.c41));
        leftButton = myView.findViewById(R.id.tv_left_btn);
        rightButton = myView.findViewById(R.id.tv_right_btn);
        singleButton = myView.findViewById(R.id.tv_single_btn);

        neverRemindCheck = myView.findViewById(R.id.rb_never_remind);

        message2View.setOnClickListener(this);
        neverRemindCheck.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);

        buttonLayout = myView.findViewById(R.id.two_button_layout);

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }


        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        if (!TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message2Text)) {
            message2View.setVisibility(View.VISIBLE);
            message2View.setText(message2Text);
        } else {
            message2View.setVisibility(View.GONE);
        }

        // The two-button row appears only when both texts are set; otherwise a single button shows
        // whichever text exists, left first. With neither text the single button shows the
        // layout's own text.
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

        // This only ever shows the checkbox; when the flag is false, the layout's default
        // visibility applies.
        if (this.neverRemindVisible) {
            neverRemindCheck.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(this.neverRemindText)) {
            neverRemindCheck.setText(neverRemindText);
        }

        leftButton.setVisibility(leftButtonVisible ? View.VISIBLE : View.GONE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The annotation and the trackViewOnClick call at the end report each click to the Sensors
     * Data analytics SDK.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_left_btn) {
            if (null != leftListener) {
                // Every button reports the checkbox state at the moment of the click, then the
                // dialog is dismissed; dismissAllowingStateLoss also works after the host has
                // saved its state.
                leftListener.onButtonClick(this, 0, neverRemindCheck.isChecked());
            }
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_right_btn) {
            if (null != rightListener) {
                rightListener.onButtonClick(this, 1, neverRemindCheck.isChecked());
            }
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_single_btn) {
            // Mirrors initView's choice of text: the single button acts as left (0) when left text
            // exists, otherwise as right (1).
            if (!TextUtils.isEmpty(leftText)) {
                if (null != leftListener) {
                    leftListener.onButtonClick(this, 0, neverRemindCheck.isChecked());
                }
            } else if (!TextUtils.isEmpty(rightText)) {
                if (null != rightListener) {
                    rightListener.onButtonClick(this, 1, neverRemindCheck.isChecked());
                }
            }
            dismissAllowingStateLoss();

        } else if (i == R.id.rb_never_remind) {
        } else if (i == R.id.tv_message2) {
            // Tapping the secondary text calls its listener with 2 and does not dismiss the
            // dialog.
            if (null != message2Listener) {
                message2Listener.onButtonClick(this, 2, neverRemindCheck.isChecked());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied; the window
        // size is set later in adjustWindowPosition.
        View inflate = inflater.inflate(R.layout.home_circle_alert_dialog_layout, null);
        initView(inflate);

        // Runs after initView, so every view is bound when the callback fires.
        if(null != callback){
            callback.onCreated();
        }

        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller's dismiss listener runs before the references are cleared.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        // Clears click listeners and drops caller callbacks so the dismissed fragment holds no
        // references to them.
        if (null != neverRemindCheck) {
            neverRemindCheck.setOnClickListener(null);
        }
        if (null != leftButton) {
            leftButton.setOnClickListener(null);
        }
        if (null != rightButton) {
            rightButton.setOnClickListener(null);
        }
        if (null != singleButton) {
            singleButton.setOnClickListener(null);
        }
        dismissListener = null;
        callback = null;
        rightListener = null;
        leftListener = null;
        message2Listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowPosition();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    // 创建完成回调
    public interface CreatedCallback{
        void onCreated();
    }

    // 点击事件回调
    public interface ButtonClickListener {
        /**
         * 处理按钮点击事件
         *
         * @param dialog             弹出框
         * @param which              点击的某个按钮
         * @param neverRemindChecked 是否设置了不再提醒的选项
         */
        void onButtonClick(DHHomeCircleAlertDialog dialog, int which, boolean neverRemindChecked);
    }

    /**
     * Collects dialog settings as resolved strings and listeners; each setter returns the builder
     * for chaining, and build() applies them.
     */
    public static class DialogBuilder {

        private Context context;

        private String title;
        private int titleColor = -1;
        private CharSequence message;
        private CharSequence message2;
        private boolean cancelable;
        private boolean leftButtonVisible;
        private String leftText;
        private DHHomeCircleAlertDialog.ButtonClickListener leftListener;
        private String rightText;
        private DHHomeCircleAlertDialog.ButtonClickListener rightListener;
        private DHHomeCircleAlertDialog.ButtonClickListener message2Listener;
        private String neverRemindText;
        private boolean neverRemindVisible = false;

        private CreatedCallback callback;
        private DialogInterface.OnDismissListener dismissListener;

        public DialogBuilder(Context context) {
            this.context = context;
            // Defaults: the left button is visible and the dialog can be cancelled.
            this.leftButtonVisible = true;
            this.cancelable = true;
        }

        public DHHomeCircleAlertDialog build() {
            final DHHomeCircleAlertDialog dialog = DHHomeCircleAlertDialog.newInstance();
            // Only values that are set are copied, so anything left empty keeps the dialog's own
            // defaults, such as a hidden title or a single button.
            if (null != dismissListener) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (!TextUtils.isEmpty(title)){
                dialog.setTitle(title);
            }
            if (titleColor != -1){
                dialog.setTitleColor(titleColor);
            }
            if (!TextUtils.isEmpty(message)){
                dialog.setMessageText(message);
            }
            if (!TextUtils.isEmpty(message2)){
                dialog.setMessage2Text(message2, message2Listener);
            }
            if (!TextUtils.isEmpty(leftText)){
                dialog.setLeftButton(leftText, leftListener);
            }
            if (!TextUtils.isEmpty(rightText)){
                dialog.setRightButton(rightText, rightListener);
            }
            if (null != callback){
                dialog.setCallback(callback);
            }
            if (!TextUtils.isEmpty(neverRemindText)){
                dialog.setNeverRemindText(neverRemindText);
            }
            dialog.setNeverRemindVisible(neverRemindVisible);
            dialog.setCancelable(cancelable);
            dialog.setLeftButtonVisible(leftButtonVisible);
            return dialog;
        }


        public DHHomeCircleAlertDialog.DialogBuilder setTitle(int selectedTitle) {
            // Resolves the string immediately, using the builder's context.
            this.title = context.getResources().getString(selectedTitle);
            return this;
        }

        public DHHomeCircleAlertDialog.DialogBuilder setMessage(int selectedTitle) {
            this.message = context.getResources().getString(selectedTitle);
            return this;
        }

        public DHHomeCircleAlertDialog.DialogBuilder setLeftButtonVisible(boolean visible) {
            this.leftButtonVisible = visible;
            return this;
        }

        public DHHomeCircleAlertDialog.DialogBuilder setLeftButton(int selectedTitle, DHHomeCircleAlertDialog.ButtonClickListener listener) {
            this.leftText = context.getResources().getString(selectedTitle);
            this.leftListener = listener;
            return this;
        }

        public DHHomeCircleAlertDialog.DialogBuilder setRightButton(int selectedTitle, DHHomeCircleAlertDialog.ButtonClickListener listener) {
            this.rightText = context.getResources().getString(selectedTitle);
            this.rightListener = listener;
            return this;
        }

        public DHHomeCircleAlertDialog.DialogBuilder setNeverRemindText(int selectedTitle) {
            this.neverRemindText = context.getResources().getString(selectedTitle);
            // Setting the checkbox text also makes the checkbox visible.
            this.neverRemindVisible = true;
            return this;
        }
    }
}
