/*
 * Holds one selectable option: a label, a normal and a selected drawable resource, a typed key,
 * and selection and enable flags. The key's text decides whether this is the "all" entry.
 */
package com.mm.android.messagemodule.ui.widget

import androidx.annotation.DrawableRes
import com.lc.btl.lf.bean.DataInfo

class DailyQuickCommonData<T> constructor(description: String, @field:DrawableRes val drawableResId: Int, @field:DrawableRes val selectResId: Int, key: T?) : DataInfo() {
    var isSelect = false
    val description: String
    val key: T?
    var isEnable: Boolean = true
    /**
     * The copy keeps the label, both drawables, the key and isSelect. isEnable starts again at its
     * default of true.
     */
    fun copy(): DailyQuickCommonData<T> {
        val msgTypeData = DailyQuickCommonData(description, drawableResId, selectResId, key)
        msgTypeData.isSelect = isSelect
        return msgTypeData
    }

    /**
     * The check ignores case. A null key becomes the text "null", so it never matches ALL.
     */
    val isAllItem: Boolean
        get() = key.toString().equals(ALL, ignoreCase = true)

    fun isAllItem(type: String): Boolean {
        return key.toString().equals(type, ignoreCase = true)
    }

    companion object {
        const val ALL = "allAlarm"
    }

    init {
        this.description = description
        this.key = key
    }
}
