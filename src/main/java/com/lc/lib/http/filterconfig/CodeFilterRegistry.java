/*
 * Holds one ErrorFilter subclass for the whole process; LCCall instantiates it reflectively for
 * each new call, so the class needs an accessible no-argument constructor.
 */
package com.lc.lib.http.filterconfig;

import androidx.annotation.NonNull;

import com.lc.stl.http.ErrorFilter;

/**
 * 返回码处理组件注册
 */
public class CodeFilterRegistry {

    // 对应ErrorFilter的实现子类
    private static Class<? extends ErrorFilter> codeFilterClass;

    public static Class<? extends ErrorFilter> getCodeFilterClass() {
        return codeFilterClass;
    }

    public static void setCodeFilterClass(@NonNull Class<? extends ErrorFilter> codeFilterClass) {
        CodeFilterRegistry.codeFilterClass = codeFilterClass;
    }
}
