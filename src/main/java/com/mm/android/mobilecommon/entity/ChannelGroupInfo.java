/*
 * Read-only holder pairing a group name with its list of ChannelInfo entries; it declares no
 * setters.
 */
package com.mm.android.mobilecommon.entity;

import java.util.List;

public class ChannelGroupInfo {
    private String name;
    private List<ChannelInfo> channels;

    public List<ChannelInfo> getChannels() {
        return this.channels;
    }

    public String getName() {
        return this.name;
    }
}
