/*
 * A popup offering voice-change choices for talk. It inflates its layout and makes itself the
 * click listener for three option rows, a cancel label and the outer layout; each click then
 * either dismisses the popup or is handed to the caller's listener. The five-argument constructor
 * runs the four-argument one first and then marks the selected option's text in colour c10.
 */
package com.mm.android.iot_play_module.popupwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.iot_play_module.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class VoiceChangeTalkPopup : BasePopupDialog, View.OnClickListener {
    private val mContent: View
    private val listener:View.OnClickListener

    constructor(context: Context, width: Int, height: Int,listener:View.OnClickListener) : super(context, width, height){
        this.listener= listener
        mContent = LayoutInflater.from(context).inflate(R.layout.iot_voice_change_talk_popupwindow, null)
        contentView=mContent
        setBackgroundDrawable(BitmapDrawable())

        mContent.findViewById<LinearLayout>(R.id.ll_vc_talk_electronic).setOnClickListener(this)
        mContent.findViewById<LinearLayout>(R.id.ll_vc_talk_uncle).setOnClickListener(this)
        mContent.findViewById<LinearLayout>(R.id.ll_vc_talk_original).setOnClickListener(this)
        mContent.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        mContent.findViewById<ConstraintLayout>(R.id.popup_layout).setOnClickListener(this)
    }

    constructor(context: Context, width: Int, height: Int,selectPos:Int,listener:View.OnClickListener) : this(context,width,height,listener){
        // selectPos 0, 1 and 3 map to original, uncle and electronic. Any other value, such as 2,
        // highlights nothing.
        when(selectPos){
            0-> mContent.findViewById<TextView>(R.id.original_sound_tv).setTextColor(context.resources.getColor(R.color.c10))
            1 -> mContent.findViewById<TextView>(R.id.uncle_sound_tv).setTextColor(context.resources.getColor(R.color.c10))
            3-> mContent.findViewById<TextView>(R.id.electronic_tv).setTextColor(context.resources.getColor(R.color.c10))
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Option clicks go to the caller and do not dismiss the popup here. Analytics tracking
        // runs after either branch, including when the view is null.
        when(v?.id){
           R.id.tv_cancel, R.id.popup_layout->{
               dismiss()
           }
            else ->{
                listener.onClick(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
