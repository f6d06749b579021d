/*
 * Provides a string-to-string transform map. The default implementation returns a new empty
 * HashMap on every call, so callers can change it without affecting other callers.
 */
package com.lc.lib.dispatch.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数转换加载器
 */
public interface IParamTransformLoader {
    Map<String, String> getTransformMap();

    IParamTransformLoader DEFAULT_PARAM_TRANSFORM_LOADER = new IParamTransformLoader() {
        @Override
        public Map<String, String> getTransformMap() {
            return new HashMap<>();
        }
    };
}
