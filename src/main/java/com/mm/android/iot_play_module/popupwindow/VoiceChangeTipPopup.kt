/*
 * A tip popup for the voice-change talk feature. It inflates its layout with the pop_anim
 * animation style and colours the tip string in two parts. It also makes itself the listener for
 * the tip text, three option images and a close icon. Only the close icon dismisses the popup;
 * every other registered click is passed to the caller's listener, and each click is then tracked.
 */
package com.mm.android.iot_play_module.popupwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class VoiceChangeTipPopup : BasePopupDialog,View.OnClickListener {

    private val mContent:View
    private val listener:View.OnClickListener

    constructor(context: Context, width: Int, height: Int,listener:View.OnClickListener) :super(context, width, height){
        this.listener= listener
        mContent = LayoutInflater.from(context).inflate(R.layout.voice_change_talk_popupwindow, null)
        contentView=mContent
        animationStyle = R.style.pop_anim
        setBackgroundDrawable(BitmapDrawable())

        // The tip string must be at least two characters long, or the first setSpan call throws
        // IndexOutOfBoundsException. Characters 0 and 1 get colour c10 and the rest get c41.
        val content = context.getString(R.string.vc_talk_tip)
        val contentSpan =  SpannableString(content)
        contentSpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.c10)),
            0,
            2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentSpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.c41)),
            2,
            contentSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mContent.findViewById<TextView>(R.id.vc_talk_tip).text= contentSpan

        mContent.findViewById<TextView>(R.id.vc_talk_tip).setOnClickListener(this)
        mContent.findViewById<ImageView>(R.id.electronic_iv).setOnClickListener(this)
        mContent.findViewById<ImageView>(R.id.uncle_sound_iv).setOnClickListener(this)
        mContent.findViewById<ImageView>(R.id.original_voice_iv).setOnClickListener(this)
        mContent.findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
    }

    constructor(context: Context, width: Int, height: Int, selectPos:Int,listener:View.OnClickListener) : this(context,width,height,listener){
        // Uses the same mapping as the talk popup: 0 is original, 1 is uncle and 3 is electronic.
        // Other values leave all three text colours as the layout set them.
        when(selectPos){
            0-> mContent.findViewById<TextView>(R.id.original_sound_tv).setTextColor(context.resources.getColor(R.color.c10))
            1 -> mContent.findViewById<TextView>(R.id.uncle_sound_tv).setTextColor(context.resources.getColor(R.color.c10))
            3-> mContent.findViewById<TextView>(R.id.electronic_tv).setTextColor(context.resources.getColor(R.color.c10))
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Unlike the talk popup, this one does not register the outer layout for clicks, so only
        // close_iv closes the popup from this listener.
        when(v?.id){
            R.id.close_iv->{
                dismiss()
            }
            else ->{
                listener.onClick(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
