/*
 * Holds a reset QR code, phone number and reset-phone flag, exposed through getters only; nothing
 * here sets them.
 */
package com.mm.android.lc.ipDevice.reset.response;

public class ResetPwdDetail {
    String qrCode;
    String phoneNumber;
    boolean resetPhone;
	
	public ResetPwdDetail(){
		
	}
	public String getQrCode() {
		return qrCode;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public boolean isResetPhone() {
		return resetPhone;
	}
}
