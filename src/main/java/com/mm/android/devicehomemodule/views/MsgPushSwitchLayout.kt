/*
 * Inflates device_msg_push_switch_layout and switches it between a loading state and a status
 * icon. setLoading chooses whether the progress bar or the icon is visible, and
 * setMessageStatusIcon chooses the icon to show for the push state.
 */
package com.mm.android.devicehomemodule.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.mm.android.devicehomemodule.R

class MsgPushSwitchLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.device_msg_push_switch_layout, this)
    }

    fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.message_progress_bar).visibility = when (loading) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        findViewById<ImageView>(R.id.message_status_image).visibility = when (loading) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the progress
            // bar shows.
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * true shows home_icon_receive; false shows home_icon_nodisturb.
     */
    fun setMessageStatusIcon(isOpen: Boolean) {
        if (isOpen) {
            findViewById<ImageView>(R.id.message_status_image).setImageResource(R.drawable.home_icon_receive)
        } else {
            findViewById<ImageView>(R.id.message_status_image).setImageResource(R.drawable.home_icon_nodisturb)
        }
    }
}
