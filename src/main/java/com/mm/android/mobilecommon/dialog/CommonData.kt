/*
 * Holds one selectable list entry: a description, two drawable resource ids, a generic key and a
 * mutable selection flag. copy() builds a new instance and carries the current flag over to it.
 */
package com.mm.android.mobilecommon.dialog

import com.lc.btl.lf.bean.DataInfo

class CommonData<T>(private val description: String, private val drawableResId: Int, private val selectResId: Int, private val key: T) : DataInfo() {
    companion object {
        const val ALL = ""
    }

    private var isSelect: Boolean = false

    fun copy(): CommonData<T> {
        return CommonData(description, drawableResId, selectResId, key).also {
            it.isSelect = isSelect
        }
    }

    fun getDescription(): String {
        return description
    }

    fun getDrawableResId(): Int {
        return drawableResId
    }

    fun getKey(): T {
        return key
    }

    fun getSelectResId(): Int {
        return selectResId
    }

    /**
     * Both isAllItem checks compare the key's string form, ignoring case; a null key is compared
     * as the text "null".
     */
    fun isAllItem(): Boolean {
        return "$key".equals(ALL, true)
    }

    fun isSelect(): Boolean {
        return this.isSelect
    }

    fun setSelect(select: Boolean) {
        this.isSelect = select
    }

    fun isAllItem(type: String): Boolean {
        return "$key".equals(type, true)
    }
}
