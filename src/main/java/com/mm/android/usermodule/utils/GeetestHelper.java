/*
 * Wraps the Geetest GT3 captcha SDK for one screen. The constructor creates the SDK utilities from
 * a context, and startCaptcha builds a fresh config with a listener and starts the custom flow.
 * applyApi1Json then writes the server's challenge data into that config and asks the SDK to
 * continue, so it needs startCaptcha to have run first. Listener events the caller cares about go
 * to the single GeetestCallback, and the server status saved from the challenge JSON travels with
 * the dialog result. release destroys the SDK utilities when the screen is done.
 */
package com.mm.android.usermodule.utils;

import android.content.Context;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.GT3LoadImageView;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.mm.android.mobilecommon.utils.LogUtils;

import org.json.JSONObject;

public class GeetestHelper {
    /**
     * Both values go into the config in startCaptcha as the SDK request and webview timeouts.
     */
    private static int timeout = 10000;
    private static int webviewTimeout = 10000;
    /**
     * Public and static, so a change applies to every helper that starts a captcha afterwards.
     */
    public static int pattern = 1;
    private GT3ConfigBean configBean;
    private Context context;
    private GT3GeetestUtils geetestUtils;
    public GT3LoadImageView loadImageView = null;
    public GeetestCallback callback = null;
    /**
     * Set by applyApi1Json and passed on with each dialog result.
     */
    private String serverStatus = "";

    public GeetestHelper(Context context) {
        this.context = context;
        // A null context leaves geetestUtils null, and every later SDK call goes through it.
        initUtils();
    }

    public static GeetestHelper create(Context context) {
        return new GeetestHelper(context);
    }

    /**
     * Each method runs only if a callback is set when the SDK event arrives; other SDK events are
     * only logged.
     */
    public interface GeetestCallback {
        void onButtonClicked();

        void onDialogResult2(String result, String serverStatus);

        void onFailed2(String errorCode);

        void onSuccess3();
    }

    public void startCaptcha() {
        this.configBean = new GT3ConfigBean();
        this.configBean.setPattern(pattern);
        this.configBean.setCanceledOnTouchOutside(false);
        this.configBean.setLang((String) null);
        this.configBean.setGt3ServiceNode(GT3ServiceNode.NODE_NORTH_AMERICA);
        this.configBean.setTimeout(timeout);
        this.configBean.setWebviewTimeout(webviewTimeout);
        // Takes effect only if setLoadImageView was called before startCaptcha.
        if (this.loadImageView != null) {
            this.configBean.setLoadImageView(this.loadImageView);
        }
        this.configBean.setListener(new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int code) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogResult(String result) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onDialogResult-->" + result);
                GeetestHelper geetestHelper = GeetestHelper.this;
                GeetestCallback geetestCallback = geetestHelper.callback;
                if (geetestCallback != null) {
                    // Hands over the raw result together with the status saved by applyApi1Json,
                    // so the caller gets both at once.
                    geetestCallback.onDialogResult2(result, geetestHelper.serverStatus);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onSuccess-->" + result);
                GeetestCallback geetestCallback = GeetestHelper.this.callback;
                if (geetestCallback != null) {
                    geetestCallback.onSuccess3();
                }
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onFailed-->" + errorBean.toString());
                GeetestCallback geetestCallback = GeetestHelper.this.callback;
                if (geetestCallback != null) {
                    geetestCallback.onFailed2(errorBean.errorCode);
                }
            }

            @Override
            public void onButtonClick() {
                GeetestCallback geetestCallback = GeetestHelper.this.callback;
                if (geetestCallback != null) {
                    geetestCallback.onButtonClicked();
                }
            }

            @Override
            public void onStatistics(String statistics) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onStatistics-->" + statistics);
            }

            @Override
            public void onClosed(int num) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onDialogReady(String duration) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onDialogReady-->" + duration);
            }
        });
        // init must see the finished config, listener included, before startCustomFlow. The
        // challenge data arrives later through applyApi1Json.
        this.geetestUtils.init(this.configBean);
        this.geetestUtils.startCustomFlow();
    }

    /**
     * With the context cleared, initUtils can no longer rebuild the SDK utilities.
     */
    public void release() {
        this.context = null;
        if (this.geetestUtils != null) {
            this.geetestUtils.destory();
        }
    }

    /**
     * Renames gtServerStatus to success and copies challenge and gt. For example,
     * {"gtServerStatus":"s","challenge":"c","gt":"g"} becomes
     * {"success":"s","challenge":"c","gt":"g"}, and serverStatus becomes "s". If parsing stops
     * part-way, the partly filled object, or null for input that is not JSON, is still applied and
     * getGeetest still runs.
     */
    public void applyApi1Json(String json) {
        LogUtils.info("CommonGT3GeetestHelper", "String" + json);
        JSONObject api1Json = null;
        try {
            JSONObject source = new JSONObject(json);
            api1Json = new JSONObject();
            api1Json.put("success", source.get("gtServerStatus"));
            this.serverStatus = (String) source.get("gtServerStatus");
            api1Json.put("challenge", source.getString("challenge"));
            api1Json.put("gt", source.getString("gt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.info("CommonGT3GeetestHelper", "jo" + api1Json);
        this.configBean.setApi1Json(api1Json);
        this.geetestUtils.getGeetest();
    }

    public void initUtils() {
        if (this.context != null) {
            this.geetestUtils = new GT3GeetestUtils(this.context);
        }
    }

    public void setLoadImageView(GT3LoadImageView loadImageView) {
        this.loadImageView = loadImageView;
    }

    public void setCallback(GeetestCallback geetestCallback) {
        this.callback = geetestCallback;
    }

    /**
     * Lets the caller end the SDK dialog with its success or failure view.
     */
    public void showResultDialog(boolean success) {
        if (success) {
            this.geetestUtils.showSuccessDialog();
        } else {
            this.geetestUtils.showFailedDialog();
        }
    }
}
