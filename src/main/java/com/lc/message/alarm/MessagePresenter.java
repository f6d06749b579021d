/*
 * Singleton that extends AlarmMessagePresenter and adds device sharing and single-message lookups.
 * Each method wraps one MessageApiImpl or MessageManager call in a TaskHelper background task and
 * hands the wrapped result to the callback. Most requests use the inherited timeoutMillis of 15
 * 000 ms, while the share-code query uses MessageManager.requestTimeoutMillis. Only some methods
 * turn off error display before starting their task.
 */
package com.lc.message.alarm;

import android.text.TextUtils;

import app.base.BackgroundTask;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.message.api.MessageCallbackApi;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.manager.MessageManager;
import com.lc.stl.http.ApiResult;

import java.util.List;

public class MessagePresenter extends AlarmMessagePresenter implements MessageCallbackApi {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built presenter.
     */
    private static volatile MessageCallbackApi instance;

    public static MessageCallbackApi getInstance() {
        if (instance == null) {
            synchronized (MessagePresenter.class) {
                if (instance == null) {
                    instance = new MessagePresenter();
                }
            }
        }

        return instance;
    }

    @Override
    public void queryShareCode(String deviceId, String productId, String channelId, String netId, boolean isSupportStatus, TaskErrorInterceptor<DeviceShareCodeInfo> callback) {
        TaskHelper.createTaskWithInfo("getDeviceShareCodeAsync", "message", new BackgroundTask<ApiResult<DeviceShareCodeInfo>>() {
            @Override
            public ApiResult<DeviceShareCodeInfo> onBackground() throws Exception {
                // isSupportStatus picks the share-info request over the plain share-code request;
                // both take the same arguments and timeout.
                DeviceShareCodeInfo deviceShareCode =  isSupportStatus ? MessageApiImpl.getInstance().getShareInfo(deviceId, productId, channelId, netId, MessageManager.requestTimeoutMillis)
                        : MessageApiImpl.getInstance().getShareCode(deviceId, productId, channelId, netId, MessageManager.requestTimeoutMillis);


                return LfResult.success(deviceShareCode);
            }
        }, callback).execute(2);
    }

    @Override
    public void updateStatus(String productId, String deviceId, String channelId, String netId, TaskErrorInterceptor<Boolean> callback) {
        TaskHelper.createTaskWithInfo("sharedByQRCodeAsyncAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // The result reports the status flag returned for the product, device, channel and
                // net id.
                return LfResult.success(MessageApiImpl.getInstance().queryStatus(productId, deviceId, channelId, netId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    @Override
    public void shareMessage(String productId, String deviceId, String childId, String shareNetId, TaskErrorInterceptor<Boolean> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("bleSharedByQRCodeAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // Enables sharing toward shareNetId for the child; this one turns off error
                // display before running.
                return LfResult.success(MessageApiImpl.getInstance().setShareEnabled(productId, deviceId, childId, shareNetId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    @Override
    public void updateEnabled(String productId, boolean enabled, String deviceId, TaskErrorInterceptor<Boolean> callback) {
        TaskHelper.createTaskWithInfo("bleConfirmQRCodeShareAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // updateEnabled and setEnabled send the same arguments to different calls,
                // updateSwitch here and setSwitch below.
                return LfResult.success(MessageApiImpl.getInstance().updateSwitch(productId, enabled, deviceId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    @Override
    public void querySystemMessage(long messageId, TaskErrorInterceptor<UniSystemMessageInfo> callback) {
        TaskHelper.createTaskWithInfo("getSystemMessageById", "message", new BackgroundTask<ApiResult<UniSystemMessageInfo>>() {
            @Override
            public ApiResult<UniSystemMessageInfo> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().getSystemMessage(messageId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    /**
     * Fetches one user push message. When its template parameter is empty, the category is stored
     * there, so later readers of the message see a value. A null message is wrapped as
     * success(null).
     */
    private ApiResult getUserPushMessageWithParam(long messageId, String category) throws Exception {
        UniUserPushMessageInfo message = MessageApiImpl.getInstance().getUserPush(messageId, timeoutMillis);

        if (message != null && TextUtils.isEmpty(message.getTemplateParam())) {
            message.setTemplateParam(category);
        }

        return LfResult.success(message);
    }

    @Override
    public <T extends UniMessageInfo> void queryUserMessage(long messageId, TaskErrorInterceptor<T> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getUserPushMessageByIdAsync", "message", new BackgroundTask<ApiResult<? extends UniMessageInfo>>() {
            @Override
            public ApiResult<? extends UniMessageInfo> onBackground() throws Exception {
                // Looks the id up through getSystemMessage with the inherited timeout; the result
                // is delivered through the callback declared for T.
                return LfResult.success(MessageApiImpl.getInstance().getSystemMessage(messageId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    @Override
    public <T extends UniMessageInfo> void queryMessage(long messageId, String category, TaskErrorInterceptor<T> callback) {
        callback.setShowErrors(false);
        // Routes through getUserPushMessageWithParam, so the category fills an empty template
        // parameter before delivery.
        TaskHelper.createTaskWithInfo("getUserPushMessageByIdAsync", "message", () -> getUserPushMessageWithParam(messageId, category), callback).execute(2);
    }

    @Override
    public void setEnabled(String productId, boolean enabled, String deviceId, TaskErrorInterceptor<Boolean> callback) {
        TaskHelper.createTaskWithInfo("confirmQRCodeShareAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().setSwitch(productId, enabled, deviceId, timeoutMillis));
            }
        }, callback).execute(2);
    }

    @Override
    public void deleteByIds(List<Long> seqList, TaskErrorInterceptor<Boolean> callback) {
        TaskHelper.createTaskWithInfo("deleteVideoMessagesAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // Deletes through MessageManager rather than MessageApiImpl, and no timeout is
                // passed here.
                return LfResult.success(dataManager.deleteVideoMessages(seqList));
            }
        }, callback).execute(2);
    }
}
