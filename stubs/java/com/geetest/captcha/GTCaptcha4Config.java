// Stand-in for the Geetest GT4 captcha SDK (com.geetest.captcha, not served on Maven):
// GTCaptcha4Config, the settings of one captcha session, made through its Builder.
package com.geetest.captcha;

public class GTCaptcha4Config {

    final boolean debug;
    final int timeOut;
    final boolean canceledOnTouchOutside;

    GTCaptcha4Config(Builder builder) {
        this.debug = builder.debug;
        this.timeOut = builder.timeOut;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public static class Builder {
        boolean debug;
        int timeOut;
        boolean canceledOnTouchOutside = true;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
