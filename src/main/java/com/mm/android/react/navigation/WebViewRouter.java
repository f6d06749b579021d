/*
 * Turns device identifiers into a signed URL and opens it. URLs with the custom scheme prefix run
 * as in-app actions through ActionHelper. Others open the web view activity route through ARouter
 * with the URL and device extras, for a result under the given request code. The HELP flag is true
 * only for base-type apps whose user has not hidden help, and HELP_URL always carries the
 * provider's server address. openWebPageWithBundle skips URL building and forwards a caller's
 * bundle to the same route.
 */
package com.mm.android.react.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class WebViewRouter {
    /**
     * The URL is built from commodity code, serial and keyword in that order, then gets
     * "&timestamp=<current millis>&enter_from=<message-center constant>" appended.
     */
    public static void openWebPage(Activity activity, String commodityCode, String typeDeviceSn, String keyWord,String source, boolean isOversea, int requestCode) {
        String url = ProviderRouter.getWebViewUrlProvider().buildSignedUrl(commodityCode, typeDeviceSn, keyWord) + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.ENTER_FROM_APP_LINK_ZQ_MESSAGE_CENTER;
        // For overseas pages the whole URL is replaced, so the timestamp and enter_from suffix are
        // dropped.
        if (isOversea) {
            url = ProviderRouter.getWebViewUrlProvider().signRequest(commodityCode, typeDeviceSn, source);
        }

        if (url.startsWith("imou://")) {
            ActionHelper.doAction(activity, url);
        } else {
            // Unlike the other openers, this one sends no product, serial or channel extras, only
            // the URL and help values.
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url)
                    .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                    .withString("HELP_URL",ProviderRouter.getWebViewUrlProvider().getServerAddress())
                    .navigation(activity, requestCode);

        }

    }

    public static void openDeviceWebPage(Activity activity, String commodityCode, String typeDeviceSn, String keyWord, int requestCode) {
        String url = ProviderRouter.getWebViewUrlProvider().buildSignedUrl(typeDeviceSn, keyWord, commodityCode);
        if (url.startsWith("imou://")) {
            ActionHelper.doAction(activity, url);
        } else {
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", url)
                    .withString("product_id", commodityCode)
                    .withString("DEVICE_SNCODE", typeDeviceSn)
                    .withString("CHANNEL_INDEX", keyWord)
                    .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                    .withString("HELP_URL",ProviderRouter.getWebViewUrlProvider().getServerAddress())
                    .navigation(activity, requestCode);
        }
    }

    public static void openWebPageWithEnterFrom(Activity activity, String commodityCode, String typeDeviceSn, String keyWord, int requestCode,String enterFrom) {
        String url = ProviderRouter.getWebViewUrlProvider().buildSignedUrl(typeDeviceSn, keyWord, commodityCode);
        if (url.startsWith("imou://")) {
            // For the custom scheme, every "###" placeholder becomes the entry source, for example
            // "...from=###" with enterFrom "home" gives "...from=home"; web URLs get
            // "&enter_from=home" appended instead.
            ActionHelper.doAction(activity, url.replace("###", enterFrom));
        } else {
            url = url + "&enter_from=" + enterFrom;
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", url)
                    .withString("product_id", commodityCode)
                    .withString("DEVICE_SNCODE", typeDeviceSn)
                    .withString("CHANNEL_INDEX", keyWord)
                    .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                    .withString("HELP_URL",ProviderRouter.getWebViewUrlProvider().getServerAddress())
                    .navigation(activity, requestCode);
        }
    }
    public static void openWebPageWithBundle(Context context, Bundle bundle) {
        // A null context opens nothing; the bundle is read without a null check below.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            // The request code comes from "request_code" and defaults to 0; a non-Activity context
            // navigates without expecting a result.
            int requestCode = 0;
            if (bundle.containsKey("request_code")) {
                requestCode = bundle.getInt("request_code");
            }
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").with(bundle).navigation((Activity) context, requestCode);
        } else {
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").with(bundle).navigation(context);
        }
    }
}
