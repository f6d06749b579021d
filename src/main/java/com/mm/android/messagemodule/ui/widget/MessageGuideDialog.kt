/*
 * Shows a guide dialog with a transparent window and no title. Its confirm button is the only
 * control that closes it, because touches outside are disabled. The view comes from view binding,
 * which sets the two lateinit fields in onCreateView.
 */
package com.mm.android.messagemodule.ui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.databinding.MessageGuideDialogLayoutBinding
import com.mm.android.mobilecommon.base.BaseDialogFragment

class MessageGuideDialog : BaseDialogFragment() {
    lateinit var binding: MessageGuideDialogLayoutBinding
    lateinit var btnConfirm: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MessageGuideDialogLayoutBinding.inflate(inflater, null, false)
        btnConfirm = binding.btnConfirm
        btnConfirm.setOnClickListener {
            dismiss()
        }
        // The title feature is requested here, before the inflated view is set as the dialog's
        // content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off closing by a touch outside the dialog, so the confirm button is what dismisses
        // it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
