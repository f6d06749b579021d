/*
 * Callback invoked with a guide page and one of its items when a page action happens.
 */
package com.lc.debug.guide.callback;

import com.lc.debug.guide.model.GuideItem;
import com.lc.debug.guide.model.GuidePage;

public interface PageActionCallback {
    void onPageAction(GuidePage page, GuideItem item);
}
