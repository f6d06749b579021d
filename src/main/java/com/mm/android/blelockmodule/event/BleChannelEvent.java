/*
 * Carries a lock channel bean and a channel name in public fields. The protected constructor hands
 * StringEvent a null message, so only this package or a subclass can create one.
 */
package com.mm.android.blelockmodule.event;

import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * 携带智能锁ChannelBean的事件
 */
public class BleChannelEvent extends StringEvent {

    public ChannelRequest.ChannelBean channelBean;
    public String channelName;

    protected BleChannelEvent() {
        super(null);
    }
}
