/*
 * Generic result callback: onSuccess gets a typed value, while onFail gets a code string and a
 * message.
 */
package com.lc.lib.dispatch.callback;

import androidx.annotation.Keep;

@Keep
public interface Callback<T> {
    void onSuccess(T object);

    void onFail(String code, String msg);
}
