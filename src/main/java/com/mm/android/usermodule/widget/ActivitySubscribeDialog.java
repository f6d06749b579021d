/*
 * Dialog fragment that offers the current user a subscription described by an AlertInfo.
 * onCreateView inflates the layout and wires the subscribe and close buttons. When the alert has a
 * client show, it also renders that show's alert text behind an icon and a colored label. onResume
 * then sizes the window and lifts it. Both buttons call the user provider's sendVerifyCode with
 * the user's phone, or else email, and the first client show's alert id: close sends "cancel" and
 * dismisses at once, while subscribe sends "enable" and waits for the reply. The destroyed flag
 * keeps a late reply from touching a dismissed or destroyed dialog.
 */
package com.mm.android.usermodule.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivitySubscribeDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set by onDismiss and onDestroy, and read by the subscribe reply handler, which may run after
     * the dialog is gone.
     */
    private boolean destroyed;
    private AlertInfo alertInfo;
    private TextView infoText;
    private RelativeLayout infoLayout;

    public ActivitySubscribeDialog(AlertInfo alertInfo) {
        this.alertInfo = alertInfo;
    }

    /**
     * Builds " " + label + alert. Index 0 is a space that the icon span covers, 1 to
     * label.length()+1 is the clickable label, and the alert text follows unstyled. For example,
     * label "New" gives a clickable span over 1..4. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. An empty
     * alert leaves infoLayout's visibility as inflated.
     */
    private void showSubscribeInfo(Context context, String alert) {
        if (!TextUtils.isEmpty(alert)) {
                    this.infoLayout.setVisibility(View.VISIBLE);

            String label = getString(R.string.register_subcribe_newsletter_limitactivities);
            SpannableString spannableString = new SpannableString(" " + label + alert);
            spannableString.setSpan(new ClickableSpan() {
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                    textPaint.setColor(ActivitySubscribeDialog.this.getResources().getColor(R.color.c10));
                }

                // Clicking the label only reports the click to analytics.
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, 1, label.length() + 1, 33);
            Drawable drawable = context.getDrawable(R.drawable.subscribe_icon_event);
            if (drawable != null) {
                // An ImageSpan draws nothing without bounds, so the intrinsic size is set. A
                // missing drawable leaves the leading space as plain text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, 33);
            }
            this.infoText.setText(spannableString);
        }
    }

    /**
     * Skipped when the activity is gone or finishing, or when the dialog, window or context is
     * missing.
     */
    private void adjustWindowLayout() {
        Window window;
        WindowManager.LayoutParams layoutParams;
        if (!(getActivity() == null || getActivity().isFinishing() || getDialog() == null || (window = getDialog().getWindow()) == null || getContext() == null)) {
            try {
                layoutParams = window.getAttributes();
            } catch (Exception e) {
                e.printStackTrace();
                layoutParams = null;
            }
            if (layoutParams != null) {
                // Lifts the window by a third of 100 dp; at density 3.0 this gives y = -(100*3)/3
                // = -100 px.
                layoutParams.y = (int) (-(100.0f * ViewUtils2.getDensity(getActivity())) / 3.0f);
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                int orientation = getResources().getConfiguration().orientation;
                // In portrait (1) the window is 4/5 of the width by 2/3 of the height, so
                // 1080×2400 gives 864×1600. In landscape (2) it is a square, 4/5 of the short
                // side. Any other value uses 4/5 of each dimension.
                if (orientation == 1) {
                    layoutParams.width = (displayMetrics.widthPixels * 4) / 5;
                    layoutParams.height = (displayMetrics.heightPixels * 4) / 6;
                } else if (orientation == 2) {
                    layoutParams.width = (displayMetrics.heightPixels * 4) / 5;
                    layoutParams.height = (displayMetrics.heightPixels * 4) / 5;
                } else {
                    layoutParams.width = (displayMetrics.widthPixels * 4) / 5;
                    layoutParams.height = (displayMetrics.heightPixels * 4) / 5;
                }
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * Both buttons take the alert id from the first client show, or "" if there is none. The
     * account is the phone when it is non-empty, else the email. With no user info the account is
     * "" and the type is email.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        String alertId;
        boolean usePhone = false;
        String str2 = "";
        if (view.getId() == R.id.iv_close) {
            if (this.alertInfo != null && this.alertInfo.getClientShows() != null && !this.alertInfo.getClientShows().isEmpty()) {
                str2 = this.alertInfo.getClientShows().get(0).getAlertId();
            }
            UniUserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
                usePhone = true;
            }
            // Sent with no reply handler. dismissAllowingStateLoss avoids a crash if the fragment
            // state is already saved.
            ProviderRouter.getUserProvider().sendVerifyCode(userInfo != null ? TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getEmail() : userInfo.getPhone() : "", usePhone ? "phone" : "email", str2, "cancel", null);
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.subscribe_btn) {
            if (this.alertInfo == null || this.alertInfo.getClientShows() == null || this.alertInfo.getClientShows().isEmpty()) {
                alertId = "";
            } else {
                alertId = this.alertInfo.getClientShows().get(0).getAlertId();
            }
            // The progress dialog stays up until the reply handler runs.
            showProgressDialog();
            UniUserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
                usePhone = true;
            }
            if (userInfo != null) {
                str2 = TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getEmail() : userInfo.getPhone();
            }
            ProviderRouter.getUserProvider().sendVerifyCode(str2, usePhone ? "phone" : "email", alertId, "enable", new MessageHandler() {
                @Override
                public void onMessage(Message message) {
                    // A reply after dismiss or destroy is ignored, including the progress dialog
                    // cleanup.
                    if (!ActivitySubscribeDialog.this.destroyed) {
                        ActivitySubscribeDialog.this.dismissProgressDialog();
                        // Only what == 1 with obj true counts as success and closes the dialog.
                        // Any other reply shows the failure toast and leaves the dialog open.
                        if (message.what == 1) {
                            if (((Boolean) message.obj).booleanValue()) {
                                ActivitySubscribeDialog.this.showToast(R.string.register_subcribe_newsletter_subscribe_success);
                                ActivitySubscribeDialog.this.dismissAllowingStateLoss();
                                return;
                            }
                            ActivitySubscribeDialog.this.showToast(R.string.register_subcribe_newsletter_subscribe_fail);
                        } else {
                            ActivitySubscribeDialog.this.showToast(R.string.register_subcribe_newsletter_subscribe_fail);
                        }
                    }
                }
            });
        }
        // Analytics runs for every click, after the branch handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the shared dialog theme.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root's layout params are ignored and
        // adjustWindowLayout sets the size instead.
        View contentView = layoutInflater.inflate(R.layout.dialog_activity_subscribe,  (ViewGroup) null, false);
        this.infoText = (TextView) contentView.findViewById(R.id.subscribe_info);
        this.infoLayout = (RelativeLayout) contentView.findViewById(R.id.subscribe_info_rl);
        contentView.findViewById(R.id.subscribe_btn).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        // Needs an attached activity and at least one client show; only the first show is used.
        if (!(getActivity() == null || this.alertInfo == null || this.alertInfo.getClientShows() == null || this.alertInfo.getClientShows().isEmpty())) {
            showSubscribeInfo(getActivity(), this.alertInfo.getClientShows().get(0).getAlert());
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        this.destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, when the dialog window already exists.
        adjustWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getDialog() != null) {
            // Outside taps no longer dismiss the dialog.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Image span that centers the icon within the line's height instead of resting it on the
     * baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * Shifts the icon down by half the spare height; with line top 0, bottom 60 and icon
         * height 40, the offset is 10. A drawing error is logged and the icon is skipped.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            try {
                Drawable drawable = getDrawable();
                canvas.save();
                canvas.translate(x, (float) (top + (((bottom - top) - drawable.getBounds().bottom) / 2)));
                drawable.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the icon width. When metrics are requested, it centers the icon about a point a
         * quarter of the paint's font height above the baseline. ascent and top become -(h/2 +
         * f/4), and descent and bottom become h/2 - f/4. For an icon of 40 and a font height of
         * 48, that gives ascent -32 and descent 8. If anything throws, the width falls back to 20.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            try {
                Drawable drawable = getDrawable();
                Rect bounds = drawable.getBounds();
                if (fontMetricsInt != null) {
                    Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
                    int fontHeight = fontMetricsInt2.bottom - fontMetricsInt2.top;
                    int drawableHeight = bounds.bottom - bounds.top;
                    int i5 = drawableHeight / 2;
                    int i6 = fontHeight / 4;
                    int i7 = drawableHeight / 2;
                    int i8 = fontHeight / 4;
                    fontMetricsInt.ascent = -(i7 + i8);
                    fontMetricsInt.top = fontMetricsInt.ascent;
                    fontMetricsInt.bottom = i5 - i8;
                    fontMetricsInt.descent = i5 - i6;
                }
                return drawable.getBounds().right;
            } catch (Exception e) {
                return 20;
            }
        }
    }
}
