/*
 * The base for child entries. Their span defaults to the position through
 * SpanProvider.DefaultSpanHelper.
 */
package com.lc.lib.template.ext;

public abstract class BaseItemEntity implements SpanProvider {
    @Override
    public int getSpan(final int position) {
        return SpanProvider.DefaultSpanHelper.getDefaultSpan(this, position);
    }
}
