// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven): GT3Listener,
// the callbacks of one captcha session, registered through GT3ConfigBean.setListener.
package com.geetest.sdk;

public abstract class GT3Listener {

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String statistics);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();

    public void onDialogReady(String duration) {
    }
}
