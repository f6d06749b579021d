/*
 * ARouter provider contract for rendering a debug guide by binding a floating tip and a card.
 */
package com.lc.debug.guide.contract;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.debug.guide.card.GuideCard;
import com.lc.debug.guide.card.GuideTip;

/**
 * 调试引导渲染
 */
public interface GuideRenderer extends IProvider {
    void bindTip(GuideTip guideTip);
    void bindCard(GuideCard guideCard);
}
