package com.mm.android.devicehomemodule.p_home.callback;

/**
 *  标记显示的提供者
 */
public interface TextProvider {
    /**
     * 获取请求的Section中Item的文本
     * @param position Item 在 layout中的位置
     */
    public String getText(int position);
}
