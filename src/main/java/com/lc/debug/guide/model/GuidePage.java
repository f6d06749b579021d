package com.lc.debug.guide.model;

/**
 * 页面一次调试引导
 */
public interface GuidePage {
}
