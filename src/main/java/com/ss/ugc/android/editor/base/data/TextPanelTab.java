package com.ss.ugc.android.editor.base.data;

import kotlin.Metadata;

@Metadata
public enum TextPanelTab {
    /**
     * Text style panel; the commented tabs below follow it in declaration order.
     */
    STYLE,
    /** 文本特效面板 */
    EFFECTS,
    /** 气泡面板 */
    BUBBLE,
    /** 文字动画面板 */
    ANIM,
    /** 文本搜索面板 */
    SEARCH,
    /** 文本模板面板 */
    TEMPLATE_TEXT

}
