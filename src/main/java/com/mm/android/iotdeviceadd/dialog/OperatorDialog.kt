package com.mm.android.iotdeviceadd.dialog

import android.content.Context

/**
 * Help on the network operator (the router pages' "operator" link): who gives the broadband
 * account and what to ask for, with one button that closes it.
 */
class OperatorDialog(context: Context) {

    private val dialog = TipDialog2(context)
        .setTitleText(context.getString(com.mm.android.iotdeviceadd.R.string.iotadd_router_operator_title))
        .setTip1(context.getString(com.mm.android.iotdeviceadd.R.string.iotadd_router_operator_tip1))
        .setTip2(context.getString(com.mm.android.iotdeviceadd.R.string.iotadd_router_operator_tip2))
        .setButton(context.getString(com.mm.android.iotdeviceadd.R.string.iotadd_i_know))

    fun show() = dialog.show()
}
