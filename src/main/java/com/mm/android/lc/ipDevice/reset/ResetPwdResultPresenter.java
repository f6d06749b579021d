/*
 * Shows the outcome of a device password reset, using a result code, reset info and optional
 * server message read from a Bundle. showResultTip maps the code to a drawable image and a tip,
 * dialog or action on the view. handleResultCode starts the follow-up step: it re-requests the
 * reset SMS through the QR code for 1001 and 2002, or opens the description page for 3003 and
 * 3004. rebootDevice hands the reboot dialog to the view.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.errors.ErrorMessages;

public class ResetPwdResultPresenter<T extends ResetPwdResultView, F extends ResetPwdApi> extends BasePresenter2<T>
		implements ResetPwdResultContract {
	private ResetPwdInfo pwdInfo;
	/**
	 * Stays 0 when the Bundle lacks the key; 0 falls to the default branch of showResultTip and
	 * triggers nothing in handleResultCode.
	 */
	private int resultCode;
	/**
	 * Server text; when it is non-empty, result 3002 shows it in place of the generic tip.
	 */
	private String message;
	private F model = (F) new ResetRemoteSourceImpl();
	
	private MessageHandler resetTask;
	public ResetPwdResultPresenter(T baseView, Bundle bundle) {
		super(baseView);
        if(bundle != null && bundle.containsKey(CommonConstants.resetDevicePwdCodeParam)){
        	resultCode = bundle.getInt(CommonConstants.resetDevicePwdCodeParam);
        }
        if(bundle != null && bundle.containsKey("RESET_DEVICE_PWD_INFO_PARAM")){
        	pwdInfo = (ResetPwdInfo) bundle.getSerializable("RESET_DEVICE_PWD_INFO_PARAM");
        }
        if(bundle != null && bundle.containsKey("RESET_DEVICE_PWD_MSG_PARAM")){
            message = bundle.getString("RESET_DEVICE_PWD_MSG_PARAM");
        }
    }
	
    /**
     * The code is verified with an empty phone number; a true reply shows the SMS-sent screen for
     * pwdInfo's phone.
     */
    private void requestQrCodeReset() {
        resetTask = new BaseViewHandler(viewRef) {
            
            @Override
            protected void onViewMessage(Message msg) {
                if(msg == null){
                    return;
                }
                if(msg.what == 1){
                    if((Boolean) msg.obj){
                        // pwdInfo is used without a null check; this message only arrives after a
                        // request, which needs a non-null pwdInfo.
                        viewRef.get().showResetSmsSent(pwdInfo.getPhoneNumber(), pwdInfo);
                    }
                }else{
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
            model.verifyResetCode(pwdInfo.getQrCode(), "", resetTask);
        }
    }
	
	@Override
	public void showResultTip() {
		String phone = "";
		if(pwdInfo != null){
			phone = pwdInfo.getPhoneNumber();
		}
		// For example, "13812345678" becomes "138****5678"; null or shorter than 5 characters
		// gives "".
		if(phone != null && phone.length() >= 5){
			phone = new StringBuffer(phone.substring(0, 3))
				.append("****").append(phone.substring(phone.length() - 4)).toString();
		}else{
			phone = "";
		}
		switch (resultCode) {
		// Codes 1001 and 2002 show the same confirm dialog and differ only in the final isPhone
		// flag, true versus false.
		case 1001:
			String url = "drawable://" + R.drawable.passwordreset_confirm_send;
			viewRef.get().showConfirmDialog(R.string.device_pwd_reset_tip_whether_send_reset,
					viewRef.get().getHostContext().getString(R.string.device_pwd_reset_tip_send_reset, phone), url, true);
			break;
		case 2002:
			url = "drawable://" + R.drawable.passwordreset_confirm_send;
			viewRef.get().showConfirmDialog(R.string.device_pwd_reset_tip_whether_send_reset,
					viewRef.get().getHostContext().getString(R.string.device_pwd_reset_tip_send_reset, phone), url, false);
			break;
		case 3001:
			url = "drawable://" + R.drawable.passwordreset_icon_success;
			viewRef.get().showResultTip(R.string.device_pwd_reset_tip_success, url, false);
			break;
		case 1104:
			url = "drawable://" + R.drawable.passwordreset_fail_nosupport;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_not_support_app,
					R.string.device_pwd_reset_tip_go_gui, url);
			break;
		case 1106:
			url = "drawable://" + R.drawable.passwordreset_fail_nosupport;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_not_support_app,
					R.string.device_pwd_reset_tip_go_web, url);
			break;
		case 3002:
			url = "drawable://" + R.drawable.passwordreset_fail_unable;
			// With a server message the text is shown as is; otherwise a generic cannot-handle tip
			// with a call button is shown.
			if(TextUtils.isEmpty(message)){
				viewRef.get().showFailTip(R.string.device_pwd_reset_tip_system_can_not_deal,
						R.string.device_pwd_reset_tip_call_phone, url);
			}else{
				// 有错误信息时直接显示
				viewRef.get().showMessageTip(message, url);
			}
			break;
		// These codes, 1018 and the default case all show the same failure tip, with its button
		// text taken from ResetNavigator.getErrorTipResId(resultCode).
		case 1108:
		case 1109:
		case 1110:
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			url = "drawable://" + R.drawable.passwordreset_icon_fail;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_failed, ResetNavigator
					.getErrorTipResId(resultCode), url);
			break;
		case 1018:
			url = "drawable://" + R.drawable.passwordreset_icon_fail;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_failed, ResetNavigator
					.getErrorTipResId(resultCode), url);
			break;
		// Both codes mean no phone number was registered for the device.
		case 2001:
		case 1105:
			// 该设备未注册过手机号...
			url = "drawable://" + R.drawable.passwordreset_fail_notreserved;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_not_has_phone, R.string.device_pwd_reset_tip_contact_dahua, url);
			break;
		// 3003 asks for a reboot, 3004 offers a retry after a timeout, and 3005 shows a result
		// that closes the page.
		case 3003:
			url = "drawable://" + R.drawable.common_netsetting_power;
			viewRef.get().showActionTip(R.string.device_pwd_reset_tip_reboot_device, url, R.string.device_pwd_reset_tip_device_reboot_complete);
			break;
		case 3005:
			url = "drawable://" + R.drawable.common_failhrlp_default;
			viewRef.get().showResultTip(R.string.mobile_common_get_info_failed, url, true);
			break;
		case 3004:
			url = "drawable://" + R.drawable.common_failhrlp_default;
			viewRef.get().showActionTip(R.string.device_pwd_reset_get_desc_timeout_tip, url, R.string.mobile_common_retry);
			break;
		default:
			url = "drawable://" + R.drawable.passwordreset_icon_fail;
			viewRef.get().showFailTip(R.string.device_pwd_reset_tip_failed, ResetNavigator
					.getErrorTipResId(resultCode), url);
			break;
		}
	}

	@Override
	public void rebootDevice() {
		// The state passed is always 3003, whatever the result code; pwdInfo may be null here.
		viewRef.get().showRebootDialog(3003, pwdInfo);
	}
	
	@Override
	public void handleResultCode() {
		// Only these four codes start a follow-up; every other code just shows its tip.
		if(resultCode == 1001
				|| resultCode == 2002){
			requestQrCodeReset();
		}else if(resultCode == 3003
				|| resultCode == 3004){
			viewRef.get().openResetDescPage(pwdInfo);
		}
	}
}
