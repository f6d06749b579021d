/*
 * Describes one shortcut by its icon, title, action and display mode, all held as non-null
 * strings.
 */
package com.lc.lib.entity

import java.io.Serializable

data class ShortCut(
        /**
         * 图标
         */
        var icon: String,

        /**
         * 名称
         */
        var title: String,

        /**
         * 行为
         */
        var action: String,

        /**
         * 模式
         */
        var showModel: String
) : Serializable {

    /**
     * The showModel field is a plain String, so it matches these constants only through their
     * lowercase names.
     */
    enum class ShowModel {
        more,
        small,
        large,
        both,
        inner
    }
}
