/*
 * Adds a per-position span to MultiItemEntity. The nested helper supplies the default span, which
 * is the position as given.
 */
package com.lc.lib.template.ext;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface SpanProvider extends MultiItemEntity {

    int getSpan(int position);

    final class DefaultSpanHelper {

        public static int getDefaultSpan(SpanProvider entity, int position) {
            // Returns the position unchanged, so position 3 yields span 3.
            return position;
        }
    }

}
