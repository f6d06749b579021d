/*
 * Builds a plain dialog from one lazily inflated layout with a title, a tip text and up to two
 * buttons. The setters can be called before show, because the first call to view inflates the
 * layout, and onCreate later installs that same view as the content. Each setter makes its button
 * visible, sets its text, and attaches a listener that runs the given block.
 */
package com.mm.android.iotdeviceadd.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.visible

class SingleDialog(context: Context) : Dialog(context, R.style.iotadd_dialog_theme) {

   /**
    * Inflated with no parent, so the layout's root params don't apply until setContentView
    * attaches it.
    */
   val view: View by lazy {
      @SuppressLint("InflateParams") View.inflate(context, R.layout.dialog_single, null)
   }

   /**
    * Clicking only runs block and does not dismiss the dialog, so block must call dismiss if the
    * dialog should close.
    */
   fun setLeftButton(@StringRes strId: Int, block: () -> Unit) {
      view.findViewById<View>(R.id.tv_left).visible()
      view.findViewById<TextView>(R.id.tv_left).setTextByResId(strId)
      view.findViewById<View>(R.id.tv_left)
         .setOnClickListener(LeftClickListener(view.findViewById(R.id.tv_left), block))
   }

   /**
    * Same behaviour as setLeftButton, applied to the right button.
    */
   fun setRightButton(@StringRes strId: Int, block: () -> Unit) {
      view.findViewById<View>(R.id.tv_right).visible()
      view.findViewById<TextView>(R.id.tv_right).setTextByResId(strId)
      view.findViewById<View>(R.id.tv_right)
         .setOnClickListener(RightClickListener(view.findViewById(R.id.tv_right), block))
   }

   fun setTipText(@StringRes strId: Int) {
      view.findViewById<TextView>(R.id.tv_tip).setTextByResId(strId)
   }

   fun setTitleText(@StringRes strId: Int) {
      view.findViewById<TextView>(R.id.tv_title).setTextByResId(strId)
   }

   /**
    * Runs the stored block on each click and ignores the clicked view.
    */
   class LeftClickListener(private val view: View, private val block: () -> Unit) :
      View.OnClickListener {
      override fun onClick(v: View?) {
         block()
      }
   }

   class RightClickListener(private val view: View, private val block: () -> Unit) :
      View.OnClickListener {
      override fun onClick(v: View?) {
         block()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Uses the view the setters already configured, so texts and listeners set earlier are kept.
      setContentView(view)
      setCanceledOnTouchOutside(false)
   }
}
