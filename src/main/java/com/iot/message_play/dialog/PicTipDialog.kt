/*
 * Shows the picture-tip layout as a TipDialog, passing it to the inherited view setup and ready
 * callback.
 */
package com.iot.message_play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iot.message_play.R
import com.mm.android.mobilecommon.dialog.TipDialog

class PicTipDialog : TipDialog() {

    companion object{
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lc_message_play_pic_tip_dialog_layout, null)
        initView(view)
        // Fires after initView has set up the view; does nothing when no listener is registered.
        getViewReadyListener()?.onViewReady()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
