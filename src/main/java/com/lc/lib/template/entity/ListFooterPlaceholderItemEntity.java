/*
 * A bottom-of-list placeholder entry with no data. Its view type is the
 * TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER ordinal, and its span is the position itself.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.BaseItemEntity;

/**
 * 列表底部的占位 item
 */
public final class ListFooterPlaceholderItemEntity extends BaseItemEntity {

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER.ordinal();
    }

}
