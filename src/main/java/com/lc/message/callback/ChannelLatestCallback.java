/*
 * Task interceptor for pages of latest channel messages that turns each result into a paging
 * decision for a subclass. Non-empty data goes to onDataReceived, then hasMore chooses between
 * onLoadNext and onLoadComplete(false, null). A failure ends with onLoadComplete(true, result).
 */
package com.lc.message.callback;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.stl.http.ApiResult;
import com.lc.stl.mvp.MvpView;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ChannelLatestCallback extends TaskErrorInterceptor<List<UniChannelLatestMessageInfo>> {

    private final WeakReference<? extends MvpView> viewRef;

    public ChannelLatestCallback(WeakReference<? extends MvpView> viewRef) {
        this.viewRef = viewRef;
    }

    /**
     * The subclass is told loading finished with failure before the base class handles the result.
     */
    @Override
    public boolean onFailure(ApiResult result) {
        onLoadComplete(true, result);
        return super.onFailure(result);
    }

    /**
     * hasMore is asked even when the page is null or empty, so an empty page can still lead to
     * onLoadNext.
     */
    @Override
    public void onSuccess(ApiResult<List<UniChannelLatestMessageInfo>> result) {
        super.onSuccess(result);
        List<UniChannelLatestMessageInfo> data = result.getData();
        if (data != null && !data.isEmpty()) {
            onDataReceived(data);
        }

        if (hasMore()) {
            onLoadNext();
        } else {
            onLoadComplete(false, null);
        }
    }

    public abstract boolean hasMore();

    public abstract void onLoadNext();

    public abstract void onLoadComplete(boolean failed, ApiResult<?> result);

    public abstract void onDataReceived(List<UniChannelLatestMessageInfo> message);
}
