/*
 * Takes a login code from the launch extras and reports the user's response to it through the user
 * provider. It reports "scanned" as soon as the screen opens. After that, the login button sends
 * "login" and the cancel button sends "cancel". Every request shares one reply handler. The
 * handler dismisses the progress dialog, then checks the destroyed flag to skip UI work after
 * teardown. On a failed login it either offers to scan again through a routed screen or shows the
 * mapped error text. A missing or empty code closes the screen before anything is sent.
 */
package com.mm.android.mine.settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * Registered under this path so other modules can open it with ARouter, and callers must put the
 * code under CommonConstants.scanLoginCode or the screen closes at once.
 */
@Route(path = "/MineModule/activity/ScanLoginActivity")
public class ScanLoginActivity extends BaseFragmentActivity {
    /**
     * Read once from the extras in onCreate and passed by every button to submitLoginAction.
     */
    private String loginCode;
    /**
     * Set in onDestroy and checked by the reply handler, so a reply that arrives after teardown
     * only dismisses the progress dialog.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        Bundle bundle = getIntent().getExtras();
        // Both a missing bundle and an empty code end here, before any request is sent or listener
        // is attached.
        if (bundle == null || TextUtils.isEmpty(bundle.getString(CommonConstants.scanLoginCode))) {
            finish();
            return;
        }
        loginCode = bundle.getString(CommonConstants.scanLoginCode);

        // A successful "scanned" reply matches neither success branch below, so the screen stays
        // open for the user's choice.
        submitLoginAction(loginCode, "scanned");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes right away without waiting for the reply; the callback still runs, but
                // destroyed makes it return after dismissing the progress dialog.
                submitLoginAction(loginCode, "cancel");
                finish();
            }
        });

        // Unlike cancel, login keeps the screen open until the reply: success toasts then
        // finishes, and failure shows the rescan dialog or an error toast.
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLoginAction(loginCode, "login");
            }
        });
    }

    /**
     * An empty code is only logged, with no loading dialog shown. Otherwise the loading dialog is
     * shown and the request is sent. After a successful reply only "cancel" and "login" lead to
     * any action, and every other action string is ignored.
     */
    public void submitLoginAction(String loginCode, final String action) {
        if (TextUtils.isEmpty(loginCode)) {
            LogUtils.log("29217", "updatePadLoginStatus(PadLoginActivity.java:47)------->>loginCode is null");
            return;
        }
        showLoading4();
        ProviderRouter.getUserProvider().changePassword(loginCode, action, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The dismiss runs before the destroyed check so the progress dialog never stays
                // up, even for a late reply.
                dismissProgressDialog();
                if (destroyed) {
                    return;
                }
                // A what value of 1 counts as success, and anything else is a failure that must
                // carry a BusinessException in obj.
                if (msg.what == 1) {
                    if (TextUtils.equals(action, "cancel")) {
                        finish();
                    } else if (TextUtils.equals(action, "login")) {
                        showToast(R.string.homepage_pad_login_suc_toast);
                        finish();
                    }
                } else {
                    // A failure without a BusinessException is dropped with no message, leaving
                    // the screen as it is.
                    if (!(msg.obj instanceof BusinessException)) {
                        return;
                    }
                    final BusinessException businessException = (BusinessException) msg.obj;

                    // A failed cancel closes the screen just as a successful one does.
                    if (TextUtils.equals(action, "cancel")) {
                        finish();
                    } else {
                        // expired or already used login QR code: offer to scan again
                        if (2034 == businessException.errorCode ||
                                2033 == businessException.errorCode) {
                            // Confirm routes to the add-device screen with is_scan_login set to
                            // true so a new code can be scanned, and the other button only
                            // dismisses the dialog.
                            AlertDialogUtils.showConfirmDialog(ScanLoginActivity.this, R.string.homepage_pad_login_scan_again,
                                    new LCAlertDialog.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(LCAlertDialog alertDialog, int position, boolean isCheckButtonChecked) {
                                            ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("is_scan_login", true).navigation(ScanLoginActivity.this, new NavigationCallback() {
                                                @Override
                                                public void onFound(Postcard postcard) {

                                                }

                                                @Override
                                                public void onLost(Postcard postcard) {
                                                    // If the route is not found or is interrupted, this
                                                    // screen closes. On arrival nothing happens, so this
                                                    // screen stays in the back stack.
                                                    finish();
                                                }

                                                @Override
                                                public void onInterrupt(Postcard postcard) {
                                                    finish();
                                                }

                                                @Override
                                                public void onArrival(Postcard postcard) {

                                                }
                                            });
                                        }
                                    }, R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(LCAlertDialog alertDialog, int position, boolean isCheckButtonChecked) {
                                            alertDialog.dismiss();
                                        }
                                    }, getString(R.string.homepage_scan_qrcode_expire_toast), getString(R.string.common_notice), "");
                        } else {
                            // Every other error code is turned into readable text by
                            // ExceptionMessages and toasted, and the screen stays open so login
                            // can be pressed again.
                            showToastText(ExceptionMessages.getErrorMessage(businessException, ScanLoginActivity.this));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, any reply still pending returns right after dismissing the progress
        // dialog.
        destroyed = true;
    }
}
