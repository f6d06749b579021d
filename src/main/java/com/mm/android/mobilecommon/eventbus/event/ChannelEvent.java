/*
 * Event carrying a channel bean together with a free-text label. The inherited message is always
 * "".
 */
package com.mm.android.mobilecommon.eventbus.event;

import com.mm.android.mobilecommon.entity.ChannelRequest;

public class ChannelEvent extends StringEvent {
    public ChannelRequest.ChannelBean channel;
    public String label;

    public ChannelEvent(ChannelRequest.ChannelBean channel, String label) {
        super("");
        this.channel = channel;
        this.label = label;
    }
}
