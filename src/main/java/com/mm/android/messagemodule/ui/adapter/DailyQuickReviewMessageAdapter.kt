/*
 * Binds numbered thumbnail rows of PicInfo for a quick review list and marks the row that is
 * playing. The host drives it through setters: the device serial for decrypting thumbnails, the
 * current position and play state for the highlight, and the paused flag that stops thumbnail
 * loads. The setters only store values, so a row changes only when it is next bound. One image
 * options object is shared by all rows and is given the current row's decoder before each load.
 */
package com.mm.android.messagemodule.ui.adapter

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.lc.btl.image.glide.transform.RoundedCornersTransformation
import com.lc.btl.image.impl.util.ImageConfigDsl
import com.lc.btl.image.impl.util.ImageLoaderFacade
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.entity.PicInfo
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.decrypt.CryptoStreamDecoder
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import app.ellalia.EllaLiaManager

class DailyQuickReviewMessageAdapter(recyclerView: RecyclerView) :
    CommonRecyclerViewAdapter<PicInfo>(recyclerView, R.layout.daily_quick_review_list_item_layout) {
    /**
     * Shared settings: home_design as placeholder, fallback and error image, no cross-fade or disk
     * cache, and fit-center scaling with rounded corners of 15.
     */
    private val imageOptions: ImageConfigDsl = ImageLoaderFacade.createConfig {
        setFallbackImage(R.drawable.home_design)
        setPlaceholder(R.drawable.home_design)
        setErrorImage(R.drawable.home_design)
        setCrossFadeEnabled(false)
        setDiskCacheEnabled(false)
            .setScaleType(LCImageLoaderOptions.ScaleType.FitCenter)
            .setTransformation(RoundedCornersTransformation(15))
    }
    private var deviceSerial: String? = ""
    private var channelId:String? = ""
    private var userId:String? = ""
    private var secondaryId:String? = ""
    /**
     * -1 matches no row, so nothing is highlighted until setCurrentPostion runs.
     */
    private var currentPosition : Int = -1
    /**
     * Only 1, 2 and 3 light up the current row; the default 0 leaves it plain.
     */
    private var playState:Int=0
    private var paused:Boolean = false
    public override fun convert(
        viewHolder: CommonRecyclerViewHolder?,
        data: PicInfo?,
        position: Int
    ) {
        // Returns before indexing by position when the list is null or empty.
        if (getData() == null || getData().size == 0) {
            return
        }
        val picInfo = getData()[position]
        val item_bg_layout = viewHolder?.findViewById(R.id.item_bg_layout) as? ImageView
        val num_tv = viewHolder?.findViewById(R.id.daily_quick_review_item_num_view) as? TextView
        val imgItemState = viewHolder?.findViewById(R.id.item_state_play_bg) as? LottieAnimationView
        val tvTimeItemPlay = viewHolder?.findViewById(R.id.daily_quick_review_date_tv) as? TextView
        // Numbers are 1-based, so position 0 shows "1".
        num_tv?.text = "${position + 1}"
        num_tv?.visibility = View.VISIBLE
        val date = DateUtils.parseDate(picInfo.alarmDate, "yyyy-MM-dd HH:mm:ss")
        // Only the time of day from alarmDate is shown.
        val dateMessageTime = DateUtils.formatDate(date, "HH:mm:ss")
        tvTimeItemPlay?.text = dateMessageTime
        // highlight the current item while its playback state is 1, 2 or 3
        if (currentPosition == position && (playState == 2 || playState == 1 ||
                    playState == 3)) {
            tvTimeItemPlay?.isSelected = true
            num_tv?.isSelected = true
            imgItemState?.visibility = View.VISIBLE
            imgItemState?.setAnimation(R.raw.report_gifplaying)
            imgItemState?.repeatCount = ValueAnimator.INFINITE
            imgItemState?.playAnimation()
        } else {
            tvTimeItemPlay?.isSelected = false
            num_tv?.isSelected = false
            // A row that is no longer current drops the looping animation and hides it, since a
            // recycled view may still be running it.
            imgItemState?.clearAnimation()
            imgItemState?.visibility = View.GONE
        }
        // While paused, rows update only number, time and play state; the thumbnail shows the
        // placeholder instead of being loaded, and a load still running for the row's previous
        // item is dropped.
        if (paused) {
            item_bg_layout?.let { Glide.with(it).clear(it) }
            item_bg_layout?.setImageResource(R.drawable.home_design)
            return
        }
        // Key order: decrypted encryptSecret, then the stored device password, then the serial
        // itself.
        var secret = ""
        if (!TextUtils.isEmpty(picInfo.encryptSecret)) {
            secret =
                EllaLiaManager.getPwdManager().decryptPwd(deviceSerial, picInfo.encryptSecret!!)
        }
        if (TextUtils.isEmpty(secret)) {
            secret = EllaLiaManager.getPwdManager().readEncrypted(deviceSerial)
        }
        if (TextUtils.isEmpty(secret)) {
            // If the serial is null and neither of the other keys exists, the !! throws.
            secret = deviceSerial!!
        }
        imageOptions.setTransformation(CryptoStreamDecoder(
            secret,
            deviceSerial
        ))
        if (item_bg_layout != null) {
            ImageLoaderFacade.loadImage(picInfo.thumbUrl, imageOptions, item_bg_layout)
        }

        LogUtils.debug("225650", "mCurrentPostion" + currentPosition + "position" + position + "playState" + playState)
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setDeviceSerial(deviceSerial: String?) {
        this.deviceSerial = deviceSerial
    }
    /**
     * Stores the row to highlight; each row reflects it only when that row is next bound.
     */
    fun setCurrentPostion( currentPostion : Int){
        LogUtils.debug("225650", "setCurrentPostion" + currentPostion)
        this.currentPosition = currentPostion
    }
    fun setPlayState( playState : Int){
        this.playState = playState
    }
    fun setPaused( paused : Boolean){
        this.paused = paused
    }

}
