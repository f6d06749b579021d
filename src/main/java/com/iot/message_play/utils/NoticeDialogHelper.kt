/*
 * Shows a notice dialog titled with the common notice string, using the caller's message, button
 * label resource ids and click listeners, on the activity's support fragment manager.
 */
package com.iot.message_play.utils

import androidx.fragment.app.FragmentActivity
import com.iot.message_play.R
import com.mm.android.mobilecommon.dialog.TipDialog

object NoticeDialogHelper {

    fun showNoticeDialog(
        context: FragmentActivity,
        content: String?,
        cancelBtnId: Int,
        realBtnId: Int,
        cancelListener: TipDialog.OnButtonClickListener?,
        okListener: TipDialog.OnButtonClickListener?
    ) {
        val builder = TipDialog.Builder(context)
        // Because of the safe-call chain, a null return from any setter skips the remaining
        // setters. The never-remind option is turned off.
        builder.setTitle(R.string.common_notice)?.setCancelable(true)
            ?.setMessage(content)
            ?.setNegativeButton(cancelBtnId, cancelListener)
            ?.setPositiveButton(realBtnId, okListener)
            ?.setShowNeverRemind(false)

        val noRecordTipDialog = builder.build()
        // The dialog does not close on outside touches, so the user has to press a button.
        noRecordTipDialog.setCanceledOnTouchOutside(false)
        // The dialog is shown with a null fragment tag.
        noRecordTipDialog.show(context.supportFragmentManager, null)
    }
}
