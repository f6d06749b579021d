package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.b.e.d_2;

/**
 * Reports whether the guide can be used yet.
 */
public interface GuideStatus extends d_2 {
    boolean isReady();
}
