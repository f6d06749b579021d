/*
 * Activity base that owns one non-cancelable progress dialog, created in onCreate and dropped in
 * onDestroy, and routes its progress and toast entry points to that dialog and to the parent
 * BaseActivity helpers. Every progress entry point ignores its arguments and shows the same common
 * layout. The dialog is shown only when it exists and is hidden, and dismissed only when it is
 * showing, so repeated calls do nothing. The EventBus handler for ActivityParams runs on the main
 * thread and is empty here.
 */
package com.mm.android.olddevicemodule.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.share.views.ActionSheet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBaseActivity extends BaseActivity  {

    private ProgressDialog progressDialog3;
    private ActionSheet dialog = null;
	public void hideKeyboard() {

		InputMethodManager manager = ((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// The root content view's window token is used, so the keyboard can be hidden even when no
		// view holds focus.
		if (manager.isActive() || getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(findViewById(android.R.id.content)
					.getWindowToken(), 0);
	}

	public void showCommonDialog(Activity activity, String cancelText, String itemText
			,String title,ActionSheet.ActionSheetListener listener){
		if (activity==null)
			return;
		// Each call builds a new sheet and overwrites the field; it holds one item with the given
		// listener and a cancel button with no listener.
		dialog = new ActionSheet(activity,R.style.myDialog);
		dialog.setTitleText(title)
				.setOutsideCancelable(true)
				.addItem(itemText, listener)
				.setCancelButton(cancelText, null).show();
	}
    public void showProgress(int loginType, boolean status) {
        showProgressDialogWithLayout(0);
    }

	public void showProgressWithMessage(String message, boolean status) {
		showProgressDialogWithLayout(0);
	}

	public void dispatchCodePair(int errorId, int errorAuxCode) {
		showToastWithCode(errorId, errorAuxCode);
	}

	public void showToast(String message) {
		showToastMessage(message);
	}

    public void setState(int type) {
        this.showToast(type);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside taps do not close it, and show() later also turns off back-key cancel.
		progressDialog3 = new ProgressDialog(this,R.style.old_device_common_custom_dialog);
		progressDialog3.setCanceledOnTouchOutside(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideKeyboard();
		// With the reference cleared, later show and dismiss calls become no-ops because of their
		// null checks.
		progressDialog3 = null;
	}
	
	@Override
	public void dismissProgressDialog() {
		if (progressDialog3!=null && progressDialog3.isShowing() ) {
			progressDialog3.dismiss();
		}
	}
	
	@Override
	protected void showProgressDialogWithLayout(int layoutResId) {
		// The layoutResId argument is ignored; setContentView is applied after show() with the
		// common progress layout.
		if (progressDialog3!=null && !progressDialog3.isShowing() ) {
			progressDialog3.show();
			progressDialog3.setContentView(R.layout.mobile_common_progressdialog_layout);
			progressDialog3.setCancelable(false);
		}
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ActivityParams params){

	}
}
