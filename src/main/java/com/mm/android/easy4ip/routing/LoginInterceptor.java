/*
 * Gates navigation to the main screen for the ARouter router, and passes every other path through
 * unchanged. When no user token is stored, it clears the media provider's login cache, reports app
 * info and redirects to a welcome or login screen. When a token exists but the app is not
 * unlocked, it redirects to the fingerprint or gesture lock screen, whichever is enabled. Every
 * redirect copies the original postcard's extras. Only an interrupted redirect reports back to the
 * original navigation callback. process reads the context that init stores, so init must run
 * first.
 */
package com.mm.android.easy4ip.routing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.mm.android.easy4ip.appmanager.AppSessionHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.security.SecurityUtil;

/**
 * Before opening the main screen, sends the user to login when there is no token,
 * or to the fingerprint / gesture lock screen when one is enabled.
 */
@com.alibaba.android.arouter.facade.annotation.Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements com.alibaba.android.arouter.facade.template.IInterceptor {
    /**
     * Set by init and used as the launch context for every redirect; it is null until init runs.
     */
    private Context context;

    public LoginInterceptor() {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void process(com.alibaba.android.arouter.facade.Postcard postcard, final com.alibaba.android.arouter.facade.callback.InterceptorCallback callback) {
        String targetPath;
        // Only this exact path is checked; any other route goes straight to onContinue.
        if ("/app/activity/MainActivity".equals(postcard.getPath())) {
            // Despite its name, targetPath holds the user token here, and an empty or null value
            // means not logged in.
            targetPath = ProviderRouter.getUserProvider().getUserToken();
            // Logs only whether a token exists, not the token itself.
            LogUtils.info("225650", "data process token" + !TextUtils.isEmpty(targetPath));
            LogUtils.info("225650", "data process user" + ProviderRouter.getUserProvider().getUserInfo().getCountry() + ProviderRouter.getUserProvider().getUserInfo().getEmail() + ProviderRouter.getUserProvider().getUserInfo().getAreaCode());
            if (TextUtils.isEmpty(targetPath)) {
                // The cached media login and the app info report are handled before the login
                // screen opens, so that screen starts without the previous session's cache.
                ProviderRouter.getLcIoTMediaProvider().clearLoginCache();
                AppSessionHelper.reportAppInfo();
                // isBaseType picks the welcome screen, otherwise the login screen is opened
                // directly.
                String loginPath = AppConfigProvider.getInstance().isBaseType() ? "/UserModule/activity/WelcomeActivity" : "/UserModule/activity/UserLoginActivity";
                // greenChannel skips interceptors, so this redirect does not re-enter process and
                // loop back to the login check.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(loginPath).greenChannel().with(postcard.getExtras()).navigation(this.context, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                    @Override
                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                        // If the redirect is interrupted, the original main-screen navigation is
                        // interrupted with the message "back". onFound, onLost and onArrival are
                        // empty, so on arrival the original navigation gets neither onContinue nor
                        // onInterrupt.
                        callback.onInterrupt(new Throwable("back"));
                    }

                    @Override
                    public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }
                });
            } else if (!ProviderRouter.getAppProvider().isUnlocked() && SecurityUtil.isFingerprintEnabled(this.context)) {
                // Fingerprint is tested before gesture, so when both are enabled only the
                // fingerprint screen opens. The flags value is passed through as it stands.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/activity/LoginFingerprintActivity").greenChannel().withFlags(335544320).with(postcard.getExtras()).navigation(this.context, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                    @Override
                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                        callback.onInterrupt(new Throwable("back"));
                    }

                    @Override
                    public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }
                });
            } else if (!ProviderRouter.getAppProvider().isUnlocked() && SecurityUtil.isGestureEnabled()) {
                // The gesture lock screen receives gestureType 1 in addition to the original
                // extras and the same flags as the fingerprint redirect.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/activity/GestureLockActivity").greenChannel().with(postcard.getExtras()).withFlags(335544320).withInt("gestureType", 1).navigation(this.context, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                    @Override
                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                        callback.onInterrupt(new Throwable("back"));
                    }

                    @Override
                    public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                    }
                });
            } else {
                // Reached with a token when the app is already unlocked or neither lock is
                // enabled.
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
