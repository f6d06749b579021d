/*
 * Builds a configurable alert dialog with an optional title, message, underlined link text, one or
 * two buttons and a "never remind" checkbox. Callers fill a Builder, and build() copies its
 * non-empty values into a fresh LCAlertDialog through private setters. initView reads those fields
 * when the view is inflated and decides which views to show. A tap reports to a
 * ButtonClickListener with an index (0 left, 1 right, 2 link) and the checkbox state; button taps
 * also dismiss. onDismiss notifies the dismiss listener and then drops every listener reference.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LCAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;
    private ButtonClickListener linkListener;
    private ShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;
    private String title;
    private CharSequence message;
    private CharSequence linkText;
    private String leftText;
    private String rightText;
    private String neverRemindText;
    private TextView titleView;
    private TextView messageView;
    private TextView linkView;
    private CheckBox neverRemindBox;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout buttonLayout;
    private TextView singleButton;
    /**
     * -1 means unset, so the title keeps the layout's color.
     */
    private int titleColor = -1;
    /**
     * -1 means no explicit gravity; the message's line count then decides its gravity after
     * layout.
     */
    private int messageGravity = -1;
    private boolean showNeverRemind = false;
    /**
     * Package-private and read in onViewCreated, so it must be set before the view is created.
     */
    boolean cancelOnTouchOutside = false;

    /**
     * These private setters are called only from Builder.build, before the view exists; initView
     * reads the fields later.
     */
    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    private void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    private void setLinkText(CharSequence text, ButtonClickListener linkListener) {
        this.linkText = text;
        this.linkListener = linkListener;
    }

    private void setLeftButton(String text, ButtonClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
    }

    private void setRightButton(String text, ButtonClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    private void setNeverRemindText(String neverRemindText) {
        this.neverRemindText = neverRemindText;
    }

    private void setShowNeverRemind(boolean showNeverRemind) {
        this.showNeverRemind = showNeverRemind;
    }

    private void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Used without Builder, the dialog shows no title, message or link, and a single button with
     * the layout's own text that only dismisses.
     */
    public static LCAlertDialog newInstance() {
        LCAlertDialog dialog = new LCAlertDialog();
        return dialog;
    }

    private void updateWindowLayout() {
        // Window changes are skipped once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = null;
        // If the dialog or its window is missing, the exception leaves lp null and the method
        // returns without changes.
        try {
            lp = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }
        if (lp == null) {
            return;
        }
        float h = ViewUtils2.getDensity(getActivity());
        // This moves the window upward by about 33dp, e.g. at density 3 y is 3 * 100 / 3 = 100px,
        // so lp.y is -100.
        int y = (int) (h * 100 / 3.0f);
        lp.y = -1 * y;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Width is four-fifths of the screen's shorter side in both orientations, e.g. 1080x2340
        // gives 864px in portrait (widthPixels 1080) and also in landscape (heightPixels 1080).
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = dm.widthPixels * 4 / 5;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = dm.heightPixels * 4 / 5;
        } else {
            lp.width = dm.widthPixels * 4 / 5;
        }
        getDialog().getWindow().setAttributes(lp);

    }

    private void initView(View v) {
        titleView = v.findViewById(R.id.tv_title);
        messageView = v.findViewById(R.id.tv_message);
        linkView = v.findViewById(R.id.tv_message2);
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is switched
        // back on right after.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.getPaint().setAntiAlias(true);
        linkView.setTextColor(getActivity().getResources().getColor(R.color.c41));
        leftButton = v.findViewById(R.id.tv_left_btn);
        rightButton = v.findViewById(R.id.tv_right_btn);
        singleButton = v.findViewById(R.id.tv_single_btn);
        neverRemindBox = v.findViewById(R.id.rb_never_remind);
        linkView.setOnClickListener(this);
        neverRemindBox.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);

        buttonLayout = v.findViewById(R.id.two_button_layout);
        // An empty or null title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // titleColor is already a resolved color value, resolved by Builder.setTitleColor.
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // LinkMovementMethod makes clickable spans inside a spanned message respond to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());

            // The line count is only known after layout, so this runs once and then removes
            // itself; without an explicit gravity, multi-line text aligns to start, a single line
            // is centred.
            messageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (messageGravity != -1) {
                                return;
                            }
                            if (messageView.getLineCount() > 1) {
                                messageView.setGravity(Gravity.START);
                            } else {
                                messageView.setGravity(Gravity.CENTER);
                            }
                        }
                    });

        } else {
            messageView.setVisibility(View.GONE);
        }
        // An explicit gravity is set right away, and the layout listener above leaves it in
        // place.
        if (messageGravity != -1) {
            messageView.setGravity(messageGravity);
        }
        if (!TextUtils.isEmpty(linkText)) {
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(linkText);
        } else {
            linkView.setVisibility(View.GONE);
        }

        // Two buttons appear only when both texts are set; otherwise a single button takes the
        // left text first, then the right. For example, with only a right text "OK", the single
        // button shows "OK" and a tap calls the right listener with index 1.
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
        // This only shows the checkbox; when the flag is false, the layout's own visibility stays.
        if (showNeverRemind) {
            neverRemindBox.setVisibility(View.VISIBLE);
        }
        // Setting the text does not show the box by itself; Builder.setNeverRemindText also turns
        // showNeverRemind on.
        if (!TextUtils.isEmpty(neverRemindText)) {
            neverRemindBox.setText(neverRemindText);
        }
    }

    /**
     * set whether touching outside cancels the dialog
     *
     * @param cancelOnTouchOutside
     */
    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_btn) {
            if (leftListener != null) {
                // The checkbox state is passed even when the box is not visible.
                leftListener.onButtonClick(this, 0, neverRemindBox.isChecked());
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // host's state has been saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_right_btn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this, 1, neverRemindBox.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_single_btn) {
            // The single button resolves its listener in the same order initView used to choose
            // its text, so the label and the callback match.
            if (!TextUtils.isEmpty(leftText)) {
                if (leftListener != null) {
                    leftListener.onButtonClick(this, 0, neverRemindBox.isChecked());
                }
            } else if (!TextUtils.isEmpty(rightText)) {
                if (rightListener != null) {
                    rightListener.onButtonClick(this, 1, neverRemindBox.isChecked());
                }
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.rb_never_remind) {
        } else if (v.getId() == R.id.tv_message2) {
            // A link tap reports index 2 and leaves the dialog open.
            if (linkListener != null) {
                linkListener.onButtonClick(this, 2, neverRemindBox.isChecked());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_common_lc_alert_dialog_layout, null);
        initView(view);
        // onShow fires while the view is being created, before the window is actually displayed.
        if (showListener != null) {
            showListener.onShow();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener runs first; afterwards the click listeners and all stored callbacks
        // are cleared, so late taps and a second dismissal report nothing.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (neverRemindBox != null) {
            neverRemindBox.setOnClickListener(null);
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
        this.dismissListener = null;
        this.showListener = null;
        this.rightListener = null;
        this.leftListener = null;
        this.linkListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing runs on every resume, once the dialog window exists.
        updateWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builder has no touch-outside option, so callers set it on the built dialog before it is
        // shown.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public interface ButtonClickListener {

        /**
         * checked is the checkbox state at the moment of the tap.
         */
        void onButtonClick(LCAlertDialog dialog, int which, boolean checked);
    }

    public interface ShowListener {

        void onShow();
    }

    /**
     * The context is used only to resolve resource ids when each setter is called.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private CharSequence linkText;
        private String leftText;
        private String rightText;
        private String neverRemindText;
        private ButtonClickListener leftListener;
        private ButtonClickListener rightListener;
        private ButtonClickListener linkListener;
        private DialogInterface.OnDismissListener dismissListener;
        private ShowListener showListener;
        private int titleColor = -1;
        private int messageGravity = -1;
        private boolean showNeverRemind = false;
        /**
         * Passed to DialogFragment.setCancelable; false blocks both the back key and outside
         * touches.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public LCAlertDialog build() {
            LCAlertDialog dialog = LCAlertDialog.newInstance();
            // Empty strings and null listeners are skipped, so the matching dialog fields stay
            // null and initView hides those views.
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
            if (messageGravity != -1) {
                dialog.setMessageGravity(messageGravity);
            }
            if (!TextUtils.isEmpty(linkText)) {
                // The link listener is kept only when link text is set, and the same holds for
                // each button's listener and its text.
                dialog.setLinkText(linkText, linkListener);
            }
            if (!TextUtils.isEmpty(leftText)) {
                dialog.setLeftButton(leftText, leftListener);
            }
            if (!TextUtils.isEmpty(rightText)) {
                dialog.setRightButton(rightText, rightListener);
            }
            if (showListener != null) {
                dialog.setShowListener(showListener);
            }
            if (!TextUtils.isEmpty(neverRemindText)) {
                dialog.setNeverRemindText(neverRemindText);
            }
            // Always copied, so a false value keeps the dialog's default.
            dialog.setShowNeverRemind(showNeverRemind);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * The string is resolved at once from the builder's context.
         */
        public Builder setLeftButton(int resId, ButtonClickListener listener) {
            this.leftText = this.context.getResources().getString(resId);
            this.leftListener = listener;
            return this;
        }

        /**
         * dialog 是否可取消
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowNeverRemind(boolean showNeverRemind) {
            this.showNeverRemind = showNeverRemind;
            return this;
        }

        public Builder setNeverRemindText(int neverRemindId) {
            this.neverRemindText = this.context.getResources().getString(neverRemindId);
            // Supplying the text also makes the checkbox visible.
            setShowNeverRemind(true);
            return this;
        }

        public Builder setRightButton(int resId, ButtonClickListener listener) {
            this.rightText = this.context.getResources().getString(resId);
            this.rightListener = listener;
            return this;
        }

        public Builder setRightButton(String text, ButtonClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = this.context.getResources().getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = this.context.getResources().getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Takes a color resource id and resolves it here; passing a color value instead of an id
         * will not work.
         */
        public Builder setTitleColor(int colorResId) {
            this.titleColor = this.context.getResources().getColor(colorResId);
            return this;
        }
    }
}
