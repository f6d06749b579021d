/*
 * Binds each LatestAlarmInfo to a grid card with a type icon, an alarm count badge and an
 * encrypted snapshot. The host must set the device serial before rows bind, because convert uses
 * it both to pick the picture key and as the decoder's second argument. Card size depends on the
 * whole list, since the all-alarms card is enlarged only when the item count is odd. One image
 * options object is shared by all rows and gets a new CryptoStreamDecoder on each bind, just
 * before that row's load call.
 */
package com.mm.android.messagemodule.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ellalia.EllaLiaManager
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.util.ImageConfigDsl
import com.lc.btl.image.impl.util.ImageLoaderFacade
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.entity.LatestAlarmInfo
import com.mm.android.messagemodule.ui.widget.UiRoundImageView
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.decrypt.CryptoStreamDecoder
import com.lc.lib.ui.util.ViewUtils
import com.lc.btl.image.glide.transform.RoundedCornersTransformation

class DailyQuickAdapter(recyclerView: RecyclerView) :
    CommonRecyclerViewAdapter<LatestAlarmInfo>(recyclerView, R.layout.security_daily_quick_item_layout) {
    /**
     * Shared load settings: default_bg is shown while loading, on a null URL and on error, with
     * cross-fade and disk cache on, circle crop and rounded corners of 15.
     */
    private val imageOptions: ImageConfigDsl = ImageLoaderFacade.createConfig {
        setFallbackImage(R.drawable.default_bg)
        setPlaceholder(R.drawable.default_bg)
        setErrorImage(R.drawable.default_bg)
        setCrossFadeEnabled(true)
        setDiskCacheEnabled(true)
            .setScaleType(LCImageLoaderOptions.ScaleType.CircleCrop)
            .setTransformation(RoundedCornersTransformation(15))
    }
    /**
     * Empty until setDeviceSerial runs, and read on every bind as the key fallback and the decoder
     * argument.
     */
    private var deviceSerial: String? = ""
    private var channelId: String? = ""
    private var userId: String? = ""
    public override fun convert(
        viewHolder: CommonRecyclerViewHolder?,
        data: LatestAlarmInfo?,
        position: Int
    ) {
        val latestAlarmInfo = getData()[position]
        var layoutParams: ViewGroup.LayoutParams?
        val constraintLayout = viewHolder?.findViewById(R.id.parent_layout) as? View
        val mUiRoundImageView =
            viewHolder?.findViewById(R.id.daily_quick_small_bg_icon) as? UiRoundImageView
        val textView =
            viewHolder?.findViewById(R.id.daily_quick_small_badge_view) as? TextView
        val imageView =
            viewHolder?.findViewById(R.id.daily_quick_small_type_iv) as? ImageView
        // with an odd item count the "all" card gets its own larger cell
        if (latestAlarmInfo.labelType == UniAlarmMessageInfo.LabelType.allAlarm.name && getData().size % 2 != 0) {
            // With five items, 5 % 2 is 1, so the all card is 140 dp tall and as wide as the
            // screen less 70 dp; on a 1080 px screen where 70 dp is 210 px, that is 870 px.
            layoutParams = constraintLayout?.layoutParams
            layoutParams?.height =
                ViewUtils.dpToPxCached(140f)
            layoutParams?.width =
                ViewUtils.getScreenWidth(context) -
                        ViewUtils.dpToPxCached(70f)
            constraintLayout?.layoutParams = layoutParams
        } else {
            // Every other card, and the all card when the count is even, is reset to 80 dp and
            // parent width, because a recycled view keeps the size it was last given.
            layoutParams = constraintLayout?.layoutParams
            layoutParams?.height = ViewUtils.dpToPxCached(80f)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            constraintLayout?.layoutParams = layoutParams
        }
        // A null or empty label type goes through "-1", which matches no known type and so falls
        // to the generic icon.
        if (TextUtils.isEmpty(latestAlarmInfo.labelType)) {
            imageView?.setImageResource(getIconResByLabelType("-1"))
        } else {
            latestAlarmInfo.labelType?.let {
                val resIcon = getIconResByLabelType(it)
                imageView?.setImageResource(resIcon)
            }
        }
        var deviceName = ""
        textView?.text = latestAlarmInfo.alarmCount
        // key for the encrypted picture: decrypted secret, else the stored device value, else the serial
        if (!TextUtils.isEmpty(latestAlarmInfo.encryptSecret)) {
            deviceName = EllaLiaManager.getPwdManager().decryptPwd(deviceSerial, latestAlarmInfo.encryptSecret!!)
        }
        if (TextUtils.isEmpty(deviceName)) {
            // the device password stored on this phone
            deviceName = EllaLiaManager.getPwdManager().readEncrypted(deviceSerial)
        }
        if (TextUtils.isEmpty(deviceName)) {
            // This needs a non-null deviceSerial: if the serial is null and both earlier sources
            // are empty, the !! throws.
            deviceName = deviceSerial!!
        }
        // The decoder is set on the shared options right before this row's load call, so the call
        // uses the key picked for this item.
        imageOptions.setTransformation(CryptoStreamDecoder(
            deviceName,
            deviceSerial
        ))
        if (mUiRoundImageView != null) {
            ImageLoaderFacade.loadImage(latestAlarmInfo.picUrl, imageOptions, mUiRoundImageView)
        }

    }

    /**
     * Only assigns the value; rows that are already bound keep their old key until they bind
     * again.
     */
    fun setDeviceSerial(deviceSerial: String?) {
        this.deviceSerial = deviceSerial
    }
    /**
     * Maps a label type name to its white icon; any unknown name, including "-1", gets the generic
     * other icon.
     */
    fun getIconResByLabelType(type:String):Int {
        return when (type) {
            UniAlarmMessageInfo.LabelType.allAlarm.name -> {
                R.drawable.daily_protect_icon_all_w
            }
            UniAlarmMessageInfo.LabelType.humanAlarm.name -> {
                R.drawable.daily_protect_icon_people_w
            }
            UniAlarmMessageInfo.LabelType.carAlarm.name -> {
                R.drawable.daily_protect_icon_car_w
            }
            UniAlarmMessageInfo.LabelType.petAlarm.name -> {
                R.drawable.daily_protect_icon_pet_w
            }
            UniAlarmMessageInfo.LabelType.packageAlarm.name -> {
                R.drawable.daily_ai_icon_package_w
            }
            else -> {
                R.drawable.daily_protect_icon_other_w
            }
        }
    }
    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

}
