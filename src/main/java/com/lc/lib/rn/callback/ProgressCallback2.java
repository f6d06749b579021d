/*
 * Callback that also receives progress reports tagged with the bundle they concern.
 */
package com.lc.lib.rn.callback;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.core.BundleInfo;

/**
 * 通用的进度监听器
 */
public interface ProgressCallback2<T> extends Callback<T> {

    void onProgress(BundleInfo bundleInfo, int progress);
}
