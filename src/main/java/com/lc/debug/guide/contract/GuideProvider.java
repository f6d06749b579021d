/*
 * ARouter provider contract that supplies the key-value listener and the page action callback used
 * by debug guides.
 */
package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.debug.guide.callback.PageActionCallback;
import com.lc.debug.guide.listener.KeyValueListener;

public interface GuideProvider extends IProvider {
    KeyValueListener getKeyValueListener();

    PageActionCallback getPageActionCallback();
}
