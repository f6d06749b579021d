/*
 * Fragment base that builds its view through an abstract factory, can listen for broadcasts, and
 * manages one non-cancelable progress dialog. Subclasses opt into broadcasts by returning a filter
 * from createReceiverFilter and handle them in onBroadcastReceived. The receiver is registered on
 * the host activity in onCreate and unregistered in onDestroy. The progress dialog is created in
 * onCreate and dismissed and cleared in onDestroy. Every show, dismiss and cancel-listener call in
 * between is gated by canShowProgressDialog.
 */
package com.mm.android.olddevicemodule.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.olddevicemodule.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DeviceBaseFragment extends BaseFragment {
	
	private BroadcastReceiver receiver = null;
	private ProgressDialog progressDialog;

	protected abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * Returning null, which is the default, means no receiver is ever registered.
	 */
	protected IntentFilter createReceiverFilter() {
		return null;
	};

	protected void onBroadcastReceived(Context context, Intent intent) {
	}

	private void registerBroadcastReceiver() {
		IntentFilter filter = createReceiverFilter();
		// A filter with zero actions is treated like null, so onBroadcastReceived is never called
		// for it.
		if (filter != null && filter.countActions() > 0) {
			receiver = new ActionReceiver();
			if (getActivity() != null) {
				getActivity().registerReceiver(receiver, filter);
			}
		}
	}

	protected void unregisterBroadcastReceiver() {
		if (receiver != null) {
			if (getActivity() != null) {
				getActivity().unregisterReceiver(receiver);
			}
			// The field is cleared even when there is no activity to unregister from, so a second
			// call does nothing.
			receiver = null;
		}
	}

	private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast is reported to the analytics helper before it reaches the subclass
			// hook.
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			onBroadcastReceived(context, intent);
		}
	}

	public void hideKeyboard() {
		// Requires an attached activity, because getActivity() is used here without a null check.
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager.isActive() || getActivity().getCurrentFocus() != null){
			manager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
		}
	}

	public void showProgressWithLayout(int loginType, boolean status) {
		// Both arguments are ignored; the common progress layout is always shown.
		showProgressDialog(R.layout.mobile_common_progressdialog_layout);
	}
	
	@Override
	public void dismissProgressDialog() {
		if (canShowProgressDialog()&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	public void dispatchCodePair(int errorType, int errorAuxCode) {
		// Only the error type reaches the toast; the auxiliary code is dropped.
		showToast(errorType);
	}

	public void showToastById(int resId) {
		showToast(resId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before the view exists, so onBroadcastReceived can run before
		// onCreateView.
		registerBroadcastReceiver();
		progressDialog = new ProgressDialog(getActivity(), R.style.old_device_common_custom_dialog);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return this.createContentView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterBroadcastReceiver();
		// Dismisses the dialog directly rather than through dismissProgressDialog, which refuses a
		// finishing activity; a dialog left showing would leak its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hideKeyboard();
	}
	
	@Override
	public void showProgressDialog(int resId) {
		// setCancelable(false) also blocks the back key, so the dialog closes only through
		// dismissProgressDialog or onDestroy.
		if (canShowProgressDialog()&& !progressDialog.isShowing()) {
			progressDialog.show();
			progressDialog.setContentView(resId);
			progressDialog.setCancelable(false);
		}
	}

	public void setProgressDialogCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		// The listener is silently not set when the activity is finishing or the dialog has been
		// cleared.
		if (canShowProgressDialog()) {
			progressDialog.setOnCancelListener(onCancelListener);
		}
	}

	/**
	 * Outside onDestroy, a dialog must not be shown or dismissed for a finishing activity, whose
	 * window may already be gone, nor after onDestroy has cleared it.
	 */
	private boolean canShowProgressDialog() {
		return getActivity() != null && !getActivity().isFinishing() && progressDialog != null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ActivityParams params){

	}
	
}
