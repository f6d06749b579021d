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
    private static int timeout = 10000;
    private static int webviewTimeout = 10000;
    public static int pattern = 1;
    private GT3ConfigBean configBean;
    private Context context;
    private GT3GeetestUtils geetestUtils;
    public GT3LoadImageView loadImageView = null;
    public GeetestCallback callback = null;
    private String serverStatus = "";

    public GeetestHelper(Context context2) {
        this.context = context2;
        initUtils();
    }

    public static GeetestHelper create(Context context2) {
        return new GeetestHelper(context2);
    }

    public interface GeetestCallback {
        void onButtonClicked();

        void onDialogResult2(String str, String str2);

        void onFailed2(String str);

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
        if (this.loadImageView != null) {
            this.configBean.setLoadImageView(this.loadImageView);
        }
        this.configBean.setListener(new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int i) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
            }

            @Override
            public void onDialogResult(String str) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onDialogResult-->" + str);
                GeetestHelper geetestHelper = GeetestHelper.this;
                GeetestCallback geetestCallback = geetestHelper.callback;
                if (geetestCallback != null) {
                    geetestCallback.onDialogResult2(str, geetestHelper.serverStatus);
                }
            }

            @Override
            public void onSuccess(String str) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onSuccess-->" + str);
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
            public void onStatistics(String str) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onStatistics-->" + str);
            }

            @Override
            public void onClosed(int i) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onDialogReady(String str) {
                LogUtils.info("CommonGT3GeetestHelper", "GT3BaseListener-->onDialogReady-->" + str);
            }
        });
        this.geetestUtils.init(this.configBean);
        this.geetestUtils.startCustomFlow();
    }

    public void release() {
        this.context = null;
        if (this.geetestUtils != null) {
            this.geetestUtils.destory();
        }
    }

    public void applyApi1Json(String str) {
        LogUtils.info("CommonGT3GeetestHelper", "String" + str);
        JSONObject jSONObject = null;
        try {
            JSONObject jSONObject2 = new JSONObject(str);
            jSONObject = new JSONObject();
            jSONObject.put("success", jSONObject2.get("gtServerStatus"));
            this.serverStatus = (String) jSONObject2.get("gtServerStatus");
            jSONObject.put("challenge", jSONObject2.getString("challenge"));
            jSONObject.put("gt", jSONObject2.getString("gt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.info("CommonGT3GeetestHelper", "jo" + jSONObject);
        this.configBean.setApi1Json(jSONObject);
        this.geetestUtils.getGeetest();
    }

    public void initUtils() {
        if (this.context != null) {
            this.geetestUtils = new GT3GeetestUtils(this.context);
        }
    }

    public void setLoadImageView(GT3LoadImageView gT3LoadImageView) {
        this.loadImageView = gT3LoadImageView;
    }

    public void setCallback(GeetestCallback geetestCallback) {
        this.callback = geetestCallback;
    }

    public void showResultDialog(boolean z) {
        if (z) {
            this.geetestUtils.showSuccessDialog();
        } else {
            this.geetestUtils.showFailedDialog();
        }
    }
}
