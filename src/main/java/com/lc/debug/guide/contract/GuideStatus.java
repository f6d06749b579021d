/*
 * ARouter provider contract that reports whether the debug guide is ready.
 */
package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GuideStatus extends IProvider {
    boolean isReady();
}
