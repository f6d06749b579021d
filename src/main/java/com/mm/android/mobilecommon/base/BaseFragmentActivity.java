/*
 * Base activity that ties shared per-screen services to the lifecycle. onCreate builds a styled
 * progress dialog, registers an optional broadcast receiver, pushes the activity onto
 * ActivityStack, subscribes to the default EventBus and creates a HandlerManager; onDestroy undoes
 * each of these. Subclasses opt into broadcasts by overriding getReceiverIntentFilter and
 * onDynamicReceive. They also get slide transitions on start and finish, toast helpers and
 * progress-dialog show and dismiss helpers.
 */
package com.mm.android.mobilecommon.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.debug.guide.GuideManager;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.common.HandlerManager;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragmentActivity extends FragmentActivity {
    protected Context mContext;
    protected HandlerManager helper;

    private ProgressDialog progressDialog;

    private long time = 0L;
    private boolean detached = false;
    /**
     * Fragments tracked by this activity; the add methods skip duplicates, and every accessor is
     * synchronized on the activity.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<BaseDialogFragment> dialogFragments = new ArrayList<>();

    /**
     * Set in onDestroy and read through isActivityDestroyed.
     */
    private boolean destroyed = false;

    /**
     * On API 27 and below, successive messages reuse this one Toast and replace its text. On newer
     * platforms a fresh Toast is made on each call and this field stays unused.
     */
    private Toast toast;
    private Toast centerToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Built once per activity. The custom style and window animation apply to every later
        // showLoading4 or showProgressDialogWithLayout call.
        progressDialog = new ProgressDialog(mContext, R.style.mobile_common_custom_dialog);
        Window window = progressDialog.getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.mobile_common_dialog_anima);
        progressDialog.setCanceledOnTouchOutside(false);
        // A subclass filter that is null or has no actions registers nothing.
        registerDynamicReceiver();
        ActivityStack.getInstance().addActivity(this);
        getWindow().setBackgroundDrawable(null);
        // The check keeps EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault()
            .isRegistered(this)) {
            EventBus.getDefault()
                .register(this);
        }
        // onDestroy calls cancelAll on this manager.
        helper = new HandlerManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the rest of the teardown, so isActivityDestroyed already reports true while
        // it runs.
        destroyed = true;
        unregisterDynamicReceiver();
        // The dialog is dismissed before the field is cleared so that a visible dialog is closed.
        // After that, the show helpers do nothing because they check for null.
        dismissProgressDialog();
        progressDialog = null;
        ActivityStack.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        helper.cancelAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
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

    /**
     * Unregisters only what registerDynamicReceiver registered; clearing the field makes a second
     * call do nothing.
     */
    private void unregisterDynamicReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private BroadcastReceiver receiver = null;

    private void registerDynamicReceiver() {
        IntentFilter filter = getReceiverIntentFilter();
        if (filter != null && filter.countActions() > 0) {
            receiver = new DynamicReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Hook for subclasses. It is read only once, during onCreate, and returning null or a filter
     * without actions means no receiver is registered.
     */
    protected IntentFilter getReceiverIntentFilter() {
        return null;
    }

    /**
     * Forwards each broadcast first to the push auto-track helper and then to the overridable
     * onDynamicReceive.
     */
    private class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            onDynamicReceive(context, intent);
        }
    }


    protected void onDynamicReceive(Context context, Intent intent) {

    }

    /**
     * Gives EventBus a subscriber method on this class, which register requires. Subclasses
     * override it to handle StringEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {

    }


    public synchronized List<BaseDialogFragment> getDialogFragments() {
        return dialogFragments;
    }

    /**
     * Adds the fragment unless an equal one is already tracked.
     */
    protected synchronized void addFragment(BaseFragment fragment) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    protected synchronized void addFragmentIfExists(BaseFragment fragment) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    protected synchronized void addDialogFragment(BaseDialogFragment fragment) {
        if (dialogFragments.contains(fragment)) {
            return;
        }
        dialogFragments.add(fragment);
    }

    protected synchronized void removeDialogFragment(BaseDialogFragment fragment) {
        if (dialogFragments.contains(fragment)) {
            dialogFragments.remove(fragment);
        }
    }

    /**
     * A plain startActivity slides the new screen in from the right. startActivityForResult keeps
     * the default transition; startActivityForResultWithAnim adds the same slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    /**
     * Applies the back-direction animation pair after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    /**
     * If the resource is missing, the error is logged and an empty toast is shown instead of
     * throwing.
     */
    public void showToast(int resourceId) {
        String toastText = "";
        try {
            toastText = getString(resourceId);
        } catch (Resources.NotFoundException e) {
            LogUtils.log("toast", "resource id not found!!!");
        }
        showToastText(toastText);
    }

    /**
     * Error code 12317 shows nothing. Otherwise the text is the string followed by the code in
     * parentheses; for example, "Failed" with error 5 gives "Failed(5)".
     */
    public void showErrorToast(int stringId, int error) {
        if (error == 12317) {
            return;
        }

        // Above API 27 a new Toast is created on each call; at 27 and below the shared toast is
        // created once and then only its text changes.
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            Toast.makeText(mContext, getString(stringId) + "(" + error + ")", Toast.LENGTH_SHORT).show();
        } else {
            if (toast == null) {
                toast = Toast.makeText(mContext, getString(stringId) + "(" + error + ")", Toast.LENGTH_SHORT);
            } else {
                toast.setText(getString(stringId) + "(" + error + ")");
            }
            toast.show();
        }
    }

    protected void showToastText(String text) {
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        } else {
            if (toast == null) {
                toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    protected void showCenterToast(int resourceId) {
        String toastText = "";
        try {
            toastText = getString(resourceId);
        } catch (Resources.NotFoundException e) {
            LogUtils.log("toast", "resource id not found!!!");
        }
        showCenterToastText(toastText);
    }

    /**
     * Centering is applied only when the shared centerToast is first created on API 27 and below.
     * On API 28 and above the plain makeText path runs, so no center gravity is set.
     */
    protected void showCenterToastText(String text) {
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        } else {
            if (centerToast == null) {
                centerToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                // Centers the text inside the toast's default message view as well as the toast
                // itself.
                TextView tv = centerToast.getView().findViewById(android.R.id.message);
                tv.setGravity(Gravity.CENTER);
            } else {
                centerToast.setText(text);
                centerToast.setDuration(Toast.LENGTH_SHORT);
            }
            centerToast.show();
        }
    }

    /**
     * Does nothing if the dialog is not showing or was released in onDestroy.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * Shows the shared dialog with the standard progress layout, setting the content after show. A
     * dialog that is already showing is left as it is.
     */
    public void showLoading4() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }

    /**
     * Works like showLoading4 but with a caller-supplied layout resource.
     */
    public void showProgressDialogWithLayout(int layout) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(layout);
        }
    }
}
