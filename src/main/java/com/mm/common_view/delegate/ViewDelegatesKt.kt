/*
 * Two property delegates that tie a Boolean to a View's visibility and a String to a TextView's
 * text, reading and writing the live view each time.
 */
package com.mm.common_view.delegate

import android.view.View
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads true only for VISIBLE, so INVISIBLE reads as false; writing false uses GONE, which also
 * frees the view's layout space.
 */
fun View.visibilityDelegate(thisRef: Any?, property: KProperty<*>) = object : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
       return visibility == View.VISIBLE
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
      visibility = if(value) View.VISIBLE else View.GONE
    }

}

/**
 * Reading converts the current text with toString, so any styling spans are not part of the
 * returned String.
 */
fun TextView.textDelegate(thisRef: Any?, property: KProperty<*>) = object : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
       return text.toString()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
       text = value
    }

}
