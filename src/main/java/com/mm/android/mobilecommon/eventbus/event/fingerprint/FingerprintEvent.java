/*
 * Fingerprint event that pairs one of the string codes declared here with an optional Bundle of
 * extras. The static fields are the codes a sender passes as the event string, and a receiver
 * compares the event string against them. Each code is a distinct string with an fp_ prefix.
 * Extras are set only by the two-argument constructor and are never copied or replaced afterwards.
 */
package com.mm.android.mobilecommon.eventbus.event.fingerprint;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FingerprintEvent extends StringEvent {

	public static String stopAuthenticate = "fp_stop_authenticate";

	public static String toCancelDialog = "fp_to_cancel_dialog";

	public static String firstOpenDialog = "fp_first_open_dialog";

	public static String toLoginActivity = "fp_to_login_activity";

	public static String forbitFp = "fp_forbit_fp";

	public static String firstOpenDialogFinish = "fp_first_open_dialog_finish";

	public static String lgSuccess = "fp_lg_success";

	public static String lgFailed = "fp_lg_failed";

	public static String lgError = "fp_lg_error";

	public static String actPwdSuccess = "fp_act_pwd_success";

	public static String actPwdFailed = "fp_act_pwd_failed";

	public static String actPwdError = "fp_act_pwd_error";

	public static String deviceLocked = "fp_device_locked";

	public static String identityCancel = "fp_identity_cancel";

	public static String lgSuccessDialogCloseBack = "fp_lg_success_dialog_close_back";

	public static String lgErrorDialogCloseBack = "fp_lg_error_dialog_close_back";

	public static String actPwdErrorDialogCloseBack = "fp_act_pwd_error_dialog_close_back";

	public static String notificationClickIntent = "fp_notification_click_intent";

	/**
	 * Stays null for events built with the one-argument constructor, so receivers of such events
	 * get null from getExtras.
	 */
	private Bundle extras;

	public Bundle getExtras() {
		return extras;
	}

	public FingerprintEvent(String event) {
		super(event);
	}

	public FingerprintEvent(String event, Bundle bundle) {
		super(event);
		this.extras = bundle;
	}
}
