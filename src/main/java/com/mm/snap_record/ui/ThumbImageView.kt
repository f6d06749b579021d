/*
 * Shows a snapshot or recording thumbnail over a video view and animates it into a small corner
 * preview with a tip popup beside it. loadImage sizes the view from the video view and the
 * direction, tags it TYPE_IMAGE or TYPE_VIDEO from the path, and loads the file through Universal
 * Image Loader. On success, startAnimation shrinks and moves the view, and the animation's end
 * calls showTip. Clicks on the view and on the tip both pass the tag to the single
 * ThumbClickListener, while hide and onDetachedFromWindow tear the popup down.
 */
package com.mm.snap_record.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.snap_record.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class ThumbImageView : AppCompatImageView {
    private var displayOptions: DisplayImageOptions? = null
    /**
     * Half the video view's size, set by each loadImage and reused by the animation and the tip
     * offsets.
     */
    private var thumbWidth = 0
    private var thumbHeight = 0
    private var clickListener: ThumbClickListener? = null
    private var tipWindow: PopupWindow? = null
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context, null, 0)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // The corridorMode property initializer runs before this body, so the styled value read
        // here is not reset to false afterwards.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbImageView)
            corridorMode = typedArray.getBoolean(R.styleable.ThumbImageView_thumb_corridor_mode, false)
            typedArray.recycle()
        }
        initView()
    }

    private fun initView() {
        // RGB_565 uses two bytes per pixel instead of four, and ImageScaleType.NONE keeps the
        // decoded size; the on-screen size comes from loadImage's layout params.
        displayOptions = DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE)
            .build()

        setBackgroundResource(R.drawable.play_module_common_bg_orange_shape)
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            context.resources.displayMetrics
        ).toInt()
        setPadding(px, px, px, px)
        // Default tag until loadImage decides from the path. Both click handlers cast tag to Int,
        // so it must stay an Int.
        tag = TYPE_IMAGE
        setOnClickListener { 
            val t = tag as Int
            clickListener?.onThumbClick(t) 
        }
    }

    fun hide() {
        visibility = GONE
        // Hiding also closes the tip, so no tip is left beside a GONE thumbnail.
        if (tipWindow != null && tipWindow!!.isShowing) {
            tipWindow?.dismiss()
        }
    }

    fun isImageVisible(): Boolean {
        return visibility == VISIBLE
    }

    fun loadImage(imagePath: String, videoView: View, direction: Int) {
        // Only an all-upper or all-lower case video segment marks a recording; a path with /Video/
        // stays TYPE_IMAGE.
        tag = if (imagePath.contains("/VIDEO/") || imagePath.contains("/video/")) TYPE_VIDEO else TYPE_IMAGE
        // Integer halving: a 1080x607 video view gives a 540x303 box, and direction 5 doubles that
        // to 1080x606.
        thumbHeight = videoView.height / 2
        thumbWidth = videoView.width / 2
        LogUtils.log("ThumbImageView", "mThumbImageWidth:$thumbWidth,mThumbImageHeight:$thumbHeight")
        // Only these three parent layout types are resized; with any other params, or none, the
        // current size stays.
        if (layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams: RelativeLayout.LayoutParams
            // Direction 5 starts at full video size and later shrinks to 4/15; every other
            // direction uses a quarter-area box.
            if (direction != 5) {
                layoutParams = RelativeLayout.LayoutParams(thumbWidth, thumbHeight)
            } else {
                layoutParams = RelativeLayout.LayoutParams(thumbWidth * 2, thumbHeight * 2)
                val bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                ).toInt()
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    context.resources.displayMetrics
                ).toInt()
                // Corridor mode adds a 5dp bottom margin and 5dp top padding; otherwise padding is
                // not changed here, so an earlier corridor call's padding stays.
                if (corridorMode) {
                    layoutParams.bottomMargin = bottomMargin
                    this.setPadding(padding, bottomMargin, padding, padding)
                }
            }
            this.layoutParams = layoutParams
        } else if (layoutParams is FrameLayout.LayoutParams) {
            val layoutParams: FrameLayout.LayoutParams
            if (direction != 5) {
                layoutParams = FrameLayout.LayoutParams(thumbWidth, thumbHeight)
                layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
            } else {
                layoutParams = FrameLayout.LayoutParams(thumbWidth * 2, thumbHeight * 2)
                val bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                ).toInt()
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    context.resources.displayMetrics
                ).toInt()
                if (corridorMode) {
                    layoutParams.bottomMargin = bottomMargin
                    this.setPadding(padding, bottomMargin, padding, padding)
                }
            }
            this.layoutParams = layoutParams
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams: ConstraintLayout.LayoutParams
            if (direction != 5) {
                layoutParams = ConstraintLayout.LayoutParams(thumbWidth, thumbHeight)
            } else {
                layoutParams = ConstraintLayout.LayoutParams(thumbWidth * 2, thumbHeight * 2)
                val bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                ).toInt()
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    context.resources.displayMetrics
                ).toInt()
                if (corridorMode) {
                    layoutParams.bottomMargin = bottomMargin
                    this.setPadding(padding, bottomMargin, padding, padding)
                }
            }
            this.layoutParams = layoutParams
        }
        // An empty path skips loading, leaving visibility and the animation untouched.
        if (!TextUtils.isEmpty(imagePath)) {
            val path = "file://$imagePath"

            ImageLoader.getInstance().displayImage(
                path, ImageViewAware(this@ThumbImageView), displayOptions, object : SimpleImageLoadingListener() {
                    // Only a successful load switches the background and animates. The tip waits
                    // on that animation's end, so a cancelled or failed load shows the view
                    // without a tip.
                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                        visibility = VISIBLE
                        setBackgroundResource(R.drawable.play_module_imageview_bound)
                        startAnimation(videoView, videoView.top, this@ThumbImageView, direction)
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        visibility = VISIBLE
                    }

                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                        visibility = VISIBLE
                    }
                }
            )
        }
    }

    /**
     * Directions 0 to 3 start the half-size box on one video quadrant: 0 at (0, startY), 1 at (w,
     * startY), 2 at (0, startY + h) and 3 at (w, startY + h). All four end at X = -7/30 w and Y =
     * startY + 37/30 h while scaling to 16/30 about the centre, so the drawn box lands with its
     * left at 0 and its bottom at startY + 2h. With w = 540, the end X is -126, and the scale
     * margin (540 - 288) / 2 = 126 cancels it.
     */
    private fun startAnimation(videoView: View, startY: Int, target: ImageView, direction: Int) {
        var transX: ObjectAnimator? = null
        var transY: ObjectAnimator? = null
        var scaleX = ObjectAnimator.ofFloat(target, "ScaleX", 1.0f, 16.0f / 30.0f)
        var scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 16.0f / 30.0f)
        // 其他方向不移动，只缩放
        when (direction) {
            0 -> {
                transX = ObjectAnimator.ofFloat(target, "X", 0.0f, -thumbWidth * 7 / 30.0f)
                transY = ObjectAnimator.ofFloat(target, "Y", startY.toFloat(), startY + thumbHeight * 37 / 30.0f)
            }

            1 -> {
                transX = ObjectAnimator.ofFloat(target, "X", thumbWidth.toFloat(), -thumbWidth * 7 / 30.0f)
                transY = ObjectAnimator.ofFloat(target, "Y", startY.toFloat(), startY + thumbHeight * 37 / 30.0f)
            }
            // Direction 5 translates the full-size box instead. With w = 540 the box is 1080 wide,
            // scaling by 4/15 leaves 288 with a 396 margin each side, and translationX of -11/15 w
            // = -396 puts it at the left edge; the same holds toward the bottom.
            5 -> {
                transX = ObjectAnimator.ofFloat(target, "translationX", 0.0f, -thumbWidth * 11 / 15.0f)
                transY = ObjectAnimator.ofFloat(target, "translationY", 0.0f, thumbHeight * 11 / 15.0f)
                scaleX = ObjectAnimator.ofFloat(target, "ScaleX", 1.0f, 4.0f / 15.0f)
                scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 4.0f / 15.0f)
            }
            2 -> {
                transX = ObjectAnimator.ofFloat(target, "X", 0.0f, -thumbWidth * 7 / 30.0f)
                transY =
                    ObjectAnimator.ofFloat(target, "Y", thumbHeight + startY.toFloat(), startY + thumbHeight * 37 / 30.0f)
            }
            3 -> {
                transX = ObjectAnimator.ofFloat(target, "X", thumbWidth.toFloat(), -thumbWidth * 7 / 30.0f)
                transY =
                    ObjectAnimator.ofFloat(target, "Y", thumbHeight + startY.toFloat(), startY + thumbHeight * 37 / 30.0f)
            }
        }
        // Both pairs are added with separate play calls and no ordering between them, so the moves
        // and scales run together for 600 ms.
        transX?.duration = 600
        transY?.duration = 600
        scaleX.duration = 600
        scaleY.duration = 600
        animatorSet = AnimatorSet()
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The tip appears only if the thumbnail was not hidden during the animation.
                if (visibility == View.VISIBLE) {
                    showTip(videoView)
                }
            }

        })
        animatorSet?.interpolator = LinearInterpolator()
        transX?.let { animatorSet!!.play(it).with(transY) }
        animatorSet!!.play(scaleX).with(scaleY)
        animatorSet?.start()
    }

    fun showTip(parent: View?) {
        showTipView()
        // 8/15 w is the drawn width after the 16/30 scale, so the tip starts 8dp to the
        // thumbnail's right. yOff lifts the drop-down by half of the tip height plus the drawn
        // thumbnail height, which centres the tip on a thumbnail sitting at the parent's bottom.
        val xOff = thumbWidth * 8 / 15 + ViewUtils2.dip2px(context, 8f)
        val yOff = -(tipWindow!!.contentView.measuredHeight + thumbHeight * 8 / 15) / 2
        val ac = parent?.context
        // The popup is shown only for a parent inside a non-finishing Activity; otherwise it is
        // created but stays hidden.
        if (ac is Activity && !ac.isFinishing) {
            tipWindow?.showAsDropDown(parent, xOff, yOff, Gravity.TOP or Gravity.LEFT)
        }
    }

    private fun showTipView() {
        // Built once and reused; a tap on the tip forwards the same tag as a thumbnail click.
        if (tipWindow == null) {
            val tipView = LayoutInflater.from(context).inflate(R.layout.play_module_snap_record_tip_view, null)
            tipView.setOnClickListener {
                clickListener?.onThumbClick(tag as Int)
            }
            tipWindow = PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tipWindow?.isOutsideTouchable = false
            tipWindow?.isFocusable = false
            tipWindow?.setOnDismissListener {
                tipWindow!!.dismiss()
            }
            // Measured up front so showTip can read measuredHeight before the popup is ever shown.
            tipView.measure(
                ViewUtils2.makeMeasureSpec(tipWindow!!.width),
                ViewUtils2.makeMeasureSpec(tipWindow!!.height)
            )
        }
    }

    /**
     * Drops the click and animator callbacks so no tip opens after detach, and nulls tipWindow so
     * the next showTip inflates a fresh one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickListener = null
        setOnClickListener(null as OnClickListener?)
        clearAnimation()
        animatorSet?.removeAllListeners()
        tipWindow?.dismiss()
        tipWindow = null
    }

    /**
     * Read only by the next loadImage with direction 5.
     */
    fun setCorridorMode(corridorMode: Boolean) {
        this.corridorMode = corridorMode
    }

    private var corridorMode = false

    fun setThumbImageOnClickListener(clickListener: ThumbClickListener?) {
        this.clickListener = clickListener
    }

    companion object {
        const val TYPE_IMAGE: Int = 101
        const val TYPE_VIDEO: Int = 100

    }

    /**
     * 缩略图点击监听
     */
    interface ThumbClickListener {
        /**
         * 点击缩略图
         *
         * @param type  缩略图类型（图片或录像）
         */
        fun onThumbClick(type: Int)
    }
}
