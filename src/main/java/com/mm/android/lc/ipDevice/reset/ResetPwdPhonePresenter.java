/*
 * Drives the phone-verification step of a device password reset. The constructor reads the reset
 * info, phone number and reset-phone flag from a Bundle. submitResetCode asks the model to verify
 * the reset QR code, and verifyPhone checks the new password and network before asking the model
 * to reset with the entered code. Each request gets its own BaseViewHandler, which turns the
 * model's reply messages into view calls. onDestroy releases the model and cancels the reset
 * handler.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;

public class ResetPwdPhonePresenter<T extends ResetInputPhoneView, F extends ResetPwdApi> extends BasePresenter2<T>
		implements ResetInputPhonePresenter {
	/**
	 * Reset session taken from the Bundle; when it is null both requests are skipped and the view
	 * is told nothing.
	 */
	private ResetPwdInfo pwdInfo;
	/**
	 * Created eagerly and cast to F without a check; onDestroy sets it to null, so no request may
	 * start after destruction.
	 */
	private F model = (F) new ResetRemoteSourceImpl();
	private String phoneNumber;
	private boolean resetPhone;
	
	private MessageHandler qrCodeTask;
	private MessageHandler resetTask;
	public ResetPwdPhonePresenter(T baseView, Bundle bundle) {
		super(baseView);
        // Each key is optional, and a missing key leaves its field at the default of null or
        // false.
        if(bundle != null && bundle.containsKey("RESET_DEVICE_PWD_PHONE_NUMBER_PARAM")){
        	phoneNumber = bundle.getString("RESET_DEVICE_PWD_PHONE_NUMBER_PARAM");
        }
        if(bundle != null && bundle.containsKey("RESET_DEVICE_PWD_IS_RESET_PHONE_PARAM")){
        	resetPhone = bundle.getBoolean("RESET_DEVICE_PWD_IS_RESET_PHONE_PARAM");
        }
        if(bundle != null && bundle.containsKey("RESET_DEVICE_PWD_INFO_PARAM")){
        	pwdInfo = (ResetPwdInfo) bundle.getSerializable("RESET_DEVICE_PWD_INFO_PARAM");
        }
    }
	
	@Override
	public void submitResetCode() {
		qrCodeTask = new BaseViewHandler(viewRef) {
			
			@Override
			protected void onViewMessage(Message msg) {
				if(msg == null){
					return;
				}
				// A what of 1 means success with a Boolean in obj; any other what is a failure
				// whose error code is in arg1.
				if(msg.what == 1){
					if((Boolean) msg.obj){
						viewRef.get().showPhoneNumberEmpty();
					}
				}else{
	                // Code 12001 carries server text in obj and is shown as a 3002 custom error;
	                // other codes are mapped to a string resource by ErrorMessages.
	                if(msg.arg1 == 12001){
	                	viewRef.get().showTipWithText(3002, (String) msg.obj);
	                }else{
	                	viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
	                }
				}
			}
			@Override
			protected void onViewReady() {
				viewRef.get().hideLoading();
			}
			@Override
			public void onViewDetached() {
				viewRef.get().showLoading4();
			}
		};
		if(pwdInfo != null){
			String phone = "";
			// Only a non-empty, all-digit number is sent; "+86 138..." fails isDigitsOnly and goes
			// out as "".
			if(!TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber)){
				phone = phoneNumber;
			}
			model.verifyResetCode(pwdInfo.getQrCode(), phone, qrCodeTask);
		}
	}

	@Override
	public void verifyPhone(String code, String password, String confirmPassword) {
		// The password rule is checked before the network, so a bad password is reported even when
		// offline.
		if(!checkPasswordRule(password, confirmPassword)){
			return;
		}
		if(!NetworkUtils.isNetworkAvailable()){
			viewRef.get().showMessage(R.string.device_pwd_reset_wifi_tip);
			return;
		}
		resetTask = new BaseViewHandler(viewRef) {
			
			@Override
			protected void onViewMessage(Message msg) {
				if(msg == null){
					return;
				}
				if(msg.what == 1){
					viewRef.get().setResetStep(3001);
				}else{
					// On failure obj must hold an Integer step code, or this cast throws.
					viewRef.get().setResetStep((Integer) msg.obj);
				}
			}
			
			@Override
			protected void onViewReady() {
				viewRef.get().hideLoading();
			}
			
			@Override
			public void onViewDetached() {
				viewRef.get().showLoading4();
			}
		};
		if(pwdInfo != null){
			String phone = "";
			if(!TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber)){
				phone = phoneNumber;
			}
			model.requestResetPwd(pwdInfo, phone, code, resetPhone, password, resetTask);
		}
	}

	@Override
	public void updateVerifyMode() {
		viewRef.get().showInputHint(getMaskedPhoneNumber());
	}
	
	/**
	 * For example, "13812345678" becomes "138****5678"; null or fewer than 4 characters gives "".
	 */
	private String getMaskedPhoneNumber(){
		String maskedNumber = "";
		if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 4){
			maskedNumber = new StringBuffer().append(phoneNumber.substring(0, 3))
					.append("****").append(phoneNumber.substring(phoneNumber.length() - 4)).toString();
		}
		return maskedNumber;
	}
	
	private boolean checkPasswordRule(String password, String confirmPassword){
		// Any return code not listed below, known or not, counts as a valid password.
		int ret = PasswordChecker.checkPassword(password, confirmPassword, viewRef.get().getHostContext());
        switch (ret) {
            case 59999:
            case 60002:
            case 60003:
                viewRef.get().showMessage(R.string.mobile_common_device_password_rule_tip);
                return false;
            case 60001:
                viewRef.get().showMessage(R.string.mobile_common_pwd_not_match);
                return false;
            case 60005:
                viewRef.get().showMessage(R.string.mobile_common_password_too_simple);
                return false;
        }
		return true;
	}
	@Override
	public void onDestroy() {
		// Both fields are set to null after cleanup, so a second onDestroy call does nothing.
		if(model != null){
			model.release();
			model = null;
		}
		if(resetTask != null){
			resetTask.cancel();
			resetTask = null;
		}
	}
}
