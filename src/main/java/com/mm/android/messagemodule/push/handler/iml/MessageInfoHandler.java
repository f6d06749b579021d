/*
 * Parses a raw push payload into a message and marks it read through the message service. Alarm
 * messages first fetch their device's info. They are marked read only after that fetch succeeds,
 * carrying the alarm's linkage flag. Other messages are marked read at once with linkage false.
 */
package com.mm.android.messagemodule.push.handler.iml;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.push.contract.PushHandler;
import com.mm.android.messagemodule.push.messagecenter.MessageCenterFactory;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

public class MessageInfoHandler implements PushHandler {
    private String payload;
    private long timestamp;
    public MessageInfoHandler(String payload, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public void doHandler() {//数据获取
        try {  // 获取消息数据
            boolean isSystemMessage = MessageHelper.isSystemMessage(payload);
            // System and other messages are parsed by different message centers, picked from the
            // payload.
            UniMessageInfo msg = MessageCenterFactory.getInstance().createMessageCennter2(isSystemMessage, payload).parse(AppContextHolder.getContext(), payload);
            boolean hasLinkage = false;
            // Linkage only applies to alarm messages; for any other message type the flag stays
            // false.
            if (msg instanceof UniAlarmMessageInfo) {
                if (((UniAlarmMessageInfo) msg).hasLinkage()) {
                    hasLinkage = true;
                }
            }
            if (msg instanceof UniAlarmMessageInfo) {
                boolean finalHasLinkage = hasLinkage;
                // setRead waits for the device fetch; on failure nothing happens, so the message
                // is not marked read.
                ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(((UniAlarmMessageInfo) msg).getProductId(), ((UniAlarmMessageInfo) msg).getDeviceId(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ProviderRouter.getMessageService().setRead(msg, finalHasLinkage);
                    }

                    @Override
                    public void onFail(String errorCode, String message) {

                    }
                });
                // Returning here keeps an alarm from being marked read a second time by the line
                // below.
                return;
            }
            ProviderRouter.getMessageService().setRead(msg, hasLinkage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
