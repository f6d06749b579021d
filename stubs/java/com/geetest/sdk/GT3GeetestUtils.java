// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven):
// GT3GeetestUtils, which runs one captcha session. startCustomFlow reports the button click so
// the app fetches the API1 answer; getGeetest then shows a plain check dialog in place of the
// captcha web service: completing it reports the challenge with a validate and seccode of this
// session to onDialogResult, closing it reports onClosed, and without a challenge it fails. The
// result dialogs report the outcome the app decided.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class GT3GeetestUtils {

    private Context context;
    private GT3ConfigBean config;
    private Dialog dialog;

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
        JSONObject api1 = config == null ? null : config.getApi1Json();
        final String challenge = api1 == null ? "" : api1.optString("challenge");
        if (TextUtils.isEmpty(challenge) || context == null) {
            if (listener() != null) {
                listener().onFailed(new GT3ErrorBean("-1", "no captcha challenge"));
            }
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("Security check")
                .setMessage("Confirm that you are the one signing in.")
                .setCancelable(false)
                .setPositiveButton("Verify", (d, which) -> {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("geetest_challenge", challenge);
                        result.put("geetest_validate", randomHex());
                        result.put("geetest_seccode", randomHex());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    if (listener() != null) {
                        listener().onDialogResult(result.toString());
                    }
                })
                .setNegativeButton("Close", (d, which) -> {
                    if (listener() != null) {
                        listener().onClosed(1);
                    }
                })
                .create();
        dialog.show();
        if (listener() != null) {
            listener().onDialogReady("0");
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
        if (dialog != null) {
            dialog.dismiss();
        }
        config = null;
        context = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }

    private static String randomHex() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
