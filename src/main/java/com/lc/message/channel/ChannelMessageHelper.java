/*
 * Static helpers that derive message keys from a child.
 */
package com.lc.message.channel;

import com.lc.message.bean.UniChannelLatestMessageInfo;

public final class ChannelMessageHelper {

    /**
     * AP children give their AP ID, channel children give their channel ID turned into text by
     * concatenation, and any other child type gives "-1"; a null childInfo throws.
     */
    public static String getChildId(ChannelChildInfo childInfo) {
        if (childInfo.getChildType() == UniChannelLatestMessageInfo.ChildType.Ap) {
            return childInfo.getApId();
        } else if (childInfo.getChildType() == UniChannelLatestMessageInfo.ChildType.Channel) {
            return childInfo.getChannelId() + "";
        }
        return "-1";
    }

    /**
     * Ignores its argument and always returns Channel.
     */
    public static UniChannelLatestMessageInfo.ChildType getDefaultChildType(ChannelChildInfo childInfo) {
        return UniChannelLatestMessageInfo.ChildType.Channel;
    }

    public static String getEmptyLabel(ChannelChildInfo childInfo) {
        return "";
    }
}
