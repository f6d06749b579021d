/*
 * Fragment-activity base that manages one non-cancelable progress dialog, an optional broadcast
 * receiver and one-item action sheets. The receiver is registered in onCreate only when
 * getReceiverIntentFilter returns a filter with at least one action. It forwards each broadcast to
 * onDynamicReceive and is unregistered in onDestroy. The progress dialog is built in onCreate from
 * mContext and its reference cleared in onDestroy, after which show and dismiss calls do nothing.
 * Toast and error helpers forward to the parent BaseFragmentActivity methods.
 */
package com.mm.android.olddevicemodule.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.share.views.ActionSheet;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBaseFragmentActivity extends BaseFragmentActivity  {

    private BroadcastReceiver receiver2 = null;
    private ProgressDialog progressDialog4;
    private ActionSheet dialog;

    /**
     * With the default null filter no receiver is registered; a subclass overrides this and
     * onDynamicReceive to get broadcasts.
     */
    @Override
    protected IntentFilter getReceiverIntentFilter() {
        return null;
    }
    
    @Override
    protected void onDynamicReceive(Context context, Intent intent) {
    }

    private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			// The broadcast is reported to analytics first and then handed to the overridable
			// hook.
			onDynamicReceive(context, intent);
		}
    }

    private void unregisterDynamicReceiver() {
        if (receiver2 != null) {
            unregisterReceiver(receiver2);
            // Clearing the field makes a second call a no-op rather than a second
            // unregisterReceiver.
            receiver2 = null;
        }

    }

    private void registerDynamicReceiver() {
        IntentFilter filter = getReceiverIntentFilter();
        if (filter != null && filter.countActions() > 0) {
            receiver2 = new ActionReceiver();
            registerReceiver(receiver2, filter);
        }
    }

	public void showLoadingDialog(String msg, boolean showLoadingDialog) {
    	// The message and flag are ignored; the common progress layout is always shown.
    	showProgressDialogWithLayout(R.layout.mobile_common_progressdialog_layout);
	}

	public void dispatchCodePair(int errorType, int errorAuxCode) {
		// Both codes are passed on, unlike the fragment base, which drops the auxiliary code.
		showErrorToast(errorType, errorAuxCode);
	}

	public void showToastWithCode(String msg, int code) {
		// The code argument is dropped; only msg reaches showToastText.
		showToastText(msg);
	}

    public void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() || getCurrentFocus() != null){
            manager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

	@Override
	public void showProgressDialogWithLayout(int layoutResId) {
		// Unlike the activity base, this shows the caller's layout id; it shows only when the
		// dialog exists and is hidden.
		if (progressDialog4!=null && !progressDialog4.isShowing()) {
			progressDialog4.show();
			progressDialog4.setContentView(layoutResId);
			progressDialog4.setCancelable(false);
		}
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

    public void showProgress(int resWarningTitle , boolean status) {
        showProgressDialogWithLayout(R.layout.mobile_common_progressdialog_layout);
    }

    /**
     * Works the same as showCommonDialog, except that index is passed to addItemWithIndex along
     * with the item text.
     */
    public void showDialogWithIndex(Activity activity , String cancelText , String itemText
            , String title , int index , ActionSheet.ActionSheetListener btn1Listener){
        if (activity==null)
            return;
        dialog = new ActionSheet(activity,R.style.myDialog);
        dialog.setTitleText(title)
                .setOutsideCancelable(true)
                .addItemWithIndex(itemText, index,btn1Listener)
                .setCancelButton(cancelText, null).show();
    }

	public void showToast(String message) {
		showToastText(message);
	}

	public void showToastById(int resId) {
		showToast(resId);
	}


	@Override
    public void dismissProgressDialog() {
        if (progressDialog4!=null && progressDialog4.isShowing() ) {
            progressDialog4.dismiss();
        }
    }

    public void showCommonDialog(Activity activity, String cancelText, String itemText
            , String title, ActionSheet.ActionSheetListener listener){
        if (activity==null)
            return;
        dialog = new ActionSheet(activity,R.style.myDialog);
        dialog.setTitleText(title)
                .setOutsideCancelable(true)
                .addItem(itemText, listener)
                .setCancelButton(cancelText, null).show();
    }
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerDynamicReceiver();
		// mContext is a parent-class field and must be valid once super.onCreate returns, because
		// the dialog is built from it here.
		progressDialog4 = new ProgressDialog(mContext,R.style.old_device_common_custom_dialog);
		progressDialog4.setCanceledOnTouchOutside(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The keyboard is hidden using the content view's token before the receiver and dialog
		// references are released.
		hideKeyboard();
		unregisterDynamicReceiver();
		progressDialog4 = null;
	}

	/**
	 * Declared as a main-thread EventBus subscriber for ActivityParams, but the body is empty.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ActivityParams params){

	}
}
