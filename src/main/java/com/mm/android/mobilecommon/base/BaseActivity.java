/*
 * Base activity that gives subclasses a shared loading dialog, a single reusable toast, slide
 * transitions on start and finish, and EventBus registration tied to the lifecycle. The progress
 * dialog exists only between onCreate and onDestroy, so the show and dismiss helpers check it for
 * null and do nothing outside that span. Pause and resume are passed to the GuideManager
 * singleton, and new intents to the push tracking helper.
 */
package com.mm.android.mobilecommon.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import com.lc.debug.guide.GuideManager;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends Activity{
    private ProgressDialog progressDialog;
    private Toast toast;
    private boolean destroyed;

    public void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // The content view is set after show() so that it replaces the layout the dialog
            // installs when it is first shown.
            progressDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration of the same object, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        progressDialog = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        // Once this is set, callers can check isActivityDestroyed before touching views.
        destroyed = true;
        progressDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        GuideManager.getInstance().onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GuideManager.getInstance().onActivityResume(this);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    protected void showProgressDialogWithLayout(int resId) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(resId);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    protected void showToast(int resId) {
        // If the id does not resolve, the exception is logged and an empty message is still shown.
        String message = "";
        try {
            message = getString(resId);
        } catch (Resources.NotFoundException e) {
            LogUtils.log("toast", "resource id not found!!!");
        }
        showToastMessage(message);
    }

    /**
     * Appends the code in parentheses, so a string "Failed" with code 12 shows "Failed(12)". The
     * same toast is reused, so a new call replaces the text instead of queuing another toast.
     */
    public void showToastWithCode(int resId, int errorCode) {
        if(toast == null)
            toast = Toast.makeText(this, getString(resId) + "(" + errorCode + ")", Toast.LENGTH_SHORT);
        else
            toast.setText(getString(resId) + "(" + errorCode + ")");

        toast.show();
    }

    protected void showToastMessage(String errorMsg) {
        if(toast == null)
            toast = Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT);
        else {
            toast.setText(errorMsg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent message) {
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
