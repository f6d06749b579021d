// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven):
// GT3GeetestUtils, which runs one captcha session. startCustomFlow reports the button click so
// the app fetches the API1 answer; the captcha web service can't be reached here, so getGeetest
// reports a failure to the listener. The result dialogs report the outcome the app decided.
package com.geetest.sdk;

import android.content.Context;

public class GT3GeetestUtils {

    private Context context;
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (listener() != null) {
            listener().onButtonClick();
        }
    }

    public void getGeetest() {
        if (listener() != null) {
            listener().onFailed(new GT3ErrorBean("-1", "captcha service unavailable"));
        }
    }

    public void showSuccessDialog() {
        if (listener() != null) {
            listener().onSuccess("");
        }
    }

    public void showFailedDialog() {
        if (listener() != null) {
            listener().onFailed(new GT3ErrorBean("-1", "captcha check failed"));
        }
    }

    public void destory() {
        config = null;
        context = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }
}
