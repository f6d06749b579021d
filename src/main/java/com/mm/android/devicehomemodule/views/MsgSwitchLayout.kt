/*
 * Inflates device_msg_switch_layout into itself and has no other behaviour. Its only constructor
 * requires an AttributeSet, as when it is inflated from XML.
 */
package com.mm.android.devicehomemodule.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mm.android.devicehomemodule.R

class MsgSwitchLayout
    (context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        // Passing this as root attaches the inflated views directly as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.device_msg_switch_layout, this)
    }
}
