/*
 * Describes a device child, such as a channel or an AP, that messages belong to; getChildType
 * tells ChannelMessageHelper which ID to use.
 */
package com.lc.message.channel;

import com.lc.device.model.IDeviceId;
import com.lc.message.bean.UniChannelLatestMessageInfo;

public interface ChannelChildInfo extends IDeviceId {

    String getDescription();

    @Override
    String getApId();

    /**
     * 获取ap name
     */
    String getName();

    /**
     * 获取消息所属子节点类型
     */
    UniChannelLatestMessageInfo.ChildType getChildType();

}
