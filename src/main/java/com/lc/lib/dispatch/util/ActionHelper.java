/*
 * Static entry point that turns a url into an action. An http url goes to the configured
 * navigator. Any other url is normalized to the app scheme and parsed into a UriBean, which gets
 * any param mergers and is passed to a lazily built ActionScheduler. The scheduler reads the
 * registry's protocols and gets the url-json param parser once, on the first dispatch, so later
 * registry changes don't reach it. Builder puts a host and query parameters together into a url
 * for the same path.
 */
package com.lc.lib.dispatch.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.base.Logger;
import app.protocol.model.Protocol;

import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.DispatchLogHolder;
import com.lc.lib.dispatch.ProtocolRegistry;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.merger.ParamMerger;
import com.lc.lib.dispatch.parser.impl.UrlJsonParamParse;
import com.lc.lib.dispatch.schedule.scheduler.ActionScheduler;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public abstract class ActionHelper {
    private static ActionScheduler actionScheduler;

    private static Collection<Protocol> findProtocolInfo() {
        return ProtocolRegistry.getInstance().getProtocols();
    }

    private static ActionScheduler getActionScheduler() {
        if (actionScheduler == null) {
            Collection<Protocol> protocols = findProtocolInfo();
            actionScheduler = new ActionScheduler(protocols);
            actionScheduler.setParamParser(UrlJsonParamParse.instance());
        }
        return actionScheduler;
    }

    private static String getUrlPre() {
        return DispatchConfig.getInstance().getSchemeProvider().getScheme();
    }

    /**
     * true means the url was opened as http or parsed into a UriBean. It does not say whether a
     * matching protocol ran, because the scheduler's result is not used.
     */
    private static <T> boolean onEvent(Activity activity, String url, Callback<T> callback, ParamMerger... mergers) {
        if (url == null) {
            return false;
        }
        Logger logger = DispatchLogHolder.logger;
        logger.log("doAction url =" + url);
        if (UrlUtils.isHttpUrl(url)) {
            DispatchConfig.getInstance().getNavigator().openUrl(activity, url);
            return true;
        }
        UriBean uriBean = UrlUtils.parseUriBean(transformUrl(url), getUrlPre());
        if (uriBean != null) {
            uriBean.addParamMergers(mergers);
            getActionScheduler().execute(activity, uriBean, callback);
            return true;
        }
        return false;
    }

    // Replaces the first matching scheme; urls without "://" get the prefix in front of the original text.
    private static String transformUrl(String url) {
        if (url.startsWith(getUrlPre())) {
            return url;
        }
        List<String> schemes = DispatchConfig.getInstance().getSchemes();
        if (schemes == null) {
            return url;
        }
        String result = url;
        for (String scheme : schemes) {
            if (url.startsWith(scheme)) {
                // Only the leading scheme is replaced, taken as plain text.
                result = getUrlPre() + url.substring(scheme.length());
                break;
            }
        }
        return (url.startsWith(getUrlPre()) || url.contains("://")) ? result : getUrlPre() + url;
    }

    public static <T> boolean doAction(Activity activity, String url, Callback<T> callback) {
        return onEvent(activity, url, callback);
    }

    public static class Builder {
        private Callback<?> callback;
        private String host;
        /**
         * A HashMap, so adding the same key twice keeps only the last value, and the order of the
         * params is not kept.
         */
        private Map<String, String> params = new HashMap<>();

        public <T> Builder setCallback(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        public boolean execute(Activity activity) {
            return ActionHelper.doAction(activity, UrlUtils.appendParams(this.host, this.params), this.callback);
        }

        /**
         * A null or empty host throws NullPointerException here, before anything is dispatched.
         */
        public Builder setHost(String host) {
            if (!TextUtils.isEmpty(host)) {
                this.host = host;
                return this;
            }
            throw new NullPointerException("host can not null");
        }

        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }
    }

    /**
     * Mergers are attached to the parsed UriBean. No callback is passed, so the handler reports to
     * ResultConsumer.NO_OP.
     */
    public static boolean doAction(Activity activity, String url, ParamMerger... mergers) {
        return onEvent(activity, url, null, mergers);
    }

    public static boolean doAction(Activity activity, String url) {
        return onEvent(activity, url, null);
    }
}
