/*
 * Shows a confirmation dialog with an optional title, one or two messages, one or two buttons and
 * a "never remind" checkbox. A caller fills a Builder, and build copies only the non-empty values
 * into a new fragment through private setters. initView reads those fields when the view is
 * inflated, so they must be set before the fragment is shown. Clicks on the buttons and on the
 * underlined second message all go to onClick, which passes an index and the checkbox state to the
 * matching listener. onResume sizes the window, and onDismiss notifies the dismiss listener and
 * then drops the caller's listeners.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Activity;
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

public class DHLCCircleAlertDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView message2View;
    private CheckBox neverRemindBox;
    private TextView leftButton;
    private TextView rightButton;
    private TextView singleButton;
    private LinearLayout buttonLayout;
    private DialogInterface.OnDismissListener dismissListener;
    private OnViewCreatedListener viewCreatedListener;
    private OnButtonClickListener leftListener;
    private OnButtonClickListener rightListener;
    private OnButtonClickListener message2Listener;
    /**
     * Read only in onViewCreated, so changing it after the view exists has no effect on the shown
     * dialog; the Builder never sets it, so it stays false unless code in the same package changes
     * it.
     */
    boolean cancelOnTouchOutside = false;


    private String title;
    private CharSequence message;
    private CharSequence message2;
    private String leftButtonText;
    private String rightButtonText;
    private String checkboxText;
    /**
     * -1 means no custom colour, and the title keeps the colour from the layout; the Builder uses
     * the same value to decide whether to copy it.
     */
    private int textColor = -1;
    /**
     * When true, initView makes the checkbox visible; when false it leaves the visibility from the
     * layout unchanged.
     */
    private boolean neverRemind = false;

    public static DHLCCircleAlertDialog newInstance() {
        return new DHLCCircleAlertDialog();
    }

    private void setNeverRemind(boolean neverRemind) {
        this.neverRemind = neverRemind;
    }

    private void setCheckboxText(String checkboxText) {
        this.checkboxText = checkboxText;
    }

    private void setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    private void setMessage2(CharSequence message2, OnButtonClickListener listener) {
        this.message2 = message2;
        this.message2Listener = listener;
    }

    private void setLeftButton(String text, OnButtonClickListener l) {
        leftButtonText = text;
        leftListener = l;
    }

    private void setRightButton(String text, OnButtonClickListener l) {
        rightButtonText = text;
        rightListener = l;
    }

    private void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Does nothing when the fragment is detached or the activity is finishing. Any exception while
     * reading the window attributes, such as a missing dialog or window, is swallowed and leaves
     * lp null, so the method returns early.
     */
    private void updateWindowLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = null;
        try {
            lp = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }

        if (lp == null) {
            return;
        }
        Activity activity = getActivity();
        // Moves the dialog up by a third of 100 density units; at density 3.0 this is -(3.0 * 100
        // / 3) = -100 px.
        lp.y = (int) (-(ViewUtils2.getDensity(activity) * 100.0f / 3.0f));
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        int ori = getResources().getConfiguration().orientation;
        // The width is four fifths of widthPixels in portrait and in undefined orientations, and
        // of heightPixels in landscape. For example, a 1080-pixel-wide portrait screen gives 1080
        // * 4 / 5 = 864 px, and integer division truncates any remainder.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = d.widthPixels * 4 / 5;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = d.heightPixels * 4 / 5;
        } else {
            lp.width = d.widthPixels * 4 / 5;
        }
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment only applies setStyle if it is called before the dialog is created, so it
        // has to be called here and not later in the lifecycle.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After initView has bound the views from the fields set by the Builder, the inflation
        // listener is told that the layout exists.
        View view = inflater.inflate(R.layout.mobile_common_lc_circle_alert_dialog_layout, null);
        initView(view);
        if (viewCreatedListener != null)
            viewCreatedListener.onInflated();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the width follows the current orientation after a
        // rotation or after coming back from the background.
        updateWindowLayout();
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        message2View = (TextView) view.findViewById(R.id.tv_message2);
        // Draws the second message underlined and in a fixed colour so it looks like a link; its
        // clicks are reported with index 2.
        message2View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        message2View.getPaint().setAntiAlias(true);
        message2View.setTextColor(getActivity().getResources().getColor(R.color.c41));
        leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_right_btn);
        singleButton = (TextView) view.findViewById(R.id.tv_single_btn);
        neverRemindBox = (CheckBox) view.findViewById(R.id.rb_never_remind);
        message2View.setOnClickListener(this);
        neverRemindBox.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);

        buttonLayout = (LinearLayout) view.findViewById(R.id.two_button_layout);
        // An empty or null title hides the title view completely, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (textColor != -1) {
            titleView.setTextColor(textColor);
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
        // The two-button row appears only when both texts are set. Otherwise the single button is
        // shown with the left text, or with the right text if only that one is set; with neither
        // text it keeps the text from the layout.
        if(!TextUtils.isEmpty(leftButtonText) && !TextUtils.isEmpty(rightButtonText)) {

            buttonLayout.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            leftButton.setText(leftButtonText);
            rightButton.setText(rightButtonText);
        } else {
            buttonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setOnClickListener(this);
            if (!TextUtils.isEmpty(leftButtonText)) {
                singleButton.setText(leftButtonText);
            } else if (!TextUtils.isEmpty(rightButtonText)) {
                singleButton.setText(rightButtonText);
            }
        }
        // There is no else branch: when neverRemind is false the checkbox keeps the visibility
        // defined in the layout.
        if(neverRemind) {

            neverRemindBox.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(checkboxText)) {
            neverRemindBox.setText(checkboxText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied here because the dialog object is created before onViewCreated runs.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's dismiss listener runs before the click listeners and references are
        // cleared, so it still sees the dialog in its full state.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        // Each view is null-checked because dismissal can happen before onCreateView has bound the
        // views.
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

        // With the listeners set to null, a late click or a second dismiss cannot reach the
        // caller's callbacks any more.
        dismissListener = null;
        viewCreatedListener = null;
        rightListener = null;
        leftListener = null;
        message2Listener = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Routes clicks by view id. Each listener gets the dialog, an index (0 left, 1 right, 2
        // second message) and the current checkbox state.
        int id = v.getId();
        if (id == R.id.tv_left_btn) {
            if (leftListener != null) {
                leftListener.onButtonClick(this, 0, neverRemindBox.isChecked());
            }
            // The listener runs first, while the dialog is still attached.
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
            // the state has been saved.
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_right_btn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this, 1, neverRemindBox.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_single_btn) {
            // Uses the same preference as initView: the left text wins, so the single button
            // reports index 0 when it shows the left text and index 1 when it shows the right
            // text.
            if (!TextUtils.isEmpty(leftButtonText)) {
                if (leftListener != null)
                    leftListener.onButtonClick(this, 0, neverRemindBox.isChecked());
            } else if (!TextUtils.isEmpty(rightButtonText)) {
                if (rightListener != null)
                    rightListener.onButtonClick(this, 1, neverRemindBox.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.rb_never_remind) {
        } else if (id == R.id.tv_message2) {
            // A click on the second message does not dismiss the dialog, unlike the buttons.
            if (message2Listener != null) {
                message2Listener.onButtonClick(this, 2, neverRemindBox.isChecked());
            }
        }
         // Sends every click, whichever view it came from, to the analytics tracker.
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * which is 0 for the left button, 1 for the right button and 2 for the second message;
     * neverRemind is the checkbox state at the time of the click.
     */
    public interface OnButtonClickListener {
        void onButtonClick(DHLCCircleAlertDialog dialog, int which, boolean neverRemind);
    }

    public interface OnViewCreatedListener {
        void onInflated();
    }

    /**
     * Collects the settings before the fragment exists. The string resource setters resolve their
     * text right away through the given context.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String leftButtonText;
        private String rightButtonText;
        private OnButtonClickListener leftListener;
        private OnButtonClickListener rightListener;
        private DialogInterface.OnDismissListener dismissListener;
        private OnViewCreatedListener viewCreatedListener;
        private boolean cancelable = true;
        private int textColor = -1;
        private String checkboxText;
        private boolean neverRemind = false;
        private CharSequence message2;
        private OnButtonClickListener message2Listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getResources().getString(titleId);
            return this;
        }

        public Builder setLeftButton(int leftButtonText, OnButtonClickListener leftListener) {

            this.leftButtonText = context.getResources().getString(leftButtonText);
            this.leftListener = leftListener;
            return this;
        }

        /**
         * Setting the checkbox text also turns on neverRemind, so the checkbox is always shown
         * when it has a label.
         */
        public Builder setCheckboxText(int resId) {
            checkboxText = context.getResources().getString(resId);
            neverRemind = true;
            return this;
        }

        public Builder setRightButton(int rightButtonText, OnButtonClickListener rightListener) {

            this.rightButtonText = context.getResources().getString(rightButtonText);
            this.rightListener = rightListener;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getResources().getString(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Only non-empty strings and non-null listeners are copied, so anything left unset stays
         * null in the dialog and initView hides that part. neverRemind and cancelable are always
         * copied.
         */
        public DHLCCircleAlertDialog build() {
            DHLCCircleAlertDialog dialog = newInstance();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (textColor != -1) {
                dialog.setTextColor(textColor);
            }
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            if (!TextUtils.isEmpty(message2)) {
                dialog.setMessage2(message2, message2Listener);
            }
            if (!TextUtils.isEmpty(leftButtonText)) {
                dialog.setLeftButton(leftButtonText, leftListener);
            }
            if (!TextUtils.isEmpty(rightButtonText)) {
                dialog.setRightButton(rightButtonText, rightListener);
            }

            if (viewCreatedListener != null)
                dialog.setViewCreatedListener(viewCreatedListener);
            if (!TextUtils.isEmpty(checkboxText))
                dialog.setCheckboxText(checkboxText);
            dialog.setNeverRemind(neverRemind);

            // With the default of true, the back key dismisses the dialog; touches outside it are
            // handled separately by cancelOnTouchOutside.
            dialog.setCancelable(cancelable);
            return dialog;
        }

    }

}
