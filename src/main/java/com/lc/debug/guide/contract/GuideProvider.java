package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.b.e.d_2;
import com.lc.debug.guide.callback.PageActionCallback;
import com.lc.debug.guide.listener.KeyValueListener;

/**
 * Exposes the key and value listener and the page action callback for the guide.
 */
public interface GuideProvider extends d_2 {
    KeyValueListener getKeyValueListener();

    PageActionCallback getPageActionCallback();
}
