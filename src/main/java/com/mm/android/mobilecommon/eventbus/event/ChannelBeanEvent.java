/*
 * Event carrying a single channel bean, with an empty string as its message.
 */
package com.mm.android.mobilecommon.eventbus.event;

import com.mm.android.mobilecommon.entity.ChannelRequest;

public class ChannelBeanEvent extends StringEvent {
    public ChannelRequest.ChannelBean channel;

    public ChannelBeanEvent(ChannelRequest.ChannelBean channel) {
        super("");
        this.channel = channel;
    }
}
