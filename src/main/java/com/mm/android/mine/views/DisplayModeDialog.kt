/*
 * Shows a bottom-anchored dialog for choosing between a large and a small display mode.
 * newInstance stores the starting choice in the arguments bundle, and initView reads it back,
 * marks the matching option and wires the clicks. Each option click updates isLargeDisplay and
 * swaps the selected states. The OK button hands the final value to the listener and then
 * dismisses. setOnSelectListener must be called before OK is pressed, because the listener is
 * lateinit.
 */
package com.mm.android.mine.views

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.mm.android.mine.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DisplayModeDialog : BaseDialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        fun newInstance(isLargeDisplay: Boolean): DisplayModeDialog {
            val dialog = DisplayModeDialog()
            val args = Bundle()
            // The key must match the one read in initView, where a missing argument falls back to
            // small mode.
            args.putBoolean("IS_LARGE_DISPLAY", isLargeDisplay)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var mOnSelectListener: OnSelectListener
    /**
     * Holds the chosen but not yet confirmed mode. initView overwrites it from the arguments, so
     * this default only matters before the view exists.
     */
    private var isLargeDisplay = false

    fun setOnSelectListener(listener: OnSelectListener): DisplayModeDialog {
        this.mOnSelectListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent, so the root's XML layout params are not applied.
        // The window size is set in onViewCreated instead.
        val rootView = inflater.inflate(R.layout.dialog_display_mode, null)
        initView(rootView)
        return rootView
    }


    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a back-key press dismisses, so holding the key does not repeat
        // the dismissal. Returning false still lets the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dismissAllowingStateLoss()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(true)
        // A transparent background plus full width, content height and bottom gravity makes the
        // dialog sit along the bottom edge of the screen.
        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialog!!.window!!.attributes = layoutParams
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView(rootView: View) {
        val bigView = rootView.findViewById<LinearLayout>(R.id.big_view_layout)
        val smallView = rootView.findViewById<LinearLayout>(R.id.small_view_layout)
        bigView.setOnClickListener { v -> onBigViewClick(bigView, smallView, v) }
        smallView.setOnClickListener { v -> onSmallViewClick(bigView, smallView, v) }

        // Comparing with true turns a null arguments bundle into false.
        isLargeDisplay = arguments?.getBoolean("IS_LARGE_DISPLAY", false) == true
        if (isLargeDisplay) {
            bigView.isSelected = true
            smallView.isSelected = false
        } else {
            smallView.isSelected = true
            bigView.isSelected = false
        }
        val okButton = rootView.findViewById<Button>(R.id.display_mode_ok)
        okButton.setOnClickListener { v -> onOkClick(v)}
    }

    @SensorsDataInstrumented
    private fun onBigViewClick(bigView: LinearLayout, smallView: LinearLayout, v: View?) {
        isLargeDisplay = true
        bigView.isSelected = true
        smallView.isSelected = false
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSmallViewClick(bigView: LinearLayout, smallView: LinearLayout, v: View?) {
        isLargeDisplay = false
        bigView.isSelected = false
        smallView.isSelected = true
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onOkClick(v:View?) {
        mOnSelectListener.onSelect(isLargeDisplay)
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface OnSelectListener {
        fun onSelect(isLargeDisplay : Boolean)
    }

}
