/*
 * Converts a raw parameter string into an instance of the requested Type, using optional named
 * mergers and the target module and method.
 */
package com.lc.lib.dispatch.parser;

import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.merger.ParamMerger;

import java.lang.reflect.Type;
import java.util.Map;

public interface IParamParser {
    <T> T getParam(Type type, String params, Map<String, ParamMerger> mergers, ModuleMethod moduleMethod);
}
