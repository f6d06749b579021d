/*
 * Presents the message list for one device. restoreState copies the serial code and channel index
 * from the fragment arguments. Showing the video category, or hiding the alarm category, queries
 * messages by device with the inherited refresh or load-more callbacks. showMessageDetail sends a
 * one-item deleteByIds request and, on a true result, passes the message to the view. The model is
 * the shared instance from MessagePresenter.getInstance(), assigned in initialize.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.os.Bundle;

import com.lc.message.MessageLogTags;
import com.lc.message.alarm.MessagePresenter;
import com.lc.message.api.IMessageModel;
import com.lc.message.api.MessageCallbackApi;
import com.lc.message.bean.UniMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryDetailView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageDetailView;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter2
        extends MessageListPresenter<MessageDetailView, MessageCallbackApi> implements MessageCategoryDetailView {
    /**
     * Query parameters for queryByDevice. They default to empty strings, and restoreState never
     * changes deviceId.
     */
    protected String deviceId = "";
    protected String deviceSnCode = "";
    protected String channelIndex = "";
    private final IMessageModel.MessageCategory category = IMessageModel.MessageCategory.Video;

    public MessageListPresenter2(MessageDetailView view) {
        super(view);
    }

    @Override
    public void showCategoryMessages(IMessageModel.MessageCategory category) {
        super.showCategoryMessages(category);
        // super runs first for every category; only the video category also queries by device,
        // through refreshCallback.
        if (category == IMessageModel.MessageCategory.Video) {
            messageModel.queryByDevice(deviceId, deviceSnCode, channelIndex, refreshCallback);
        }
    }

    @Override
    public void restoreState(Bundle argument) {
        // The bundle is kept even when null, and keys that are absent leave the previous values in
        // place.
        extras = argument;
        if (argument == null) {
            return;
        }
        if (argument.containsKey("DEVICE_SNCODE")) {
            deviceSnCode = extras.getString("DEVICE_SNCODE");
        }
        if (argument.containsKey("CHANNEL_INDEX")) {
            channelIndex = extras.getString("CHANNEL_INDEX");
        }
    }

    @Override
    public void initialize() {
        messageModel = MessagePresenter.getInstance();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void showMessageDetail(UniMessageInfo messageInfo) {
        // The id goes into a one-element list because deleteByIds takes a list of ids.
        List<Long> messageId = new ArrayList<>();
        messageId.add(messageInfo.getId());

        messageModel.deleteByIds(messageId, new ToastErrorInterceptor<Boolean>() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                MessageDetailView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                MessageDetailView view = viewRef.get();
                if (view != null) {
                    view.showLoading4();
                }
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                MessageDetailView view = viewRef.get();
                // Only an explicit TRUE result updates the view; false or null data shows nothing.
                if(Boolean.TRUE.equals(result.getData()) && view != null){
                    view.showMessage(messageInfo);
                }
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // The error code is logged as its resource id from ErrorMessages, then the view
                // shows the delete-failed string before the base failure handling runs.
                MessageLogTags.messageTag.error("Message error code:" + ErrorMessages.getErrorResId(result.getCode()));
                MessageDetailView view = viewRef.get();
                if (view != null) {
                    view.showMessage(R.string.message_message_deletefailed);
                }
                return super.onFailure(result);
            }
        });
    }
    @Override
    public void hideCategoryMessages(IMessageModel.MessageCategory category) {
        super.hideCategoryMessages(category);
        // The alarm list is queried again when the alarm category is hidden, using loadMoreCallback.
        if (category == IMessageModel.MessageCategory.Alarm) {
            messageModel.queryByDevice(deviceId, deviceSnCode, channelIndex, loadMoreCallback);
        }
    }
}
