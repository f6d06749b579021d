// Stand-in for the Geetest GT4 captcha SDK (com.geetest.captcha, not served on Maven):
// GTCaptcha4Client. The captcha web service can't be reached here, so verifyWithCaptcha reports
// a failure to the failure listeners and never a success.
package com.geetest.captcha;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private String captchaId;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        String error = "{\"code\":\"-1\",\"msg\":\"captcha service unavailable\",\"captchaId\":\"" + captchaId + "\"}";
        for (OnFailureListener listener : failureListeners) {
            listener.onFailure(error);
        }
        return this;
    }
}
