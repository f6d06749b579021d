package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.b.e.d_2;
import com.lc.debug.guide.card.GuideCard;
import com.lc.debug.guide.card.GuideTip;

/**
 * 调试引导渲染
 */
public interface GuideRenderer extends d_2 {
    /**
     * Supplies the floating tip and the card the renderer should show.
     */
    void bindTip(GuideTip guideTip);
    void bindCard(GuideCard guideCard);
}
