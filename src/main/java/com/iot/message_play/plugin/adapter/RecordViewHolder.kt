/*
 * Holds the views of one recording row. The views are looked up once when the holder is created,
 * so LCRecordAdapter can bind without repeated findViewById calls.
 */
package com.iot.message_play.plugin.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R

class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeView: TextView = view.findViewById(R.id.tv_time)
    val thumbView: ImageView = view.findViewById(R.id.iv_thumb)
    val emptyView: FrameLayout = view.findViewById(R.id.tv_empty)
    val durationView: TextView = view.findViewById(R.id.tv_duration)
    /**
     * The detection views have private setters: callers can change their visibility but cannot
     * swap the views.
     */
    var multiTypeLayout: RelativeLayout = view.findViewById(R.id.record_multitype_ly)
        private set
    var peopleIcon: ImageView = view.findViewById(R.id.record_people)
        private set
    var carIcon: ImageView = view.findViewById(R.id.record_car)
        private set
    var petIcon: ImageView = view.findViewById(R.id.record_pet)
        private set
    var packageIcon: ImageView = view.findViewById(R.id.record_package)
        private set
}
