/*
 * A placeholder device entry with no data of its own. Its view type is the
 * TYPE_LEVEL_DEVICE_PLACEHOLDER ordinal, and its span is half the position, so position 7 gives 3.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.BaseItemEntity;

/**
 * 设备占位 item
 */
public final class DevicePlaceholderItemEntity extends BaseItemEntity {

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_DEVICE_PLACEHOLDER.ordinal();
    }

    @Override
    public int getSpan(int position) {
        return (position / 2);
    }
}
