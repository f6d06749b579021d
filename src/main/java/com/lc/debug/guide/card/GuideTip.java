package com.lc.debug.guide.card;

/**
 * 引导悬浮卡片
 */
public interface GuideTip {

}
