package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View for the reset result page; each method picks one layout of title, image and button.
 */
public interface ResetPwdResultView extends MvpView {
	/**
	 * 显示自定义错误界面
	 * @param state
	 */
	void showTipWithText(int state, String message);
	/**
	 * 失败提示
	 * @param titleResId
	 * @param buttonResId
	 * @param imageUrl
	 */
	void showFailTip(int titleResId, int buttonResId, String imageUrl);
	/**
	 * 显示提示弹窗
	 * @param pwdInfo
	 */
    void openResetDescPage(ResetPwdInfo pwdInfo);
    /**
     * 重置短信已发送
     * @param phone
     * @param info
     */
    void showResetSmsSent(String phone, ResetPwdInfo info);
    /**
     * 显示结果提示
     * @param titleResId
     * @param imageUrl
     */
	void showResultTip(int titleResId,
			String imageUrl, boolean closePage);
	/**
	 * 显示解析到的错误
	 * @param message 
	 * @param imageUrl
	 */
	void showMessageTip(String message, String imageUrl);
	/**
	 * 显示操作提示
	 * @param titleResId
	 * @param imageUrl
	 * @param buttonResId
	 */
	void showActionTip(int titleResId, String imageUrl,
			int buttonResId);
	/**
	 * 显示重启提示
	 * @param state
	 * @param pwdInfo
	 */
    void showRebootDialog(int state, ResetPwdInfo pwdInfo);
    /**
     * 显示确认窗口
     * @param titleResId
     * @param message
     * @param imageUrl
     * @param isPhone
     */
	void showConfirmDialog(int titleResId, String message,
			String imageUrl, boolean isPhone);
}
