/*
 * A named transform with an on/off flag that returns a value of its input's type.
 */
package com.lc.lib.dispatch.merger;

import androidx.annotation.NonNull;

public interface ParamMerger {
    @NonNull
    String getName();

    <T> T merge(T t);

    boolean isEnabled();
}
