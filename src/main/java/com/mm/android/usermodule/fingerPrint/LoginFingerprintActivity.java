/*
 * Runs a fingerprint login screen. It shows the user's avatar and account name, starts the sensor
 * 500 ms after creation, and posts each sensor outcome as a FingerprintEvent. Other screens answer
 * those outcomes with their own events. onMessageEvent turns the answers into navigation: to the
 * main screen on success, to the guide dialog after an error, or to a logout and the login page.
 * The fingerprintIdentify instance and the handler are shared by the click, event and lifecycle
 * paths, and onDestroy releases both.
 */
package com.mm.android.usermodule.fingerPrint;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.BottomListDialog;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.ImageOptions;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.security.SecurityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/UserModule/activity/LoginFingerprintActivity")
public class LoginFingerprintActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private ImageView headImage;
    private TextView userAccount;
    private TextView fingerprintButton;
    private TextView switchWayButton;

    private UniUserInfo userInfo;
    private Bundle eventExtras;

    /**
     * The what value of the message ActivityHandler answers by calling openAccountLogin. The
     * handler ignores it, but removeMessages uses it to drop a queued message.
     */
    private final int timeoutMessage = 1000;

    private ActivityHandler handler;
    /**
     * Set to true in onCreate. When it is true, switching login way and the toLoginActivity and
     * success events take the logout or main-screen routes.
     */
    private boolean standalone = false;
    private FingerprintIdentify fingerprintIdentify;

    /**
     * Outcomes are not handled here but posted as events, so both the dialog screen and this
     * activity react to them through onMessageEvent.
     */
    private BaseFingerprint.IdentifyListener authCallback = new BaseFingerprint.IdentifyListener()
    {
        @Override
        public void onSucceed()
        {
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.lgSuccess));
        }

        @Override
        public void onNotMatch(int err)
        {
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.lgFailed));
        }

        @Override
        public void onStartFailedByDeviceLocked()
        {
            // Removes the pending timeoutMessage before the handler runs it, then shows the
            // try-later toast.
            handler.removeMessages(timeoutMessage);
            showToast(R.string.multi_verify_error_try_later);
        }

        @Override
        public void onFailed(boolean isDeviceLocked)
        {
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.lgError));
        }
    };

    private void showUserInfo()
    {
        // ImageLoader fetches and sets the avatar asynchronously, using the shared head-icon
        // options.
        ImageLoader.getInstance().displayImage(userInfo.getHeadIconUrl(),headImage, ImageOptions.getHeadIconOptions());

        String userNmae = "";
        // The first non-empty field wins, in the order phone, email, getWeixinName,
        // getFacebookName. For example, a user with both phone and email sees the formatted phone.
        // When none is set, the label is cleared.
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            userNmae = StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode());
        } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
            userNmae = StringUtils.formatEmail(userInfo.getEmail());
        } else if (!TextUtils.isEmpty(userInfo.getWeixinName())) {
            userNmae = userInfo.getWeixinName();
        } else if (!TextUtils.isEmpty(userInfo.getFacebookName())) {
            userNmae = userInfo.getFacebookName();
        }

        userAccount.setText(userNmae);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive. Any message calls openAccountLogin, unless the activity has already been
     * collected.
     */
    private static class ActivityHandler extends Handler
    {
        WeakReference<LoginFingerprintActivity> activityRef;

        public ActivityHandler(LoginFingerprintActivity activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            LoginFingerprintActivity activity = activityRef.get();
            if (null == activity)
            {
                return;
            }

            activity.openAccountLogin();
        }
    }

    private void initView()
    {
        this.fingerprintButton = findViewById(R.id.iv_fingerprint);
        this.userAccount = findViewById(R.id.user_account);
        this.headImage = findViewById(R.id.head_img);
        this.fingerprintButton.setOnClickListener(this);

        this.switchWayButton = findViewById(R.id.btnSwitchLoginWay);
        this.switchWayButton.setOnClickListener(this);
    }

    private void loadUserInfo()
    {
        // The provider may return null, and the header then keeps its layout defaults.
        this.userInfo = ProviderRouter.getUserProvider().getUserInfo();
        if (null != this.userInfo)
        {
            this.showUserInfo();
        }
    }

    public void openAccountLogin()
    {
        FingerprintNavigator.launchFingerprintIdentify(this);
    }

    void showLoginWayDialog()
    {
        // Index 0 is gesture login and index 1 is password login; onItemSelected depends on this
        // order.
        final String[] data = {getString(R.string.account_gesture_pwd_login), getString(R.string.account_comm_pwd_login),  };
        BottomListDialog dialog = new BottomListDialog(LoginFingerprintActivity.this, data);
        dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                if(position == 0) {
                    ARouter.getInstance().build("/UserModule/activity/GestureLockActivity").withInt("gestureType", 1).navigation(LoginFingerprintActivity.this);
                }else{
                    // Any choice other than gesture logs out: the cache and account data are
                    // cleared before the login page opens.
                    ProviderRouter.getAppProvider().clearUserCache(LoginFingerprintActivity.this, true);
                    ProviderRouter.getUserProvider().clearAccountData();
                    ProviderRouter.getUserProvider().gotoLoginPage(LoginFingerprintActivity.this, null);
                }
                // Both choices close this screen through the delayed finish below.
                LoginFingerprintActivity.this.finish();
            }
        });
        dialog.show();
    }

    public void startFingerprintAuth()
    {
        // Cancels an earlier session, so a repeated start does not leave two identifications
        // running with the same callback.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext());
        fingerprintIdentify.init();
        fingerprintIdentify.init();
        // Without hardware, a not-supported toast is shown and nothing else happens.
        boolean success = fingerprintIdentify.isHardwareEnable();
        if (success) {
            boolean isNoneMatched = fingerprintIdentify.isRegisteredFingerprint();
            // A false result from isRegisteredFingerprint means no fingerprint is enrolled, so the
            // set-up toast is shown and identification is not started.
            if (!isNoneMatched) {
                showToast(R.string.not_set_touch_id_open);
                return;
            }
            boolean isAuthenticating = fingerprintIdentify.isFingerprintEnable();
            // When isFingerprintEnable is false, nothing is started and no message is shown.
            if (isAuthenticating) {
                // 5 is the attempt limit passed to the library; the message queued just before
                // opens the identify dialog unless the sensor reports it is locked.
                handler.sendEmptyMessage(timeoutMessage);
                fingerprintIdentify.startIdentify(5, authCallback);
            }
        } else {
            this.showToast(R.string.user_fingerprint_not_support_fingerprint);
        }

    }

    @Override
    public void finish()
    {
        // Every finish() call, including those from events and dialogs, closes the screen 200 ms
        // later on the button's message queue. It needs fingerprintButton, so it must not run
        // before initView.
        this.fingerprintButton.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                LoginFingerprintActivity.super.finish();
            }
        }, 200);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_fingerprint) {
            // Taps flagged by isFastClick are dropped, but they are still tracked before the early
            // return.
            if (ViewUtils2.isFastClick())
            {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            startFingerprintAuth();
        } else if (id == R.id.btnSwitchLoginWay) {
            // With gesture login enabled, the user picks a method from a dialog. Otherwise the
            // account is logged out and the login page opens directly.
            if (this.standalone) {
                if (SecurityUtil.isGestureEnabled())
                {
                    showLoginWayDialog();
                }
                else
                {
                    ProviderRouter.getAppProvider().clearUserCache(LoginFingerprintActivity.this, true);
                    ProviderRouter.getUserProvider().clearAccountData();
                    ProviderRouter.getUserProvider().gotoLoginPage(this, null);
                    finish();
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login_fingerprint);
        this.standalone = true;
        this.handler = new ActivityHandler(this);

        initView();
        loadUserInfo();

        // Starts identification 500 ms after creation through the handler's queue; onDestroy
        // removes this runnable if the screen closes first.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startFingerprintAuth();
            }
        }, 500);
    }

    @Override
    public void onMessageEvent(StringEvent event)
    {
        super.onMessageEvent(event);

        if(event instanceof FingerprintEvent)
        {
            String msg = event.getMessage();

            if(FingerprintEvent.toLoginActivity.equals(msg))
            {
                // Logs out before closing, so the login page starts from cleared account data.
                if (this.standalone)
                {
                    ProviderRouter.getAppProvider().clearUserCache(LoginFingerprintActivity.this, true);
                    ProviderRouter.getUserProvider().clearAccountData();
                    ProviderRouter.getUserProvider().gotoLoginPage(this, null);
                }

                this.finish();
            }
            else if (FingerprintEvent.lgSuccessDialogCloseBack.equals(msg))
            {
                if (this.standalone)
                {
                    // Forwards the intent extras, when present, to the main screen with NEW_TASK
                    // and CLEAR_TOP. This branch does not call finish itself.
                    final Bundle extras = this.getIntent()!=null?this.getIntent().getExtras():null;
                    ARouter.getInstance().build("/app/activity/MainActivity").greenChannel().with(extras).withFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(LoginFingerprintActivity.this);
                }
                else
                {
                    setResult(RESULT_OK);
                    this.finish();
                }
            }
            else if (FingerprintEvent.lgErrorDialogCloseBack.equals(msg))
            {
                // Opens the guide with the UP_TO_MAXIXUM_WRONG_TIMES flag. That dialog's open
                // button posts toLoginActivity, which is handled above.
                FingerprintNavigator.launchFingerprintGuide(this, "UP_TO_MAXIXUM_WRONG_TIMES");
            }
            else if (FingerprintEvent.stopAuthenticate.equals(msg))
            {
                // stopAuthenticate can arrive before any session exists, and there is then nothing
                // to cancel.
                if (this.fingerprintIdentify == null)
                {
                    return;
                }
                this.fingerprintIdentify.cancelIdentify();
            }
            else if (FingerprintEvent.notificationClickIntent.equals(msg))
            {
                this.eventExtras = ((FingerprintEvent)event).getExtras();
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the delayed start runnable and any queued open message, then cancels any running
        // identification.
        handler.removeCallbacksAndMessages(null);
        if (this.fingerprintIdentify != null)
        {
            this.fingerprintIdentify.cancelIdentify();
        }
    }

    // the back key is consumed so this screen cannot be left with it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        // Other keys return false without calling super.
        return false;
    }
}
