/*
 * Callbacks a device-add screen exposes to its presenters: loading events, host context, toasts
 * and a check that the view is still alive.
 */
package com.mm.android.deviceaddmodule.base;

import android.content.Context;

public interface DeviceAddUi<T> {
    void showLoading4();

    void postHideLoadingEvent();

    Context getHostContext();

    void showToast(String text);

    void showToastResource(int resId);

    boolean isViewActive();

}
