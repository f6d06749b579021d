package com.mm.android.iotdeviceadd.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.mm.android.iotdeviceadd.R

/**
 * Help dialog with a title, an image, two lines of tips and one button that closes it (the router
 * reset help of the guide and password pages). The setters return the dialog so they chain.
 */
class TipDialog2(context: Context) : Dialog(context, R.style.iotadd_dialog_theme) {

    val view: View by lazy {
        @SuppressLint("InflateParams") View.inflate(context, R.layout.iotadd_dialog_tip2, null)
    }

    fun setTitleText(text: String?): TipDialog2 = apply {
        view.findViewById<TextView>(R.id.dialog_title).text = text
    }

    fun setTip1(text: String?): TipDialog2 = apply {
        view.findViewById<TextView>(R.id.iotadd_tv_tip1).text = text
    }

    fun setTip2(text: String?): TipDialog2 = apply {
        view.findViewById<TextView>(R.id.iotadd_tv_tip2).text = text
    }

    fun setIconRes(@DrawableRes resId: Int): TipDialog2 = apply {
        view.findViewById<ImageView>(R.id.iotadd_iv_tip_icon).setImageResource(resId)
    }

    fun setButton(text: String?): TipDialog2 = apply {
        view.findViewById<TextView>(R.id.dialog_btn).apply {
            this.text = text
            setOnClickListener { dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
    }
}
