package com.lc.lib.dispatch.callback;

import androidx.annotation.Keep;

/**
 *
 * 带有进度的回调
 */
@Keep
public interface ProgressCallback<T> extends Callback<T> {
    /**
     * 进度
     */
    void progress(int progress,Object t);
}
