/*
 * Presenter contract for the reset-result screen: act on the result code, show its tip, and
 * confirm a reboot.
 */
package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ResetPwdResultContract extends MvpPresenter {
	/**
	 * 根据结果码执行后续操作
	 */
	void handleResultCode();
	/**
	 * 显示重置结果提示
	 */
	void showResultTip();
	/**
	 * 确定重启
	 */
	void rebootDevice();
}
