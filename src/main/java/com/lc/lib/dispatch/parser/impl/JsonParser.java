/*
 * Eagerly created singleton parser. A String target type gets the raw params unchanged, and any
 * other Type is parsed from params as JSON through JsonUtils. The mergers and moduleMethod
 * arguments are not used.
 */
package com.lc.lib.dispatch.parser.impl;

import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.merger.ParamMerger;
import com.lc.lib.dispatch.parser.IParamParser;
import com.lc.lib.dispatch.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * json parser
 */

public class JsonParser implements IParamParser {
    private static JsonParser instance = new JsonParser();

    private JsonParser() {

    }

    public static JsonParser instance() {
        return instance;
    }

    @Override
    public <T> T getParam(Type defType, String params, Map<String, ParamMerger> mergers,ModuleMethod moduleMethod) {
        if (defType == String.class)
            return (T) params;
        return JsonUtils.parse(params, defType);
    }

}
