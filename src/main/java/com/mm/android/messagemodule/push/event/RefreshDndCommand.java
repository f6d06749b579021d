/*
 * A PushTask that, when executed, posts a PayloadEvent on the default EventBus. The event's name
 * is derived from the user-push-message type, its payload is the text "refreshDND", and its extras
 * are an empty Bundle. The constructor does not keep the push message passed to it.
 */
package com.mm.android.messagemodule.push.event;

import android.os.Bundle;

import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import org.greenrobot.eventbus.EventBus;

import app.push.PushTask;

public class RefreshDndCommand implements PushTask {
    public RefreshDndCommand(IPushMessage pushMessage) {
    }

    @Override
    public void execute() {
        PayloadEvent event = new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(UniMessageInfo.MsgType.UserPushMessage.name()), "refreshDND");
        event.setExtras(new Bundle());
        EventBus.getDefault().post(event);
    }

}
