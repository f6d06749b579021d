/*
 * Lists families, each with a push switch icon, and reports taps to an OnSwitchChangeListener that
 * the host sets. The adapter does not flip the switch itself, so the listener receives the state
 * that was shown at tap time.
 */
package com.mm.android.messagemodule.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.model.FamilyMsgPushInfo
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder

class FamilyDeviceMessageAdapter(recyclerView: RecyclerView, layoutId: Int) :
    CommonRecyclerViewAdapter<FamilyMsgPushInfo>(recyclerView, layoutId) {

    private var listener: OnSwitchChangeListener? = null

    override fun convert(
            holder: CommonRecyclerViewHolder?,
            data: FamilyMsgPushInfo?,
            position: Int
    ) {
        holder ?: return
        val familyName = holder.findViewById(R.id.tv_family_name) as TextView
        val switchIcon = holder.findViewById(R.id.iv_family_switch_icon) as ImageView
        familyName.text = getData()[position].name
        // Only a pushStatus of 1 shows as on; null or any other value shows as off.
        switchIcon.isSelected = getData()[position].pushStatus?.toInt() == 1
        // Passes the bound position and the state before the tap; nothing happens while no
        // listener is set.
        switchIcon.setOnClickListener { view ->
            listener?.onSwitchChanged(position, switchIcon.isSelected)
        }
    }

    fun setListener(listener: OnSwitchChangeListener?) {
        this.listener = listener
    }

    interface OnSwitchChangeListener {
        fun onSwitchChanged(position: Int, isChecked: Boolean)
    }

}
