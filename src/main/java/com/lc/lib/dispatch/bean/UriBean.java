/*
 * Describes one dispatch target: a module and method name, a raw "key=value&key=value" parameter
 * string, an optional callback name and a set of named ParamMergers. It implements ModuleMethod,
 * so parsers such as UrlJsonParamParse can read the module and method from it and receive its
 * merger map. The factories create fresh beans, and appendParam grows the parameter string in
 * place.
 */
package com.lc.lib.dispatch.bean;

import android.text.TextUtils;

import com.lc.lib.dispatch.handler.ActionMatcher;
import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.merger.ParamMerger;
import com.lc.lib.dispatch.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * uri bean
 */
public class UriBean implements ModuleMethod {
    private String method;
    private String params;
    private String module;
    private String callback;
    /**
     * Keyed by each merger's getName(), so adding a second merger with the same name replaces the
     * first.
     */
    private Map<String, ParamMerger> mergers = new HashMap<>();


    public UriBean addParamMergers(ParamMerger... mergers) {
        if (mergers != null) {
            for (ParamMerger ele : mergers)
                this.mergers.put(ele.getName(), ele);
        }
        return this;
    }


    /**
     * 新建UriBean
     */
    public static UriBean newUriBean(UriBean uriBean, String _paramStr) {
        UriBean mUriBean = new UriBean();
        mUriBean.setMethod(uriBean.getMethod());
        mUriBean.setModule(uriBean.getModule());
        mUriBean.setParams(_paramStr);
        return mUriBean;
    }

    /**
     * 新建UriBean
     */
    public static UriBean newUriBean(String module, String func, String _paramStr) {
        UriBean mUriBean = new UriBean();
        mUriBean.setMethod(func);
        mUriBean.setModule(module);
        mUriBean.setParams(_paramStr);
        return mUriBean;
    }


    /**
     * 增加参数
     */
    public UriBean appendParam(String key, Object value) {
        // Appends only when params already has content, so a bean with null or empty params is
        // left unchanged. For example, params "a=1" with key "b" and value 2 becomes "a=1&b=2".
        // The value is not URL-encoded here.
        if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(key)) {
            params += FormatUtils.format("&%s=%s", key, value);
        }
        return this;
    }


    public String getCallback() {
        return callback;
    }

    public Map<String, ParamMerger> getMergers() {
        return mergers;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public String getParams() {
        return params;
    }


    @Override
    public String method() {
        return method;
    }

    @Override
    public String module() {
        return module;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Module matching is delegated to ActionMatcher.matches, which receives this whole bean rather
     * than only its module string.
     */
    @Override
    public boolean equal(String module) {
        return ActionMatcher.matches(this, module);
    }
}
