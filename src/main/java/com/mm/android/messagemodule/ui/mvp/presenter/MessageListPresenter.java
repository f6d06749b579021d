/*
 * Base presenter for a paged message list: it forwards refresh and load-more requests for a
 * category to a query model and pushes the results into the view. Subclasses supply messageModel
 * through initialize, which the constructor calls. Each of the two callbacks is built on first use
 * and then reused, and both touch the view only while it is present and active.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.os.Bundle;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.api.IMessageModel;
import com.lc.message.api.MessageQuery;
import com.lc.message.bean.UniMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.ui.mvp.contract.ListMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public abstract class MessageListPresenter<T extends ListMessageView, M extends MessageQuery> extends BasePresenter2<T> implements MessageCategoryView {
    protected M messageModel;
    protected TaskErrorInterceptor<List<? extends UniMessageInfo>> refreshCallback;
    protected TaskErrorInterceptor<List<? extends UniMessageInfo>> loadMoreCallback;
    protected Bundle extras;

    /**
     * Called from the base constructor, before any subclass field initializers run, so a value it
     * assigns to a subclass field that has an initializer is overwritten afterwards; it must set
     * messageModel.
     */
    public abstract void initialize();

    public MessageListPresenter(T view) {
        super(view);
        initialize();
    }

    @Override
    public void showCategoryMessages(IMessageModel.MessageCategory category) {
        // Built once; later refreshes reuse it with whatever category is passed.
        if (refreshCallback == null) {
            refreshCallback = new ToastErrorInterceptor<List<? extends UniMessageInfo>>() {

                @Override
                public void onAfterCall() {
                    super.onAfterCall();
                    if (viewRef.get()!=null&&viewRef.get().isViewActive())
                        viewRef.get().onRefreshComplete();
                }

                @Override
                public boolean onFailure(ApiResult result) {
                    if (viewRef.get()!=null&&viewRef.get().isViewActive()) {
                        // Code 4003 re-enables refresh; any other code is passed to
                        // showUnreadCount.
                        if (result.getCode() == 4003) {
                            viewRef.get().setRefreshEnabled(true);
                        } else {
                            viewRef.get().showUnreadCount(result.getCode());
                        }
                        viewRef.get().handleMessage(null);
                        // Reports the failure as handled whether or not the view is active,
                        // without calling the base failure handling.
                        return true;
                    }
                    return true;
                }

                @Override
                public void onSuccess(ApiResult<List<? extends UniMessageInfo>> result) {
                    super.onSuccess(result);
                    if (viewRef.get()!=null&&viewRef.get().isViewActive()) {
                        // A null or empty result leaves the current items as they are, but
                        // handleMessage still runs.
                        if (result.getData() != null&&!result.getData().isEmpty()) {
                            viewRef.get().updateItem(result.getData(), true);
                        }
                        viewRef.get().handleMessage(null);
                    }
                }
            };
        }

        // Only USER and System categories are queried; any other category does nothing.
        if (category == IMessageModel.MessageCategory.USER || category == IMessageModel.MessageCategory.System) {
            messageModel.queryLatestByCategory(category, refreshCallback);
        }
    }

    @Override
    public void hideCategoryMessages(IMessageModel.MessageCategory category) {
        if (loadMoreCallback == null) {
            loadMoreCallback = new ToastErrorInterceptor<List<? extends UniMessageInfo>>() {

                @Override
                public void onAfterCall() {
                    if (viewRef.get()!=null&&viewRef.get().isViewActive())
                        viewRef.get().onRefreshComplete();
                }

                @Override
                public boolean onFailure(ApiResult result) {
                    if (viewRef.get()!=null&&viewRef.get().isViewActive()) {
                        // Unlike refresh, code 4003 here disables refresh, and other codes show a
                        // mapped error.
                        if (result.getCode() != 4003) {
                            viewRef.get().showMessage(ErrorMessages.getErrorResId(result.getCode()));
                        } else {
                            viewRef.get().setRefreshEnabled(false);
                        }

                        return true;
                    }
                    // Returns false when the view is gone, unlike the refresh callback, which
                    // always returns true.
                    return false;
                }

                @Override
                public void onSuccess(ApiResult<List<? extends UniMessageInfo>> result) {
                    super.onSuccess(result);
                    // Any non-null list, even an empty one, is passed with false, the flag refresh
                    // sets to true.
                    if (viewRef.get()!=null&&viewRef.get().isViewActive()&&result.getData()!=null)
                        viewRef.get().updateItem(result.getData(), false);
                }
            };
        }

        if (category == IMessageModel.MessageCategory.USER || category == IMessageModel.MessageCategory.System) {
            messageModel.queryByCategory(category, loadMoreCallback);
        }
    }
}
