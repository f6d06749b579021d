/*
 * The top-level expandable entry in the adapter's item tree. It holds BaseItemEntity children
 * through the library's AbstractExpandableItem, reports level 0, and gives a span equal to the
 * position unless a subclass overrides it.
 */
package com.lc.lib.template.ext;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public abstract class ParentItemEntity extends AbstractExpandableItem<BaseItemEntity> implements SpanProvider, IContainer {

    @Override
    public int getLevel() {
        // Level 0 places these entries at the top of the expandable tree, above their
        // BaseItemEntity children.
        return 0;
    }

    @Override
    public void addSubItem(final BaseItemEntity subItem) {
        super.addSubItem(subItem);
    }

    @Override
    public int getSpan(final int position) {
        return SpanProvider.DefaultSpanHelper.getDefaultSpan(this, position);
    }

}
