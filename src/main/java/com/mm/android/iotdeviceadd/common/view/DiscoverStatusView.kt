/*
 * Shows the state of a device discovery scan through a status icon, a status message, a help line,
 * a search-again icon and a Bluetooth-off row. The layout is inflated once, and
 * updateDiscoverViewStatus then switches it between states using the status constants below.
 * Construction inflates the layout, looks up the child views and shows the searching state, and
 * only then attaches click handlers. Taps on the search-again icon, the Bluetooth-off row and the
 * question icon at the end of the help line all go to one OnChildClickListener, which receives the
 * tapped view. If no listener is set, these taps are ignored.
 */
package com.mm.android.iotdeviceadd.common.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.mobilecommon.utils.ViewUtils2
import pl.droidsonroids.gif.GifImageView

class DiscoverStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    /**
     * These child views are looked up in initView. setViewVisible and setTextEndImage use them
     * with !!, so they must be non-null by then, which the init block ensures.
     */
    private var mIvSearchLoading: GifImageView? = null
    private var mTvSearchTip: TextView? = null
    private var mIvSearchAgain: ImageView? = null
    private var mTvSearchHelpTip: TextView? = null
    private var mLlBluetoothOff: LinearLayout? = null

    private var onChildClickListener: OnChildClickListener? = null
    /**
     * Kept for the dip-to-pixel conversions that size the help-line icon.
     */
    private val mContext : Context

    /**
     * Status codes for updateDiscoverViewStatus. Any other value falls to its else branch, which
     * draws the same layout as DEVICE_FOUNDING.
     */
    companion object {
        const val NO_DEVICE_FOUND = 0 //没有发现设备
        const val DEVICE_FOUNDING = 1//正在发现设备
        const val FOUND_DEVICES = 2//已发现设备
        const val BLUETOOTH_OFF = 3//蓝牙关闭
        const val NO_PERMISSION = 4//没有权限
        const val BLUETOOTH_OFF_FOUND_DEVICES = 5//蓝牙关闭，但是有蓝牙设备接入
        const val BLUETOOTH_OFF_NO_DEVICE_FOUND = 6//蓝牙关闭，没有发现设备
    }

    init {
        mContext =context
        orientation = VERTICAL
        // The layout is inflated without attaching so that its root gets layout params from this
        // view, and it is then added as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_status_view, this, false)
        addView(view)
        initView(view)
    }

    private fun initListener() {
        mIvSearchAgain!!.setOnClickListener(this)
        mLlBluetoothOff!!.setOnClickListener(this)
    }

    private fun initView(view: View) {
        mIvSearchLoading = view.findViewById(R.id.iv_search_loading)
        mTvSearchTip = view.findViewById(R.id.tv_search_tip)
        mIvSearchAgain = view.findViewById(R.id.iv_search_again)
        mTvSearchHelpTip = view.findViewById(R.id.tv_search_help_tip)
        mLlBluetoothOff = view.findViewById(R.id.ll_bluetooth_off)
        val tvBluetoothOff: TextView = view.findViewById(R.id.tv_bluetooth_off)
        tvBluetoothOff.setTextByResId(R.string.iot_lc_add_device_bluetooth_turn_off_tips)
        // Starts in the searching state before any listener is attached, so the first layout shown
        // is the scanning one.
        updateDiscoverViewStatus(DEVICE_FOUNDING)
        initListener()
    }

    /**
     * Without the icon the text is set plainly. With the icon, two spaces are appended and the
     * last one is replaced by a 15dp image span. A click span covers that same single character,
     * so only the icon reacts to taps. Example: a 12-character string becomes 14 characters, and
     * both spans cover index 13 to 14.
     */
    private fun setTextEndImage(tv: TextView?, stringRes: Int, showIcon: Boolean) {
        if (!showIcon) {
            tv!!.text = getLocalizedString(stringRes)
        } else {
            val s: String = getLocalizedString(stringRes) + "  "
            val string1 = SpannableString(s)
            val drawable1 = resources.getDrawable(R.drawable.iot_add_common_btn_iconqanda)
            drawable1.setBounds(
                0, 0, ViewUtils2.dip2px(mContext, 15f),
                ViewUtils2.dip2px(mContext, 15f)
            )
            string1.setSpan(
                ImageSpan(drawable1, DynamicDrawableSpan.ALIGN_BASELINE),
                s.length - 1, s.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (onChildClickListener != null) {
                        // The help TextView is passed rather than the icon, so the listener tells
                        // this tap apart by that view's id.
                        onChildClickListener!!.onChildClick(tv!!)
                    }
                }
            }, s.length - 1, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv!!.text = string1
            // A transparent highlight keeps the tapped icon from flashing a selection background.
            // LinkMovementMethod is what lets the ClickableSpan receive the tap at all.
            tv.highlightColor = resources.getColor(R.color.transparent)
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Applies one visibility to each view given. Every view must be non-null, which holds once
     * initView has run.
     */
    private fun setViewVisible(visibility: Int, vararg views: View?) {
        for (view in views) {
            view!!.visibility = visibility
        }
    }

    /**
     * The when has only an else branch, so each view registered in initListener, the search-again
     * icon and the Bluetooth-off row, is forwarded unchanged.
     */
    override fun onClick(v: View) {
        when (v.id) {
            else -> {
                if (onChildClickListener != null) {
                    onChildClickListener!!.onChildClick(v)
                }
            }
        }
    }

    /**
     * Passing null stops forwarding of all taps, including the help-line icon.
     */
    fun setOnChildClickListener(onChildClickListener: OnChildClickListener?) {
        this.onChildClickListener = onChildClickListener
    }

    /**
     * Every branch except NO_PERMISSION sets the visibility of all five children, so the resulting
     * layout does not depend on the previous status. Each branch also sets the status icon and
     * message.
     */
    fun updateDiscoverViewStatus(status: Int) {
        when (status) {
            NO_DEVICE_FOUND -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mIvSearchAgain,
                    mTvSearchHelpTip
                )
                setViewVisible(View.GONE, mLlBluetoothOff)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_addevice_icon_fause)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_no_devices_found)
                // With no devices found, the help line offers manual adding and ends with the
                // tappable icon.
                setTextEndImage(mTvSearchHelpTip, R.string.iot_lc_add_device_add_manually, true)
            }
            DEVICE_FOUNDING -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mTvSearchHelpTip
                )
                setViewVisible(View.GONE, mLlBluetoothOff, mIvSearchAgain)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_pic_zifaxian_loading)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_searching_device)
                // While searching, search-again is hidden and the help text has no icon.
                setTextEndImage(mTvSearchHelpTip, R.string.iot_lc_add_device_move_phone_closer, false)
            }
            FOUND_DEVICES -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mIvSearchAgain
                )
                // The help line is hidden here, so its text from the previous state is left as it
                // was.
                setViewVisible(View.GONE, mLlBluetoothOff, mTvSearchHelpTip)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_addevice_icon_done)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_found_device)
            }
            // Uses the same icon and texts as the searching state, with the Bluetooth-off row also
            // shown.
            BLUETOOTH_OFF -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mLlBluetoothOff,
                    mTvSearchHelpTip
                )
                setViewVisible(View.GONE, mIvSearchAgain)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_pic_zifaxian_loading)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_searching_device)
                setTextEndImage(mTvSearchHelpTip, R.string.iot_lc_add_device_move_phone_closer, false)
            }
            // Leaves every child, icon and text exactly as the previous status left them.
            NO_PERMISSION -> {}
            // Found-devices layout with the Bluetooth-off row also shown.
            BLUETOOTH_OFF_FOUND_DEVICES -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mIvSearchAgain,
                    mLlBluetoothOff
                )
                setViewVisible(View.GONE, mTvSearchHelpTip)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_addevice_icon_done)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_found_device)
            }
            // Shows the bluetooth-off row alongside the no-devices-found layout.
            BLUETOOTH_OFF_NO_DEVICE_FOUND ->{
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mTvSearchHelpTip,
                    mIvSearchAgain,
                    mLlBluetoothOff
                )
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_addevice_icon_fause)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_no_devices_found)
                setTextEndImage(mTvSearchHelpTip, R.string.iot_lc_add_device_add_manually, true)
            }
            else -> {
                setViewVisible(
                    View.VISIBLE,
                    mIvSearchLoading,
                    mTvSearchTip,
                    mTvSearchHelpTip
                )
                setViewVisible(View.GONE, mLlBluetoothOff, mIvSearchAgain)
                mIvSearchLoading?.setImageResource(R.drawable.iot_add_pic_zifaxian_loading)
                mTvSearchTip?.text = getLocalizedString(R.string.iot_lc_add_device_searching_device)
                setTextEndImage(mTvSearchHelpTip, R.string.iot_lc_add_device_move_phone_closer, false)
            }
        }
    }

    /**
     * Implemented by the host to receive the tapped child: the search-again icon, the
     * Bluetooth-off row or the help TextView.
     */
    interface OnChildClickListener {
        fun onChildClick(view: View)
    }

}
