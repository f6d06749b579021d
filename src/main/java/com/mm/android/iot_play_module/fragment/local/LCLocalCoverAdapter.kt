/*
 * Drives the overlay state of each cover row by position: waiting with an animated logo and
 * simulated progress, replay, refresh, play icon, or all hidden, plus loading the cover image.
 * getView registers a CoverViewHolder in the pooled holders map, and every state method looks it
 * up by position and does nothing when none is registered. Waiting attaches a ProgressSimulator
 * reporting through ProgressCallback2, and the refresh, play-icon and hide states reset it.
 */
package com.mm.android.iot_play_module.fragment.local

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.iot_play_module.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware

class LCLocalCoverAdapter(
    private val clickListener: View.OnClickListener? = null
): TimerHolderPool<LCLocalCoverAdapter.CoverViewHolder>() {

    /**
     * Built once per adapter on first use; one placeholder serves for loading, empty URI and
     * failure, and images are cached in memory and on disk with EXIF parameters honoured.
     */
    private val displayImageOptions by lazy {
        DisplayImageOptions.Builder().apply {
            showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            showImageOnFail(R.drawable.play_module_common_defaultcover_big)
            cacheInMemory(true)
            cacheOnDisk(true)
            considerExifParams(true)
        }.build()
    }
    
    fun showWaiting(position: Int) {
        // Returns without effect when no holder was registered for this position, as every state
        // method here does.
        val viewHolder=holders[position] as CoverViewHolder? ?: return

        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout)
            .visibility=View.VISIBLE;
        val imageView= viewHolder.itemView.findViewById<ImageView>(R.id.waiting_logo);
        (imageView.drawable as AnimationDrawable).start();
        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility=View.GONE;

        // The simulator is created once per holder and reused, so repeated waits schedule ticks on
        // the same instance that the other states reset.
        if (viewHolder.simulator==null){
            viewHolder.simulator=ProgressSimulator(ProgressCallback2(viewHolder))
        }
        viewHolder.simulator!!.scheduleTick()
    }

    fun showReplayRefresh(position: Int) {
        val viewHolder=holders[position]?: return

        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility=View.VISIBLE;
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_videotape_icon_refresh);
        viewHolder.itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_video_replay_description);
        // The c40 backdrop sets the refresh state apart from plain replay, which uses a
        // transparent one.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.c40);
        viewHolder.itemView.findViewById<TextView>(R.id.tv_replay_description).visibility=View.VISIBLE;

        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility=View.GONE;
        with(viewHolder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable) {
            stop()
        }
        // Resets the simulator only if showWaiting has created one.
        viewHolder.simulator?.reset()
    }

    fun showReplay(position: Int) {
        val viewHolder=holders[position]?: return

        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility=View.VISIBLE;
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_replay);
        viewHolder.itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_media_play_replay_tip);
        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent);
        viewHolder.itemView.findViewById<TextView>(R.id.tv_replay_description).visibility=View.VISIBLE;

        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility=View.GONE;
        with(viewHolder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable) {
            stop()
        }
        // Unlike the refresh state, replay also makes the cover visible again, undoing hideAll.
        viewHolder.itemView.findViewById<ImageView>(R.id.cover).visibility=View.VISIBLE;
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // A recycled convertView is returned as is and nothing is put for this position; only a
        // fresh inflation registers a holder, so the state methods skip positions that never
        // inflated a view.
        return convertView?: LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.iot_play_module_media_play_local_adapter,viewGroup,false).apply {
                holders.put(position, CoverViewHolder(this))
            }
    }

    fun showPlayIcon(position: Int) {
        val viewHolder=holders[position]?: return


        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility=View.GONE;
        with(viewHolder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable) {
            stop()
        }
        viewHolder.simulator?.reset()

        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility=View.VISIBLE;

        // The play icon reuses the replay layout with its description hidden and a transparent
        // backdrop, so taps on the icon still reach clickListener.
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_video_icon_play);
        viewHolder.itemView.findViewById<TextView>(R.id.tv_replay_description).visibility=View.GONE;
        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.play_module_transparent);
    }

    fun hideAll(position: Int) {
        val viewHolder=holders[position]?: return
        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility=View.GONE;
        with(viewHolder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable) {
            stop()
        }
        viewHolder.simulator?.reset()
        viewHolder.itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility=View.GONE;
        // Hides the cover too, so showReplay or loadCover is needed to bring it back.
        viewHolder.itemView.findViewById<ImageView>(R.id.cover).visibility=View.GONE;
    }

    fun loadCover(position: Int, picURL: String) {
        val viewHolder=holders[position]?: return
        viewHolder.itemView.findViewById<ImageView>(R.id.cover).visibility=View.VISIBLE;
        // An empty URL skips loading, leaving the cover visible with its current image.
        if (!TextUtils.isEmpty(picURL)){
            ImageLoader.getInstance().displayImage(picURL, ImageViewAware(viewHolder.itemView.findViewById(R.id.cover),false),displayImageOptions)
        }
        viewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility=View.GONE;
    }

    /**
     * Declared inner so its init can reach the adapter's clickListener, attached once per holder
     * to both the replay icon and its description.
     */
    inner class CoverViewHolder(
        itemView: View,
    ): Holder(itemView) {
        init {
            itemView.findViewById<ImageView>(R.id.iv_replay).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setOnClickListener(clickListener)
        }
    }
}
