/*
 * Shows a bottom-anchored, untitled dialog explaining how to find a device, filling four tip lines
 * from one localized string and closing when its next button is tapped. onCreate sets the style,
 * onCreateView inflates the layout and binds texts, onViewCreated turns off
 * cancel-on-outside-touch, and onStart sizes and places the window.
 */
package com.mm.android.iotdeviceadd.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.widget.jazzyviewpager.DensityUtil

class NoFoundDeviceTipDialog : BaseDialogFragment(), View.OnClickListener {

   private var nextButton: TextView? = null
   private var tipText1: TextView? = null
   private var tipText2: TextView? = null
   private var tipText3: TextView? = null
   private var tipText4: TextView? = null

   /**
    * Splits the localized explanation on newlines into one line per tip view. It must run after
    * initView has assigned the four views, or the non-null assertions throw.
    */
   private fun bindTipTexts(){
      val split = getLocalizedString(R.string.iot_lc_add_device_how_to_find_device_explain).split(Regex("\n")).toTypedArray()
      // With fewer than four lines, all tips keep their layout text; lines past the fourth are
      // ignored.
      if (split.size < 4){
         return
      }
      tipText1!!.text =  split[0]
      tipText2!!.text =  split[1]
      tipText3!!.text =  split[2]
      tipText4!!.text =  split[3]
   }

   companion object {

      /**
       * Gives the fragment an empty Bundle as its arguments.
       */
      fun createDialog(): NoFoundDeviceTipDialog {
         val dialog = NoFoundDeviceTipDialog()
         dialog.arguments = Bundle()
         return dialog
      }

      @JvmStatic
      fun newInstance(): NoFoundDeviceTipDialog {
         return createDialog()
      }
   }

   /**
    * The dialog's window only exists by this point, so the layout changes are made here and not in
    * onCreate.
    */
   override fun onStart() {
      super.onStart()
      updateWindowLayout()
   }

   private fun updateWindowLayout() {
      dialog!!.window!!.let {
         val layoutParams = it.attributes

         //设置弹框居下以及宽高
         layoutParams.gravity = Gravity.BOTTOM
         // For example, a 1080×2340 pixel screen gives width 972 and height 1474 (1474.2
         // truncated).
         layoutParams.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
         layoutParams.height = (resources.displayMetrics.heightPixels * 0.63).toInt()
         // With bottom gravity, y raises the dialog 10dp above the bottom edge.
         layoutParams.y = DensityUtil.dpToPx(resources, 10)
         it.setBackgroundDrawable(resources.getDrawable(R.drawable.iotadd_standard_white_bg))
         // Writing the attributes back is what applies the changed gravity, size and offset to the
         // window.
         it.attributes = layoutParams
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The style has to be set in onCreate, before the fragment builds its dialog.
      setStyle(STYLE_NO_TITLE, R.style.iot_add_mobile_common_checks_dialog)

   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val inflate = inflater.inflate(
         R.layout.no_found_device_dialog_layout,
         container, false
      )
      initView(inflate)
      return inflate
   }

   private fun initView(view: View) {
      nextButton = view.findViewById(R.id.next)
      tipText1 = view.findViewById(R.id.content_tip_1)
      tipText2 = view.findViewById(R.id.content_tip_2)
      tipText3 = view.findViewById(R.id.content_tip_3)
      tipText4 = view.findViewById(R.id.content_tip_4)
      bindTipTexts()

      view.findViewById<TextView>(R.id.title).setTextByResId(R.string.iot_lc_add_device_how_to_find_device)
      nextButton!!.setTextByResId(R.string.iot_lc_common_i_know)
      nextButton!!.setOnClickListener(this)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      dialog?.setCanceledOnTouchOutside(false)
   }

   override fun onDestroy() {
      super.onDestroy()
   }


   override fun onClick(v: View) {
      // Only the next button is given this listener.
      if (v.id == R.id.next){
         dismiss()
      }
   }

}
