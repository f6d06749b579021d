/*
 * Offers a newsletter subscription after verification and, while the page loads, fetches an
 * optional limited-time promotion for the account passed in the arguments. onCreateView binds the
 * views, then initData reads the arguments and starts that request. The first promotion returned
 * is shown with an icon and a coloured, non-underlined title, and its id is kept. Subscribing
 * sends "enable" and, on success, returns the account info as RESULT_OK; "not now" sends "cancel"
 * and returns the same result at once without waiting for the reply.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.saas.entity.AlertGetInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class UserVerificationStep3Fragment extends BaseFragment implements View.OnClickListener {

    ImageView backButton;
    TextView titleView;
    private TextView emailTipView;
    private TextView activitiesView;
    private TextView notNowButton;
    private TextView subscribeButton;

    /**
     * Holds the id of the first returned promotion; it stays null when no promotion loaded and is
     * passed to the subscribe call as is.
     */
    private String alertId;//限时活动的id

    public UniAccountUniversalInfo accountInfo;
    private String account;
    private String accountType;
    /**
     * Read by the subscribe callback to decide whether to show progress and toasts; onClick sets
     * it to match the action before each request, and it starts as "cancel".
     */
    private String subscribeAction = "cancel";

    /**
     * Packs the type, account and account info under the keys initData reads back.
     */
    public static UserVerificationStep3Fragment newInstance(String type, String account, UniAccountUniversalInfo info) {
        UserVerificationStep3Fragment userRegisterStep3Fragment = new UserVerificationStep3Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("USER_VERIFICATION_PARAMETER_TYPE", type);
        bundle1.putString("USER_VERIFICATION_PARAMETER_ACCOUNT", account);
        bundle1.putSerializable("USER_VERIFICATION_PARAMETER", info);

        userRegisterStep3Fragment.setArguments(bundle1);
        return userRegisterStep3Fragment;
    }

    /**
     * 显示限时活动提示
     */
    private void showActivitiesAlert(Context context, String alert) {
        // An empty alert leaves the view untouched, so its current visibility stays.
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        activitiesView.setVisibility(View.VISIBLE);
        String title = getString(R.string.register_subcribe_newsletter_limitactivities);
        // Index 0 is a space reserved for the icon, then the title, then the alert text; for a
        // 5-character title the clickable colouring covers indices 1 to 6, which is the title
        // only.
        String strTmp = " " + title + alert;

        SpannableString spanTxt = new SpannableString(strTmp);
        ClickableSpan clickSpanTook = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下划线
                ds.setColor(getResources().getColor(R.color.c10));
            }
        };
        spanTxt.setSpan(clickSpanTook, 1, title.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置图片
        Drawable drawable = context.getDrawable(R.drawable.subscribe_icon_event);
        if (drawable != null) {
            // Bounds are set to the drawable's own size, so CenteredImageSpan.getSize reports its
            // intrinsic width.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
            spanTxt.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 占位置
        }
        activitiesView.setText(spanTxt);
    }

    /**
     * 初始化
     */
    private void initView(View mRootView) {
        backButton = (ImageView) mRootView.findViewById(R.id.title_back);
        titleView = (TextView) mRootView.findViewById(R.id.title_name);
        // Sets the fixed title and two-line tip from resources; the promotion view is filled later
        // by loadActivitiesAlert.
        titleView.setText(getResources().getString(R.string.register_subcribe_newsletter_title));

        emailTipView = (TextView) mRootView.findViewById(R.id.user_registed_subscribe_email_tip);
        emailTipView.setText(getResources().getString(R.string.register_subcribe_newsletter_content_one)
                + "\n" + getResources().getString(R.string.register_subcribe_newsletter_content_two));

        activitiesView = (TextView) mRootView.findViewById(R.id.user_registed_limited_time_activities_tip);
        notNowButton = (TextView) mRootView.findViewById(R.id.user_registed_not_now);
        subscribeButton = (TextView) mRootView.findViewById(R.id.subscribe_button);

        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
    }

    /**
     * Shows progress and asks the user provider, through verifyPassword, for promotion entries for
     * the account and type; the reply is treated as a list of AlertGetInfo.
     */
    public void loadActivitiesAlert(String mAccount, String type) {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().verifyPassword(mAccount, type, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                LogUtils.info("225650", "Message" + msg);
                if (isAdded() && getActivity() != null) {
                    LogUtils.info("225650", "Message" + msg);
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        List<AlertGetInfo> data = (List<AlertGetInfo>) msg.obj;
                        String alert = "";
                        // Only the first entry is used, and only if its alert text is non-empty;
                        // then its id is kept and the text is shown.
                        if (data != null && data.size() >= 1 && !TextUtils.isEmpty(data.get(0).getAlert())) {
                            activitiesView.setText(data.get(0).getAlert());
                            alertId = data.get(0).getId();
                            alert = data.get(0).getAlert();
                        }
                        if (TextUtils.isEmpty(alert)) {
                            activitiesView.setVisibility(View.GONE);
                        } else {
                            activitiesView.setVisibility(View.VISIBLE);
                            // Rebuilds the view's text with the icon and styled title, replacing
                            // the plain text set above.
                            showActivitiesAlert(getContext(), alert);
                        }

                    } else {
                        // Any reply other than success hides the promotion view.
                        LogUtils.info("5225650", "获取广告内容失败");
                        activitiesView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /*
     *
     * 1、订阅成功后返回结果并关闭本页，失败就停留在本页
     * */
    public void subscribeNewsletter(String account, String type, String alertId, String action) {
        // Dialog and toast choices read the subscribeAction field, not the action parameter, so
        // callers set that field first; a cancel request runs without any visible feedback.
        if (!subscribeAction.equals("cancel")) {
            showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        }
        ProviderRouter.getUserProvider().sendVerifyCode(account, type, alertId, action, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isAdded() && getActivity() != null) {
                    if (!subscribeAction.equals("cancel")) {
                        dismissProgressDialog();
                    }
                    // On a successful "enable" the account info is returned as RESULT_OK and the
                    // activity closes; a failure shows a toast and keeps the page open.
                    if (msg.what == 1) {
                        if (!subscribeAction.equals("cancel")) {
                            showToast(getString(R.string.register_subcribe_newsletter_subscribe_success));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
                            intent.putExtras(bundle);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    } else {
                        if (!subscribeAction.equals("cancel")) {
                            showToast(getString(R.string.register_subcribe_newsletter_subscribe_fail));
                        }
                    }
                }
            }
        });
    }

    /**
     * Without arguments the account and type stay null, but the promotion request is still sent.
     */
    protected void initData() {
        if (getArguments() != null) {
            account = getArguments().getString("USER_VERIFICATION_PARAMETER_ACCOUNT");
            accountType = getArguments().getString("USER_VERIFICATION_PARAMETER_TYPE");
            accountInfo = (UniAccountUniversalInfo) getArguments().getSerializable("USER_VERIFICATION_PARAMETER");
            LogUtils.info("225650", "mAccount===" + account);
            LogUtils.info("225650", "mType===" + accountType);
        }
        loadActivitiesAlert(account, accountType);
    }


    @Override
    public boolean onBackPressed() {
        // Drops a visible progress dialog before the base class decides whether the back press is
        // consumed.
        dismissProgressDialog();
        return super.onBackPressed();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.subscribe_button) {//订阅通知
            subscribeAction = "enable";
            subscribeNewsletter(account, accountType, alertId, "enable");
        } else if (view.getId() == R.id.title_back) {//返回
            getActivity().finish();
        } else if (view.getId() == R.id.user_registed_not_now) {//暂不订阅并返回
            // The cancel request is sent and then the activity finishes right away; the callback
            // checks isAdded, so it does nothing once the fragment is gone.
            subscribeAction = "cancel";
            subscribeNewsletter(account, accountType, alertId, "cancel");
            //传入参数退出本页面
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initData, because the promotion callback writes to
        // activitiesView.
        View mRootview = inflater.inflate(R.layout.user_module_user_change_step_3_fragment, container, false);
        initView(mRootview);
        initData();
        return mRootview;
    }


    /**
     * 自定义ImageSpan，图片居中对齐
     */
    public class CenteredImageSpan extends ImageSpan {

        /**
         * @param d drawable，显示的图片。
         **/
        public CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         @NonNull Paint paint) {
            try {
                Drawable b = getDrawable();
                canvas.save();
                int transY = 0;
                // Offsets the icon by half the free space inside the line; for top 0, bottom 60
                // and a 40-pixel-high drawable, it is drawn from y = 10.
                transY = (bottom - top - b.getBounds().bottom) / 2 + top;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // When metrics are requested, the line is centred on the drawable: for a 40-pixel
            // drawable and font top -30, bottom 10 (height 40), top becomes 10 and bottom 30,
            // giving ascent -30 and descent 10.
            try {
                Drawable d = getDrawable();
                Rect rect = d.getBounds();
                if (fm != null) {
                    Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                    int fontHeight = fmPaint.bottom - fmPaint.top;
                    int drHeight = rect.bottom - rect.top;
                    int top = drHeight / 2 - fontHeight / 4;
                    int bottom = drHeight / 2 + fontHeight / 4;

                    fm.bottom = top;
                    fm.ascent = -bottom;
                    fm.top = -bottom;
                    fm.descent = top;
                }
                // The width is the right edge of the bounds, which equals the width because bounds
                // start at 0; any exception falls back to a width of 20.
                return rect.right;
            } catch (Exception e) {
                return 20;
            }
        }
    }

}
