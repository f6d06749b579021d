/*
 * Read-only holder for one channel's id and enabled flag; it declares no setters.
 */
package com.mm.android.mobilecommon.entity;

public class ChannelInfo {
    private String channelId;
    private boolean enabled;

    public String getChannelId() {
        return this.channelId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
