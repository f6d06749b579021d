/*
 * A footer entry with no data. Its view type is the TYPE_LEVEL_FOOTER ordinal, and its span is the
 * position itself, as inherited from BaseItemEntity.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.BaseItemEntity;

public final class FooterItemEntity extends BaseItemEntity {

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_FOOTER.ordinal();
    }
}
