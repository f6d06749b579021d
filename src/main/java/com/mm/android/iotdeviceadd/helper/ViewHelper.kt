/*
 * View helpers for dp-to-pixel conversion, lazy view lookup, visibility toggles on single views
 * and lists, Glide image loading, height changes and null-safe text setting.
 */
package com.mm.android.iotdeviceadd.helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.bumptech.glide.Glide

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun View.dpToPx(valueInDp: Int): Int {
    val density = context.getResources().getDisplayMetrics().density
    return (valueInDp * density + 0.5f).toInt()
}

/**
 * findViewById runs on first access, so access must follow setContentView; the result is then
 * cached.
 */
fun <T : View>Activity.find(@IdRes id: Int) = lazy { findViewById<T>(id) }

fun View.gone() {
    visibility = View.GONE
}

fun List<View>.goneAll() {
    forEach {
        it.gone()
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun ImageView.loadResImage(@DrawableRes res: Int, @DrawableRes defaultRes: Int = 0) {
    Glide.with(context).load(res).into(this)
}

fun ImageView.loadImage(url: String?, @DrawableRes defaultRes: Int = 0) {
    loadImageWithPlaceholder(url ?: "", defaultRes)
}

fun ImageView.loadImageWithPlaceholder(url: String, @DrawableRes placeholder: Int) {
    Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(this)
}

/**
 * The view must already have layout params; setLayoutParams then requests a new layout.
 */
fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    layoutParams.height = height
    setLayoutParams(layoutParams)
}

/**
 * Keeps the current text when msg is null or empty, whereas setTextOrEmpty clears it.
 */
fun setTextIfNotEmpty(msg: String?, textView: TextView) {
    if (!msg.isNullOrEmpty()) {
        textView.text = msg
    }
}

fun setTextOrEmpty(msg: String?, textView: TextView) {
    textView.text = if (msg.isNullOrEmpty()) "" else msg
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun List<View>.visibleAll() {
    forEach {
        it.visible()
    }
}
