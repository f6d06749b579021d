/*
 * ARouter interceptor that acts only on the common message list route. It reads the message type
 * extra and adds one boolean flag for its category before letting navigation continue. Every other
 * route passes through unchanged.
 */
package com.mm.android.messagemodule.interceptor;

import android.content.Context;

import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.utils.MessageConstant;

/**
 * Marks the message category for the common message list route.
 */
@com.alibaba.android.arouter.facade.annotation.Interceptor(priority = 2, name = "messageRoute")
public class MessageRouteInterceptor implements com.alibaba.android.arouter.facade.template.IInterceptor {

    Context context;

    @Override
    public void process(com.alibaba.android.arouter.facade.Postcard postcard, com.alibaba.android.arouter.facade.callback.InterceptorCallback callback) {
        if ("/MessageModule/activity/CommonMessageListActivity".equals(postcard.getPath())) {
            // A missing extra yields "", which matches none of the three names, so no flag is
            // added.
            String type = postcard.getExtras().getString(MessageConstant.MESSAGE_TYPE, "");
            // The comparison ignores case, so "systemmessage" matches SystemMessage and sets
            // system_message to true.
            if (type.equalsIgnoreCase(UniMessageInfo.MsgType.SystemMessage.name())) {
                postcard.withBoolean("system_message", true);
            } else if (type.equalsIgnoreCase(UniMessageInfo.MsgType.UserPushMessage.name())) {
                postcard.withBoolean("personal_message", true);
            } else if (type.equalsIgnoreCase(UniMessageInfo.MsgType.VideoMessage.name())) {
                postcard.withBoolean("video_message", true);
            }

        }
        // Reached on every path, so this interceptor never blocks or cancels a route.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
