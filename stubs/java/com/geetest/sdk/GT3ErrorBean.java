// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven): GT3ErrorBean,
// the error a failed captcha session reports to GT3Listener.onFailed.
package com.geetest.sdk;

public class GT3ErrorBean {

    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
