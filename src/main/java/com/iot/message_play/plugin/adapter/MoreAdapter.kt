/*
 * Binds a "more" menu whose items are string keys: each key chooses a label and icon, and unknown
 * keys get no specific setup. The clarity, record and enabled flag given at construction decide
 * the state of the resolution and download rows. Each bind first resets visibility, enabled state
 * and alpha, because holders are reused across keys.
 */
package com.iot.message_play.plugin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.StreamClarity
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.database.DownloadManager2

class MoreAdapter(
    view: RecyclerView,
    layoutId: Int,
    mediaChannel: LCMediaChannel?,
    recordInfo: RecordInfo?,
    clarity: StreamClarity?,
    enabled: Boolean
) :
    CommonRecyclerViewAdapter<String?>(view, layoutId) {
    private var clarity: StreamClarity?
    private var recordInfo: RecordInfo?
    private var mediaChannel: LCMediaChannel?
    private var enabled: Boolean

    init {
        this.recordInfo = recordInfo
        this.clarity = clarity
        this.mediaChannel = mediaChannel
        this.enabled = enabled
    }

    override fun convert(holder: CommonRecyclerViewHolder?, s: String?, i: Int) {
        val tvItem = holder!!.findViewById<TextView>(R.id.tv_item)
        val tvName = holder.findViewById<TextView>(R.id.tv_name)
        val ivIcon = holder.findViewById<ImageView>(R.id.iv_icon)
        // These defaults undo any dimming or disabling left on a recycled holder by the resolution
        // or save_local row.
        tvItem.visibility = View.GONE
        ivIcon.visibility = View.VISIBLE
        holder.convertView.isEnabled = true
        tvName.alpha = 1.0f
        ivIcon.alpha = 1.0f
        tvItem.alpha = 1.0f
        if (s != null) {
            when (s) {
                "resolution" -> {
                    tvName.text = context.getString(R.string.play_multiple_views_resolution_icon)
                    tvItem.visibility = View.VISIBLE
                    val claName = clarity?.name ?: ""
                    tvItem.text = claName
                    ivIcon.visibility = View.INVISIBLE
                    // When enabled is false the row stops taking clicks, and its name, icon and
                    // text are drawn at 30% opacity.
                    holder.convertView.isEnabled = enabled
                    tvName.alpha = if (enabled) 1.0f else 0.3f
                    ivIcon.alpha = if (enabled) 1.0f else 0.3f
                    tvItem.alpha = if (enabled) 1.0f else 0.3f
                }

                "device_share" -> {
                    tvName.text = context.getString(R.string.mobile_common_device_share)
                    ivIcon.setImageResource(R.drawable.livevideo_icon_share_deviceshare)
                }

                "share_to_top" -> {
                    tvName.text = context.getString(R.string.add_desktop_shortcut)
                    ivIcon.setImageResource(R.drawable.livevideo_icon_share_projection)
                }

                "clip" -> {
                    tvName.text = context.getString(R.string.audio_file_cut)
                    ivIcon.setImageResource(R.drawable.livevideo_icon_clip)
                }

                "third" -> {
                    tvName.text = context.getString(R.string.share_video)
                    ivIcon.setImageResource(R.drawable.livevideo_icon_share_third)
                }

                "share_video" -> {
                    tvName.text = context.getString(R.string.device_option_live)
                    ivIcon.setImageResource(R.drawable.livevideo_icon_share_videoshare)
                }

                "save_local" -> {
                    val dm = DownloadManager2.getInstance()
                    dm.getTask(recordInfo?.recordId)
                    val downloadEnd = RecordFileUtils.isRecordSaved(
                        recordInfo!!
                    )

                    // Once the record is saved, the row is disabled and shows the success icon, so
                    // it cannot be downloaded again.
                    holder.convertView.isEnabled = !downloadEnd
                    tvName.text = context.getString(R.string.common_download)
                    ivIcon.setImageResource(if ((downloadEnd)) R.drawable.video_playvideo_popup_icon_download_success else R.drawable.livevideo_icon_save_lcal)
                }

                else -> {}
            }
        }
    }
}
