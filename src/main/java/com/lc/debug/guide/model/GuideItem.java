package com.lc.debug.guide.model;

/**
 * 页面调试项
 */
public interface GuideItem {
}
