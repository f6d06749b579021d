/*
 * Shows a guide overlay anchored to the window's top end corner and records in DataStore that the
 * guide was shown. Tapping the guide area closes it. Callers use showAtTopMargin to push the guide
 * down by a pixel margin.
 */
package com.mm.android.iot_play_module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.base.common.context.AppContextHolder
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.utils.DataStore

class TalkGuideDialog(context: Context) : Dialog(context, R.style.myDialog) {

    init {
        this.window?.attributes?.gravity = Gravity.TOP or Gravity.END
        this.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iot_dialog_vc_talk_guide)
        this.setCanceledOnTouchOutside(true)

        // The flag is written when the dialog is first created, that is on its first show, not
        // when the user dismisses it.
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean("Live_vc_talk_guide_key", true)
        findViewById<LinearLayout>(R.id.ll_guide).setOnClickListener {
            dismiss()
        }
    }

    fun showAtTopMargin(topMargin: Int) {
        // show must run first because onCreate, which sets the content view, runs on the first
        // show; before that ll_guide cannot be found. The cast assumes ll_guide sits in a
        // RelativeLayout.
        this.show()
        var params: RelativeLayout.LayoutParams = findViewById<LinearLayout>(R.id.ll_guide).layoutParams as RelativeLayout.LayoutParams
        params.topMargin = topMargin
        findViewById<LinearLayout>(R.id.ll_guide).layoutParams = params
    }

    override fun dismiss() {
        super.dismiss()
    }
}
