package com.mm.android.messagemodule.interceptor;

import android.content.Context;

import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.utils.MessageConstant;

/**
 * Marks the message category for the common message list route.
 */
public class MessageRouteInterceptor implements com.alibaba.android.arouter.b.e.a_2 {

    Context context;

    @Override
    public void Ld(com.alibaba.android.arouter.b.a_2 postcard, com.alibaba.android.arouter.b.b.a_2 callback) {
        // Only this route gets a category flag. Every other postcard goes on unchanged.
        if ("/MessageModule/activity/CommonMessageListActivity".equals(postcard.f())) {
            // The empty default means a missing type matches no branch and no flag is added.
            String type = postcard.s().getString(MessageConstant.MESSAGE_TYPE, "");
            // Matching ignores case against the enum constant names, so renaming a constant
            // changes which type strings match.
            if (type.equalsIgnoreCase(UniMessageInfo.MsgType.SystemMessage.name())) {
                postcard.L("system_message", true);
            } else if (type.equalsIgnoreCase(UniMessageInfo.MsgType.UserPushMessage.name())) {
                postcard.L("personal_message", true);
            } else if (type.equalsIgnoreCase(UniMessageInfo.MsgType.VideoMessage.name())) {
                postcard.L("video_message", true);
            }

        }
        // Reached on every path, including unmatched types, so each postcard is handed back
        // exactly once.
        callback.a(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
