package com.iot.message_play.plugin

import com.mm.android.mobilecommon.dialog.TipDialog

/**
 * Ignores every button click, and the dialog is not dismissed here.
 */
internal class PlaybackTipDialogListener : TipDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: TipDialog?, which: Int, checked: Boolean) {
    }
}
