package com.lc.debug.guide.card;

/**
 * 引导中需要展示的卡片
 */
public interface GuideCard {

}
